/*
 * Builds the screen after the base onCreate and leaves it empty when device is null. Frames reach
 * showFrame with a sensor index and are routed by the split and twoSensors flags that
 * setupMonitors sets from deviceInfo. The screen registers itself as the move callback in onResume
 * and removes itself on destroy only if it is still the one registered; aim moves and taps become
 * setPtzLinkMove calls. On two-sensor devices, a saved snapshot is both lenses' pictures joined.
 */
package cn.sylato.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import cn.sylato.UBell.databinding.ActivityLiveviewNewBinding;
import cn.sylato.mv.data.busevent.PlayerEventT23_3EYE_SwitchCamera;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.BitmapUtil;

import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.fragment.PtzFragmentNew;
import com.cysatec.interfaceManager.MoveViewCallBackInterface;
import com.cysatec.interfaceManager.MoveViewCallbackInterface_Manager;
import com.sylato.vr.GLView;
import com.sylato.vr.GLViewVertical;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Live view of a two-lens camera (layout activity_liveview_new). Devices sending two sensors show
 * sensor 0 in topMonitor and sensor 1 in monitor; split-view devices show one picture cut into a
 * left and a right half; a linked pair shows its one picture with an aim that steers the PTZ lens.
 * Below: the PTZ page and, except on the camera's hotspot, the cloud recordings.
 */
