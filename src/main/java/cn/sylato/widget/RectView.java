/*
 * Draws an editable grid of cells over an image and keeps several layers of selection state, with
 * currRectIndex choosing the one shown. init must run once before drawing or editing: it reads the
 * view size, builds cell rectangles for num layers and sets selections from a packed byte array.
 * Touch down and move select or clear the cell under the finger, and fillArea and clearArea change
 * the whole shown layer. getRectData packs every layer back into bytes, one bit per cell.
 */
package cn.sylato.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RectView extends AppCompatImageView
{


	public int col;

	public boolean isInit;
	private boolean isInitSize;
	private Paint linePaint;


	public int lineWidth = 1;

	private Paint rectPaint;

	private Paint rectHighLightPaint;
	/**
	 * One list of cells per layer, each ordered with i from 0 to row-1 varying fastest inside j
	 * from 0 to col-1, so a cell's index is j*row+i.
	 */
	private List<List<RectInfo>> rectInfoList = new ArrayList<>();
	private int mWidth;
	private int mHeight;
	/**
	 * Number of layers that init builds and getRectData packs; change it before init.
	 */
	public int num = 2;
	/**
	 * Layer that is drawn, touched, filled, cleared and resized; it must stay below the number of
	 * layers built.
	 */
	public int currRectIndex;
	/**
	 * When true, touching clears cells instead of selecting them.
	 */
	public boolean isRemoveStates;

	public static class RectInfo
	{
		public Rect rect;
		public boolean isSelected;
	}


	public void fillArea()
	{

		if(rectInfoList !=null && rectInfoList.size()>0)
		{
			for(RectInfo info:rectInfoList.get(currRectIndex))
			{
				info.isSelected = true;
			}
			invalidate();
		}
	}

	public void clearArea()
	{
		if(rectInfoList !=null && rectInfoList.size()>0){
			for(RectInfo info:rectInfoList.get(currRectIndex))
			{
				info.isSelected = false;
			}
			invalidate();
		}
	}

	/**
	 * Packs each layer's cells eight at a time. Cells past the last full group of eight are not
	 * stored, and bytes that no layer writes stay zero.
	 */
	public byte[] getRectData()
	{


		byte[] result = new byte[304];

		for(int k=0;k<num;k++)
		{

			if(rectInfoList !=null && rectInfoList.size()>k)
			{
				int index = 0;
				for(int j=0;j<rectInfoList.get(k).size()/8;j++)
				{
					StringBuilder binaryString = new StringBuilder();
					for (int i = 0; i < 8; i++) {
						if (rectInfoList.get(k).get(index).isSelected) {
							binaryString.append("1");
						} else {
							binaryString.append("0");
						}
						index++;

					}	///每8个格子放一个字节  一个字节代表八个格子

					// Reversing makes the group's first cell the lowest bit, matching how initRect
					// reads bit m; e.g. with cells 0 and 2 selected, "10100000" reversed is
					// "00000101", which gives 5.
					byte valueByte = (byte) Integer.parseInt(binaryString.reverse().toString(), 2);
					// Layer k starts at byte k*144, so group 0 of layer 1 goes to byte 144.
					result[k * 144 + j] = valueByte;
				}

			}




		}


		return result;
	}

	private void drawRect(Canvas canvas)
	{
		if(rectInfoList !=null && rectInfoList.size()>0)
		{
			LogUtils.d("guo..","drawLine.rectInfoList:"+rectInfoList.size());
			List<RectInfo> rectInfos = rectInfoList.get(currRectIndex);

			LogUtils.d("guo..","drawLine.rectInfos:"+rectInfos.size());
			if(rectInfos != null && rectInfos.size()>0)
			{
				for(RectInfo rectInfo:rectInfos)
				{
					if(rectInfo.isSelected)
					{
						canvas.drawRect(rectInfo.rect, rectHighLightPaint);
					}
					else {
						canvas.drawRect(rectInfo.rect, rectPaint);
					}
				}
			}
		}

	}



	public int row;

	/**
	 * Vertical lines go at multiples of rectWidth from 0 through row, and horizontal ones at
	 * multiples of rectHeight from 0 through col.
	 */
	private void drawLine(Canvas canvas)
	{
		for (int arg = 0; arg <= row; arg++)
		{
			canvas.drawLine(arg * rectWidth, 0, arg * rectWidth, mHeight, linePaint);
		}

		for (int arg = 0; arg <= col; arg++)
		{
			canvas.drawLine(0, arg * rectHeight, mWidth, arg * rectHeight, linePaint);
		}
	}


	public int rectWidth, rectHeight;
	public int fixWidth;

	/**
	 * Cell sizes come from integer division, so the leftover width is split into fixWidth on each
	 * side; e.g. a width of 1000 with row 16 gives rectWidth 62 and fixWidth 4.
	 */
	private void getViewSize()
	{
		mWidth = getWidth();
		mHeight = getHeight();
		rectWidth = mWidth / row;
		rectHeight = mHeight / col;
		fixWidth = (mWidth - row * rectWidth) / 2;
		Log.d("guo..","mWidth="+mWidth+",rectWidth="+rectWidth);
	}

	/**
	 * Only the first call has any effect, because isInit stays true afterwards. The view size is
	 * read at that moment, so calling before layout gives zero-sized cells.
	 */
	public void init(int mImageWidth, int row, int col, int cellCount, int partNum, int pictureWidth, byte[] rectData)
	{

		if(!isInit)
		{
			this.row = row;
			this.col = col;
			isInit = true;
			isInitSize =false;
			getViewSize();
			Log.d("guo..","rectHeight="+rectHeight+",rectHeight="+rectHeight+".fixWidth="+fixWidth);

			linePaint = new Paint();
			linePaint.setStrokeWidth(lineWidth);
			linePaint.setColor(Color.rgb(200, 200, 200));

			rectPaint = new Paint();
			rectPaint.setColor(Color.rgb(123, 123, 123));
			rectPaint.setAlpha(80);

			rectHighLightPaint = new Paint();
			rectHighLightPaint.setColor(Color.rgb(245, 165, 52));
			rectHighLightPaint.setAlpha(125);
			rectInfoList = new ArrayList<>();

			initRect(cellCount,row,col,rectData);

			invalidate();

		}

	}


	/**
	 * Multiplies by the whole-number ratio viewWidth/videoFrameWidth; e.g. value 10, frame 640 and
	 * view 1280 give 20.
	 */
	private int concaveToViewRange(int value , int videoFrameWidth , int viewWidth)
	{

		return value * (viewWidth/videoFrameWidth);
	}

	/**
	 * Uses a float ratio and then truncates; e.g. value 100, frame 1920 and view 960 give 200.
	 */
	private int concaveToVideoRange(int value , int videoFrameWidth , int viewWidth)
	{
		return (int) (value * ((float)videoFrameWidth / viewWidth));
	}


	private void initRect(int cellCount, int row, int col,byte[] rectData)
	{
		for(int k=0;k<num;k++) {

			List<RectInfo> rectInfos = new ArrayList<>();

			for (int j = 0; j < col; j++) {
				for (int i = 0; i < row; i++) {
					// Left and top are inset by lineWidth so the grid lines stay visible; with the
					// sizes above, cell i=1 spans x from 67 to 128.
					Rect rect = new Rect(fixWidth + i * rectWidth + lineWidth, j * rectHeight + lineWidth, fixWidth + i * rectWidth + rectWidth, j * rectHeight + rectHeight);
					RectInfo rectInfo = new RectInfo();
					rectInfo.rect = rect;
					rectInfo.isSelected = false;
					rectInfos.add(rectInfo);
				}
			}
			rectInfoList.add(rectInfos);


		}




		try {

			for(int k=0;k<num;k++)
			{
				int index = 0;
				// Reads cellCount/8 bytes per layer from the same offsets getRectData writes, so
				// data saved by getRectData loads back here.
				for(int j = 0; j<cellCount/8;j++){

					byte value = rectData[k * 144 + j];

					for(int m=0;m<8;m++){
						//取第m位的值
						int firstBit = (value >> m) & 0x01;

						if(firstBit == 1){
							try {
								Log.d("guo..","initRect.rectInfos:"+index+","+k);
								// An index past this layer's cells is logged and skipped, and
								// decoding continues.
								rectInfoList.get(k).get(index).isSelected = true;
							}
							catch (Exception e)
							{
								LogUtils.eTag(getClass().getName(), "guo..crash", e.getMessage());
							}
						}
						index++;
					}

				}
			}




		}
		catch (Exception e)
		{
			// Errors such as a short or null array stop decoding here, and any bits already set
			// are kept.
			LogUtils.eTag(getClass().getName(), "guo..crash", e.getMessage());
			e.printStackTrace();
		}





	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Cells are drawn before lines so that the lines sit on top.
		if(rectInfoList !=null && rectInfoList.size()>0) {
			drawRect(canvas);
			drawLine(canvas);
		}

	}
	/**
	 * Recomputes only the shown layer's rectangles, using the stored rectWidth, rectHeight and
	 * fixWidth without reading the view size again.
	 */
	public void reSize()
	{
		int index = 0;
		for(int j=0;j<col;j++)
		{
			for(int i=0;i<row;i++)
			{
				rectInfoList.get(currRectIndex).get(index).rect.left = fixWidth+i * rectWidth+lineWidth;
				rectInfoList.get(currRectIndex).get(index).rect.top = j * rectHeight+lineWidth;
				rectInfoList.get(currRectIndex).get(index).rect.right = fixWidth+i * rectWidth+rectWidth;
				rectInfoList.get(currRectIndex).get(index).rect.bottom = j * rectHeight + rectHeight;
				index++;
			}
		}
	}
	public RectView(Context context)
	{
		super(context);
	}

	public RectView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}


	public RectView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}



	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
	}

	/**
	 * Posting runs the invalidate on the UI thread, so this can be called from other threads.
	 */
	public void update() {
		post(new Runnable() {
			@Override
			public void run()
			{
				invalidate();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {

			case MotionEvent.ACTION_MOVE:
				fillRect(x, y);
				break;
			case MotionEvent.ACTION_DOWN:
				fillRect(x, y);
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		// Returning true keeps the gesture's move events coming after the down event.
		return true;
	}

	private void fillRect(float touchedX, float touchedY)
	{
		if(rectInfoList.size()>0)
		{

			List<RectInfo> rectInfos = rectInfoList.get(currRectIndex);
			for (int i = 0; i < rectInfos.size(); i++) {
				Rect rect = rectInfos.get(i).rect;
				// The comparisons are strict, so a touch exactly on a cell edge changes nothing.
				boolean condition1 = touchedX > rect.left;
				boolean condition2 = touchedX < rect.right;
				boolean condition3 = touchedY > rect.top;
				boolean condition4 = touchedY < rect.bottom;
				if (condition1 && condition2 && condition3 && condition4) {

					if(isRemoveStates)
					{
						rectInfos.get(i).isSelected = false;
					}
					else
					{
						rectInfos.get(i).isSelected = true;
					}


					invalidate();
				}
			}
		}


	}

}
