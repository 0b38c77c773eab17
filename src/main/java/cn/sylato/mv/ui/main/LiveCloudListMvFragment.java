/*
 * Shows the cloud-saved videos of one device for one day, or an all-devices view with a device
 * picker. Users can page through the list, switch day or device, select rows to delete or
 * download, and open a file in a player. initData calls initView, which reads the fragment
 * arguments or falls back to the first stored device and binds the views; when a known device uid
 * is set it then asks the view model for the device's cloud state. The view model reports back
 * through LiveData events wired in initViewObservable and through two Handlers: handler drives
 * panel visibility and adapter state, and aliHandler receives list, download and refresh results.
 * initFileList builds the CloudVideoAdapter and starts loading, and getDeviceService checks the
 * service status on an io thread before calling chooseDate. Shared state lives on the view model:
 * the current day in seconds and milliseconds, the page, the file lists, and the adapter with its
 * editing, downloading and selection fields.
 */
package cn.sylato.mv.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LiveView;
import cn.sylato.activity.LiveViewNew;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.Mp4PlayActivity;
import cn.sylato.activity.MyMp4PlayActivity;
import cn.sylato.activity.SplitMp4PlayActivity;
import cn.sylato.activity.my.cloudservice.DeviceServiceListActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.FileInfo;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.mvvm.base.BaseFragment;
import cn.sylato.ubox.databinding.FragmentLiveCloudListMvBinding;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.CloudVideoAdapter;
import cn.sylato.widget.DeviceSelAdapter;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.LiveCloudVideoCallBackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.CalendarView;
import com.http.NewApiHttpClient;
import com.othershe.calendarview.bean.DateBean;

import easily.tech.guideview.lib.GuideViewBundle;
import easily.tech.guideview.lib.GuideViewFragment;
import easily.tech.guideview.lib.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides being the fragment, it serves as the CloudVideoAdapter callback target. onSelect reports
 * the selection count, onDel asks to confirm a single-row delete, and onItemClick(int) opens a
 * file. The AdapterView listener is also registered on the list.
 */
public class LiveCloudListMvFragment extends BaseFragment<FragmentLiveCloudListMvBinding, LiveCloudListViewModel> implements CloudVideoAdapter.onSelectListener, CloudVideoAdapter.onSwipeListener, AdapterView.OnItemClickListener {
    public LinearLayout leftLL;
    public LinearLayout centerLL;
    public LinearLayout noServiceLL;
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Dialog showComfirmDialog;
    private ProgressBar mProgressBar;
    private final Object mWaitObjectForGetFile = new Object();
    private ImageView lastDayBtn, nextDaybtn, right_image, back_image;
    private TextView titleTv, leftTv, calendarTitle, selectAllTv, deleteTv, topSelectTv, downloadTv, topDelTv, openServiceTv, video_tip_txt, video_tip_kefu, video_tip_title;
    private RelativeLayout bottomRl, topRl;
    public ImageView fileHiddenBtn;
    private DateBean dateBean;
    private DialogUtil dialogUtil;
    private ProgressDialog progressDialog;
    private String TAG = "guo..CloudList";
    private PopupWindow deviceDialog;
    private ListView video_list;
    /**
     * Position of the row most recently tapped in onItemClick(int). assemblyData sends it as the
     * "position" extra when a download started from that tap finishes.
     */
    private int fileIndex;
    // 定义Disposable对象
    Disposable disposable;
    private Dialog deleteDialog, deleteDialog2;
    public boolean isSwipeEnable = true;
    /**
     * A single listener instance is attached to every clickable control, so all of them share the
     * 500 ms window kept in viewModel.lastClickTime.
     */
    private MyOnDebouncingClickListener myOnDebouncingClickListener = new MyOnDebouncingClickListener();
    private boolean isHasTrial;

    /**
     * initFileList registers the ListView rows to this listener, but the body does nothing.
     * Opening a file is handled by the adapter-level onItemClick(int) further down.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView later finds every view inside this layout through getView(), so the ids it
        // looks up must exist in this resource.
        return R.layout.cloud_save_video_mv_list;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // initView has to run first. It fills viewModel.mDevUID and the device from the arguments
        // and binds titleTv, which setTitle writes to.
        initView();
        // The global flag is cleared whenever it is set. The net effect is the same as assigning
        // false unconditionally.
        if (UbiaApplication.isGetCloudList) {
            UbiaApplication.isGetCloudList = false;
        }
        // The title changes and getDeviceCloud starts only when a uid is present and
        // MainCameraFragment knows that device. Without a uid, the title stays at the all-cloud
        // string that initView sets.
        if (viewModel.mDevUID != null) {
            Device device = MainCameraFragment.getExistDevice(viewModel.mDevUID);
            if (device != null) {
                setTitle(device.deviceInfo.nickName);
                getDeviceCloud();
            }
        }
    }

    /**
     * Routes every click by view id. The body adds its own 500 ms check on top of the library
     * debounce, and most actions are refused while the adapter reports a download in progress.
     */
    public class MyOnDebouncingClickListener extends ClickUtils.OnDebouncingClickListener {


        @Override
        public void onDebouncingClick(View view) {
            // Example: clicks at 1000 ms and 1400 ms give an interval of 400, so only the first is
            // handled. A click at 1600 ms would pass and move lastClickTime forward.
            long currentTime = System.currentTimeMillis();
            long interval = currentTime - viewModel.lastClickTime;
            if (interval < 500) {
                return;
            }
            viewModel.lastClickTime = currentTime;

            // The select or cancel controls toggle edit mode. setEditMode itself decides between
            // entering and leaving.
            if (view.getId() == R.id.left_tv || view.getId() == R.id.left_ll || view.getId() == R.id.top_select_tv) {
                setEditMode();
            } else if (view.getId() == R.id.left2_ll || view.getId() == R.id.back2) {
                getActivity().finish();
            } else if (view.getId() == R.id.title || view.getId() == R.id.center_ll) {
                if (viewModel != null && viewModel.mCloudVideoAdapter != null) {
                    if (viewModel.mCloudVideoAdapter.isDownloading) {
                        viewModel.getHelper().showMessage(R.string.download_ing_tip);
                        return;
                    }
                    initBubbleDialog();
                }
            } else if (view.getId() == R.id.select_all_tv) {
                if (viewModel != null && viewModel.mCloudVideoAdapter != null && viewModel.mCloudVideoAdapter.isDownloading) {
                    viewModel.getHelper().showMessage(R.string.download_ing_tip);
                    return;
                }
                selectAll();
            } else if (view.getId() == R.id.delete_tv || view.getId() == R.id.top_delete_tv) {
                if (viewModel != null && viewModel.mCloudVideoAdapter != null && viewModel.mCloudVideoAdapter.isDownloading) {
                    viewModel.getHelper().showMessage(R.string.download_ing_tip);
                } else if (viewModel.mCloudVideoAdapter.deletemImageInfos.size() > 0) {
                    showDeleteDialog();
                }
            } else if (view.getId() == R.id.download_tv) {
                // On Android 10 and above requestPermission returns true at once. Below that, a
                // missing storage permission starts the system request and returns false, so the
                // user has to tap download again after granting.
                if (requestPermission(BaseActivity.CODE_FOR_WRITE_PERMISSION)) {
                    if (viewModel != null && viewModel.mCloudVideoAdapter != null && viewModel.mCloudVideoAdapter.deletemImageInfos.size() > 0 && !viewModel.mCloudVideoAdapter.isDownloading) {
                        viewModel.mCloudVideoAdapter.downloadFile();
                    }
                }
            } else if (view.getId() == R.id.event_date || view.getId() == R.id.right_image) {
                if (viewModel != null && viewModel.mCloudVideoAdapter != null) {
                    if (viewModel.mCloudVideoAdapter.isDownloading) {
                        viewModel.getHelper().showMessage(R.string.download_ing_tip);
                        return;
                    }
                    showChooseDateDialog();
                }
            } else if (view.getId() == R.id.last_day) {
                LogUtils.dTag("guo..", "last_day response");
                if (viewModel != null && viewModel.mCloudVideoAdapter != null && viewModel.mCloudVideoAdapter.isEditing) {
                    setEditMode();
                }
                if (viewModel != null && viewModel.device != null && viewModel.device.deviceInfo != null && PermissionUtil.isPermission(viewModel.device.deviceInfo, PermissionUtil.permission_playback)) {
                    // Both clocks move back by one day: currTime in seconds by 86 400 and
                    // currCelTime in milliseconds by 86 400 000. chooseDate then reloads that day.
                    viewModel.currTime -= 24 * 60 * 60;
                    viewModel.currCelTime -= 24 * 60 * 60 * 1000;
                    viewModel.dateStr = DateUtil.formatToEventDateStyle(viewModel.currCelTime);
                    calendarTitle.setText(viewModel.dateStr);
                    viewModel.chooseDate(viewModel.currTime);
                }
            } else if (view.getId() == R.id.next_day) {
                LogUtils.dTag("guo..", "next_day response");
                if (viewModel != null && viewModel.mCloudVideoAdapter != null && viewModel.mCloudVideoAdapter.isEditing) {
                    setEditMode();
                }
                if (viewModel != null && viewModel.device != null && PermissionUtil.isPermission(viewModel.device.deviceInfo, PermissionUtil.permission_playback)) {
                    // The step forward is allowed only while currTime + 86 400 stays below the
                    // value from getTomorrowMidnight. Example, with that value equal to today's
                    // start T plus 86 400: from yesterday (T − 86 400) the check T < T + 86 400
                    // passes and moves to today; from today, T + 86 400 < T + 86 400 fails, so the
                    // day cannot move past today.
                    long midnightTime = viewModel.getTomorrowMidnight();
                    if ((viewModel.currTime + 24 * 3600) < midnightTime) {
                        viewModel.currTime += 24 * 60 * 60;
                        viewModel.currCelTime += 24 * 60 * 60 * 1000;
                        viewModel.dateStr = DateUtil.formatToEventDateStyle(viewModel.currCelTime);
                        calendarTitle.setText(viewModel.dateStr);
                        viewModel.chooseDate(viewModel.currTime);
                    }
                }
            } else if (view.getId() == R.id.no_service_ll || view.getId() == R.id.open_service_tv) {
                if (viewModel != null) {
                    if (viewModel.device != null) {
                        viewModel.getDeviceService(viewModel.device.getUid());
                    } else {
                        if (DeviceManagerment.DeviceList.size() == 0) {
                            viewModel.getHelper().showMessage(R.string.no_device);
                        } else {
                            if (UbiaUtil.isDoubleClick()) {
                                return;
                            }
                            startActivity(new Intent(getActivity(), DeviceServiceListActivity.class));
                        }
                    }
                }
            }
        }
    }

