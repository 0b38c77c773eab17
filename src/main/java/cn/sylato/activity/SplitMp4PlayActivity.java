/*
 * Plays a local MP4 recording chosen from the cloud file list, drawing each decoded frame in three
 * GLView monitors at once. onCreate reads the device uid, file path, list index and record date
 * from the Intent, and initView builds the controls and the file list fragment. onResume registers
 * this activity for download, frame, cloud-video and cloud-load callbacks, sizes the two lower
 * monitors and opens the file through the device's MP4 reader. Frame callbacks set currentTime,
 * and mPlayerHandler polls it every 100 ms to move the seek bar. Picking another file either plays
 * its local copy or downloads it through the file's OSS object, then aliHandler rescans the local
 * download folder and plays the match.
 */
package cn.sylato.activity;

import android.annotation.SuppressLint;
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
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.oss.OssService;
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
 * Implements the download, GL view, live-frame, cloud-video and cloud-load callbacks, so it can be
 * registered with each manager singleton in onResume and setupMonitor.
 */
public class SplitMp4PlayActivity extends BaseMp4PlayActivity implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, DownloadCallBackInterface ,
        CloudVideoAdapter.onSwipeListener, GlViewCallBackInterface, LiveFrameCallBackInterface
        , LiveCloudVideoCallBackInterface, CloudLoadCallbackInterface {

    /**
     * Max and progress share the unit of cFileInfo.getDuration() and frame timestamps; timeData
     * shows them as seconds once they are multiplied by 1000.
     */
    private SeekBar time_seek;
    private boolean onSeekbar = false;
    private ImageView closeBtn;
    private ListView fileLv;
    private EventVideoAdapter mEventVideoAdapter;
    private List<EventResult> eventResults;
    private TextView total_time_txt;
    private TextView record_time_txt;
    private TextView current_time_txt;
    /**
     * Set by playIjk, flipped by pause() and cleared by the MP4_STOP message; the seek bar reopens
     * the file on release only while this is false.
     */
    private boolean isPlaying;
    private SurfaceHolder holder;
    private String mDevUid;
    private int eventStTime;
    private ImageView play_btn;
    public ImageView play_audio_btn;
    /**
     * Message codes for uiHandler: MP4_PLAY restarts the file from its start, and MP4_STOP resets
     * the controls after the last frame.
     */
    private static final int MP4_PLAY = 199;
    private static final int MP4_STOP = 200;
    /**
     * Per-user mute preference, read in initView and pushed to the device before playback begins.
     */
    private boolean defaultPlaybackMute;
    /**
     * True whenever the Intent carries a non-null "path", even an empty one; initListView builds
     * the file list only when it is set.
     */
    private boolean isPlayMp4;
    private ImageView quanBtn;
    private LinearLayout seekBarParentLayout;
    /**
     * The file handed to openMp4Reader and seekToMp4; it is replaced with a local path each time
     * another synced or freshly downloaded file is chosen.
     */
    private String mp4Path = "";
    private ImageView downloadBtn;
    /**
     * After assemblyData this is the same list object as UbiaApplication.CloudFileList, so
     * removing an entry here also removes it from the shared list.
     */
    private List<FileInfo> fileInfos;
    private CloudVideoAdapter mCloudVideoAdapter;
    private boolean isGetLocatViedoSuccess = false;            //true：数据自装配时本地已获取所有视频
    private List<FileInfo> locatFileList = new ArrayList<>();   //本地所有的视频
    private boolean isSwipeEnable = true;
    private DeviceInfo mDevice = null;
    private int totalTime = 0;
    private int currentTime = 0;
    private boolean isFormAlumb;
    private OssService ossService;
    /**
     * Only shown by the MSG_SHOW_NEW_RECORD_TIME message, and skipped while null.
     */
    private Date newRecordTime;
    public ImageView splitLine;
    public GLView topMonitor;
    public GLView leftMonitor;
    public GLView rightMonitor;
    public TextView splitLeftTimeTv;
    public TextView splitRightTimeTv;
    private Device device;
    /**
     * Reset to 0 by playIjk; refreshSeekBar declares a local variable of the same name that hides
     * this field.
     */
    int firstEventTime;
    int screenWidth;

    public PhotoView mPhotoView;

    int currentplaySeq = 0;

    /**
     * The file now playing; its duration sets the seek bar range, and its cloud and download
     * states decide between the renew dialog and the download button.
     */
    private FileInfo cFileInfo;
    private TextView clendarTitle;
    /**
     * Created once in initListView; later code reaches the download list adapter through it, so a
     * null here makes those calls throw.
     */
    private LiveCloudListMvFragment cloudSaveVideoListFragment;
    /**
     * Cached by getConfiguration and replaced in onConfigurationChanged, so getOrientation reports
     * the last configuration this activity received.
     */
    private Configuration configuration;
    /**
     * Index into UbiaApplication.CloudFileList, from the Intent's "position" extra (default 0) or
     * from the last chosen file.
     */
    private int mp4Index;
    /**
     * Epoch milliseconds from the "fileDate" extra; passed to the list fragment and formatted as
     * its calendar title.
     */
    private long recordTime;
    private ProgressDialog progressDialog;
    private ProgressBar videoProgressBar;

    /**
     * The layout is set before super.onCreate, so the base class's set-up runs with the views
     * already inflated; isFormAlumb is read first because later layout code depends on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFormAlumb = getIntent().getBooleanExtra("isFormAlumb", false);
        setContentView(R.layout.activity_playback_split);
        super.onCreate(savedInstanceState);
        findById();
        mDevUid = getIntent().getStringExtra("dev_uid");
        mp4Path = getIntent().getStringExtra("path");
        mp4Index = getIntent().getIntExtra("position", 0);
        recordTime = getIntent().getLongExtra("fileDate", 0);
        UbiaApplication.isHiCamPlayer = true;
        LogUtils.dTag("guo..oss", "mp4Path=" + mp4Path);

        // A missing "path" extra leaves this false; then initListView adds no list fragment.
        isPlayMp4 = mp4Path != null;

        // Assumes a device is registered under dev_uid; otherwise reading deviceInfo throws a
        // NullPointerException and onCreate fails.
        device = DeviceManagerment.getDevice(mDevUid);
        mDevice = device.deviceInfo;
        // Forces hardware package 19 on the shared DeviceInfo, the same value setupMonitor hands
        // to every monitor and updateSensor0YUV passes with each frame.
        mDevice.hardware_pkg = 19;
        // initView needs the device for the mute setting, and setupMonitor needs the monitors
        // bound by findById, so these three calls must keep this order.
        initView();
        setupMonitor();
    }

    /**
     * Binds only the split-view parts (three monitors, the divider line and two time labels) that
     * onResume and setupMonitor resize and wire up.
     */
    private void findById() {
        splitLine = findViewById(R.id.split_line);
        topMonitor = findViewById(R.id.top_monitorLayout);
        leftMonitor = findViewById(R.id.left_monitorLayout);
        rightMonitor = findViewById(R.id.right_monitorLayout);
        splitRightTimeTv = findViewById(R.id.monitor_split_right_time_tv);
        splitLeftTimeTv = findViewById(R.id.monitor_split_left_time_tv);
    }

    /**
     * Registration happens on each resume because onPause and onDestroy clear some of these
     * manager callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        DownloadCallbackInterface_Manager.getInstance().setCallback(this);
        LiveFrameCallBackInterface_Manager.getInstance().setmCallback(this);
        LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(this);
        CloudLoadCallbackInterface_Manager.getInstance().setCallback(this);

        WindowManager wm1 = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(displayMetrics);
        // Each lower monitor is half the screen width wide and that half minus a tenth of the
        // width tall; with 1080 px this gives width 540 and height 540 - 108 = 432.
        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) leftMonitor.getLayoutParams();
        leftLayoutParams.height = displayMetrics.widthPixels / 2 - ((int) (displayMetrics.widthPixels * 0.1));
        leftLayoutParams.width = displayMetrics.widthPixels / 2;
        // Dropping CENTER_IN_PARENT lets the layout's other rules place the left and right
        // monitors side by side instead of stacking them at the centre.
        leftLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rightMonitor.getLayoutParams();
        rightLayoutParams.height = displayMetrics.widthPixels / 2 - ((int) (displayMetrics.widthPixels * 0.1));
        rightLayoutParams.width = displayMetrics.widthPixels / 2;
        rightLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) splitLine.getLayoutParams();
        // The divider gets the same height as the monitors so it spans their full height.
        lineLayoutParams.height = displayMetrics.widthPixels / 2 - ((int) (displayMetrics.widthPixels * 0.1));

        // Throws if mp4Index is beyond the shared cloud list; the selection is read again here so
        // each resume restarts the Intent's file from its start.
        cFileInfo = UbiaApplication.CloudFileList.get(mp4Index);
        playIjk(1);
    }


    /**
     * Builds the list fragment only for MP4 playback; any exception, such as an index outside the
     * cloud list, is printed and leaves the list empty.
     */
    private void initListView() {
        fileLv = findViewById(R.id.event_lv);
        fileLv.setOnItemClickListener(this);
        Log.d("guo..", "isPlayMp4=" + isPlayMp4);
        if (isPlayMp4) {
            try {
                if (UbiaApplication.CloudFileList.size() > 0) {
                    cFileInfo = UbiaApplication.CloudFileList.get(mp4Index);
                    // A download state of 2 hides the download button for the file picked at
                    // launch.
                    if (cFileInfo != null && cFileInfo.getDownloadStates() == 2) {
                        downloadBtn.setVisibility(View.GONE);
                    }
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment and its arguments are built once; later calls only replace it back
                // into foundFrameLayout.
                if (cloudSaveVideoListFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", mDevUid);
                    bundle.putLong("fileDate", recordTime);
                    Log.d("guo..Date initListView", "fileDate=" + recordTime);
                    // The fragment is always told it comes from the album here, whatever the
                    // Intent's isFormAlumb was.
                    bundle.putBoolean("isFormAlumb", true);
                    bundle.putInt("page", fromPage);
                    cloudSaveVideoListFragment = new LiveCloudListMvFragment();
                    cloudSaveVideoListFragment.setArguments(bundle);
                }
                transaction.replace(R.id.foundFrameLayout, cloudSaveVideoListFragment);
                transaction.commit();
                // FragmentTransaction.commit runs asynchronously, so the fragment's calendar title
                // is read after a one-second delay rather than right after commit.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cloudSaveVideoListFragment != null) {
                            clendarTitle = cloudSaveVideoListFragment.getClendarTitle();
                            clendarTitle.setText(TimeUtils.millis2String(recordTime, "yyyy-MM-dd"));
                            // Copies the yyyy-MM-dd title into the fragment's view model, so the
                            // list and its title use the same day string.
                            cloudSaveVideoListFragment.viewModel.dateStr = clendarTitle.getText().toString();
                        }
                        Log.d("guo..", "recordTime=" + recordTime);
                    }
                }, 1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * downloadBtn is bound before initListView because that method may hide it.
     */
    private void initView() {
        closeBtn = findViewById(R.id.close_btn);
        downloadBtn = findViewById(R.id.download_btn);
        mPhotoView = findViewById(R.id.iv_photo);
        closeBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        initListView();

        // The mute preference is stored per user name, so each account keeps its own playback
        // default.
        defaultPlaybackMute = SharedPreferencesMaganger.getDefaultMutePlayback(this, getHelper().getConfig("USER_NAME"));
        quanBtn = findViewById(R.id.quan_btn);
        quanBtn.setOnClickListener(this);
        play_audio_btn = findViewById(R.id.play_audio_btn);
        if (defaultPlaybackMute) {
            play_audio_btn.setImageResource(R.mipmap.sound_off);
        } else {
            play_audio_btn.setImageResource(R.mipmap.sound_on);
        }

        seekBarParentLayout = findViewById(R.id.sb_parent_layout);
        videoProgressBar = findViewById(R.id.video_progressBar);
        play_btn = findViewById(R.id.play_btn);
        play_btn.setOnClickListener(this);


        device.setPlaybackAudioMute(defaultPlaybackMute);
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

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        time_seek = findViewById(R.id.time_seek);
        // The listener pauses seek bar polling while the thumb is dragged, so refreshSeekBar does
        // not pull it back under the finger.
        time_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Polling restarts on release; during playback the next refresh moves the thumb
                // back to the reader's currentTime, so dragging only seeks when stopped.
                mPlayerHandler.sendEmptyMessage(SEEKBAR_POSITION);
                // When stopped, dragging reopens the file at the dragged position.
                if (UbiaApplication.isHiCamPlayer && !isPlaying) {
                    // Reopens the file and seeks to the dragged progress; progress 1 or less plays
                    // from the start.
                    playIjk(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the 100 ms refresh loop for the length of the drag.
                mPlayerHandler.removeMessages(SEEKBAR_POSITION);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        // Widens the seek bar's touch area to the whole parent layout
        seekBarParentLayout.setOnTouchListener(new View.OnTouchListener() {

            // Touches more than 500 px above or below the bar's hit rectangle fall through; any
            // other touch is replayed at the bar's vertical centre with x relative to its left
            // edge.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect seekRect = new Rect();
                time_seek.getHitRect(seekRect);

                if (event.getY() < seekRect.top - 500 || event.getY() > seekRect.bottom + 500) {
                    return false;
                }
                float y = seekRect.top + seekRect.height() / 2;
                // x is clamped to the bar's width; with left 40 and width 600, a touch at 700
                // gives 660, clamped to 600 (the end), and a touch at 20 gives -20, clamped to 0.
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }
                MotionEvent me = android.view.MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                return time_seek.onTouchEvent(me);
            }
        });
        total_time_txt = findViewById(R.id.total_time_txt);
        current_time_txt = findViewById(R.id.current_time_txt);
        record_time_txt = findViewById(R.id.play_time_txt);

    }

    @Override
    public GLView getGlView() {
        // No single view is exposed here; frames reach the three monitors through updateSensor0YUV
        // instead.
        return null;
    }

    /**
     * Registering as the device's GL view callback routes decoded frames to updateSensor0YUV;
     * every monitor shares the same device and settings and differs only by show mode 1, 2 or 3.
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

    /**
     * The same YUV buffer goes to all three monitors, with hardware package 19 in place of
     * sensorId, so one decoded frame fills the top, left and right views.
     */
    @Override
    public void updateSensor0YUV(final int w, final int h, final byte[] data, int sensorId, boolean isIpc) {
        leftMonitor.update(w, h, data, 19, isIpc);
        rightMonitor.update(w, h, data, 19, isIpc);
        topMonitor.update(w, h, data, 19, isIpc);
    }

    @Override
    public void updateSensor1YUV(final int w, final int h, final byte[] data, int sensorId, boolean isIpc) {
    }

    @Override
    public void updateYUV(final int w, final int h, final byte[] data, int sensorId) {
    }

    /**
     * Stores each frame's timestamp for the seek bar poll; a frame whose getFrmSize() is 1 marks
     * the end, which closes the reader, stops polling and posts MP4_STOP.
     */
    @Override
    public void onFrameInfoCallback(int frameCount, AVFrame frame, int frameSize, boolean isIpc) {
        currentTime = frame.getTimeStamp();
        Log.d("guo..onFrameInfoCallback", "currentTime=" + currentTime);
        if (frame.getFrmSize() == 1) {
            device.closeMp4Reader();
            mPlayerHandler.removeMessages(SEEKBAR_POSITION);
            // The stop goes through uiHandler, created on the main thread, so the view changes run
            // on its looper rather than on the callback's thread.
            uiHandler.sendEmptyMessage(MP4_STOP);
        }
    }

    /**
     * This opens the current mp4Path at progress; 1 or less opens it from its start.
     */
    private void playIjk(int progress) {
        // An open reader is closed first, so two readers never run on the device at once.
        if (device.isPlaybackMp4()) {
            device.closeMp4Reader();
        }
        showWaitDialog();
        // The reader opens 500 ms later on mPlayerHandler's thread, while the wait dialog shows;
        // the play state, icon and polling below are set right away.
        mPlayerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                device.openMp4Reader(mp4Path);
                // Progress uses the seek bar's unit; values of 1 or less skip the seek and play
                // from the start.
                if (progress > 1) {
                    device.seekToMp4(progress, mp4Path);
                }
                dismissWaitDialog();
            }
        }, 500);
        firstEventTime = 0;
        isPlaying = true;
        play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
        mPlayerHandler.removeMessages(SEEKBAR_POSITION);
        mPlayerHandler.sendEmptyMessageDelayed(SEEKBAR_POSITION, 100);
    }

    @Override
    public boolean interceptDecode() {
        return false;
    }

    protected void playMp4(int progress) {

    }

    /**
     * SEEKBAR_POSITION drives the refresh loop; MP4_TIMER sets the bar and time text to zero and
     * has mHandler show the play icon.
     */
    @SuppressLint("HandlerLeak")
    Handler mPlayerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case SEEKBAR_POSITION:
                    refreshSeekBar();
                    break;
                case MP4_TIMER:
                    try {
                        time_seek.setProgress(0);
                        current_time_txt.setText(timeData(0));
                        mHandler.sendEmptyMessage(MSG_PLAY_IMAGE);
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
     * Reads the duration from cFileInfo on each tick; if parsing fails, the last totalTime is
     * kept; with duration "60" and currentTime 15, the labels show "01:00" and "00:15".
     */
    private void refreshSeekBar() {
        int firstEventTime = currentTime;
        int tmpTotalTime = totalTime;
        try {
            tmpTotalTime = Integer.valueOf(cFileInfo.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        totalTime = tmpTotalTime;
        // Once the frame time passes the duration, the method returns before rescheduling, so
        // polling stops until playIjk or a seek restarts it.
        if (firstEventTime > tmpTotalTime) {
            return;
        }
        time_seek.setMax(tmpTotalTime);
        total_time_txt.setText(timeData(tmpTotalTime * 1000));
        time_seek.setProgress(firstEventTime);
        current_time_txt.setText(timeData(firstEventTime * 1000));
        Log.d("guo..onFrameInfoCallback", "refreshSeekBar=" + firstEventTime);
        // Reschedules itself, making a 100 ms loop that runs until its messages are removed or the
        // check above returns early.
        mPlayerHandler.sendEmptyMessageDelayed(SEEKBAR_POSITION, 100);
    }

    /**
     * UI-only messages: 1001 shows the total time and pause icon, 1002 the current time,
     * MSG_PLAY_IMAGE the play icon and MSG_SHOW_NEW_RECORD_TIME the record time.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    total_time_txt.setText(timeData(totalTime));
                    play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
                    break;
                case 1002:
                    current_time_txt.setText(timeData(currentTime));
                    break;
                case MSG_PLAY_IMAGE:
                    play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_start));
                    break;
                case MSG_SHOW_NEW_RECORD_TIME:
                    if (newRecordTime != null) {
                        SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        record_time_txt.setText(s.format(newRecordTime));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message codes for mPlayerHandler, mHandler, uiHandler and aliHandler; DOWNLOAD_VIDEO_SUCCESS
     * (256) is also the success state that OnCloudVideoDownloadState compares against, and 1001
     * here goes only to aliHandler, not to mHandler's 1001 case.
     */
    private static final int MP4_TIMER = 33;
    private static final int SEEKBAR_POSITION = 31;
    private static final int MSG_PLAY_IMAGE = 1003;
    private static final int MSG_SHOW_NEW_RECORD_TIME = 1004;
    private static final int DOWNLOAD_VIDEO_FAIL = 4;
    private static final int DOWNLOAD_VIDEO_CANCEL = 5;
    private static final int DOWNLOAD_VIDEO_SUCCESS = 256;
    private static final int MESSAGE_WHAT_FIRST_VIDEO_DISMISS_LOADING = 1001;

    /**
     * Stops the seek bar loop and detaches the cloud-video and cloud-load callbacks; the current
     * live device marker is set back to empty.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayerHandler.removeMessages(SEEKBAR_POSITION);
        LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(null);
        CloudLoadCallbackInterface_Manager.getInstance().setCallback(null);
        UbiaApplication.currentDeviceLive = "";
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The reader is closed and the activity finished on every pause, so leaving the screen,
     * including to the payment screens, ends playback for good.
     */
    @Override
    public void onPause() {
        super.onPause();
        device.closeMp4Reader();
        DownloadCallbackInterface_Manager.getInstance().setCallback(null);

        finish();
    }

    /**
     * Play either restarts from the start when the reader is inactive or toggles pause; download
     * shows the renew dialog when the file's cloud flag is not 1, or else asks the list adapter to
     * download entry mp4Index.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quan_btn) {
            setFullScreen();
        } else if (v.getId() == R.id.close_btn || v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.play_btn) {
            if (device.isPlaybackMp4() == false) {
                uiHandler.sendEmptyMessage(MP4_PLAY);
            } else {
                pause();
            }
        } else if (v.getId() == R.id.download_btn) {
            try {
                if (cFileInfo.getCloud() != 1) {
                    // Confirming the dialog opens PayServiceActivity with the device's nickname
                    // and uid, then closes the dialog.
                    showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(this, null, this.getString(R.string.cloud_delete_renew), this.getString(R.string.cloud_delete_expired), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("name", DeviceManagerment.getDevice(cFileInfo.getUid()).deviceInfo.nickName);
                            mBundle.putSerializable("uid", cFileInfo.getUid());
                            intent.putExtras(mBundle);
                            intent.setClass(SplitMp4PlayActivity.this, PayServiceActivity.class);
                            SplitMp4PlayActivity.this.startActivity(intent);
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

    /**
     * Toggles orientation by the cached configuration: landscape gets a black root background and
     * portrait a white one; onConfigurationChanged repositions the controls when the new
     * configuration arrives.
     */
    private void setFullScreen() {
        Log.d("guo..", "setFullScreen：" + getResources().getConfiguration().orientation);
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            findViewById(R.id.device_set_root).setBackgroundResource(R.color.black);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            findViewById(R.id.device_set_root).setBackgroundResource(R.color.white);
            Log.d("guo..", "setFullScreen SCREEN_ORIENTATION_PORTRAIT");
        }
    }

    private int getOrientation() {
        return getConfiguration().orientation;
    }

    /**
     * Reads the resource configuration once and reuses it until onConfigurationChanged stores a
     * newer one.
     */
    private Configuration getConfiguration() {
        if (configuration == null) {
            configuration = getResources().getConfiguration();
        }
        return configuration;
    }

    /**
     * Portrait shows the title bar, pins the controls to the monitor's bottom and stacks the
     * download and full-screen buttons above them; landscape hides the title bar and swaps the
     * full-screen icon.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("guo..", "setFullScreen onConfigurationChanged:" + newConfig.orientation);
        RelativeLayout.LayoutParams controlLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.video_control_ll).getLayoutParams();
        WindowManager wm = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (findViewById(R.id.de_ti) != null) {
                findViewById(R.id.de_ti).setVisibility(View.VISIBLE);
            }
            quanBtn.setImageResource(R.mipmap.quanpin);
            controlLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.play_monitor);
            // The extra bottom margin for the controls is added only when the screen was opened
            // from the album.
            if (isFormAlumb) {
                controlLayoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x80));
            }
            if (downloadBtn != null) {
                ((RelativeLayout.LayoutParams) downloadBtn.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.video_control_ll);
            }
            RelativeLayout.LayoutParams quanLayoutParams = (RelativeLayout.LayoutParams) quanBtn.getLayoutParams();
            quanLayoutParams.addRule(RelativeLayout.ABOVE, R.id.video_control_ll);
            quanLayoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x80));
            if (!isFormAlumb) {
                findViewById(R.id.event_ll).setVisibility(View.VISIBLE);
            }
        } else {
            quanBtn.setImageResource(R.mipmap.quanpinshouqi);
            if (findViewById(R.id.de_ti) != null) {
                findViewById(R.id.de_ti).setVisibility(View.GONE);
            }
            if (downloadBtn != null) {
                RelativeLayout.LayoutParams downloadLayoutParams = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
            }
            RelativeLayout.LayoutParams quanLayoutParams = (RelativeLayout.LayoutParams) quanBtn.getLayoutParams();
        }
        // Stored before the superclass call, so the next setFullScreen reads the orientation just
        // delivered.
        this.configuration = newConfig;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pauses or resumes through the device's event-record calls and swaps the button icon; the
     * seek bar loop keeps running either way.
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
     * Turns milliseconds into mm:ss without an hour field: 125000 gives "02:05" and 3725000 gives
     * "62:05", and any remainder under a second is dropped.
     */
    private String timeData(int time) {
        String strTime = "";
        time = time / 1000;
        int minute = time / 60;
        if (minute < 10) {
            strTime += "0" + minute + ":";
        } else {
            strTime += minute + ":";
        }
        int second = time % 60;
        if (second < 10) {
            strTime += "0" + second;
        } else {
            strTime += second;
        }
        return strTime;
    }

    /**
     * Runs on the main looper; download results, restarts and end-of-file resets from other
     * callbacks all come through here.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                //下载失败
                case DOWNLOAD_VIDEO_FAIL:
                    // Download results from OnCloudVideoDownloadState are shown as a short
                    // message.
                    getHelper().showMessage(R.string.download_fail);
                    break;
                case DOWNLOAD_VIDEO_SUCCESS:
                    downloadBtn.setVisibility(View.GONE);
                    // After a download the button hides, the list redraws and an RxBus event asks
                    // the cloud list to refresh.
                    cloudSaveVideoListFragment.getAdapter().notifyDataSetChanged();
                    getHelper().showMessage(R.string.download_success);
                    RxBus.getDefault().post(ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_FCOUS);
                    break;
                case MP4_PLAY:
                    // The bar and time text are set to zero before playIjk, so the controls start
                    // from the beginning.
                    time_seek.setProgress(0);
                    current_time_txt.setText(timeData(0));
                    playIjk(1);
                    break;
                case MP4_STOP:
                    currentTime = 0;
                    isPlaying = false;
                    time_seek.setProgress(0);
                    play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_start));
                    break;
            }
            return false;
        }
    });

    /**
     * Every state other than 256 is treated as a failure; the position argument is not read.
     */
    @Override
    public void OnCloudVideoDownloadState(int state, int position) {
        if (state == DOWNLOAD_VIDEO_SUCCESS) {
            uiHandler.sendEmptyMessage(DOWNLOAD_VIDEO_SUCCESS);
        } else {
            uiHandler.sendEmptyMessage(DOWNLOAD_VIDEO_FAIL);
        }
    }

    /**
     * Posted to uiHandler; type 1 with a non-empty cloud list and no path shows the wait dialog,
     * and the download button shows only while the current file's download state is 0.
     */
    @Override
    public void OnResult(int type) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                try {

                    if (type == 1 && UbiaApplication.CloudFileList.size() > 0 && TextUtils.isEmpty(mp4Path)) {
                        showWaitDialog();
                    }
                    if (cFileInfo != null && cFileInfo.getDownloadStates() == 0) {
                        downloadBtn.setVisibility(View.VISIBLE);
                    } else {
                        downloadBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Selection events from the list fragment go through the same path as a direct pick.
     */
    @Override
    public void OnLiveCloudVideoFileCallback(FileInfo fileInfo) {
        onPlayMp4(fileInfo);
    }

    @Override
    public void OnLiveEventVideoFileCallback(EventResult eventResult) {

    }

    /**
     * Each dialog is kept in a field so its own click listener can dismiss it.
     */
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private Dialog showComfirmDialog3;
    private Dialog showComfirmDialog4;

    @Override
    public void onDel(int position) {
        showDeleteDialog(position);
    }

    /**
     * Files whose cloud flag is not 1 get the renew dialog; otherwise sync state 0 starts an OSS
     * download and 1 plays the local copy, while any other sync state does nothing.
     */
    @Override
    public void onItemClick(int position) {
        if (UbiaApplication.CloudFileList != null && UbiaApplication.CloudFileList.size() > position) {

            isPlayMp4 = true;
            cFileInfo = fileInfos.get(position);
            if (cFileInfo.getDownloadStates() == 0) {
                downloadBtn.setVisibility(View.VISIBLE);
            } else {
                downloadBtn.setVisibility(View.GONE);
            }
            if (((FileInfo) cFileInfo).getCloud() != 1) {
                showComfirmDialog3 = DialogUtil.getInstance().showComfirmDialog(this, null, this.getString(R.string.cloud_delete_renew), this.getString(R.string.cloud_delete_expired), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("name", DeviceManagerment.getDevice(cFileInfo.getUid()).deviceInfo.nickName);
                        mBundle.putSerializable("uid", cFileInfo.getUid());
                        intent.putExtras(mBundle);
                        intent.setClass(SplitMp4PlayActivity.this, PayServiceMainActivity.class);
                        SplitMp4PlayActivity.this.startActivity(intent);
                        showComfirmDialog3.dismiss();
                    }
                });
            } else {
                mp4Index = position;
                // The OSS object reports to aliHandler, so the download result ends up in
                // getAllLocatVideos and assemblyData.
                cFileInfo.getOss().setHandler(aliHandler);
                if (cFileInfo.getDownloadStates() == 0) {
                    downloadBtn.setVisibility(View.VISIBLE);
                } else {
                    downloadBtn.setVisibility(View.GONE);
                }
                if (cFileInfo.getSyncState() == 0) { //--待同步
                    cFileInfo.getOss().downloadVideoForUrl(cFileInfo, null,position);
                    videoProgressBar.setVisibility(View.VISIBLE);
                    Toast.makeText(SplitMp4PlayActivity.this, SplitMp4PlayActivity.this.getString(R.string.loading), Toast.LENGTH_SHORT).show();
                } else if (cFileInfo.getSyncState() == 1) {   //--已同步
                    mp4Path = cFileInfo.getFileLocatPath();
                    playIjk(1);
                }
            }
        }
    }


    /**
     * Same branches as onItemClick, except that the list index comes from the FileInfo itself and
     * the renew dialog opens PayServiceMainActivity.
     */
    private void onPlayMp4(FileInfo fileInfo) {
        cFileInfo = fileInfo;
        if (cFileInfo.getDownloadStates() == 0) {
            downloadBtn.setVisibility(View.VISIBLE);
        } else {
            downloadBtn.setVisibility(View.GONE);
        }
        mp4Index = fileInfo.getIndex();
        if (fileInfo.getCloud() != 1) {
            showComfirmDialog4 = DialogUtil.getInstance().showComfirmDialog(SplitMp4PlayActivity.this, null, SplitMp4PlayActivity.this.getString(R.string.cloud_delete_renew), SplitMp4PlayActivity.this.getString(R.string.cloud_delete_expired), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("name", DeviceManagerment.getDevice(fileInfo.getUid()).deviceInfo.nickName);
                    mBundle.putSerializable("uid", fileInfo.getUid());
                    intent.putExtras(mBundle);
                    intent.setClass(SplitMp4PlayActivity.this, PayServiceMainActivity.class);
                    SplitMp4PlayActivity.this.startActivity(intent);
                    showComfirmDialog4.dismiss();
                }
            });
        } else {
            mp4Index = fileInfo.getIndex();
            fileInfo.getOss().setHandler(aliHandler);
            if (fileInfo.getDownloadStates() == 0) {
                downloadBtn.setVisibility(View.VISIBLE);
            } else {
                downloadBtn.setVisibility(View.GONE);
            }
            if (fileInfo.getSyncState() == 0) { //--待同步
                // The download runs in the background; the spinner and toast stay until aliHandler
                // gets a result message.
                fileInfo.getOss().downloadVideoForUrl(fileInfo, null, fileInfo.getIndex());
                videoProgressBar.setVisibility(View.VISIBLE);
                Toast.makeText(SplitMp4PlayActivity.this, SplitMp4PlayActivity.this.getString(R.string.loading), Toast.LENGTH_SHORT).show();
            } else if (fileInfo.getSyncState() == 1) {   //--已同步
                mp4Path = fileInfo.getFileLocatPath();
                playIjk(1);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void showError(String error) {
    }

    /**
     * Every message hides the download spinner first; a finished download starts a rescan of the
     * local folder, whose result message then runs assemblyData with the downloaded FileInfo.
     */
    private Handler aliHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            videoProgressBar.setVisibility(View.GONE);
            switch (msg.what) {
                case DOWNLOAD_VIDEO_SUCCESS:
                    LogUtils.dTag("guo..Oss", "DOWNLOADVIDEOLISTSUCCESS:");
                    getAllLocatVideos(true, (FileInfo) msg.obj);
                    break;
                case DOWNLOAD_VIDEO_CANCEL:
                    uiHandler.sendEmptyMessage(DOWNLOAD_VIDEO_SUCCESS);
                    break;
                case DOWNLOAD_VIDEO_FAIL:
                    videoProgressBar.setVisibility(View.GONE);
                    break;
                case MESSAGE_WHAT_FIRST_VIDEO_DISMISS_LOADING:
                    assemblyData((FileInfo) msg.obj);
                    break;
            }
        }
    };

    /**
     * Clears the list and ready flag on the calling thread, then a worker thread scans the
     * Downloads/UBox folder under external storage.
     */
    private void getAllLocatVideos(boolean isChangeAdapter, FileInfo loadingPosition) {
        locatFileList.clear();
        isGetLocatViedoSuccess = false;
        new Thread() {
            @Override
            public void run() {
                String rootPath = Environment.getExternalStorageDirectory()
                        + "/" + Environment.DIRECTORY_DOWNLOADS + "/UBox";
                File videoFolder = new File(rootPath);
                if (videoFolder != null && videoFolder.exists()) {
                    File[] videoFiles = videoFolder.listFiles();
                    if (videoFiles != null) {
                        for (File file : videoFiles) {
                            // Only plain files are collected; subfolders are skipped and not
                            // scanned.
                            if (file != null && !file.isDirectory() && file.isFile()) {
                                FileInfo info = new FileInfo();
                                info.setFileName(file.getName());
                                info.setFileLocatPath(file.getAbsolutePath());
                                info.setFileLocatUri("file://" + file.getAbsolutePath());
                                locatFileList.add(info);
                            }
                        }
                    }
                }
                // The flag is set even if the folder is missing or empty, so assemblyData still
                // runs and finds no matches.
                isGetLocatViedoSuccess = true;
                // Only callers that pass true are notified, through aliHandler, with the FileInfo
                // that started the scan.
                if (isChangeAdapter) {
                    Message msg = new Message();
                    msg.what = MESSAGE_WHAT_FIRST_VIDEO_DISMISS_LOADING;
                    msg.obj = loadingPosition;
                    aliHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Does nothing until the scan has finished; every cloud entry whose name matches a local file
     * is marked synced and given that file's path and length.
     */
    private void assemblyData(FileInfo fileInfo) {
        try {
            if (isGetLocatViedoSuccess) {
                fileInfos = UbiaApplication.CloudFileList;
                for (FileInfo remoteTmp : fileInfos) {
                    for (FileInfo locatTmp : locatFileList) {
                        if (remoteTmp.getFileName().equals(locatTmp.getFileName())) {
                            try {
                                remoteTmp.setSyncState(1);
                                remoteTmp.setFileLocatPath(locatTmp.getFileLocatPath());
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                mmr.setDataSource(remoteTmp.getFileLocatPath());
                                // Duration metadata is in milliseconds and stored in seconds, so
                                // "95300" becomes 95.
                                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                int seconds = Integer.parseInt(duration) / 1000;  //毫秒转为秒s
                                remoteTmp.setFileTimeLength(seconds);
                            } catch (Exception e) {
                                // If the local file cannot be read as media, it is deleted from
                                // disk.
                                File locatFile = new File(remoteTmp.getFileLocatPath());
                                locatFile.delete();
                            }
                            // Stops at the first local file with the same name, so duplicate names
                            // are not checked further.
                            break;
                        }
                    }
                    // The entry matching the downloaded file starts playback at once from its new
                    // local path.
                    if (fileInfo != null && remoteTmp.getFileName().equals(fileInfo.getFileName())) {
                        //----创建文件成功后，播放---
                        mp4Path = remoteTmp.getFileLocatPath();
                        playIjk(1);
                        videoProgressBar.setVisibility(View.GONE);
                    }
                }
                mCloudVideoAdapter.setData(fileInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 定义删除确认
     */
    private void showDeleteDialog(final int position) {
        // On confirm, the deletion is sent only when the device's owner flag is 1; shared devices
        // get a tip instead.
        showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(SplitMp4PlayActivity.this, SplitMp4PlayActivity.this.getString(R.string.delete_file_tip), SplitMp4PlayActivity.this.getString(R.string.delete), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (DeviceManagerment.getDevice(fileInfos.get(position).getUid()).deviceInfo.owner == 1) {
                        deleteFile(position);
                    } else {
                        getHelper().showMessage(R.string.delete_file_share_tip);
                    }
                    showComfirmDialog2.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    //删除文件
    public void deleteFile(final int position) {
        // Builds a one-item request with the device uid and the uuid of the chosen entry, sent on
        // the IO scheduler with its result handled on the main thread.
        UbiaApiType_DeleteCloudVideoItem item = new UbiaApiType_DeleteCloudVideoItem();
        item.device_uid = mDevUid;
        item.uuid = Arrays.asList(fileInfos.get(position).getUuid());

        UbiaApiType_DeleteCloudVideoRequest request = new UbiaApiType_DeleteCloudVideoRequest();
        List<UbiaApiType_DeleteCloudVideoItem> items = Arrays.asList(item);
        request.items = items;
        showWaitDialog();
        ServerApiClient.getApiService().callDeleteCloudVideo(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            dismissWaitDialog();

            // A null response changes nothing; otherwise the download button hides whenever the
            // index matches the current file, whatever the result code.
            if (response != null) {
                LogUtils.dTag("guo..", "deleteCloud response:" + response);
                if (position == mp4Index) {
                    downloadBtn.setVisibility(View.GONE);
                }
                // Code 0 flags the cloud list for reloading, removes the entry from the shared
                // list and redraws the adapter; any other code shows the server's message.
                if (response.getCode() == 0) {
                    UbiaApplication.isGetCloudList = true;
                    fileInfos.remove(position);
                    mCloudVideoAdapter.setData(fileInfos);
                } else {
                    getHelper().showMessage(response.getMsg());
                }
            }
        }, e -> {
            // On a request error the wait dialog closes and the list stays unchanged.
            dismissWaitDialog();
        });
    }

}
