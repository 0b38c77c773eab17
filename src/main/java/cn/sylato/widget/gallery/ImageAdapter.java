/*
 * Pages FileInfo images in a ViewPager, each page holding a zoomable PhotoView. A page whose
 * FileInfo already has a thumbnail bitmap shows it at once. Otherwise its view is stored in
 * imageMap under its position, and the file's OssService is asked for the image, with aliHandler
 * registered on it. Message 5 later fills the stored view, and message 6 shows a failure dialog
 * that closes the host Activity.
 */
package cn.sylato.widget.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.sylato.UBell.R;
import cn.sylato.bean.FileInfo;
import cn.sylato.oss.OssService;

import com.cysatec.widget.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zftlive.android.library.imageloader.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAdapter extends PagerAdapter {
	private Context context;
	private List<FileInfo> files=new ArrayList<>();
	private ImageLoader imageLoader;
	private String filePath= Environment.getExternalStorageDirectory().getAbsolutePath()+"/UBox/cloudVideo/";
	private Map<Integer,ImageView> imageMap;
	private Dialog showTipDialog;
	/**
	 * Built without a Looper argument, so it runs on the thread that created the adapter; messages
	 * posted from download threads are handled there.
	 */
	private Handler aliHandler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what){
				// what 5 is a finished image. The position is looked up from the returned FileInfo,
				// since S3Oss.downHdImgForUrl puts 0 or 1 in arg1 (an isVideo flag), not a page index.
				case 5:
					FileInfo info=(FileInfo)msg.obj;
					// indexOf compares with equals, so an info no longer in files yields -1,
					// imageMap holds nothing under it, and the update is skipped.
					int pos=files.indexOf(info);
					ImageView imageView=imageMap.get(pos);
					if (imageView!=null){
						imageView.setImageBitmap(info.getThumbnailImg());
					}
					break;
				case 6:
					//下载失败
					showTipDialog=DialogUtil.getInstance().showTipDialog(context,context.getString(R.string.download_fail),context.getString(R.string.ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showTipDialog.dismiss();
							((Activity)context).finish();
						}
					});
					break;
			}
			return false;
		}
	});
	public ImageAdapter(Context context) {
		this.context=context;
		imageLoader=ImageLoader.getInstance();
		imageMap=new HashMap<>();
	}

	/**
	 * A null list keeps the current pages but still notifies.
	 */
	public void setDate(List<FileInfo> files){
		if(files!=null){
			this.files.clear();
			this.files.addAll(files);
		}
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return files != null ? files.size(): 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view==o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager rebuild every page after notifyDataSetChanged instead
		// of keeping the old ones.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageLayout = View.inflate(context,R.layout.item_pager_image, null);
		PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.iv_photo);
		FileInfo info=files.get(position);
		if(info.getThumbnailImg()!=null){
			photoView.setImageBitmap(info.getThumbnailImg());
		}else {
			imageMap.put(position,photoView);
			getHdpImg(info);
		}
		container.addView(imageLayout);
		return imageLayout;
	}

	private void getHdpImg(FileInfo info) {
		OssService oss = info.getOss();
		oss.setHandler(aliHandler);
		oss.asyncGetImg(info,false);
	}

}
