/*
 * Base activity for one device's live screen. onCreate resolves the Device from the intent, the
 * subclass binds its views (bindViews), wires them (initLive) and hands over its PTZ page
 * (setPages), and onResume then registers this screen with the device and the callback managers
 * and starts the stream. Device callbacks arrive off the UI thread: they keep the latest frames in
 * volatile fields and post codes to uiHandler, whose handleMessage does the UI work, including a
 * once-a-second tick. playMode switches among live, SD-card and cloud playback, and leavePlayback
 * closes the current source before another starts. onPause stops talk, recording, playback and
 * video, and saves the last picture for the device list.
 */
package cn.sylato.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.my.MyCheckNetActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.EventResult;
import cn.sylato.bean.FileInfo;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.ByteUtil;
import cn.sylato.util.FileUtils;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.T233EYEHelper;
import cn.sylato.widget.NoScrollViewPager;

import com.cysatec.AVFrame;
import com.cysatec.Device;
import com.cysatec.activity.settings.AdvancedSettingActivity;
import com.cysatec.database.DeviceDB;
import com.cysatec.deviceHandle.DeviceSeekSendCallBackInterface;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.fragment.LiveCloudListFragment;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.DownloadCallBackInterface;
import com.cysatec.interfaceManager.DownloadCallbackInterface_Manager;
import com.cysatec.interfaceManager.GlViewCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.interfaceManager.LiveCloudVideoCallBackInterface;
import com.cysatec.interfaceManager.LiveCloudVideoCallBackInterface_Manager;
import com.cysatec.interfaceManager.LiveFrameCallBackInterface;
import com.cysatec.interfaceManager.LiveFrameCallBackInterface_Manager;
import com.cysatec.interfaceManager.LiveViewTimeCallBackInterface;
import com.cysatec.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.sylato.IOTC.Packet;
import com.sylato.vr.GLView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.zftlive.android.library.imageloader.photoview.PhotoView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

/**
 * What LiveView, LiveViewNew and LiveViewTemp share: the device connection and its frames, talk,
 * record, snapshot, quality, sound, light, the live-time countdown, SD-card and cloud playback,
 * calibration and the device's IO-control replies, and the PTZ and cloud pages. Each subclass sets
 * its layout, binds its views (bindViews), draws the frames on video views of its own and hands
 * over its PTZ page (setPages).
 * <p>
 * Extras: "device_uid" (from the device list and the doorbell call), "ap_name" (the camera's own
 * hotspot, whose name is then the device uid), "isdoolbeel" 100 (answering a doorbell: sound on).
 * The result for request 224 carries "uid".
 */
