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
        bindViews(false);
        // The title bar's right text and image serve as this screen's stream and settings views.
        streamTv = findViewById(R.id.right_tv);
        settingBtn = findViewById(R.id.right_image);
        portraitViews = new View[]{findViewById(R.id.ti)};
        // In landscape only the brightness and volume bars are switched in.
        landViews = new View[]{briSeekBarLl, volSeekBarLl};
        // no pages here, and no cloud file to play or download
        for (int id : new int[]{R.id.mViewPager, R.id.dot_ll, R.id.download_btn, R.id.play_monitor}) {
            vis(findViewById(id), false);
        }
        // The stream text stays visible on this screen.
        vis(streamTv, true);
        initLive();
        setupMonitor(monitor);
    }
}
