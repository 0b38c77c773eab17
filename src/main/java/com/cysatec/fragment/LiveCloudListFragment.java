/*
 * Shows one day of cloud-stored recordings for one device, and lets the user page through them,
 * change the day, select, delete, download and play them. The device is either passed in the
 * arguments or picked from a bubble list of stored devices. A load runs from getDeviceCloud or
 * initFileList through chooseDate into getCloudSaveList. That request's reply is parsed on a
 * worker thread, and the parsed FileInfo items are appended to cloudFileList on the main thread
 * through aliHandler. aliHandler then matches those items against files already in a local
 * download folder and gives the shared list to CloudVideoAdapter, while the second handler, which
 * the adapter also receives, switches the empty, no-service and no-permission panels and the
 * progress bar. The shown day is kept as currTime in seconds and currCelTime in milliseconds, and
 * every day change moves both before chooseDate runs.
 */
package com.cysatec.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LiveView;
import cn.sylato.activity.LiveViewNew;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.Mp4PlayActivity;
import cn.sylato.activity.SplitMp4PlayActivity;
import cn.sylato.activity.my.cloudservice.DeviceServiceListActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.FileInfo;
import cn.sylato.bean.json.CalendarJsonBean;
import cn.sylato.bean.json.CloudSaveListJsonBean;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.interfaceManager.CloudLoadCallbackInterface_Manager;
import cn.sylato.oss.OssService;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.CloudVideoAdapter;
import cn.sylato.widget.DeviceSelAdapter;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.DownloadCallbackInterface_Manager;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.interfaceManager.LiveCloudVideoCallBackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.othershe.calendarview.bean.DateBean;
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoItem;
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoRequest;
import com.xujiaji.happybubble.BubbleDialog;

import easily.tech.guideview.lib.GuideViewBundle;
import easily.tech.guideview.lib.GuideViewFragment;
import easily.tech.guideview.lib.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as the click, selection and swipe listener for its own views and for CloudVideoAdapter:
 * onSelect refreshes the bottom counters and onDel opens the single-file delete confirmation.
 */