    /**
     * The panel appears only 200 ms later, posted to handler, which runs on the looper of the
     * thread that created the fragment.
     */
    public void showTopRl() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                topRl.setVisibility(View.VISIBLE);
                topSelectTv.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    /**
     * This is posted rather than run inline, so it executes after messages already queued. A
     * showTopRl whose 200 ms delay has not yet passed will still show the panel afterwards.
     */
    public void hiddenTopRl() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                topRl.setVisibility(View.GONE);
                topSelectTv.setVisibility(View.GONE);
                topDelTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every message first reads the "data" byte array. For plain what-only messages getData gives
     * an empty Bundle, so data is null, and only case 961 reads it. Codes: 0 hides and 1 shows the
     * progress bar; 2 is the no-service state; 3 shows the list; 4 is the no-permission state; 5
     * and 6 refresh the counters; 7 turns off row swipe. CloudVideoAdapter and the view model post
     * these codes here as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            switch (msg.what) {
                case 961:
                    // Case 961 needs a byte array of at least 49 bytes under "data". The file list
                    // is built only when byte 48 is the character '~'.
                    if ((char) data[48] == '~') {
                        initOss();
                    }
                    break;
                case 0:
                    mProgressBar.setVisibility(View.GONE);
                    break;
                case 1:
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    LogUtils.dTag("guo..Oss", "未开通服务:");
                    try {
                        // A device flagged no_cloud == 1 gets the legal-restriction text and
                        // returns at once. Otherwise the open-service panel replaces the list only
                        // when no files are loaded, so a list that is already showing stays
                        // visible.
                        if (viewModel.device.deviceInfo.no_cloud == 1) {
                            rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            rootView.findViewById(R.id.video_empty_ll).setVisibility(View.VISIBLE);
                            video_tip_title.setVisibility(View.GONE);
                            video_tip_kefu.setVisibility(View.GONE);
                            video_tip_txt.setText(R.string.no_support_cloudvideo_by_law);
                            return false;
                        }
                        if (viewModel.cloudFileList.size() == 0) {
                            rootView.findViewById(R.id.video_empty_ll).setVisibility(View.GONE);
                            rootView.findViewById(R.id.no_service_ll).setVisibility(View.VISIBLE);
                            openServiceTv.setText(R.string.my_cloud_open);
                            openServiceTv.setBackground(null);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // Shows the list container and hides both the empty panel and the no-service
                    // panel. initFileList sends this before building the adapter.
                    try {
                        rootView.findViewById(R.id.video_empty_ll).setVisibility(View.GONE);
                        rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    LogUtils.dTag("guo..Oss", "没有权限:");
                    // Only IllegalStateException is caught here, which is what getString throws
                    // when the fragment is no longer attached to an activity.
                    try {
                        video_tip_txt.setText(getString(R.string.cloud_video_permission_tip));
                        rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                        rootView.findViewById(R.id.video_empty_ll).setVisibility(View.VISIBLE);
                        video_tip_kefu.setVisibility(View.GONE);
                        video_tip_title.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://下载完成
                    // Refreshes the counters first. If the adapter is still in edit mode,
                    // setEditMode then leaves it (which clears the selection) and shows the
                    // downloaded message.
                    updateDeleteTv(viewModel.mCloudVideoAdapter.deletemImageInfos.size());
                    if (viewModel.mCloudVideoAdapter.isEditing) {
                        setEditMode();
                        viewModel.getHelper().showMessage(R.string.downloaded_video);
                    }
                    break;
                case 6://进入或退出编辑模式
                    // After the adapter toggles edit mode, the counters are refreshed. Leaving
                    // edit mode also empties the selected-index list, so a later entry starts with
                    // nothing selected.
                    updateDeleteTv(viewModel.mCloudVideoAdapter.deletemImageInfos.size());
                    if (viewModel.mCloudVideoAdapter.isEditing == false) {
                        viewModel.mCloudVideoAdapter.deletemImageInfos.clear();
                    }
                    break;
                case 7://是否可滑动
                    setSwipeEnable(false);
                    break;
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing for
            // a plain Handler built with a callback.
            return false;
        }
    });

    /**
     * Receives load and download results. initView hands it to the view model, and Oss objects get
     * it in onItemClick(int). Every message first dismisses the progress dialog and stops the
     * pull-to-refresh spinner, so any result, success or failure, ends the visible loading state.
     * progressDialog is created in initView, so no message may arrive before initView has run.
     */
    private Handler aliHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            swipeRefreshLayout.setRefreshing(false);
            try {
                switch (message.what) {
                    case 1:
                        try {
                            rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                            // With files loaded, the list is shown and message 1001 is queued with
                            // no obj. assemblyData(null) then only pairs rows with local files and
                            // opens no player.
                            if (viewModel.cloudFileList.size() > 0) {
                                rootView.findViewById(R.id.video_empty_ll).setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                aliHandler.sendEmptyMessage(1001);
                                viewModel.isRefreshing = false;
                            } else {
                                rootView.findViewById(R.id.video_empty_ll).setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                // initEmptyTipText expects the string to have three lines: title,
                                // body and the support link text.
                                initEmptyTipText(getString(R.string.cloud_video_empty));
                            }
                            // The no_cloud flag overrides the choice made just above, whatever the
                            // list size.
                            if (viewModel.device.deviceInfo.no_cloud == 1) {
                                rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                                rootView.findViewById(R.id.video_empty_ll).setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                video_tip_txt.setText(R.string.no_support_cloudvideo_by_law);
                                video_tip_title.setVisibility(View.GONE);
                                video_tip_kefu.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //获取本地视频成功
                    case 1001:
                        // obj is the FileInfo whose download just finished, or null when the
                        // message came from case 1. Only a non-null value makes assemblyData open
                        // a player.
                        assemblyData((FileInfo) message.obj);
                        break;
                    //获取oss视频列表成功
                    case 256:
                        LogUtils.dTag("guo..Oss", "DOWNLOADVIDEOLISTSUCCESS:");
                        mProgressBar.setVisibility(View.GONE);
                        // The fetched file is passed on to the view model's local-file scan with
                        // the flag true. The original comment's label marks this as the list-fetch
                        // success path.
                        viewModel.getAllLocatVideos(true, (FileInfo) message.obj);
                        break;
                    //获取oss视频失败
                    case 4:
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getString(R.string.cloud_video_error_tip), Toast.LENGTH_SHORT).show();
                        break;
                    //网络异常
                    case 2:
                        video_tip_txt.setText(getString(R.string.cloud_video_error_tip));
                        video_tip_txt.setVisibility(View.VISIBLE);
                        video_tip_kefu.setVisibility(View.GONE);
                        video_tip_title.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        break;
                    //刷新oss视频列表
                    case 5:
                        // When cp is 2, the thumbnail comes from the DeviceDB snapshot stored
                        // under the file's cloud path. Any other value goes through initVideoImg,
                        // which can also save a fresh thumbnail.
                        FileInfo fileInfo = (FileInfo) message.obj;
                        if (fileInfo.getCp() == 2) {
                            LogUtils.dTag(UbiaApplication.LOG_TAG, "initVideoImg=" + fileInfo.getFileLocatTempPath());
                            fileInfo.setThumbnailImg(BitmapUtil.byteToBitmap(viewModel.deviceDB.getSnapShot(fileInfo.getFileCloudPath())));
                            viewModel.mCloudVideoAdapter.notifyDataSetChanged();
                        } else {
                            initVideoImg((FileInfo) message.obj);
                        }
                        break;
                    case 8:
                        // Only the adapter's editing flag is reset before the redraw. Unlike
                        // setEditMode, this does not touch the selection list, the swipe layout or
                        // the bars.
                        viewModel.mCloudVideoAdapter.isEditing = false;
                        viewModel.mCloudVideoAdapter.notifyDataSetChanged();
                        break;
                    case 1000:
                        try {
                            // Re-queries the service status with isVrAction true. Then, for this
                            // activity, it cancels requests held by the view model's http client.
                            // The query itself only subscribes here, and its network call runs
                            // later on an io thread.
                            getDeviceService(true);
                            viewModel.httpClient.client.cancelRequests(getActivity(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * 初始化控件对象
     */
    private void initView() {
        // The handler goes to the view model first, so results the view model posts during the
        // loads below reach this fragment.
        viewModel.aliHandler = this.aliHandler;
        // getView() is only non-null after the view has been created, so initData must be called
        // after onCreateView.
        rootView = getView();
        Bundle bundle = getArguments();
        try {
            //判断是从当前直播或者相册进入，首次进入年份，月份；
            if (bundle != null) {
                viewModel.mDevUID = bundle.getString("uid");
                viewModel.fileDate = bundle.getLong("fileDate", 0);
                //显示日期
                viewModel.isShowDate = bundle.getBoolean("isShowDate", false);
                //从相册进入
                viewModel.isFormAlumb = bundle.getBoolean("isFormAlumb", false);
                viewModel.fromPage = bundle.getInt("page", 0);
                // A fileDate in milliseconds becomes currTime in seconds by integer division. For
                // example, 86 400 500 ms gives 86 400 s, dropping the 500 ms. The same value
                // formatted as yyyy-MM-dd is split on '-' into mYear, mMonth and mDay, which
                // showChooseDateDialog needs.
                if (viewModel.fileDate > 0) {
                    viewModel.currTime = (int) (viewModel.fileDate / 1000);
                    viewModel.currCelTime = viewModel.fileDate;
                    viewModel.dateStr = TimeUtils.millis2String(viewModel.fileDate, "yyyy-MM-dd");
                    viewModel.mYear = Integer.parseInt(viewModel.dateStr.split("-")[0]);
                    viewModel.mMonth = Integer.parseInt(viewModel.dateStr.split("-")[1]);
                    viewModel.mDay = Integer.parseInt(viewModel.dateStr.split("-")[2]);
                }
                DeviceDB deviceDB = new DeviceDB(getActivity());
                // If no stored row matches the uid, the next line throws. The outer catch then
                // skips setting isFromLiveView, which keeps whatever value it had.
                viewModel.device = deviceDB.getLocalDevice(viewModel.mDevUID);
                viewModel.deviceInfo = viewModel.device.deviceInfo;
                viewModel.isFromLiveView = true;
            } else {
                // With no arguments, the all-devices mode clears the uid and uses the first device
                // row in the database, if there is one, for service checks and player choice.
                viewModel.mDevUID = null;
                DeviceDB deviceDB = new DeviceDB(getActivity());
                if (deviceDB.getDeviceFormDatabase().size() > 0) {
                    viewModel.device = deviceDB.getDeviceFormDatabase().get(0);
                    if (viewModel.device != null) {
                        viewModel.deviceInfo = viewModel.device.deviceInfo;
                    }
                }
                viewModel.isFromLiveView = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialogUtil = new DialogUtil();

        lastDayBtn = (ImageView) rootView.findViewById(R.id.last_day);
        lastDayBtn.setOnClickListener(myOnDebouncingClickListener);
        nextDaybtn = (ImageView) rootView.findViewById(R.id.next_day);
        nextDaybtn.setOnClickListener(myOnDebouncingClickListener);
        fileHiddenBtn = (ImageView) rootView.findViewById(R.id.file_hidden);

        // aliHandler dismisses this dialog on every message it handles, so the dialog must exist
        // before any result is posted.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.delete_file_wait));

        titleTv = (TextView) rootView.findViewById(R.id.title);
        titleTv.setText(R.string.cloud_all);
        rootView.findViewById(R.id.title_img).setVisibility(View.VISIBLE);
        back_image = (ImageView) rootView.findViewById(R.id.back);
        back_image.setVisibility(View.GONE);
        leftTv = (TextView) rootView.findViewById(R.id.left_tv);
        leftTv.setText(R.string.select);
        leftTv.setVisibility(View.VISIBLE);
        selectAllTv = (TextView) rootView.findViewById(R.id.select_all_tv);
        deleteTv = (TextView) rootView.findViewById(R.id.delete_tv);
        downloadTv = (TextView) rootView.findViewById(R.id.download_tv);
        leftLL = (LinearLayout) rootView.findViewById(R.id.left_ll);
        bottomRl = (RelativeLayout) rootView.findViewById(R.id.bottom_rl);
        topRl = (RelativeLayout) rootView.findViewById(R.id.event_date_rl);
        topSelectTv = (TextView) rootView.findViewById(R.id.top_select_tv);
        topDelTv = (TextView) rootView.findViewById(R.id.top_delete_tv);
        noServiceLL = (LinearLayout) rootView.findViewById(R.id.no_service_ll);
        noServiceLL.setOnClickListener(myOnDebouncingClickListener);
        right_image = (ImageView) rootView.findViewById(R.id.right_image);
        right_image.setBackgroundResource(R.mipmap.cloud_date);
        right_image.setVisibility(View.VISIBLE);
        calendarTitle = (TextView) rootView.findViewById(R.id.event_date);
        openServiceTv = (TextView) rootView.findViewById(R.id.open_service_tv);
        openServiceTv.setOnClickListener(myOnDebouncingClickListener);

        video_tip_txt = (TextView) rootView.findViewById(R.id.video_tip_txt);
        video_tip_kefu = (TextView) rootView.findViewById(R.id.video_tip_kefu);
        video_tip_title = (TextView) rootView.findViewById(R.id.video_tip_title);
        // Opens the view model's IM group flow for the current device, passing its uid twice and
        // the "AfterSales" group name. This needs viewModel.device to be non-null.
        video_tip_kefu.setOnClickListener(v -> {
            viewModel.getIMGroup(getActivity(), viewModel.device.getUid(), viewModel.device.getUid(), "AfterSales");
        });
        video_list = rootView.findViewById(R.id.video_list);
        centerLL = (LinearLayout) rootView.findViewById(R.id.center_ll);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.MyprogressBar);

        LogUtils.dTag("guo..oss", "mDevUID .." + viewModel.mDevUID);
        topSelectTv.setOnClickListener(myOnDebouncingClickListener);
        topDelTv.setOnClickListener(myOnDebouncingClickListener);
        // The layout has two modes. With no uid, the top title bar holds the device picker, the
        // select control, the calendar icon and the bottom action bar. With a uid, only the date
        // bar shows, with the calendar title, the top select and the top delete wired; the
        // day-step arrows bound above work in both modes.
        if (viewModel.mDevUID == null) {
            setTitle(getString(R.string.cloud_all));
            rootView.findViewById(R.id.top_title).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.event_date_rl).setVisibility(View.GONE);
            right_image.setOnClickListener(myOnDebouncingClickListener);
            leftTv.setOnClickListener(myOnDebouncingClickListener);
            leftLL.setOnClickListener(myOnDebouncingClickListener);
            centerLL.setOnClickListener(myOnDebouncingClickListener);
            titleTv.setOnClickListener(myOnDebouncingClickListener);
            selectAllTv.setOnClickListener(myOnDebouncingClickListener);
            deleteTv.setOnClickListener(myOnDebouncingClickListener);
            downloadTv.setOnClickListener(myOnDebouncingClickListener);
        } else {
            rootView.findViewById(R.id.event_date_rl).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.top_title).setVisibility(View.GONE);
            calendarTitle.setOnClickListener(myOnDebouncingClickListener);
            if (viewModel.device != null) {
                // The first date label is produced by DateUtil from the device's timeDiff value,
                // not from fileDate. initFileList later replaces it when fileDate is set.
                viewModel.dateStr = DateUtil.formatToEventDateStyle(viewModel.device.deviceInfo.timeDiff);
                calendarTitle.setText(viewModel.dateStr);
            }
            // In landscape the hide-files button becomes visible; no click listener is attached to
            // it here.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fileHiddenBtn.setVisibility(View.VISIBLE);
            }
        }
        //更新加载数据
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        // A pull resets paging to page 1 and reloads the current day when a device is known. The
        // spinner and isRefreshing are forced off after 4 s, whether or not the load has answered
        // by then.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.page = 1;
                if (viewModel.device != null && viewModel.deviceInfo != null) {
                    viewModel.chooseDate(viewModel.currTime);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.isRefreshing = false;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 4000);

            }
        });
    }

    //编辑模式
    private void setEditMode() {
        // Acts only inside the three host activities listed here, and toggles only when at least
        // one file is loaded and the adapter exists; otherwise it just redraws. Entering edit mode
        // disables pull-to-refresh, so a pull cannot reload the list while rows are being
        // selected. MainActivity hides its tab bar and shows the bottom bar, while other hosts
        // relabel topSelectTv. Leaving edit mode re-enables refresh and clears the downloading
        // flag and the selection.
        if (getActivity() instanceof MainActivity || getActivity() instanceof LiveViewNew || getActivity() instanceof LiveView) {
            if (viewModel.cloudFileList.size() > 0 && viewModel.mCloudVideoAdapter != null) {
                if (viewModel.mCloudVideoAdapter.isEditing) {
                    swipeRefreshLayout.setEnabled(true);
                    viewModel.mCloudVideoAdapter.isEditing = false;
                    viewModel.mCloudVideoAdapter.isDownloading = false;
                    viewModel.mCloudVideoAdapter.deletemImageInfos.clear();
                    topDelTv.setVisibility(View.GONE);
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).mTabBar.setVisibility(View.VISIBLE);
                        bottomRl.setVisibility(View.GONE);
                        leftTv.setText(R.string.select);
                        updateDeleteTv(viewModel.mCloudVideoAdapter.deletemImageInfos.size());
                    } else {
                        topSelectTv.setText(R.string.select);
                    }
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    viewModel.mCloudVideoAdapter.isEditing = true;
                    viewModel.mCloudVideoAdapter.notifyDataSetChanged();
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).mTabBar.setVisibility(View.GONE);
                        bottomRl.setVisibility(View.VISIBLE);
                        leftTv.setText(R.string.cancel);
                        viewModel.mCloudVideoAdapter.isAllSelect = false;
                        selectAllTv.setText(R.string.select_all);
                    } else {
                        topSelectTv.setText(R.string.cancel);
                    }
                }
            }
            // Redraws in every case that reaches here, so rows pick up the changed editing state.
            if (viewModel.mCloudVideoAdapter != null)
                viewModel.mCloudVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a dropdown list of devices centered below the title area. Picking one leaves edit
     * mode, switches viewModel.mDevUID and device, and reloads or shows the no-permission state.
     */
    private void initBubbleDialog() {
        TextView textView = (TextView) rootView.findViewById(R.id.title);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_device_sel, null);
        ListView listView = (ListView) view.findViewById(R.id.device_sel_lv);
        DeviceSelAdapter adapter = new DeviceSelAdapter(getActivity());
        listView.setAdapter(adapter);
        List<Device> list = new ArrayList<>();
        // The list is copied once, so the positions the click handler reads stay fixed while the
        // popup is open, even if the shared device list changes.
        list.addAll(DeviceManagerment.getDeviceList());
        adapter.setData(list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.mCloudVideoAdapter.isEditing) {
                    setEditMode();
                }
                // dialogCalendarEvent checks this field. Clearing it stops calendar marks for the
                // old device from reaching a calendar dialog that is still open.
                dialogUtil.calendarDialog = null;
                handler.sendEmptyMessage(0);
                viewModel.mDevUID = list.get(position).deviceInfo.UID;
                viewModel.device = MainCameraFragment.getExistDevice(viewModel.mDevUID);
                setTitle(list.get(position).deviceInfo.nickName);
                if (viewModel.device != null) {
                    // With playback permission the service is re-queried, which leads on to
                    // chooseDate. Without it, message 4 shows the permission tip in place of the
                    // list.
                    if (PermissionUtil.isPermission(viewModel.device.deviceInfo, PermissionUtil.permission_playback)) {
                        getDeviceService(false);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                }
                deviceDialog.dismiss();
            }
        });
        // The popup does not take focus. The transparent background together with
        // outside-touchable lets a touch outside dismiss it.
        deviceDialog = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        deviceDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deviceDialog.setOutsideTouchable(true);
        // 获取自身的宽度
        View contentView = deviceDialog.getContentView();
        // Measuring with UNSPECIFIED gives the popup's natural width before it is shown. Example:
        // a 300 px title area and a 200 px popup give offsetX (300 − 200) / 2 = 50, which centers
        // it.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        // 计算xoff
        int offsetX = (centerLL.getWidth() - popupWidth) / 2;

        deviceDialog.showAsDropDown(centerLL, offsetX, 0);
    }

    public void showGuide() {

        // Shown once only. The "GUIDE_CLOUD" flag is saved before the guide is built, so an
        // interrupted guide will not appear again.
        if (SharedPreferencesMaganger.isNeedGuile(getActivity(), "GUIDE_CLOUD")) {
            SharedPreferencesMaganger.setGuilded(getActivity(), "GUIDE_CLOUD");

            View leftView = View.inflate(getActivity(), R.layout.guideview_left, null);
            View rightView = View.inflate(getActivity(), R.layout.guideview_right, null);
            View bottomView = View.inflate(getActivity(), R.layout.guideview_bottom, null);

            // The 10 dp margin in pixels is the base unit for the spacing of all three guide
            // steps.
            int margin = cn.sylato.widget.DialogUtil.dip2px(getActivity(), 10.0F);
            int status = Utils.getStatusBarHeight(getContext());
            // The host is cast to MainActivity, so this may only be called when the fragment sits
            // in MainActivity.
            MainActivity activity = (MainActivity) getActivity();
            // Three steps run in order: the select label, the device title and the calendar icon.
            // For the last step the hint's top margin is the icon height + 2·margin − the status
            // bar height; for example 48 + 60 − 72 = 36 px, with a negative left margin equal to
            // the icon width.
            GuideViewFragment fragment = new GuideViewFragment.Builder()
                    .addGuidViewBundle(new GuideViewBundle.Builder()
                            .setTargetView(leftTv)
                            .setOutlineType(1)
                            .setHintView(leftView, leftView.findViewById(R.id.textView), getString(R.string.guild_main_cloud_edit_tips))
                            .setDismissOnClicked(true)
                            .setHintViewMargin(0, margin, 0, 0)
                            .setTransparentSpace(margin, margin, margin, margin)
                            .setHintViewDirection(4).build())
                    .addGuidViewBundle(new GuideViewBundle.Builder()
                            .setOutlineType(1)
                            .setTargetView(centerLL)
                            .setHintView(bottomView, bottomView.findViewById(R.id.textView), getString(R.string.guild_main_cloud_device_tips))
                            .setDismissOnClicked(true)
                            .setHintViewCenterAlign(margin, centerLL)
                            .setTransparentSpace(margin * 5, 0, margin * 3, 0)
                            .setHintViewMargin(margin * 2, 0, 0, 0)
                            .setHintViewDirection(4).build())
                    .addGuidViewBundle(new GuideViewBundle.Builder()
                            .setOutlineType(1)
                            .setTargetView(right_image)
                            .setHintView(rightView, rightView.findViewById(R.id.textView), getString(R.string.guild_main_cloud_day_tips))
                            .setDismissOnClicked(true)
                            .setHintViewMargin(0, right_image.getHeight() + margin * 2 - status, -right_image.getWidth(), 0)
                            .setTransparentSpace(margin, margin, margin, margin)
                            .setHintViewDirection(1).build())
                    .setCancelable(false)
                    .build();

            fragment.show(activity.getSupportFragmentManager(), "hit");
        }
    }


    //刷新删除按钮
    private void updateDeleteTv(int num) {
        try {
            if (num == 0) {
                deleteTv.setText(R.string.delete);
                deleteTv.setTextColor(getResources().getColor(R.color.file_bottom_1));
                selectAllTv.setTextColor(getResources().getColor(R.color.file_bottom_1));
                downloadTv.setText(R.string.download);
                downloadTv.setTextColor(getResources().getColor(R.color.file_bottom_1));
            } else {
                String res = getString(R.string.delete) + "(%s)";
                deleteTv.setText(String.format(res, String.valueOf(num)));
                deleteTv.setTextColor(getResources().getColor(R.color.file_bottom_2));
                selectAllTv.setTextColor(getResources().getColor(R.color.file_bottom_2));
                String res2 = getString(R.string.download) + "(%s)";
                downloadTv.setText(String.format(res2, String.valueOf(num)));
                downloadTv.setTextColor(getResources().getColor(R.color.file_bottom_2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteDialog() {
        // Confirms a batch delete. The view model's deleteFile() is called with no position and
        // works from its own state.
        deleteDialog = dialogUtil.showComfirmDialog(getActivity(), getString(R.string.delete_file_tip), getString(R.string.delete), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.deleteFile();
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Used for a single swiped row. Only an owner device (owner == 1) may delete; other users get
     * the shared-device tip. The dialog closes either way.
     */
    private void showDeleteDialog(int position) {
        deleteDialog2 = dialogUtil.showComfirmDialog(getActivity(), getString(R.string.delete_file_tip), getString(R.string.delete), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.device != null) {
                    if (viewModel.device.deviceInfo.owner == 1) {
                        viewModel.deleteFile(position);
                    } else {
                        viewModel.getHelper().showMessage(R.string.delete_file_share_tip);
                    }
                }
                deleteDialog2.dismiss();
            }
        });
    }

    @Override
    public void onSelect(int num) {
        if (num == 0) {
            topDelTv.setVisibility(View.GONE);
        } else {
            topDelTv.setVisibility(View.VISIBLE);
        }
        updateDeleteTv(num);
    }

    @Override
    public void onDel(int position) {
        showDeleteDialog(position);
    }

    @Override
    public void onItemClick(int position) {
        Log.d("guo..", "onItemClick=" + position);
        LiveView liveView = null;
        if (getActivity() instanceof LiveView) {
            liveView = (LiveView) getActivity();
            liveView.isShowPermission = false;
        }
        if (requestPermission(BaseActivity.CODE_FOR_WRITE_PERMISSION)) {
            if (viewModel.mCloudVideoAdapter.isEditing) {
                return;
            }
            //解决重复点击
            viewModel.nowTime = System.currentTimeMillis();
            long interval = viewModel.nowTime - viewModel.lastTime;
            if (interval < 1000) {
                return;
            }
            viewModel.lastTime = viewModel.nowTime;
            fileIndex = position;
            if (viewModel.cloudFileList.size() > 0) {
                FileInfo cFileInfo = viewModel.cloudFileList.get(position);
                cFileInfo.setIndex(fileIndex);
                // A row is playable when its cloud value is 1, or when bird service is active and
                // the row is among the first three. Example: position 2 passes with birdService 1,
                // while position 3 does not.
                if (cFileInfo.getCloud() == 1 || (viewModel.device.deviceInfo.birdService == 1 && position < 3)) {
                    // Status 4 always opens Mp4PlayActivity with the cloud path. Status 1 opens a
                    // player outside live view or hands the file to the live-view callback inside
                    // it. Any other status goes through the Oss download or local-file path.
                    if (cFileInfo.getStatus() == 4) {
                        Intent intent = new Intent(getActivity(), Mp4PlayActivity.class);
                        intent.putExtra("path", cFileInfo.getFileCloudPath());
                        intent.putExtra("uid", cFileInfo.getUid());
                        intent.putExtra("page", viewModel.page);
                        if (UbiaUtil.isDoubleClick())
                            return;
                        startActivity(intent);
                    } else if (cFileInfo.getStatus() == 1) {
                        if (!viewModel.isFromLiveView) {
                            ActivityManager.isFinishMainActivity = false;
                            // The whole list is copied into the global
                            // UbiaApplication.CloudFileList, so the player can move between files.
                            // The player class depends on split_view, then is2CameraSendSor, then
                            // defaults to Mp4PlayActivity.
                            UbiaApplication.CloudFileList.clear();
                            UbiaApplication.CloudFileList.addAll(viewModel.cloudFileList);
                            Intent intent = new Intent();
                            if (viewModel.device != null && viewModel.device.deviceInfo.split_view == 1) {
                                intent.setClass(getActivity(), SplitMp4PlayActivity.class);
                            } else if (viewModel.device != null && DeviceUtil.is2CameraSendSor(viewModel.device.deviceInfo)) {
                                intent.setClass(getActivity(), MyMp4PlayActivity.class);
                            } else {
                                intent.setClass(getActivity(), Mp4PlayActivity.class);
                            }
                            intent.putExtra("path", cFileInfo.getFileImgCloudPath());
                            intent.putExtra("dev_uid", cFileInfo.getUid());
                            intent.putExtra("position", position);
                            Log.d("guo..", "onItemClick fileDate" + cFileInfo.getRecordTime());
                            // fileDate is the record time rounded down to 00:00 of its day by
                            // cast0Time.
                            intent.putExtra("fileDate", cast0Time(TimeUtils.date2Millis(cFileInfo.getRecordTime())));
                            intent.putExtra("page", viewModel.page);
                            // The double-click check comes after the intent is built, so a
                            // rejected second tap only skips startActivity.
                            if (UbiaUtil.isDoubleClick())
                                return;
                            startActivity(intent);
                        } else {
                            LogUtils.dTag("guo..", "fileIndex=" + fileIndex + "..cFileInfo=" + cFileInfo.getIndex());
                            LiveCloudVideoCallBackInterface_Manager.getInstance().OnLiveCloudVideoFileCallback(cFileInfo);
                        }
                    } else {
                        // Download progress and results from this file's Oss object are routed to
                        // aliHandler. There, case 256 or 1001 finishes the open through
                        // assemblyData.
                        cFileInfo.getOss().setHandler(aliHandler);//下载进度读取
                        // syncState 0 means no local copy yet: the download starts and the
                        // progress bar is shown. syncState 1 means a local copy exists and is
                        // opened from getFileLocatPath.
                        if (cFileInfo.getSyncState() == 0) {
                            try {
                                LogUtils.dTag(TAG, "下载oss:" + cFileInfo.getFileCloudPath());
                                cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null, position);
                                handler.sendEmptyMessage(1);
                                Toast.makeText(getActivity(), getActivity().getString(R.string.loading), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (cFileInfo.getSyncState() == 1) {
                            if (!viewModel.isFromLiveView) {
                                ActivityManager.isFinishMainActivity = false;
                                Intent intent = new Intent();
                                if (viewModel.device != null && viewModel.device.deviceInfo.split_view == 1) {
                                    intent.setClass(getActivity(), SplitMp4PlayActivity.class);
                                } else if (viewModel.device != null && DeviceUtil.is2CameraSendSor(viewModel.device.deviceInfo)) {
                                    intent.setClass(getActivity(), MyMp4PlayActivity.class);
                                } else {
                                    intent.setClass(getActivity(), Mp4PlayActivity.class);
                                }
                                Log.d("guo..", "onItemClick 2222222 fileDate" + cFileInfo.getRecordTime());
                                UbiaApplication.CloudFileList.clear();
                                UbiaApplication.CloudFileList.addAll(viewModel.cloudFileList);
                                intent.putExtra("dev_uid", viewModel.mDevUID);
                                intent.putExtra("path", cFileInfo.getFileLocatPath());
                                intent.putExtra("position", position);
                                intent.putExtra("fileDate", cast0Time(TimeUtils.date2Millis(cFileInfo.getRecordTime())));
                                intent.putExtra("page", viewModel.page);
                                if (UbiaUtil.isDoubleClick())
                                    return;
                                startActivity(intent);
                            } else if (cFileInfo.getStatus() == 3 || cFileInfo.getStatus() == 2) {
                                LiveCloudVideoCallBackInterface_Manager.getInstance().OnLiveCloudVideoFileCallback(cFileInfo);
                            }
                        }
                    }
                } else if (cFileInfo.getCloud() == 0) {//0未开通
                    showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.my_cloud_price_open), getString(R.string.my_cloud_save_unopen), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.getDeviceService(cFileInfo.getUid());
                            showComfirmDialog.dismiss();
                        }
                    });
                } else if (cFileInfo.getCloud() == 2)//2：已过期
                {
                    showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.cloud_delete_renew), getString(R.string.cloud_delete_expired), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.getDeviceService(cFileInfo.getUid());
                            showComfirmDialog.dismiss();
                        }
                    });
                }
            }
        } else {
            // Permission was refused or requested, so the LiveView flag cleared above is restored.
            if (liveView != null) {
                liveView.isShowPermission = true;
            }
        }
    }

    /**
     * Rounds a millisecond time down to local midnight by formatting it as yyyy-MM-dd and parsing
     * it back with " 00:00:00" appended. Example: a time at 13:45 returns 00:00 of the same day,
     * in the default time zone.
     */
    private long cast0Time(long cTime) {
        long newCTime = 0l;
        String timer = TimeUtils.millis2String(cTime, "yyyy-MM-dd");
        newCTime = TimeUtils.string2Millis(timer + " 00:00:00");
        return newCTime;
    }

    /**
     * initView overwrites mDevUID, from the arguments or with null. A value set here before
     * initData does not survive; one set afterwards is used by the later service queries.
     */
    public void setUID(String uid) {
        viewModel.mDevUID = uid;
    }

    /**
     * Toggles between all and none. Selecting adds only indices of rows whose cloud value is 1.
     * Example: cloud values [1, 0, 1] give indices 0 and 2 and a count of 2. The selection holds
     * row positions, not FileInfo objects.
     */
    private void selectAll() {
        viewModel.mCloudVideoAdapter.deletemImageInfos.clear();
        if (viewModel.mCloudVideoAdapter.isAllSelect) {
            viewModel.mCloudVideoAdapter.isAllSelect = false;
            selectAllTv.setText(R.string.select_all);
        } else {
            for (int i = 0; i < viewModel.cloudFileList.size(); i++) {
                if (viewModel.cloudFileList.get(i).getCloud() == 1)
                    viewModel.mCloudVideoAdapter.deletemImageInfos.add(i);
            }
            selectAllTv.setText(R.string.select_inverse);
            viewModel.mCloudVideoAdapter.isAllSelect = true;
        }
        updateDeleteTv(viewModel.mCloudVideoAdapter.deletemImageInfos.size());
        viewModel.mCloudVideoAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // The adapter is only created in initFileList, so this must not be called before that has
        // run.
        viewModel.mCloudVideoAdapter.notifyDataSetChanged();
    }

    /**
     * 设置滑动事件
     */
    public void setSwipeEnable(boolean isSwipeEnable) {
        // Row swipe in the adapter is set to false and the rows are redrawn. Before the adapter
        // exists, nothing happens.
        if (viewModel != null) {
            if (viewModel.mCloudVideoAdapter != null) {
                viewModel.mCloudVideoAdapter.isSwipeEnable = false;
                viewModel.mCloudVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    public void showChooseDateDialog() {
        // The DateBean is built once from mYear, mMonth and mDay and then reused, so the calendar
        // opens on the last committed day. An mMonth of 0 means no date has been set yet, and the
        // dialog is not shown.
        if (dateBean == null) {
            if (viewModel.mMonth == 0) {
                return;
            }
            dateBean = new DateBean();
            dateBean.setSolar(viewModel.mYear, viewModel.mMonth, viewModel.mDay);
        }
        LogUtils.dTag("guo..oss", "当前  mMonth=" + viewModel.mMonth);
        if (viewModel.device != null) {
            dialogUtil.showCalendarDialog(getActivity(), viewModel.CelTime, dateBean, viewModel.mMonth, new DialogUtil.CalendarCallback() {
                @Override
                public void lastMonth(DateBean date) {
                    // The month navigation callbacks only move mYear and mMonth and ask
                    // getCalendarFlag for that month's marked days. These come back through
                    // dialogCalendarEvent.
                    viewModel.mMonth = date.getSolar()[1];
                    viewModel.mYear = date.getSolar()[0];
                    viewModel.getCalendarFlag();
                }

                @Override
                public void nextMonth(DateBean date) {
                    viewModel.mMonth = date.getSolar()[1];
                    viewModel.mYear = date.getSolar()[0];
                    viewModel.getCalendarFlag();
                }

                @Override
                public void onDateChange(int year, int month, int day) {
                    viewModel.mMonth = month;
                    viewModel.mYear = year;
                    viewModel.getCalendarFlag();
                }

                @Override
                public void commit() {
                    // Commit leaves edit mode, because the selection indices belong to the old
                    // day's list.
                    if (viewModel.mCloudVideoAdapter.isEditing) {
                        setEditMode();
                    }
                    try {
                        viewModel.mYear = dateBean.getSolar()[0];
                        viewModel.mMonth = dateBean.getSolar()[1];
                        viewModel.mDay = dateBean.getSolar()[2];
                        String year = viewModel.mYear + "";
                        // The month and day are zero-padded to two digits, so month 3 and day 7
                        // become "03" and "07". getStartTime receives the padded strings.
                        String month = viewModel.mMonth >= 10 ? viewModel.mMonth + "" : "0" + viewModel.mMonth;
                        String day = viewModel.mDay >= 10 ? viewModel.mDay + "" : "0" + viewModel.mDay;
                        viewModel.chooseDate(viewModel.getStartTime(year, month, day));
                        viewModel.dateStr = year + "-" + month + "-" + day;
                        viewModel.page = 1;
                        // listCount is reset together with page so that the scroll paging check
                        // starts over for the new day.
                        viewModel.listCount = 0;
                        LogUtils.dTag("guo..onDateChang", "ChooseDate:" + year + month + day);
                        LogUtils.dTag("guo..onDateChang", new Date((DateUtil.formatToCloudSaveDateStyleMs(viewModel.dateStr) - DateUtil.getTimeDiff() + viewModel.device.deviceInfo.timeDiff) * 1000L).toString());
                        dateBean.setSolar(viewModel.mYear, viewModel.mMonth, viewModel.mDay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Requests the marks for the month shown when the dialog opens.
            viewModel.getCalendarFlag();
        }
    }

    private void initOss() {
        // Reached from handler case 961. The file list is built the same way as through
        // initFileListEvent.
        initFileList();
    }

    /**
     * 初始化oss视频
     */
    private void initFileList() {
        // A device with vrexttype 4 pins the empty and no-service panels near the top using fixed
        // margins. Any other device centers them. The same LayoutParams objects are reused on
        // every call, so the else branch must add the centering rule back after a vrexttype 4
        // device.
        if (viewModel.device != null && viewModel.device.deviceInfo.vrexttype == 4) {
            //从直播进入且没有指定日期、不要求显示日期时隐藏日期选择
            if (viewModel.isFromLiveView && viewModel.fileDate == 0 && !viewModel.isShowDate) {
                rootView.findViewById(R.id.event_date_rl).setVisibility(View.GONE);
            }


            LinearLayout layout = rootView.findViewById(R.id.video_empty_ll);
            RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layParam.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layParam.topMargin = (int) getResources().getDimension(R.dimen.x20);
            layout.setLayoutParams(layParam);

            LinearLayout serviceLayout = rootView.findViewById(R.id.no_service_ll);
            RelativeLayout.LayoutParams serviceParam = (RelativeLayout.LayoutParams) serviceLayout.getLayoutParams();
            serviceParam.removeRule(RelativeLayout.CENTER_IN_PARENT);
            serviceParam.topMargin = (int) getResources().getDimension(R.dimen.x50);
            serviceLayout.setLayoutParams(serviceParam);
        } else {
            LinearLayout layout = rootView.findViewById(R.id.video_empty_ll);
            RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.setLayoutParams(layParam);

            LinearLayout serviceLayout = rootView.findViewById(R.id.no_service_ll);
            RelativeLayout.LayoutParams serviceParam = (RelativeLayout.LayoutParams) serviceLayout.getLayoutParams();
            serviceParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            serviceLayout.setLayoutParams(serviceParam);
        }
        // The list container is shown through the queue, so the change lands after this method
        // returns.
        handler.sendEmptyMessage(3);
        if (viewModel.isFromLiveView) {
            // A new adapter replaces any earlier one on every call, dropping its selection,
            // editing and downloading state. The constructor used depends on whether the screen
            // was opened from live view.
            viewModel.mCloudVideoAdapter = new CloudVideoAdapter(getActivity(), true, handler);
        } else {
            viewModel.mCloudVideoAdapter = new CloudVideoAdapter(getActivity(), this, handler, false);
        }
        viewModel.mCloudVideoAdapter.setOnSelectListener(this);
        viewModel.mCloudVideoAdapter.setOnDelListener(this);
        video_list.setAdapter(viewModel.mCloudVideoAdapter);
        video_list.setOnItemClickListener(this);
        video_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Paging is skipped during a download. The next page loads only when the last
                // visible row equals listCount, the list is idle, more files exist on the server
                // and no refresh is running. Example: first row 15 with 5 visible gives lastItem
                // 20; with listCount 20 and allCount 35 against 20 loaded, page 2 is fetched.
                if (!viewModel.mCloudVideoAdapter.isDownloading) {
                    LogUtils.dTag(TAG, "onScrollStateChanged:" + viewModel.lastItem + "." + viewModel.listCount);
                    if (viewModel.lastItem == viewModel.listCount && i == SCROLL_STATE_IDLE) {
                        //标识已经滑动到最底部
                        LogUtils.dTag(TAG, "onScrollStateChanged: 到底");
                        if (viewModel.cloudFileList.size() > 0 && viewModel.allCount > viewModel.cloudFileList.size() && !viewModel.isRefreshing) {
                            viewModel.page++;
                            viewModel.getCloudSaveList(viewModel.uids, viewModel.startTime, viewModel.endTime);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if (!viewModel.mCloudVideoAdapter.isDownloading) {
                    viewModel.lastItem = i + i1;
                }
                // The fast-scroll thumb appears only after the list leaves its top row.
                if (i == 0) {
                    video_list.setFastScrollAlwaysVisible(false);
                    video_list.setFastScrollEnabled(false);
                } else {
                    video_list.setFastScrollAlwaysVisible(true);
                    video_list.setFastScrollEnabled(true);
                }
            }
        });
        // The local-file scan starts before the cloud query, so assemblyData can pair rows with
        // files already downloaded.
        viewModel.getAllLocatVideos(false, null);
        if (viewModel.device != null) {
            // A given fileDate jumps straight to that day. Otherwise message 1000 re-queries the
            // service, and getDeviceService picks fileDate or today.
            if (viewModel.fileDate > 0) {
                viewModel.dateStr = DateUtil.formatToEventDateStyle(viewModel.fileDate);
                calendarTitle.setText(viewModel.dateStr);
                viewModel.chooseDate((int) (viewModel.fileDate / 1000));
            } else {
                aliHandler.sendEmptyMessage(1000);
            }
        }
    }


    public void setTitle(String title) {
        // titleTv is bound in initView, so this needs initView to have run first.
        titleTv.setText(title);
    }


    private void showTipDialog(String message) {
        DialogUtil.getInstance().showTipDialog(getActivity(), message, getString(R.string.ok), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each loaded file that has an Oss object is told to shut down when the fragment is
        // destroyed.
        if (viewModel.cloudFileList != null) {
            for (FileInfo cFileInfo : viewModel.cloudFileList) {
                if (cFileInfo.getOss() != null)
                    cFileInfo.getOss().onDestroy();
            }
        }
    }


    @Override
    public int initVariableId() {
        return 1;
    }


    @Override
    public void initParam() {
    }


    @Override
    public void initViewObservable() {
        // 登录超时
        viewModel.uc.showLoginTimeoutDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
            }
        });
        viewModel.uc.initFileListEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                initFileList();
            }
        });
        viewModel.uc.calendarTitleEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                calendarTitle.setText(title);
            }
        });
        viewModel.uc.setEditModeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                setEditMode();
            }
        });
        viewModel.uc.setHandlerEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                handler.sendEmptyMessage(type);
            }
        });
        viewModel.uc.setAliHandlerEvent.observe(this, new Observer<Message>() {
            @Override
            public void onChanged(Message message) {
                // A Message object can be sent only once on Android, so the view model must post a
                // fresh one for each event.
                aliHandler.sendMessage(message);
            }
        });
        viewModel.uc.aliHandlerEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // Removes every pending aliHandler message with this what code, for example a
                // queued 1000 refresh.
                aliHandler.removeMessages(type);
            }
        });
        viewModel.uc.dialogCalendarEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                if (dialogUtil.calendarDialog != null && dialogUtil.calendarDialog.isShowing()) {
                    CalendarView calendarView = dialogUtil.getCalendarView();
                    if (calendarView != null) {
                        // An empty scheme map clears the calendar marks by passing null. The
                        // update applies only while the calendar dialog is showing.
                        if (viewModel.schemes.size() == 0) {
                            calendarView.setSchemeDate(null);
                        } else {
                            calendarView.setSchemeDate(viewModel.schemes);
                        }
                    }
                }
            }
        });
        viewModel.uc.setTitleEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                setTitle(title);
            }
        });
        viewModel.uc.showTipDialogEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                showTipDialog(title);
            }
        });
        viewModel.uc.refreshCloudListEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                getDeviceService(false);
            }
        });
        viewModel.uc.dialogWaitEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // 0 closes the wait dialog, and any other value shows it with the wait text.
                if (type == 0) {
                    dismissDialog();
                } else {

                    showDialog(getString(R.string.com_wait));
                }
            }
        });
        viewModel.uc.toastEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showLong(s);
            }
        });
    }


    public void getDeviceCloud() {
        viewModel.getDeviceCloud();
    }


    //判断权限
    public boolean requestPermission(int request) {
        if (request == BaseActivity.CODE_FOR_RECORD_AUDIO_PERMISSION) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                    BaseActivity.CODE_FOR_RECORD_AUDIO_PERMISSION);
        }
        if (request == BaseActivity.CODE_FOR_WRITE_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return true;
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    BaseActivity.CODE_FOR_WRITE_PERMISSION);
        }
        if (request == BaseActivity.CODE_FOR_CAMREA_PERMISSION) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    BaseActivity.CODE_FOR_CAMREA_PERMISSION);
        }
        if (request == BaseActivity.CODE_FOR_LOCATION_PERMISSION) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    BaseActivity.CODE_FOR_LOCATION_PERMISSION);
        }
        return false;
    }

    private void initEmptyTipText(String text) {
        try {
            // The text needs three lines: title, body and support link. For "A\nB" the title and
            // body are set and then the index error is caught, so the link line and visibility
            // stay unchanged.
            String textArr[] = text.split("\n");
            video_tip_title.setText(textArr[0]);
            video_tip_txt.setText(textArr[1]);
            video_tip_kefu.setText(textArr[2]);
            video_tip_kefu.setVisibility(View.VISIBLE);
            video_tip_title.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新列表中对应文件的缩略图
    private void initVideoImg(FileInfo info) {
        // Only the first row with exactly the same file name is updated. A provided thumbnail is
        // saved under the cloud path and then set; otherwise the image is decoded from the temp
        // path, and only when a local path exists. The adapter is refreshed even when info is null
        // or nothing matched.
        if (info != null) {
            for (FileInfo cFileInfo : viewModel.cloudFileList) {
                if (cFileInfo.getFileName().equals(info.getFileName())) {
                    if (info.getThumbnailImg() != null) {
                        try {
                            BitmapUtil.savePhoto(getActivity(), info.getThumbnailImg(), info.getFileCloudPath());
                            cFileInfo.setThumbnailImg(info.getThumbnailImg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (info.getFileLocatPath() != null) {
                        cFileInfo.setThumbnailImg(BitmapFactory.decodeFile(info.getFileLocatTempPath()));
                    }
                    break;
                }
            }
        }
        viewModel.mCloudVideoAdapter.setData(viewModel.cloudFileList);
    }

    //将本地已下载的视频与云端列表对应，并播放刚下载的文件
    private void assemblyData(FileInfo info) {
        // Runs only after the local scan has succeeded. A cloud row is paired with the first local
        // file whose name contains the cloud name; it is marked synced and given that file's path.
        // The probe with MediaMetadataRetriever checks that the file can be read.
        if (viewModel.isGetLocatViedoSuccess) {
            for (FileInfo cloudInfo : viewModel.cloudFileList) {
                for (FileInfo locatInfo : viewModel.locatFileList) {
                    try {
                        if (locatInfo.getFileName().contains(cloudInfo.getFileName())) {
                            try {
                                cloudInfo.setSyncState(1);
                                cloudInfo.setFileLocatPath(locatInfo.getFileLocatPath());
                                new MediaMetadataRetriever().setDataSource(cloudInfo.getFileLocatPath());
                            } catch (Exception e) {
                                //本地文件无法读取，删除
                                new File(cloudInfo.getFileLocatPath()).delete();
                            }
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The row that just finished downloading is opened. In live view it goes to the
                // callback; otherwise a player is started with the same class choice as
                // onItemClick(int). Either break ends the outer loop, so rows after the match are
                // not paired on this pass.
                if (info != null && cloudInfo.getFileName().equals(info.getFileName())) {
                    if (viewModel.isFromLiveView) {
                        LiveCloudVideoCallBackInterface_Manager.getInstance().OnLiveCloudVideoFileCallback(cloudInfo);
                        break;
                    }
                    ActivityManager.isFinishMainActivity = false;
                    Intent intent = new Intent();
                    if (viewModel.device != null && viewModel.device.deviceInfo.split_view == 1) {
                        intent.setClass(getActivity(), SplitMp4PlayActivity.class);
                    } else if (viewModel.device != null && DeviceUtil.is2CameraSendSor(viewModel.device.deviceInfo)) {
                        intent.setClass(getActivity(), MyMp4PlayActivity.class);
                    } else {
                        intent.setClass(getActivity(), Mp4PlayActivity.class);
                    }
                    LogUtils.dTag("guo..", "mDevUID=" + viewModel.mDevUID);
                    UbiaApplication.CloudFileList.clear();
                    UbiaApplication.CloudFileList.addAll(viewModel.cloudFileList);
                    intent.putExtra("position", fileIndex);
                    intent.putExtra("dev_uid", viewModel.mDevUID);
                    intent.putExtra("path", cloudInfo.getFileLocatPath());
                    intent.putExtra("fileDate", cast0Time(TimeUtils.date2Millis(cloudInfo.getRecordTime())));
                    intent.putExtra("page", viewModel.page);
                    // A rejected double click returns here, which skips the adapter refresh and
                    // progress hide at the end.
                    if (UbiaUtil.isDoubleClick())
                        return;
                    startActivity(intent);
                    handler.sendEmptyMessage(0);
                    break;
                }
            }
        }
        // Pushes the paired list into the adapter and hides the progress bar.
        viewModel.mCloudVideoAdapter.setData(viewModel.cloudFileList);
        handler.sendEmptyMessage(0);
    }

    public CloudVideoAdapter getAdapter() {
        return viewModel.mCloudVideoAdapter;
    }

    public TextView getClendarTitle() {
        return calendarTitle;
    }

    //查询设备服务状态，然后按日期加载云录像
    private void getDeviceService(boolean isVrAction) {
        Observable.create(new ObservableOnSubscribe<ResultBase<DeviceServiceNewJsonBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ResultBase<DeviceServiceNewJsonBean>> emitter) throws Exception {
                Map<String, Object> map = new LinkedHashMap<>();
                List<String> s = new ArrayList<>();
                s.add(viewModel.mDevUID);
                map.put("uids", s);
                handler.sendEmptyMessage(1);
                ResultBase<DeviceServiceNewJsonBean> resultBase = NewApiHttpClient.getInstance().getDevcieServiceList(map);
                if (resultBase != null) {
                    if (resultBase.getCode() == 0) {
                        emitter.onNext(resultBase);
                    } else if (resultBase.getCode() == 10004) {
                        DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                    }
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<ResultBase<DeviceServiceNewJsonBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ResultBase<DeviceServiceNewJsonBean> dataResultBase) {
                try {
                    // birdService becomes 1 when the first item has bird detection with a
                    // non-empty start value, and 0 otherwise. onItemClick(int) uses it to let the
                    // first three rows play.
                    if (dataResultBase.getData().getItems().get(0).getServices().getBirdDetection() != null && !StringUtils.isEmpty(dataResultBase.getData().getItems().get(0).getServices().getBirdDetection().getService_start())) {
                        viewModel.device.deviceInfo.birdService = 1;
                    } else {
                        viewModel.device.deviceInfo.birdService = 0;
                    }
                    isHasTrial = dataResultBase.getData().getItems().get(0).isHas_trial();

                    if (isVrAction == false) {
                        Log.d("guo..Date aliHandler", "fileDate=" + viewModel.fileDate);
                        // fileDate in milliseconds is divided by 1000 for chooseDate; without it,
                        // the day starts at getTodayStartTime. An empty items list throws into the
                        // catch below, and then no day is loaded.
                        if (viewModel.fileDate != 0) {
                            viewModel.chooseDate((int) (viewModel.fileDate / 1000));
                        } else {
                            viewModel.chooseDate(viewModel.getTodayStartTime());
                        }
                    } else {
                        if (viewModel.fileDate != 0) {
                            viewModel.chooseDate((int) (viewModel.fileDate / 1000));
                        } else {
                            viewModel.chooseDate(viewModel.getTodayStartTime());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