public abstract class BaseLiveViewActivity extends BaseActivity implements View.OnClickListener,
        GlViewCallBackInterface, DeviceStateCallbackToUiInterface, IOCtrlCallBackInterface,
        LiveFrameCallBackInterface, LiveViewTimeCallBackInterface, LiveCloudVideoCallBackInterface,
        DownloadCallBackInterface, DeviceSeekSendCallBackInterface {
    protected static final String TAG = "guo..LiveView";
    /**
     * Message codes for uiHandler: each device callback that needs the UI posts one of these, so
     * the work runs on the main thread in handleMessage.
     */
    private static final int MSG_TICK = 1, MSG_FIRST_FRAME = 2, MSG_CONNECT_FAIL = 3, MSG_LOGIN = 4,
            MSG_IOCTRL = 5, MSG_PLAY_END = 6, MSG_HIDE_PHOTO = 7, MSG_CALIBRATION_END = 8, MSG_NO_RECORD = 9,
            MSG_REPLAY = 10, MSG_DOWNLOAD = 11;
    /**
     * playMode values. SD positions are seconds since local midnight (dayStart); cloud positions
     * are seconds from the start of the file.
     */
    private static final int PLAY_LIVE = 0, PLAY_SD = 1, PLAY_CLOUD = 2;

    // read by PtzFragment(New) and the cloud list fragments
    public GLView monitor;
    public IndicatorSeekBar landScaleSeekBar;
    public NoScrollViewPager mViewPager;
    /**
     * Set just before this screen asks for storage permission, so onRequestPermissionsResult
     * passes on only that result.
     */
    public boolean isShowPermission;

    protected Device device;
    protected DeviceInfo deviceInfo;
    protected String mDevUID;
    /**
     * True when opened on the camera's hotspot: mDevUID then holds the hotspot name, the cloud
     * page is left out and the diagnosis link stays hidden.
     */
    protected boolean isApMode;
    /** Factor from the zoom bars' progress to the lens zoom when not in focus mode. */
    protected float zoomScale = 5f;

    // views, bound by the subclass
    protected TextView titleTv, streamTv, qualityBtn, qualityLandBtn, recordTimeTv, recordTimeLandTv, liveTimeTv,
            onlineNumTv, batteryTv, txtLowPower, poorSignalTv, diagnosisTv, calibrationTv, backLiveTv, noRecordTv,
            current_time_txt, total_time_txt;
    protected ImageView photoBtn, photoLandBtn, micBtn, micLandBtn, recordBtn, recordLandBtn, audioBtn, playAudioBtn,
            settingBtn, titleSettingBtn, fullImg, soundtouchBtn, lightBtn, reconnectBtn, wifiImg, batteryImg,
            calibrationImg, eventBtn, play_btn, dot1Img, dot2Img, focusZoomInBtn, focusZoomOutBtn;
    protected View fullBtn, fullLandBtn, soundTouchRl, micGifRl, micGifLandRl, recordFlagRl, recordFlagLandRl,
            mProgressBar, liveTimeoverRl, seekBarRl, photoRl, briSeekBarLl, volSeekBarLl, ptzPanelBtn, landPtzLl,
            dotLl, downloadBtn;
    protected SeekBar time_seek, briSeekBar, volSeekBar;
    protected PhotoView photoIv;
    /** Views shown only in portrait, and only in landscape. */
    protected View[] portraitViews = {}, landViews = {};
    /** Landscape PTZ buttons with their directions (up 1, down 2, right 3, left 6). */
    protected final Map<View, Integer> ptzButtons = new LinkedHashMap<>();
    /**
     * Null until setPages; while it is null, toPtz drops every reply meant for the page.
     */
    private PtzPage ptzPage;
    /**
     * Stays null on the hotspot, so the download button does nothing there.
     */
    private LiveCloudListFragment cloudListFragment;

    private final Gson gson = new Gson();
    /**
     * Latest decoded frame of each sensor, written by the decoder thread and read on the UI thread
     * for snapshots; volatile so the reader sees the newest array and sizes.
     */
    private volatile byte[] frame0, frame1;
    private volatile int frame0W, frame0H, frame1W, frame1H;
    /**
     * Cleared by startLive and set by the first sensor-0 frame; it gates recording, the live-time
     * countdown and the signal icon.
     */
    private volatile boolean hasFrame;
    /**
     * Written by the frame callback. streamBytes sums frame sizes and tick reads and zeroes it
     * each second; playTime holds the playback position in the unit of the current playMode.
     */
    private volatile int onlineNum, streamBytes, playTime;
    /**
     * liveTime is the auto-sleep countdown in seconds, -1 when none is set and 0 once it has run
     * out; dayStart is local midnight in epoch seconds, the base of SD positions.
     */
    private int quality, soundType, playMode = PLAY_LIVE, dayStart, recordSeconds, liveTime = -1, cloudDuration;
    /**
     * Incremented before each SD play or seek request, so each request carries a new number.
     */
    private short seq;
    /**
     * talkDuplex records which talk mode startTalk chose, so stopTalk ends that same mode even if
     * the duplex setting changed meanwhile.
     */
    private boolean isMute, isTalking, isRecording, isPaused, liveTimePaused, timeOver, isSeeking, calibrationAsked, talkDuplex;
    private FileInfo cloudFile;

    /**
     * Main-looper handler whose callback is handleMessage; that returns true for every code, so no
     * message goes on to handleMessage of the Handler itself.
     */
    protected final Handler uiHandler = new Handler(Looper.getMainLooper(), this::handleMessage);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDevice();
        // finish only schedules the close: the subclass's onCreate still runs after this returns,
        // so it has to check device or isFinishing before using it.
        if (device == null) {
            finish();
        }
    }

    private void initDevice() {
        Intent intent = getIntent();
        mDevUID = intent.getStringExtra("device_uid");
        String apName = intent.getStringExtra("ap_name");
        // A hotspot name overrides the uid extra and becomes both the lookup key and the id the
        // connection is opened with.
        if (apName != null) {
            isApMode = true;
            mDevUID = apName;
        }
        // A device already held by the camera list is reused, with its connection and state;
        // otherwise a normal device is loaded from the local database.
        device = MainCameraFragment.getExistDevice(mDevUID);
        if (device == null && !isApMode && mDevUID != null) {
            device = new DeviceDB(this).getLocalDevice(mDevUID);
        }
        if (device == null && isApMode) {
            // The camera's own hotspot: reached under the hotspot name with the default password.
            // A last part _4, _7, _8 or _9 names its two-lens kind.
            device = new Device(this, apName, "admin");
            device.deviceInfo.nickName = apName;
            // Example: a name ending in "_7" gives kind "7" and vrexttype 7. A name with no
            // underscore yields the whole name, which counts only if it is a single digit.
            String kind = apName.substring(apName.lastIndexOf('_') + 1);
            if (kind.length() == 1 && Character.isDigit(kind.charAt(0))) {
                device.deviceInfo.vrexttype = kind.charAt(0) - '0';
            }
            DeviceManagerment.DeviceList.add(device);
        }
        if (device == null) {
            return;
        }
        deviceInfo = device.deviceInfo;
        String user = getHelper().getConfig("USER_NAME");
        // Settings are stored per user name; quality 0 asks for the main stream (see stream()).
        quality = SharedPreferencesMaganger.getDefaultVideoQuality(this, user);
        // Opening from a doorbell call (isdoolbeel 100) always starts with sound; otherwise the
        // user's default mute setting decides.
        isMute = intent.getIntExtra("isdoolbeel", 0) != 100 && SharedPreferencesMaganger.getDefaultMuteLive(this, user);
    }

    /**
     * Binds the views by their ids, which the layouts share (an id its layout lacks leaves the field
     * null); full adds those that LiveViewTemp, the plain view, leaves unbound.
     */
    protected void bindViews(boolean full) {
        monitor = findViewById(R.id.monitorLayout);
        titleTv = findViewById(R.id.title);
        seekBarRl = findViewById(R.id.seek_bar_rl);
        recordFlagRl = findViewById(R.id.record_flag_rl);
        recordFlagLandRl = findViewById(R.id.record_flag_land_rl);
        recordTimeTv = findViewById(R.id.recode_time_txt);
        recordTimeLandTv = findViewById(R.id.recode_time_land_txt);
        liveTimeTv = findViewById(R.id.mytime);
        backLiveTv = findViewById(R.id.backtolive_tv);
        batteryImg = findViewById(R.id.image_battery);
        txtLowPower = findViewById(R.id.txt_lowpower);
        wifiImg = findViewById(R.id.image_wifi);
        mProgressBar = findViewById(R.id.progressBar);
        eventBtn = findViewById(R.id.event_btn);
        photoBtn = findViewById(R.id.photo_btn);
        photoLandBtn = findViewById(R.id.photo_land_img);
        micBtn = findViewById(R.id.mic_btn);
        micLandBtn = findViewById(R.id.mic_land_img);
        recordBtn = findViewById(R.id.rec_btn);
        recordLandBtn = findViewById(R.id.rec_land_img);
        qualityBtn = findViewById(R.id.quality_btn);
        audioBtn = findViewById(R.id.audio_btn);
        fullBtn = findViewById(R.id.full_btn);
        fullImg = findViewById(R.id.full_img);
        ptzPanelBtn = findViewById(R.id.ptz_panel_btn);
        landPtzLl = findViewById(R.id.land_ptz_ll);
        soundTouchRl = findViewById(R.id.soundtouch_rl);
        soundtouchBtn = findViewById(R.id.soundtouch_img);
        lightBtn = findViewById(R.id.light_button);
        briSeekBarLl = findViewById(R.id.bri_seekbar_ll);
        briSeekBar = findViewById(R.id.bri_seekbar);
        volSeekBarLl = findViewById(R.id.vol_seekbar_ll);
        volSeekBar = findViewById(R.id.vol_seekbar);
        reconnectBtn = findViewById(R.id.reconnect_btn);
        onlineNumTv = findViewById(R.id.txtOnlineNumberlive);
        time_seek = findViewById(R.id.time_seek);
        total_time_txt = findViewById(R.id.total_time_txt);
        current_time_txt = findViewById(R.id.current_time_txt);
        play_btn = findViewById(R.id.play_btn);
        // the landscape PTZ buttons of activity_liveview, then of activity_liveview_new
        int[][] ptz = {{R.id.ptz_up_btn, 1}, {R.id.ptz_down_btn, 2}, {R.id.ptz_right_btn, 3}, {R.id.ptz_h_right_btn, 3},
                {R.id.ptz_left_btn, 6}, {R.id.ptz_h_left_btn, 6}, {R.id.land_ptz_up_btn, 1}, {R.id.land_ptz_down_btn, 2},
                {R.id.land_ptz_right_btn, 3}, {R.id.land_ptz_left_btn, 6}};
        // Buttons missing from the current layout are skipped, so ptzButtons holds only those
        // present; two buttons may share one direction, e.g. ptz_right_btn and ptz_h_right_btn
        // both send 3.
        for (int[] button : ptz) {
            View view = findViewById(button[0]);
            if (view != null) {
                ptzButtons.put(view, button[1]);
            }
        }
        // the portrait title's settings button (right_image) shows the art of setting_btn in landscape
        ((ImageView) findViewById(R.id.right_image)).setImageResource(R.drawable.ph_icon);
        // LiveViewTemp stops here, and the fields below stay null for it.
        if (!full) {
            return;
        }
        landScaleSeekBar = findViewById(R.id.land_scale_SeekBar);
        mViewPager = findViewById(R.id.mViewPager);
        settingBtn = findViewById(R.id.setting_btn);
        titleSettingBtn = findViewById(R.id.right_image);
        qualityLandBtn = findViewById(R.id.quality_land_img);
        batteryTv = findViewById(R.id.text_battery);
        poorSignalTv = findViewById(R.id.poor_signal_tv);
        diagnosisTv = findViewById(R.id.tv_diagnosis);
        calibrationTv = findViewById(R.id.tv_jiaozhun);
        calibrationImg = findViewById(R.id.jiaozhun_img);
        noRecordTv = findViewById(R.id.norecord_tv);
        playAudioBtn = findViewById(R.id.play_audio_btn);
        fullLandBtn = findViewById(R.id.full_btn_land);
        dotLl = findViewById(R.id.dot_ll);
        dot1Img = findViewById(R.id.dot1_img);
        dot2Img = findViewById(R.id.dot2_img);
        focusZoomInBtn = findViewById(R.id.focus_zoomin_img);
        focusZoomOutBtn = findViewById(R.id.focus_zoomout_img);
        micGifRl = findViewById(R.id.mic_gif_rl);
        micGifLandRl = findViewById(R.id.mic_gif_rl_land);
        liveTimeoverRl = findViewById(R.id.live_timeover_rl);
        photoRl = findViewById(R.id.photo_rl);
        photoIv = findViewById(R.id.photo_iv);
        downloadBtn = findViewById(R.id.download_btn);
    }

    /** Wires the bound views; the subclass calls it after binding them. */
    protected void initLive() {
        // Views that are null, because the layout lacks them or they were not bound, are skipped;
        // every click lands in onClick, which tells the views apart by id.
        for (View v : new View[]{photoBtn, photoLandBtn, recordBtn, recordLandBtn, qualityBtn, qualityLandBtn, audioBtn,
                playAudioBtn, settingBtn, titleSettingBtn, fullBtn, fullLandBtn, soundTouchRl, lightBtn, reconnectBtn,
                diagnosisTv, liveTimeoverRl, eventBtn, play_btn, backLiveTv, ptzPanelBtn, photoRl, downloadBtn}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        // The mic buttons take touches rather than clicks, so press and release can start and stop
        // half-duplex talk.
        for (ImageView mic : new ImageView[]{micBtn, micLandBtn}) {
            if (mic != null) {
                mic.setOnTouchListener((v, e) -> onMicTouch(e));
            }
        }
        for (Map.Entry<View, Integer> button : ptzButtons.entrySet()) {
            int direction = button.getValue();
            // Each PTZ button sends its direction on press and a stop (0) on release through
            // onPtzTouch.
            button.getKey().setOnTouchListener((v, e) -> onPtzTouch(e, direction));
        }
        // Both zoom buttons come from the full binding, so the in button stands for the pair; 1
        // zooms in and 0 zooms out.
        if (focusZoomInBtn != null) {
            focusZoomInBtn.setOnTouchListener((v, e) -> onZoomTouch(e, 1));
            focusZoomOutBtn.setOnTouchListener((v, e) -> onZoomTouch(e, 0));
        }
        if (time_seek != null) {
            time_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While dragging, only the time label follows the thumb; the seek request
                    // waits until the finger lifts.
                    if (fromUser) {
                        setText(current_time_txt, timeText(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // isSeeking keeps tick from moving the bar back to the playing position during
                    // the drag.
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isSeeking = false;
                    seekTo(seekBar.getProgress());
                }
            });
        }
        if (briSeekBar != null) {
            float brightness = SharedPreferencesMaganger.getBrightness(this);
            briSeekBar.setMax(100);
            // A negative stored value leaves both the window brightness and the bar as they are.
            if (brightness >= 0) {
                setBrightness(brightness);
                briSeekBar.setProgress((int) (brightness * 100));
            }
            briSeekBar.setOnSeekBarChangeListener(new SimpleSeekListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Progress 0 is raised to 1, so the window gets 0.01 rather than 0; e.g.
                        // progress 45 sets and stores 0.45.
                        setBrightness(Math.max(progress, 1) / 100f);
                        SharedPreferencesMaganger.setBrightness(BaseLiveViewActivity.this, Math.max(progress, 1) / 100f);
                    }
                }
            });
        }
        if (volSeekBar != null) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The bar works directly in media-stream volume steps, from 0 to the phone's maximum,
            // starting at the current volume.
            volSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volSeekBar.setOnSeekBarChangeListener(new SimpleSeekListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }
                }
            });
        }
        if (landScaleSeekBar != null) {
            landScaleSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    if (seekParams.fromUser) {
                        // Dragging mirrors the value onto the PTZ page's zoom bar; the zoom itself
                        // is sent only when the drag ends.
                        toPtz(ptz -> ptz.scaleSeekBar.get().setProgress(seekParams.progressFloat));
                    }
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                    device.isSeekScale = true;
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    device.isSeekScale = false;
                    // lensZoom turns the bar's value into the ×10 integer the device takes.
                    device.advancedSettings.setLensZoom(lensZoom(seekBar.getProgressFloat()));
                }
            });
        }
        // Start state: spinner on; playback, photo, time-over, reconnect, diagnosis and download
        // hidden; no talk or record marks; landscape-only views hidden. refreshViews then shows
        // what the device supports.
        vis(mProgressBar, true);
        vis(seekBarRl, false);
        vis(backLiveTv, false);
        vis(photoRl, false);
        vis(liveTimeoverRl, false);
        vis(reconnectBtn, false);
        vis(diagnosisTv, false);
        vis(downloadBtn, false);
        showCalibration(false, 0);
        showTalk(false);
        showRecord(false);
        for (View v : landViews) {
            vis(v, false);
        }
        refreshViews();
    }

    /** Points a video view at the device: frames reach it through showFrame. */
    protected void setupMonitor(GLView view) {
        view.attachDevice(deviceInfo);
        view.setDevice(device);
        view.setCameraPutModel(2);
        view.setCameraHardware_pkg(deviceInfo.hardware_pkg);
        // Taken from the current orientation here; onOrientation keeps it in step after rotations.
        view.setHorizontal(isLandscape());
    }

    /**
     * Hosts the PTZ page and, except on the camera's hotspot, the device's cloud recordings in
     * mViewPager, with the dots telling the page.
     */
    protected void setPages(PtzPage ptz) {
        ptzPage = ptz;
        Bundle args = new Bundle();
        // The PTZ page and the cloud list each get the uid in their own Bundle.
        args.putString("uid", mDevUID);
        ptz.page.setArguments(args);
        List<Fragment> pages = new ArrayList<>();
        pages.add(ptz.page);
        if (!isApMode) {
            cloudListFragment = new LiveCloudListFragment();
            // A copy, so the two fragments do not share one arguments Bundle.
            cloudListFragment.setArguments(new Bundle(args));
            pages.add(cloudListFragment);
        }
        // The adapter reads the captured pages list; on the hotspot it holds only the PTZ page, so
        // the dots are hidden.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        vis(dotLl, pages.size() > 1);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        // The first page is the one shown at start, so the first dot is marked.
        showDots(0);
    }

    private void showDots(int page) {
        // The dots come from the full binding, where dot2 is bound together with dot1.
        if (dot1Img != null) {
            dot1Img.setSelected(page == 0);
            dot2Img.setSelected(page == 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When onCreate finished for lack of a device, or the screen is closing, nothing is
        // registered or started.
        if (device == null || isFinishing()) {
            return;
        }
        // The managers keep one listener each, so this screen claims them again on every resume,
        // e.g. when coming back from the settings screen.
        device.setGlViewCallback(this);
        device.setSeekSendCallback(this);
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        LiveFrameCallBackInterface_Manager.getInstance().setmCallback(this);
        LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(this);
        LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(this);
        DownloadCallbackInterface_Manager.getInstance().setCallback(this);
        UbiaApplication.currentDeviceLive = mDevUID;
        refreshViews();
        // After the live time has run out, streaming waits for a tap on the time-over panel.
        if (!timeOver) {
            startLive();
        }
        // Removing first keeps a resume from starting a second tick chain.
        uiHandler.removeMessages(MSG_TICK);
        uiHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (device == null) {
            return;
        }
        // Talk and recording are ended and playback left before the video stops, so the flags
        // match the device when the screen comes back.
        if (isTalking) {
            stopTalk();
        }
        if (isRecording) {
            stopRecord();
        }
        leavePlayback();
        // Uses frame0, the last sensor-0 frame; nothing is written if no frame arrived.
        saveLastSnapshot();
        device.stopVideo();
        device.showVideo(false);
        // Only the state callback is cleared here; the others stay registered until onDestroy or
        // until another screen takes them.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
        // The tick and the connect timeout stop while paused; onResume restarts the tick and
        // startLive the timeout.
        uiHandler.removeMessages(MSG_TICK);
        uiHandler.removeMessages(MSG_CONNECT_FAIL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message so that no handler code runs on a destroyed screen.
        uiHandler.removeCallbacksAndMessages(null);
        // The device's callback is cleared only if it still points at this screen.
        if (device != null && device.getGlViewCallback() == this) {
            device.setGlViewCallback(null);
        }
        // The managers hold one listener each; a screen opened from here may already own them.
        if (IOCtrlCallbackInterface_Manager.getInstance().getCallback() == this) {
            IOCtrlCallbackInterface_Manager.getInstance().setCallback(null);
        }
        if (LiveFrameCallBackInterface_Manager.getInstance().getCallback() == this) {
            LiveFrameCallBackInterface_Manager.getInstance().setmCallback(null);
        }
        if (LiveViewTimeStateCallbackInterface_Manager.getInstance().getCallback() == this) {
            LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(null);
        }
        if (LiveCloudVideoCallBackInterface_Manager.getInstance().getCallback() == this) {
            LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(null);
        }
        if (DownloadCallbackInterface_Manager.getInstance().getCallback() == this) {
            DownloadCallbackInterface_Manager.getInstance().setCallback(null);
        }
        UbiaApplication.currentDeviceLive = "";
    }

    @Override
    public void finish() {
        // The device list refreshes this device's state for request 224.
        setResult(RESULT_OK, new Intent().putExtra("uid", mDevUID));
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait; a second back leaves the screen.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    // ---- live ----

    protected void startLive() {
        playMode = PLAY_LIVE;
        hasFrame = false;
        vis(mProgressBar, true);
        vis(reconnectBtn, false);
        vis(diagnosisTv, false);
        // The mute state is applied before the video starts, so the stream opens with the user's
        // sound choice.
        device.setAudioMute(isMute);
        device.showVideo(true);
        device.startVideo(stream());
        device.startClient(true, true);
        uiHandler.removeMessages(MSG_CONNECT_FAIL);
        // If no frame arrives within 20 s, MSG_CONNECT_FAIL shows the reconnect button; the first
        // frame cancels it, and a failing state reported by the device shows it earlier.
        uiHandler.sendEmptyMessageDelayed(MSG_CONNECT_FAIL, 20000);
    }

    /**
     * Quality 0 asks for the main stream unless the device reports no_hd 1, which forces the sub
     * stream; e.g. quality 0 with no_hd 1 gives STREAM_SUB.
     */
    private int stream() {
        return quality == 0 && deviceInfo.no_hd != 1 ? Device.STREAM_MAIN : Device.STREAM_SUB;
    }

    private void showConnectFail() {
        vis(mProgressBar, false);
        vis(reconnectBtn, true);
        // The network diagnosis link is offered only when not on the camera's hotspot.
        vis(diagnosisTv, !isApMode);
        getHelper().showMessage(R.string.connection_fail);
    }

    /** Shows what the device's functions allow; called again once the device has logged in. */
    protected void refreshViews() {
        setText(titleTv, deviceInfo.nickName);
        vis(micBtn, deviceInfo.noTalk != 1);
        vis(micLandBtn, deviceInfo.noTalk != 1);
        vis(soundTouchRl, deviceInfo.noTalk != 1
                && SharedPreferencesMaganger.isUseSoundTouch(this, getHelper().getConfig("USER_NAME")));
        vis(qualityBtn, deviceInfo.no_hd != 1);
        vis(qualityLandBtn, deviceInfo.no_hd != 1);
        // The label is item 0 of video_quality for the main stream and item 1 otherwise, so it
        // names the stream actually requested.
        String qualityText = getResources().getStringArray(R.array.video_quality)[stream() == Device.STREAM_MAIN ? 0 : 1];
        setText(qualityBtn, qualityText);
        setText(qualityLandBtn, qualityText);
        vis(lightBtn, deviceInfo.function[0] == 1 || deviceInfo.lignt_new_logic == 1);
        if (lightBtn != null) {
            lightBtn.setImageResource(deviceInfo.lightstatus == 1 ? R.mipmap.live_btn_switch_on : R.mipmap.live_btn_switch_off);
        }
        vis(ptzPanelBtn, deviceInfo.ptz > 0);
        vis(eventBtn, deviceInfo.TfCardIn > 0);
        // The battery shows only for devices not on mains power that report a level above 0; at 20
        // or below the low-power warning joins it, e.g. 15 shows both.
        boolean battery = !deviceInfo.isLongPowerDevice && deviceInfo.battery > 0;
        vis(batteryImg, battery);
        vis(batteryTv, battery);
        setText(batteryTv, deviceInfo.battery + "%");
        vis(txtLowPower, battery && deviceInfo.battery <= 20);
        if (audioBtn != null) {
            audioBtn.setImageResource(isMute ? R.mipmap.sound_off : R.mipmap.sound_on);
        }
        if (playAudioBtn != null) {
            playAudioBtn.setImageResource(device.isPlaybackAudioMute() ? R.mipmap.sound_off : R.mipmap.sound_on);
        }
        // The countdown is taken once. liveTime stays -1 until the device has auto sleep on with a
        // time set, then it starts from the remaining count if one is reported, else autoSleepTime
        // minutes × 60, e.g. 3 gives 180 s. Later calls keep the running value.
        if (liveTime < 0 && deviceInfo.autoSleep != -1 && deviceInfo.autoSleepTime > 0) {
            liveTime = deviceInfo.autoSleepTimeCount > 0 ? deviceInfo.autoSleepTimeCount : deviceInfo.autoSleepTime * 60;
        }
        vis(liveTimeTv, liveTime > 0);
    }

    /** The device has logged in and reported its functions. */
    protected void onDeviceLogin() {
        refreshViews();
        // startClient connects on the device's default stream: the chosen one is asked for now.
        if (playMode == PLAY_LIVE) {
            device.startVideo(stream());
        }
        // A linked pair is calibrated once after it is added (adding and deleting clear the mark).
        if (DeviceUtil.is2CameraLinked(deviceInfo) && deviceInfo.owner == 1 && !calibrationAsked
                && !SharedPreferencesMaganger.getCalibration(this, mDevUID)) {
            calibrationAsked = true;
            // Calibration starts now; the countdown is held until reply 8487 or the 90 s limit
            // ends it through endCalibration.
            device.advancedSettings.setPtzLinkCalibration(1);
            showCalibration(true, 1);
            pauseLiveTime();
            getCalibrationStatus();
        }
        // Once the device is known, the PTZ page shows its controls and asks for the preset list.
        toPtz(ptz -> {
            ptz.showPtz.run();
            ptz.getPresetList.run();
        });
    }

    // ---- calls from the PTZ pages ----

    /** The current picture (the first lens on two-lens devices), or null before the first frame. */
    public Bitmap getSnapshot() {
        // Converted from the stored YUV on each call, so each snapshot costs a full-frame
        // conversion.
        return toBitmap(frame0, frame0W, frame0H);
    }

    /** The second lens's picture (sensor 1), or null. */
    protected Bitmap sensor1Snapshot() {
        return toBitmap(frame1, frame1W, frame1H);
    }

    /** Shows or hides the calibration notice for the given step (1 reset, 6 focus). */
    public void showCalibration(boolean show, int step) {
        // While the notice shows, swiping between pages is turned off.
        vis(calibrationImg, show);
        vis(calibrationTv, show);
        if (mViewPager != null) {
            mViewPager.setNoScroll(show);
        }
    }

    /** Waits for the device to report the end of its calibration (reply 8487), at most 90 s. */
    public void getCalibrationStatus() {
        // A new request restarts the 90 s limit; if it runs out, endCalibration(false) clears the
        // notice without storing the mark.
        uiHandler.removeMessages(MSG_CALIBRATION_END);
        uiHandler.sendEmptyMessageDelayed(MSG_CALIBRATION_END, 90000);
    }

    /** Holds the live-time countdown, e.g. while the camera calibrates. */
    public void pauseLiveTime() {
        liveTimePaused = true;
    }

    private void endCalibration(boolean reported) {
        uiHandler.removeMessages(MSG_CALIBRATION_END);
        showCalibration(false, 0);
        liveTimePaused = false;
        // The mark is stored only on a reported success, so after a failure or timeout
        // onDeviceLogin asks again on a later opening of the screen.
        if (reported) {
            SharedPreferencesMaganger.setCalibration(this, mDevUID, true);
        }
        // The PTZ page's reset and focus buttons are enabled again; the focus button may be absent
        // from the page.
        toPtz(ptz -> {
            ptz.resetBtn.get().setEnabled(true);
            if (ptz.focusBtn.get() != null) {
                ptz.focusBtn.get().setEnabled(true);
            }
        });
    }

    // ---- the PTZ page of LiveView and LiveViewNew ----

    /**
     * The PTZ page and its members that the device's replies reach. PtzFragment and PtzFragmentNew
     * have the same ones but no common type, so each view hands its page's over as references.
     */
    protected static final class PtzPage {
        /**
         * Views are held as suppliers, so each is fetched when a reply arrives, after the fragment
         * has created it.
         */
        final Fragment page;
        final Runnable showPtz, getPresetList, updatePresetToList;
        final Consumer<String> setPresetData, setCruiseData;
        final IntConsumer showPresetWatchDialog;
        final Supplier<IndicatorSeekBar> scaleSeekBar;
        final Supplier<ImageView> lockBtn;
        final Supplier<TextView> resetBtn, focusBtn;

        PtzPage(Fragment page, Runnable showPtz, Runnable getPresetList, Consumer<String> setPresetData,
                Runnable updatePresetToList, IntConsumer showPresetWatchDialog, Consumer<String> setCruiseData,
                Supplier<IndicatorSeekBar> scaleSeekBar, Supplier<ImageView> lockBtn, Supplier<TextView> resetBtn,
                Supplier<TextView> focusBtn) {
            this.page = page;
            this.showPtz = showPtz;
            this.getPresetList = getPresetList;
            this.setPresetData = setPresetData;
            this.updatePresetToList = updatePresetToList;
            this.showPresetWatchDialog = showPresetWatchDialog;
            this.setCruiseData = setCruiseData;
            this.scaleSeekBar = scaleSeekBar;
            this.lockBtn = lockBtn;
            this.resetBtn = resetBtn;
            this.focusBtn = focusBtn;
        }
    }

    /** Passes a reply on to the PTZ page, if this view has one and it has its views. */
    private void toPtz(Consumer<PtzPage> call) {
        // The scale bar doubles as the test that the page's views exist; before they are created,
        // or while the page is not added, the call is dropped.
        if (ptzPage != null && ptzPage.page.isAdded() && ptzPage.scaleSeekBar.get() != null) {
            call.accept(ptzPage);
        }
    }

    /** Draws a decoded frame (I420) of sensor 0 or 1; LiveView and LiveViewTemp show sensor 0 in monitor. */
    protected void showFrame(int sensor, int width, int height, byte[] yuv, boolean isKey) {
        // Called from the frame callbacks, off the UI thread; here frames of sensor 1 are not
        // drawn.
        if (sensor == 0) {
            monitor.update(width, height, yuv, 19, isKey);
        }
    }

    /** The orientation changed; the video views follow it. */
    protected void onOrientation(boolean landscape) {
        monitor.setHorizontal(landscape);
    }

    // ---- clicks ----

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_btn || id == R.id.photo_land_img) {
            takeSnapshot();
        } else if (id == R.id.rec_btn || id == R.id.rec_land_img) {
            if (isRecording) {
                stopRecord();
            } else {
                startRecord();
            }
        } else if (id == R.id.quality_btn || id == R.id.quality_land_img) {
            // Flips relative to the stream in use: main gives quality 1, sub gives 0. During
            // playback only the label changes, and the new stream is asked for on the next live
            // start.
            quality = stream() == Device.STREAM_MAIN ? 1 : 0;
            refreshViews();
            if (playMode == PLAY_LIVE) {
                device.startVideo(stream());
            }
        } else if (id == R.id.audio_btn) {
            // isMute is the live sound setting; playback sound has its own mute on the device
            // (play_audio_btn).
            isMute = !isMute;
            device.setAudioMute(isMute);
            refreshViews();
        } else if (id == R.id.play_audio_btn) {
            device.setPlaybackAudioMute(!device.isPlaybackAudioMute());
            refreshViews();
        } else if (id == R.id.right_image || id == R.id.setting_btn) {
            Intent intent = new Intent(this, AdvancedSettingActivity.class);
            intent.putExtra("dev_uid", mDevUID);
            intent.putExtra("battery", deviceInfo.battery);
            intent.putExtra("apmode", isApMode);
            startActivity(intent);
        } else if (id == R.id.full_btn || id == R.id.full_btn_land) {
            setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.soundtouch_rl) {
            // Cycles the voice effect 0, 1, 2, 0; the button is marked for every effect but 0.
            soundType = (soundType + 1) % 3;
            device.changeSound(soundType);
            soundtouchBtn.setSelected(soundType != 0);
        } else if (id == R.id.light_button) {
            // The switch flips at once and the request is sent; replies 47 and 49 then set the
            // state the device reports.
            deviceInfo.lightstatus = deviceInfo.lightstatus == 1 ? 0 : 1;
            device.advancedSettings.setLight(deviceInfo.lightstatus, deviceInfo.lignt_new_logic);
            refreshViews();
        } else if (id == R.id.reconnect_btn) {
            // Reconnect leaves any playback, drops the session and starts live again.
            leavePlayback();
            device.stopClient();
            startLive();
        } else if (id == R.id.tv_diagnosis) {
            startActivity(new Intent(this, MyCheckNetActivity.class));
        } else if (id == R.id.live_timeover_rl) {
            // Resetting liveTime to -1 lets refreshViews take the countdown again from the
            // device's settings.
            timeOver = false;
            liveTime = -1;
            vis(liveTimeoverRl, false);
            refreshViews();
            startLive();
        } else if (id == R.id.event_btn) {
            startSdPlayback();
        } else if (id == R.id.play_btn) {
            pausePlayback();
        } else if (id == R.id.backtolive_tv) {
            leavePlayback();
            startLive();
        } else if (id == R.id.ptz_panel_btn) {
            // The landscape PTZ panel toggles on each tap; rotation always closes it.
            vis(landPtzLl, landPtzLl.getVisibility() != View.VISIBLE);
        } else if (id == R.id.photo_rl) {
            vis(photoRl, false);
        } else if (id == R.id.download_btn && cloudFile != null && cloudListFragment != null
                && cloudListFragment.mCloudVideoAdapter != null) {
            // The download needs a cloud file in playback and the cloud list's adapter; the file's
            // index picks the entry.
            cloudListFragment.mCloudVideoAdapter.downloadFile(cloudFile.getIndex());
        }
    }

    private boolean onMicTouch(MotionEvent e) {
        // Full-duplex talk is switched by taps; otherwise the button is held while talking.
        boolean duplex = deviceInfo.talk_duplex == 1
                && SharedPreferencesMaganger.getTalkDuplex(this, getHelper().getConfig("USER_NAME"));
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Without the record-audio permission the touch is consumed and nothing starts.
            if (!requestPermission(CODE_FOR_RECORD_AUDIO_PERMISSION)) {
                return true;
            }
            // A press while half-duplex talk already runs does nothing; the release ends it.
            if (duplex && isTalking) {
                stopTalk();
            } else if (!isTalking) {
                startTalk(duplex);
            }
        } else if ((e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
                && isTalking && !duplex) {
            stopTalk();
        }
        return true;
    }

    private void startTalk(boolean duplex) {
        isTalking = true;
        talkDuplex = duplex;
        if (duplex) {
            device.startTalkDuplex(this);
        } else {
            // Half-duplex mutes the device sound while talking; stopTalk restores isMute.
            device.setAudioMute(true);
            device.startTalk(this);
        }
        showTalk(true);
    }

    private void stopTalk() {
        isTalking = false;
        if (talkDuplex) {
            device.stopTalkDuplex();
        } else {
            device.stopTalk();
        }
        device.setAudioMute(isMute);
        showTalk(false);
    }

    private void showTalk(boolean talking) {
        vis(micGifRl, talking && !isLandscape());
        vis(micGifLandRl, talking && isLandscape());
        if (micBtn != null) {
            micBtn.setSelected(talking);
        }
        if (micLandBtn != null) {
            micLandBtn.setSelected(talking);
        }
    }

    private void startRecord() {
        // Recording needs a frame and is refused during cloud playback; live and SD playback can
        // be recorded.
        if (!hasFrame || playMode == PLAY_CLOUD) {
            return;
        }
        if (!requestPermission(CODE_FOR_WRITE_PERMISSION)) {
            // isShowPermission lets onRequestPermissionsResult pass this request's result on to
            // the base handler.
            isShowPermission = true;
            return;
        }
        device.startRecord();
        isRecording = true;
        recordSeconds = 0;
        showRecord(true);
    }

    private void stopRecord() {
        device.stopRecord();
        isRecording = false;
        showRecord(false);
        getHelper().showMessage(R.string.success);
    }

    private void showRecord(boolean recording) {
        vis(recordFlagRl, recording && !isLandscape());
        vis(recordFlagLandRl, recording && isLandscape());
        // The time labels reset to 00:00 on both start and stop; tick counts up from
        // recordSeconds.
        setText(recordTimeTv, timeText(0));
        setText(recordTimeLandTv, timeText(0));
        if (recordBtn != null) {
            recordBtn.setSelected(recording);
        }
        if (recordLandBtn != null) {
            recordLandBtn.setSelected(recording);
        }
    }

    /** The picture saved by the snapshot button. */
    protected Bitmap snapshotToSave() {
        // An overridable hook; the base saves the sensor-0 picture.
        return getSnapshot();
    }

    private void takeSnapshot() {
        Bitmap bitmap = snapshotToSave();
        if (bitmap == null) {
            return;
        }
        if (!requestPermission(CODE_FOR_WRITE_PERMISSION)) {
            isShowPermission = true;
            return;
        }
        // Saved under a date-time name; with photoIv bound, the picture is also shown for 3 s or
        // until photoRl is tapped.
        BitmapUtil.saveImage(this, "UBox_" + DeviceUtil.getDateTime() + ".jpg", bitmap);
        if (photoIv != null) {
            photoIv.setImageBitmap(bitmap);
            vis(photoRl, true);
            uiHandler.removeMessages(MSG_HIDE_PHOTO);
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_PHOTO, 3000);
        }
        getHelper().showMessage(R.string.live_snapshot_ok);
    }

    /** The device list shows the last picture seen: LastSnapshot/uid/uid.jpg on external storage. */
    private void saveLastSnapshot() {
        Bitmap bitmap = getSnapshot();
        if (bitmap == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 80; any exception is printed and ignored, so a failed save does not
            // stop onPause.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            FileUtils.createFile(this, Environment.getExternalStorageDirectory().getAbsolutePath() + "/LastSnapshot/" + mDevUID,
                    mDevUID + ".jpg", out.toByteArray(), out.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean onPtzTouch(MotionEvent e, int direction) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // On press, checkPermission also gets this screen; on release, isPermission alone
            // decides whether the stop (0) is sent.
            if (PermissionUtil.checkPermission(this, deviceInfo, PermissionUtil.permission_ptz)) {
                device.advancedSettings.setPtzLevel(direction, deviceInfo.speedLevel);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            if (PermissionUtil.isPermission(deviceInfo, PermissionUtil.permission_ptz)) {
                device.advancedSettings.setPtzLevel(0, deviceInfo.speedLevel);
            }
        }
        return true;
    }

    private boolean onZoomTouch(MotionEvent e, int in) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Devices with focus 1 get a lens focus step (direction 1 or 0, step 5) per press;
            // others zoom the picture in monitor until release.
            if (deviceInfo.focus == 1) {
                device.advancedSettings.setFocus(in, 5);
            } else {
                monitor.zoom(in, null);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            if (deviceInfo.focus != 1) {
                monitor.stopZoom();
            }
        }
        return true;
    }

    /** Zoom bar progress to the lens zoom sent to the device (×10), as the PTZ pages compute it. */
    private int lensZoom(float progress) {
        // With focus 1: progress 0.5 gives 1.5 × 10 = 15.
        if (deviceInfo.focus == 1) {
            return (int) ((1f + progress) * 10);
        }
        // Otherwise zoom = 1 + zoomScale × progress, cut down to a multiple of 0.5 when zoomScale
        // exceeds 1; e.g. with zoomScale 5, progress 0.25 gives 2.25, cut to 2.0 and sent as 20,
        // and progress 0.5 gives 3.5, sent as 35.
        float zoom = 1f + zoomScale * progress;
        if (zoomScale > 1f) {
            zoom -= zoom % 0.5f;
        }
        return (int) (zoom * 10);
    }

    private void setBrightness(float brightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window's own brightness, 0 to 1, applied to this screen only.
        params.screenBrightness = brightness;
        getWindow().setAttributes(params);
    }

    // ---- playback: SD card (from event_btn) and cloud files (from the cloud list page) ----

    private void startSdPlayback() {
        // Needs playback permission; recording and any earlier playback stop first.
        if (!PermissionUtil.checkPermission(this, deviceInfo, PermissionUtil.permission_playback)) {
            return;
        }
        if (isRecording) {
            stopRecord();
        }
        leavePlayback();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        // Today's local midnight, as epoch seconds.
        dayStart = (int) (day.getTimeInMillis() / 1000);
        // Playback starts one minute before now, as seconds since midnight and not below 0; e.g.
        // at 10:00:30 start is 36030 − 60 = 35970. The bar spans the day, 0 to 86399.
        int start = Math.max(0, (int) (System.currentTimeMillis() / 1000) - dayStart - 60);
        playMode = PLAY_SD;
        showPlayback(86399, start);
        playTime = dayStart + start;
        // playRecord takes the absolute time and a fresh seq.
        device.playRecord(playTime, ++seq, 0);
    }

    private void playCloud(FileInfo fileInfo) {
        // Status 1 files are pictures: the thumbnail is shown and the live view goes on.
        if (fileInfo.getStatus() == 1) {
            // a picture event
            if (photoIv != null && fileInfo.getThumbnailImg() != null) {
                photoIv.setImageBitmap(fileInfo.getThumbnailImg());
                vis(photoRl, true);
            }
            return;
        }
        if (isRecording) {
            stopRecord();
        }
        leavePlayback();
        // Live video stops before the file opens.
        device.stopVideo();
        cloudFile = fileInfo;
        try {
            // A duration that is not a number is printed and the previous cloudDuration kept, 0
            // for the first file.
            cloudDuration = Integer.parseInt(fileInfo.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        playMode = PLAY_CLOUD;
        showPlayback(cloudDuration, 0);
        // Download is offered only for files whose download state is 0.
        vis(downloadBtn, fileInfo.getDownloadStates() == 0);
        playTime = 0;
        device.showVideo(true);
        device.openMp4Reader(fileInfo.getFileLocatPath());
    }

    private void showPlayback(int max, int progress) {
        // Each new playback starts unpaused, with the spinner and the no-record note hidden and
        // the play button showing pause.
        isPaused = false;
        vis(mProgressBar, false);
        vis(seekBarRl, true);
        vis(backLiveTv, true);
        vis(noRecordTv, false);
        if (time_seek != null) {
            time_seek.setMax(max);
            time_seek.setProgress(progress);
        }
        setText(total_time_txt, timeText(max));
        setText(current_time_txt, timeText(progress));
        if (play_btn != null) {
            play_btn.setImageResource(R.mipmap.playing_pause);
        }
    }

    private void seekTo(int progress) {
        vis(noRecordTv, false);
        if (playMode == PLAY_SD) {
            // SD positions are seconds from midnight, so progress 3600 asks for 01:00 today with a
            // new seq.
            playTime = dayStart + progress;
            device.seekEventRecord(playTime, ++seq);
        } else if (playMode == PLAY_CLOUD) {
            playTime = progress;
            // Once MSG_PLAY_END has closed the reader, the file is reopened instead of sought.
            if (device.isPlaybackMp4()) {
                device.seekToMp4(progress, cloudFile.getFileLocatPath());
            } else {
                device.openMp4Reader(cloudFile.getFileLocatPath());
            }
        }
        isPaused = false;
        if (play_btn != null) {
            play_btn.setImageResource(R.mipmap.playing_pause);
        }
    }

    private void pausePlayback() {
        if (playMode == PLAY_CLOUD && !device.isPlaybackMp4()) {
            // ended: play again from the start
            playTime = 0;
            device.openMp4Reader(cloudFile.getFileLocatPath());
            isPaused = false;
        } else if (playMode != PLAY_LIVE) {
            // SD playback and an open cloud file toggle pause; in live mode only the icon is set
            // again.
            isPaused = !isPaused;
            if (isPaused) {
                device.pauseEventRecord();
            } else {
                device.resumeEventRecord();
            }
        }
        if (play_btn != null) {
            play_btn.setImageResource(isPaused ? R.mipmap.playing_start : R.mipmap.playing_pause);
        }
    }

    private void leavePlayback() {
        // Closes whichever source plays and returns to live mode; in live mode it only hides the
        // playback views.
        if (playMode == PLAY_SD) {
            device.stopEventRecord();
        } else if (playMode == PLAY_CLOUD) {
            device.closeMp4Reader();
            cloudFile = null;
        }
        playMode = PLAY_LIVE;
        vis(seekBarRl, false);
        vis(backLiveTv, false);
        vis(noRecordTv, false);
        vis(downloadBtn, false);
    }

    @Override
    public void OnLiveCloudVideoFileCallback(FileInfo fileInfo) {
        // The cloud list hands over a chosen file; playCloud runs on the UI thread.
        runOnUiThread(() -> playCloud(fileInfo));
    }

    @Override
    public void OnLiveEventVideoFileCallback(EventResult eventResult) {
    }

    @Override
    public void refreshPlayRecord() {
        // The device asks for the SD stream again; it restarts from the last reported playTime.
        uiHandler.sendEmptyMessage(MSG_REPLAY);
    }

    @Override
    public void seekEventRecordOvertime() {
        // A seek found no recording; the note shows only if SD playback is still on.
        uiHandler.sendEmptyMessage(MSG_NO_RECORD);
    }

    @Override
    public void OnCloudVideoDownloadState(int state, int pos) {
        // The state and position ride in arg1 and arg2; handleMessage reads the state.
        uiHandler.obtainMessage(MSG_DOWNLOAD, state, pos).sendToTarget();
    }

    // ---- device callbacks (off the UI thread) ----

    @Override
    public void updateYUV(int width, int height, byte[] yuv, int isSupportCORSSensor) {
    }

    @Override
    public void updateSensor0YUV(int width, int height, byte[] yuv, int colorFormat, boolean isKey) {
        // The fields are written before the first-frame message is posted, so a snapshot taken
        // after it finds a frame.
        frame0 = yuv;
        frame0W = width;
        frame0H = height;
        // Only the first frame after startLive posts MSG_FIRST_FRAME, which cancels the connect
        // timeout and hides the spinner.
        if (!hasFrame) {
            hasFrame = true;
            uiHandler.sendEmptyMessage(MSG_FIRST_FRAME);
        }
        showFrame(0, width, height, yuv, isKey);
    }

    @Override
    public void updateSensor1YUV(int width, int height, byte[] yuv, int colorFormat, boolean isKey) {
        frame1 = yuv;
        frame1W = width;
        frame1H = height;
        showFrame(1, width, height, yuv, isKey);
    }

    @Override
    public void showError(String s) {
        LogUtils.eTag(TAG, s);
    }

    @Override
    public boolean interceptDecode() {
        return false;
    }

    @Override
    public GLView getGlView() {
        return monitor;
    }

    @Override
    public void onFrameInfoCallback(int onlineNum, AVFrame avFrame, int timestamp, boolean isPlayback) {
        this.onlineNum = onlineNum;
        // streamBytes sums frame sizes between ticks.
        streamBytes += avFrame.getFrmSize();
        // In cloud playback a frame of size 1 is taken as the end of the file.
        if (playMode == PLAY_CLOUD && avFrame.getFrmSize() == 1) {
            uiHandler.sendEmptyMessage(MSG_PLAY_END);
        } else if (isPlayback && avFrame.getSensorIndex() == 0 && timestamp > 0) {
            playTime = timestamp;
        }
    }

    @Override
    public void DeviceStateCallbackToUiInterface(String did, int state) {
        // 6 session timeout, 7 closed, negative values are connect errors
        if (did.equals(mDevUID) && playMode != PLAY_CLOUD && (state == 6 || state == 7 || state < 0)) {
            // Sent for this device only, and not during cloud playback.
            uiHandler.sendEmptyMessage(MSG_CONNECT_FAIL);
        }
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String did, byte[] function, byte[] exFunction, String name) {
        if (did.equals(mDevUID)) {
            uiHandler.sendEmptyMessage(MSG_LOGIN);
        }
    }

    @Override
    public void IOCtrlResultCallback(int sid, int channel, int type, byte[] data, int size) {
        // The bytes are handed over as they are; onIoCtrl parses them on the UI thread, where any
        // exception is caught.
        uiHandler.obtainMessage(MSG_IOCTRL, type, 0, data).sendToTarget();
    }

    /**
     * The replies (request type + 1) this screen shows. Byte layouts follow the requests in
     * AdvancedSettings: presets are 24-byte slots (index, valid, name), the cruise reply is the
     * 68-byte cruise setting (enable, type, then index/delay/enable per step from byte 4), a lens
     * zoom is an int (×10), the calibration reply an int result (0 done), lock and light replies
     * carry their result in byte 7.
     */
    private void onIoCtrl(int type, byte[] data) {
        switch (type) {
            case 8467: {
                List<Map<String, Object>> presets = new ArrayList<>();
                // Stops at the last full 24-byte slot, so trailing bytes are ignored; the name is
                // bytes 2 to 23 of the slot.
                for (int i = 0; i + 24 <= data.length; i += 24) {
                    Map<String, Object> preset = new LinkedHashMap<>();
                    preset.put("index", data[i] & 0xff);
                    preset.put("isValid", data[i + 1] & 0xff);
                    preset.put("name", ByteUtil.getString(Arrays.copyOfRange(data, i + 2, i + 24)));
                    // Each preset gets cruiseIndex -1; the page receives the list as JSON.
                    preset.put("cruiseIndex", -1);
                    presets.add(preset);
                }
                toPtz(ptz -> ptz.setPresetData.accept(gson.toJson(presets)));
                break;
            }
            case 8469:
                toPtz(ptz -> ptz.updatePresetToList.run());
                break;
            case 8475:
                // The first byte goes to the page's preset-watch dialog.
                toPtz(ptz -> ptz.showPresetWatchDialog.accept(data[0]));
                break;
            case 8477: {
                List<Map<String, Object>> steps = new ArrayList<>();
                // Steps start at byte 4 and take 4 bytes each, and a step needs only its first 3
                // bytes; the 68-byte reply gives 16 steps, at bytes 4 to 64.
                for (int i = 4; i + 3 <= data.length; i += 4) {
                    Map<String, Object> step = new LinkedHashMap<>();
                    step.put("ucPreset", data[i] & 0xff);
                    step.put("ucDelaySec", data[i + 1] & 0xff);
                    step.put("ucEnable", data[i + 2] & 0xff);
                    steps.add(step);
                }
                Map<String, Object> cruise = new LinkedHashMap<>();
                cruise.put("ucEnable", data[0] & 0xff);
                cruise.put("ucType", data[1] & 0xff);
                cruise.put("ptzCruisePresetInfo", steps);
                toPtz(ptz -> ptz.setCruiseData.accept(gson.toJson(cruise)));
                break;
            }
            case 8481:
                // Only a flag for T233EYEHelper; nothing is shown.
                T233EYEHelper.isT23_3EYE_setLensZoomResp = true;
                break;
            case 8483: {
                deviceInfo.usAfLensZoomCur = Packet.byteArrayToInt_Little(data, 0);
                // The reverse of lensZoom: e.g. 35 gives 3.5 − 1 = 2.5, over zoomScale 5 progress
                // 0.5; with focus 1 progress is 2.5 itself. Values below 0 become 0.
                float zoom = deviceInfo.usAfLensZoomCur / 10f - 1f;
                float progress = Math.max(0f, deviceInfo.focus == 1 ? zoom : zoom / zoomScale);
                if (landScaleSeekBar != null) {
                    landScaleSeekBar.setProgress(progress);
                }
                toPtz(ptz -> ptz.scaleSeekBar.get().setProgress(progress));
                break;
            }
            case 8487: {
                // Result 0 is success and stores the calibration mark; any other result shows the
                // failure without it.
                boolean ok = Packet.byteArrayToInt_Little(data, 0) == 0;
                getHelper().showMessage(ok ? R.string.success : R.string.fail);
                endCalibration(ok);
                break;
            }
            case 25:
                // Byte 7 is 0 on success; the lock state is then flipped locally and the page's
                // lock icon follows.
                if (data.length > 7 && data[7] == 0) {
                    deviceInfo.lockStatus = deviceInfo.lockStatus == 1 ? 0 : 1;
                    getHelper().showMessage(R.string.setting_lock_success);
                    toPtz(ptz -> ptz.lockBtn.get().setBackgroundResource(
                            deviceInfo.lockStatus == 1 ? R.mipmap.lock_open_img : R.mipmap.lock_close_img));
                } else {
                    getHelper().showMessage(R.string.fail);
                }
                break;
            case 47:
            case 49:
                // Needs at least 10 bytes; byte 9 becomes the light state and the switch is
                // redrawn.
                if (data.length > 9 && data[7] == 0) {
                    deviceInfo.lightstatus = data[9];
                    refreshViews();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void TimeUTCStatecallback(long seconds) {
        // a new auto-sleep time from the device settings: the countdown starts again
        runOnUiThread(() -> {
            // A value of 0 or less turns the countdown off (-1); e.g. 300 restarts it at five
            // minutes.
            liveTime = (int) seconds > 0 ? (int) seconds : -1;
            vis(liveTimeTv, liveTime > 0);
        });
    }

    @Override
    public void saveTimeMsSeccallback(long saveTimeMsSec) {
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TICK:
                tick();
                // Each tick posts the next, so onPause breaks the chain by removing the message
                // and onResume starts it again.
                uiHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                break;
            case MSG_FIRST_FRAME:
                uiHandler.removeMessages(MSG_CONNECT_FAIL);
                vis(mProgressBar, false);
                vis(reconnectBtn, false);
                vis(diagnosisTv, false);
                break;
            case MSG_CONNECT_FAIL:
                showConnectFail();
                break;
            case MSG_LOGIN:
                onDeviceLogin();
                break;
            case MSG_IOCTRL:
                try {
                    onIoCtrl(msg.arg1, (byte[]) msg.obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MSG_PLAY_END:
                // End of a cloud file: the reader closes and the button shows play; a tap then
                // reopens the file from 0 in pausePlayback.
                device.closeMp4Reader();
                isPaused = true;
                if (play_btn != null) {
                    play_btn.setImageResource(R.mipmap.playing_start);
                }
                break;
            case MSG_HIDE_PHOTO:
                vis(photoRl, false);
                break;
            case MSG_CALIBRATION_END:
                endCalibration(false);
                break;
            case MSG_NO_RECORD:
                vis(noRecordTv, playMode == PLAY_SD);
                break;
            case MSG_REPLAY:
                if (playMode == PLAY_SD) {
                    // Asked again only while SD playback is still on.
                    device.playRecord(playTime, ++seq, 0);
                }
                break;
            case MSG_DOWNLOAD:
                // States 256 and 8 count as done, 4 as failed; others are ignored.
                if (msg.arg1 == 256 || msg.arg1 == 8) {
                    vis(downloadBtn, false);
                    getHelper().showMessage(R.string.download_success);
                } else if (msg.arg1 == 4) {
                    getHelper().showMessage(R.string.download_fail);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Once a second: record time, live-time countdown, stream rate, viewers, signal, playback time. */
    private void tick() {
        if (isRecording) {
            recordSeconds++;
            setText(recordTimeTv, timeText(recordSeconds));
            setText(recordTimeLandTv, timeText(recordSeconds));
        }
        // Counts down only live, after the first frame and when not held; at 0, talk, recording
        // and video stop and the time-over panel waits for a tap.
        if (playMode == PLAY_LIVE && hasFrame && liveTime > 0 && !liveTimePaused) {
            liveTime--;
            setText(liveTimeTv, timeText(liveTime));
            if (liveTime == 0) {
                timeOver = true;
                if (isTalking) {
                    stopTalk();
                }
                if (isRecording) {
                    stopRecord();
                }
                device.stopVideo();
                vis(liveTimeoverRl, true);
            }
        }
        // Bytes since the last tick, in KB; e.g. 262144 bytes shows 256KB/s.
        setText(streamTv, streamBytes / 1024 + "KB/s");
        streamBytes = 0;
        setText(onlineNumTv, String.valueOf(onlineNum));
        if (wifiImg != null && hasFrame) {
            int level = device.getWifiSignal();
            // The signal level picks an icon: 5 levels for 4G, 4 for Wi-Fi. A level past the end
            // hides the icon, and level 0 shows the poor-signal note.
            int[] icons = deviceInfo.is4GDevice
                    ? new int[]{R.mipmap.signal_00, R.mipmap.signal_01, R.mipmap.signal_02, R.mipmap.signal_03, R.mipmap.signal_04}
                    : new int[]{R.mipmap.wifi_00, R.mipmap.wifi_01, R.mipmap.wifi_02, R.mipmap.wifi_03};
            vis(wifiImg, level < icons.length);
            if (level < icons.length) {
                wifiImg.setImageResource(icons[level]);
            }
            vis(poorSignalTv, level == 0);
        }
        if (playMode != PLAY_LIVE && !isSeeking && time_seek != null) {
            // SD time shows as seconds since midnight and cloud time from the file start; the
            // position moves only while not dragging.
            int progress = playMode == PLAY_SD ? playTime - dayStart : playTime;
            time_seek.setProgress(progress);
            setText(current_time_txt, timeText(progress));
        }
    }

    // ---- orientation ----

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
        boolean land = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The status bar is hidden in landscape.
        BarUtils.setStatusBarVisibility(this, !land);
        for (View v : portraitViews) {
            vis(v, !land);
        }
        for (View v : landViews) {
            vis(v, land);
        }
        // The landscape PTZ panel closes on every rotation.
        vis(landPtzLl, false);
        if (fullImg != null) {
            fullImg.setImageResource(land ? R.mipmap.quanpinshouqi : R.mipmap.quanpin);
        }
        // Talk and record marks move to the views of the new orientation.
        showTalk(isTalking);
        vis(recordFlagRl, isRecording && !land);
        vis(recordFlagLandRl, isRecording && land);
        onOrientation(land);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The storage tip is shown only for a request made by this screen or its cloud list.
        if (isShowPermission) {
            // The flag is cleared first, so a later result is passed on only if a new request set
            // it again.
            isShowPermission = false;
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // ---- helpers ----

    protected static void vis(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** Seconds as mm:ss, or hh:mm:ss from an hour on. */
    private static String timeText(int seconds) {
        // e.g. 75 gives 01:15, and 3725 gives 01:02:05.
        if (seconds >= 3600) {
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A decoded I420 frame as a bitmap. */
    private static Bitmap toBitmap(byte[] yuv, int width, int height) {
        // Needs a full I420 frame of width × height × 3/2 bytes; e.g. 640 × 480 needs 460800.
        if (yuv == null || width <= 0 || height <= 0 || yuv.length < width * height * 3 / 2) {
            return null;
        }
        int[] argb = new int[width * height];
        // The U plane follows Y and the V plane follows U, each a quarter of Y's size.
        int uStart = width * height, vStart = uStart + uStart / 4;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // Each chroma sample covers a 2 × 2 block of pixels.
                int c = (j / 2) * (width / 2) + i / 2;
                // Integer YUV to RGB with coefficients scaled by 256 (the common BT.601
                // studio-range form); the +128 rounds before the shift by 8, and clamp keeps each
                // channel in 0 to 255.
                int y = 298 * ((yuv[j * width + i] & 0xff) - 16) + 128;
                int u = (yuv[uStart + c] & 0xff) - 128, v = (yuv[vStart + c] & 0xff) - 128;
                int r = clamp((y + 409 * v) >> 8), g = clamp((y - 100 * u - 208 * v) >> 8), b = clamp((y + 516 * u) >> 8);
                argb[j * width + i] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }

    /**
     * Lets the seek bars above override only onProgressChanged.
     */
    private abstract static class SimpleSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
