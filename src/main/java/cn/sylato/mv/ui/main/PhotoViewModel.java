/*
 * Holds the photo list and the selection for the photo grid. loadPhoto runs LoadDataTask on the
 * thread pool: the background step scans either the app's UBox folders or DCIM/Camera into a
 * private buffer, and onPostExecute copies the buffer into mImageInfos on the UI thread, sorts it
 * newest first, appends its uris to mList and fires taskEndEvent. A selection is a list of indices
 * into mImageInfos, and grid taps either open a viewer or toggle an index depending on isEditing.
 * deleteFile removes the selected files from FileDB, disk and MediaStore, then drops them from the
 * list and fires the redraw event.
 */
package cn.sylato.mv.ui.main;

import android.app.Application;
import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import cn.sylato.activity.Mp4PlayActivity;
import cn.sylato.activity.PhotoViewActivity;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.binding.command.BindingConsumer;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.util.ActivityManager;

import com.cysatec.database.FileDB;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoViewModel extends BaseAbViewModel {

    /**
     * Chooses what a grid tap does: open the item, or toggle its selection.
     */
    public boolean isEditing = false;
    /**
     * The single load task; a new one is started only when none exists or the last one has
     * finished.
     */
    private LoadDataTask task = null;
    /**
     * Read on the pool thread in doInBackground, so it picks the source when a load starts.
     */
    public boolean showSystemAlbum = false;

    public boolean mDataLoaded = false;
    /**
     * Positions in mImageInfos, so they are valid only while that list keeps its current order and
     * length.
     */
    public List<Integer> deletemImageInfos = new ArrayList<>();
    /**
     * Scratch list of deleted paths used inside deleteFile and emptied before it returns.
     */
    public List<String> deletemImageUri = new ArrayList<>();
    public List<ImageAdapter.ImageInfo> mImageInfos = new ArrayList<>();
    /**
     * Filled only on the background thread and copied out in onPostExecute.
     */
    private final List<ImageAdapter.ImageInfo> mLoadedInfos = new ArrayList<>();
    /**
     * Receives every loaded item's uri after each load.
     */
    public ArrayList<String> mList = new ArrayList<>();
    public PhotoViewModel(Application application) {
        super(application);
    }

    //界面状态通知的Observable
    public class UIChangeObservable {

        public SingleLiveEvent<Void> notifyDataSetChangedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> taskEndEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();


    public BindingCommand<Integer> gridOnClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            ImageAdapter.ImageInfo fileInfo = mImageInfos.get(position);
            if (!isEditing) {
                ActivityManager.isFinishMainActivity = false;
                Bundle bundle = new Bundle();
                LogUtils.iTag("images", "uri:" + fileInfo.path);
                if (fileInfo.uri.toUpperCase().contains(".MP4")) { //播放视频
                    bundle.putString("path", fileInfo.path);
                    bundle.putBoolean("isFormAlumb", true);
                    PhotoViewModel.this.startActivity(Mp4PlayActivity.class, bundle);
                } else {//打开照片
                    bundle.putString("uri", fileInfo.uri);
                    PhotoViewModel.this.startActivity(PhotoViewActivity.class, bundle);
                }
            } else {
                //切换选中状态
                if (!deletemImageInfos.contains(position)) {
                    LogUtils.dTag("tag", "onItemClick VISIBLE position =" + position);
                    deletemImageInfos.add(position);
                    uc.notifyDataSetChangedEvent.call();
                } else {
                    LogUtils.dTag("tag", "onItemClick GONE position =" + position);
                    removeposition(position);
                    uc.notifyDataSetChangedEvent.call();
                }
            }
        }
    });

    public void loadPhoto() {
        // A call while a task is pending or running starts nothing.
        if (task == null) {
            task = new LoadDataTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (task != null && task.getStatus() == AsyncTask.Status.FINISHED) {
            task = new LoadDataTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    public class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a pool thread and fills mLoadedInfos; mImageInfos, which the UI thread
            // reads, is replaced on the UI thread in onPostExecute.
            if (!showSystemAlbum) {
                getAPPImages();
            } else {
                getAllSystemImages();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            // Done here on the UI thread so the grid never reads the list while it is half filled.
            mImageInfos.clear();
            mImageInfos.addAll(mLoadedInfos);
            sortImages();
            for (ImageAdapter.ImageInfo fileInfo : mImageInfos) {
                mList.add(fileInfo.uri);
            }
            dismissDialog();
            // Fired last, after sorting, so the adapter the fragment builds sees the final order.
            uc.taskEndEvent.call();
        }
    }

    /**
     * Works in two passes: first each selected index is turned into a path and that file is
     * deleted, then entries are removed from mImageInfos by path. Removing during the first pass
     * would shift later indices; with selection [1, 3], dropping item 1 first would make index 3
     * point at the old item 4.
     */
    public void deleteFile() {
        if (deletemImageInfos == null) {
            return;
        }
        int size = deletemImageInfos.size();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            //照片list
            int imagePositon = deletemImageInfos.get(i);
            String imagpath = mImageInfos.get(imagePositon).path;

            // Each file is removed from the FileDB database, then from disk, then from the media
            // index.
            FileDB fileDB = new FileDB(getApplication());
            fileDB.deleteFile(imagpath);
            File file = new File(imagpath);
            file.delete();
            syncAlbum(imagpath, file);
            deletemImageUri.add(imagpath);
        }
        for (int i = 0, z = deletemImageUri.size(); i < z; i++) {
            removeImgaeinfos(deletemImageUri.get(i));
        }
        deletemImageUri.clear();
        deletemImageInfos.clear();
        uc.notifyDataSetChangedEvent.call();

    }

    /**
     * 更新相册
     */
    private void syncAlbum(String path, File file) {
        // Either branch deletes MediaStore image rows whose DATA column equals path. Any exception
        // from the resolver is caught and printed, so the rescan below still runs.
        try {
            Uri rootUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = getApplication().getContentResolver();
            int deleteRows;
            if (path.endsWith("jpg")) {
                deleteRows = resolver.delete(rootUri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                LogUtils.dTag("guo..", "syncAlbum deleteRows=" + deleteRows + ",path=" + file);
            } else {
                deleteRows = resolver.delete(rootUri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                LogUtils.dTag("guo..", "syncAlbum deleteRows=" + deleteRows + ",path=" + file);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A scan of the deleted path lets the media index drop or refresh its entry. scanFile
        // returns at once and the callback does nothing.
        String[] paths = new String[1];
        paths[0] = file.getAbsolutePath();
        String[] mimeType = new String[]{"image/*", "video/*"};
        MediaScannerConnection.OnScanCompletedListener callback = new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        };
        MediaScannerConnection
                .scanFile(getApplication(), paths, mimeType, callback);
    }

    /**
     * Removes only the first entry whose path matches.
     */
    private void removeImgaeinfos(String imagePath) {
        for (int i = 0, z = mImageInfos.size(); i < z; i++) {
            if (imagePath.equals(mImageInfos.get(i).path)) {
                mImageInfos.remove(i);
                break;
            }
        }
    }


    /**
     * Newest first, using ImageInfoComparator.
     */
    protected void sortImages() {
        Collections.sort(mImageInfos, new ImageInfoComparator());
    }

    /**
     * Compares Integer values with equals and then removes by index i, so the matching value is
     * removed and not the element at position `position`.
     */
    private void removeposition(Integer position) {
        for (int i = 0, z = deletemImageInfos.size(); i < z; i++) {
            if(position.equals(deletemImageInfos.get(i))){
                deletemImageInfos.remove(i);
                break;
            }
        }
    }

    /**
     * The buffer is cleared first, so a missing storage card leaves an empty list. Two folders are
     * read: DCIM/UBox and "UBox Album" at the storage root. Only names containing "UBox_" and not
     * ending in ".hwbk" are kept; for example "UBox_001.jpg" is kept and "UBox_001.jpg.hwbk" and
     * "IMG_1.jpg" are skipped.
     */
    private void getAPPImages() {
        mLoadedInfos.clear();
        if (!getHelper().isSDCardValid()) {
            return;
        }
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+ Environment.DIRECTORY_DCIM+"/UBox";
        File dir = new File(sdPath);
        if (dir.exists()) {
            String[] list = dir.list();
            if (list != null) {
                for (String file : list) {
                    ImageAdapter.ImageInfo fileInfo = new ImageAdapter.ImageInfo();
                    fileInfo.name = file;
                    fileInfo.path = dir.getAbsolutePath() + "/" + file;
                    fileInfo.uri = "file://" + fileInfo.path;
                    fileInfo.lastModifed = new File(fileInfo.path).lastModified();
                    fileInfo.device = null;
                    if (fileInfo.name.contains("UBox_") && !fileInfo.name.endsWith(".hwbk")) {
                        mLoadedInfos.add(fileInfo);
                    }
                }
            }
        }
        String sdPath1 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/UBox Album/";
        File dir1 = new File(sdPath1);
        if (dir1.exists()) {
            String[] list1 = dir1.list();
            if (list1 != null) {
                for (String file : list1) {
                    ImageAdapter.ImageInfo fileInfo = new ImageAdapter.ImageInfo();
                    fileInfo.name = file;
                    fileInfo.path = dir1.getAbsolutePath() + "/" + file;
                    fileInfo.uri = "file://" + fileInfo.path;
                    fileInfo.lastModifed = new File(fileInfo.path).lastModified();
                    fileInfo.device = null;
                    if (fileInfo.name.contains("UBox_") && !fileInfo.name.endsWith(".hwbk")) {
                        mLoadedInfos.add(fileInfo);
                    }
                }
            }
        }
    }

    /**
     * Each entry in DCIM/Camera, file or folder, is handed to getSystemImages, which adds files
     * and walks subfolders.
     */
    private void getAllSystemImages() {
        mLoadedInfos.clear();
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File file = new File(sdDir);
        if (getHelper().isSDCardValid()) {
            if (!file.exists()) {
                return;
            }
            String[] list = file.list();
            if (list != null) {
                for (String deviceId : list) {
                    getSystemImages(file, deviceId);
                }
            }
        }
    }

    /**
     * For a plain file, listFiles returns null, so that branch adds the entry itself as one item
     * with no name filter. That is how files lying directly in a scanned folder are collected.
     */
    private void getSystemImages(File file, String file1) {
        File deviceDir = new File(file.getAbsolutePath() + "/" + file1);
        if (!deviceDir.exists()) {
            LogUtils.vTag("getDeviceImages", "getDeviceImages !deviceDir.exists()" + deviceDir.getPath());
            return;
        }
        File[] lives = deviceDir.listFiles();
        if (lives == null) {
            LogUtils.vTag("getDeviceImages", "getDeviceImages = null");
            ImageAdapter.ImageInfo fileInfo = new ImageAdapter.ImageInfo();
            fileInfo.name = deviceDir.getName();

            fileInfo.path = deviceDir.getAbsolutePath();
            fileInfo.uri = "file://" + fileInfo.path;
            fileInfo.lastModifed = new File(fileInfo.path).lastModified();
            fileInfo.device = null;
            LogUtils.vTag("getDeviceImages", "getDeviceImages fileInfo.path =" + fileInfo.path + "   file.getName():" + deviceDir.getName() + "   fileInfo.lastModifed:" + fileInfo.lastModifed);
            mLoadedInfos.add(fileInfo);
            return;
        }
        // Subfolders are walked by passing each child name back into this method, and any path
        // containing ".thumbnails" in any case is skipped along with everything under it.
        for (File live : lives) {
                String path = live.getPath();
                if(path.toLowerCase().contains(".thumbnails")){
                    continue;
                }
                if (live.isDirectory()) {
                    String[] lists = live.list();
                    // list() can return null for an unreadable folder, which is skipped.
                    if (lists != null) {
                        for (String s : lists) {
                            getSystemImages(live, s);
                        }
                    }
                } else {
                    ImageAdapter.ImageInfo fileInfo = new ImageAdapter.ImageInfo();
                    fileInfo.name = live.getName();
                    fileInfo.path = live.getAbsolutePath();
                    fileInfo.uri = "file://" + fileInfo.path;
                    fileInfo.lastModifed = new File(fileInfo.path).lastModified();
                    fileInfo.device = null;
                    LogUtils.vTag("getDeviceImages", "getDeviceImages fileInfo.path =" + fileInfo.path);
                    if (!fileInfo.name.endsWith(".hwbk")) {
                        mLoadedInfos.add(fileInfo);
                    }
                }
        }
    }

    private class ImageInfoComparator implements Comparator<ImageAdapter.ImageInfo> {
        @Override
        public int compare(ImageAdapter.ImageInfo lhs, ImageAdapter.ImageInfo rhs) {
            // Null entries sort last. For the rest, a larger lastModifed comes first: with lhs 200
            // and rhs 100, 100 - 200 < 0 returns -1, so lhs sorts ahead.
            if (rhs == null) {
                return -1;
            } else if (lhs == null) {
                return 1;
            } else if (rhs.lastModifed - lhs.lastModifed < 0)
                return -1;
            else if (rhs.lastModifed - lhs.lastModifed > 0)
                return 1;
            else
                return 0;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume so files added or deleted elsewhere show up, unless a selection is live.
        if (deletemImageInfos.isEmpty()) {
            loadPhoto();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            // cancel(true) interrupts a running load, and a cancelled AsyncTask skips
            // onPostExecute, so no taskEndEvent fires after destruction.
            task.cancel(true);
        }
    }
}
