/*
 * Plays a cloud-stored MP4 recording on three GLView panes that share one device: a top pane, and
 * left and right panes below it separated by a split line, with the cloud file list fragment under
 * them. A file is opened when a list click, a cloud video callback or the end-of-list result
 * supplies it. A file with sync state 1 is opened from its local path through the device's MP4
 * reader in playIjk. A file with sync state 0 is downloaded through the object returned by its
 * getOss(), with aliHandler set as that object's handler, and playback starts when aliHandler
 * receives the finished file. Decoded frames reach updateSensor0YUV and are pushed to every pane,
 * while onFrameInfoCallback records the timestamp that the 100 ms refresh loop (message 31 on
 * mPlayerHandler) uses to move the seek bar. Callbacks are registered in onResume and mostly
 * cleared in onPause, which also closes the reader and finishes the activity.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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

import androidx.fragment.app.FragmentTransaction;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceMainActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.EventResult;
import cn.sylato.bean.FileInfo;
import cn.sylato.interfaceManager.CloudLoadCallbackInterface;
import cn.sylato.interfaceManager.CloudLoadCallbackInterface_Manager;
import cn.sylato.mv.ui.main.LiveCloudListMvFragment;
import cn.sylato.oss.OssService;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.widget.CloudVideoAdapter;
import cn.sylato.widget.EventVideoAdapter;

import com.cysatec.AVFrame;
import com.cysatec.Device;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 云端录像分屏播放
 */
public class CloudSplitMp4PlayActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, DownloadCallBackInterface, CloudVideoAdapter.onSwipeListener, GlViewCallBackInterface, LiveFrameCallBackInterface, LiveCloudVideoCallBackInterface, CloudLoadCallbackInterface {
    /**
     * Message codes for uiHandler: MP4_PLAY resets the seek bar and opens the current path from
     * the start, and MP4_STOP resets the time, the playing flag and the play icon after the file
     * ends.
     */
    private static final int MP4_PLAY = 199;
    private static final int MP4_STOP = 200;
    private LinearLayout seekBarParentLayout;
    private ProgressBar videoProgressBar;
    private boolean onSeekbar = false;

