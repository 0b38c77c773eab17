/*
 * Plays a cloud recording from a local MP4 file through the device's MP4 reader, draws the decoded
 * frames into GL views, and hosts a cloud-video list fragment under the player. onCreate reads the
 * intent extras, looks up the Device by uid, builds the views and wires the GL monitors. onResume
 * registers this activity with several singleton callback managers and starts the entry at
 * mp4Index. Choosing an entry either plays its local path at once or asks its OSS object to
 * download it; the result comes back through aliHandler, which rescans local files and plays the
 * match. playIjk schedules the reader to open on mPlayerHandler, frame callbacks write
 * currentTime, and refreshSeekBar polls it every 100 ms. mp4Path, mp4Index, cFileInfo,
 * currentTime, isPlaying and the application-wide UbiaApplication.CloudFileList are shared by all
 * of these paths.
 */
package cn.sylato.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceMainActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.EventResult;
import cn.sylato.bean.FileInfo;
import cn.sylato.interfaceManager.CloudLoadCallbackInterface;
import cn.sylato.interfaceManager.CloudLoadCallbackInterface_Manager;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.main.LiveCloudListMvFragment;
import cn.sylato.mv.utils.ThreadUtil;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.oss.OssService;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.widget.CloudVideoAdapter;
import cn.sylato.widget.EventVideoAdapter;

import com.cysatec.AVFrame;
import com.cysatec.Device;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.DownloadCallBackInterface;
import com.cysatec.interfaceManager.DownloadCallbackInterface_Manager;
import com.cysatec.interfaceManager.GlViewCallBackInterface;
import com.cysatec.interfaceManager.LiveCloudVideoCallBackInterface;
import com.cysatec.interfaceManager.LiveCloudVideoCallBackInterface_Manager;
import com.cysatec.interfaceManager.LiveFrameCallBackInterface;
import com.cysatec.interfaceManager.LiveFrameCallBackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.http.ServerApiClient;
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoItem;
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoRequest;
import com.sylato.vr.GLView;
import com.zftlive.android.library.imageloader.photoview.PhotoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * onResume hands this instance to the download, live-frame, live-cloud-video and cloud-load
 * callback managers. onPause clears the download callback, and onDestroy clears the
 * live-cloud-video and cloud-load callbacks.
 */
public class MyMp4PlayActivity extends BaseMp4PlayActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, DownloadCallBackInterface, CloudVideoAdapter.onSwipeListener, GlViewCallBackInterface, LiveFrameCallBackInterface, LiveCloudVideoCallBackInterface, CloudLoadCallbackInterface {
    private static final String TAG = "MyMp4PlayActivity";
    private Device device;
    private CloudVideoAdapter mCloudVideoAdapter;
    private ListView fileLv;
    private EventVideoAdapter mEventVideoAdapter;
    public ImageView play_audio_btn;
    private SeekBar time_seek;
    /**
     * showComfirmDialog backs the renewal prompt from the download button; showComfirmDialog2
     * backs the delete confirmation in showDeleteDialog.
     */
    private Dialog showComfirmDialog, showComfirmDialog2;
    /**
     * Loaded in initView from shared preferences, keyed by the USER_NAME config value, and applied
     * to the device before the sound icon is chosen.
     */
    private boolean defaultPlaybackMute;
    private SurfaceHolder holder;
    /**
     * Set true by playIjk and flipped by pause(). When the seek bar is released, this flag decides
     * between seeking in the open reader and reopening it through playIjk.
     */
    private boolean isPlaying;
    private boolean onSeekbar = false;

    /**
     * showComfirmDialog3 is the renewal prompt from onItemClick; showComfirmDialog4 is the same
     * prompt from onPlayMp4.
     */
    private Dialog showComfirmDialog3, showComfirmDialog4;

    private TextView current_time_txt, record_time_txt, total_time_txt;
    private ProgressDialog progressDialog;
    private LinearLayout seekBarParentLayout;
    int screenWidth;

    private ImageView downloadBtn, closeBtn, quanBtn;
    private int eventStTime;
    private ProgressBar videoProgressBar;
    private OssService ossService;
    /**
     * False while getAllLocatVideos scans the downloads folder on its worker thread, and true once
     * the scan ends. assemblyData does nothing while it is false.
     */
    private boolean isGetLocatViedoSuccess = false;
    /**
     * GOTO_MP4_PLAY is handled by mPlayerHandler; MP4_PLAY and MP4_STOP are handled by uiHandler.
     */
    private final static int GOTO_MP4_PLAY = 300;
    private final static int MP4_STOP = 200;
    private final static int MP4_PLAY = 199;
    /**
     * Assigned only in assemblyData, as the same list object as UbiaApplication.CloudFileList. A
     * removal in deleteFile therefore also shrinks that application-wide list.
     */
    private List<FileInfo> fileInfos;
    /**
     * Filled by the background scan in getAllLocatVideos and read on the main thread by
     * assemblyData after the scan posts its completion message.
     */
    private List<FileInfo> locatFileList = new ArrayList<>();
    private boolean isSwipeEnable = true;
    private boolean isFormAlumb;
    public ImageView splitLine;
    public RelativeLayout monitorSplitRl;
    public GLView topMonitor;
    public GLView leftMonitor;
    public GLView rightMonitor;
    public GLView bottomMonitor;
    private DeviceInfo mDevice = null;
    public PhotoView mPhotoView;
    /**
     * Both values are in seconds. The seek bar uses them directly as max and progress, and
     * refreshSeekBar multiplies by 1000 before formatting with timeData.
     */
    private int totalTime = 0;
    private int currentTime = 0;
    /**
     * Local file path handed to the device's MP4 reader. An empty value tells aliHandler's 256
     * case to take the path from the downloaded FileInfo instead of rescanning.
     */
    private String mp4Path = "";
    /**
     * Position of the current entry in UbiaApplication.CloudFileList. It starts from the
     * "position" extra and is updated when another entry is chosen.
     */
    private int mp4Index;
    private Date newRecordTime;
    /**
     * The entry now shown. refreshSeekBar takes the duration from it, and the download button and
     * renewal prompt act on it.
     */
    private FileInfo cFileInfo;
    private ImageView play_btn;
    private List<EventResult> eventResults;
    int currentplaySeq = 0;
    //增加录像
    private TextView clendarTitle;
    private Configuration configuration;
    private LiveCloudListMvFragment cloudSaveVideoListFragment;
    /**
     * Milliseconds from the "fileDate" extra. Zero means no date was passed, so initListView asks
     * the fragment to show its own date and skips setting the calendar title.
     */
    private long recordTime;
    /**
     * Set true in onCreate before initView, so initListView always builds the list fragment on
     * first start.
     */
    private boolean isPlayMp4;