public class LiveCloudListFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        CloudVideoAdapter.onSelectListener,
        CloudVideoAdapter.onSwipeListener, Serializable {
    /**
     * Public so the host can reach it; initView makes it visible only for a single-device list
     * that is created in landscape orientation.
     */
    public ImageView fileHiddenBtn;
    private ImageView back_image;
    private ImageView lastDayBtn;
    private ImageView nextDaybtn;
    private ListView video_list;
    private TextView video_tip_txt;
    private TextView titleTv;
    /**
     * UID of the device whose list is shown. A null value selects the all-devices layout in
     * initView, and getDeviceCloud or chooseDate then fill it with the first managed device.
     */
    public String mDevUID;
    /**
     * Date shown in the title, in year-month-day order split on "-". getStartTime measures a jump
     * from it, so it must still hold the old date while getStartTime runs.
     */
    private String dateStr;
    /**
     * mYear, mMonth and mDay come from dateStr in getTodayStartTime or from the calendar dialog;
     * mYear and mMonth choose the month whose marked days getCalendarFlag requests.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private DateBean dateBean;
    private DeviceInfo deviceInfo = null;
    /**
     * Assigned only when getDeviceService finds an entry whose uid matches, and then handed to
     * PayServiceActivity under the key "slist".
     */
    private DeviceServiceJsonBean.Data.SList sList; //当前的设备服务信息
    private BubbleDialog deviceDialog;
    /**
     * Days to highlight in the calendar, rebuilt from scratch on every successful getCalendarFlag
     * reply.
     */
    List<Calendar> schemes;
    /**
     * Milliseconds for the device's current date, set only in getTodayStartTime and passed to the
     * calendar dialog; unlike currCelTime it does not move with the previous-day and next-day
     * buttons.
     */
    private long CelTime;
    private long currCelTime; //当前选择时间时的CelTime,切换前后天时需要
    /**
     * Seconds since the epoch of the shown day's start in device time, kept in step with
     * currCelTime, which holds the same instant times 1000.
     */
    private int currTime; //当前选择时间时的Time，切换前后天时需要
    public LinearLayout leftLL;
    public LinearLayout centerLL;
    private TextView leftTv;
    private TextView selectAllTv;
    private TextView deleteTv;
    private TextView downloadTv;
    private RelativeLayout bottomRl;
    public LinearLayout noServiceLL;
    private TextView calendarTitle;
    private ImageView right_image;
    private TextView openServiceTv;
    private View rootView;
    private DialogUtil dialogUtil;
    /**
     * endTime and startTime hold the window of the last getCloudSaveList call, so the scroll
     * listener can request the next page of the same day.
     */
    private int endTime;
    private int startTime;
    /**
     * onClick ignores any click that comes less than 500 ms after the last accepted one.
     */
    private long lastClickTime; //上次点击时间
    private Device device;
    /**
     * Set when the arguments carry a uid. Taps then hand files to the live-view callback instead
     * of opening a player, getDeviceService finishes the host, and the adapter is built in its
     * other mode.
     */
    private boolean isFromLiveView;
    public CloudVideoAdapter mCloudVideoAdapter;
    /**
     * Backs the adapter and is also published as UbiaApplication.CloudFileList for the player
     * screens. Adapter selections store positions in this list, so clearing it or removing from it
     * changes what those positions mean.
     */
    private List<FileInfo> cloudFileList = new ArrayList<>();
    /**
     * Entries found in the local download folder; assemblyData matches them by file name against
     * cloudFileList.
     */
    private List<FileInfo> locatFileList = new ArrayList<>();
    /**
     * Set false when a folder scan starts and true when it ends; assemblyData skips the local
     * merge while it is false.
     */
    private boolean isGetLocatViedoSuccess = false;
    private final Object mWaitObjectForGetFile = new Object();
    /**
     * Passed to the player screens as the "position" extra.
     */
    private int fileIndex;//点击了视频文件的位置
    /**
     * Read in aliHandler to load stored thumbnails for items whose cp is 2.
     */
    private DeviceDB deviceDB = new DeviceDB(getActivity());
    private LiveView liveViewActivity;
    private LiveViewNew liveViewNewActivity;
    /**
     * Shared by all requests here; aliHandler message 1000 cancels this client's pending requests
     * for the activity before a reload.
     */
    private NewApiHttpClient httpClient = new NewApiHttpClient();
    private String TAG = "dev..CloudList";
    /**
     * Page number sent with the list request. It starts at 1, chooseDate and refreshList reset it,
     * and the scroll listener increments it.
     */
    private int page = 1;
    /**
     * Size of cloudFileList after the last merge; the scroll listener compares it with lastItem to
     * detect the end of the list.
     */
    private int listCount = 0;
    private int allCount; //分页需要使用,记录所有条目
    /**
     * True from the start of a list request until a non-empty reply is shown, the request fails,
     * or 4 s pass after a pull; while true, scrolling does not fetch more pages.
     */
    private boolean isRefreshing = false;
    /**
     * Device UID array of the last list request, reused when the next page is fetched.
     */
    private String[] uids;
    public boolean isSwipeEnable = true;
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private Dialog showComfirmDialog3; //删除菜单点击删除
    private Dialog showComfirmDialog4; //单条删除

    /**
     * Created in initView. aliHandler dismisses it at the start of every message it handles.
     */
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar mProgressBar; //显示正在加载
    /**
     * Main-thread handler for list results, download results and reloads. Every message first
     * closes the progress dialog and stops the pull-to-refresh spinner, whatever its code, and the
     * whole switch is wrapped so that one failing case only logs.
     */
    private Handler aliHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            swipeRefreshLayout.setRefreshing(false);
            try {
                switch (msg.what) {
                    case 4://下载视频失败
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),
                                getString(R.string.cloud_video_error_tip),
                                Toast.LENGTH_SHORT).show();

                        break;
                    // A finished download triggers a new scan of the local folder, and the
                    // downloaded item is passed on so that assemblyData can open it once the merge
                    // is done.
                    case 256: //下载成功，重新加载本地视频
                        LogUtils.dTag("dev..Oss", "DOWNLOADVIDEOLISTSUCCESS:");

                        mProgressBar.setVisibility(View.GONE);
                        getAllLocatVideos(true, (FileInfo) msg.obj);
                        break;
                    case 5: { //图片下载成功
                        FileInfo info = (FileInfo) msg.obj;
                        // Items whose cp is 2 take their thumbnail from the snapshot saved in the
                        // local database under the cloud path. Other items go through initVideoImg
                        // with the image carried in the message.
                        if (info.getCp() == 2) {
                            LogUtils.dTag(UbiaApplication.LOG_TAG, "initVideoImg=" + info.getFileLocatTempPath());
                            info.setThumbnailImg(BitmapUtil.byteToBitmap(deviceDB.getSnapShot(info.getFileCloudPath())));
                            mCloudVideoAdapter.notifyDataSetChanged();
                        } else
                            initVideoImg((FileInfo) msg.obj);
                    }
                    break;
                    case 2: //获取列表失败
                        video_tip_txt.setText(getString(R.string.cloud_video_error_tip));
                        video_tip_txt.setVisibility(View.VISIBLE);
                        video_list.setVisibility(View.GONE);
                        break;
                    case 1: //获取列表成功
                        try {
                            rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                            // A non-empty list sends 1001 without an object, so assemblyData only
                            // merges local copies and opens no player.
                            if (cloudFileList.size() > 0) {
                                rootView.findViewById(R.id.video_empty_ll).setVisibility(View.GONE);
                                video_list.setVisibility(View.VISIBLE);
                                aliHandler.sendEmptyMessage(1001);
                                isRefreshing = false;
                            } else {
                                //列表为空，提示无录像文件
                                rootView.findViewById(R.id.video_empty_ll).setVisibility(View.VISIBLE);

                                video_tip_txt.setText(getString(R.string.cloud_video_empty));
                                video_list.setVisibility(View.GONE);
                            }

                            // A device with no_cloud equal to 1 overrides the panels chosen above
                            // and always shows the not-supported text.
                            if (device.deviceInfo.no_cloud == 1) {
                                rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                                rootView.findViewById(R.id.video_empty_ll).setVisibility(View.VISIBLE);
                                video_list.setVisibility(View.GONE);
                                video_tip_txt.setText(R.string.no_support_cloudvideo_by_law);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1000: //刷新列表
                        try {
                            // Cancelling first stops a reply from an older request from being
                            // appended on top of the new day's load.
                            httpClient.client.cancelRequests(getActivity(), true);
                            // Reloads the window that starts at the device's current date.
                            chooseDate(getTodayStartTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 8: //退出编辑模式
                        // Clears only the adapter's editing flag; the bottom bar and tab bar are
                        // left as they are, unlike setEditMode.
                        mCloudVideoAdapter.isEditing = false;
                        mCloudVideoAdapter.notifyDataSetChanged();
                        break;
                    case 1001: //合并云端与本地文件
                        assemblyData((FileInfo) msg.obj);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

    });
    /**
     * UI-state handler for panels, the progress bar and editing events. initFileList hands it to
     * CloudVideoAdapter, which is where messages 5, 6 and 7 can come from besides this class.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Each message's data bundle is read, and bb is null when no "data" array was
            // attached. Only case 961 reads bb, so that message must carry at least 49 bytes under
            // "data".
            Bundle b = msg.getData();
            byte bb[] = b.getByteArray("data");

            switch (msg.what) {
                case 0: //隐藏进度条
                    mProgressBar.setVisibility(View.GONE);
                    break;
                case 1: //显示进度条
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case 2://未开通服务
                    LogUtils.dTag("dev..Oss", "未开通服务:");
                    try {
                        // no_cloud takes precedence. The no-service panel is shown only when the
                        // list is empty, so items already loaded stay visible.
                        if (device.deviceInfo.no_cloud == 1) {
                            rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                            video_list.setVisibility(View.GONE);
                            rootView.findViewById(R.id.video_empty_ll).setVisibility(View.VISIBLE);
                            video_tip_txt.setText(R.string.no_support_cloudvideo_by_law);
                        } else if (cloudFileList.size() == 0) {
                            rootView.findViewById(R.id.video_empty_ll).setVisibility(View.GONE);
                            rootView.findViewById(R.id.no_service_ll).setVisibility(View.VISIBLE);
                            video_list.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                //有服务
                case 3:
                    try {
                        rootView.findViewById(R.id.video_empty_ll).setVisibility(View.GONE);
                        rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                        video_list.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 4:///没有权限
                    LogUtils.dTag("dev..Oss", "没有权限:");
                    try {
                        video_tip_txt.setText(getString(R.string.cloud_video_permission_tip));
                        rootView.findViewById(R.id.no_service_ll).setVisibility(View.GONE);
                        rootView.findViewById(R.id.video_empty_ll).setVisibility(View.VISIBLE);
                        video_list.setVisibility(View.GONE);
                    } catch (IllegalStateException e){
                        e.printStackTrace();
                    }
                    break;
                case 5://update delete tv
                    // After the adapter reports a change, the counters are refreshed and edit mode
                    // is left if it is still on; a MainActivity host also has its photoFragment
                    // reload.
                    updateDeleteTv(mCloudVideoAdapter.deletemImageInfos.size());
                    if (mCloudVideoAdapter.isEditing) {
                        setEditMode();
                    }
                    if(getActivity() instanceof MainActivity) {
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null && activity.photoFragment != null) {
                            activity.photoFragment.loadPhoto();
                        }
                    }

                    break;
                case 6: //update delete tv
                    // Outside edit mode any remaining selection is dropped, so the next edit
                    // session starts empty.
                    updateDeleteTv(mCloudVideoAdapter.deletemImageInfos.size());
                    if(!mCloudVideoAdapter.isEditing){
                        mCloudVideoAdapter.deletemImageInfos.clear();
                    }
                    break;
                case 7://禁用列表项滑动
                    setSwipeEnable(false);
                    break;
                case 961:
                    if ((char) bb[0x30] == '~') { //第48字节为'~'时重新加载列表
                        // Rebuilds the adapter and reloads the list through initFileList.
                        initOss();
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * nowTime and lastTime hold the tap debounce of onItemClick(int), which drops a tap that comes
     * less than 1000 ms after the last accepted one.
     */
    private long nowTime = 0; //更新时间
    private long lastTime = 0; //上次更新时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same root view is returned on every call. It is first detached from its previous
        // parent, because a View can have only one parent, and initView runs only on the first
        // inflation, so the list and its state survive view re-creation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.cloud_save_video_list, null);

            LogUtils.dTag("dev..oss", "cloudListFragment ..onCreateView.");
            initView();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        LogUtils.dTag("dev..oss", "cloudListFragment ..onResume.");
        // The global flag is set before the pay screen opens and after a single delete, so the
        // list is loaded fresh when the user returns.
        if (UbiaApplication.isGetCloudList) {
            UbiaApplication.isGetCloudList = false;
            getDeviceCloud();
        } else {
            // Otherwise loaded items are only redrawn, and a load starts only when the list is
            // still empty.
            if (cloudFileList.size() > 0) {
                mCloudVideoAdapter.notifyDataSetChanged();
            } else {
                getDeviceCloud();
            }

            if (mDevUID != null) {
                Device d = MainCameraFragment.getExistDevice(mDevUID);
                if (d != null) {
                    setTitle(d.deviceInfo.nickName);
                }
            }
        }

        if (getActivity() != null) {
            // The exact host class is compared, so only LiveView or LiveViewNew themselves are
            // registered as the IO control callback on resume.
            if (getActivity().getClass().equals(LiveView.class)) {
                liveViewActivity = (LiveView) getActivity();
                IOCtrlCallbackInterface_Manager.getInstance().setCallback(liveViewActivity);
            } else if (getActivity().getClass().equals(LiveViewNew.class)) {
                liveViewNewActivity = (LiveViewNew) getActivity();
                IOCtrlCallbackInterface_Manager.getInstance().setCallback(liveViewNewActivity);

            }
        }


        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtils.dTag("dev..oss", "cloudListFragment ..onActivityCreated.");

        super.onActivityCreated(savedInstanceState);
    }


    public void setTitle(final String title) {
        try {
            // setTitle is also called from worker threads, so the change is posted to the UI
            // thread. If the fragment has no activity, the resulting exception is caught and the
            // title is left unchanged.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitle(title, rootView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDeviceCloud() {
        // Resolves the target device on a new thread and then hands off to initFileList, which
        // posts its own work to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.dTag("dev..oss", "cloudListFragment ..mDevUID." + mDevUID);

                    if (mDevUID != null) {
                        device = MainCameraFragment.getExistDevice(mDevUID);

                        if (device != null) {
                            // A device without playback permission gets the no-permission panel
                            // (4), and no list is loaded for it.
                            boolean isPermission = PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback);
                            if (!isPermission) {
                                handler.sendEmptyMessage(4);
                            } else {
                                deviceInfo = device.deviceInfo;

                                initFileList();
                            }
                        }
                    } else {
                        // With no UID given, the first managed device becomes the target and
                        // swiping on list items is turned off through message 7.
                        if (DeviceManagerment.getDeviceList().size() > 0) {
                            device = DeviceManagerment.getDeviceList().get(0);
                            if (device != null) {
                                mDevUID = device.getUid();
                                deviceInfo = device.deviceInfo;
                            }

                            handler.sendEmptyMessage(7);
                        } else {
                            // With no devices at all only a generic title is set. initFileList
                            // still builds an empty adapter, but it requests no list because
                            // device is null.
                            setTitle(getString(R.string.cloud));
                        }

                        initFileList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Even when the lookup throws, the list UI is still built.
                    initFileList();
                }
            }
        }).start();

    }

    public void notifyDataSetChanged() {
        if (mCloudVideoAdapter != null) {
            mCloudVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the account's service entry for uid and opens the pay screen with it. The wait
     * dialog opened in onStart is closed on both success and failure.
     */
    private void getDeviceService(final String uid) {
        DeviceListJsonBean param = new DeviceListJsonBean();
        param.setToken(getHelper().getConfig("TOKEN"));

        httpClient.getDevcieServiceList(getActivity(), param, new JsonHttpResponseHandler() {

            // 开始执行前
            @Override
            public void onStart() {
                showWaitDialog(getActivity());
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("dev..", "getDeviceService response:" + response.toString());
                int code = response.optInt("code");
                dismissWaitDialog(getActivity());
                // Any non-zero code is handled as an expired login and opens the login timeout
                // dialog.
                if (code == 0) {
                    DeviceServiceJsonBean rb = new Gson().fromJson(response.toString(), DeviceServiceJsonBean.class);
                    if (rb.getMsg().equals("success")) {
                        List<DeviceServiceJsonBean.Data.SList> list = rb.getData().getList();
                        if (list != null) {
                            final Intent intent = new Intent();
                            final Bundle bundle = new Bundle();

                            boolean isFound = false;
                            for (DeviceServiceJsonBean.Data.SList item : list) {

                                // Stops at the first entry whose uid matches; when nothing
                                // matches, the method returns without opening anything.
                                if (item.getUid().equals(uid)) { //更新当前的设备服务信息
                                    sList = item;
                                    LogUtils.dTag("dev..getDeviceService", "deviceService=" + sList);
                                    isFound = true;
                                    break;
                                }
                            }

                            //没有该设备的服务信息则不处理
                            if (!isFound) return;

                            if (sList != null) {
                                bundle.putSerializable("slist", sList);
                            } else {
                                if (device != null) {
                                    bundle.putSerializable("name", device.deviceInfo.nickName);
                                    bundle.putSerializable("uid", device.deviceInfo.UID);
                                }
                            }

                            if (getActivity() != null) {
                                // Set before the double-click check, so even a dropped launch
                                // still forces a reload on the next onResume.
                                UbiaApplication.isGetCloudList = true;
                                intent.putExtras(bundle);
                                intent.setClass(getActivity(), PayServiceActivity.class);

                                if (UbiaUtil.isDoubleClick()) return;

                                startActivity(intent);
                            }

                            // When hosted for a single device, the host is closed once the pay
                            // screen has been started.
                            if (isFromLiveView) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }

                        }

                    }
                } else {
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }
            }


            @Override
            public void onFailure(final Throwable arg0, JSONObject response) {
                dismissWaitDialog(getActivity());
            }
        });
    }

    private void initBubbleDialog() {
        // Builds a new device picker on each call, from the devices stored in the local database,
        // anchored under the title view.
        TextView selectTv = rootView.findViewById(R.id.title);
        View np_content_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_device_sel, null);
        ListView lv = np_content_view.findViewById(R.id.device_sel_lv);
        final DeviceSelAdapter adapter = new DeviceSelAdapter(getActivity());
        lv.setAdapter(adapter);
        final List<Device> list = new ArrayList<>();
        list.addAll(new DeviceDB(getActivity()).getDeviceFormDatabase());
        adapter.setData(list);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Edit mode is left before switching, so selected positions do not carry over to
                // another device's list.
                if (mCloudVideoAdapter.isEditing) {
                    setEditMode();
                }

                // Dropping the calendar dialog makes the next date pick build a new one for the
                // new device.
                dialogUtil.calendarDialog = null;
                handler.sendEmptyMessage(0);

                mDevUID = list.get(position).deviceInfo.UID;
                device = MainCameraFragment.getExistDevice(mDevUID);
                setTitle(list.get(position).deviceInfo.nickName);
                if (device != null) {
                    // With playback permission the new device's list for its current date is
                    // loaded; otherwise the no-permission panel is shown.
                    if (PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback))
                        chooseDate(getTodayStartTime());
                    else {
                        handler.sendEmptyMessage(4); //没有回放权限
                    }
                }

                deviceDialog.dismiss();

            }
        });

        deviceDialog = new BubbleDialog(getActivity())
                .addContentView(np_content_view)
                .setClickedView(selectTv)
                .setTransParentBackground()
                .setOffsetY(-30)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .calBar(true);

        deviceDialog.show();
    }

    private void setEditMode(){

        // Toggles edit mode only when the host is MainActivity, whose tab bar it hides or shows,
        // and only when the list is non-empty; in every other case it just redraws.
        if(getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity)getActivity();

        if (cloudFileList.size() > 0) {
            // Leaving edit mode turns pull-to-refresh back on and clears the selection and the
            // download flag.
            if (mCloudVideoAdapter.isEditing) {
                swipeRefreshLayout.setEnabled(true);
                leftTv.setText(R.string.select);

                bottomRl.setVisibility(View.GONE);
                mCloudVideoAdapter.isEditing = false;
                mCloudVideoAdapter.isDownloading = false;
                mCloudVideoAdapter.deletemImageInfos.clear();
                updateDeleteTv(mCloudVideoAdapter.deletemImageInfos.size());
                activity.mTabBar.setVisibility(View.VISIBLE);
            } else {
                // Entering edit mode turns off pull-to-refresh so a pull cannot clear the list
                // while items are being selected.
                swipeRefreshLayout.setEnabled(false);
                leftTv.setText(R.string.cancel);
                mCloudVideoAdapter.isEditing = true;
                mCloudVideoAdapter.notifyDataSetChanged();

                bottomRl.setVisibility(View.VISIBLE);
                activity.mTabBar.setVisibility(View.GONE);
                mCloudVideoAdapter.isAllSelect = false;
                selectAllTv.setText(R.string.select_all);
            }
        }

            mCloudVideoAdapter.notifyDataSetChanged();
        }
    }

    private void selectAll() {

        //判断mCloudVideoAdapter.isAllSelect
        mCloudVideoAdapter.deletemImageInfos.clear();
        // Acts as a toggle. Selection stores positions in cloudFileList, and only items whose
        // getCloud() is 1 are taken; for example, with five items where items 1 and 3 return 0,
        // positions 0, 2 and 4 are selected and the counter shows 3.
        if (mCloudVideoAdapter.isAllSelect) {
            mCloudVideoAdapter.isAllSelect = false;
            selectAllTv.setText(R.string.select_all);
        } else {
            for (int i = 0; i < cloudFileList.size(); i++) {
                if (cloudFileList.get(i).getCloud() == 1) { //只选择云存储的
                    mCloudVideoAdapter.deletemImageInfos.add(i);
                }
            }
            selectAllTv.setText(R.string.select_inverse);
            mCloudVideoAdapter.isAllSelect = true;
        }

        updateDeleteTv(mCloudVideoAdapter.deletemImageInfos.size());
        mCloudVideoAdapter.notifyDataSetChanged();
    }

    private void initView() {

        // A "uid" argument selects single-device mode. If getLocalDevice returns null, the
        // exception on device.deviceInfo is caught, and deviceInfo stays null and isFromLiveView
        // stays false.
        Bundle bundle = getArguments();
        try {
            if (bundle != null) {
                mDevUID = bundle.getString("uid");
                device = new DeviceDB(getActivity()).getLocalDevice(mDevUID);
                deviceInfo = device.deviceInfo;
                isFromLiveView = true;
            } else {
                DeviceDB deviceDB = new DeviceDB(getActivity());

                // Without arguments the first device stored in the database is used as the initial
                // device.
                if (deviceDB.getDeviceFormDatabase().size() > 0) {
                    device = deviceDB.getDeviceFormDatabase().get(0);
                    if (device != null) {
                        deviceInfo = this.device.deviceInfo;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialogUtil = new DialogUtil();
        lastDayBtn = rootView.findViewById(R.id.last_day);
        lastDayBtn.setOnClickListener(this);
        nextDaybtn = rootView.findViewById(R.id.next_day);
        nextDaybtn.setOnClickListener(this);
        fileHiddenBtn = rootView.findViewById(R.id.file_hidden);

        // Spinner dialog carrying the delete-wait text; aliHandler closes it on its next message.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.delete_file_wait));


        titleTv = rootView.findViewById(R.id.title);
        titleTv.setText(R.string.cloud_all);
        rootView.findViewById(R.id.title_img).setVisibility(View.VISIBLE );
        back_image = rootView.findViewById(R.id.back);
        back_image.setVisibility(View.GONE);
        leftTv = rootView.findViewById(R.id.left_tv);
        leftTv.setText(R.string.select);
        leftTv.setVisibility(View.VISIBLE);
        selectAllTv = rootView.findViewById(R.id.select_all_tv);
        deleteTv = rootView.findViewById(R.id.delete_tv);
        downloadTv = rootView.findViewById(R.id.download_tv);
        leftLL = rootView.findViewById(R.id.left_ll);
        bottomRl = rootView.findViewById(R.id.bottom_rl);
        noServiceLL = rootView.findViewById(R.id.no_service_ll);
        noServiceLL.setOnClickListener(this);
        right_image = rootView.findViewById(R.id.right_image);
        right_image.setBackgroundResource(R.mipmap.cloud_date);
        right_image.setVisibility(View.VISIBLE);
        calendarTitle = rootView.findViewById(R.id.event_date);
        openServiceTv = rootView.findViewById(R.id.open_service_tv);
        openServiceTv.setOnClickListener(this);
        video_tip_txt = (TextView) rootView.findViewById(R.id.video_tip_txt);
        video_list = (ListView) rootView.findViewById(R.id.video_list);
        centerLL = rootView.findViewById(R.id.center_ll);
        mProgressBar = rootView.findViewById(R.id.MyprogressBar);

        LogUtils.dTag("dev..oss", "mDevUID .." + mDevUID);
        //云存储总列表
        if (mDevUID == null) {
            // All-devices layout: the title bar with the device picker, edit, select-all, delete,
            // download and calendar buttons is wired only here. In the single-device layout only
            // the date bar, the day buttons and the service controls react.
            setTitle(getString(R.string.cloud_all));
            rootView.findViewById(R.id.top_title).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.event_date_rl).setVisibility(View.GONE);

            right_image.setOnClickListener(this);
            leftTv.setOnClickListener(this);
            leftLL.setOnClickListener(this);
            centerLL.setOnClickListener(this);
            titleTv.setOnClickListener(this);
            selectAllTv.setOnClickListener(this);
            deleteTv.setOnClickListener(this);
            downloadTv.setOnClickListener(this);
        } else {
            rootView.findViewById(R.id.event_date_rl).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.top_title).setVisibility(View.GONE);

            calendarTitle.setOnClickListener(this);
            if (device != null) {
                // The date text is seeded from the device's time offset before any list has
                // loaded.
                dateStr = DateUtil.formatToEventDateStyle(device.deviceInfo.timeDiff);
                calendarTitle.setText(dateStr);
            }
            // The orientation is checked once at creation; a later rotation does not change the
            // button in this code.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fileHiddenBtn.setVisibility(View.VISIBLE);
            }
        }

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // A pull reloads the current date. Four seconds later the spinner and isRefreshing are
        // reset even if the reply has not arrived yet.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
                //4秒后重置刷新状态
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshing = false;

                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);
                    }
                }, 4000);


            }
        });

    }

    private void refreshList() {
        // Paging restarts at page 1. When device or its info is missing, nothing is reloaded.
        page = 1;

        if (device != null && device.deviceInfo != null) {
            chooseDate(getTodayStartTime());
            dialogUtil.calendarDialog = null;

        }

    }

    public void setSwipeEnable(boolean enable) {
        if (mCloudVideoAdapter != null) {
            mCloudVideoAdapter.isSwipeEnable = enable;
            mCloudVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        long delayTime = System.currentTimeMillis();
        // Example: clicks at 0, 400 and 800 ms. The second is dropped, and because lastClickTime
        // moves only on accepted clicks, the third is 800 ms after the first and is handled.
        if ((delayTime - lastClickTime) < 500) {
            return;
        } else {
            lastClickTime = delayTime;
        }
        int id = v.getId();

        if (id == R.id.left_tv || id == R.id.left_ll) {
            setEditMode();
        } else if (id == R.id.left2_ll || id == R.id.back2) {
            getActivity().finish();
        } else if (id == R.id.title || id == R.id.center_ll ) {
            // The device picker, select-all, delete and calendar are refused while the adapter is
            // downloading.
            if (mCloudVideoAdapter != null) {
                if (mCloudVideoAdapter.isDownloading) {

                    getHelper().showMessage(R.string.download_ing_tip);
                } else {
                    initBubbleDialog();
                }
            }
        } else if (id == R.id.select_all_tv) {
            if (mCloudVideoAdapter.isDownloading) {
                getHelper().showMessage(R.string.download_ing_tip);
            } else {
                selectAll();
            }
        } else if (id == R.id.delete_tv) {
            if (mCloudVideoAdapter.isDownloading) {
                getHelper().showMessage(R.string.download_ing_tip);
            } else {
                if (mCloudVideoAdapter.deletemImageInfos.size() > 0) {
                    showDeleteDialog();
                }
            }
        } else if (id == R.id.download_tv) {

            // isCloud is written by the last list reply in getCloudSaveList. The value 2 opens the
            // renew dialog instead of downloading.
            if (device.deviceInfo.isCloud == 2) //过期
            {
                showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null,
                        getString(R.string.cloud_delete_renew),
                        getString(R.string.cloud_delete_expired),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (device != null) {
                                    getDeviceService(device.getUid());
                                    setEditMode();
                                }


                                showComfirmDialog2.dismiss();
                            }
                        });

            } else {
                //判断有无存储权限
                if (requestPermission(BaseActivity.CODE_FOR_WRITE_PERMISSION)) {
                    // The adapter downloads its own selection, and only when something is selected
                    // and no download is running.
                    if (mCloudVideoAdapter.deletemImageInfos.size() > 0 && !mCloudVideoAdapter.isDownloading) {
                        getHelper().showMessage(R.string.download_start);
                        mCloudVideoAdapter.downloadFile();
                    }
                }
            }

        } else if ((id == R.id.event_date || id == R.id.right_image)) {

            if (mCloudVideoAdapter != null) {
                if (mCloudVideoAdapter.isDownloading) {
                    getHelper().showMessage(R.string.download_ing_tip);
                } else {
                    showChooseDateDialog();
                }
            }

        }
        /**上一天*/

        else if (id == R.id.last_day) {
            LogUtils.dTag("dev..", "last_day response");

            boolean isPermission = PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback);

            if (isPermission) {
                // Moves back by 86,400 s and 86,400,000 ms together, with no lower limit, then
                // reloads that window.
                currTime -= 24 * 3600;
                currCelTime -= 24 * 3600 * 1000;
                dateStr = DateUtil.formatToEventDateStyle(currCelTime);
                calendarTitle.setText(dateStr);
                chooseDate(currTime);
            }
        }
        /**下一天*/
        else if (id == R.id.next_day) {
            LogUtils.dTag("dev..", "next_day response");
            boolean isPermission = PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback);

            if (isPermission) {
                // The test nextTime < 86,400 reduces to currTime < now, so moving forward is
                // allowed while the shown day's start is before the current moment. For example,
                // with currTime two days back nextTime is −86,400 and the step is taken; with
                // currTime an hour ahead nextTime is 90,000 and the click is ignored.
                long nextTime = currTime + 24 * 3600 - System.currentTimeMillis() / 1000;

                if (nextTime < 24 * 3600) {
                    currTime += 24 * 3600;
                    currCelTime += 24 * 3600 * 1000;
                    dateStr = DateUtil.formatToEventDateStyle(currCelTime);
                    calendarTitle.setText(dateStr);
                    chooseDate(currTime);
                }
            }

        } else if (id == R.id.no_service_ll || id == R.id.open_service_tv) {
            // With a device the service list is fetched for it. Without one, either a no-device
            // message is shown or the service list screen opens, depending on whether the manager
            // holds devices.
            if (device != null) {
                getDeviceService(device.getUid());
            } else { //没有添加设备
                if (DeviceManagerment.DeviceList.size() == 0) {
                    getHelper().showMessage(R.string.no_device);
                } else {
                    if (UbiaUtil.isDoubleClick()) return;
                    startActivity(new Intent(getActivity(), DeviceServiceListActivity.class));

                }
            }
        }

    }

    //计算从当前到要跳转的日期需要的开始时间
    private int getStartTime(String newYear, String newMonth, String newDay) {
        try {
            // Both dates are converted to seconds and their difference is added to currTime, with
            // the difference times 1000 added to currCelTime. For example, a date three days after
            // dateStr adds 259,200 s and 259,200,000 ms. On a parse failure currTime is returned
            // unchanged.
            long nowSolar = DateUtil.formatToCloudSaveDateStyleMs(dateStr.split("-")[0] + "-"
                    + dateStr.split("-")[1] + "-"
                    + dateStr.split("-")[2]);
            long nextSolar = DateUtil.formatToCloudSaveDateStyleMs(newYear + "-" + newMonth + "-" + newDay);
            long diffTime = nextSolar - nowSolar; //差值
            // Digits are converted to Arabic form only for the title text, after the arithmetic
            // above has used the plain digits.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                newYear = UbiaUtil.decimalToArabic(newYear);
                newMonth = UbiaUtil.decimalToArabic(newMonth);
                newDay = UbiaUtil.decimalToArabic(newDay);
            }
            calendarTitle.setText(newYear + "-" + newMonth + "-" + newDay);
            currTime += diffTime;
            currCelTime += diffTime * 1000;
            LogUtils.dTag("dev..", "diffTime=" + diffTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currTime;
    }

    private void showDeleteDialog() {
        // Confirms a batch delete of the current selection; deleteFile runs before the dialog
        // closes.
        showComfirmDialog3 = dialogUtil.showComfirmDialog(getActivity(),
                getString(R.string.delete_file_tip),
                getString(R.string.delete), null, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteFile();
                        showComfirmDialog3.dismiss();
                    }
                });
    }
    private void showDeleteDialog(final int pos) {
        showComfirmDialog4 = dialogUtil.showComfirmDialog(getActivity(),
                getString(R.string.delete_file_tip),
                getString(R.string.delete), null, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (device != null) {
                            // Only an owner (owner equal to 1) may delete; other users get the
                            // shared-file notice. With no device the dialog just closes.
                            if (device.deviceInfo.owner == 1) { //owner
                                deleteFile(pos);
                            } else {
                                getHelper().showMessage(R.string.delete_file_share_tip);
                            }
                        }
                        showComfirmDialog4.dismiss();
                    }
                });
    }


    /**
     * file delete
     */
    private void deleteFile() {
        try {
            DeviceDB db = new DeviceDB(getActivity());
            // Batch delete of the selected positions. Each file's owner status is looked up by
            // that file's own uid, while the request always names mDevUID as the device.
            int deleteSize = mCloudVideoAdapter.deletemImageInfos.size();
            String[] fileNames = new String[deleteSize];
            int sharePop = -1;

            // sharePop starts at −1 and stays there when every selected file is owned. Example:
            // [non-owner, owner] sets it to 1 at j 0 and back to 0 at j 1. A file that is not
            // owned keeps a null slot in fileNames.
            for (int j = 0; j < deleteSize; j++) {
                int position = mCloudVideoAdapter.deletemImageInfos.get(j);
                String uid = cloudFileList.get(position).getUid();
                Device device = db.getLocalDevice(uid);

                if (device.deviceInfo.owner == 1) { //主机
                    if (sharePop == 1) {
                        sharePop = 0;
                    }

                    fileNames[j] = cloudFileList.get(position).getUuid();
                } else { //从机
                    if (fileNames[0] == null) sharePop = 1;
                    else
                        sharePop = 0;
                }
            }

            // 1 aborts with the shared-file notice; 0 shows the same notice and still sends the
            // request.
            if (sharePop == 1) {
                dismissWaitDialog(getActivity());
                getHelper().showMessage(R.string.delete_file_share_tip);

                return;
            } else if (sharePop == 0) {
                getHelper().showMessage(R.string.delete_file_share_tip);

            }

            UbiaApiType_DeleteCloudVideoItem item = new UbiaApiType_DeleteCloudVideoItem();
            item.device_uid = mDevUID;
            item.uuid = Arrays.asList(fileNames);
            UbiaApiType_DeleteCloudVideoRequest paramVO = new UbiaApiType_DeleteCloudVideoRequest();
            paramVO.items = Arrays.asList(item);

            showWaitDialog(getActivity());
            // setEditMode runs only after the loop has read the selected positions, because it
            // clears the selection and leaves edit mode before the reply comes.
            setEditMode();
            // The request runs on an IO thread and its result is handled on the main thread; an
            // error only closes the wait dialog.
            ServerApiClient.getApiService().callDeleteCloudVideo(paramVO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissWaitDialog(getActivity());
                        if (response != null) {
                            LogUtils.dTag("dev..", "deleteCloud response:" + response);
                            if (response.getCode() != 0) {

                                getHelper().showMessage(response.getMsg());

                            } else {

                                // After a successful batch delete, the day in view (currTime) is
                                // reloaded from the server.
                                chooseDate(currTime);
                                // chooseDate has just cleared cloudFileList, so the adapter is
                                // shown the empty list until the reload refills it through
                                // aliHandler.
                                mCloudVideoAdapter.setData(cloudFileList);

                            }
                        }

                    }, error -> {
                        dismissWaitDialog(getActivity());

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * file delete
     */
    public void deleteFile(final int pos) {
        try {
            UbiaApiType_DeleteCloudVideoItem item = new UbiaApiType_DeleteCloudVideoItem();
            item.device_uid = mDevUID;
            // Deletes one item by uuid. pos must still point to the same item when the reply
            // arrives, because on success that position is removed locally without a refetch.
            item.uuid = Arrays.asList(cloudFileList.get(pos).getUuid());
            UbiaApiType_DeleteCloudVideoRequest paramVO = new UbiaApiType_DeleteCloudVideoRequest();
            paramVO.items = Arrays.asList(item);

            showWaitDialog(getActivity());
            ServerApiClient.getApiService().callDeleteCloudVideo(paramVO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissWaitDialog(getActivity());
                        if (response != null) {
                            LogUtils.dTag("dev..", "deleteCloud response:" + response);
                            if (response.getCode() != 0) {

                                getHelper().showMessage(response.getMsg());

                            } else {
                                cloudFileList.remove(pos);
                                mCloudVideoAdapter.setData(cloudFileList);
                                // Forces a full reload on the next onResume and reports state 8 at
                                // 100 to the download callback.
                                UbiaApplication.isGetCloudList = true;
                                DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(8, 100);
                            }

                        }

                    }, error -> {
                        dismissWaitDialog(getActivity());

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateDeleteTv(int size) {
        // Zero selected shows the plain labels in the first color. Otherwise the count is
        // appended, so three selected items give the delete label followed by "(3)", and the same
        // for download.
        if (size == 0) {
            deleteTv.setText(R.string.delete);
            deleteTv.setTextColor(getResources().getColor(R.color.file_bottom_1));
            selectAllTv.setTextColor(getResources().getColor(R.color.file_bottom_1));
            downloadTv.setText(R.string.download);
            downloadTv.setTextColor(getResources().getColor(R.color.file_bottom_1));

        } else {
            String text = getString(R.string.delete) + "(%s)";
            deleteTv.setText(String.format(text, String.valueOf(size)));
            deleteTv.setTextColor(getResources().getColor(R.color.file_bottom_2));
            selectAllTv.setTextColor(getResources().getColor(R.color.file_bottom_2));
            String text2 = getString(R.string.download) + "(%s)";
            downloadTv.setText(String.format(text2, String.valueOf(size)));
            downloadTv.setTextColor(getResources().getColor(R.color.file_bottom_2));

        }


    }

    @Override
    public void onSelect(int size) {
        updateDeleteTv(size);
    }




    private void initOss() {

        // Only forwards to initFileList.
        initFileList();
    }

    private void initFileList() {
        // Runs on the UI thread, and does nothing when there is no activity. Each call builds a
        // new adapter, so its edit and selection flags start over.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Two-camera devices hide the date bar and pin the empty and no-service panels
                    // near the top instead of centering them.
                    if (device != null && DeviceUtil.is2Camera(device.deviceInfo)) {
                        rootView.findViewById(R.id.event_date_rl).setVisibility(View.GONE);
                        LinearLayout videoEmpltyLL = rootView.findViewById(R.id.video_empty_ll);
                        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoEmpltyLL.getLayoutParams();
                        videoParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        videoParams.topMargin = (int) getResources().getDimension(R.dimen.x20);
                        videoEmpltyLL.setLayoutParams(videoParams);

                        LinearLayout noServiceLL = rootView.findViewById(R.id.no_service_ll);
                        RelativeLayout.LayoutParams noServiceParams = (RelativeLayout.LayoutParams) noServiceLL.getLayoutParams();
                        noServiceParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        noServiceParams.topMargin = (int) getResources().getDimension(R.dimen.x50);
                        noServiceLL.setLayoutParams(noServiceParams);
                    } else {
                        LinearLayout videoEmpltyLL = rootView.findViewById(R.id.video_empty_ll);
                        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoEmpltyLL.getLayoutParams();
                        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        videoEmpltyLL.setLayoutParams(videoParams);

                        LinearLayout noServiceLL = rootView.findViewById(R.id.no_service_ll);
                        RelativeLayout.LayoutParams noServiceParams = (RelativeLayout.LayoutParams) noServiceLL.getLayoutParams();
                        noServiceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        noServiceLL.setLayoutParams(noServiceParams);
                    }
                    handler.sendEmptyMessage(3); ///隐藏警告信息

                    // Single-device mode uses the adapter's other constructor and does not
                    // register onSelect, so the bottom counters are driven only in the all-devices
                    // layout.
                    if (isFromLiveView) {
                        mCloudVideoAdapter = new CloudVideoAdapter(getActivity(), true, handler);
                    } else {
                        mCloudVideoAdapter = new CloudVideoAdapter(getActivity(), LiveCloudListFragment.this, handler, false);
                        mCloudVideoAdapter.setOnSelectListener(LiveCloudListFragment.this);
                    }
                    mCloudVideoAdapter.setOnDelListener(LiveCloudListFragment.this);
                    video_list.setAdapter(mCloudVideoAdapter);
                    video_list.setOnItemClickListener(LiveCloudListFragment.this);


                    video_list.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                            if (!mCloudVideoAdapter.isDownloading) {
                                LogUtils.dTag(TAG, "onScrollStateChanged:" + lastItem + "." + listCount);
                                // Loads the next page when the last visible row reaches listCount
                                // while idle, more items exist than are held, and no request is
                                // running. Example: with allCount 45, pages bring 20, 40 and then
                                // 45 items, after which the test allCount > size fails and paging
                                // stops.
                                if (lastItem == listCount && scrollState == SCROLL_STATE_IDLE) {
                                    LogUtils.dTag(TAG, "onScrollStateChanged: 到底");
                                    if (cloudFileList.size() > 0) {
                                        if (allCount > cloudFileList.size()) {
                                            if (!isRefreshing) {
                                                page++;
                                                // Requests the same uids and day window again with
                                                // the next page number; chooseDate is not called, so
                                                // the new page is appended.
                                                getCloudSaveList(uids, startTime, endTime);
                                            }

                                        }
                                    }


                                }
                            }
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                             int totalItemCount) {
                            if (!mCloudVideoAdapter.isDownloading) {
                                // lastItem is left unchanged during a download, so scrolling then
                                // cannot trigger paging.
                                lastItem = firstVisibleItem + visibleItemCount;
                            }
                            // Fast scroll is shown only once the list has moved off its first row.
                            if (firstVisibleItem == 0) {
                                video_list.setFastScrollAlwaysVisible(false);
                                video_list.setFastScrollEnabled(false);
                            } else {
                                video_list.setFastScrollAlwaysVisible(true);
                                video_list.setFastScrollEnabled(true);
                            }
                        }
                    });

                    // Starts a background scan of the local folder without notifying. If the scan
                    // has not finished when the list arrives, assemblyData skips the local merge
                    // for that round.
                    getAllLocatVideos(false, null);

                    //刷新列表
                    if (device != null) {
                        // A reload is queued only when a device is known; getCloudSaveList removes
                        // the message again once its reply comes.
                        aliHandler.sendEmptyMessage(1000);
                    }
                }
            });
        }
    }

    /**
     * Index just past the last visible row, updated by onScroll.
     */
    private int lastItem;

    public int getTodayStartTime() {
        try {

            if (device != null) {
                // Returns the start, in epoch seconds, of the device's current date. Formatting
                // and parsing in UTC drops the milliseconds, so todaySeconds is a whole number of
                // seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置时区为UTC
                String str = sdf.format(new Date());
                Date date = sdf.parse(str);
                long todaySeconds = date.getTime() / 1000;
                String strTimedetail = str.split(" ")[1];
                String strDate = str.split(" ")[0];
                int hour = Integer.valueOf(strTimedetail.split(":")[0]) * 3600;
                int minute = Integer.valueOf(strTimedetail.split(":")[1]) * 60;
                int second = Integer.valueOf(strTimedetail.split(":")[2]);
                long iTime = 0;
                // Subtracting the parsed hours, minutes and seconds gives UTC midnight of today's
                // UTC date.
                int time = (int) (todaySeconds - hour - minute - second);
                int tomorrow = time + 24 * 3600;
                // iTime is the device's wall clock read as if it were UTC, using its offset plus
                // one hour when enableDST is 1.
                iTime = todaySeconds + device.deviceInfo.timeDiff + device.deviceInfo.enableDST * 3600;

                // Chooses which UTC day the device clock falls in. Example: at 02:00 UTC with
                // timeDiff −18,000 and no DST, iTime is 3 h before midnight, so yesterday's UTC
                // midnight is chosen.
                if (iTime >= time) {
                    if (iTime > tomorrow) {
                        currTime = tomorrow;
                    } else {
                        currTime = time;
                    }
                } else {

                    currTime = time - 24 * 3600;
                }
                // Shifting back by the offset turns that midnight into the UTC instant of the
                // device's local midnight; in the example above that is yesterday's midnight plus
                // 18,000 s.
                currTime -= device.deviceInfo.timeDiff + device.deviceInfo.enableDST * 3600;
                dateStr = DateUtil.formatToEventDateStyleGMT(device.deviceInfo.timeDiff > 0 ? "GMT+" + DateUtil.secondToTime(device.deviceInfo.timeDiff + device.deviceInfo.enableDST * 3600) : "GMT-" + DateUtil.secondToTime(-(device.deviceInfo.timeDiff + device.deviceInfo.enableDST * 3600)));
                // The formatted date gives seconds, so it is multiplied by 1000 to get
                // milliseconds.
                currCelTime = DateUtil.formatToCloudSaveDateStyleMs(dateStr) * 1000L;
                CelTime = currCelTime;
                // Depends on dateStr splitting into year, month and day on "-".
                mMonth = Integer.valueOf(dateStr.split("-")[1]);
                mYear = Integer.valueOf(dateStr.split("-")[0]);
                mDay = Integer.valueOf(dateStr.split("-")[2]);
                calendarTitle.setText(dateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currTime;
    }

    public void showChooseDateDialog() {
        if (dateBean == null) {
            dateBean = new DateBean();
        }
        LogUtils.dTag("dev..oss", "当前  mMonth=" + mMonth);
        if (device != null) {
            // The calendar opens on CelTime and the current month. Month moves and date taps only
            // update mYear and mMonth and refetch the marked days; commit loads the chosen day.
            dialogUtil.showCalendarDialog(getActivity(), CelTime, dateBean, mMonth, new DialogUtil.CalendarCallback() {

                @Override
                public void lastMonth(DateBean dateBean) {
                    mMonth = dateBean.getSolar()[1];
                    mYear = dateBean.getSolar()[0];
                    getCalendarFlag();

                }

                @Override
                public void onDateChange(int year, int month, int day) {
                    mMonth = month;
                    mYear = year;
                    getCalendarFlag();
                }

                @Override
                public void nextMonth(DateBean dateBean) {

                    mMonth = dateBean.getSolar()[1];
                    mYear = dateBean.getSolar()[0];
                    getCalendarFlag();

                }

                @Override
                public void commit() {

                    // Leaves edit mode before loading another day, so stale selected positions are
                    // dropped.
                    if (mCloudVideoAdapter.isEditing) {
                        setEditMode();
                    }

                    try {
                        mYear = dateBean.getSolar()[0];
                        mMonth = dateBean.getSolar()[1];
                        mDay = dateBean.getSolar()[2];
                        String newYear = mYear + "";
                        // Month and day are zero-padded, for example 7 becomes "07", to match the
                        // layout dateStr holds.
                        String newMonth = mMonth < 10 ? 0 + "" + mMonth : mMonth + "";
                        String newDay = mDay < 10 ? 0 + "" + mDay : mDay + "";
                        // getStartTime measures from the old dateStr, so dateStr is updated only
                        // after this call.
                        int startTime = getStartTime(newYear, newMonth, newDay);
                        chooseDate(startTime);

                        dateStr = newYear + "-" + newMonth + "-" + newDay;


                        page = 1;
                        listCount = 0;
                        LogUtils.dTag("dev..onDateChang", "ChooseDate:" + newYear + newMonth + newDay);
                        // Log output only.
                        LogUtils.dTag("dev..onDateChang", new Date((DateUtil.formatToCloudSaveDateStyleMs(dateStr) - DateUtil.getTimeDiff() + device.deviceInfo.timeDiff) * 1000L).toString());
                        dateBean.setSolar(mYear, mMonth, mDay);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Requests the markers for the shown month as soon as the dialog opens.
            getCalendarFlag();
        }
    }

    private void getCalendarFlag() {

        try {
            // Asks the server which days of mYear and mMonth have recordings, using the
            // zero-padded month and the device's time offset. Any thrown exception is swallowed.
            CalendarJsonBean param = new CalendarJsonBean();
            param.setToken(getHelper().getConfig("TOKEN"));

            String month = mMonth < 10 ? 0 + "" + mMonth : mMonth + "";
            param.setDate(mYear + "-" + month);
            param.setDevice_uid(mDevUID);
            param.setTime_diff(device.deviceInfo.timeDiff);
            httpClient.getCalendarEvent(getActivity(), param, new AsyncHttpResponseHandler() {

                // 开始执行前
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);

                    String response = new String(responseBody);

                    LogUtils.dTag(TAG, "getCalendarFlag:response=" + response);

                    try {
                        JSONObject result = new JSONObject(response);

                        int code = result.optInt("code");
                        if (code == 0) {

                            Gson gson = new Gson();
                            CalendarJsonBean.Result r = gson.fromJson(response, CalendarJsonBean.Result.class);
                            CalendarJsonBean.Result.Data data = r.getData();
                            schemes = new ArrayList<Calendar>();


                            if (data != null) {

                                String year = data.getDate().split("-")[0];
                                String month = data.getDate().split("-")[1];
                                String[] days = data.getDays();
                                // Current phone time in seconds, used as the upper bound for
                                // marked days.
                                long deviceTime = java.util.Calendar.getInstance().getTimeInMillis() / 1000;
                                LogUtils.dTag("dev..", "deviceTime=" + deviceTime + ".cal=" + java.util.Calendar.getInstance().getTimeInMillis() / 1000);

                                for (String day : days) {
                                    // Only days whose start is not later than now are marked, so
                                    // future days in the month stay plain.
                                    if (DateUtil.formatToCloudSaveDateStyleMs(year + "-" + month + "-" + day) <= deviceTime) {
                                        Calendar calendar = new Calendar();
                                        calendar.setYear(mYear);
                                        calendar.setMonth(mMonth);
                                        // Year and month come from the fields, not from the
                                        // reply's own date.
                                        calendar.setDay(Integer.valueOf(day));
                                        schemes.add(calendar);
                                    }


                                }
                            }

                            // The result is applied only while the calendar dialog is showing;
                            // otherwise it is kept in schemes only.
                            if (dialogUtil.calendarDialog != null // 非空
                                    && dialogUtil.calendarDialog.isShowing()) {
                                CalendarView c = dialogUtil.getCalendarView();
                                if (c != null) {
                                    // An empty result is passed as null so the view clears any
                                    // marks.
                                    if (schemes.size() == 0) {
                                        c.setSchemeDate(null);
                                    } else {
                                        c.setSchemeDate(schemes);
                                    }
                                }
                            }

                        } else if (code == 10004) {
                            // Code 10004 opens the login timeout dialog; other non-zero codes are
                            // ignored.
                            DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LogUtils.dTag(TAG, "getCalendarFlag:onFailure=" + error.getMessage());

                    super.onFailure(statusCode, headers, responseBody, error);
                }

            });
        } catch (Exception e) {
        }

    }

    private void chooseDate(int startTime) {
        // Loads the 86,400-second window that starts at startTime. Nothing happens when the
        // manager holds no devices.
        int endTime = startTime + 24 * 3600;
        if (DeviceManagerment.DeviceList.size() > 0) {
            if (mDevUID == null)
                mDevUID = DeviceManagerment.DeviceList.get(0).getUid();
            // The permission check uses this local device from the manager, while getCloudSaveList
            // reads the field device for the time offset.
            Device device = DeviceManagerment.getDevice(mDevUID);

            if (device != null) {
                boolean isPermission = PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback);
                if (isPermission) {

                    String[] uids = {mDevUID};

                    // Page and list are reset before the request, so the reply fills an empty
                    // list.
                    page = 1;
                    if (cloudFileList != null) {
                        cloudFileList.clear();
                    }
                    setTitle(device.deviceInfo.nickName);

                    getCloudSaveList(uids, startTime, endTime);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }


        }
    }

    public void getCloudSaveList(String[] uids, int startTime, int endTime) {
        // The arguments are stored for paging. The field device must be set, since its timeDiff
        // and enableDST go into the request.
        this.uids = uids;
        this.startTime = startTime;
        this.endTime = endTime;
        CloudSaveListJsonBean param1 = new CloudSaveListJsonBean();
        CloudSaveListJsonBean.CloudList param = param1.new CloudList();
        param.setToken(getHelper().getConfig("TOKEN"));
        param.setDevice_uid(uids);


        // Shows the progress bar; success and failure both hide it again through message 0.
        handler.sendEmptyMessage(1);
        int ts = startTime;
        int te = endTime;
        int offset = device.deviceInfo.timeDiff;

        LogUtils.dTag(TAG, "getCloudSaveList offset:." + offset);
        param.setTimestamp(new int[]{ts, te});
        param.setPage(page);
        param.setTime_revised(true);
        param.setSummer_time(device.deviceInfo.enableDST == 1);
        param.setTime_diff(offset);
        List<FileInfo> list = new ArrayList<>();
        // Filled on the worker thread and only touched on the main thread after being posted.
        httpClient.getCloudSaveList(getActivity(), param, new AsyncHttpResponseHandler() {
            // 开始执行前
            @Override
            public void onStart() {

                // Blocks further page requests until this one finishes.
                isRefreshing = true;
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Removes a queued reload so it does not restart the load after this reply has
                // arrived.
                aliHandler.removeMessages(1000);
                handler.sendEmptyMessage(0);
                final String response = new String(responseBody);
                dismissWaitDialog(getActivity());
                Log.d("dev..", "getCloudSaveList response:" + new String(responseBody));

                try {
                    JSONObject result = new JSONObject(response);
                    int code = result.getInt("code");
                    if (code == 10004) { //登录超时跳转到登录界面
                        DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                    } else {
                        // The response is parsed and the FileInfo objects are built off the UI
                        // thread. Results reach the UI only through aliHandler.
                        new Thread() {
                            // Parsing and item building run off the UI thread; results reach the
                            // UI only through aliHandler.
                            @Override
                            public void run() {

                                try {
                                    Gson gson = new Gson();
                                    CloudSaveListJsonBean.CloudList.Result r = gson.fromJson(response, CloudSaveListJsonBean.CloudList.Result.class);

                                    // Total number of items on the server for this window, used by
                                    // the scroll listener to decide whether more pages exist.
                                    allCount = r.getData().getCount().getTotal();
                                    int iscloud = r.getData().getCloud(); //是否开通云存储
                                    boolean isService = r.getData().isService();
                                    if (device != null) {
                                        device.deviceInfo.isCloud = iscloud;
                                    }


                                    // A cloud flag of 0 together with no service shows the
                                    // no-service panel, and items in the reply are not read.
                                    if (iscloud == 0 && !isService) {  //未开通服务
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        List<CloudSaveListJsonBean.CloudList.Result.Data.DataList> data = r.getData().getDataList();

                                        for (int i = 0; i < data.size(); i++) {

                                            try {
                                                CloudSaveListJsonBean.CloudList.Result.Data.DataList d = data.get(i);
                                                int status = d.getStatus();
                                                // Only statuses 1, 2, 3, 4 and 6 become list items;
                                                // any other status is skipped.
                                                if (status == 1 || status == 2
                                                        || status == 3
                                                        || status == 4
                                                        || status == 6) {
                                                    FileInfo fileInfo = new FileInfo();
                                                    fileInfo.setUid(d.getDevice_uid());
                                                    fileInfo.setFileType(d.getType());

                                                    fileInfo.setImg(d.getImg());
                                                    fileInfo.setFileImgCloudPath(d.getImg());
                                                    // The media path is derived from the image path. For
                                                    // any status other than 1, "/jpg" becomes "/video"
                                                    // and ".jpg" becomes ".mp4". Status 1 keeps the
                                                    // image path, and status 4 replaces only "/jpg" with
                                                    // "/hdp".
                                                    if (status != 1)  //视频
                                                        fileInfo.setFileCloudPath(d.getImg().replace("/jpg", "/video").replace(".jpg", ".mp4"));
                                                    else fileInfo.setFileCloudPath(d.getImg());

                                                    if (status == 4)
                                                        fileInfo.setFileCloudPath(d.getImg().replace("/jpg", "/hdp"));
                                                    String fileName = "";
                                                    // An image path with four "/" parts takes the name
                                                    // from index 3, otherwise from index 2. A path with
                                                    // fewer parts throws, and the per-item catch skips
                                                    // that item.
                                                    if (d.getImg().split("/").length == 4)
                                                        fileName = fileInfo.getFileCloudPath().split("/")[3];
                                                    else fileName = fileInfo.getFileCloudPath().split("/")[2];

                                                    if (d.getAi_result() != null  && d.getAi_result().getBird_type() != null && d.getAi_flag_string() != null) {
                                                        fileInfo.setAiFlagString(d.getAi_flag_string());
                                                        fileInfo.setBirdName(d.getAi_result().getBird_type().getName());
                                                        fileInfo.setBirdWikiUrl(d.getAi_result().getBird_type().getWiki_url());
                                                        fileInfo.setConfidence(d.getAi_result().getBird_type().getConfidence());
                                                    }
                                                    // The fourth underscore-separated part of the name
                                                    // is the duration; a name with fewer parts throws
                                                    // and the item is skipped.
                                                    String timeLength = fileName.split("_")[3];
                                                    fileInfo.setDuration(timeLength);
                                                    fileInfo.setCp(d.getCp());
                                                    fileInfo.setCloud_image_url(d.getCloud_image_url());
                                                    // The stored name ends in ".mp4.txt"; assemblyData
                                                    // and initVideoImg match local files against this
                                                    // form.
                                                    fileInfo.setFileName(fileName.replace(".mp4", ".mp4.txt"));
                                                    fileInfo.setId(d.getId());
                                                    fileInfo.setUuid(d.getUuid());
                                                    fileInfo.setBucket_name(d.getBucket_name());
                                                    fileInfo.setCloud(d.getCloud());
                                                    fileInfo.setRealName(d.getRealname());
                                                    fileInfo.setStatus(status);
                                                    fileInfo.setEnd_point(d.getEnd_point());
                                                    fileInfo.setTimestamp(d.getEvent_time());
                                                    // Each item gets a storage object from
                                                    // getHelper().initOSS set to aliHandler, whose cases
                                                    // 4, 5 and 256 handle download results.
                                                    OssService mOss = getHelper().initOSS(d.getEnd_point(), d.getBucket_name(), d.getCp());
                                                    mOss.setHandler(aliHandler);
                                                    fileInfo.setOss(mOss);
                                                    String[] fileNameSplit = fileName.split("_");
                                                    // For a name shaped yyyyMMdd_HHmmss_…, inserting
                                                    // separators gives "yyyy/MM/dd" and "HH:mm:ss". The
                                                    // deprecated Date(String) parser reads them in the
                                                    // phone's time zone.
                                                    StringBuilder sb = new StringBuilder(fileNameSplit[0]);
                                                    sb.insert(4, "/").insert(7, "/");

                                                    StringBuilder sbTime = new StringBuilder(fileNameSplit[1]);
                                                    sbTime.insert(2, ":").insert(5, ":");
                                                    if (fileNameSplit.length > 3) {
                                                        fileInfo.setFileTimeLength(Integer.parseInt(fileNameSplit[3]));
                                                    }
                                                    Date recordTime = new Date(sb.toString() + " " + sbTime.toString());

                                                    fileInfo.setRecordTime(recordTime);
                                                    Device device = DeviceManagerment.getDevice(d.getDevice_uid());
                                                    if (device != null) {
                                                        PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback);
                                                    }
                                                    list.add(fileInfo);
                                                }
                                            } catch (Exception e) {

                                                e.printStackTrace();

                                            }

                                        }


                                        // Posted to the main thread, which owns cloudFileList.
                                        aliHandler.post(() -> {
                                            // sortList orders the items already held, and then
                                            // this page is appended after them in reply order.
                                            sortList(); //排序

                                            cloudFileList.addAll(list);
                                            UbiaApplication.CloudFileList = cloudFileList;

                                            // Recorded for the scroll listener's end-of-list test.
                                            listCount = cloudFileList.size();
                                            Message message2 = new Message();
                                            message2.what = 1;
                                            aliHandler.sendMessage(message2);
                                            // Reports the page number that was just merged to the
                                            // load callback.
                                            CloudLoadCallbackInterface_Manager.getInstance().OnResult(page);
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.dTag("dev..", "getCloudSaveList fail: statusCode=" + statusCode + "  error=" + error.getMessage());
                // On failure the queued reload is dropped, the progress bar hidden and paging
                // re-enabled.
                aliHandler.removeMessages(1000);
                handler.sendEmptyMessage(0);
                isRefreshing = false;
                super.onFailure(statusCode, headers, responseBody, error);

            }

        });
    }

    private void initVideoImg(FileInfo fileInfo) {
        // Finds the list item with the same name. A delivered bitmap is saved under the cloud path
        // and attached; otherwise, when a local path exists, the image is decoded from the temp
        // path. The adapter is refreshed in every case.
        if (fileInfo != null) {

            for (FileInfo mFileInfo : cloudFileList) {
                if (fileInfo.getFileName().equals(mFileInfo.getFileName())) {
                    if (fileInfo.getThumbnailImg() != null) {
                        try {
                            BitmapUtil.savePhoto(getActivity(), fileInfo.getThumbnailImg(), fileInfo.getFileCloudPath());
                            mFileInfo.setThumbnailImg(fileInfo.getThumbnailImg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (fileInfo.getFileLocatPath() != null) {

                        mFileInfo.setThumbnailImg(BitmapFactory.decodeFile(fileInfo.getFileLocatTempPath()));

                    }
                    break;
                }
            }
        }

        mCloudVideoAdapter.setData(cloudFileList);

    }

    private void getAllLocatVideos(final boolean needNotify, final FileInfo dlFile) {
        // Cleared first so assemblyData does not merge a half-finished scan.
        isGetLocatViedoSuccess = false;
        new Thread() {
            @Override
            public void run() {

                // Scans a fixed folder under the public Downloads directory on a new thread,
                // creating the folder if it is missing, and adds every plain file to
                // locatFileList.
                File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/UBox");
                if (!file.exists()) {
                    file.mkdirs(); //需要先建好文件夹
                }
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        // Subfolders are ignored.
                        if (f.isDirectory()) {
                            //It was a directory
                        } else if (f.isFile()) {
                            try {

                                FileInfo fileInfo = new FileInfo();
                                fileInfo.setFileName(f.getName());
                                fileInfo.setFileLocatPath(f.getAbsolutePath());
                                fileInfo.setFileLocatUri("file://" + f.getAbsolutePath());
                                locatFileList.add(fileInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                // Marks the scan as finished for assemblyData.
                isGetLocatViedoSuccess = true;

                // Only after a download does the scan hand off to assemblyData, carrying the
                // downloaded item.
                if (needNotify) {
                    Message msg = new Message();
                    msg.what = 1001;
                    msg.obj = dlFile;
                    aliHandler.sendMessage(msg);
                }

            }
        }.start();

    }

    private void assemblyData(FileInfo dlFile) {

        // Runs on the main thread. When the local scan has finished, each cloud item is marked as
        // synced if a local file with the same name exists.
        if (isGetLocatViedoSuccess) {
            for (FileInfo fileInfo : cloudFileList) {
                for (FileInfo locatFileInfo : locatFileList) {
                    try {
                        if (fileInfo.getFileName().equals(locatFileInfo.getFileName())) {
                            try {
                                fileInfo.setSyncState(1);
                                fileInfo.setFileLocatPath(locatFileInfo.getFileLocatPath());
                                // Opening the file with MediaMetadataRetriever checks that it is
                                // readable; if it throws, the local copy is deleted.
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(fileInfo.getFileLocatPath());
                            } catch (Exception e) {
                                /**本地文件无法读取,删除本地文件*/
                                File file = new File(fileInfo.getFileLocatPath());
                                file.delete();

                            }
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // When a download triggered this merge, the matching item is opened in the split
                // or plain player, or passed to the live-view callback.
                if (dlFile != null) {

                    if (fileInfo.getFileName().equals(dlFile.getFileName())) { ///下载成功直接播放
                        if (!isFromLiveView) {
                            ActivityManager.isFinishMainActivity = false;
                            Intent intent = new Intent();

                            if (device != null && device.deviceInfo.split_view == 1)
                                intent.setClass(getActivity(), SplitMp4PlayActivity.class);
                            else
                                intent.setClass(getActivity(), Mp4PlayActivity.class);
                            LogUtils.dTag("dev..", "mDevUID=" + mDevUID);
                            UbiaApplication.CloudFileList = cloudFileList;
                            intent.putExtra("position", fileIndex);
                            intent.putExtra("dev_uid", mDevUID);

                            intent.putExtra("path", fileInfo.getFileLocatPath());
                            intent.putExtra("fileDate", fileInfo.getRecordTime());

                            /**防止重复点击*/
                            if (UbiaUtil.isDoubleClick())
                                return;
                            startActivity(intent);

                            handler.sendEmptyMessage(0);
                        } else {
                            LiveCloudVideoCallBackInterface_Manager.getInstance().OnLiveCloudVideoFileCallback(fileInfo);
                        }
                        // Ends the outer loop, so items after the downloaded one are not merged in
                        // this round.
                        break;
                    }


                }
            }


        }
        mCloudVideoAdapter.setData(cloudFileList);

    }

    private void sortList() {
        try {
            // Orders by display name without regard to case, highest first.
            Collections.sort(cloudFileList, new Comparator<FileInfo>() {
                @Override
                public int compare(FileInfo o1, FileInfo o2) {

                    if (o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName()) > 0) {

                        return -1;
                    }
                    return 1;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getVersion(int version) {
        byte[] b = new byte[4];

        StringBuffer sb = new StringBuffer();
        b[3] = (byte) version;
        b[2] = (byte) (version >>> 8);
        b[1] = (byte) (version >>> 16);
        b[0] = (byte) (version >>> 24);

        sb.append(b[0] & 0xFF)
                .append('.')
                .append(b[1] & 0xFF)
                .append('.')
                .append(b[2] & 0xFF)
                .append('.')
                .append(b[3] & 0xFF);

        deviceInfo.firmwareVersionPrefix = b[0] & 0xFF;
        return sb.toString();
    }

    @Override
    public void onDel(int pos) {
        // A swipe delete on a row asks for confirmation before deleting that position.
        showDeleteDialog(pos);
    }


    @Override
    public void onItemClick(int positon) {

        // A LiveView host has isShowPermission cleared while storage permission is requested, and
        // set again if the request does not succeed.
        LiveView activity = null;

        if (getActivity() instanceof LiveView) {
            activity = (LiveView) getActivity();
            activity.isShowPermission = false;

        }

        if (requestPermission(BaseActivity.CODE_FOR_WRITE_PERMISSION)) { //请求写入权限

            // Taps are ignored in edit mode; the debounce below drops taps less than 1000 ms
            // apart.
            if (mCloudVideoAdapter.isEditing) {
                return;
            }

            long time = System.currentTimeMillis();
            nowTime = time;
            if (nowTime - lastTime < 1000) {
                return;
            }

            lastTime = nowTime;

            fileIndex = positon;
            if (cloudFileList.size() > 0) {
                try {
                    FileInfo cFileInfo = cloudFileList.get(positon);
                    cFileInfo.setIndex(fileIndex); //记录点击的Index;
                    // An item whose getCloud() is not 1 opens the renew dialog instead of playing.
                    if (cFileInfo.getCloud() != 1) {
                        showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null,
                                getString(R.string.cloud_delete_renew),
                                getString(R.string.cloud_delete_expired),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        getDeviceService(cFileInfo.getUid());

                                        showComfirmDialog.dismiss();
                                    }
                                });

                    } else {
                        // Status 4 plays the cloud path directly in the plain player.
                        if (cFileInfo.getStatus() == 4) {
                            Intent mp4Intent = new Intent(getActivity(),
                                    Mp4PlayActivity.class);

                            mp4Intent.putExtra("path", cFileInfo.getFileCloudPath());
                            mp4Intent.putExtra("uid", cFileInfo.getUid());

                            /**点击太快*/
                            if (UbiaUtil.isDoubleClick())
                                return;
                            startActivity(mp4Intent);
                        }
                        /**直接播放云端路径(不需要下载)*/
                        else if (cFileInfo.getStatus() == 1) {
                            // Status 1 is opened from its cloud path without downloading, or
                            // passed to the live-view callback.
                            if (!isFromLiveView) {
                                ActivityManager.isFinishMainActivity = false;
                                UbiaApplication.CloudFileList = cloudFileList;

                                Intent intent = new Intent();
                                if (device != null && device.deviceInfo.split_view == 1)
                                    intent.setClass(getActivity(), SplitMp4PlayActivity.class);
                                else
                                    intent.setClass(getActivity(), Mp4PlayActivity.class);
                                intent.putExtra("path", cFileInfo.getFileImgCloudPath());
                                intent.putExtra("dev_uid", cFileInfo.getUid());
                                intent.putExtra("position", fileIndex);

                                startActivity(intent);
                            } else {
                                LogUtils.dTag("dev..", "fileIndex=" + fileIndex + "..cFileInfo=" + cFileInfo.getIndex());
                                LiveCloudVideoCallBackInterface_Manager.getInstance().OnLiveCloudVideoFileCallback(cFileInfo);
                            }
                        } else {

                            // Any other status needs a local copy. The item's storage object is
                            // pointed at aliHandler so the download result lands there.
                            cFileInfo.getOss().setHandler(aliHandler);
                            /**是否下载过*/
                            if (cFileInfo.getSyncState() == 0) {
                                try {

                                    LogUtils.dTag(TAG, "下载oss:" + cFileInfo.getFileCloudPath());
                                    // Starts the download. aliHandler message 256 then rescans the
                                    // local folder and plays the file through assemblyData.
                                    cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null, positon);
                                    handler.sendEmptyMessage(1);

                                    Toast.makeText(getActivity(), getActivity().getString(R.string.loading), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //存在则直接播放
                            } else if (cFileInfo.getSyncState() == 1) {
                                if (!isFromLiveView) {
                                    ActivityManager.isFinishMainActivity = false;

                                    Intent intent = new Intent();

                                    if (device != null && device.deviceInfo.split_view == 1)
                                        intent.setClass(getActivity(), SplitMp4PlayActivity.class);
                                    else
                                        intent.setClass(getActivity(), Mp4PlayActivity.class);
                                    UbiaApplication.CloudFileList = cloudFileList;
                                    intent.putExtra("dev_uid", mDevUID);
                                    // The local copy is played. In live-view mode only statuses 2
                                    // and 3 are passed to the callback.
                                    intent.putExtra("path", cFileInfo.getFileLocatPath());
                                    intent.putExtra("position", fileIndex);
                                    intent.putExtra("fileDate", cFileInfo.getRecordTime());
                                    /**防止重复点击*/
                                    if (UbiaUtil.isDoubleClick())
                                        return;
                                    startActivity(intent);
                                } else {
                                    if (cFileInfo.getStatus() == 3 || cFileInfo.getStatus() == 2)
                                        LiveCloudVideoCallBackInterface_Manager.getInstance().OnLiveCloudVideoFileCallback(cFileInfo);
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    // Any exception here, such as a position that is no longer in the list,
                    // triggers a reload of the current date.
                    refreshList();
                    e.printStackTrace();
                }
            }
        } else {
            if (activity != null)
                activity.isShowPermission = true;
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private boolean isExist(FileInfo fileInfo) {
        // True when any list item has the same file name.
        for (FileInfo mFileInfo : cloudFileList) {
            if (mFileInfo != null && mFileInfo != null) {
                if (fileInfo.getFileName().equals(mFileInfo.getFileName())) {
                    return true;
                }
            }
        }
        return false;
    }


    public void showGuide() {

        // Starts a load if nothing is shown yet.
        if (cloudFileList.size() == 0) {
            getDeviceCloud();
        }

        // The three-step guide is shown only once: the key is marked as guided before the guide is
        // built.
        if (SharedPreferencesMaganger.isNeedGuile(getActivity(), "GUIDE_CLOUD")) {
            SharedPreferencesMaganger.setGuilded(getActivity(), "GUIDE_CLOUD");

            View viewLeft = View.inflate(getActivity(), R.layout.guideview_left, null);
            View viewRight = View.inflate(getActivity(), R.layout.guideview_right, null);
            View viewBottom = View.inflate(getActivity(), R.layout.guideview_bottom, null);
            // t is 10 dp in pixels and sets the spacing and margins of every hint.
            final int t = cn.sylato.widget.DialogUtil.dip2px(getActivity(), 10.0F);
            final int height = Utils.getStatusBarHeight(getContext());

            // Assumes the host is MainActivity, since its fragment manager shows the guide.
            MainActivity activity = (MainActivity) getActivity();
            new GuideViewFragment.Builder()
                    //创建一个Builder并加入GuideViewBundle
                    .addGuidViewBundle(new GuideViewBundle.Builder()
                            .setTargetView(leftTv)
                            .setOutlineType(1)
                            .setHintView(viewLeft, viewLeft.findViewById(R.id.textView), getString(R.string.guild_main_cloud_edit_tips))
                            .setDismissOnClicked(true)
                            .setHintViewMargin(0, t, 0, 0)
                            .setTransparentSpace(t, t,t,t)
                            .setHintViewDirection(4)
                            .build())
                    .addGuidViewBundle(new GuideViewBundle.Builder()
                            .setOutlineType(1)
                            .setTargetView(centerLL)
                            .setHintView(viewBottom, viewBottom.findViewById(R.id.textView), getString(R.string.guild_main_cloud_device_tips))
                            .setDismissOnClicked(true)
                            .setHintViewCenterAlign(t, centerLL)
                            .setTransparentSpace(t*5, 0,t*3,0)
                            .setHintViewMargin(t*2, 0,0,0)
                            .setHintViewDirection(4)
                            .build())
                    .addGuidViewBundle(new GuideViewBundle.Builder()
                            .setOutlineType(1)
                            .setTargetView(right_image)
                            .setHintView(viewRight, viewRight.findViewById(R.id.textView), getString(R.string.guild_main_cloud_day_tips))
                            .setDismissOnClicked(true)
                            .setHintViewMargin(0, right_image.getHeight() + t*2 - height, -right_image.getWidth(), 0)
                            .setTransparentSpace(t, t,t,t)
                            .setHintViewDirection(1)
                            .build())
                    .setCancelable(false)
                    .build().show(activity.getSupportFragmentManager(), "hit");
        }

    }


}