    private SeekBar time_seek;
    private TextView current_time_txt;
    private TextView total_time_txt;
    private TextView record_time_txt;
    private ImageView play_btn;
    public ImageView play_audio_btn;
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private Dialog showComfirmDialog3;
    private Dialog showComfirmDialog4;
    private ImageView quanBtn;
    /**
     * 是否正在播放
     */
    private boolean isPlaying;
    /**
     * Looked up by dev_uid in onCreate and used without null checks afterwards; its MP4 reader,
     * playback mute flag and frame callbacks drive all three panes.
     */
    private Device device;
    int screenWidth;
    private TextView clendarTitle;
    private ImageView closeBtn, downloadBtn;
    private SurfaceHolder holder;
    private String mDevUid;
    /**
     * Local file the MP4 reader opens. It starts as the "path" extra and is replaced when a list
     * click, a cloud video callback, a finished download or assemblyData supplies a local copy.
     */
    private String mp4Path = "";
    /**
     * Position of the current file, used to pick it from UbiaApplication.CloudFileList, to start a
     * download through the fragment's adapter, and to decide in deleteFile whether the deleted
     * entry was the one shown.
     */
    private int mp4Index;
    /**
     * Millisecond date from the "fileDate" extra, handed to the list fragment and shown as
     * yyyy-MM-dd in its calendar title.
     */
    private long recordTime;
    /**
     * File currently selected. It is null until initListView, onItemClick, onPlayMp4 or OnResult
     * assigns it, so code that reads it either checks for null or runs inside a try block.
     */
    private FileInfo cFileInfo;
    private ProgressDialog progressDialog;
    /**
     * Written by the background thread in getAllLocatVideos; assemblyData merges local files only
     * once this flag is true.
     */
    private boolean isGetLocatViedoSuccess = false;
    private List<FileInfo> locatFileList = new ArrayList<>();
    private boolean defaultPlaybackMute;
    private boolean isFormAlumb;
    private boolean isSwipeEnable = true;
    /**
     * True once a path was passed in or any file was opened. While it is false, OnResult loads the
     * first cloud file by itself.
     */
    private boolean isPlayMp4;
    private EventVideoAdapter mEventVideoAdapter;
    private List<EventResult> eventResults;
    /**
     * 缩放录像显示，确定左右镜像
     */
    public GLView topMonitor;
    public GLView leftMonitor;
    public GLView rightMonitor;
    /**
     * DeviceInfo shared by all three panes. Its hardware_pkg is overwritten in onCreate before
     * setupMonitor hands it to each pane.
     */
    private DeviceInfo mDevice = null;
    private LiveCloudListMvFragment cloudSaveVideoListFragment;
    /**
     * Cloud file entries indexed by the positions that onItemClick, showDeleteDialog and
     * deleteFile receive, and merged with local copies in assemblyData.
     */
    private List<FileInfo> fileInfos;
    private OssService ossService;
    private CloudVideoAdapter mCloudVideoAdapter;
    private Configuration configuration;
    private ListView fileLv;
    /**
     * refreshSeekBar treats totalTime and currentTime as seconds: it uses them directly as the
     * seek bar's max and progress, and multiplies them by 1000 before formatting.
     */
    private int totalTime = 0;
    private int currentTime = 0;
    int currentplaySeq = 0;
    /**
     * Shown by mHandler message 1004 only when it is not null.
     */
    private Date newRecordTime;
    public PhotoView mPhotoView;
    /**
     * Reset to 0 each time playIjk opens a file.
     */
    int firstEventTime;
    private int eventStTime;
    public TextView splitLeftTimeTv;
    public TextView splitRightTimeTv;
    public ImageView splitLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All launch parameters come from Intent extras: the album flag, the device uid, the local
        // path, the list position and the file date.
        isFormAlumb = getIntent().getBooleanExtra("isFormAlumb", false);
        setContentView(R.layout.activity_playback_split);
        super.onCreate(savedInstanceState);
        // findById needs the content view that was just set, and setupMonitor at the end depends
        // on the panes it finds.
        findById();
        mDevUid = getIntent().getStringExtra("dev_uid");
        mp4Path = getIntent().getStringExtra("path");
        mp4Index = getIntent().getIntExtra("position", 0);
        recordTime = getIntent().getLongExtra("fileDate", 0);
        // The seek bar's onStopTrackingTouch returns early unless this global flag is true.
        UbiaApplication.isHiCamPlayer = true;
        LogUtils.dTag("guo..oss", "mp4Path=" + mp4Path);
        // Any non-null "path" extra, even an empty one, counts as a passed file. That makes
        // initListView select the passed index and keeps OnResult from loading the first cloud
        // file.
        isPlayMp4 = mp4Path != null;
        // The next line reads device.deviceInfo without a check, so dev_uid must belong to a
        // device known to DeviceManagerment.
        device = DeviceManagerment.getDevice(mDevUid);
        mDevice = device.deviceInfo;
        // Set before setupMonitor, which passes hardware_pkg to every pane through
        // setCameraHardware_pkg.
        mDevice.hardware_pkg = 19;
        setupMonitor();
    }

    /**
     * Looks up the split line, the three panes and the two split time labels that onResume,
     * setupMonitor and the frame callback rely on.
     */
    private void findById() {
        splitLine = findViewById(R.id.split_line);
        // 默认
        topMonitor = findViewById(R.id.top_monitorLayout);
        // 左
        leftMonitor = findViewById(R.id.left_monitorLayout);
        // 右
        rightMonitor = findViewById(R.id.right_monitorLayout);
        splitRightTimeTv = findViewById(R.id.monitor_split_right_time_tv);
        splitLeftTimeTv = findViewById(R.id.monitor_split_left_time_tv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity with the download, live frame, live cloud video and cloud load
        // callback managers. onPause clears the download and cloud load callbacks, and onDestroy
        // clears the cloud video one.
        DownloadCallbackInterface_Manager.getInstance().setCallback(this);
        LiveFrameCallBackInterface_Manager.getInstance().setmCallback(this);
        LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(this);
        CloudLoadCallbackInterface_Manager.getInstance().setCallback(this);
        // initView builds listeners, the list fragment and the seek bar handling. onPause finishes
        // the activity, so this normally runs once per instance.
        initView();
        //设置左右镜像尺寸
        //获取窗口管理器
        WindowManager wm = this.getWindowManager();
        //获取屏幕的宽和高
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams gLLayoutParams = (RelativeLayout.LayoutParams) leftMonitor.getLayoutParams();
        // Each side pane is half the screen width wide and 40% of the width tall. For a
        // 1080-pixel-wide screen: height = 540 - (int) 108.0 = 432 and width = 540.
        gLLayoutParams.height = (metrics.widthPixels / 2 - (int) (metrics.widthPixels * 0.1));
        gLLayoutParams.width = (metrics.widthPixels / 2);
        // Without CENTER_IN_PARENT the pane is placed by the layout's remaining rules instead of
        // being centred.
        gLLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams gLLayoutParams1 = (RelativeLayout.LayoutParams) rightMonitor.getLayoutParams();
        gLLayoutParams1.height = (metrics.widthPixels / 2 - (int) (metrics.widthPixels * 0.1));
        gLLayoutParams1.width = (metrics.widthPixels / 2);
        gLLayoutParams1.removeRule(RelativeLayout.CENTER_IN_PARENT);
        // The split line gets the same height as the side panes so it runs the full height between
        // them.
        RelativeLayout.LayoutParams gLLayoutParams2 = (RelativeLayout.LayoutParams) splitLine.getLayoutParams();
        gLLayoutParams2.height = (metrics.widthPixels / 2 - (int) (metrics.widthPixels * 0.1));

    }

    private void initListView() {
        // Both the ListView and the fragment exist here. Clicks on the ListView reach the empty
        // AdapterView handler, while the fragment's rows report through the cloud video callback.
        fileLv = findViewById(R.id.event_lv);
        fileLv.setOnItemClickListener(this);
        //初始化云相册
        Log.d("guo..", "isPlayMp4=" + isPlayMp4);
        // The fragment is built once, with the uid, the date and isFormAlumb forced to true, then
        // placed into foundFrameLayout. Reusing the field means a repeat call re-adds the same
        // instance.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (cloudSaveVideoListFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", mDevUid);
            bundle.putLong("fileDate", recordTime);
            bundle.putBoolean("isFormAlumb", true);
            Log.d("guo..Date initListView", "fileDate=" + recordTime);
            cloudSaveVideoListFragment = new LiveCloudListMvFragment();
            cloudSaveVideoListFragment.setArguments(bundle);
        } 
        fragmentTransaction.replace(R.id.foundFrameLayout, cloudSaveVideoListFragment);
        fragmentTransaction.commit();
        // With a passed path, the global list entry at mp4Index becomes current, and the download
        // button is hidden when that entry's download state is 2. Any exception in this block is
        // printed and skipped.
        if (isPlayMp4) {//传递过来的索引，要显示选中状态
            try {
                if (UbiaApplication.CloudFileList.size() > 0) {
                    cFileInfo = UbiaApplication.CloudFileList.get(mp4Index);
                    if (cFileInfo != null) {
                        if (cFileInfo.getDownloadStates() == 2) {
                            downloadBtn.setVisibility(View.GONE);
                        }
                    }
                }
                // FragmentTransaction.commit() only schedules the change, so the fragment's
                // calendar title is fetched after a 1000 ms delay rather than right after the
                // commit.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clendarTitle = cloudSaveVideoListFragment.getClendarTitle();
                        clendarTitle.setText(TimeUtils.millis2String(recordTime, "yyyy-MM-dd"));
                        Log.d("guo..", "recordTime=" + recordTime);
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        closeBtn = findViewById(R.id.close_btn);
        downloadBtn = findViewById(R.id.download_btn);
        mPhotoView = (PhotoView) findViewById(R.id.iv_photo);
        closeBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        initListView();

        // The default mute setting is read per user, keyed by the helper's USER_NAME config. It
        // picks the audio icon here and is applied to the device a few lines below.
        defaultPlaybackMute = SharedPreferencesMaganger.getDefaultMutePlayback(this, getHelper().getConfig("USER_NAME"));

        quanBtn = findViewById(R.id.quan_btn);
        quanBtn.setOnClickListener(this);
        play_audio_btn = findViewById(R.id.play_audio_btn);
        if (defaultPlaybackMute) {
            play_audio_btn.setImageResource(R.mipmap.sound_off);
        } else {
            play_audio_btn.setImageResource(R.mipmap.sound_on);
        }
        seekBarParentLayout = (LinearLayout) findViewById(R.id.sb_parent_layout);
        videoProgressBar = (ProgressBar) findViewById(R.id.video_progressBar);
        play_btn = (ImageView) findViewById(R.id.play_btn);
        play_btn.setOnClickListener(this);
        // The device's mute state is set before any playback starts, so the first file plays with
        // the stored default.
        device.setPlaybackAudioMute(defaultPlaybackMute);//设置静音

        try {
            playMp4(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        play_audio_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        Display dm = getWindowManager().getDefaultDisplay();
        screenWidth = dm.getWidth();
        time_seek = (SeekBar) findViewById(R.id.time_seek);
        // While the thumb is being dragged, the 100 ms refresh loop is stopped; otherwise
        // refreshSeekBar would keep resetting the progress to currentTime under the finger.
        time_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar paramSeekBar) {
                // Restarts the refresh loop that onStartTrackingTouch stopped, whether or not
                // playback follows.
                mPlayerHandler.sendEmptyMessage(31);
                if (!UbiaApplication.isHiCamPlayer) return;
                // When not playing, a new playback is opened at the dragged progress. While
                // playing, the open reader seeks there.
                if (isPlaying == false) {
                    //开始播放视频
                    playIjk(paramSeekBar.getProgress());
                } else {
                    device.seekToMp4(paramSeekBar.getProgress(), mp4Path);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar paramSeekBar) {
                mPlayerHandler.removeMessages(31);
            }

            @Override
            public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
            }
        });

        // Widens the seek bar's touch area. Any touch within 500 px above or below the bar is
        // forwarded to it, with Y moved to the bar's vertical middle and X made relative to the
        // bar's left edge and clamped to 0..width. Example: for a bar spanning x 40 to 1040, a
        // touch at x 20 becomes 0 and a touch at x 1100 becomes 1000.
        seekBarParentLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent me) {
                Rect seekRect = new Rect();
                time_seek.getHitRect(seekRect);
                // Returning false for touches farther away leaves them to other views.
                if (me.getY() < seekRect.top - 500 || me.getY() > seekRect.bottom + 500)
                    return false;
                float seek_y = seekRect.top + seekRect.height() / 2;// 拖动的Y坐标为seekbar的中间位置
                float seek_x = me.getX() - seekRect.left;// 减去seekbar左边缘位置
                if (seek_x < 0)
                    seek_x = 0;
                else if (seek_x > seekRect.width())
                    seek_x = seekRect.width();
                // The forwarded event keeps the original down time, event time, action and meta
                // state, so the seek bar sees a normal gesture sequence.
                MotionEvent seekMe = MotionEvent.obtain(me.getDownTime(), me.getEventTime(), me.getAction(), seek_x, seek_y, me.getMetaState());
                return time_seek.onTouchEvent(seekMe);
            }
        });
        total_time_txt = (TextView) findViewById(R.id.total_time_txt);
        current_time_txt = (TextView) findViewById(R.id.current_time_txt);
        record_time_txt = (TextView) findViewById(R.id.play_time_txt);
        // INVISIBLE hides the controls row but keeps its space in the layout, so the panes do not
        // shift for users without playback permission.
        if (!PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback)) {//没有回放权限
            findViewById(R.id.video_control_ll).setVisibility(View.INVISIBLE);//按键隐藏
        }
    }

    /**
     * Gives all three panes the same DeviceInfo, Device, put model 2, hardware package and
     * non-horizontal setting; only the show mode differs, with 1 on top, 2 on the left and 3 on
     * the right. This activity is registered first as the device's GL view callback.
     */
    public void setupMonitor() {
        device.setGlViewCallback(this);
        topMonitor.attachDevice(mDevice);
        topMonitor.setShowMode(1);

        leftMonitor.attachDevice(mDevice);
        leftMonitor.setShowMode(2);

        rightMonitor.attachDevice(mDevice);
        rightMonitor.setShowMode(3);

        topMonitor.setDevice(device);
        rightMonitor.setDevice(device);
        leftMonitor.setDevice(device);
        //云相册的时候默认3屏
        topMonitor.setCameraPutModel(2);
        rightMonitor.setCameraPutModel(2);
        leftMonitor.setCameraPutModel(2);
        topMonitor.setCameraHardware_pkg(mDevice.hardware_pkg);
        rightMonitor.setCameraHardware_pkg(mDevice.hardware_pkg);
        leftMonitor.setCameraHardware_pkg(mDevice.hardware_pkg);

        topMonitor.setHorizontal(false);
        rightMonitor.setHorizontal(false);
        leftMonitor.setHorizontal(false);

    }

    @Override
    public void onClick(View v) {
        // The full-screen button toggles orientation, and close or back ends the activity.
        if (v.getId() == R.id.quan_btn) {
            setFullScreen();
        } else if (v.getId() == R.id.close_btn || v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.play_btn) {
            // When the device reports no MP4 playback, the play button reopens the current path
            // from the start through MP4_PLAY. Otherwise it toggles pause and resume.
            if (!device.isPlaybackMp4()) {
                uiHandler.sendEmptyMessage(MP4_PLAY);
            } else
                pause();

        } else if (v.getId() == R.id.download_btn) {
            try {
                // cFileInfo is assigned when a file is opened or selected. Before that this call throws and the
                // exception is caught. A value other than 1 means the cloud copy is unavailable,
                // so a renew dialog is shown instead of starting a download.
                if (cFileInfo.getCloud() != 1) {
                    showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.cloud_delete_renew),
                            getString(R.string.cloud_delete_expired), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Confirming opens PayServiceActivity with the nickname and
                                    // uid of the file's own device. The renew dialogs in
                                    // onItemClick and onPlayMp4 open PayServiceMainActivity
                                    // instead.
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    Device device = DeviceManagerment.getDevice(cFileInfo.getUid());
                                    DeviceInfo deviceInfo = device.deviceInfo;
                                    bundle.putSerializable("name", deviceInfo.nickName);
                                    bundle.putSerializable("uid", cFileInfo.getUid());
                                    intent.putExtras(bundle);
                                    intent.setClass(CloudSplitMp4PlayActivity.this, PayServiceActivity.class);
                                    startActivity(intent);
                                    showComfirmDialog.dismiss();
                                }
                            });
                } else {
                    // The download goes through the fragment's adapter by position, so mp4Index
                    // must match that adapter's ordering.
                    cloudSaveVideoListFragment.getAdapter().downloadFile(mp4Index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips between landscape and portrait based on the cached configuration.
     * onConfigurationChanged replaces that cache, so successive presses alternate.
     */
    private void setFullScreen() {
        Log.d("guo..", "setFullScreen：" + getResources().getConfiguration().orientation);
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {//设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.d("guo..", "setFullScreen SCREEN_ORIENTATION_PORTRAIT");
        }

    }

    /**
     * 刷新seekbar的位置
     */
    private void refreshSeekBar() {
        // The duration is re-read from cFileInfo on every tick. If parsing fails, the previous
        // totalTime stays. If currentTime is past totalTime, the method returns before
        // rescheduling, which ends the loop until message 31 is sent again. Example: duration "30"
        // and timestamp 12 give max 30, progress 12 and the labels 00:30 and 00:12.
        int now_time = currentTime;
        try {
            totalTime = Integer.valueOf(cFileInfo.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (now_time > totalTime) {
            return;
        }
        time_seek.setMax(totalTime);
        total_time_txt.setText(timeData(totalTime * 1000));
        time_seek.setProgress(now_time);
        current_time_txt.setText(timeData(now_time * 1000));
        Log.d("guo..onFrameInfoCallback", "refreshSeekBar=" + currentTime);
        // Re-arms itself, so one message 31 keeps the bar updating every 100 ms until it is
        // removed or the time runs past the duration.
        mPlayerHandler.sendEmptyMessageDelayed(31, 100);
    }

    /**
     * Created with the no-Looper constructor during activity construction, so it binds to the main
     * thread's looper and its messages can touch views. Message 31 refreshes the seek bar, and 33
     * resets it and asks mHandler to restore the play icon.
     */
    Handler mPlayerHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 31:
                    refreshSeekBar();
                    break;
                case 33: {
                    try {
                        //录像播放结束，界面回复原状
                        time_seek.setProgress(0);
                        current_time_txt.setText(timeData(0));
                        mHandler.sendEmptyMessage(1003);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            return false;
        }
    });
    /**
     * Plain UI updates keyed by code: 1001 shows the total time and the pause icon, 1002 the
     * current time, 1003 the play icon, and 1004 the recording time. Codes 1001 and 1002 pass the
     * fields to timeData without scaling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001://总时长
                    total_time_txt.setText(timeData(totalTime));
                    play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
                    break;
                case 1002://当前时长变化
                    current_time_txt.setText(timeData(currentTime));
                    break;
                case 1003://播放结束，播放按钮状态重置
                    play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_start));
                    break;
                case 1004://录像时间
                    if (newRecordTime != null)
                        record_time_txt.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(newRecordTime));
                    break;
            }
        }

    };
    /**
     * Handler given to the download object and used by getAllLocatVideos. Every message first
     * hides the progress bar. Code 1001 merges local files, 5 forwards to uiHandler's success
     * path, and 256 opens the downloaded file carried in msg.obj.
     */
    private Handler aliHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            videoProgressBar.setVisibility(View.GONE);
            FileInfo fileInfo;
            switch (msg.what) {
                case 1001:
                    fileInfo = (FileInfo) msg.obj;
                    assemblyData(fileInfo);
                    break;
                case 4:
                    videoProgressBar.setVisibility(View.GONE);
                    break;
                case 5://下载完成
                    uiHandler.sendEmptyMessage(256);
                    break;
                case 256:
                    fileInfo = (FileInfo) msg.obj;
                    // The file's duration must be a numeric string here, since Integer.valueOf is
                    // not wrapped in a try block in this branch.
                    totalTime = Integer.valueOf(fileInfo.getDuration());
                    mp4Path = fileInfo.getFileLocatPath();
                    // playIjk(1) never seeks, because only values above 1 reach seekToMp4, so the
                    // download plays from the start.
                    playIjk(1);
                    break;
            }
        }
    };
    /**
     * Codes 4 and 256 report download failure and success; success also hides the download button
     * and refreshes the fragment's adapter so the row shows its new state. MP4_STOP is posted by
     * onFrameInfoCallback when a file ends.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 4:
                    getHelper().showMessage(R.string.download_fail);
                    break;
                case 256:
                    downloadBtn.setVisibility(View.GONE);
                    cloudSaveVideoListFragment.getAdapter().notifyDataSetChanged();
                    getHelper().showMessage(R.string.download_success);
                    break;
                case MP4_PLAY://播放
                    time_seek.setProgress(0);
                    current_time_txt.setText(timeData(0));
                    playIjk(1);
                    break;
                case MP4_STOP://停止
                    currentTime = 0;
                    isPlaying = false;
                    time_seek.setProgress(currentTime);
                    play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_start));
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop, drops the cloud video callback registered in onResume, and
        // clears UbiaApplication.currentDeviceLive.
        mPlayerHandler.removeMessages(31);
        LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(null);
        UbiaApplication.currentDeviceLive = "";
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the MP4 reader, detaches the download handler (so a download
        // that ends later no longer plays here) and finishes the activity, so it never comes back
        // from the background.
        device.closeMp4Reader();
        // cFileInfo may still be null if no file was chosen, and its download object is detached
        // only when present.
        if (cFileInfo != null && cFileInfo.getOss() != null) {
            cFileInfo.getOss().setHandler(null);
        }
        // Drops queued download and merge messages so they do not run against a finishing
        // activity.
        aliHandler.removeCallbacksAndMessages(null);
        DownloadCallbackInterface_Manager.getInstance().setCallback(null);
        CloudLoadCallbackInterface_Manager.getInstance().setCallback(null);
        finish();
    }

    /**
     * 暂停回放
     */
    protected void pause() {
        // Flips isPlaying and the icon, and pauses or resumes the device's record playback to
        // match. onClick calls this only while the device reports MP4 playback.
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
     * 转换时间格式以冒号形式表示
     */
    private String timeData(int ct) {
        // Formats milliseconds as mm:ss, zero-padding each part. Minutes are not folded into
        // hours: 3,725,000 ms is 3725 s, which is 62 min 5 s, giving "62:05".
        int currentTime = ct / 1000;
        String timeData = "";
        int mins = currentTime / 60;
        if (mins < 10) {
            timeData += "0" + mins + ":";
        } else {
            timeData += mins + ":";
        }
        int secs = currentTime % 60;
        if (secs < 10) {
            timeData += "0" + secs;
        } else {
            timeData += secs + "";
        }
        return timeData;
    }

    /**
     * Clears the list and the flag on the caller's thread, then a background thread scans
     * Downloads/UBox under external storage. The flag becomes true after the scan even when the
     * folder is missing. When isChangeAdapter is set, dlFile is posted to aliHandler as message
     * 1001 so the merge runs on the main thread.
     */
    private void getAllLocatVideos(final boolean isChangeAdapter, FileInfo dlFile) {
        locatFileList.clear();
        isGetLocatViedoSuccess = false;
        new Thread() {
            @Override
            public void run() {
                File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/UBox");
                if (file.exists()) {
                    File[] allFiles = file.listFiles();
                    if (allFiles != null)
                        for (File f : allFiles) {
                            if (!f.isDirectory()) {
                                if (f.isFile()) {
                                    FileInfo cFileInfo = new FileInfo();
                                    cFileInfo.setFileName(f.getName());
                                    cFileInfo.setFileLocatPath(f.getAbsolutePath());
                                    cFileInfo.setFileLocatUri("file://" + f.getAbsolutePath());
                                    locatFileList.add(cFileInfo);
                                }
                            }
                        }
                }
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
     * Runs only after a finished scan. Each cloud entry is matched by file name to a local file; a
     * match gets sync state 1, the local path and a duration in whole seconds. For example,
     * metadata "45230" ms gives 45. An entry equal by name to dlFile is then opened from its local
     * path. The updated list is pushed to mCloudVideoAdapter at the end.
     */
    private void assemblyData(FileInfo dlFile) {
        try {
            if (isGetLocatViedoSuccess) {
                for (FileInfo fi : fileInfos) {
                    for (FileInfo locatFile : locatFileList) {
                        if (fi.getFileName().equals(locatFile.getFileName())) {
                            try {
                                fi.setSyncState(1);
                                fi.setFileLocatPath(locatFile.getFileLocatPath());
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(fi.getFileLocatPath());
                                int stime = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                                fi.setFileTimeLength(stime);
                            } catch (Exception e) {
                                // A local file whose metadata cannot be read is deleted from
                                // storage.
                                new File(fi.getFileLocatPath()).delete();
                            }
                            // Only the first local file with a matching name is used.
                            break;
                        }
                    }
                    if (dlFile != null) {
                        if (fi.getFileName().equals(dlFile.getFileName())) {//处理当前下载的视频
                            mp4Path = fi.getFileLocatPath();
                            playIjk(1);
                            videoProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
                mCloudVideoAdapter.setData(fileInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteDialog(final int pos) {
        // Confirming deletes only when the file's device has owner == 1; for other devices a share
        // notice is shown instead. Any exception inside the handler is swallowed.
        showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(this, getString(R.string.delete_file_tip), getString(R.string.delete), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String uid = fileInfos.get(pos).getUid();
                    Device device = DeviceManagerment.getDevice(uid);
                    if (device.deviceInfo.owner == 1)
                        deleteFile(pos);
                    else {
                        getHelper().showMessage(R.string.delete_file_share_tip);
                    }
                    showComfirmDialog2.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    public void deleteFile(int pos) {
        // The request holds one item: this activity's device uid and a one-element uuid list for
        // the entry at pos.
        UbiaApiType_DeleteCloudVideoItem item = new UbiaApiType_DeleteCloudVideoItem();
        item.device_uid = mDevUid;
        item.uuid = Arrays.asList(fileInfos.get(pos).getUuid());
        UbiaApiType_DeleteCloudVideoRequest req = new UbiaApiType_DeleteCloudVideoRequest();
        req.items = Arrays.asList(item);

        // The wait dialog stays up until the result or the error arrives. The call runs on the io
        // scheduler and its result is handled on the main thread.
        showWaitDialog();
        ServerApiClient.getApiService().callDeleteCloudVideo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissWaitDialog();
                    if (response != null) {
                        LogUtils.dTag("guo..", "deleteCloud response:" + response);
                        // Deleting the entry at the current index hides the download button
                        // whatever the server's code is.
                        if (pos == mp4Index) {
                            downloadBtn.setVisibility(View.GONE);
                        }
                        // Code 0 means success: the global list is flagged for reload, and the
                        // entry is removed and the adapter refreshed. Removal shifts every later
                        // position down by one. Any other code shows the server's message.
                        if (response.getCode() == 0) {
                            UbiaApplication.isGetCloudList = true;
                            fileInfos.remove(pos);
                            mCloudVideoAdapter.setData(fileInfos);
                        } else {
                            getHelper().showMessage(response.getMsg());
                        }
                    }
                }, e -> {
                    dismissWaitDialog();
                });
    }

    @Override
    public void OnCloudVideoDownloadState(int result, final int index) {
        // 256 is treated as success and every other result as failure. The index is not used.
        if (result == 256) {
            uiHandler.sendEmptyMessage(256);
        } else {
            uiHandler.sendEmptyMessage(4);
        }

    }

    @Override
    public void onDel(int pos) {
        showDeleteDialog(pos);
    }

    @Override
    public void onItemClick(int pos) {
        // The bounds check uses the global CloudFileList, but the entry is read from fileInfos, so
        // both lists must share positions.
        if (UbiaApplication.CloudFileList != null && UbiaApplication.CloudFileList.size() > pos) {
            isPlayMp4 = true;
            FileInfo cFileInfo = fileInfos.get(pos);
            this.cFileInfo = cFileInfo;
            if (cFileInfo.getDownloadStates() == 0)
                downloadBtn.setVisibility(View.VISIBLE);
            else
                downloadBtn.setVisibility(View.GONE);
            // Entries whose cloud flag is not 1 only show the renew dialog and are never opened.
            if (cFileInfo.getCloud() != 1) {
                showComfirmDialog3 = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.cloud_delete_renew),
                        getString(R.string.cloud_delete_expired), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                Device device = DeviceManagerment.getDevice(cFileInfo.getUid());
                                bundle.putSerializable("name", device.deviceInfo.nickName);
                                bundle.putSerializable("uid", cFileInfo.getUid());
                                intent.putExtras(bundle);
                                intent.setClass(CloudSplitMp4PlayActivity.this, PayServiceMainActivity.class);
                                startActivity(intent);
                                showComfirmDialog3.dismiss();
                            }
                        });
            } else {
                mp4Index = pos;
                // The handler is attached before any download starts, so a completed download
                // reaches aliHandler.
                cFileInfo.getOss().setHandler(aliHandler);
                if (cFileInfo.getDownloadStates() == 0)
                    downloadBtn.setVisibility(View.VISIBLE);
                else
                    downloadBtn.setVisibility(View.GONE);
                // Sync state 0 starts a download with a spinner and a toast, and sync state 1
                // plays the local copy. Any other state leaves playback unchanged.
                if (cFileInfo.getSyncState() == 0) {
                    cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null, pos);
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
     * Marks the file as playing, closes any open reader and opens the new one after 500 ms behind
     * the wait dialog. The runnable reads the mp4Path field when it runs, not when it is posted.
     * Only seek values above 1 seek, so 0 and 1 both start at the beginning, and a seek bar
     * dragged to 0 or 1 restarts the file.
     */
    private void playIjk(int seek) {
        isPlayMp4 = true;
        isPlaying = true;
        if (device.isPlaybackMp4()) {
            device.closeMp4Reader();
        }
        showWaitDialog();
        mPlayerHandler.postDelayed(new Runnable() {//延时打开MP4读取器
            @Override
            public void run() {
                device.openMp4Reader(mp4Path);
                if (seek > 1) {
                    device.seekToMp4(seek, mp4Path);
                }
                dismissWaitDialog();
            }
        }, 500);

        firstEventTime = 0;
        play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
        // Removing any pending message 31 first keeps a single refresh loop running.
        mPlayerHandler.removeMessages(31);
        mPlayerHandler.sendEmptyMessageDelayed(31, 100);

    }

    private int getOrientation() {
        return getConfiguration().orientation;
    }

    /**
     * Caches the configuration on first use; onConfigurationChanged overwrites the cache with each
     * new one.
     */
    private Configuration getConfiguration() {
        if (configuration == null) {
            configuration = getResources().getConfiguration();
        }
        return configuration;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The status bar is shown in portrait and hidden in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            BarUtils.setStatusBarVisibility(this, true);//显示系统栏
        } else {
            BarUtils.setStatusBarVisibility(this, false);
        }
        Log.d("guo..", "setFullScreen onConfigurationChanged:" + newConfig.orientation);
        RelativeLayout.LayoutParams bottom_rl = (RelativeLayout.LayoutParams) findViewById(R.id.video_control_ll).getLayoutParams();
        WindowManager wm = this.getWindowManager();
        //获取屏幕的宽和高
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // In portrait the title row is shown again, the control bar is aligned to play_monitor's
        // bottom, with an extra bottom margin when opened from the album, and the download and
        // full-screen buttons are placed above the controls. event_ll is shown only when not
        // opened from the album.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            if (findViewById(R.id.de_ti) != null)
                findViewById(R.id.de_ti).setVisibility(View.VISIBLE);
            quanBtn.setImageResource(R.mipmap.quanpin);
            bottom_rl.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.play_monitor);
            if (isFormAlumb) {
                bottom_rl.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x80));
            }
            if (downloadBtn != null) {
                RelativeLayout.LayoutParams btnDah = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
                btnDah.addRule(RelativeLayout.ABOVE, R.id.video_control_ll);
            }
            RelativeLayout.LayoutParams btnDah = (RelativeLayout.LayoutParams) quanBtn.getLayoutParams();
            btnDah.addRule(RelativeLayout.ABOVE, R.id.video_control_ll);
            btnDah.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x80));
            if (!isFormAlumb)
                findViewById(R.id.event_ll).setVisibility(View.VISIBLE);
        } else {
            //横屏
            quanBtn.setImageResource(R.mipmap.quanpinshouqi);
            if (findViewById(R.id.de_ti) != null)
                findViewById(R.id.de_ti).setVisibility(View.GONE);
            if (downloadBtn != null) {
                RelativeLayout.LayoutParams btnDah = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
            }
            RelativeLayout.LayoutParams btnDah = (RelativeLayout.LayoutParams) quanBtn.getLayoutParams();
        }
        // Storing the new configuration lets getOrientation, and so setFullScreen, see the current
        // orientation on the next press.
        this.configuration = newConfig;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public GLView getGlView() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void OnLiveEventVideoFileCallback(EventResult eventResult) {
    }

    @Override
    public boolean interceptDecode() {
        return false;
    }

    /**
     * Each sensor-0 frame is handed, as the same data array, to all three panes with 19 passed in
     * place of iUpdateYuvType. Each pane then renders it in its own show mode.
     */
    @Override
    public void updateSensor0YUV(int Width, int Height, byte[] data, int iUpdateYuvType, boolean fishWorkStyle) {
        leftMonitor.update(Width, Height, data, 19, fishWorkStyle);
        rightMonitor.update(Width, Height, data, 19, fishWorkStyle);
        topMonitor.update(Width, Height, data, 19, fishWorkStyle);
    }

    @Override
    public void updateSensor1YUV(int Width, int Height, byte[] data, int iUpdateYuvType, boolean fishWorkStyle) {

    }

    @Override
    public void updateYUV(int Width, int Height, byte[] data, int iUpdateYuvType) {
    }

    /**
     * Stores the frame timestamp for the refresh loop. A frame whose size is 1 is handled as the
     * end of the file: the reader is closed, the loop is stopped and MP4_STOP is posted, so the UI
     * reset runs through uiHandler on the main thread.
     */
    @Override
    public void onFrameInfoCallback(int av_channel, AVFrame frameinfo, int iPlayType, boolean isPlaying) {
        currentTime = frameinfo.getTimeStamp();
        Log.d("guo..onFrameInfoCallback", "currentTime=" + currentTime);
        if (frameinfo.getFrmSize() == 1) {
            device.closeMp4Reader();
            //录像播放结束，界面回复原状
            mPlayerHandler.removeMessages(31);
            uiHandler.sendEmptyMessage(MP4_STOP);
        }
    }

    @Override
    public void OnLiveCloudVideoFileCallback(FileInfo cFileInfo) {
        // Rows picked in the list fragment arrive here with their FileInfo.
        onPlayMp4(cFileInfo);
    }

    /**
     * Follows the same flow as onItemClick, but the position comes from the FileInfo's own index,
     * which is also used as the download position, and it skips onItemClick's check against the
     * global list size.
     */
    private void onPlayMp4(FileInfo cFileInfo) {
        this.cFileInfo = cFileInfo;
        if (cFileInfo.getDownloadStates() == 0)
            downloadBtn.setVisibility(View.VISIBLE);
        else
            downloadBtn.setVisibility(View.GONE);
        mp4Index = cFileInfo.getIndex();
        if (cFileInfo.getCloud() != 1) {
            showComfirmDialog4 = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.cloud_delete_renew),
                    getString(R.string.cloud_delete_expired), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            Device device = DeviceManagerment.getDevice(cFileInfo.getUid());
                            bundle.putSerializable("name", device.deviceInfo.nickName);
                            bundle.putSerializable("uid", cFileInfo.getUid());
                            intent.putExtras(bundle);
                            intent.setClass(CloudSplitMp4PlayActivity.this, PayServiceMainActivity.class);
                            startActivity(intent);
                            showComfirmDialog4.dismiss();
                        }
                    });
        } else {
            mp4Index = cFileInfo.getIndex();
            // Attached before the download so aliHandler receives the finished file.
            cFileInfo.getOss().setHandler(aliHandler);
            if (cFileInfo.getDownloadStates() == 0)
                downloadBtn.setVisibility(View.VISIBLE);
            else
                downloadBtn.setVisibility(View.GONE);
            // Sync state 0 downloads and state 1 plays the local copy, as in onItemClick.
            if (cFileInfo.getSyncState() == 0) {
                cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null, cFileInfo.getIndex());
                videoProgressBar.setVisibility(View.VISIBLE);
                Toast.makeText(this, getString(R.string.loading), Toast.LENGTH_SHORT).show();
            } else if (cFileInfo.getSyncState() == 1) {
                mp4Path = cFileInfo.getFileLocatPath();
                playIjk(1);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    protected void playMp4(int seek) {
    }

    @Override
    public void showError(String message) {
    }

    /**
     * Result 1 marks the end of loading. If nothing has been opened yet, the first cloud entry
     * becomes current, and when its cloud flag is 1 its download starts with aliHandler attached,
     * so playback begins from aliHandler's 256 message. Exceptions are printed and ignored.
     */
    @Override
    public void OnResult(int res) {
        try {
            if (res == 1) {//结束回调
                if (!isPlayMp4)
                    if (UbiaApplication.CloudFileList.size() > 0) {
                        cFileInfo = UbiaApplication.CloudFileList.get(0);
                        if (cFileInfo.getCloud() == 1) {
                            mp4Index = 0;
                            cFileInfo.getOss().setHandler(aliHandler);
                            cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null, 0);
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
