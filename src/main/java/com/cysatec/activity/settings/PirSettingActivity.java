/*
 * Builds two on/off rows, each with a three-way level picker, from the settings on the shared
 * Device, and keeps each picker hidden while its box is off. Motion and human detection changes
 * update the shared AdvancedSettings and call its send methods at once; PIR changes only update
 * the local pir field, which finish compares with the stored value. Both rows share the level
 * mapping helpers, so a row that is off still has a button checked in its picker.
 */
package com.cysatec.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;

import com.blankj.utilcode.util.LogUtils;
import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.manager.DeviceManagerment;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Motion and PIR settings of one device (the "uid" extra), on the shared Device that
 * AdvancedSettingActivity filled before it opened this screen. Motion sensitivity and human
 * detection go to the device at once; the PIR level (0 off, 1 low, 2 medium, 3 high) goes back as
 * "result" when it was changed, and AdvancedSettingActivity sends it. The area row opens the
 * detection area screen on devices that have one (dt_area).
 */
public class PirSettingActivity extends BaseActivity {
    private static final String TAG = "PirSettingActivity";
    private String mDevUID;
    private Device device;
    private AdvancedSettings advancedSettings;
    private int pir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_pir);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.setting_pir_sensitivity));
        mDevUID = getIntent().getStringExtra("uid");
        device = DeviceManagerment.getDevice(mDevUID);
        advancedSettings = device.advancedSettings;
        // Working copy of the PIR level; advancedSettings.pir is not changed here, so finish can
        // tell whether the user changed it.
        pir = advancedSettings.pir;
        initMotion();
        initPir();

        CheckBox humanDetectCb = findViewById(R.id.human_detect_cb);
        humanDetectCb.setChecked(advancedSettings.humanDet == 1);
        humanDetectCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The stored value is updated first, then sent together with the current motion
            // sensitivity.
            advancedSettings.humanDet = isChecked ? 1 : 0;
            advancedSettings.setHumanDet(advancedSettings.humanDet, advancedSettings.motionSensitivity);
        });
        // The device protocol has no human tracking command.
        findViewById(R.id.human_track_rl).setVisibility(View.GONE);
        View areaRl = findViewById(R.id.area_rl);
        areaRl.setVisibility(device.deviceInfo.dt_area == 1 ? View.VISIBLE : View.GONE);
        areaRl.setOnClickListener(v -> startActivity(new Intent(this, RectSettingActivity.class).putExtra("dev_uid", mDevUID)));
    }

    private void initMotion() {
        CheckBox motionCb = findViewById(R.id.motion_cb);
        SegmentedGroup motionSegmented = findViewById(R.id.motion_segmented);
        int level = advancedSettings.motionSensitivity;
        motionCb.setChecked(level > 0);
        motionSegmented.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        // An off level (0) still checks the medium button, so turning the box on later sends level
        // 2 unless another button is picked.
        motionSegmented.check(levelToId(level, R.id.motion_lower, R.id.motion_medium, R.id.motion_high));
        motionCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            motionSegmented.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Turning the box off sends level 0; turning it on sends the level of the button
            // checked in the hidden picker.
            setMotion(isChecked ? idToLevel(motionSegmented, R.id.motion_lower, R.id.motion_medium, R.id.motion_high) : 0);
        });
        motionSegmented.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // The check call above ran before this listener was set, so opening the screen sends
            // nothing.
            if (motionCb.isChecked()) {
                setMotion(idToLevel(group, R.id.motion_lower, R.id.motion_medium, R.id.motion_high));
            }
        });
    }

    private void initPir() {
        CheckBox pirCb = findViewById(R.id.pir_cb);
        SegmentedGroup segmented = findViewById(R.id.segmented);
        pirCb.setChecked(pir > 0);
        segmented.setVisibility(pir > 0 ? View.VISIBLE : View.GONE);
        segmented.check(levelToId(pir, R.id.pir_lower, R.id.pir_medium, R.id.pir_high));
        pirCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            segmented.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Only the local copy changes; nothing is sent to the device from this screen.
            pir = isChecked ? idToLevel(segmented, R.id.pir_lower, R.id.pir_medium, R.id.pir_high) : 0;
        });
        segmented.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            if (pirCb.isChecked()) {
                pir = idToLevel(group, R.id.pir_lower, R.id.pir_medium, R.id.pir_high);
            }
        });
    }

    private void setMotion(int level) {
        LogUtils.dTag(TAG, "motion=" + level);
        advancedSettings.motionSensitivity = level;
        advancedSettings.setMotionDetect(level);
    }

    /** Level 1, 2 or 3 picks the low, medium or high button; off or unknown picks medium. */
    private static int levelToId(int level, int low, int medium, int high) {
        return level == 1 ? low : level == 3 ? high : medium;
    }

    private static int idToLevel(RadioGroup group, int low, int medium, int high) {
        int id = group.getCheckedRadioButtonId();
        // Any id other than low or high, including -1 when no button is checked, reads as level 2.
        return id == low ? 1 : id == high ? 3 : 2;
    }

    @Override
    public void finish() {
        // Compares with the value read at start, so moving away and back to the same level returns
        // no result. Example: stored 2, user picks high, finish returns result 3.
        if (pir != advancedSettings.pir) {
            setResult(RESULT_OK, new Intent().putExtra("result", pir));
        }
        super.finish();
    }
}