    /**
     * From the "downloadstates" extra, which defaults to 0 when absent. The value 0 shows the
     * download button in onCreate.
     */
    private int downloadStates;
    int firstEventTime;

    private String mDevUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isFormAlumb is read first because onConfigurationChanged uses it to choose margins and
        // whether the event list and monitor size change.
        isFormAlumb = getIntent().getBooleanExtra("isFormAlumb", false);
        setContentView(R.layout.activity_playback_common);
        super.onCreate(savedInstanceState);
        // Fills the GL monitor and split-layout fields that setupMonitor and onResume dereference,
        // so this call must run before both.
        findById();
        mDevUid = getIntent().getStringExtra("dev_uid");
        mp4Path = getIntent().getStringExtra("path");
        mp4Index = getIntent().getIntExtra("position", 0);
        recordTime = getIntent().getLongExtra("fileDate", 0);
        downloadStates = getIntent().getIntExtra("downloadstates", 0);
        UbiaApplication.isHiCamPlayer = true;
        LogUtils.dTag("guo..oss", "mp4Path=" + mp4Path);
        // device is dereferenced in the next lines and throughout initView and setupMonitor, so
        // everything after this depends on the "dev_uid" extra naming a known device.
        device = DeviceManagerment.getDevice(mDevUid);
        isPlayMp4 = true;
        mDevice = device.deviceInfo;
        // hardware_pkg is forced to 19 on the shared DeviceInfo. setupMonitor passes it to every
        // GLView, matching the literal 19 used in the updateSensor YUV callbacks.
        mDevice.hardware_pkg = 19;
        // initView runs before setupMonitor because setupMonitor and changeVrView change the
        // visibility of quanBtn, which initView looks up.
        initView();
        setupMonitor();
        if (downloadStates == 0) {
            downloadBtn.setVisibility(View.VISIBLE);

        } else {
            downloadBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the four GLView monitors, the split line and the split container.
     */
    private void findById() {
        splitLine = findViewById(R.id.split_line);
        topMonitor = findViewById(R.id.top_monitorLayout);
        bottomMonitor = findViewById(R.id.bottom_monitorLayout);
        leftMonitor = findViewById(R.id.left_monitorLayout);
        rightMonitor = findViewById(R.id.right_monitorLayout);
        monitorSplitRl = findViewById(R.id.monitor_split_rl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, and onResume may start playback below, so frame
        // and download callbacks reach this instance before the reader opens.
        DownloadCallbackInterface_Manager.getInstance().setCallback(this);
        LiveFrameCallBackInterface_Manager.getInstance().setmCallback(this);
        LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(this);
        CloudLoadCallbackInterface_Manager.getInstance().setCallback(this);

        WindowManager windowManager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // For split-view devices, each half monitor and the divider get a height of half the
        // screen width minus 10% of it. For example, widthPixels 1080 gives width 540 and height
        // 540 - 108 = 432. Removing CENTER_IN_PARENT lets the two halves sit side by side.
        if (null != device && DeviceUtil.isSplitView(device.deviceInfo)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftMonitor.getLayoutParams();
            layoutParams.height = dm.widthPixels / 2 - (int) (dm.widthPixels * 0.1);
            layoutParams.width = dm.widthPixels / 2;
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);

            layoutParams = (RelativeLayout.LayoutParams) rightMonitor.getLayoutParams();
            layoutParams.height = dm.widthPixels / 2 - (int) (dm.widthPixels * 0.1);
            layoutParams.width = dm.widthPixels / 2;
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);

            layoutParams = (RelativeLayout.LayoutParams) splitLine.getLayoutParams();
            layoutParams.height = dm.widthPixels / 2 - (int) (dm.widthPixels * 0.1);
        }
        // Restarts the entry at mp4Index on each resume, provided the list is non-null and larger
        // than the index. playIjk(1) starts from the beginning because start values of 1 or less
        // map to second 0.
        if (UbiaApplication.CloudFileList != null && UbiaApplication.CloudFileList.size() > mp4Index) {
            cFileInfo = UbiaApplication.CloudFileList.get(mp4Index);
            playIjk(1);
        }
    }

