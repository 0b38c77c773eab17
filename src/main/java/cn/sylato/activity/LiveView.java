package cn.sylato.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.sylato.UBell.R;
import cn.sylato.UBell.databinding.ActivityLiveviewBinding;

import com.cysatec.fragment.LiveCloudListFragment;
import com.cysatec.fragment.PtzFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Live view of a one-lens camera (layout activity_liveview): the video with its controls, and
 * below it the PTZ page and, except on the camera's hotspot, the device's cloud recordings.
 */
public class LiveView extends BaseLiveViewActivity {
    private ActivityLiveviewBinding binding;
    private PtzFragment ptzFragment;
    private LiveCloudListFragment cloudListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            return;
        }
        binding = ActivityLiveviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        monitor = binding.monitorLayout;
        landScaleSeekBar = binding.landScaleSeekBar;
        mViewPager = binding.mViewPager;
        titleTv = binding.ti.title;
        titleSettingBtn = binding.ti.rightImage;
        settingBtn = binding.settingBtn;
        qualityBtn = binding.qualityBtn;
        qualityLandBtn = binding.qualityLandImg;
        recordTimeTv = binding.recodeTimeTxt;
        recordTimeLandTv = binding.recodeTimeLandTxt;
        liveTimeTv = binding.mytime;
        onlineNumTv = binding.txtOnlineNumberlive;
        batteryTv = binding.textBattery;
        txtLowPower = binding.txtLowpower;
        poorSignalTv = binding.poorSignalTv;
        diagnosisTv = binding.tvDiagnosis;
        calibrationTv = binding.tvJiaozhun;
        calibrationImg = binding.jiaozhunImg;
        backLiveTv = binding.backtoliveTv;
        noRecordTv = binding.norecordTv;
        current_time_txt = binding.currentTimeTxt;
        total_time_txt = binding.totalTimeTxt;
        photoBtn = binding.photoBtn;
        photoLandBtn = binding.photoLandImg;
        micBtn = binding.micBtn;
        micLandBtn = binding.micLandImg;
        recordBtn = binding.recBtn;
        recordLandBtn = binding.recLandImg;
        audioBtn = binding.audioBtn;
        playAudioBtn = binding.playAudioBtn;
        fullBtn = binding.fullBtn;
        fullLandBtn = binding.fullBtnLand;
        fullImg = binding.fullImg;
        soundTouchRl = binding.soundtouchRl;
        soundtouchBtn = binding.soundtouchImg;
        lightBtn = binding.lightButton;
        reconnectBtn = binding.reconnectBtn;
        wifiImg = binding.imageWifi;
        batteryImg = binding.imageBattery;
        eventBtn = binding.eventBtn;
        play_btn = binding.playBtn;
        dotLl = binding.dotLl;
        dot1Img = binding.dot1Img;
        dot2Img = binding.dot2Img;
        focusZoomInBtn = binding.focusZoominImg;
        focusZoomOutBtn = binding.focusZoomoutImg;
        micGifRl = binding.micGifRl;
        micGifLandRl = binding.micGifRlLand;
        recordFlagRl = binding.recordFlagRl;
        recordFlagLandRl = binding.recordFlagLandRl;
        mProgressBar = binding.progressBar;
        liveTimeoverRl = binding.liveTimeoverRl;
        seekBarRl = binding.seekBarRl;
        time_seek = binding.timeSeek;
        photoRl = binding.photoRl;
        photoIv = binding.photoIv;
        briSeekBarLl = binding.briSeekbarLl;
        briSeekBar = binding.briSeekbar;
        volSeekBarLl = binding.volSeekbarLl;
        volSeekBar = binding.volSeekbar;
        ptzPanelBtn = binding.ptzPanelBtn;
        landPtzLl = binding.landPtzLl;
        downloadBtn = binding.downloadBtn;
        ptzButtons.put(binding.ptzUpBtn, 1);
        ptzButtons.put(binding.ptzDownBtn, 2);
        ptzButtons.put(binding.ptzRightBtn, 3);
        ptzButtons.put(binding.ptzHRightBtn, 3);
        ptzButtons.put(binding.ptzLeftBtn, 6);
        ptzButtons.put(binding.ptzHLeftBtn, 6);
        portraitViews = new View[]{binding.ti.getRoot(), binding.ctrlBar, binding.bottomRl, binding.mViewPager, binding.dotLl};
        landViews = deviceInfo.vrexttype == 3
                ? new View[]{binding.landLl, binding.landRightLl, binding.briSeekbarLl, binding.volSeekbarLl, binding.landScalebarRl}
                : new View[]{binding.landLl, binding.landRightLl, binding.briSeekbarLl, binding.volSeekbarLl};
        vis(binding.playMonitor, false);
        vis(binding.downloadProgressRl, false);
        vis(binding.landScalebarRl, false);
        initLive();
        setupMonitor(monitor);

        List<Fragment> pages = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString("uid", mDevUID);
        ptzFragment = new PtzFragment();
        ptzFragment.setArguments(args);
        ptzFragment.mViewPager = mViewPager;
        pages.add(ptzFragment);
        if (!isApMode) {
            cloudListFragment = new LiveCloudListFragment();
            cloudListFragment.setArguments(new Bundle(args));
            pages.add(cloudListFragment);
        }
        setPages(pages);
    }

    @Override
    protected void showFrame(int sensor, int width, int height, byte[] yuv, boolean isKey) {
        if (sensor == 0) {
            monitor.update(width, height, yuv, 19, isKey);
        }
    }

    @Override
    protected void onOrientation(boolean landscape) {
        monitor.setHorizontal(landscape);
    }

    @Override
    protected void onDeviceLogin() {
        super.onDeviceLogin();
        if (ptzReady()) {
            ptzFragment.showPtz();
            ptzFragment.getPresetList();
        }
    }

    private boolean ptzReady() {
        return ptzFragment != null && ptzFragment.isAdded() && ptzFragment.scaleSeekBar != null;
    }

    @Override
    protected void ptzPresets(String json) {
        if (ptzReady()) {
            ptzFragment.setPresetData(json);
        }
    }

    @Override
    protected void ptzPresetChanged() {
        if (ptzReady()) {
            ptzFragment.updatePresetToList();
        }
    }

    @Override
    protected void ptzWatch(int index) {
        if (ptzReady()) {
            ptzFragment.showPresetWatchDialog(index);
        }
    }

    @Override
    protected void ptzCruise(String json) {
        if (ptzReady()) {
            ptzFragment.setCruiseData(json);
        }
    }

    @Override
    protected void ptzZoom(float progress) {
        if (ptzReady()) {
            ptzFragment.scaleSeekBar.setProgress(progress);
        }
    }

    @Override
    protected void ptzLock() {
        if (ptzReady()) {
            ptzFragment.lockBtn.setBackgroundResource(deviceInfo.lockStatus == 1 ? R.mipmap.lock_open_img : R.mipmap.lock_close_img);
        }
    }

    @Override
    protected void ptzCalibrated() {
        if (ptzReady()) {
            ptzFragment.resetBtn.setEnabled(true);
            if (ptzFragment.focusBtn != null) {
                ptzFragment.focusBtn.setEnabled(true);
            }
        }
    }

    @Override
    protected void downloadCloudFile(int index) {
        if (cloudListFragment != null && cloudListFragment.mCloudVideoAdapter != null) {
            cloudListFragment.mCloudVideoAdapter.downloadFile(index);
        }
    }
}
