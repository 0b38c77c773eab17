/*
 * Builds the screen only after BaseLiveViewActivity.onCreate has run, and leaves it empty when
 * that left device null. It sorts the views into the set shown in portrait and the set shown in
 * landscape, hides playback, download and scale-bar views, and starts the live picture through
 * initLive and setupMonitor. Last, it hands the pager a PtzPage wired to one PtzFragment's methods
 * and controls.
 */
package cn.sylato.activity;

import android.os.Bundle;
import android.view.View;

import cn.sylato.UBell.databinding.ActivityLiveviewBinding;

import com.cysatec.fragment.PtzFragment;

/**
 * Live view of a one-lens camera (layout activity_liveview): the video with its controls, and
 * below it the PTZ page and, except on the camera's hotspot, the device's cloud recordings.
 */
public class LiveView extends BaseLiveViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            return;
        }
        ActivityLiveviewBinding binding = ActivityLiveviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews(true);
        portraitViews = new View[]{binding.ti.getRoot(), binding.ctrlBar, binding.bottomRl, binding.mViewPager, binding.dotLl};
        // Only when vrexttype is 3 does the landscape set also include the scale bar row.
        landViews = deviceInfo.vrexttype == 3
                ? new View[]{binding.landLl, binding.landRightLl, binding.briSeekbarLl, binding.volSeekbarLl, binding.landScalebarRl}
                : new View[]{binding.landLl, binding.landRightLl, binding.briSeekbarLl, binding.volSeekbarLl};
        vis(binding.playMonitor, false);
        vis(binding.downloadProgressRl, false);
        vis(binding.landScalebarRl, false);
        initLive();
        setupMonitor(monitor);

        PtzFragment ptz = new PtzFragment();
        ptz.mViewPager = mViewPager;
        // The suppliers read ptz.scaleSeekBar, lockBtn, resetBtn and focusBtn each time they are
        // called, not now, so they give the fragment's views once it has created them.
        setPages(new PtzPage(ptz, ptz::showPtz, ptz::getPresetList, ptz::setPresetData, ptz::updatePresetToList,
                ptz::showPresetWatchDialog, ptz::setCruiseData, () -> ptz.scaleSeekBar, () -> ptz.lockBtn,
                () -> ptz.resetBtn, () -> ptz.focusBtn));
    }
}
