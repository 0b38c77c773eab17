/*
 * Shows a grid of photos and MP4 clips found on external storage, in one of two modes toggled by
 * showSystemAlbum: the app's own folders or the camera folder. loadPhoto starts a LoadDataTask
 * that scans the chosen folders on a pool thread into mLoadingImageInfos and sorts them newest
 * first. On the UI thread the task then swaps that list into mImageInfos and installs a fresh
 * ImageAdapter. A tap either opens a player or viewer or, in editing mode, toggles the tapped
 * position in deletemImageInfos. deleteFile then removes the selected files from disk, a file
 * database and the media index. Selected positions index into mImageInfos, so a completed load
 * clears them.
 */
package cn.sylato.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.Mp4PlayActivity;
import cn.sylato.activity.PhotoViewActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.MyProgressBar;

import com.cysatec.database.FileDB;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import easily.tech.guideview.lib.GuideViewBundle;
import easily.tech.guideview.lib.GuideViewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Also acts as the grid's item click listener, which initView registers on mGridView.
 */
public class PhotoFragment extends BaseFragment implements
		AdapterView.OnItemClickListener
{
	private static final int 	MENU_DELETE = 0;
	private TextView 			title, switch_tv;
	private ImageView 			title_img;
	private GridView 			mGridView;

	/**
	 * This is the list the grid shows. The adapter reads this field directly rather than a copy,
	 * so a new list takes effect only with a new adapter or a data change notification.
	 */
	private List<ImageInfo> 	mImageInfos = new ArrayList<ImageInfo>();
	/**
	 * Scratch list filled by the scanning methods. Each load gives it a new ArrayList before
	 * scanning, and onPostExecute adopts that same object as mImageInfos.
	 */
	private List<ImageInfo> 	mLoadingImageInfos = new ArrayList<ImageInfo>();

	ArrayList<String> 			mList = new ArrayList<String>();
	private ImageAdapter 		mAdapter;

	/**
	 * Positions in mImageInfos picked for deletion in editing mode. They are stored as Integer
	 * values, so removing one by value goes through removeposition.
	 */
	private List<Integer> 		deletemImageInfos = new ArrayList<Integer>();
	/**
	 * Paths gathered inside deleteFile so entries can be dropped from mImageInfos after every
	 * index lookup is done. It is emptied at the end of each delete.
	 */
	private List<String> 		deletemImageUri = new ArrayList<String>();

	ArrayList<HashMap<String, Object>> imagelist = new ArrayList<HashMap<String, Object>>();

	private View				rootView;
	private RelativeLayout		bottomRl;
	private TextView			selectallTv, deleteTv;
	private TextView			leftTv;

	private Dialog				showComfirmDialog;
	private DialogUtil			dialogUtil;
	/**
	 * false shows the app folders and true shows the camera folder. switchPhoto flips it and
	 * LoadDataTask reads it on its worker thread.
	 */
	private boolean				showSystemAlbum = false;
	private boolean				lastShowSystemAlbum = false;
	private LinearLayout		rightLl;

	/**
	 * The current or last load. loadPhoto replaces it only once it has finished.
	 */
	LoadDataTask 				task = null;
	private int 				ShowDeviceIndex;
	private ViewGroup 			mRootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is kept across view recreation. When it is reused it is first detached
		// from its old parent, because a View can have only one parent and adding it again would
		// throw.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.photo_grid, null);
			initView();
			LogUtils.dTag("guo..PhotoFragment","cloudListFragment ..onCreateView.");
		}
		return rootView;
	}


	private void initView()
	{
		mGridView = (GridView) rootView.findViewById(R.id.grid);
		dialogUtil = new DialogUtil();

		mGridView.setOnItemClickListener(this);
		rightLl = (LinearLayout) rootView.findViewById(R.id.right_ll);

		bottomRl = (RelativeLayout)rootView.findViewById(R.id.bottom_rl);
		bottomRl.setVisibility(View.GONE);
		
		rootView.findViewById(R.id.back).setVisibility(View.GONE);
		rootView.findViewById(R.id.back).setOnClickListener(null);
		rootView.findViewById(R.id.left_ll).setOnClickListener(null);

		title = (TextView) rootView.findViewById(R.id.title);
		title.setText(getString(R.string.photo_tip));
		
		title_img = (ImageView) rootView.findViewById(R.id.title_img);

		//返回
		rootView.findViewById(R.id.back).setOnClickListener(null);
		
		leftTv = (TextView) rootView.findViewById(R.id.left_tv);
		leftTv.setText(R.string.select);
		leftTv.setVisibility(View.VISIBLE);
		leftTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainActivity activity = (MainActivity) getActivity();
				// Toggles editing mode. Entering shows the delete bar and hides the activity's tab
				// bar; leaving clears the selection and restores both. The cast assumes the host
				// is MainActivity.
				if(isEditing){
					isEditing = false;
					deletemImageInfos.clear();
					mAdapter.notifyDataSetChanged();
					if (switch_tv != null)
						switch_tv.setText(R.string.photo_local_switch);
					bottomRl.setVisibility(View.GONE);
					leftTv.setText(R.string.select);
					activity.mTabBar.setVisibility(View.VISIBLE);
				}
				else{
					bottomRl.setVisibility(View.VISIBLE);
					isEditing = true;
					leftTv.setText(R.string.cancel);
					activity.mTabBar.setVisibility(View.GONE);
				}
				
			}
		});

		deleteTv = (TextView) rootView.findViewById(R.id.delete_tv);
		deleteTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDeleteDialog();
			}
		});
		selectallTv = (TextView) rootView.findViewById(R.id.select_all_tv);
		selectallTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label text records the state. If it reads select_all, nothing is selected
				// yet, so every index from 0 to size-1 is added; for example, 3 items give the
				// selection [0,1,2]. Otherwise the selection is emptied.
				if(selectallTv.getText().toString().equals(getString(R.string.select_all))){
					selectallTv.setText(R.string.select_inverse);
					deletemImageInfos.clear();
					for(int i = 0; i< mImageInfos.size(); i++){
						deletemImageInfos.add(i);
					}
					mAdapter.notifyDataSetChanged();
				}
				else {
					selectallTv.setText(R.string.select_all);
					deletemImageInfos.clear();
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		// Without a valid SD card, switch_tv stays null and has no listener. The select toggle
		// checks for null before calling switch_tv.setText.
		if (!getHelper().isSDCardValid()) {
			getHelper().showMessage(R.string.photo_sdcard_not_mounted);
			return;
		} else {
			switch_tv = (TextView) rootView.findViewById(R.id.right2_tv);
			// Both the label and its container switch the album mode. Repeat clicks within 1000 ms
			// are dropped, so one tap cannot start two switches.
			switch_tv.setOnClickListener(new ClickUtils.OnDebouncingClickListener(
					true, 1000) {
				@Override
				public void onDebouncingClick(View v) {
					switchPhoto();
				};
			});
			rightLl.setOnClickListener(new ClickUtils.OnDebouncingClickListener(
					true, 1000) {
				@Override
				public void onDebouncingClick(View v) {
					switchPhoto();
				};
			});
		}
	}
	private boolean isEditing = false;

	/**
	 * Leaves editing mode first, because the selected positions refer to the list about to be
	 * replaced, then flips the mode and reloads. The select button is hidden while the camera
	 * folder is shown, so selecting and deleting can only be reached in app-folder mode.
	 */
	private void switchPhoto(){
		if(isEditing){
			isEditing = false;
			deletemImageInfos.clear();
			mAdapter.notifyDataSetChanged();
			// switch_tv is non-null here, since switchPhoto is only wired up in the branch that
			// assigns it.
			switch_tv.setText(R.string.photo_local_switch);
			bottomRl.setVisibility(View.GONE);
			leftTv.setText(R.string.select);
			selectallTv.setText(R.string.select_all);
			((MainActivity)getActivity()).mTabBar.setVisibility(View.VISIBLE);
		}
		if (showSystemAlbum) {
			leftTv.setVisibility(View.VISIBLE);
			showSystemAlbum = false;
		} else {
			leftTv.setVisibility(View.GONE);
			showSystemAlbum = true;
		}
		loadPhoto();
	}
	/**
	 * A new task starts only when none exists or the previous one has FINISHED, so a call made
	 * while a scan is pending or running is ignored. A fresh instance is needed each time because
	 * an AsyncTask can execute only once.
	 */
	public void loadPhoto(){
		if(task == null) {
			task = new LoadDataTask();
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if(task != null && task.getStatus() == AsyncTask.Status.FINISHED){
	        task = new LoadDataTask();
	        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
		}
      
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Rescans on every resume so files added or removed elsewhere show up.
		loadPhoto();
	}

	/**
	 * Sorts the displayed list in place, newest first. The loader sorts its own list instead.
	 */
	protected void sortImages()
	{
		Collections.sort(mImageInfos, new ImageInfoComparator());
	}
	
	/**
	 * Scans two app folders without recursing: one under DCIM and an album folder at the storage
	 * root. It keeps only names that contain the fixed marker string and do not end in .hwbk. The
	 * list stays empty when the SD card is not valid or neither folder exists.
	 */
	private void getAPPImages(){
		String path;
		mLoadingImageInfos.clear();
		if (!getHelper().isSDCardValid()) {
			return;
		} else {

			int i = 0, length = 0;

			File dcimDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ Environment.DIRECTORY_DCIM
					+ "/UBox");
			if (dcimDir.exists()) {
				path = dcimDir.getAbsolutePath();
				String[] fileList = dcimDir.list();

				if (fileList != null) {
					length = fileList.length;
					for (i = 0; i < length; i++) {
						String file = fileList[i];
						ImageInfo imageInfo = new ImageInfo();
						imageInfo.name = file;
						imageInfo.path = path + "/" + imageInfo.name;
						imageInfo.uri = "file://" + imageInfo.path;
						
						File TempFile=new File(imageInfo.path);
						// File.lastModified gives 0 for a file that is gone, which places it last
						// in the newest-first sort.
						imageInfo.lastModifed = TempFile.lastModified();
						imageInfo.device = null;
						if(imageInfo.name.contains("UBox_")){
							if(!imageInfo.name.endsWith(".hwbk"))
								mLoadingImageInfos.add(imageInfo);
						}
					}
				}
			}
			
			// Applies the same filter to the second folder. A name present in both folders appears
			// twice, once for each path.
			File AlbumDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/UBox Album/");
			if (AlbumDir.exists()) {
				path = AlbumDir.getAbsolutePath();
				String[] fileList = AlbumDir.list();

				if (fileList != null) {
					length = fileList.length;
					for (i = 0; i < length; i++) {
						String file = fileList[i];
						ImageInfo imageInfo = new ImageInfo();
						imageInfo.name = file;
						imageInfo.path = path + "/" + imageInfo.name;
						imageInfo.uri = "file://" + imageInfo.path;
						
						File TempFile=new File(imageInfo.path);
						imageInfo.lastModifed = TempFile.lastModified();
						imageInfo.device = null;
						if(imageInfo.name.contains("UBox_")){
							if(!imageInfo.name.endsWith(".hwbk"))
								mLoadingImageInfos.add(imageInfo);
						}
					}
				}
			}
		}
	}

	/**
	 * Lists the top level of the camera folder and hands each entry to getSystemImages, which adds
	 * plain files and descends into subfolders. The list stays empty when the SD card is not valid
	 * or the folder is missing.
	 */
	private void getAllSystemImages()
	{
		mLoadingImageInfos.clear();

		File dcimCameraDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/DCIM/Camera/");

		if (!getHelper().isSDCardValid()) {
			return;
		} else {

			if (dcimCameraDir.exists()) {
				String[] dirs2 = dcimCameraDir.list();
				if (dirs2 != null) {
					for (String dir : dirs2) {
						getSystemImages(dcimCameraDir, dir);
					}
				}
			} else {
				return;
			}

		}
	}

	private void showDeleteDialog()
	{
		// Deletion runs only from the dialog's confirm button, and the dialog is dismissed
		// afterwards.
		showComfirmDialog = dialogUtil.showComfirmDialog(getActivity(),
				getString(R.string.delete_file_tip), getString(R.string.delete),
				null, new View.OnClickListener() {
			public void onClick(View v) {
				deleteFile();
				showComfirmDialog.dismiss();
			}
		});
	}
	
	/**
	 * Works in two passes. The first looks each selected position up in the unchanged mImageInfos,
	 * removes the file from the database, the disk and the media index, and collects its path. The
	 * second removes list entries by path. Removing by index inside the first loop would shift
	 * later positions: a selection of [1,3] would hit old item 4 instead of 3.
	 */
	private void deleteFile(){
		if(deletemImageInfos == null )
			return;
		int size = deletemImageInfos.size();
		if(size<=0)
			return;

		int index = 0;
		File file = null;
		for (int i=0;i < size; i++){
			index = deletemImageInfos.get(i);
			ImageInfo info = mImageInfos.get(index);
			
			String filepath=info.path;
	        FileDB fileDB = new FileDB(getActivity());
	        fileDB.deleteFile(filepath);
	        file = new File(filepath);
	        file.delete();
	        syncAlbum(filepath,file);
	        deletemImageUri.add(filepath);
		}
		size = deletemImageUri.size();
		for(int i=0;i<size;i++){
			String filepath = deletemImageUri.get(i);
			removeImgaeinfos(filepath);
		}
		deletemImageUri.clear();
		deletemImageInfos.clear();
		// The adapter reads mImageInfos directly, so a notify is enough after the removals.
		mAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Handles one entry under dcimCameraDir, and a missing entry is only logged. listFiles returns
	 * null for a plain file, so the null branch is how a photo at this level gets added. A
	 * folder's children are either recursed into or added, and files ending in .hwbk are left out.
	 */
	private void getSystemImages(File dcimCameraDir, String folderName)
	{
		File file = new File(dcimCameraDir.getAbsolutePath() + "/"
				+ folderName);
		if (!file.exists()) {
			LogUtils.vTag("getDeviceImages", "getDeviceImages !deviceDir.exists()"+file.getPath());
			return;
		}
		File[] subFiles = file.listFiles();
		if (subFiles == null) {
			LogUtils.vTag("getDeviceImages", "getDeviceImages = null");
			ImageInfo fileInfo;
			fileInfo = new ImageInfo();
			fileInfo.name = file.getName();
			fileInfo.path = file.getAbsolutePath();
			fileInfo.uri = "file://" + fileInfo.path;
			File TempFile=new File(fileInfo.path);
			fileInfo.lastModifed = TempFile.lastModified();
			fileInfo.device = null;
			LogUtils.vTag("getDeviceImages", "getDeviceImages fileInfo.path ="+fileInfo.path+"   file.getName():"+file.getName()+"   fileInfo.lastModifed:"+fileInfo.lastModifed);
			mLoadingImageInfos.add(fileInfo);
			return;
		}
		for (File subfile : subFiles) {
			// Matching against the lowercased full path skips a .thumbnails folder in any letter
			// case, and with it everything beneath it.
			if(!subfile.getPath().toLowerCase().contains(".thumbnails")){//去掉系统相册中.thumbnails目录中的东西
				if (subfile.isDirectory()) {
					String[] dirs2 = subfile.list();
					// list() can return null for an unreadable folder, and such a folder is
					// skipped.
					if (dirs2 != null) {
						for (String dir : dirs2) {
							// Recursion depth follows folder depth, and every level appends to the
							// same mLoadingImageInfos.
							getSystemImages(subfile, dir);
						}
					}
				} else {
					ImageInfo fileInfo = new ImageInfo();
					fileInfo.name = subfile.getName();
					fileInfo.path = subfile.getAbsolutePath();
					fileInfo.uri = "file://" + fileInfo.path;
					File TempFile=new File(fileInfo.path);
					fileInfo.lastModifed = TempFile.lastModified();
					fileInfo.device = null;
					LogUtils.vTag("getDeviceImages", "getDeviceImages fileInfo.path ="+fileInfo.path);
					if(!fileInfo.name.endsWith(".hwbk"))
						mLoadingImageInfos.add(fileInfo);
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		final AdapterView.AdapterContextMenuInfo menuInfo;

		menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The pressed position comes from the menu info and is applied to the current mImageInfos.
		// The file on disk and that list entry are removed, then the grid redraws.
		final ImageInfo info = mImageInfos.get(menuInfo.position);
		switch (item.getItemId()) {
		case MENU_DELETE:
			new File(info.path).delete();
			mImageInfos.remove(menuInfo.position);
			mAdapter.notifyDataSetChanged();
			break;
		default:
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mDataLoaded = false;
		
		// A cancelled AsyncTask runs onCancelled instead of onPostExecute, so a scan still in
		// flight will not set an adapter on a destroyed view. Cancelling with true also interrupts
		// the worker thread.
		if(task != null) {
			task.cancel(true);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		unregisterForContextMenu(mGridView);
	}

	private class ImageInfo {
		public String name;
		public String path;
		public String uri;
		public DeviceInfo device;
		public long lastModifed;
	}

	/**
	 * Reads the outer mImageInfos field; the images argument passed to the constructor is not
	 * stored.
	 */
	private class ImageAdapter extends BaseAdapter {
		private Context context;

		public ImageAdapter(Context context, List<ImageInfo> images) {
			super();
			this.context = context;
		}
		@Override
		public int getCount() {
			return mImageInfos.size();
		}
		@Override
		public Object getItem(int position) {
			ImageInfo imageInfo = null;
			LogUtils.vTag("getDeviceImages", "getDeviceImages getItem. imageInfo.uri. ");
			
			imageInfo = mImageInfos.get(position);
			
			return imageInfo;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		/**
		 * Caches one inflated row per position and ignores convertview, so a position always gets
		 * back the view it first received. A new adapter is made on every load, so the cache never
		 * outlives the list it was built for.
		 */
		private HashMap<Integer ,View> lamp = new HashMap<Integer ,View>();
		class ViewHolder{
			public ImageView imageView,selectView,PhotoPlayButton;
		}
		@Override
		public View getView(int position, View convertview, ViewGroup parent) 
		{
			if(mImageInfos.size()>0){			
				
				ImageInfo info = mImageInfos.get(position);
				ViewHolder holder;
				View view;
				if(lamp.get(position) == null){
					holder = new ViewHolder();
					view = LayoutInflater.from(context).inflate(R.layout.item_photo_grid, null);
					holder.imageView = (ImageView) view.findViewById(R.id.cuepointListItemThumbnail);
					holder.imageView.setTag(info.name);
					holder.selectView = (ImageView) view.findViewById(R.id.del_hook);
					holder.PhotoPlayButton = (ImageView) view.findViewById(R.id.PhotoPlayButton);
					view.setTag(holder);
					lamp.put(position, view);
				}
				else{
					view = lamp.get(position);
					holder = (ViewHolder) view.getTag();
				}
				
				
				if(info.uri.toUpperCase().contains(".MP4")){
					holder.PhotoPlayButton.setVisibility(View.VISIBLE);
					Glide.with(PhotoFragment.this.getActivity())
					.load(info.path)
					.placeholder(R.mipmap.camera_thumbnail)
					.error(R.mipmap.camera_thumbnail)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(holder.imageView);
					
				}
				else{
					holder.PhotoPlayButton.setVisibility(View.GONE);
					Glide.with(PhotoFragment.this)
					.load(info.path)
					.error(R.mipmap.camera_thumbnail)
					.placeholder(R.mipmap.camera_thumbnail)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(holder.imageView);
				}

				
				// Check marks are visible only in editing mode. Whether a mark shows as checked
				// depends on whether the position is in deletemImageInfos.
				if(isEditing){
					holder.selectView.setVisibility(View.VISIBLE);
				}
				else{
					holder.selectView.setVisibility(View.GONE);
				}
				if(deletemImageInfos.contains(position)){
					holder.selectView.setBackgroundResource(R.mipmap.checked);
				}
				else{
					holder.selectView.setBackgroundResource(R.mipmap.check);
				}
				convertview = view;
			}

			return convertview;          
		}
	}

	private class ImageInfoComparator implements Comparator<ImageInfo>
	{
		@Override
		public int compare(ImageInfo lhs, ImageInfo rhs)
		{
			if (rhs == null)
				return -1;
			else if (lhs == null)
				return 1;
			else {
				// Orders newest first. With lhs=100 and rhs=200 the difference is positive, so
				// returning 1 puts lhs after rhs. A null entry sorts after any non-null one.
				if (rhs.lastModifed - lhs.lastModifed < 0)
					return -1;
				else if (rhs.lastModifed - lhs.lastModifed > 0)
					return 1;
				else
					return 0;
			}
		}
	}

	private static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener
	{

		/**
		 * Fades an image in over 500 ms the first time its URI finishes loading and sets it
		 * directly on later loads. The list is static and synchronized, so every listener instance
		 * on any thread shares it for the life of the process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
				} else {
					imageView.setImageBitmap(loadedImage);
				}
				displayedImages.add(imageUri);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		ImageInfo info = mImageInfos.get(position);
		if (!isEditing) {// 不处于全选模式
			ActivityManager.isFinishMainActivity = false;
			Intent intent = new Intent();

			LogUtils.iTag("images", "uri:"+info.path);
			if(info.uri.toUpperCase().contains(".MP4")){
				intent.setClass(getActivity(), Mp4PlayActivity.class);
				intent.putExtra("path", info.path);
				intent.putExtra("isFormAlumb", true);
			}
			else {
				intent.setClass(getActivity(), PhotoViewActivity.class);
				intent.putExtra("uri", info.uri);
			}
			intent.putExtras(new Bundle());
        	if(UbiaUtil.isDoubleClick()){
				return;
			}
			startActivity(intent);

		} else { // 全选模式
			if(!deletemImageInfos.contains(position)){
				LogUtils.dTag("tag", "onItemClick VISIBLE position ="+position);
				deletemImageInfos.add(position);
				mAdapter.notifyDataSetChanged();
			}
			else{
				LogUtils.dTag("tag", "onItemClick GONE position ="+position);
				removeposition(position);
				mAdapter.notifyDataSetChanged();
			}
		}

	}
	/**
	 * Searches for an equal value and removes at its index, so this is a removal by value.
	 * List.remove(int) used alone would treat the position as an index; for example, remove(5) on
	 * [2,5] throws.
	 */
	private void removeposition(Integer Position){
		int size = deletemImageInfos.size();
		for(int i=0;i<size;i++){
			if(Position.equals(deletemImageInfos.get(i))){
				deletemImageInfos.remove(i);
				break;
			}
		}
	}
	private void removeImgaeinfos(String Uri){
		int size = mImageInfos.size();
		for(int i=0;i<size;i++){
			// Compares by reference. It matches because deleteFile stores the very path String
			// taken from the ImageInfo, and only the first match is removed.
			if(Uri == mImageInfos.get(i).path){
				mImageInfos.remove(i);
				break;
			}
		}
	}
	/**
	 * Deletes the media index row whose data column equals the path. Paths ending in jpg use the
	 * Images DATA constant and other paths use the Video one, both against the external images
	 * URI. Any exception is printed and the scan below still runs.
	 */
	private void syncAlbum(String data,File file){
		
		try{
        	Uri Images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        	ContentResolver cr = getActivity().getContentResolver();
	        if(data.endsWith("jpg")){
	        	int deleteRows = cr.delete(Images, MediaStore.Images.Media.DATA+"=?", new String[]{data});
	        	LogUtils.dTag("guo..", "syncAlbum deleteRows="+deleteRows+",path="+file);
	        }else{
	            int deleteRows = cr.delete(Images, MediaStore.Video.Media.DATA+"=?", new String[]{data});
	            LogUtils.dTag("guo..", "syncAlbum deleteRows="+deleteRows+",path="+file);
	        } 
        }catch(Exception e){
        	e.printStackTrace();
        }
		// Scanning the now-missing path lets the media scanner bring its record in line with the
		// disk. The completion callback does nothing.
		String[] paths = new String[]{file.getAbsolutePath()};
		String[] mimes = new String[]{"image/*","video/*"};
        MediaScannerConnection.OnScanCompletedListener callback = new MediaScannerConnection.OnScanCompletedListener() {
            //绑定回调
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }

        };
        MediaScannerConnection.scanFile(getActivity(), paths, mimes, callback);
	}
	
	/**
	 * Start this only through loadPhoto, which keeps at most one scan running.
	 */
	public class LoadDataTask extends AsyncTask<Void, Void, Void> {
		MyProgressBar mProgressBar = null;

		@Override
		protected void onPreExecute() {
			// The progress bar only shows while the fragment is attached to an activity, and
			// onPostExecute checks for null before dismissing it.
			if(getActivity() != null){
				mProgressBar = new MyProgressBar(getActivity(),mRootView);
				mProgressBar.show();
				LogUtils.vTag("PhotoGridFragment", "PhotoGridFragment ShowDeviceIndex = 4");
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// This runs on a pool thread and builds a separate list, which onPostExecute hands to
			// the adapter on the UI thread. mList is only
			// appended to and never cleared, so it grows by the whole list on every load.
			mLoadingImageInfos = new ArrayList<ImageInfo>();
			if(!showSystemAlbum)
				getAPPImages();
			else
				getAllSystemImages();
			Collections.sort(mLoadingImageInfos, new ImageInfoComparator());
			for (ImageInfo imageInfo : mLoadingImageInfos) {
				mList.add(imageInfo.uri);
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (mProgressBar != null)
				mProgressBar.dismiss();
			// The selection indices refer to the old list, so they are cleared with the swap. The
			// new adapter also starts with an empty row cache.
			mImageInfos = mLoadingImageInfos;
			deletemImageInfos.clear();
			mAdapter = new ImageAdapter(getActivity(), mImageInfos);	
			if (mGridView != null)
				mGridView.setAdapter(mAdapter);
			
			if(title != null){
				if(!showSystemAlbum)
					title.setText(R.string.photo_local_local);
				else
					title.setText(R.string.photo_local_system);
			}
		}
	}
	
	/**
	 * Takes a frame from the video at filePath; if none can be made, it falls back to the camera
	 * placeholder image. extractThumbnail crops and scales the frame to exactly width by height
	 * and recycles the source bitmap. An exception leaves the bitmap as it was at that point,
	 * which may be null.
	 */
	public Bitmap getVideoThumbnail(String filePath, int width, int height,
			int kind) {
		Bitmap bitmap = null;
		try {

			LogUtils.vTag("videoPath", "videoPath ="+filePath);
			bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
			if (bitmap == null) {
				LogUtils.eTag("videoPath", "videoPath = bitmap==null");
				bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.camera_thumbnail);
			}
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		catch(Exception e){
			
		}
		return bitmap;
	}
	
	
	public class LoadImageAsyncTask extends AsyncTask<String, Integer, Bitmap> {
		private ImageView imageView;
		
		
		@Override
		protected void onPostExecute(Bitmap result) {
			
			// The result is dropped unless setImageView was called before the task finished.
			if(imageView != null){
				imageView.setImageBitmap(result);
			}			
		}

		public void setImageView(ImageView imageView) {
			this.imageView = imageView;
		}



		@Override
		protected Bitmap doInBackground(String... params) {
			// Produces a 384 by 216 thumbnail from the path in params[0].
			return getVideoThumbnail(params[0], 384, 216, MediaStore.Images.Thumbnails.MINI_KIND);
		}

		

	}
	private boolean mDataLoaded = false;
	
	public void showGuide() {
		// The guide shows once per preference key. The flag is stored before showing, so even an
		// early dismissal counts as seen.
		if(SharedPreferencesMaganger.isNeedGuile(getActivity(),"GUIDE_PHOTO")){
			SharedPreferencesMaganger.setGuilded(getActivity(),"GUIDE_PHOTO");
			View guideLeftView = View.inflate(getActivity(), R.layout.guideview_left, null);
			View guideRightView = View.inflate(getActivity(), R.layout.guideview_right, null);
			
			// padding is 10 dp converted to pixels, and img_width converts a dimension resource
			// from pixels to dp. The second hint's margins combine the two, e.g. a top margin of
			// 2*padding + img_width.
			int padding = cn.sylato.widget.DialogUtil.dip2px(getActivity(), 10);
			int img_width = cn.sylato.widget.DialogUtil.px2dip(getResources().getDimension(R.dimen.x148));;
			
			MainActivity activity =   (MainActivity) getActivity();
			GuideViewFragment.Builder guild = new GuideViewFragment.Builder();
			// Two hints are chained, one on the select label and one on the switch label.
			// Cancellation is turned off, and each hint is dismissed by a click.
			guild.addGuidViewBundle(new GuideViewBundle.Builder()
			            .setTargetView(leftTv)  
			            .setOutlineType(1)  
			            .setHintView(guideLeftView, guideLeftView.findViewById(R.id.textView), getString(R.string.guild_main_photo_choose_tips))
			            .setDismissOnClicked(true)                                                   
			            .setHintViewMargin(0, padding, 0, 0)                
			            .setTransparentSpace(padding, padding, padding, padding)                                                  
			            .setHintViewDirection(4)                                           
			            .build())  
			.addGuidViewBundle(new GuideViewBundle.Builder()  
					
			            .setOutlineType(1)    
					 	.setTargetView(switch_tv)  
			            .setHintView(guideRightView, guideRightView.findViewById(R.id.textView), getString(R.string.guild_main_photo_switch_tips))
			            .setDismissOnClicked(true)                                                                 
			            .setHintViewMargin(0, padding * 2 + img_width, - img_width * 2, 0)          
			            .setTransparentSpace(padding, padding, padding, padding)
			            .setHintViewDirection(1)                                      
			            .build()) 
			.setCancelable(false) 
			.build()
			.show(activity.getSupportFragmentManager(), "hit");
		}
	}
}
