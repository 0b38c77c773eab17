/*
 * Shows and edits the default live, playback, alarm and display settings, and offers shortcuts to
 * system auto-start, permission and battery-optimization pages. onCreate loads the stored values
 * into private flags (initData), attaches listeners, then ticks checkboxes from those flags
 * (initView). Because listeners are attached first, each tick in initView fires onCheckedChanged
 * and writes the same value back to storage. Most toggles are saved per user under the helper's
 * "USER_NAME" config, while the battery and aim toggles go to the helper's own config. Video
 * quality is chosen on a separate selection screen and comes back through onActivityResult under
 * request code 13.
 */
package cn.sylato.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.FileUtils;
import cn.sylato.util.IntentUtils;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DialogUtil;

import com.cysatec.Device;
import com.cysatec.activity.ViewOfSettingSelect;
import com.cysatec.database.DeviceDB;
import com.cysatec.manager.DeviceManagerment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 设置
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public RelativeLayout qualityLl;
    public TextView qualityTv;
    public CheckBox muteCb, vibrateCb, ringCb, soundCb, batteryCb, aimCb, playbackMuteCb, talkDuplexCb;
    public RelativeLayout pushLl, cacheLl, autorunRl, permissionRl, powerRl;

    /**
     * Working copies of the stored settings, filled by initData. For ring and vibrate the listener
     * assigns the checkbox state to the field but stores its negation, so after a toggle those two
     * fields no longer equal the stored value.
     */
    private boolean isLiveMute, isRingMute, isVibrate, isUseSoundTouch, isTalkDuplex, isPlaybackMute, isBatteryDisplay, isAimDisable;
    /**
     * Index into R.array.video_quality; it must lie within that array, or the label lookups in
     * initView and onActivityResult throw.
     */
    private int quality;
    /**
     * Kept as a field so the dialog's cancel callback can dismiss the same instance.
     */
    private Dialog advancedTextTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_setting);
        super.onCreate(savedInstanceState);
        findById();
        setTitle(getString(R.string.my_setting));
        // initData must run before initView, which reads the flags; initClickEvent runs in
        // between, so the setChecked calls in initView go through onCheckedChanged.
        initData();
        initClickEvent();
        initView();
    }

    private void findById() {
        qualityLl = (RelativeLayout) findViewById(R.id.quality_ll);
        qualityTv = (TextView) findViewById(R.id.quality_tv);
        muteCb = (CheckBox) findViewById(R.id.mute_cb);
        vibrateCb = (CheckBox) findViewById(R.id.vibrate_cb);
        ringCb = (CheckBox) findViewById(R.id.ring_cb);
        soundCb = (CheckBox) findViewById(R.id.soundtouch_cb);
        playbackMuteCb = (CheckBox) findViewById(R.id.playback_mute_cb);
        talkDuplexCb = (CheckBox) findViewById(R.id.talk_duplex_cb);
        batteryCb = (CheckBox) findViewById(R.id.battery_display_cb);
        aimCb = (CheckBox) findViewById(R.id.aim_disable_cb);

        pushLl = (RelativeLayout) findViewById(R.id.push_setting_ll);
        autorunRl = (RelativeLayout) findViewById(R.id.setting_autorun_rl);
        permissionRl = (RelativeLayout) findViewById(R.id.setting_permission_rl);
        cacheLl = (RelativeLayout) findViewById(R.id.setting_cache_ll);
        powerRl = (RelativeLayout) findViewById(R.id.setting_battery_rl);
    }

    private void initClickEvent() {
        qualityLl.setOnClickListener(this);
        muteCb.setOnCheckedChangeListener(this);
        ringCb.setOnCheckedChangeListener(this);
        soundCb.setOnCheckedChangeListener(this);
        talkDuplexCb.setOnCheckedChangeListener(this);
        batteryCb.setOnCheckedChangeListener(this);
        playbackMuteCb.setOnCheckedChangeListener(this);
        vibrateCb.setOnCheckedChangeListener(this);
        pushLl.setOnClickListener(this);
        cacheLl.setOnClickListener(this);
        autorunRl.setOnClickListener(this);
        permissionRl.setOnClickListener(this);
        powerRl.setOnClickListener(this);
        aimCb.setOnCheckedChangeListener(this);
    }

    /**
     * Returns true as soon as any device has no_hd equal to 0; an empty list gives false, which
     * makes initView hide the quality row. Any exception while iterating, such as a null list or
     * device info, returns true, so the row stays visible.
     */
    private boolean hasHdDevice() {
        try {
        for (Device device : DeviceManagerment.DeviceList) {
            if (device.deviceInfo.no_hd == 0) {
                return true;
            }
        }
        return false;
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Acts only on the back key's down action (action 0), so a press first closes the push section
     * if it is showing. Returns false for every key.
     */
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getAction() == 0)) {
            back(null);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quality_ll) {
            String[] items = getResources().getStringArray(R.array.video_quality);
            // Passes the current label so the selection screen can show it; request code 13 is
            // what onActivityResult matches to save the choice.
            gotoSelectList(items, items[quality], 13);
        } else if (v.getId() == R.id.push_setting_ll) {
            // Does not start another screen: it retitles this one and hides the default section,
            // leaving the push views of the same layout in view until back() restores it.
            setTitle(R.string.my_setting_push);
            findViewById(R.id.default_setting_ll).setVisibility(View.GONE);
        } else if (v.getId() == R.id.setting_autorun_rl) {
            IntentUtils backUtil = new IntentUtils(this);
            backUtil.jumpAutoRunPage();
        } else if (v.getId() == R.id.setting_permission_rl) {
            IntentUtils backUtil = new IntentUtils(this);
            backUtil.jumpPermissionPage();
        } else if (v.getId() == R.id.setting_battery_rl) {
            ignoreBatteryOptimization();
        } else if (v.getId() == R.id.setting_cache_ll) {
            //清楚告警帧缓存
            showWaitDialog();
            // Posting lets the wait dialog appear before the work runs. clearCache only schedules
            // deletion on an I/O thread and returns at once, so the wait dialog closes and the
            // success tip shows while files may still be deleted.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    clearCache();
                    dismissWaitDialog();
                    advancedTextTipDialog = DialogUtil.getInstance().showAdvancedTextTipDialog(MySettingActivity.this,
                            getString(R.string.my_setting_cache_success),
                            getString(R.string.ok), new DialogUtil.DialogCallback() {
                                @Override
                                public void commit() {
                                }

                                @Override
                                public void commit(String s) {

                                }

                                @Override
                                public void cancel() {
                                    // Only the cancel path dismisses the tip; both commit variants
                                    // do nothing.
                                    advancedTextTipDialog.dismiss();
                                }
                            }, getResources().getColor(R.color.text_color_light), Gravity.CENTER);
                }
            });
            // Set on the click itself, before the posted cache clearing runs.
            UbiaApplication.isGetCloudList = true;
        }
    }

    @Override
    public void back(View v)//点击左上角返回键事件
    {
        // A hidden default section means the push section is showing; that press restores the
        // section and title, and only a press with it visible finishes the activity.
        if (findViewById(R.id.default_setting_ll).getVisibility() == View.GONE) {
            findViewById(R.id.default_setting_ll).setVisibility(View.VISIBLE);
            setTitle(getString(R.string.my_setting));
        } else {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.mute_cb) {
            isLiveMute = isChecked;
            // Each toggle is saved at once, keyed by the user name in the helper's config; there
            // is no separate save step.
            SharedPreferencesMaganger.setDefaultMuteLive(this, getHelper().getConfig("USER_NAME"), isLiveMute);
        } else if (buttonView.getId() == R.id.ring_cb) {
            isRingMute = isChecked;
            // Stores the negation of the checkbox: checking the ring box writes false. If initData
            // read false, initView ticks the box and this writes false back.
            SharedPreferencesMaganger.setDefaultAlarmRingMute(this, getHelper().getConfig("USER_NAME"), !isRingMute);
        } else if (buttonView.getId() == R.id.soundtouch_cb) {
            isUseSoundTouch = isChecked;
            SharedPreferencesMaganger.useSoundTouch(this, getHelper().getConfig("USER_NAME"), isUseSoundTouch);
        } else if (buttonView.getId() == R.id.talk_duplex_cb) {
            isTalkDuplex = isChecked;
            SharedPreferencesMaganger.setTalkDuplex(this, getHelper().getConfig("USER_NAME"), isTalkDuplex);
        } else if (buttonView.getId() == R.id.playback_mute_cb) {
            isPlaybackMute = isChecked;
            SharedPreferencesMaganger.setDefaultMutePlayback(this, getHelper().getConfig("USER_NAME"), isPlaybackMute);
        } else if (buttonView.getId() == R.id.vibrate_cb) {
            isVibrate = isChecked;
            // Same inversion as the ring box: a checked vibrate box stores false.
            SharedPreferencesMaganger.setDefaultAlarmVibrate(this, getHelper().getConfig("USER_NAME"), !isVibrate);
        }else if (buttonView.getId() == R.id.battery_display_cb){
            isBatteryDisplay = isChecked;
            // Battery and aim settings use fixed keys in the helper's config, not the per-user
            // store.
            getHelper().saveConfig("BATTERYDIPSPLAY", isBatteryDisplay);
        }
        else if (buttonView.getId() == R.id.aim_disable_cb){
            // Also inverted: checked stores DISABLEAIM false, unchecked stores true.
            isAimDisable = !isChecked;
            getHelper().saveConfig("DISABLEAIM", isAimDisable);
        }
    }

    private void initView() {
        // Only setChecked(true) is called; when a flag calls for an unchecked box the layout's
        // initial state is left as it is.
        if (isLiveMute) {
            muteCb.setChecked(true);
        }
        if (!isRingMute) {
            ringCb.setChecked(true);
        }
        if (isPlaybackMute) {
            playbackMuteCb.setChecked(true);
        }
        if (!isVibrate) {
            vibrateCb.setChecked(true);
        }
        if (isUseSoundTouch) {
            soundCb.setChecked(true);
        }
        if (isTalkDuplex) {
            talkDuplexCb.setChecked(true);
        }
        if (isTalkDuplex) {
            talkDuplexCb.setChecked(true);
        }
        if (isBatteryDisplay) {
            batteryCb.setChecked(true);
        }
        if (!isAimDisable){
            aimCb.setChecked(true);
        }
        // The quality row stays only when hasHdDevice finds a device with no_hd 0 or fails.
        if (!hasHdDevice()) {
            qualityLl.setVisibility(View.GONE);
        }
        String[] items = getResources().getStringArray(R.array.video_quality);
        // Example: a stored quality of 1 shows the second entry of R.array.video_quality.
        qualityTv.setText(items[quality]);
    }

    private void initData() {
        isLiveMute = SharedPreferencesMaganger.getDefaultMuteLive(this, getHelper().getConfig("USER_NAME"));
        isRingMute = SharedPreferencesMaganger.getDefaultAlarmRingMute(this, getHelper().getConfig("USER_NAME"));
        isPlaybackMute = SharedPreferencesMaganger.getDefaultMutePlayback(this, getHelper().getConfig("USER_NAME"));
        quality = SharedPreferencesMaganger.getDefaultVideoQuality(this, getHelper().getConfig("USER_NAME"));
        isVibrate = SharedPreferencesMaganger.getDefaultAlarmVibrate(this, getHelper().getConfig("USER_NAME"));
        isUseSoundTouch = SharedPreferencesMaganger.isUseSoundTouch(this, getHelper().getConfig("USER_NAME"));
        isTalkDuplex = SharedPreferencesMaganger.getTalkDuplex(this, getHelper().getConfig("USER_NAME"));
        // Missing keys default to false, which leaves the battery box unticked and ticks the aim
        // box.
        isBatteryDisplay = getHelper().getBooleanConfig("BATTERYDIPSPLAY",false);
        isAimDisable = getHelper().getBooleanConfig("DISABLEAIM", false);
    }

    private void gotoSelectList(String[] item, String contentText, int selectCode) {
        Intent intent = new Intent();
        intent.setClass(this, ViewOfSettingSelect.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("code", selectCode);
        mBundle.putStringArray("item", item);
        mBundle.putString("text", contentText);
        mBundle.putString("title", getString(R.string.my_setting_quality));
        intent.putExtras(mBundle);
        // A quick second tap is dropped after the intent is built, so only one selection screen
        // starts.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivityForResult(intent, selectCode);
    }

    /**
     * Work runs on an RxJava I/O thread; this method returns without waiting for it.
     */
    private void clearCache() {
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                String path = FileUtils.getCacheDir(MySettingActivity.this) + "/cloud/";
                File file = new File(path);
                // Deletes only regular files directly inside cache/cloud/; subdirectories are kept
                // and a missing folder is skipped.
                if (file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File file1 : files) {
                        if (file1.isFile()) {
                            file1.delete();
                        }
                    }
                }

                DeviceDB deviceDB = new DeviceDB(getApplicationContext());
                // Snapshot records are cleared whether or not the folder existed.
                deviceDB.cleanSnap();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * If the app is already exempt from battery optimization, or Build.MANUFACTURER is exactly
     * "smartisan", only a message is shown; otherwise the system request screen opens for this
     * package. Any exception, such as no activity for that request, ends in a short message with
     * the same text.
     */
    private void ignoreBatteryOptimization() {
        try {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                // 针对特定手机厂商，引导用户手动操作
                String manufacturer = Build.MANUFACTURER;
                switch (manufacturer){
                    case "smartisan":
                        getHelper().showMessageLong(R.string.my_setting_battery_ok);
                        break;
                    default:
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        if (UbiaUtil.isDoubleClick()){
                            break;
                        }
                        startActivity(intent);
                        break;

                }
            } else {
                getHelper().showMessageLong(R.string.my_setting_battery_ok);
            }
        } catch (Exception e) {
            getHelper().showMessage(R.string.my_setting_battery_ok);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned data is applied, and a missing "result" extra
        // counts as index 0.
        if (data != null) {
            int result = data.getIntExtra("result", 0);

            if (requestCode == 13) {
                SharedPreferencesMaganger.setDefaultVideoQuality(this, getHelper().getConfig("USER_NAME"), result);
                String[] items = getResources().getStringArray(R.array.video_quality);
                quality = result;
                qualityTv.setText(items[quality]);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission is checked. On API 33 and above a denied READ_MEDIA_VIDEO
        // shows the write tip; below it a denied WRITE_EXTERNAL_STORAGE shows the same tip; other
        // denials show nothing.
        if (requestCode == CODE_FOR_CAMREA_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //禁止授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permissions[0].equals(Manifest.permission.READ_MEDIA_VIDEO)) {
                        showPermissionTip(getString(R.string.permission_tip_write));
                    }
                } else {
                    if (permissions[0].equals(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionTip(getString(R.string.permission_tip_write));
                    }
                }

            }

        }
    }


}
