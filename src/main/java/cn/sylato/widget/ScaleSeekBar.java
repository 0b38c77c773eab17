/*
 * A seek bar that starts a drag only when the press lands on the thumb, and relays its own change
 * events to a single callback. Each constructor registers the bar as its own change listener, so
 * outside code sets the callback rather than replacing that listener. It also tracks whether it is
 * visible and cancels its animator when detached.
 */
package cn.sylato.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ScaleSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener
{

	private ValidateSeekBarCallBack callback;

	public interface ValidateSeekBarCallBack
	{

		void onProgressChangedCallBack(SeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouchCallBack(SeekBar seekBar);

		void onStopTrackingTouchCallBack(SeekBar seekBar);

	}

	public void setProgressChangedCallback(ValidateSeekBarCallBack callback)
	{
		this.callback = callback;
	}

	/**
	 * Refusing a down event outside the thumb means the bar gets no later events of that gesture,
	 * so tapping the track neither jumps nor drags.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		if (event.getAction() == MotionEvent.ACTION_DOWN )
		{
			if(isTouchInThumb(event,this.getThumb().getBounds()))
			{
				return super.onTouchEvent(event);
			}
			return false;
		}


		return super.onTouchEvent(event);
	}
	/**
	 * The horizontal span is shifted by left padding minus thumb offset, while the vertical span
	 * is used unshifted; e.g. bounds left 100, width 40, offset 20 and padding 16 give x from 96
	 * to 136, and both ends count as hits.
	 */
	private boolean isTouchInThumb(MotionEvent event, Rect thumbBounds) {
		float x = event.getX();
		float y = event.getY();
		int thumbWidth = thumbBounds.width();
		int thumbHeight = thumbBounds.height();
		int thumbStartX = thumbBounds.left - getThumbOffset() + getPaddingLeft();
		int thumbEndX = thumbStartX + thumbWidth;
		int thumbStartY = thumbBounds.top;
		int thumbEndY = thumbStartY + thumbHeight;
		return x >= thumbStartX && x <= thumbEndX && y >= thumbStartY && y <= thumbEndY;
	}
	public ScaleSeekBar(Context context)
	{
		super(context);
		setOnSeekBarChangeListener(this);
	}

	public ScaleSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnSeekBarChangeListener(this);
	}
	private RotateDrawable mRotateDrawable;

	public ScaleSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setOnSeekBarChangeListener(this);



	}

	/**
	 * The callback receives the same arguments, and nothing is forwarded while it is null.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		seekBar.setProgress(progress);
		if (callback != null)
		{
			callback.onProgressChangedCallBack(seekBar, progress, fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		if (callback != null)
		{

			callback.onStartTrackingTouchCallBack(seekBar);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		if (callback != null)
		{
			callback.onStopTrackingTouchCallBack(seekBar);
		}
	}

	private ValueAnimator mValueAnimator;
	private boolean isRuningAnim;

	@Override
	protected void onDetachedFromWindow()
	{
		if (mValueAnimator != null)
		{
			mValueAnimator.cancel();
		}

		super.onDetachedFromWindow();
	}

	/**
	 * Holds the result of whichever of the three visibility hooks ran last.
	 */
	private boolean mVisible;

	@Override
	public void onScreenStateChanged(int screenState)
	{
		super.onScreenStateChanged(screenState);
		mVisible = screenState == SCREEN_STATE_ON;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility)
	{
		super.onVisibilityChanged(changedView, visibility);
		mVisible = visibility == View.VISIBLE;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		mVisible = visibility == View.VISIBLE;
	}
}