    /**
     * 播放列表
     */
    private void initListView() {
        // The ListView only gets the item listener; the visible list is the
        // LiveCloudListMvFragment placed into foundFrameLayout below.
        fileLv = findViewById(R.id.event_lv);
        fileLv.setOnItemClickListener(this);
        Log.d("guo..", "isPlayMp4=" + isPlayMp4);
        if (isPlayMp4) {
            try {
                if (UbiaApplication.CloudFileList.size() > 0) {
                    FileInfo cFileInfo = UbiaApplication.CloudFileList.get(mp4Index);
                    // Download state 2 hides the download button for the entry the screen opened
                    // with.
                    if (cFileInfo != null && cFileInfo.getDownloadStates() == 2) {
                        downloadBtn.setVisibility(View.GONE);
                    }
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The fragment is built once and reused on later calls. With recordTime set, it
                // gets the uid, the fileDate and isFormAlumb; without it, it gets isShowDate. Both
                // variants carry fromPage as "page".
                if (cloudSaveVideoListFragment == null) {
                    Bundle bundle = new Bundle();
                    if (recordTime != 0) {
                        bundle.putString("uid", mDevUid);
                        bundle.putLong("fileDate", recordTime);
                        bundle.putBoolean("isFormAlumb", true);
                        Log.d("guo..Date initListView", "fileDate=" + recordTime);

                    } else {
                        bundle.putString("uid", mDevUid);
                        bundle.putBoolean("isShowDate", true);
                        bundle.putBoolean("isFormAlumb", true);
                    }
                    bundle.putInt("page", fromPage);
                    cloudSaveVideoListFragment = new LiveCloudListMvFragment();
                    cloudSaveVideoListFragment.setArguments(bundle);
                }
                // replace() swaps out any fragment already in foundFrameLayout, so repeated calls
                // keep a single list.
                fragmentTransaction.replace(R.id.foundFrameLayout, cloudSaveVideoListFragment);
                fragmentTransaction.commit();

                // commit() is asynchronous, so the fragment's views do not exist yet at this
                // point. The 1000 ms delay postpones reading its calendar title, which is then set
                // to recordTime as yyyy-MM-dd and copied into the fragment's viewModel.dateStr.
                if (recordTime>0){
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cloudSaveVideoListFragment != null) {
                                clendarTitle = cloudSaveVideoListFragment.getClendarTitle();
                                clendarTitle.setText(TimeUtils.millis2String(recordTime, "yyyy-MM-dd"));
                                cloudSaveVideoListFragment.viewModel.dateStr = clendarTitle.getText().toString();
                            }
                            Log.d("guo..", "recordTime="+recordTime);
                        }
                    }, 1000);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initView() {
        closeBtn = findViewById(R.id.close_btn);
        downloadBtn = findViewById(R.id.download_btn);
        closeBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        // Called after closeBtn and downloadBtn are found because initListView may hide
        // downloadBtn.
        initListView();

        // The saved mute preference is pushed into the device first, and the icon is then chosen
        // from what the device reports.
        defaultPlaybackMute = SharedPreferencesMaganger.getDefaultMutePlayback(this, getHelper().getConfig("USER_NAME"));
        quanBtn = findViewById(R.id.quan_btn);
        quanBtn.setOnClickListener(this);
        play_audio_btn = (ImageView) findViewById(R.id.play_audio_btn);
        device.setPlaybackAudioMute(defaultPlaybackMute);
        if (device.isPlaybackAudioMute()) {
            play_audio_btn.setImageResource(R.mipmap.sound_off);
        } else {
            play_audio_btn.setImageResource(R.mipmap.sound_on);
        }
        seekBarParentLayout = (LinearLayout) findViewById(R.id.sb_parent_layout);
        videoProgressBar = (ProgressBar) findViewById(R.id.video_progressBar);

        play_btn = (ImageView) findViewById(R.id.play_btn);
        play_btn.setOnClickListener(this);

        try {
            playMp4(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Flips the device's playback mute and swaps the sound icon to match the new state.
        play_audio_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (device.isPlaybackAudioMute()) {
                    play_audio_btn.setImageResource(R.mipmap.sound_on);
                    device.setPlaybackAudioMute(false);

                } else {
                    play_audio_btn.setImageResource(R.mipmap.sound_off);
                    device.setPlaybackAudioMute(true);

                }

            }
        });

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        time_seek = (SeekBar) findViewById(R.id.time_seek);
        // Stays disabled until playIjk enables it. MP4_STOP disables it again when a file ends.
        time_seek.setEnabled(false);

        // The progress value is in seconds, because refreshSeekBar sets max to the file duration.
        time_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                mPlayerHandler.sendEmptyMessage(MSG_UPDATE_PLAYER_PROGRESS);
                // isHiCamPlayer is set true in onCreate, so release always either seeks the open
                // reader or, when paused, restarts playback from the chosen second.
                if (UbiaApplication.isHiCamPlayer) {
                    if (isPlaying) {
                        device.seekToMp4(arg0.getProgress(), mp4Path);
                    } else {
                        playIjk(arg0.getProgress());
                    }
                    return;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                // Stops the 100 ms refresh while the user drags, so refreshSeekBar does not move
                // the thumb away from the finger.
                mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_PROGRESS);
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

            }
        });

        // Enlarges the seek bar's touch area. Touches within 500 px above or below its hit rect
        // are re-sent to the seek bar at its vertical center, with x clamped to its width.
        seekBarParentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect seekRect = new Rect();
                time_seek.getHitRect(seekRect);

                // Touches more than 500 px outside the bar vertically are left for other views.
                if (event.getY() < (seekRect.top - 500) || event.getY() > (seekRect.bottom + 500)) {
                    return false;
                }

                float newX = 0;
                float y = seekRect.top + seekRect.height() / 2;

                // clamp the touch x into the seek bar's width
                if (event.getX() - seekRect.left < 0) {
                    newX = 0;
                } else if (event.getX() - seekRect.left > seekRect.width()) {
                    newX = seekRect.width();
                } else {
                    newX = event.getX() - seekRect.left;
                }
                MotionEvent me = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                        newX, y, event.getMetaState());
                return time_seek.onTouchEvent(me);
            }
        });

        total_time_txt = (TextView) this.findViewById(R.id.total_time_txt);
        current_time_txt = (TextView) this.findViewById(R.id.current_time_txt);
        record_time_txt = (TextView) this.findViewById(R.id.play_time_txt);

        // 没有云视频查看权限
        if (!PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback)) {
            findViewById(R.id.video_control_ll).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sizes the top monitor to the screen width. VR devices get a square, two linked cameras get
     * two stacked 16:9 frames, and other devices get 16:9. Integer division truncates first: width
     * 1080 gives 1080/16 = 67, so 603 for 16:9 and 1206 for the stacked case.
     */
    private void changeVrView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams videoFullLayout = (RelativeLayout.LayoutParams) topMonitor.getLayoutParams();
        if (device.deviceInfo.isVRDevice) {
            videoFullLayout.height = dm.widthPixels;
        } else if (DeviceUtil.is2CameraLinked(device.deviceInfo)) {
            videoFullLayout.height = dm.widthPixels / 16 * 18;
        } else {
            videoFullLayout.height = dm.widthPixels / 16 * 9;
        }
        videoFullLayout.width = dm.widthPixels;
        topMonitor.setLayoutParams(videoFullLayout);
        // Fullscreen is not offered for two-camera or VR devices.
        if (DeviceUtil.is2Camera(device.deviceInfo) || device.deviceInfo.isVRDevice) {
            quanBtn.setVisibility(View.GONE);
        } else {
            quanBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the shared Device and its DeviceInfo to the GL views. It picks one of three layouts: a
     * single top monitor, top plus bottom monitor for a second sensor, or left and right halves
     * for split view. The control bar is anchored under whichever area is visible.
     */
    public void setupMonitor() {
        // The device reports decoded frames to this activity through updateSensor0YUV and
        // updateSensor1YUV.
        device.setGlViewCallback(this);
        topMonitor.attachDevice(mDevice);
        topMonitor.setDevice(device);
        topMonitor.setCameraPutModel(2);
        topMonitor.setCameraHardware_pkg(mDevice.hardware_pkg);
        topMonitor.setHorizontal(false);
        topMonitor.setScale(false);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.video_control_ll).getLayoutParams();

        // The split container starts hidden and is shown only in the split-view branch.
        monitorSplitRl.setVisibility(View.GONE);
        bottomMonitor.setScale(false);

        // Second-sensor devices show the bottom monitor, which receives frames from
        // updateSensor1YUV, and the controls are aligned to its bottom edge.
        if (DeviceUtil.is2CameraSendSor(device.deviceInfo)) {
            bottomMonitor.setVisibility(View.VISIBLE);
            bottomMonitor.attachDevice(mDevice);
            bottomMonitor.setDevice(device);
            bottomMonitor.setCameraPutModel(2);
            bottomMonitor.setCameraHardware_pkg(mDevice.hardware_pkg);
            bottomMonitor.setHorizontal(false);

            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.bottom_monitorLayout);
        } else if (DeviceUtil.isSplitView(device.deviceInfo)) {
            topMonitor.setShowMode(1);
            leftMonitor.attachDevice(mDevice);
            leftMonitor.setShowMode(2);
            rightMonitor.attachDevice(mDevice);
            rightMonitor.setShowMode(3);
            rightMonitor.setDevice(device);
            leftMonitor.setDevice(device);
            rightMonitor.setCameraPutModel(2);
            leftMonitor.setCameraPutModel(2);
            rightMonitor.setCameraHardware_pkg(mDevice.hardware_pkg);
            leftMonitor.setCameraHardware_pkg(mDevice.hardware_pkg);
            rightMonitor.setHorizontal(false);
            leftMonitor.setHorizontal(false);
            quanBtn.setVisibility(View.GONE);

            monitorSplitRl.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.monitor_split_rl);
        }
        // Split view keeps the half sizes set in onResume; other layouts get the width-based
        // sizing from changeVrView.
        if (device != null) {
            if (!DeviceUtil.isSplitView(device.deviceInfo)) {
                changeVrView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quan_btn) {
            setFullScreen();
        } else if (v.getId() == R.id.close_btn || v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.play_btn) {
            // When the reader is not playing, MP4_PLAY restarts the file from the beginning
            // through playIjk(1). Otherwise pause() toggles between paused and resumed.
            if (!device.isPlaybackMp4()) {
                uiHandler.sendEmptyMessage(MP4_PLAY);
            } else {
                pause();
            }
        } else if (v.getId() == R.id.download_btn) {
            try {
                // Entries whose cloud flag is not 1 get a renewal prompt that opens
                // PayServiceActivity with the device nickname and uid. Other entries are
                // downloaded by the list fragment's adapter at mp4Index.
                if (cFileInfo.getCloud() != 1) {
                    showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(
                            this,
                            null,
                            getString(R.string.cloud_delete_renew), getString(R.string.cloud_delete_expired), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    Device deviceUID = DeviceManagerment.getDevice(cFileInfo.getUid());
                                    bundle.putSerializable("name", deviceUID.deviceInfo.nickName);
                                    bundle.putSerializable("uid", cFileInfo.getUid());
                                    intent.putExtras(bundle);
                                    intent.setClass(MyMp4PlayActivity.this, PayServiceActivity.class);
                                    startActivity(intent);
                                    showComfirmDialog.dismiss();
                                }
                            });
                } else {
                    cloudSaveVideoListFragment.getAdapter().downloadFile(mp4Index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //设置全屏
    private void setFullScreen() {
        // The log prints the live resources orientation, while the decision below uses the cached
        // configuration from getOrientation.
        Log.d("guo..", "setFullScreen：" + getResources().getConfiguration().orientation);
        // Flips the requested orientation and sets the root background to black for landscape or
        // white for portrait. The layout changes themselves happen in onConfigurationChanged.
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            findViewById(R.id.device_set_root).setBackgroundResource(R.color.black);
        } else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            findViewById(R.id.device_set_root).setBackgroundResource(R.color.white);
            Log.d("guo..", "setFullScreen SCREEN_ORIENTATION_PORTRAIT");
        }
    }

    /**
     * Called every 100 ms through MSG_UPDATE_PLAYER_PROGRESS. It reads the duration as whole
     * seconds; if parsing fails, the previous totalTime is kept. For example, duration "65" with
     * currentTime 7 gives max 65, "01:05" and "00:07".
     */
    private void refreshSeekBar() {
        int cTime = currentTime;
        try {
            totalTime = Integer.valueOf(cFileInfo.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the position has passed the duration, the method returns before rescheduling, which
        // ends the polling loop until playIjk or a seek release starts it again.
        if (cTime > totalTime) {
            return;
        }

        time_seek.setMax(totalTime);
        total_time_txt.setText(timeData(totalTime * 1000));
        time_seek.setProgress(cTime);
        current_time_txt.setText(timeData(cTime * 1000));
        Log.d("guo..onFrameInfoCallback", "refreshSeekBar=" + currentTime);
        // Reschedules itself, which keeps the refresh loop running while playback goes on.
        mPlayerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PLAYER_PROGRESS, 100);
    }

    private static final int MP4_PLAY_COMPLETED = 33;
    private static final int MSG_UPDATE_PLAYER_PROGRESS = 31;

    /**
     * Created as a field on the main thread, so its messages run there. It returns false, and
     * Handler's own handleMessage does nothing further.
     */
    Handler mPlayerHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GOTO_MP4_PLAY:
                    // Opens the reader on mp4Path. arg1 carries playIjk's start second, and only
                    // values above 1 cause a seek. The wait dialog shown by playIjk is closed
                    // here.
                    device.openMp4Reader(mp4Path);
                    if (msg.arg1 > 1) {
                        device.seekToMp4(msg.arg1, mp4Path);
                    }
                    dismissWaitDialog();
                    break;
                case MSG_UPDATE_PLAYER_PROGRESS:
                    refreshSeekBar();
                    break;

                // Resets the bar and text to zero and has mHandler swap the button to its start
                // icon.
                case MP4_PLAY_COMPLETED:
                    try {
                        time_seek.setProgress(0);
                        current_time_txt.setText(timeData(0));
                        Message uiMsg = new Message();
                        uiMsg.what = 1003;
                        mHandler.sendEmptyMessage(uiMsg.what);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * UI-only updates on the main thread. 1001 shows the total time and the pause icon, 1002 the
     * current time, 1003 the start icon, and 1004 the record time formatted as yyyy/MM/dd HH:mm:ss
     * when one is set.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    total_time_txt.setText(timeData(totalTime));
                    play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
                    break;
                case 1002:
                    current_time_txt.setText(timeData(currentTime));
                    break;
                case 1003:
                    play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_start));
                    break;
                case 1004:
                    if (newRecordTime != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        String monotor_txt = sdf.format(newRecordTime);
                        record_time_txt.setText(monotor_txt);
                    }
                    break;
                default:
                    break;
            }
        }

    };
    private static final int MP4_PLAY_FAILED = 4;

    /**
     * 获取阿里云视频列表
     */
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            videoProgressBar.setVisibility(View.GONE);
            switch (msg.what) {
                case MP4_PLAY_FAILED:
                    videoProgressBar.setVisibility(View.GONE);
                    break;
                // Message 5 only forwards success to uiHandler, which hides the download button
                // and refreshes the list.
                case 5:
                    uiHandler.sendEmptyMessage(256);
                    break;

                case 256:
                    LogUtils.dTag("guo..Oss", "DOWNLOADVIDEOLISTSUCCESS:");
                    // With a path already set, the downloads folder is rescanned and assemblyData
                    // plays the file whose name matches. Without one, the file's local path is
                    // played at once.
                    if (!TextUtils.isEmpty(mp4Path)) {
                        getAllLocatVideos(true, (FileInfo) msg.obj);
                    } else {
                        FileInfo fileInfo = (FileInfo) msg.obj;
                        mp4Path = fileInfo.getFileLocatPath();
                        playIjk(1);
                    }
                    break;

                // Posted by getAllLocatVideos after its scan, carrying the FileInfo that triggered
                // it.
                case 1001:
                    FileInfo dlFile = (FileInfo) msg.obj;
                    assemblyData(dlFile);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the seek-bar polling so no refresh runs after the views are gone.
        mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_PROGRESS);
        LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(null);
        CloudLoadCallbackInterface_Manager.getInstance().setCallback(null);
        UbiaApplication.currentDeviceLive = "";
        // System.gc() is only a request to the runtime and runs on a pool thread.
        ThreadUtil.startInPool(() -> {
            System.gc();
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the reader and calling finish() mean this screen does not survive being paused.
        // For example, opening the payment screen from a renewal prompt also closes the player.
        device.closeMp4Reader();
        DownloadCallbackInterface_Manager.getInstance().setCallback(null);
        finish();
    }

    /**
     * Toggles between device pause and resume of the reader and swaps the play icon. It assumes
     * isPlaying mirrors the reader's state as set by playIjk.
     */
    protected void pause() {
        if (isPlaying) {
            isPlaying = false;
            device.pauseEventRecord();
            play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_start));
        } else {
            isPlaying = true;
            device.resumeEventRecord();
            play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
        }
    }

    /**
     * Formats milliseconds as MM:SS, and minutes are not wrapped into hours. For example, 65000
     * gives csec 65, min 1 and sec 5, so "01:05"; 3725000 gives "62:05".
     */
    private String timeData(int time) {

        String text;
        int csec = time / 1000;
        int min = csec / 60;
        if (min < 10) {
            text = "0" + min + ":";
        } else {
            text = min + ":";
        }

        int sec = csec % 60;

        if (sec < 10) {
            text += "0" + sec;
        } else {
            text += sec;
        }
        return text;
    }

    /**
     * 获得所有本地视频列表信息
     */
    private void getAllLocatVideos(final boolean isChangeAdapter, final FileInfo dlFile) {
        LogUtils.dTag(TAG, "getAllLocatVideos = " + dlFile.getFileCloudPath());
        // The list and flag are reset on the calling thread before the worker starts, so
        // assemblyData sees no stale entries.
        locatFileList.clear();
        isGetLocatViedoSuccess = false;
        new Thread() {
            @Override
            public void run() {
                File sdRoot = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/UBox");
                // A missing folder or a null listing still ends with the flag set and the message
                // posted, leaving an empty local list.
                if (sdRoot.exists()) {
                    File[] listFiles = sdRoot.listFiles();
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            if (!file.isDirectory() && file.isFile()) {
                                FileInfo fileInfo = new FileInfo();
                                fileInfo.setFileName(file.getName());
                                fileInfo.setFileLocatPath(file.getAbsolutePath());
                                fileInfo.setFileLocatUri("file://" + file.getAbsolutePath());
                                locatFileList.add(fileInfo);
                            }
                        }
                    }
                }
                // Set before posting, so assemblyData always finds it true when the message
                // arrives.
                isGetLocatViedoSuccess = true;
                if (isChangeAdapter) {
                    Message msg = new Message();
                    msg.what = 1001;
                    msg.obj = dlFile;
                    aliHandler.sendMessage(msg);
                }

            }
        }.start();
    }

    /**
     * Matches each entry of the shared cloud list to a local file by exact file name. It marks
     * matches as synced, records their local path and reads their duration, then plays the entry
     * named like dlFile.
     */
    private void assemblyData(FileInfo dlFile) {
        try {
            if (isGetLocatViedoSuccess) {
                fileInfos = UbiaApplication.CloudFileList;
                for (FileInfo dFile : fileInfos) {
                    for (FileInfo info : locatFileList) {
                        // Only the first local file with the same name is used, because of the
                        // break below.
                        if (dFile.getFileName().equals(info.getFileName())) {
                            try {
                                dFile.setSyncState(1);
                                dFile.setFileLocatPath(info.getFileLocatPath());
                                // The duration is read in milliseconds and stored in whole
                                // seconds, so "12500" becomes 12. A file whose metadata cannot be
                                // read, or whose duration is missing, is deleted from disk.
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                mmr.setDataSource(dFile.getFileLocatPath());
                                int milliSecond = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                dFile.setFileTimeLength(milliSecond / 1000);
                            } catch (Exception ex) {
                                File file = new File(dFile.getFileLocatPath());
                                file.delete();
                            }
                            break;
                        }
                    }
                    // The just-downloaded entry becomes the playing file. Its local path was
                    // filled in by the match above, if one was found.
                    if (dlFile != null && dFile.getFileName().equals(dlFile.getFileName())) {
                        mp4Path = dFile.getFileLocatPath();
                        playIjk(1);
                        videoProgressBar.setVisibility(View.GONE);
                    }
                }
                // All exceptions in this method are caught below, including those from the list
                // adapter.
                mCloudVideoAdapter.setData(fileInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the owner of the entry's device, where owner equals 1, can delete; others see a share
     * notice. Any exception while checking is swallowed, and the dialog then stays open.
     */
    private void showDeleteDialog(final int pos) {
        showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(this, getString(R.string.delete_file_tip), getString(R.string.delete), null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Device shareDevices = DeviceManagerment.getDevice(fileInfos.get(pos).getUid());
                    if (shareDevices.deviceInfo.owner == 1) {// 主人
                        deleteFile(pos);
                    } else {
                        getHelper().showMessage(R.string.delete_file_share_tip);
                    }
                    showComfirmDialog2.dismiss();
                } catch (Exception e) {
                    ;
                }
            }
        });
    }

    /**
     * 删除文件
     *
     * @param pos 文件list位置
     */
    public void deleteFile(final int pos) {
        UbiaApiType_DeleteCloudVideoItem item = new UbiaApiType_DeleteCloudVideoItem();
        item.device_uid = mDevUid;
        item.uuid = Arrays.asList(fileInfos.get(pos).getUuid());
        UbiaApiType_DeleteCloudVideoRequest request = new UbiaApiType_DeleteCloudVideoRequest();
        request.items = Arrays.asList(item);
        showWaitDialog();
        // The network call runs on the io scheduler and the response is handled on the main
        // thread, where the views can be touched.
        ServerApiClient.getApiService().callDeleteCloudVideo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissWaitDialog();
                    if (response != null) {
                        LogUtils.dTag("guo..","deleteCloud response:"+response);
                        // The download button is hidden when the current entry is targeted,
                        // whatever the server code is.
                        if(pos==mp4Index){
                            downloadBtn.setVisibility(View.GONE);
                        }
                        // A nonzero code shows the server's message. Code 0 removes the entry from
                        // fileInfos, which is the application's CloudFileList, and flags the cloud
                        // list for reloading.
                        if (response.getCode() != 0) {
                            getHelper().showMessage(response.getMsg());
                        } else {
                            UbiaApplication.isGetCloudList = true;
                            fileInfos.remove(pos);
                            mCloudVideoAdapter.setData(fileInfos);
                        }
                    }
                }, e -> {
                    dismissWaitDialog();
                });

    }

    /**
     * State 256 means success; any other state is reported to uiHandler as failure code 4.
     * progress is not used.
     */
    @Override
    public void OnCloudVideoDownloadState(int state, int progress) {
        if (state == 256) {
            uiHandler.sendEmptyMessage(256);
        } else {
            uiHandler.sendEmptyMessage(4);
        }
    }

    /**
     * 文件删除
     *
     * @param pos 文件位置
     */
    @Override
    public void onDel(int pos) {
        showDeleteDialog(pos);
    }

    /**
     * Static handler holding only a weak reference, so queued messages do not keep the activity
     * reachable. A message that arrives after the activity has been collected is dropped.
     */
    private MyHandler uiHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        WeakReference<MyMp4PlayActivity> weakReference;

        MyHandler(MyMp4PlayActivity mMyMp4PlayActivity) {
            weakReference = new WeakReference<MyMp4PlayActivity>(mMyMp4PlayActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            MyMp4PlayActivity activity = weakReference.get();
            switch (msg.what) {
                // 4 shows the download-failed toast. 256 hides the download button, refreshes the
                // fragment's list and posts an RxBus refresh event.
                case 4:
                    activity.getHelper().showMessage(R.string.download_fail);
                    break;
                case 256:
                    activity.downloadBtn.setVisibility(View.GONE);
                    activity.cloudSaveVideoListFragment.getAdapter().notifyDataSetChanged();
                    activity.getHelper().showMessage(R.string.download_success);
                    RxBus.getDefault().post(ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_FCOUS);

                    break;
                case MP4_PLAY:
                    activity.playIjk(1);
                    break;
                // Resets position, seek bar and play icon after the reader reports the end of the
                // file. The seek bar stays disabled until the next playIjk.
                case MP4_STOP://播放完成
                    activity.currentTime = 0;
                    activity.time_seek.setEnabled(false);
                    activity.time_seek.setProgress(0);
                    activity.play_btn.setImageDrawable(activity.getResources().getDrawable(R.mipmap.playing_start));
                    activity.current_time_txt.setText(activity.timeData(0));
                    break;
            }
        }
    }

    /**
     * The bounds check is against UbiaApplication.CloudFileList, while the entry is read from
     * fileInfos. The two are the same list object after assemblyData has run.
     */
    @Override
    public void onItemClick(int postion) {
        if (UbiaApplication.CloudFileList != null && UbiaApplication.CloudFileList.size() > postion) {
            isPlayMp4 = true;
            cFileInfo = fileInfos.get(postion);
            if (cFileInfo.getDownloadStates() == 0) {
                downloadBtn.setVisibility(View.VISIBLE);
            } else {
                downloadBtn.setVisibility(View.GONE);
            }
            // Entries whose cloud flag is not 1 only get the renewal prompt leading to
            // PayServiceMainActivity, and mp4Index is left unchanged.
            if (cFileInfo.getCloud() != 1) {
                showComfirmDialog3 = DialogUtil.getInstance().showComfirmDialog(
                        this,
                        null,
                        getString(R.string.cloud_delete_renew), getString(R.string.cloud_delete_expired), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                Device deviceUID = DeviceManagerment.getDevice(cFileInfo.getUid());
                                bundle.putSerializable("name", deviceUID.deviceInfo.nickName);
                                bundle.putSerializable("uid", cFileInfo.getUid());
                                intent.putExtras(bundle);
                                intent.setClass(MyMp4PlayActivity.this, PayServiceMainActivity.class);
                                startActivity(intent);
                                showComfirmDialog3.dismiss();
                            }
                        });

            } else {
                this.mp4Index = postion;
                // Routes this entry's download result to aliHandler, which plays the file once it
                // is local.
                cFileInfo.getOss().setHandler(aliHandler);
                if (cFileInfo.getDownloadStates() == 0) {
                    downloadBtn.setVisibility(View.VISIBLE);
                } else {
                    downloadBtn.setVisibility(View.GONE);
                }

                // Sync state 0 starts a download and shows the spinner; state 1 plays the stored
                // local path at once. Any other state does nothing.
                if (cFileInfo.getSyncState() == 0) {
                    cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null, postion);
                    videoProgressBar.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getString(R.string.loading), Toast.LENGTH_SHORT).show();
                } else if (cFileInfo.getSyncState() == 1) {
                    mp4Path = cFileInfo.getFileLocatPath();
                    playIjk(1);
                }
            }
        }
    }

    /**
     * Consumes every touch it receives.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void showError(String key) {

    }

    /**
     * Starts or restarts playback at startTime seconds. It closes any open reader, resets the seek
     * bar, and schedules the reader to open 500 ms later on mPlayerHandler, where the wait dialog
     * is closed.
     */
    private void playIjk(int startTime) {
        if (device.isPlaybackMp4()) {
            device.closeMp4Reader();
        }

        showWaitDialog();
        isPlaying = true;

        // Removing any pending open first means repeated calls in quick succession open the reader
        // only once, with the latest start time.
        mPlayerHandler.removeMessages(GOTO_MP4_PLAY);
        mPlayerHandler.sendMessageDelayed(mPlayerHandler.obtainMessage(GOTO_MP4_PLAY, startTime, 0), 500);
        firstEventTime = 0;
        play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
        mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_PROGRESS);
        mPlayerHandler.sendEmptyMessageDelayed(MSG_UPDATE_PLAYER_PROGRESS, 100);
        // Start values of 1 or less count as 0, matching GOTO_MP4_PLAY, which seeks only above 1.
        // For example, playIjk(30) shows "00:30" and seeks to 30, while playIjk(1) shows "00:00"
        // and does not seek.
        currentTime = startTime > 1 ? startTime : 0;
        time_seek.setProgress(currentTime);
        time_seek.setEnabled(true);
        current_time_txt.setText(timeData(currentTime * 1000));

    }

    @Override
    public void updateYUV(int paramInt1, int paramInt2, byte[] paramArrayOfByte, int paramInt3) {

    }

    protected void playMp4(int startTime) {
    }

    @Override
    public void updateSensor0YUV(int paramInt1, int paramInt2, byte[] paramArrayOfByte, int paramInt3, boolean isKey) {
        // Sensor-0 frames go to the top monitor and, in split view, also to both halves. Each view
        // applies the show mode set in setupMonitor, and 19 matches the hardware_pkg forced in
        // onCreate.
        this.topMonitor.update(paramInt1, paramInt2, paramArrayOfByte, 19, isKey);
        if (DeviceUtil.isSplitView(device.deviceInfo)) {
            rightMonitor.update(paramInt1, paramInt2, paramArrayOfByte, 19, isKey);
            leftMonitor.update(paramInt1, paramInt2, paramArrayOfByte, 19, isKey);
        }
    }

    @Override
    public void updateSensor1YUV(int paramInt1, int paramInt2, byte[] paramArrayOfByte, int paramInt3, boolean isKey) {
        // Sensor-1 frames feed only the bottom monitor, which setupMonitor shows for second-sensor
        // devices.
        this.bottomMonitor.update(paramInt1, paramInt2, paramArrayOfByte, 19, isKey);
    }

    @Override
    public GLView getGlView() {
        return null;
    }

    /**
     * A frame size of 1 marks the end of the file: the reader is closed, polling stops and
     * MP4_STOP resets the UI. For a sensor-0 end frame both end checks run; an end frame from
     * another sensor reaches only the first.
     */
    @Override
    public void onFrameInfoCallback(int sensorIndex, AVFrame avFrame, int avIndex, boolean isIn) {
        int sensorPart = 0;
        if (avFrame.getFrmSize() == 1) {
            LogUtils.dTag(TAG, "onFrameInfoCallback end = MP4_STOP");
            device.closeMp4Reader();
            mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_PROGRESS);
            uiHandler.sendEmptyMessage(MP4_STOP);
        }
        // Only sensor-0 frames move the position. Their timestamp is stored as the current second
        // that refreshSeekBar shows.
        sensorPart = avFrame.getSensorIndex();
        if (sensorPart != 0) {
            return;
        }

        currentTime = avFrame.getTimeStamp();
        LogUtils.dTag(TAG, "currentTime=" + currentTime);
        if (avFrame.getFrmSize() == 1) {
            LogUtils.dTag(TAG, "onFrameInfoCallback end = MP4_STOP");
            device.closeMp4Reader();
            mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_PROGRESS);
            uiHandler.sendEmptyMessage(MP4_STOP);
        }
    }

    /* 录像回放*/
    private void onPlayMp4(FileInfo info) {
        cFileInfo = info;
        if (cFileInfo.getDownloadStates() == 0) {
            downloadBtn.setVisibility(View.VISIBLE);
        } else {
            downloadBtn.setVisibility(View.GONE);
        }
        mp4Index = cFileInfo.getIndex();
        // Non-cloud entries show the renewal prompt. Its click handler reads the captured info
        // rather than cFileInfo, so a later selection does not change which device is shown.
        if (cFileInfo.getCloud() != 1) {
            showComfirmDialog4 = DialogUtil.getInstance().showComfirmDialog(
                    this,
                    null,
                    getString(R.string.cloud_delete_renew), getString(R.string.cloud_delete_expired), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            Device deviceUID = DeviceManagerment.getDevice(info.getUid());
                            bundle.putSerializable("name", deviceUID.deviceInfo.nickName);
                            bundle.putSerializable("uid", info.getUid());
                            intent.putExtras(bundle);
                            intent.setClass(MyMp4PlayActivity.this, PayServiceMainActivity.class);
                            startActivity(intent);
                            showComfirmDialog4.dismiss();
                        }
                    });

        } else {
            mp4Index = cFileInfo.getIndex();
            cFileInfo.getOss().setHandler(aliHandler);
            if (cFileInfo.getDownloadStates() == 0) {
                downloadBtn.setVisibility(View.VISIBLE);
            } else {
                downloadBtn.setVisibility(View.GONE);
            }

            if (cFileInfo.getSyncState() == 0) {
                // Sync state 0 downloads through OSS, with the result going to aliHandler; state 1
                // plays the local path at once.
                cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null, cFileInfo.getIndex());
                videoProgressBar.setVisibility(View.VISIBLE);
                Toast.makeText(this, getString(R.string.loading), Toast.LENGTH_SHORT).show();
            } else if (cFileInfo.getSyncState() == 1) {
                mp4Path = cFileInfo.getFileLocatPath();
                playIjk(1);
            }
        }
    }

    private int getOrientation() {
        return getConfiguration().orientation;
    }

    /**
     * The configuration is cached on first use and replaced in onConfigurationChanged, so
     * setFullScreen compares against the last configuration this activity received.
     */
    private Configuration getConfiguration() {
        if (configuration == null) {
            Configuration config = getResources().getConfiguration();
            configuration = config;
        }
        return configuration;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Log.d("guo..", "setFullScreen onConfigurationChanged:" + config.orientation);
        // The status bar is shown in portrait and hidden in landscape.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            BarUtils.setStatusBarVisibility(this, true);
        } else {
            BarUtils.setStatusBarVisibility(this, false);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.video_control_ll).getLayoutParams();

        WindowManager windowManager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        // In portrait, the control bar is re-anchored under the monitor area in use: split
        // container, bottom monitor or top monitor. The download and fullscreen buttons are placed
        // above the control bar.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {    // 竖屏
            if (findViewById(R.id.de_ti) != null) {
                findViewById(R.id.de_ti).setVisibility(View.VISIBLE);
            }

            quanBtn.setImageResource(R.mipmap.quanpin);
            if (DeviceUtil.isSplitView(device.deviceInfo)) {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.monitor_split_rl);
            } else if (DeviceUtil.is2CameraSendSor(device.deviceInfo)) {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.bottom_monitorLayout);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.top_monitorLayout);
            }
            // Screens opened from the album get an extra bottom margin on the control bar.
            if (isFormAlumb) {
                layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x80));
            }
            RelativeLayout.LayoutParams layoutParams1;
            if (downloadBtn != null) {
                layoutParams1 = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
                layoutParams1.addRule(RelativeLayout.ABOVE, R.id.video_control_ll);

            }
            layoutParams1 = (RelativeLayout.LayoutParams) quanBtn.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ABOVE, R.id.video_control_ll);
            layoutParams1.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x80));

            // Outside the album flow, portrait restores the width-based monitor size (except in
            // split view) and shows the event list again.
            if (!isFormAlumb) {
                if (device != null) {
                    if (!DeviceUtil.isSplitView(device.deviceInfo)) {
                        changeVrView();
                    }
                }

                findViewById(R.id.event_ll).setVisibility(View.VISIBLE);
            }
        } else {                                            // 横屏
            quanBtn.setImageResource(R.mipmap.quanpinshouqi);
            if (findViewById(R.id.de_ti) != null) {
                findViewById(R.id.de_ti).setVisibility(View.GONE);
            }
            if (downloadBtn != null) {
                layoutParams = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
            }
            layoutParams = (RelativeLayout.LayoutParams) quanBtn.getLayoutParams();
            // Outside the album flow, landscape hides the event list and stretches the top monitor
            // to the full display size.
            if (!isFormAlumb) {
                findViewById(R.id.event_ll).setVisibility(View.GONE);
                RelativeLayout.LayoutParams monitorParams = (RelativeLayout.LayoutParams) topMonitor.getLayoutParams();
                monitorParams.width = dm.widthPixels;
                monitorParams.height = dm.heightPixels;
            }
        }
        // The cache is updated before super runs, so the next getOrientation reflects this change.
        configuration = config;
        super.onConfigurationChanged(config);
    }

    @Override
    public void OnLiveCloudVideoFileCallback(FileInfo info) {
        LogUtils.dTag(TAG, "OnLiveCloudVideoFileCallback = " + info.getFileCloudPath());
        onPlayMp4(info);
    }

    @Override
    public void OnLiveEventVideoFileCallback(EventResult info) {

    }

    @Override
    public void OnResult(int page) {
        // Runs on the main thread through uiHandler, because it touches views and handlers.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // On the first page, the first list entry is downloaded automatically when its
                    // cloud flag is 1, and aliHandler then plays it. The cFileInfo declared inside
                    // the inner block shadows the field only there; the button check below reads
                    // the field.
                    if (page == 1) {
                        LogUtils.dTag(TAG, "OnResult " + page);
                        if (UbiaApplication.CloudFileList.size() > 0) {
                            FileInfo cFileInfo = UbiaApplication.CloudFileList.get(0);
                            if (cFileInfo.getCloud() == 1) {
                                mp4Index = 0;
                                cFileInfo.getOss().setHandler(aliHandler);
                                cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null, 0);
                            }
                        }
                        if (cFileInfo != null && cFileInfo.getDownloadStates() == 0) {
                            downloadBtn.setVisibility(View.VISIBLE);
                        } else {
                            downloadBtn.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.dTag(TAG, "Exception " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean interceptDecode() {
        // Returning false leaves frame decoding to the device.
        return false;
    }
}
