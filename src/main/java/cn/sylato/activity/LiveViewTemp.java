package cn.sylato.activity;

import android.os.Bundle;
import android.view.View;

import cn.sylato.UBell.R;

/**
 * The plain live view opened on the camera's own hotspot (from the start, the login screens and
 * BaseActivity in AP mode) and when a doorbell call is answered: video, talk, record, snapshot,
 * quality, sound, light, SD-card playback and the device settings, without the PTZ and cloud pages.
 * Its views are those LiveViewTemp_ViewBinding names, in layout activity_liveview.
 */
public class LiveViewTemp extends BaseLiveViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            return;
        }
        setContentView(R.layout.activity_liveview);
        monitor = findViewById(R.id.monitorLayout);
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
        streamTv = findViewById(R.id.right_tv);
        eventBtn = findViewById(R.id.event_btn);
        photoBtn = findViewById(R.id.photo_btn);
        photoLandBtn = findViewById(R.id.photo_land_img);
        micBtn = findViewById(R.id.mic_btn);
        micLandBtn = findViewById(R.id.mic_land_img);
        recordBtn = findViewById(R.id.rec_btn);
        recordLandBtn = findViewById(R.id.rec_land_img);
        qualityBtn = findViewById(R.id.quality_btn);
        audioBtn = findViewById(R.id.audio_btn);
        settingBtn = findViewById(R.id.right_image);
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
        // the landscape PTZ panel's buttons (no PTZ page here to clash with their ids)
        int[][] ptz = {{R.id.ptz_up_btn, 1}, {R.id.ptz_down_btn, 2}, {R.id.ptz_right_btn, 3}, {R.id.ptz_h_right_btn, 3},
                {R.id.ptz_left_btn, 6}, {R.id.ptz_h_left_btn, 6}};
        for (int[] button : ptz) {
            ptzButtons.put(findViewById(button[0]), button[1]);
        }
        titleTv = findViewById(R.id.title);
        portraitViews = new View[]{findViewById(R.id.ti)};
        landViews = new View[]{briSeekBarLl, volSeekBarLl};
        // no pages here, and no cloud file to play or download
        for (int id : new int[]{R.id.mViewPager, R.id.dot_ll, R.id.download_btn, R.id.play_monitor}) {
            vis(findViewById(id), false);
        }
        vis(streamTv, true);
        initLive();
        setupMonitor(monitor);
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
}