public class LiveViewNew extends BaseLiveViewActivity implements MoveViewCallBackInterface {
    /**
     * The upper view: sensor 0 on two-sensor devices, or the single picture when
     * DeviceUtil.is2CameraTop holds.
     */
    public GLView topMonitor;
    private ActivityLiveviewNewBinding binding;
    /**
     * Set once in setupMonitors; split is checked before twoSensors both there and in showFrame.
     */
    private boolean split, twoSensors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            return;
        }
        binding = ActivityLiveviewNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews(true);
        topMonitor = binding.topMonitorLayout;
        zoomScale = 1f;
        portraitViews = new View[]{binding.tiN.getRoot(), binding.ctrlBar, binding.bottomRl, binding.mViewPager,
                binding.dotLl, binding.bottomSheet};
        landViews = new View[]{binding.landLayout, binding.landLl, binding.landRightLl, binding.briSeekbarLl,
                binding.volSeekbarLl, binding.landScalebarRl};
        // Views of this layout that the screen does not use are hidden up front.
        for (View unused : new View[]{binding.playMonitor, binding.downloadProgressRl, binding.floatingView3,
                binding.landMonitorLayout, binding.landSeekBarRl, binding.landBacktoliveTv, binding.liveTimeoverLand,
                binding.jiaozhunImgLt}) {
            vis(unused, false);
        }
        initLive();
        setupMonitors();

        PtzFragmentNew ptz = new PtzFragmentNew();
        ptz.mViewPager = mViewPager;
        setPages(new PtzPage(ptz, ptz::showPtz, ptz::getPresetList, ptz::setPresetData, ptz::updatePresetToList,
                ptz::showPresetWatchDialog, ptz::setCruiseData, () -> ptz.scaleSeekBar, () -> ptz.lockBtn,
                () -> ptz.resetBtn, () -> ptz.focusBtn));

        // The PTZ page switches a three-lens T23 to its long-focus lens (monitor) and back.
        addSubscribe(RxBus.getDefault().toObservable(PlayerEventT23_3EYE_SwitchCamera.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> vis(topMonitor, !event.toLongFocus)));
    }

    private void setupMonitors() {
        split = DeviceUtil.isSplitView(deviceInfo);
        twoSensors = DeviceUtil.is2CameraSendSor(deviceInfo);
        // Each of the four views is set up even if it stays hidden, so a later visibility change,
        // such as the T23 lens switch, shows a view that is ready.
        for (GLView view : new GLView[]{topMonitor, monitor, binding.leftMonitorLayout, binding.rightMonitorLayout}) {
            setupMonitor(view);
        }
        // The two halves get show modes 2 and 3 and are fed the same frame in showFrame.
        binding.leftMonitorLayout.setShowMode(2);
        binding.rightMonitorLayout.setShowMode(3);
        vis(binding.monitorSplitRl, split);
        // Split hides both views; two sensors show both; otherwise only one shows, topMonitor when
        // is2CameraTop holds and monitor when it does not.
        vis(topMonitor, !split && (twoSensors || DeviceUtil.is2CameraTop(deviceInfo)));
        vis(monitor, !split && (twoSensors || !DeviceUtil.is2CameraTop(deviceInfo)));
        boolean linked = DeviceUtil.is2CameraLinked(deviceInfo);
        vis(binding.coordRl, linked);
        // The aim starts hidden when the DISABLEAIM config is true, but coordBtn can still toggle
        // it on.
        vis(binding.aimRl, linked && !getHelper().getBooleanConfig("DISABLEAIM", false));
        if (linked) {
            binding.aimImg.device = device;
            // The aim is placed over whichever view carries the single picture.
            binding.aimImg.setTargetView(DeviceUtil.is2CameraTop(deviceInfo) ? topMonitor : monitor);
            binding.coordBtn.setOnClickListener(v -> vis(binding.aimRl, binding.aimRl.getVisibility() != View.VISIBLE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so this screen gets the move callbacks whenever it is in
        // front, even after another screen took the slot.
        MoveViewCallbackInterface_Manager.getInstance().setmCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if still this screen, so a callback that a newer screen registered is left
        // in place.
        if (MoveViewCallbackInterface_Manager.getInstance().getCallback() == this) {
            MoveViewCallbackInterface_Manager.getInstance().setmCallback(null);
        }
    }

    @Override
    protected void showFrame(int sensor, int width, int height, byte[] yuv, boolean isKey) {
        if (split) {
            if (sensor == 0) {
                binding.leftMonitorLayout.update(width, height, yuv, 19, isKey);
                binding.rightMonitorLayout.update(width, height, yuv, 19, isKey);
            }
        } else if (twoSensors) {
            (sensor == 0 ? topMonitor : monitor).update(width, height, yuv, 19, isKey);
        } else if (sensor == 0) {
            (DeviceUtil.is2CameraTop(deviceInfo) ? topMonitor : monitor).update(width, height, yuv, 19, isKey);
        }
    }

    @Override
    protected void onOrientation(boolean landscape) {
        for (GLView view : new GLView[]{topMonitor, monitor, binding.leftMonitorLayout, binding.rightMonitorLayout}) {
            // All four views follow the orientation, hidden ones too, so a view shown later is
            // already turned the right way.
            view.setHorizontal(landscape);
        }
    }

    /** The second lens's picture (sensor 1); PtzFragmentNew puts it under getSnapshot's. */
    public Bitmap getSnapshot2() {
        return sensor1Snapshot();
    }

    @Override
    protected Bitmap snapshotToSave() {
        // The pictures are joined only when the device sends two sensors and both snapshots exist;
        // otherwise the first is returned alone, and it may be null.
        Bitmap bitmap = getSnapshot(), bitmap2 = twoSensors ? getSnapshot2() : null;
        return bitmap != null && bitmap2 != null ? BitmapUtil.joinBitmaps(bitmap, bitmap2) : bitmap;
    }

    // ---- the aim of a linked pair: where it is dropped, the PTZ lens turns to ----

    @Override
    public void onMoveUp(int x, int y, int width, int height) {
        device.advancedSettings.setPtzLinkMove(x, y, width, height);
    }

    @Override
    public void onMoveDown() {
    }

    @Override
    public void onClick(int x, int y, int width, int height, int touchX, int touchY) {
        // Same call as onMoveUp; the touch coordinates are not used.
        device.advancedSettings.setPtzLinkMove(x, y, width, height);
    }

    @Override
    public void onUpdateAimLocation(int left, int top) {
    }

    @Override
    public void onDoubleClick(GLViewVertical view) {
    }
}
