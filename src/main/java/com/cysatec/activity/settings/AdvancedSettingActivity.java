/*
 * Shows and edits one camera's advanced settings. It finds the device from the intent's UID, asks
 * the device for its settings record, decodes the reply into the shared AdvancedSettings and
 * DeviceInfo objects, and then fills and shows rows to match. Device replies arrive through
 * IOCtrlResultCallback, pass through updateDataToUI and reach uiHandler on the main thread, keyed
 * by action type; connection-state changes arrive through DeviceStateCallbackToUiInterface. Row
 * clicks open selection lists or sub-screens, and onActivityResult turns the chosen index back
 * into a device value and sends it. Firmware update and restart each run as a small state machine
 * over isUpdating, isRestarting and the delayed uiHandler messages 0, 1 and 2, and infoChanged
 * reports a summary to the server when the screen is destroyed.
 */
package com.cysatec.activity.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LiveView;
import cn.sylato.activity.LiveViewNew;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.json.DeviceEditBean;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.ByteUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.ShowDialogCallback;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.util.WifiAdmin;
import cn.sylato.widget.DialogUtil;
import cn.sylato.widget.DialogUtil.DialogCallback;
import cn.sylato.widget.DialogUtil.DialogcallPasswordback;
import cn.sylato.widget.MyProgressBar;

import com.cysatec.Device;
import com.cysatec.activity.ViewOfSettingSelect;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.heytap.mcssdk.utils.LogUtil;
import com.http.HttpClient;
import com.http.ServerApiClient;
import com.sylato.IOTC.Packet;
import com.sylato.serverapi.type.UbiaApiType_AppUpdateDeviceRequest;
import com.sylato.serverapi.type.UbiaApiType_DeviceAdvancedSetting;
import com.sylato.serverapi.type.UbiaApiType_DeviceAdvancedSettingSDCardInfo;
import com.sylato.serverapi.type.UbiaApiType_DeviceUpdateRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONObject;

public class AdvancedSettingActivity extends BaseActivity implements OnClickListener,
        IOCtrlCallBackInterface, DeviceStateCallbackToUiInterface {

    /**
     * Set when the user confirms the restart dialog and cleared when uiHandler message 1 or 2
     * reports the outcome. While it is set, a state callback 3, 4 or 5 counts as restart success
     * and cancels the 60-second failure timeout; states 6 and -2013 count toward recovery and do
     * not trigger an immediate reconnect.
     */
    private boolean isRestarting;

    public RelativeLayout settingSdRl;
    public TextView settingSdTv;
    public RelativeLayout settingRestartRl;
    public RelativeLayout settingNameRl, settingApRl, settingFlipRl, settingDefenceRl;
    public TextView settingFlipTv, settingDefenceTv;
    public RelativeLayout settingMdRl, settingAlarmRl, settingRecordModeRl, settingLedRl;
    public TextView settingLedTv;
    public TextView settingPlugoutTv, settingSmTv;
    public RelativeLayout settingDtRl, settingRdRl;
    public TextView settingRdTv;
    public RelativeLayout settingPlugoutRl, settingSmRl;
    public TextView settingDtTv, pirAlarmTv;
    public RelativeLayout settingPirRl;
    public TextView settingPirTv, settingRetryTv;
    public RelativeLayout settingRecordPlanRl, settingRetryRl;
    public TextView settingRecordPlanTv, settingModeTv;
    public TextView settingMdTv, settingEvTv;
    public TextView version4gTv;
    public RelativeLayout settingEnvRl, settingEvRl, settingVersion4gRL, settingDelayTimeRl;
    public TextView settingEnvTv, settingVersion4gTv, settingNameTv, settingDelayTimeTv;
    public RelativeLayout settingLogRl;
    public RelativeLayout settingPirAlarmRl;
    public RelativeLayout settingWifiNameRl, settingWifiRl, settingIpRl, settingMacRl;
    public RelativeLayout settingVolRl, settingLockPwdRl;
    public RelativeLayout settingLightRl, settingTimezoneRl, settingDstRl;
    public RelativeLayout settingAsyTimeZoneRl, settingAsyTimeRl;
    public RelativeLayout settingPowerRl;
    public TextView settingRecordModeTitle;
    public TextView settingRecordModeTv, settingPowerTv, wifiNameTv, ipTv, macTv;
    public TextView settingLightTv, settingAlarmTv, settingVersionTv, settingLightTitle;
    public TextView settingTimezoneTv, settingIdTv, updateInfoTv, lockPwdTv;
    public ImageView settingDstImg, redDotImg;
    public RelativeLayout settingCarrierRl;
    public TextView settingCarrierTv, settingProductsTv;

    public RelativeLayout settingMuteRl, settingTimeoutRl;
    public TextView settingMuteTv, settingTimeoutTv, settingDtTitle, settingRdTitle;
    public RelativeLayout settingCheckVersionRl;
    public TextView updateBtn;
    private String TAG = "guo..Settings";
    private String mDevUID;
    /**
     * The Device this screen edits. deviceInfo and advancedSettings below are assigned from its
     * own fields in initData, so a write through either name changes the Device object itself, not
     * a copy.
     */
    private Device device;
    /**
     * Comes from the intent's apmode extra and is also forced to true by distItem when the record
     * reports workMode 3. In this mode the name row shows advancedSettings.apName, renaming is
     * detached, the version check only shows the up-to-date tip, and a successful login sets
     * split_view to 0.
     */
    private boolean isApMode = false;
    /**
     * Comes from the intent's update extra. When true, initView starts a firmware update as soon
     * as the screen is built, without waiting for the user to press the check button.
     */
    private boolean isUpdate = false;
    /**
     * Gate for infoChanged. Opening the SD dialog, opening the PIR screen or receiving any
     * non-null activity result sets it, and onDestroy then sends the settings summary to the
     * server. If none of these happen, nothing is sent.
     */
    private boolean needUpdate;
    /**
     * Battery level from the intent, 0 when the extra is missing. onClick blocks changes when it
     * is between 1 and 14 on matching firmware, and an update start requires it to be above
     * OTABATTERY unless hardware_pkg is 23.
     */
    public int battery = 0;
    private boolean changeStatus = false;
    private AdvancedSettings advancedSettings;
    private Dialog sdInfoDialog, restartDialog;
    private DialogCallback dialogCallback;
    private DeviceInfo deviceInfo;
    /**
     * Spinner shown from the moment the user starts an update until the first progress report,
     * case 4630, dismisses it. A failed updateFw start also dismisses it.
     */
    private MyProgressBar mProgressBar;
    /**
     * Percent dialog for a running update. showDialog replaces it each time it is called. Cases
     * 4630 and 0 write progress and countdown text into it, and cases 1 and 2 close it.
     */
    private ProgressDialog progressDialog;

    private HttpClient httpClient = HttpClient.getInstance();
    /**
     * Set while a firmware update runs, either by a 4632 reply or by the first rising progress
     * report. While it is set, a reconnect or a new settings record decides between update success
     * and failure instead of being treated as a normal refresh.
     */
    private boolean isUpdating = false;
    /**
     * Set to true just before a selection list opens and cleared in onResume.
     */
    private boolean isKeepActivity = true;
    /**
     * Kept as fields so that each dialog's own cancel callback can dismiss the dialog it belongs
     * to; the anonymous callbacks are created before the assignment completes.
     */
    private Dialog advancedTextTipDialog, advancedTextTipDialog2, advancedTextTipDialog3, advancedTextTipDialog4;
    private Dialog textTipDialog, textTipDialog2, textTipDialog3;

    private Dialog comfirmDialogIcon, comfirmDialogIcon2;
    private Dialog showTipDialog, showComfirmDialog;

    /**
     * Counts settingHandler firings. Because it starts at 3, the first delayed firing already
     * passes the limit and only resets the count to 0. A 961 reply also resets it, so a later
     * firing can re-request the record.
     */
    private int retryCount = 3;
    boolean stopCheck = true;

    /**
     * Highest progress percent shown so far in this screen instance. Reports at or below it are
     * ignored, so the text never moves backwards. It is not reset between updates.
     */
    private int lastProgress;

    /**
     * Wires the click listeners and applies the owner and AP-mode rules. It reads device,
     * deviceInfo, advancedSettings and isApMode and uses the views found by findById, so it must
     * run after both findById and initData.
     */
    private void initView() {
        setTitle(getString(R.string.page10_dialog_AdvancedSetting));

        settingSdRl.setOnClickListener(this);
        settingRestartRl.setOnClickListener(this);
        settingPirRl.setOnClickListener(this);
        settingRecordPlanRl.setOnClickListener(this);
        settingDelayTimeRl.setOnClickListener(this);

        settingTimeoutRl.setOnClickListener(this);
        settingRetryRl.setOnClickListener(this);
        settingEvRl.setOnClickListener(this);
        settingEnvRl.setOnClickListener(this);
        settingFlipRl.setOnClickListener(this);
        settingDtRl.setOnClickListener(this);
        settingRdRl.setOnClickListener(this);
        settingWifiRl.setOnClickListener(this);
        settingDefenceRl.setOnClickListener(this);
        settingLedRl.setOnClickListener(this);
        settingMdRl.setOnClickListener(this);
        settingAlarmRl.setOnClickListener(this);
        settingRecordModeRl.setOnClickListener(this);
        settingPowerRl.setOnClickListener(this);
        settingTimezoneRl.setOnClickListener(this);
        settingLightRl.setOnClickListener(this);
        settingAsyTimeZoneRl.setOnClickListener(this);
        settingAsyTimeRl.setOnClickListener(this);
        settingVolRl.setOnClickListener(this);
        settingCarrierRl.setOnClickListener(this);
        settingMuteRl.setOnClickListener(this);
        settingLogRl.setOnClickListener(this);

        settingCheckVersionRl.setOnClickListener(this);
        updateBtn.setOnClickListener(this);

        settingApRl.setOnClickListener(this);

        settingPirAlarmRl.setOnClickListener(this);
        settingPlugoutRl.setOnClickListener(this);
        settingSmRl.setOnClickListener(this);

        // Owner 1 may change the lock password when function[3] is 1, and may rename the device
        // unless in AP mode. Other users see the lock row greyed with no click handler, the update
        // text greyed, the name row hidden and the AP time sync row removed.
        if (device.deviceInfo.owner == 1) {
            if (device.deviceInfo.function[3] == 1) {
                settingLockPwdRl.setVisibility(View.VISIBLE);
                settingLockPwdRl.setOnClickListener(this);
            }

            if (isApMode) {
                updateInfoTv.setTextColor(getResources().getColor(R.color.img_gary));
            } else {
                settingNameRl.setOnClickListener(this);
            }

        } else {
            settingAsyTimeRl.setVisibility(View.GONE);
            if (device.deviceInfo.function[3] == 1) {
                settingLockPwdRl.setVisibility(View.VISIBLE);
                lockPwdTv.setTextColor(getResources().getColor(R.color.img_gary));
            }
            updateInfoTv.setTextColor(getResources().getColor(R.color.img_gary));
            settingNameRl.setVisibility(View.GONE);
        }

        findViewById(R.id.left_ll).setOnClickListener(this);

        if (deviceInfo.firmwareVersion != null && Integer.parseInt(deviceInfo.firmwareVersion.split("\\.")[2]) >= 11) {
            settingDtTitle.setText(R.string.cloud_video_record_duration);
        }
        // Devices with a record plan also retitle the record-duration row with the same text.
        if (device.deviceInfo.record_plan == 1) {
            settingRdTitle.setText(R.string.cloud_video_record_duration);
        }

        // The spinner is created here so that both the intent-driven update below and the update
        // started from showLastVersion can show and dismiss the same instance.
        mProgressBar = new MyProgressBar(this, null);

        // An update requested by the caller starts at once. Callbacks are registered first so the
        // progress replies reach this screen. updateType 1 passes true, the same flag the module
        // branch of showLastVersion passes. If updateFw returns false, the spinner closes and
        // nothing else happens.
        if (isUpdate) {
            initCallback();
            mProgressBar.show();
            advancedSettings.isDownloadComplete = false;
            if (!advancedSettings.updateFw(advancedSettings.updateType == 1)) {
                mProgressBar.dismiss();
            }
        }

    }

    @Override
    protected void onResume() {
        // Callbacks are registered again on every resume because onPause detaches the state
        // callback. This also makes this screen the receiver again after a child screen that may
        // have registered itself returns.
        initCallback();

        isKeepActivity = false;
        // Empties the app-wide currentDeviceLive marker while settings are open, then starts the
        // device client with both flags false.
        UbiaApplication.currentDeviceLive = "";

        device.startClient(false, false);

        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only the state callback is detached here; the IO-control callback stays registered. A
        // pending delayed reconnect is dropped so it does not fire while the screen is in the
        // background.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);

        reconnectHandler.removeMessages(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. findById binds the views, initData resolves the device and reads the
        // intent, and initView then sets listeners on those views and reads that device.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_device_setting);
        super.onCreate(savedInstanceState);
        findById();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(getString(R.string.page10_dialog_AdvancedSetting));
        // Registers this screen with the app's activity stack. onDestroy removes it again through
        // finishActivity.
        ActivityManager.getAppManager().addActivity(this);
        initData();
        initView();
    }

    /**
     * Binds each view field to its layout id. Rows keep the layout's own visibility until
     * initView, case 961 or distItem shows or hides them by capability and record values.
     */
    private void findById() {
        settingEnvRl = (RelativeLayout) findViewById(R.id.setting_env_rl);
        settingEnvTv = (TextView) findViewById(R.id.setting_env_tv);

        settingTimeoutRl = (RelativeLayout) findViewById(R.id.setting_timeout_rl);
        settingTimeoutTv = (TextView) findViewById(R.id.setting_timeout_tv);

        settingRetryRl = (RelativeLayout) findViewById(R.id.setting_retry_rl);
        settingRetryTv = (TextView) findViewById(R.id.setting_retry_tv);

        settingEvRl = (RelativeLayout) findViewById(R.id.setting_ev_rl);
        settingEvTv = (TextView) findViewById(R.id.setting_ev_tv);

        settingDelayTimeRl = (RelativeLayout) findViewById(R.id.setting_delaytime_rl);
        settingDelayTimeTv = (TextView) findViewById(R.id.setting_delaytime_tv);

        settingPirRl = (RelativeLayout) findViewById(R.id.setting_ir_rl);
        settingPirTv = (TextView) findViewById(R.id.setting_ir_tv);

        settingRestartRl = (RelativeLayout) findViewById(R.id.setting_restart_rl);
        version4gTv = (TextView) findViewById(R.id.version_4g);
        settingFlipRl = (RelativeLayout) findViewById(R.id.setting_flip_rl);
        settingFlipTv = (TextView) findViewById(R.id.setting_flip_tv);
        settingDtRl = (RelativeLayout) findViewById(R.id.setting_dt_rl);
        settingDtTv = (TextView) findViewById(R.id.setting_dt_tv);
        settingDtTitle = (TextView) findViewById(R.id.setting_dt_title);
        settingRdRl = (RelativeLayout) findViewById(R.id.setting_record_duration_rl);
        settingRdTv = (TextView) findViewById(R.id.setting_record_duration_tv);
        settingRdTitle = (TextView) findViewById(R.id.setting_record_duration_title);
        settingWifiRl = (RelativeLayout) findViewById(R.id.setting_wifi_rl);
        settingDefenceRl = (RelativeLayout) findViewById(R.id.setting_defence_rl);
        settingDefenceTv = (TextView) findViewById(R.id.setting_defence_tv);
        settingRecordPlanRl = (RelativeLayout) findViewById(R.id.setting_record_plan_rl);
        settingRecordPlanTv = (TextView) findViewById(R.id.setting_record_plan_tv);
        settingLedRl = (RelativeLayout) findViewById(R.id.setting_led_rl);
        settingLedTv = (TextView) findViewById(R.id.setting_led_tv);
        settingMdRl = (RelativeLayout) findViewById(R.id.setting_md_rl);

        settingMdTv = (TextView) findViewById(R.id.setting_md_tv);
        settingAlarmTv = (TextView) findViewById(R.id.setting_alarm_tv);
        settingAlarmRl = (RelativeLayout) findViewById(R.id.setting_alarm_rl);
        settingRecordModeRl = (RelativeLayout) findViewById(R.id.setting_record_rl);
        settingRecordModeTv = (TextView) findViewById(R.id.setting_record_tv);
        settingRecordModeTitle = (TextView) findViewById(R.id.setting_record_title);
        settingPowerRl = (RelativeLayout) findViewById(R.id.setting_power_rl);
        settingPowerTv = (TextView) findViewById(R.id.setting_power_tv);
        settingPirAlarmRl = (RelativeLayout) findViewById(R.id.setting_piralarm_rl);
        pirAlarmTv = (TextView) findViewById(R.id.setting_piralarm_tv);
        settingWifiNameRl = (RelativeLayout) findViewById(R.id.setting_wifiname_rl);
        wifiNameTv = (TextView) findViewById(R.id.setting_wifiname_tv);
        settingIpRl = (RelativeLayout) findViewById(R.id.setting_ip_rl);
        ipTv = (TextView) findViewById(R.id.setting_ip_tv);
        settingMacRl = (RelativeLayout) findViewById(R.id.setting_mac_rl);
        macTv = (TextView) findViewById(R.id.setting_mac_tv);
        settingLightRl = (RelativeLayout) findViewById(R.id.setting_lighting_rl);
        settingLightTv = (TextView) findViewById(R.id.setting_lighting_tv);
        settingLightTitle = (TextView) findViewById(R.id.setting_lighting_title);
        settingTimezoneRl = (RelativeLayout) findViewById(R.id.setting_timezone_rl);
        settingTimezoneTv = (TextView) findViewById(R.id.setting_timezone_tv);
        settingAsyTimeZoneRl = (RelativeLayout) findViewById(R.id.setting_asytimezone_rl);
        settingAsyTimeRl = (RelativeLayout) findViewById(R.id.setting_asytime_rl);
        settingDstRl = (RelativeLayout) findViewById(R.id.setting_dst_rl);
        settingDstImg = (ImageView) findViewById(R.id.dst_img);

        settingApRl = (RelativeLayout) findViewById(R.id.setting_ap_rl);
        settingNameRl = (RelativeLayout) findViewById(R.id.setting_name_rl);
        settingVolRl = (RelativeLayout) findViewById(R.id.setting_vol_rl);
        settingMuteRl = (RelativeLayout) findViewById(R.id.setting_mute_rl);
        settingMuteTv = (TextView) findViewById(R.id.setting_mute_tv);

        settingCarrierRl = (RelativeLayout) findViewById(R.id.setting_carrier_rl);
        settingCarrierTv = (TextView) findViewById(R.id.setting_carrier_tv);

        settingLogRl = (RelativeLayout) findViewById(R.id.setting_log_rl);
        settingLockPwdRl = (RelativeLayout) findViewById(R.id.setting_lockpwd_rl);


        redDotImg = (ImageView) findViewById(R.id.setting_checkversion_iv);
        updateInfoTv = (TextView) findViewById(R.id.update_info_tv);
        lockPwdTv = (TextView) findViewById(R.id.lock_pwd_tv);

        settingSmRl = (RelativeLayout) findViewById(R.id.setting_sm_rl);
        settingSmTv = (TextView) findViewById(R.id.setting_sm_tv);

        settingPlugoutRl = (RelativeLayout) findViewById(R.id.setting_plugout_rl);
        settingPlugoutTv = (TextView) findViewById(R.id.setting_plugout_tv);

        settingCheckVersionRl = (RelativeLayout) findViewById(R.id.setting_checkversion_rl);
        updateBtn = (TextView) findViewById(R.id.update_btn);

        settingSdRl = (RelativeLayout) findViewById(R.id.setting_sd_rl);
        settingSdTv = (TextView) findViewById(R.id.setting_sd_tv);
        settingNameTv = (TextView) findViewById(R.id.setting_devicename_tv);
        settingIdTv = (TextView) findViewById(R.id.setting_deviceid_tv);
        settingModeTv = (TextView) findViewById(R.id.setting_devicemode_tv);
        settingVersionTv = (TextView) findViewById(R.id.setting_deviceversion_tv);
        settingVersion4gTv = (TextView) findViewById(R.id.setting_deviceversion_4g_tv);
        settingVersion4gRL = (RelativeLayout) findViewById(R.id.setting_deviceversion_4g_rl);

        settingProductsTv = (TextView) findViewById(R.id.setting_deviceproducts_tv);

    }

    /**
     * Reads dev_uid, battery, apmode and update from the extras. A missing bundle leaves the
     * defaults: a null UID, battery 0 (which skips the low-battery gate in onClick) and both flags
     * false.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mDevUID = bundle.getString("dev_uid");
                battery = bundle.getInt("battery");
                isApMode = bundle.getBoolean("apmode");
                isUpdate = bundle.getBoolean("update");
            }
        }
        // Prefers the live instance held by MainCameraFragment and falls back to the copy stored
        // in DeviceDB. If neither exists, deviceInfo and advancedSettings stay null.
        device = MainCameraFragment.getExistDevice(mDevUID);
        if (device == null) {
            DeviceDB deviceDB = new DeviceDB(this);
            device = deviceDB.getLocalDevice(mDevUID);
        }
        if (device != null) {
            deviceInfo = device.deviceInfo;
            advancedSettings = device.advancedSettings;
        }
        // Requests the settings record now and schedules one settingHandler check a second later.
        // The record arrives as action type 961, which cancels that check.
        if (advancedSettings != null) {
            advancedSettings.getAdvancedSettings();

            settingHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Labels for the auto-sleep list. Indexes 0 to 5 are 5, 10, 15, 30, 45 and 60 with the
        // minute string appended, and index 6 is the close text. Case 961 and onClick map
        // settingAutoSleepTime onto these indexes.
        wakeupItem = new String[]{5 + getString(R.string.minute), 10 + getString(R.string.minute),
                15 + getString(R.string.minute), 30 + getString(R.string.minute), 45 + getString(R.string.minute),
                60 + getString(R.string.minute), getString(R.string.close)};
        // Labels for 1, 2, 4, 8 and 16 hours. For language "de" the four plural entries are
        // literal strings; for every other language each number is prefixed to hour_tip. Case 961
        // and onClick map simRetry onto these indexes.
        if (Locale.getDefault().getLanguage().equals("de")) {
            retryItem = new String[]{1 + getString(R.string.hour_tip), "2 Stunden" , "4 Stunden", "8 Stunden", "16 Stunden"};
        } else {
            retryItem = new String[]{1 + getString(R.string.hour_tip), 2 + getString(R.string.hour_tip),
                    4 + getString(R.string.hour_tip), 8 + getString(R.string.hour_tip), 16 + getString(R.string.hour_tip)};
        }
    }



    /**
     * Registers this screen with both callback managers. IO-control replies then reach
     * IOCtrlResultCallback and connection-state changes reach DeviceStateCallbackToUiInterface.
     */
    private void initCallback() {
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        stopCheck = true;
        super.onStop();
    }
    /**
     * Builds a new spinner dialog showing the updating text plus "0%". It is stored in
     * progressDialog before the isFinishing check, so later progress and countdown messages can
     * write to it even when show() was skipped.
     */
    public void showDialog() {
        LogUtils.eTag("SettingActivity...guo", "showDialog");
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        String message = getText(R.string.page10_u_firmware_updating).toString();
        progressDialog.setMessage(message + "0%");
        progressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Routes a device reply by action type. Most types are passed unchanged to uiHandler with the
     * raw bytes as obj, so they are handled on the main thread. Type 961 is decoded here on the
     * calling thread: it cancels the pending settingHandler check and resets retryCount before
     * getAdvancedSettings posts its own 961 message. Any unlisted type triggers a fresh settings
     * request.
     */
    private void updateDataToUI(int type, byte[] data) {
        Message msg;
        switch (type) {
            case 41:
                msg = uiHandler.obtainMessage();
                msg.what = 41;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            case 47:
                msg = uiHandler.obtainMessage();
                msg.what = 47;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            case 51:
                msg = uiHandler.obtainMessage();
                msg.what = 51;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            case 53:
                msg = uiHandler.obtainMessage();
                msg.what = 53;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            case 283:
                msg = uiHandler.obtainMessage();
                msg.what = 283;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            case 819:
                msg = uiHandler.obtainMessage();
                msg.what = 819;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            case 897:
                msg = uiHandler.obtainMessage();
                msg.what = 897;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            // The record is parsed before posting, so uiHandler's 961 case reads the
            // already-updated fields and never touches the byte array, which it receives as null.
            case 961:
                settingHandler.removeMessages(0);
                retryCount = 0;
                getAdvancedSettings(data);
                break;
            case 4630:
                msg = uiHandler.obtainMessage();
                msg.what = 4630;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            case 4632:
                msg = uiHandler.obtainMessage();
                msg.what = 4632;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            case 4677:
                msg = uiHandler.obtainMessage();
                msg.what = 4677;
                msg.obj = data;
                uiHandler.sendMessage(msg);
                break;
            default:
                LogUtils.dTag(TAG, "updateDataToUI: default:" + type);
                advancedSettings.getAdvancedSettings();
                break;

        }
    }

    /**
     * Main-thread dispatcher. For device replies, what is the action type and obj is the raw
     * reply. It also carries three internal steps: 0 is one update countdown tick, 1 reports
     * success and 2 reports failure. It is built while the activity is constructed, so it uses
     * that thread's looper.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The internal messages 0, 1 and 2 carry no obj, so result is null for them and they
            // must not read it.
            byte[] result = (byte[]) msg.obj;

            switch (msg.what) {
                case 27:
                    // Re-reads the settings and pushes the current name and password to the server
                    // without showing any message.
                    advancedSettings.getAdvancedSettings();
                    updateDevice(deviceInfo.nickName, deviceInfo.viewPassword, false, false);
                    break;
                case 897: {
                    if (result == null) {
                        break;
                    }
                    // Byte 5 is the format status. 100 means success and reads the new total and
                    // free sizes as little-endian ints at bytes 8 and 12. 101 and above shows the
                    // failure message. Below 100 only sets totalSize to 0.
                    short resultCode = result[5];
                    float freeSizeGb, totalSizeGb;

                    if (resultCode >= 100) {
                        if (resultCode == 100) {
                            advancedSettings.totalSize = Packet.byteArrayToInt_Little(result, 8);
                            advancedSettings.freeSize = Packet.byteArrayToInt_Little(result, 12);

                            deviceInfo.TfCardIn = 2;

                            getHelper().showMessage(R.string.page10_tips_format_sdcard_success);

                            // If the SD dialog is open, its labels are refreshed in place. When
                            // sdMemoryDisplay is not 1, each size is divided by 1024 and shown to
                            // two decimals, so 30720 becomes "30.00 GB". When it is 1, only the
                            // free share is shown; for example 15000 free of 30000 gives "50%".
                            if (sdInfoDialog != null) {
                                TextView usedTv = (TextView) sdInfoDialog.getWindow().findViewById(R.id.setting_devicefree_tv);
                                TextView totalTv = (TextView) sdInfoDialog.getWindow().findViewById(R.id.setting_devicetotal_tv);
                                if (usedTv != null) {

                                    if (advancedSettings.sdMemoryDisplay != 1) {
                                        freeSizeGb = advancedSettings.freeSize / 1024f;
                                        usedTv.setText("" + String.format("%.2f", freeSizeGb) + " GB");

                                        totalSizeGb = advancedSettings.totalSize / 1024f;
                                        totalTv.setText("" + String.format("%.2f", totalSizeGb) + " GB");
                                    } else {
                                        usedTv.setText("" + (int) ((double) advancedSettings.freeSize / advancedSettings.totalSize * 100) + "%");
                                    }

                                }
                            }
                            // Closes the wait dialog that was opened when formatting was
                            // confirmed.
                            dismissWaitDialog();
                        } else {
                            getHelper().showMessage(R.string.page10_tips_format_sdcard_failed);
                        }
                    } else {
                        advancedSettings.totalSize = 0;
                    }
                    break;
                }
                case 41:
                    getHelper().showMessage(R.string.setting_AP_sync_time_success);
                    break;
                case 47: {
                    // Light replies are used only by devices that carry one of the three
                    // light-logic flags. Byte 7 is the status and byte 9 the new light state. The
                    // state is stored only when the status is 0 and none of the exclusions below
                    // apply.
                    if (device.deviceInfo.lignt_new_logic != 1 && device.deviceInfo.lignt_new_logic_nonone != 1
                            && device.deviceInfo.lignt_black != 1) {
                        break;
                    }
                    byte lightResult = result[7];
                    // && binds tighter than ||, so this reads as four alternatives: lignt_black 1
                    // with function[0] 0, function[0] 0 on a device without long power,
                    // lignt_new_logic_nobotton 1, or a non-zero status. Any one of them skips the
                    // update.
                    if (device.deviceInfo.lignt_black == 1 && device.deviceInfo.function[0] == 0
                            || device.deviceInfo.function[0] == 0 && !device.deviceInfo.isLongPowerDevice
                            || device.deviceInfo.lignt_new_logic_nobotton == 1 || lightResult != 0) {
                        break;
                    }
                    deviceInfo.lightstatus = result[9];
                    // The event is posted as sticky on RxBus, so a listener that subscribes later
                    // still receives this refresh.
                    RxBus.getDefault().postSticky(ConstantsEvent.ADVANCEDSETTING_REFRESH_LIGHT_EVENT);
                    break;
                }
                case 51:
                    // Byte 7 is 0 on success. The outcome is saved under isChangeLockPwd as "True"
                    // or "False", and a long toast shows either the success text or the
                    // wrong-old-password text.
                    if (result[7] == 0) {
                        Toast.makeText(AdvancedSettingActivity.this, R.string.setting_lock_success, Toast.LENGTH_LONG).show();
                        getHelper().saveConfig("isChangeLockPwd", "True");
                    } else {
                        Toast.makeText(AdvancedSettingActivity.this, R.string.page10_tips_old_password_is_wrong, Toast.LENGTH_LONG).show();
                        getHelper().saveConfig("isChangeLockPwd", "False");
                    }
                    break;
                case 53:
                    // The tip's only button closes this screen. In AP mode it first opens the
                    // Android system Wi-Fi settings screen.
                    advancedTextTipDialog3 = DialogUtil.getInstance().showAdvancedTextTipDialog(AdvancedSettingActivity.this, getString(R.string.setting_AP_tip), getString(R.string.ok), new DialogCallback() {

                                @Override
                                public void commit(String msg) {

                                }

                                @Override
                                public void commit() {

                                }

                                @Override
                                public void cancel() {
                                    advancedTextTipDialog3.dismiss();

                                    if (isApMode) {
                                        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                                    }
                                    finish();
                                }
                            }, getResources()
                                    .getColor(R.color.text_color_light),
                            Gravity.CENTER);
                    break;
                case 819:
                    // Shows the wait dialog and pushes deviceInfo.viewPassword, which the password
                    // callback has already changed. With changePassword set, updateDevice shows
                    // the password-changed text on success.
                    showWaitDialog();
                    updateDevice(deviceInfo.nickName, deviceInfo.viewPassword, true, true);
                    break;
                // Fills the rows from the record that getAdvancedSettings has just decoded, then
                // lets distItem decide which rows are visible. Most array lookups are guarded by a
                // range check on the raw value. An unlisted value in a switch leaves that label as
                // it was.
                case 961: {

                    LogUtils.dTag("guo..", "lightmode=" + device.deviceInfo.lightmode);
                    // lightLogic sets the light label and may normalise deviceInfo.lightmode to 2.
                    lightLogic(deviceInfo.lightmode);

                    settingModeTv.setText(advancedSettings.deviceMode);
                    settingVersionTv.setText(device.deviceInfo.firmwareVersion);
                    settingProductsTv.setText(advancedSettings.deviceProduct);

                    LogUtils.dTag("guo..", "EvMode=" + deviceInfo.evMode);
                    // An evMode of 0 leaves the label untouched. Values above 2 are clamped to 2
                    // and written back, so 3 shows ev_mode entry 1, the second one.
                    if (deviceInfo.evMode > 0) {
                        if (deviceInfo.evMode > 2) {
                            deviceInfo.evMode = 2;
                        }
                        settingEvTv.setText(getResources().getStringArray(R.array.ev_mode)[deviceInfo.evMode - 1]);
                    }

                    // Order of the storage label: cloud is shown when the device provides it, the
                    // owner is viewing and no_cloud is 0. Otherwise the card size decides.
                    // totalSize/1024 above 256 shows the not-formatted text (263168 gives 257, for
                    // example), and 0 shows the no-card text.
                    if (advancedSettings.providerCloud > 0 && device.deviceInfo.owner == 1
                            && device.deviceInfo.no_cloud == 0) {
                        settingSdTv.setText(R.string.cloud);
                    } else if (advancedSettings.totalSize / 1024 <= 256 && advancedSettings.totalSize >= 0) {
                        if (advancedSettings.totalSize == 0) {
                            settingSdTv.setText(R.string.page26_btnFormat_noSd);
                        } else {
                            // Sizes are shown as in case 897: free divided by 1024 to two
                            // decimals, or free over total as a whole percent when sdMemoryDisplay
                            // is 1.
                            if (advancedSettings.sdMemoryDisplay != 1) {
                                float freeSizeGb = advancedSettings.freeSize / 1024f;
                                settingSdTv.setText("" + String.format("%.2f", freeSizeGb) + " GB");
                            } else {
                                int percent = (int) ((double) advancedSettings.freeSize / advancedSettings.totalSize * 100);
                                settingSdTv.setText("" + percent + "%");
                            }
                        }
                    } else {
                        settingSdTv.setText(R.string.setting_sdcord_noformat);
                    }

                    // In AP mode the name row shows apName, which getAdvancedSettings takes from
                    // the phone's current Wi-Fi name, not the server nickname.
                    if (isApMode) {
                        settingNameTv.setText(device.advancedSettings.apName);
                    } else {
                        settingNameTv.setText(deviceInfo.nickName);
                    }

                    // delayTime values 1, 10, 30, 60, 180 and 300 map to delaytime entries 0 to 5.
                    // onClick and request 16 use the same table in both directions.
                    String[] delayTimeItems = getResources().getStringArray(R.array.delaytime);
                    switch (advancedSettings.delayTime) {
                        case 1:
                            settingDelayTimeTv.setText(delayTimeItems[0]);
                            break;
                        case 10:
                            settingDelayTimeTv.setText(delayTimeItems[1]);
                            break;
                        case 30:
                            settingDelayTimeTv.setText(delayTimeItems[2]);
                            break;
                        case 60:
                            settingDelayTimeTv.setText(delayTimeItems[3]);
                            break;
                        case 180:
                            settingDelayTimeTv.setText(delayTimeItems[4]);
                            break;
                        case 300:
                            settingDelayTimeTv.setText(delayTimeItems[5]);
                            break;
                    }

                    settingIdTv.setText(deviceInfo.UID);

                    // videoFlips 0 to 3 indexes video_flip directly. infoChanged sends the
                    // matching entry of its own four-name table.
                    if (advancedSettings.videoFlips >= 0
                            && advancedSettings.videoFlips <= 3) {
                        String[] videoFlipItmes = getResources().getStringArray(R.array.video_flip);
                        settingFlipTv.setText(videoFlipItmes[advancedSettings.videoFlips]);
                    }

                    // The motion sensitivity label appears only when humanDet is 0. With human
                    // detection on, the label is cleared.
                    if (advancedSettings.motionSensitivity >= 0
                            && advancedSettings.motionSensitivity <= 3
                            && advancedSettings.humanDet == 0) {
                        String[] motionSensitivityItems = getResources().getStringArray(R.array.motion_detection_new);
                        settingMdTv.setText(motionSensitivityItems[advancedSettings.motionSensitivity]);
                    } else {
                        settingMdTv.setText("");
                    }

                    // The 4G version label is filled for 4G devices and for any deviceType 3 or
                    // above. distItem relabels that row as the Wi-Fi version when the device is
                    // not 4G.
                    if (deviceInfo.is4GDevice || deviceInfo.deviceType >= 3) {
                        settingVersion4gTv.setText(advancedSettings.firmwareVersion4G);
                    }

                    // Any envMode above 0 shows the second entry, which matches onActivityResult
                    // sending 2 when that entry is chosen.
                    if (advancedSettings.envMode >= 0) {
                        String[] videoEnvItmes = getResources().getStringArray(R.array.environment_mode);
                        int item = advancedSettings.envMode > 0 ? 1 : 0;
                        settingEnvTv.setText(videoEnvItmes[item]);
                    }

                    // The first valid PIR value is stored in preferences while the stored one is
                    // 0. A dormancyTime of 255 forces the first PIR label. hardware_pkg 23 uses
                    // the off_on labels instead, indexed by the same pir value.
                    if (advancedSettings.pir >= 0
                            && advancedSettings.pir <= 3) {

                        if (SharedPreferencesMaganger.getDevicePir(AdvancedSettingActivity.this, mDevUID) == 0) {
                            SharedPreferencesMaganger.setDevicePir(AdvancedSettingActivity.this, mDevUID, advancedSettings.pir);
                        }
                        String[] pirItems = getResources().getStringArray(R.array.pirmode_quality);
                        if (advancedSettings.dormancyTime == 255) {
                            settingPirTv.setText(pirItems[0]);
                        } else {
                            settingPirTv.setText(pirItems[advancedSettings.pir]);
                            if (deviceInfo.hardware_pkg == 23) {
                                pirItems = getResources().getStringArray(R.array.off_on);
                                settingPirTv.setText(pirItems[advancedSettings.pir]);
                            }
                        }
                    }
                    pirAlarmTv.setText(getResources().getStringArray(R.array.off_on)[advancedSettings.pirAlarm]);

                    if (advancedSettings.alarmMode == 0) {
                        settingAlarmTv.setText(R.string.page10_u_off);
                    } else {
                        settingAlarmTv.setText(R.string.page10_u_on);
                    }


                    // A stored 30 shares the third label with 20 and is sent back to the device as
                    // 20. Values 5 and 10 have their own labels.
                    if (deviceInfo.recduration > 0) {
                        String[] recordItems = getResources().getStringArray(R.array.record_time);
                        switch (deviceInfo.recduration) {
                            case 5://5s
                                settingRdTv.setText(recordItems[0]);
                                break;
                            case 10:
                                settingRdTv.setText(recordItems[1]);
                                break;
                            case 20:
                            case 30:
                                settingRdTv.setText(recordItems[2]);
                                if (deviceInfo.recduration == 30) {
                                    advancedSettings.setRecordDuration(20);
                                }
                                break;
                        }
                    }

                    // Dormancy label. The table depends on the firmware's third component: 11 or
                    // more uses the new tables, split by 4G. The value 255 takes the last entry. A
                    // parse or index failure is caught and leaves the row as it was.
                    try {
                        if (advancedSettings.dormancyTime > 0) {
                            String[] dt = getResources().getStringArray(R.array.dormancytime);
                            if (Integer.parseInt(advancedSettings.firmwareVersion.split("\\.")[2]) >= 11) {
                                dt = getResources().getStringArray(R.array.dormancytime_new);
                                if (!device.deviceInfo.is4GDevice) {
                                    dt = getResources().getStringArray(R.array.dormancytime_new_wifi);
                                }
                            }

                            switch (advancedSettings.dormancyTime) {
                                // The value 1 is labelled 5 s from version 11 on and 1 s before
                                // it, without a table lookup. Like 15 and 30, it re-enables the
                                // PIR row.
                                case 1:
                                    if (Integer.parseInt(advancedSettings.firmwareVersion.split("\\.")[2]) >= 11) {
                                        settingDtTv.setText(R.string.setting_dormancytime_5s);
                                    } else {
                                        settingDtTv.setText(R.string.setting_dormancytime_1s);
                                    }
                                    settingPirTv.setTextColor(getResources().getColor(R.color.color_setting_title));
                                    settingPirRl.setClickable(true);
                                    break;
                                case 15:
                                    settingDtTv.setText(dt[0]);
                                    settingPirTv.setTextColor(getResources().getColor(R.color.color_setting_title));
                                    settingPirRl.setClickable(true);
                                    break;
                                case 30:
                                    settingDtTv.setText(dt[1]);//30S
                                    settingPirTv.setTextColor(getResources().getColor(R.color.color_setting_title));
                                    settingPirRl.setClickable(true);
                                    break;
                                case 60:
                                    // On 4G devices with firmware component 11 or above, a stored
                                    // 60 is not displayed. setDt is sent with 2 instead, and the
                                    // label and PIR row are left unchanged.
                                    if (Integer.parseInt(advancedSettings.firmwareVersion.split("\\.")[2]) >= 11 && device.deviceInfo.is4GDevice) {
                                        advancedSettings.setDt(mDevUID, 2, AdvancedSettingActivity.this);
                                    } else {
                                        settingDtTv.setText(dt[2]);    //1M
                                        settingPirTv.setTextColor(getResources().getColor(R.color.color_setting_title));
                                        settingPirRl.setClickable(true);
                                    }
                                    break;
                                // 255 takes the table's last entry. Except on deviceType 13 and
                                // 16, it also greys and disables the PIR row.
                                case 255:
                                    settingDtTv.setText(dt[dt.length - 1]);//Full_Time
                                    if (deviceInfo.deviceType != 13 && deviceInfo.deviceType != 16) {
                                        settingPirTv.setTextColor(getResources().getColor(R.color.help_button_view));
                                        settingPirRl.setClickable(false);
                                    }
                                    break;
                                default:
                                    settingDtTv.setText("");
                                    break;

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only led 0 and 1 are shown. onClick opens the list on entry 1 for any value
                    // above 0.
                    if (advancedSettings.led >= 0
                            && advancedSettings.led < 2) {
                        String[] videoLedItmes = getResources().getStringArray(R.array.led);
                        settingLedTv.setText(videoLedItmes[advancedSettings.led]);
                    }
                    if (advancedSettings.plugOutDetect == 0) {
                        settingPlugoutTv.setText(R.string.page10_u_off);
                    } else {
                        settingPlugoutTv.setText(R.string.page10_u_on);
                    }

                    // A record plan switches the labels to recording_settings. An index past the
                    // end of that array is caught and leaves the label unchanged.
                    try {
                        if (advancedSettings.recordMode >= 0
                                && advancedSettings.recordMode <= 3) {
                            String[] videoRecordItems = getResources().getStringArray(R.array.recording_mode);
                            if (deviceInfo.record_plan == 1) {
                                videoRecordItems = getResources().getStringArray(R.array.recording_settings);
                            }
                            settingRecordModeTv.setText(videoRecordItems[advancedSettings.recordMode]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (advancedSettings.enableDST > 0) {
                        settingDstImg.setImageDrawable(getResources().getDrawable(R.mipmap.live_btn_switch_on));
                    } else {
                        settingDstImg.setImageDrawable(getResources().getDrawable(R.mipmap.live_btn_switch_off));
                    }

                    // acPowerFreq 0 or 1 indexes powerfreq. infoChanged sends the same array entry
                    // to the server.
                    if (advancedSettings.acPowerFreq >= 0
                            && advancedSettings.acPowerFreq <= 1) {
                        String[] powerItmes = getResources().getStringArray(R.array.powerfreq);
                        settingPowerTv.setText(powerItmes[advancedSettings.acPowerFreq]);
                    }
                    // The SSID, IP and MAC rows appear only when the record or deviceInfo holds a
                    // value; nothing here hides them again.
                    if (!StringUtils.isEmpty(advancedSettings.ssid)) {
                        wifiNameTv.setText(advancedSettings.ssid);
                        settingWifiNameRl.setVisibility(View.VISIBLE);
                    }
                    if (deviceInfo.localipaddr != 0) {
                        settingIpRl.setVisibility(View.VISIBLE);
                        ipTv.setText(deviceInfo.ip);
                    }
                    if (!StringUtils.isEmpty(deviceInfo.mac)) {
                        settingMacRl.setVisibility(View.VISIBLE);
                        macTv.setText(deviceInfo.mac);
                    }

                    // settingAutoSleepTime is in minutes. 0 maps to the close entry at index 6,
                    // and the other listed values to indexes 0 to 5.
                    switch (deviceInfo.settingAutoSleepTime) {
                        case 0:
                            settingTimeoutTv.setText(wakeupItem[6]);
                            break;
                        case 5:
                            settingTimeoutTv.setText(wakeupItem[0]);
                            break;
                        case 10:
                            settingTimeoutTv.setText(wakeupItem[1]);
                            break;
                        case 15:
                            settingTimeoutTv.setText(wakeupItem[2]);
                            break;
                        case 30:
                            settingTimeoutTv.setText(wakeupItem[3]);
                            break;
                        case 45:
                            settingTimeoutTv.setText(wakeupItem[4]);
                            break;
                        case 60:
                            settingTimeoutTv.setText(wakeupItem[5]);
                            break;
                    }

                    // simRetry holds hours: 1, 2, 4, 8 or 16 map to entries 0 to 4. Any other
                    // value, including 0, shows the one-hour label.
                    switch (advancedSettings.simRetry) {
                        case 1:
                            settingRetryTv.setText(retryItem[0]);
                            break;
                        case 2:
                            settingRetryTv.setText(retryItem[1]);
                            break;
                        case 4:
                            settingRetryTv.setText(retryItem[2]);
                            break;
                        case 8:
                            settingRetryTv.setText(retryItem[3]);
                            break;
                        case 16:
                            settingRetryTv.setText(retryItem[4]);
                            break;
                        default:
                            settingRetryTv.setText(retryItem[0]);
                            break;
                    }

                    // curCarrier 1 to 3 maps to carrier entries 0 to 2. The decoder clamps values
                    // above 4 to 4, and 4 gets no label here.
                    if (advancedSettings.curCarrier > 0
                            && advancedSettings.curCarrier <= 3) {
                        String[] carrierItmes = getResources().getStringArray(R.array.carrier);
                        settingCarrierTv.setText(carrierItmes[advancedSettings.curCarrier - 1]);
                    }

                    // A sleepMode of 1 is copied into deviceInfo, but 0 is not copied back. The
                    // defence label then uses its record variant whenever either of the two holds
                    // 1.
                    if (advancedSettings.sleepMode >= 0 && advancedSettings.sleepMode <= 1) {
                        if (advancedSettings.sleepMode == 1) {
                            device.deviceInfo.sleepMode = advancedSettings.sleepMode;
                        }
                        String[] sleepItmes = getResources().getStringArray(R.array.sleep_mode);
                        settingSmTv.setText(sleepItmes[advancedSettings.sleepMode]);
                    }

                    if (advancedSettings.micMute >= 0 && advancedSettings.micMute <= 1) {
                        String[] sleepItmes = getResources().getStringArray(R.array.on_off);
                        settingMuteTv.setText(sleepItmes[advancedSettings.micMute]);
                    }

                    LogUtil.d(TAG, "deviceInfo.leepMode=" + deviceInfo.sleepMode + ",advancedSettings.sleepMode=" + advancedSettings.sleepMode);
                    if (deviceInfo.sleepMode == 1 || advancedSettings.sleepMode == 1) {
                        settingDefenceTv.setText(R.string.setting_pir_set_active_time_record);
                    } else {
                        settingDefenceTv.setText(R.string.setting_pir_set_active_time);
                    }

                    LogUtil.d("guo..", "lastVersion=" + SharedPreferencesMaganger.getFwRedFlag(context,
                            device.getUid() + device.deviceInfo.lastVersion)
                            + ",lastModuleVersion="
                            + SharedPreferencesMaganger.getFwRedFlag(context,
                            device.getUid() + device.deviceInfo.lastModuleVersion));
                    // The red dot appears while either stored flag, keyed by the UID plus the
                    // latest main or module version, is still 0. showLastVersion sets a flag to 1
                    // once the user starts or declines that update.
                    if (SharedPreferencesMaganger.getFwRedFlag(context, device.getUid() + device.deviceInfo.lastVersion) == 0
                            || SharedPreferencesMaganger.getFwRedFlag(context, device.getUid() + device.deviceInfo.lastModuleVersion) == 0) {
                        redDotImg.setVisibility(View.VISIBLE);
                    }
                    distItem();
                }
                break;
                // Redraws the ev label from deviceInfo.evMode, which request 15 has already set,
                // clamped to 2.
                case 4677:
                    LogUtils.dTag("guo..", "EvMode=" + deviceInfo.evMode);
                    if (deviceInfo.evMode > 2) {
                        deviceInfo.evMode = 2;
                    }
                    settingEvTv.setText(getResources().getStringArray(R.array.ev_mode)[deviceInfo.evMode - 1]);
                    break;
                case 4632:
                    // Marks the update as running and opens the progress dialog. For a long-power
                    // 4G device with a pending Update4GReq, the countdown starts at once and the
                    // download is marked complete, so later 4630 reports are ignored.
                    isUpdating = true;
                    showDialog();
                    if (device.deviceInfo.isLongPowerDevice && device.deviceInfo.is4GDevice && device.advancedSettings.Update4GReq != null) {
                        uiHandler.sendEmptyMessage(0);
                        advancedSettings.isDownloadComplete = true;
                    }
                    break;
                case 283: {
                    // Byte 6 of the log upload reply: 1 shows success and 2 failure, and both
                    // close the wait dialog. Other values are only logged.
                    int resultCode = result[6];
                    if (resultCode == 1) {
                        dismissWaitDialog();
                        ToastUtils.showLong(R.string.success);
                    } else if (resultCode == 2) {
                        dismissWaitDialog();
                        ToastUtils.showLong(R.string.fail);
                    }
                    LogUtils.dTag("guo..", "uploadLog=" + resultCode);
                    break;
                }
                case 4630: {
                    // The progress percent is a little-endian int at byte 4. Only increases are
                    // shown: after 40, a report of 35 is ignored and 55 shows the updating text
                    // with "55%". At 100 or more, the download is marked complete and the first
                    // countdown tick follows 3 s later.
                    if (result != null) {
                        mProgressBar.dismiss();
                        if (!advancedSettings.isDownloadComplete) {
                            String message = getText(R.string.page10_u_firmware_updating).toString();
                            // Creates the dialog here if no 4632 reply has opened it yet.
                            if (progressDialog == null) {
                                showDialog();
                            }
                            int curProgress = Packet.byteArrayToInt_Little(result, 4);
                            LogUtils.dTag("guo..", "fw update:" + curProgress);
                            if (curProgress > lastProgress) {
                                progressDialog.setMessage(message + curProgress + "%");
                                lastProgress = curProgress;
                                isUpdating = true;
                                if (curProgress >= 100) {
                                    //升级倒计时
                                    uiHandler.sendEmptyMessageDelayed(0, 3000);
                                    advancedSettings.isDownloadComplete = true;
                                }
                            }
                        }
                    }
                    break;
                }
                case 0: {
                    // One countdown tick every 3 s. The dialog shows waitCount, then "%...", then
                    // the toast text. After 100 ticks, about 300 s, the count resets and the
                    // device is told to reconnect instead of scheduling another tick. A state
                    // callback 3, 4 or 5 removes pending ticks.
                    if (advancedSettings.waitCount == 100) {
                        advancedSettings.waitCount = 0;
                        device.reConnect();
                    } else {
                        String toast = getString(R.string.page10_u_firmware_update_toast);
                        progressDialog.setMessage(advancedSettings.waitCount + "%..." + toast);

                        advancedSettings.waitCount++;
                        uiHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                }
                break;
                // Success message. A running update shows its success text and closes the screen.
                // A pending restart does the same with the restart text. If neither flag is set,
                // the message does nothing.
                case 1:
                    //升级成功
                    if (isUpdating) {
                        try {
                            mProgressBar.dismiss();
                            getHelper().showMessage(R.string.firmware_update_success);
                            progressDialog.dismiss();
                            isUpdating = false;
                            advancedSettings.waitCount = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                    if (isRestarting) {
                        getHelper().showMessage(R.string.setting_restart_success);
                        dismissTextDialog();
                        isRestarting = false;
                        finish();
                    }
                    break;
                // Failure message, also posted by the 60-second restart timeout when no reconnect
                // cancels it. An update shows a tip and the screen stays open. A restart also
                // closes both live-view screens and this screen.
                case 2:
                    try {
                        //升级失败
                        if (isUpdating) {
                            com.cysatec.widget.DialogUtil.getInstance().showTipDialog(AdvancedSettingActivity.this,
                                    getString(R.string.firmware_update_fail), getString(R.string.ok), null);
                            progressDialog.dismiss();
                            advancedSettings.waitCount = 0;
                            isUpdating = false;
                        }
                        //重启失败
                        if (isRestarting) {
                            getHelper().showMessage(R.string.setting_restart_failed);
                            dismissTextDialog();
                            isRestarting = false;
                            ActivityManager.getAppManager().finishActivity(LiveView.class);
                            ActivityManager.getAppManager().finishActivity(LiveViewNew.class);
                            finish();
                        }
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
     * Receives the outcome of getLastVersionV3. what 0 shows the up-to-date tip, and what 1 runs
     * showLastVersion with the versions that call stored. arg1 is only logged.
     */
    Handler updateHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            int result = msg.arg1;
            LogUtils.dTag("guo..","updateHandler:result="+result+",what="+msg.what);
            switch (msg.what) {
                case 0:
                    dismissWaitDialog();
                    advancedTextTipDialog2 = DialogUtil.getInstance().showAdvancedTextTipDialog(AdvancedSettingActivity.this, getString(R.string.page10_u_firmware_update_lastversion), getString(R.string.ok), new DialogCallback() {

                                @Override
                                public void commit(String msg) {

                                }

                                @Override
                                public void commit() {

                                }

                                @Override
                                public void cancel() {
                                    advancedTextTipDialog2.dismiss();
                                }
                            }, getResources()
                                    .getColor(R.color.text_color_light),
                            Gravity.CENTER);

                    break;
                case 1:
                    showLastVersion();
                    break;
            }
            return false;
        }
    });

    /**
     * Each firing increments retryCount and re-requests the settings only while the count is 3 or
     * less; otherwise it resets the count to 0. It never schedules itself again, so each posted
     * message yields at most one extra request.
     */
    Handler settingHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            retryCount++;
            if (retryCount <= 3) {
                advancedSettings.getAdvancedSettings();
            } else {
                retryCount = 0;
            }
            return false;
        }
    });

    /**
     * Delayed reconnect used during updates and restarts. Both onPause and a state callback 3, 4
     * or 5 remove it.
     */
    Handler reconnectHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            device.reConnect();
            return false;
        }
    });

    /**
     * Decodes the raw settings record into advancedSettings and deviceInfo, then posts 961 so the
     * rows are filled on the main thread. Byte 48 must be '~', otherwise the whole record is
     * ignored. Multi-byte numbers are little-endian, and single bytes are read as signed Java
     * bytes except for dormancyTime.
     */
    private void getAdvancedSettings(byte[] data) {

        if ((char) data[48] == '~') {
            try {
                byte[] modeBuffer = new byte[16];
                byte[] productBuffer = new byte[16];
                byte[] iccidBuffer = new byte[24];
                byte[] remoteReservedBuffer = new byte[32];
                byte[] ap_pwd_buffer = new byte[32];
                // Fixed layout: mode text at bytes 0 to 15, product text at 16 to 31, ICCID at 120
                // to 143, a reserved block at 144 to 175 and the AP password at 176 to 207.
                System.arraycopy(data, 0, modeBuffer, 0, modeBuffer.length);
                System.arraycopy(data, 16, productBuffer, 0, modeBuffer.length);
                System.arraycopy(data, 120, iccidBuffer, 0, iccidBuffer.length);
                System.arraycopy(data, 144, remoteReservedBuffer, 0, remoteReservedBuffer.length);
                System.arraycopy(data, 176, ap_pwd_buffer, 0, ap_pwd_buffer.length);
                // sdMemoryDisplay is read only when the record is longer than 256 bytes. Otherwise
                // the previous value stays.
                if (data.length > 256) {
                    advancedSettings.sdMemoryDisplay = data[256];

                }
                // Records with newMagic also carry pirAlarm at byte 212, videoToSd at 213 and a
                // 42-byte SSID at 214 to 255. If the copy throws, newMagic is cleared, later
                // records skip this block and distItem stops offering the PIR alarm row.
                if (device.deviceInfo.newMagic == 1) {
                    try {
                        byte[] ssidBuffer = new byte[42];
                        System.arraycopy(data, 214, ssidBuffer, 0, ssidBuffer.length);
                        advancedSettings.ssid = ByteUtil.getString(ssidBuffer);
                        advancedSettings.pirAlarm = data[212];
                        advancedSettings.videoToSd = data[213];
                    } catch (Exception e) {
                        device.deviceInfo.newMagic = 0;
                    }
                }
                // During an update, the delayed success message from the state callback is dropped
                // and the version comparison decides instead. Unchanged versions post 2 (failure);
                // any change posts 1.
                if (isUpdating) {
                    uiHandler.removeMessages(1);
                    // Only non-4G devices with deviceType below 3 compare the main firmware
                    // version alone. All others may have updated either the main firmware or the
                    // 4G/module, so both versions are compared.
                    if (!deviceInfo.is4GDevice && deviceInfo.deviceType < 3) {
                        if (Packet.byteArrayToInt_Little(data, 32) == advancedSettings.localVersion) {
                            uiHandler.sendEmptyMessage(2);
                        } else {
                            uiHandler.sendEmptyMessage(1);
                        }
                    } else {
                        if (Packet.byteArrayToInt_Little(data, 32) == advancedSettings.localVersion
                                && Packet.byteArrayToInt_Little(data, 116) == advancedSettings.localVersion4G) {
                            uiHandler.sendEmptyMessage(2);
                        } else {
                            uiHandler.sendEmptyMessage(1);
                        }
                    }

                }
                // Clears the latest known versions, so showLastVersion's lastFwVer > 0 and
                // lastVersion4G != 0 tests fail until new values are stored.
                advancedSettings.lastVersion4G = 0;
                deviceInfo.lastFwVer = 0;
                advancedSettings.localVersion = Packet.byteArrayToInt_Little(data, 32);
                // If deviceInfo already has a model number and a full version, its firmwareVersion
                // string is reused. Otherwise the string is built from the raw version and written
                // back to deviceInfo.
                if (deviceInfo.modelNum != 0 && deviceInfo.fullFwVer != 0) {
                    advancedSettings.firmwareVersion = device.deviceInfo.firmwareVersion;
                    advancedSettings.firmwareVersionPrefix = deviceInfo.modelNum;
                } else {
                    advancedSettings.firmwareVersion = advancedSettings.getFullVersion(AdvancedSettingActivity.this, advancedSettings.localVersion, false, mDevUID);
                    deviceInfo.firmwareVersion = advancedSettings.firmwareVersion;
                }
                String[] verStrArr = advancedSettings.firmwareVersion.split("\\.");
                deviceInfo.fwVer = (Integer.parseInt(verStrArr[1]) << 16) | (Integer.parseInt(verStrArr[2]) << 8) | Integer.parseInt(verStrArr[3]);

                advancedSettings.localVersion4G = Packet.byteArrayToInt_Little(data, 116);
                advancedSettings.firmwareVersion4G = advancedSettings.getFullVersion(AdvancedSettingActivity.this, advancedSettings.localVersion4G, true, mDevUID);

                // A changed ICCID is stored and pushed to the server silently. An unchanged one
                // causes no request.
                advancedSettings.iccid = ByteUtil.getString(iccidBuffer);
                if (!advancedSettings.iccid.equals(deviceInfo.iccid)) {
                    deviceInfo.iccid = advancedSettings.iccid;
                    updateDevice(deviceInfo.nickName, deviceInfo.viewPassword, false, false);
                }

                advancedSettings.deviceMode = ByteUtil.getString(modeBuffer);
                advancedSettings.deviceProduct = ByteUtil.getString(productBuffer);
                advancedSettings.acPowerFreq = data[75];
                advancedSettings.freeSize = Packet.byteArrayToInt_Little(data, 44);
                advancedSettings.totalSize = Packet.byteArrayToInt_Little(data, 40);
                advancedSettings.alarmMode = data[53];
                advancedSettings.audioCodec = data[55];
                advancedSettings.outputVolume = data[58];
                advancedSettings.inputVolume = data[59];
                advancedSettings.country = data[76];
                // Masked with 0xff so that 255, which infoChanged reports as full_time, is not
                // read as -1.
                advancedSettings.dormancyTime = data[80] & 0xff;
                advancedSettings.enableDST = data[73];
                advancedSettings.envMode = data[51];
                advancedSettings.led = data[79];
                advancedSettings.motionSensitivity = data[52];
                advancedSettings.osdEnable = data[70];
                advancedSettings.providerCloud = data[77];
                advancedSettings.pir = data[56];
                advancedSettings.recordMode = data[54];
                advancedSettings.timeZone = data[69];

                advancedSettings.videoFlips = data[50];
                advancedSettings.videoQuality = data[49];
                advancedSettings.workMode = data[82];
                // apName is the phone's current Wi-Fi name with its quote characters removed, not
                // a value taken from the record.
                advancedSettings.apName = new WifiAdmin(AdvancedSettingActivity.this).getSSID().replace("\"", "");
                advancedSettings.apPwd = ByteUtil.getString(ap_pwd_buffer);
                // Extended fields begin at byte 258. delayTime is a little-endian short at 260 to
                // 261. The three carrier codes are capped at 4, so 7 becomes 4.
                if (data.length > 257) {
                    advancedSettings.plugOutDetect = data[258];

                    advancedSettings.delayTime = Packet.byteArrayToShort_Little(data, 260);

                    advancedSettings.simRetry = data[262];

                    advancedSettings.humanDet = data[263];

                    advancedSettings.curCarrierSignal = data[264];
                    advancedSettings.curCarrier = data[265] > 4 ? 4 : data[265];

                    advancedSettings.optCarrierSignal1 = data[266];
                    advancedSettings.optCarrier1 = data[267] > 4 ? 4 : data[267];

                    advancedSettings.optCarrierSignal2 = data[268];
                    advancedSettings.optCarrier2 = data[269] > 4 ? 4 : data[269];

                    advancedSettings.humanTrace = data[270];

                    advancedSettings.sleepMode = data[271];
                    advancedSettings.micMute = data[272];
                }
                uiHandler.sendEmptyMessage(961);
                LogUtils.dTag(TAG, advancedSettings.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the wait dialog and asks for the latest main and module versions. The answer comes
     * back through updateHandler as what 0 or 1.
     */
    private void getLastVersion() {
        showWaitDialog();
        advancedSettings.getLastVersionV3(this, device, advancedSettings.firmwareVersion, advancedSettings.firmwareVersion4G, updateHandler);
    }

    /**
     * Sets the light label from a state and returns the state to send, normalised where needed.
     * With function[0] 1 and no black-light flag, states 0 to 3 keep their label and anything else
     * becomes 2 in deviceInfo.lightmode; 7, for example, becomes 2. With lignt_black 1, state 4
     * gets the infrared label and every other state the super label, unchanged.
     */
    private int lightLogic(int value) {
        int lightState = value;

        if (deviceInfo.deviceType == 4 || deviceInfo.deviceType == 13) {
        } else if (deviceInfo.deviceType == 11) {
        }

        if (deviceInfo.function[0] == 1) {
            if (device.deviceInfo.lignt_black == 1) {
                if (lightState == 4) {//红外模式
                    settingLightTv.setText(R.string.fill_light_mode_infrared_vision);
                } else {//超强模式
                    settingLightTv.setText(R.string.fill_light_mode_super_vision);
                }
            } else {
                if (lightState == 0x00) { //红外模式
                    settingLightTv.setText(R.string.fill_light_mode_infrared_vision);
                } else if (lightState == 0x01) {
                    settingLightTv.setText(R.string.fill_light_mode_write_vision);
                } else if (lightState == 0x03) {
                    settingLightTv.setText(R.string.fill_light_mode_auto_vision);
                } else if (lightState == 0x02) {//关闭
                    settingLightTv.setText(R.string.fill_light_mode_close_vision);
                } else {
                    lightState = 2;
                    deviceInfo.lightmode = lightState;
                    settingLightTv.setText(R.string.fill_light_mode_close_vision);
                }
            }
        } else {
            // Without function[0] and without the black-light flag, only 0 and 3 keep their
            // labels. A nonone device without long power shows the infrared label for any other
            // state. Every remaining state becomes 2. With lignt_black 1, no label is set at all.
            if (device.deviceInfo.lignt_black != 1) {
                if (lightState == 0x00) { //红外模式
                    settingLightTv.setText(R.string.fill_light_mode_infrared_vision);
                } else if (lightState == 0x03) {
                    settingLightTv.setText(R.string.fill_light_mode_auto_vision);
                }else if (!device.deviceInfo.isLongPowerDevice && device.deviceInfo.lignt_new_logic_nonone == 1) {
                    settingLightTv.setText(R.string.fill_light_mode_infrared_vision);
                }  else {
                    if (lightState != 2) {
                        lightState = 2;
                        deviceInfo.lightmode = lightState;
                    }
                    settingLightTv.setText(R.string.fill_light_mode_close_vision);
                }
            }
        }
        LogUtils.dTag("guo..", "lightState=" + lightState);
        return lightState;

    }

    /**
     * Decides which update to offer. Main firmware is offered when lastFwVer exceeds fwVer, both
     * are above 0 and getMinVer for "0.1.18" is false. Otherwise the module is offered when
     * lastVersion4G exceeds localVersion4G. Otherwise the up-to-date tip appears.
     */
    private void showLastVersion() {
        try {
            dismissWaitDialog();
            redDotImg.setVisibility(View.GONE);
            // Sets the dialog flag for the current firmwareVersion to 1 on every call, before any
            // choice is made.
            SharedPreferencesMaganger.setFwDialogFlag(this, advancedSettings.firmwareVersion, 1);
            LogUtils.dTag("guo..", "lastVersion=" + deviceInfo.lastFwVer + ".localVersion=" + deviceInfo.fwVer);
            if (deviceInfo.fwVer > 0 && deviceInfo.lastFwVer > 0 && deviceInfo.lastFwVer > deviceInfo.fwVer && !getHelper().getMinVer(advancedSettings.firmwareVersion, "0.1.18")) {
                String updateInfo = getString(R.string.page10_u_firmware_update_newversion) + advancedSettings.lastFirmwareVersion + " \n" + advancedSettings.fileDesc;
                getHelper().showDialog(getString(R.string.page10_u_firmware_update_prompt), updateInfo,
                        new ShowDialogCallback() {

                            @Override
                            public void callback(boolean confirm) {
                                if (confirm) {
                                    // Starting needs a battery above OTABATTERY, except on
                                    // hardware_pkg 23. A failed start closes the spinner and shows
                                    // the network-error toast. A started update sets the red-dot
                                    // flag for the main version to 1, and isSetupDevice stays set
                                    // until onDestroy.
                                    if (battery > UbiaApplication.OTABATTERY || deviceInfo.hardware_pkg == 23) {
                                        mProgressBar.show();
                                        redDotImg.setVisibility(View.GONE);
                                        advancedSettings.isDownloadComplete = false;
                                        UbiaApplication.isSetupDevice = true;
                                        if (!advancedSettings.updateFw(false)) {
                                            mProgressBar.dismiss();
                                            showToastTip(getString(R.string.login_neterror));
                                        } else {
                                            SharedPreferencesMaganger.setFwRedFlag(AdvancedSettingActivity.this, device.getUid() + device.deviceInfo.lastVersion, 1);
                                        }
                                    } else {
                                        // The low-battery text replaces the literal "30" in the
                                        // string with the current OTABATTERY threshold.
                                        textTipDialog = DialogUtil.getInstance().showTextTipDialog(AdvancedSettingActivity.this, getString(R.string.live_lowpower_ota).replace("30", "" + UbiaApplication.OTABATTERY),
                                                getString(R.string.ok), new DialogCallback() {

                                                    @Override
                                                    public void commit() {

                                                    }

                                                    @Override
                                                    public void commit(String msg) {

                                                    }

                                                    @Override
                                                    public void cancel() {
                                                        textTipDialog.dismiss();
                                                    }
                                                });
                                    }
                                } else {
                                    // Declining also sets the flag to 1, so case 961 stops showing
                                    // the red dot for this main version.
                                    SharedPreferencesMaganger.setFwRedFlag(AdvancedSettingActivity.this, device.getUid() + device.deviceInfo.lastVersion, 1);
                                    mProgressBar.dismiss();
                                }
                            }
                        });
            } else {
                LogUtils.dTag("guo..", "lastVersion4G=" + advancedSettings.lastVersion4G + ".localVersion4G=" + advancedSettings.localVersion4G);

                // The same flow for the module firmware: updateFw gets true, and the red-dot flag
                // is keyed by lastModuleVersion instead of lastVersion.
                if (advancedSettings.lastVersion4G != 0 && advancedSettings.lastVersion4G > advancedSettings.localVersion4G) {
                    String updateInfo = getString(R.string.page10_u_firmware_update_newversion) + advancedSettings.lastFirmwareVersion4G + " \n" + advancedSettings.fileDesc4G;
                    getHelper().showDialog(getString(R.string.page10_u_firmware_update_prompt), updateInfo,
                            new ShowDialogCallback() {

                                @Override
                                public void callback(boolean confirm) {
                                    if (confirm) {
                                        if (battery > UbiaApplication.OTABATTERY || deviceInfo.hardware_pkg == 23) {
                                            advancedSettings.isDownloadComplete = false;
                                            mProgressBar.show();
                                            if (!advancedSettings.updateFw(true)) {
                                                mProgressBar.dismiss();
                                                showToastTip(getString(R.string.login_neterror));
                                            } else {
                                                SharedPreferencesMaganger.setFwRedFlag(AdvancedSettingActivity.this, device.getUid() + device.deviceInfo.lastModuleVersion, 1);
                                            }
                                        } else {
                                            textTipDialog2 = DialogUtil.getInstance().showTextTipDialog(AdvancedSettingActivity.this, getString(R.string.live_lowpower_ota).replace("30", "" + UbiaApplication.OTABATTERY),
                                                    getString(R.string.ok), new DialogCallback() {

                                                        @Override
                                                        public void commit() {

                                                        }

                                                        @Override
                                                        public void commit(String msg) {

                                                        }

                                                        @Override
                                                        public void cancel() {
                                                            textTipDialog2.dismiss();
                                                        }
                                                    });
                                        }
                                    } else {
                                        SharedPreferencesMaganger.setFwRedFlag(AdvancedSettingActivity.this, device.getUid() + device.deviceInfo.lastModuleVersion, 1);
                                        mProgressBar.dismiss();
                                    }
                                }
                            });
                } else {
                    advancedTextTipDialog = DialogUtil.getInstance().showAdvancedTextTipDialog(AdvancedSettingActivity.this, getString(R.string.page10_u_firmware_update_lastversion), getString(R.string.ok), new DialogCallback() {

                                @Override
                                public void commit(String msg) {

                                }

                                @Override
                                public void commit() {

                                }

                                @Override
                                public void cancel() {
                                    advancedTextTipDialog.dismiss();
                                }
                            }, getResources()
                                    .getColor(R.color.text_color_light),
                            Gravity.CENTER);

                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides rows from the capability flags in deviceInfo and from the decoded record.
     * Later checks can undo earlier ones. A PIR row hidden by motion_sensitivity or by pir 0 stays
     * hidden, and hardware_pkg below 19 hides the power row just as 23 does.
     */
    private void distItem() {
        if (deviceInfo.pir_delay == 1) {
            settingDelayTimeRl.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.mic_mute == 1) {
            settingMuteRl.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.sleep_mode == 1) {
            settingSmRl.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.deviceType == 13 || deviceInfo.deviceType == 16) {
            settingRecordModeRl.setVisibility(View.VISIBLE);
            settingRdRl.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.motion_sensitivity == 1) {
            settingMdRl.setVisibility(View.VISIBLE);
            settingPirRl.setVisibility(View.GONE);
        }

        if (deviceInfo.deviceType == 4 || deviceInfo.deviceType == 13 || deviceInfo.deviceType == 16 || deviceInfo.deviceType == 11) {
            settingDtRl.setVisibility(View.GONE);
        }

        if (deviceInfo.deviceType == 4 || deviceInfo.deviceType == 13 || deviceInfo.deviceType == 16) {
            settingLightTitle.setText(R.string.fill_light_mode_vision);
        }

        if (deviceInfo.hardware_pkg == 23) {
            settingMdRl.setVisibility(View.VISIBLE);
            settingRecordModeRl.setVisibility(View.VISIBLE);
            settingEnvRl.setVisibility(View.GONE);
            settingAlarmRl.setVisibility(View.VISIBLE);
            settingPowerRl.setVisibility(View.GONE);
        }

        if (deviceInfo.hardware_pkg < 19) {
            settingMdRl.setVisibility(View.VISIBLE);
            settingTimezoneRl.setVisibility(View.VISIBLE);
            settingAsyTimeZoneRl.setVisibility(View.VISIBLE);
            settingRecordModeRl.setVisibility(View.VISIBLE);
            settingPowerRl.setVisibility(View.GONE);
            settingDstRl.setVisibility(View.VISIBLE);
        }

        LogUtils.dTag("guo..", "pir=" + deviceInfo.pir);
        if (deviceInfo.audioVolume == 1) {
            settingVolRl.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.evMode == 0) {
            settingEvRl.setVisibility(View.GONE);
        }

        if (deviceInfo.pir == 0) {
            settingPirRl.setVisibility(View.GONE);
        }

        if (deviceInfo.is4GDevice) {
            settingVersion4gRL.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.wifi == 1) {
            settingWifiRl.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.defence == 1 && deviceInfo.record_plan == 0) {
            settingDefenceRl.setVisibility(View.VISIBLE);
        }

        // workMode 3 in the record puts the screen into AP mode even when the intent did not. The
        // AP time and AP rows appear, the update text greys and the name row loses its click.
        if (advancedSettings.workMode == 3) {
            isApMode = true;
            settingAsyTimeRl.setVisibility(View.VISIBLE);
            settingApRl.setVisibility(View.VISIBLE);
            updateInfoTv.setTextColor(getResources().getColor(R.color.img_gary));
            settingNameRl.setOnClickListener(null);
        }

        if (device.deviceInfo.record_plan == 1) {
            settingRecordModeTitle.setText(R.string.video_record_settings);
        }

        // Non-4G devices of type 3 or above reuse the 4G version row for the Wi-Fi module version,
        // with its title changed.
        if (deviceInfo.deviceType >= 3 && !deviceInfo.is4GDevice) {
            settingVersion4gRL.setVisibility(View.VISIBLE);
            version4gTv.setText(R.string.setting_wifi_ver);
        }

        if (deviceInfo.reset == 1) {
            settingRestartRl.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.newMagic == 1) {
            settingPirAlarmRl.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.plugOutDetect == 1) {
            settingPlugoutRl.setVisibility(View.VISIBLE);
        }

        if (advancedSettings.curCarrier >= 1 && advancedSettings.curCarrier <= 3) {
            settingCarrierRl.setVisibility(View.VISIBLE);
        }

        // Black-light devices show the light row only when function[0] is 1, and in every case
        // lose the environment row. The new light logics show the light row in place of the
        // environment row.
        if (deviceInfo.lignt_black == 1) {
            if (deviceInfo.function[0] == 1) {
                settingLightRl.setVisibility(View.VISIBLE);
            }
            settingEnvRl.setVisibility(View.GONE);
        } else {
            if ((deviceInfo.lignt_new_logic == 1 || device.deviceInfo.lignt_new_logic_nonone == 1) && deviceInfo.lignt_black == 0) {
                settingLightRl.setVisibility(View.VISIBLE);
                settingEnvRl.setVisibility(View.GONE);
            }
        }

        // The log upload row needs a card (totalSize above 0), compareVer for "7.88" returning
        // false, and owner 1.
        if (advancedSettings.totalSize > 0
                && !advancedSettings.compareVer(advancedSettings.firmwareVersion, "7.88")
                && device.deviceInfo.owner == 1) {
            settingLogRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the generic selection screen with the title, the choices, the current text and the
     * UID. code serves as both the bundle's code and the request code, and onActivityResult reads
     * the chosen index from "result" and its text from "selectText".
     */
    private void gotoSelectList(String title, String[] item, String text, int code) {
        isKeepActivity = true;
        Intent intent = new Intent();
        intent.setClass(this, ViewOfSettingSelect.class);
        Bundle b = new Bundle();
        b.putInt("code", code);
        b.putStringArray("item", item);
        b.putString("text", text);
        b.putString("title", title);
        b.putString("uid", mDevUID);
        intent.putExtras(b);
        startActivityForResult(intent, code);
    }

    /**
     * The dialog returns name and password in one comma-separated string. For example "Cam,xyz"
     * sets the label, deviceInfo.nickName and UbiaUtil.apName to "Cam" and sends both parts
     * through setApInfo. No server update is made here.
     */
    private void showAPInfoDialog() {

        DialogUtil.getInstance().showApInfoDialo(this, advancedSettings.apName, advancedSettings.apPwd, new DialogCallback() {


            @Override
            public void cancel() {

            }

            @Override
            public void commit() {

            }

            @Override
            public void commit(String msg) {
                LogUtils.dTag("guo..ap", msg);

                UbiaUtil.apName = msg.split(",")[0];
                settingNameTv.setText(UbiaUtil.apName);
                deviceInfo.nickName = UbiaUtil.apName;
                LogUtils.dTag("guo..ap", msg.split(",")[0] + ".." + msg.split(",")[1]);
                device.advancedSettings.setApInfo(msg.split(",")[0], msg.split(",")[1]);

            }
        });
    }

    /**
     * One dialog with three callbacks: rename, view-password change and lock-password change.
     * showName controls whether the name part is shown; the lock row passes false.
     */
    private void showPwdNameDialog(boolean showName) {

        DialogUtil.getInstance().showNamePwdDialog(this, device.deviceInfo.nickName, showName, new DialogCallback() {

            @Override
            public void cancel() {

            }

            @Override
            public void commit() {

            }

            @Override
            public void commit(String msg) {
                // Empty names are refused with a prompt, and an unchanged name does nothing. A new
                // name is shown at once, and updateDevice puts the stored name back if the request
                // errors.
                if (TextUtils.isEmpty(msg)) {
                    getHelper().showMessage(R.string.add_input_name);
                } else {
                    if (!deviceInfo.nickName.equals(msg)) {
                        showWaitDialog();
                        updateDevice(msg, deviceInfo.viewPassword, false, true);
                        settingNameTv.setText(msg);
                    }
                }
            }
        }, new DialogCallback() {

            @Override
            public void cancel() {

            }

            @Override
            public void commit() {

            }

            @Override
            public void commit(String msg) {
                // An unchanged password does nothing. A new one is sent to the device and stored
                // in deviceInfo at once. The server is updated only by case 819, which sends
                // deviceInfo.viewPassword.
                if (!deviceInfo.viewPassword.equals(msg)) {
                    showWaitDialog();
                    device.advancedSettings.setAccPassword(deviceInfo.viewPassword, msg, deviceInfo.nickName, device.deviceInfo.location);
                    deviceInfo.viewPassword = msg;
                }
            }
        }, new DialogcallPasswordback() {

            @Override
            public void commit(String oldPwd, String newPwd) {
                // Sent to the device without a wait dialog; the reply is case 51.
                advancedSettings.setLockPassword(oldPwd, newPwd);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void commit() {

            }
        });
    }

    /**
     * Confirming sets isRestarting and schedules the 60-second failure message 2 before sending
     * the restart. A state callback 3, 4 or 5 cancels that message and posts success.
     */
    private void showRestartDialog() {
        OnClickListener restartListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                isRestarting = true;
                uiHandler.sendEmptyMessageDelayed(2, 60000);
                showTextDialog(getString(R.string.setting_restart_wait));
                advancedSettings.restart();
                restartDialog.dismiss();
            }
        };

        restartDialog = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialog(AdvancedSettingActivity.this, getString(R.string.setting_restart), getString(R.string.ok),
                getString(R.string.setting_restart_tip), restartListener);
    }

    /**
     * Opening the dialog sets needUpdate, so infoChanged reports storage when the screen is
     * destroyed. Closing the dialog re-reads the settings when totalSize is not negative. The
     * format button asks for confirmation, opens the wait dialog through commit, then sends
     * formatSdStorage, whose reply is case 897.
     */
    private void showSdInfoDialog() {
        needUpdate = true;
        dialogCallback = new DialogCallback() {

            @Override
            public void cancel() {
                if (advancedSettings.totalSize >= 0) {
                    advancedSettings.getAdvancedSettings();
                }
            }

            @Override
            public void commit() {
                showWaitDialog(90, getString(R.string.fail));
            }

            @Override
            public void commit(String msg) {

            }
        };

        // The first listener shows a tip with the no-cloud-video text, the second starts the
        // format confirmation, and the third closes this dialog.
        sdInfoDialog = DialogUtil.getInstance().showSDInfoDialog(AdvancedSettingActivity.this, device, advancedSettings.providerCloud, getString(R.string.page10_btnSDCard), advancedSettings.totalSize, advancedSettings.freeSize, advancedSettings.firmwareVersionPrefix,
                advancedSettings.videoToSd, advancedSettings.sdMemoryDisplay, deviceInfo, isApMode, dialogCallback, new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showTipDialog = com.cysatec.widget.DialogUtil.getInstance().showTipDialog(AdvancedSettingActivity.this, getString(R.string.no_support_cloudvideo_by_law),
                                getString(R.string.ok), new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showTipDialog.dismiss();
                                    }
                                });
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComfirmDialog = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialog(AdvancedSettingActivity.this, getString(R.string.page10_tips_format_sdcard_confirm), getString(R.string.page26_btnFormat), null, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialogCallback != null) {
                                    dialogCallback.commit();
                                }
                                showComfirmDialog.dismiss();
                                device.advancedSettings.formatSdStorage();

                            }
                        });
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sdInfoDialog.dismiss();
                    }
                });
    }


    /**
     * Pushes the name, ICCID, time offset and DST flag to the server. Only a code 0 with a parsed
     * result updates deviceInfo and the local database. On a network error the wait dialog closes,
     * and with showTip set a failure message is shown and a renamed label is restored.
     */
    private void updateDevice(String nickName, String viewPassword, boolean changePassword, boolean showTip) {
        try {
            // The time offset and the DST flag are taken from the phone when the call is made, not
            // from the device record.
            DeviceEditBean req = new DeviceEditBean();
            req.setName(nickName);
            req.setToken(getHelper().getConfig("TOKEN"));
            req.setDevice_uid(mDevUID);
            req.setIcc_id(deviceInfo.iccid);
            req.setTime_diff(String.valueOf(DateUtil.getTimeDiff()));
            req.setEnable_dst(UbiaUtil.isDaylightTime() ? 1 : 0);
            UbiaApiType_DeviceUpdateRequest apiTypeReq = req.toServerApiRequest();
            ServerApiClient.getApiService().callDeviceUpdate(apiTypeReq).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissWaitDialog();
                        if (response == null) {
                            return;
                        }
                        String body = response.getText();
                        LogUtils.dTag("guo..", "updateDevice response:" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                DeviceEditBean.Result result = new Gson()
                                        .fromJson(body, DeviceEditBean.Result.class);
                                if (result != null) {
                                    // changePassword only selects the success text. The password
                                    // stored is the viewPassword argument either way, and nothing
                                    // is shown when showTip is false.
                                    deviceInfo.viewPassword = viewPassword;
                                    deviceInfo.nickName = nickName;
                                    DeviceDB deviceDB = new DeviceDB(this);
                                    deviceDB.updateDeviceInfo(mDevUID, nickName, viewPassword, deviceInfo.status, deviceInfo.zoneid, deviceInfo.iccid, this.device.deviceInfo.isImport);

                                    if (showTip) {
                                        if (changePassword) {
                                            getHelper().showMessage(R.string.password_modify_success);
                                        } else {
                                            getHelper().showMessage(R.string.page10_success_to_update_device_name);
                                        }
                                    }

                                    // Also dismisses the dialog that DialogUtil currently holds,
                                    // such as the name/password dialog.
                                    DialogUtil.getInstance().getDialog().dismiss();
                                } else {
                                    getHelper().showMessage(R.string.fail);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, throwable -> {
                        // On error the label is reset from deviceInfo.nickName. That value still
                        // holds the old name because only the success branch assigns it.
                        dismissWaitDialog();
                        if (showTip) {
                            getHelper().showMessage(R.string.fail);
                            if (!changePassword) {
                                settingNameTv.setText(deviceInfo.nickName);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built in initData and shared by the label switches in case 961 and the list openers in
     * onClick.
     */
    String[] wakeupItem;
    String[] retryItem;

    /**
     * Sends a text summary of the current settings to the server once, on destroy, if needUpdate
     * is set. Values index fixed string tables: videoFlips 2 gives "mirror", alarmMode 1 gives
     * "on", and dormancyTime 255 gives "full_time" while 30 gives "30s". An out-of-range value
     * throws inside the try and nothing is sent.
     */
    private void infoChanged() {
        try {
            if (!needUpdate) {
                return;
            }

            String[] on_off = new String[]{"on", "off"};
            String[] off_on = new String[]{"off", "on"};

            String[] rotateItem = new String[]{"normal", "rotate", "mirror", "mirror_rotate"};
            String[] envItem = new String[]{"normal", "night"};
            String[] motion = new String[]{"off", "low", "medium", "high"};
            String[] retry = new String[]{"1h", "2h", "4h", "8h", "16h"};

            UbiaApiType_AppUpdateDeviceRequest req = new UbiaApiType_AppUpdateDeviceRequest();
            req.device_uid = mDevUID;
            UbiaApiType_DeviceAdvancedSetting advancedStetting = new UbiaApiType_DeviceAdvancedSetting();
            advancedStetting.alarm = off_on[advancedSettings.alarmMode];
            advancedStetting.image_flip = rotateItem[advancedSettings.videoFlips];
            advancedStetting.power_frequency = getResources().getStringArray(R.array.powerfreq)[advancedSettings.acPowerFreq];
            advancedStetting.led_indicator = off_on[advancedSettings.led];
            int item = 0;
            // simRetry in hours becomes a retry label: 1, 2, 4, 8 and 16 map to entries 0 to 4,
            // and anything else to "1h".
            switch (advancedSettings.simRetry) {
                case 1:
                    item = 0;
                    break;
                case 2:
                    item = 1;
                    break;
                case 4:
                    item = 2;
                    break;
                case 8:
                    item = 3;
                    break;
                case 16:
                    item = 4;
                    break;
                default:
                    item = 0;
                    break;
            }
            advancedStetting.retry_time = retry[item];
            // envMode above 1 is reported as "night"; 0 and 1 are reported as "normal".
            advancedStetting.scene_mode = envItem[advancedSettings.envMode > 1 ? 1 : 0];

            UbiaApiType_DeviceAdvancedSettingSDCardInfo sdInfo = new UbiaApiType_DeviceAdvancedSettingSDCardInfo();
            // Each size is divided by 1024 and formatted to two decimals. For example 30720 free
            // of 61440 sends "30.00GB" and "60.00GB".
            float freeSizeGb = advancedSettings.freeSize / 1024f;
            sdInfo.storage_free = String.format("%.2f", freeSizeGb) + "GB";
            float totalSizeGb = advancedSettings.totalSize / 1024f;
            sdInfo.storage_capacity = String.format("%.2f", totalSizeGb) + "GB";

            // on_off is ordered on then off, so a videoToSd of 0 reports "on" and 1 reports "off".
            sdInfo.storage = on_off[advancedSettings.videoToSd];
            // Duration, dormancy and delay are included only when above 0, each suffixed with "s";
            // for example a delay of 180 sends "180s".
            if (deviceInfo.recduration > 0) {
                advancedStetting.record_duration = deviceInfo.recduration + "s";
            }
            if (advancedSettings.dormancyTime > 0) {
                advancedStetting.record_time = advancedSettings.dormancyTime == 255 ? "full_time" : advancedSettings.dormancyTime + "s";
            }
            if (advancedSettings.delayTime > 0) {
                advancedStetting.delay_time = advancedSettings.delayTime + "s";
            }
            // pir 0 to 3 reports "off", "low", "medium" or "high". Cloud storage is "on" for any
            // providerCloud above 0.
            advancedStetting.pir_detection = motion[advancedSettings.pir];
            advancedStetting.cloud_storage = off_on[advancedSettings.providerCloud > 0 ? 1 : 0];
            advancedStetting.sd_card_info = sdInfo;
            req.advanced_setting = advancedStetting;

            // The request runs on an IO thread and both result handlers are empty, so the outcome
            // is ignored.
            ServerApiClient.getApiService().callAppUpdateDevice(req)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                    }, error -> {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In AP mode only the up-to-date tip is shown and no version request is made.
     */
    private void checkVersion() {
        if (isApMode) {
            advancedTextTipDialog4 = DialogUtil.getInstance().showAdvancedTextTipDialog(AdvancedSettingActivity.this, getString(R.string.page10_u_firmware_update_lastversion), getString(R.string.ok), new DialogCallback() {

                        @Override
                        public void commit(String msg) {

                        }

                        @Override
                        public void commit() {

                        }

                        @Override
                        public void cancel() {
                            advancedTextTipDialog4.dismiss();
                        }
                    }, getResources()
                            .getColor(R.color.text_color_light),
                    Gravity.CENTER);

        } else {
            getLastVersion();
        }
    }


    /**
     * Low-battery gate. When battery is between 1 and 14 and compareVer for "7.41" returns true,
     * every click only shows a low-power tip. A battery of 0, the default when the extra is
     * missing, skips the gate.
     */
    @Override
    public void onClick(View v) {
        if (battery < 15 && battery > 0) {
            if (advancedSettings.compareVer(advancedSettings.firmwareVersion, "7.41")) {
                textTipDialog3 = DialogUtil.getInstance().showTextTipDialog(AdvancedSettingActivity.this, getString(R.string.live_lowpower_setting),
                        getString(R.string.ok), new DialogCallback() {

                            @Override
                            public void commit() {

                            }

                            @Override
                            public void commit(String msg) {

                            }

                            @Override
                            public void cancel() {
                                textTipDialog3.dismiss();
                            }
                        });
                return;
            }
        }
        int id = v.getId();
        if (id == R.id.setting_sd_rl) {
            showSdInfoDialog();
        } else if (id == R.id.setting_md_rl || id == R.id.setting_ir_rl) {
            String[] securityItems = getResources().getStringArray(R.array.pirmode_quality);

            Intent intent = new Intent();
            intent.setClass(AdvancedSettingActivity.this, PirSettingActivity.class);
            Bundle bPir = new Bundle();
            bPir.putString("uid", mDevUID);
            intent.putExtras(bPir);
            Device device = DeviceManagerment.getDevice(mDevUID);
            if (device != null) {
                device.advancedSettings.pir = advancedSettings.pir;
                device.advancedSettings.motionSensitivity = advancedSettings.motionSensitivity;
            }
            startActivityForResult(intent, 2);
            needUpdate = true;
        } else if (id == R.id.setting_restart_rl) {
            showRestartDialog();
        } else if (id == R.id.setting_flip_rl) {
            String[] videoFlipItems = getResources().getStringArray(R.array.video_flip);
            // videoFlips indexes the list directly. The chosen index comes back as request 3 and
            // is sent unchanged through setFlip.
            gotoSelectList(getString(R.string.page10_txtVideoFlip), videoFlipItems, videoFlipItems[advancedSettings.videoFlips], 3);
        } else if (id == R.id.setting_env_rl) {
            String[] videoEnvItems = getResources().getStringArray(R.array.environment_mode);
            gotoSelectList(getString(R.string.page10_txtEnvironment), videoEnvItems, videoEnvItems[advancedSettings.envMode > 0 ? 1 : 0], 1);
        } else if (id == R.id.setting_ev_rl) {
            String[] videoEvItems = getResources().getStringArray(R.array.ev_mode);
            // An evMode of 0 is raised to 1 before indexing, so the list opens on its first entry.
            if (deviceInfo.evMode == 0) {
                deviceInfo.evMode = 1;
            }
            gotoSelectList(getString(R.string.setting_ev_mode), videoEvItems, videoEvItems[deviceInfo.evMode - 1], 15);
        } else if (id == R.id.setting_sm_rl) {
            String[] sleepItems = getResources().getStringArray(R.array.sleep_mode);
            gotoSelectList(getString(R.string.setting_sleep_mode), sleepItems, sleepItems[advancedSettings.sleepMode > 0 ? 1 : 0], 24);
        } else if (id == R.id.setting_record_duration_rl) {
            String[] records = getResources().getStringArray(R.array.record_time);
            int item = 0;
            // recduration 5, 10 and 20 or 30 map to entries 0, 1 and 2. Any other value opens on
            // entry 0. The title comes from the dormancy row's current label.
            switch (deviceInfo.recduration) {
                case 5://5s
                    item = 0;
                    break;
                case 10:
                    item = 1;
                    break;
                case 20:
                case 30:
                    item = 2;
                    break;
            }
            gotoSelectList(settingDtTitle.getText().toString(), records, records[item], 23);
        } else if (id == R.id.setting_dt_rl) {
            // The table and the starting index depend on the firmware. Third component 12 uses the
            // new tables with 15, 30 and 60 at 0 to 2 and 255 last. The compareVer condition uses
            // the old table with 15, 30, 60 and 255 at 0 to 3. Otherwise the now tables put the
            // value 1 at index 0 and shift the rest by one.
            String[] dt;
            int dt_item = 0;
            if (advancedSettings.firmwareVersion != null) {
                if (Integer.parseInt(advancedSettings.firmwareVersion.split("\\.")[2]) == 12) {
                    dt = getResources().getStringArray(R.array.dormancytime_new);
                    if (!device.deviceInfo.is4GDevice) {
                        dt = getResources().getStringArray(R.array.dormancytime_new_wifi);
                    }
                    switch (advancedSettings.dormancyTime) {
                        case 15:
                            dt_item = 0;
                            break;
                        case 30:
                            dt_item = 1;
                            break;
                        case 60:
                            dt_item = 2;
                            break;
                        case 255:
                            dt_item = dt.length - 1;
                            break;
                    }
                } else if ((!deviceInfo.is4GDevice || advancedSettings.compareVer(advancedSettings.firmwareVersion, "7.53"))
                        && (advancedSettings.compareVer(advancedSettings.firmwareVersion, "7.53") || deviceInfo.deviceType < 3 || advancedSettings.compareVer(advancedSettings.firmwareVersion4G, "1.29"))) {
                    dt = getResources().getStringArray(R.array.dormancytime);
                    switch (advancedSettings.dormancyTime) {
                        case 15:
                            dt_item = 0;
                            break;
                        case 30:
                            dt_item = 1;
                            break;
                        case 60:
                            dt_item = 2;
                            break;
                        case 255:
                            dt_item = 3;
                            break;
                    }
                } else {
                    dt = getResources().getStringArray(R.array.dormancytime_now);
                    try {
                        if (Integer.parseInt(advancedSettings.firmwareVersion.split("\\.")[2]) >= 11) {
                            dt = getResources().getStringArray(R.array.dormancytime_new_now);
                            if (!device.deviceInfo.is4GDevice) {
                                dt = getResources().getStringArray(R.array.dormancytime_new_now_wifi);
                            }
                        }

                        switch (advancedSettings.dormancyTime) {
                            case 1:
                                dt_item = 0;
                                break;
                            case 15:
                                dt_item = 1;
                                break;
                            case 30:
                                dt_item = 2;
                                break;
                            case 60:
                                dt_item = 3;
                                break;
                            case 255:
                                dt_item = dt.length - 1;
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                dt = getResources().getStringArray(R.array.dormancytime_new);
            }
            // dt_item stays 0 for an unlisted dormancyTime, and a null firmwareVersion opens the
            // new table at entry 0.
            gotoSelectList(settingDtTitle.getText().toString(), dt, dt[dt_item], 4);
        } else if (id == R.id.setting_led_rl) {
            String[] videoLedItems = getResources().getStringArray(R.array.led);
            gotoSelectList(getString(R.string.setting_led), videoLedItems, videoLedItems[advancedSettings.led > 0 ? 1 : 0], 5);
        } else if (id == R.id.setting_power_rl) {
            String[] powerItems = getResources().getStringArray(R.array.powerfreq);
            gotoSelectList(getString(R.string.page10_power), powerItems, powerItems[advancedSettings.acPowerFreq], 9);
        } else if (id == R.id.setting_piralarm_rl) {
            String[] pirAlarms = getResources().getStringArray(R.array.off_on);
            gotoSelectList(getString(R.string.pir_alert), pirAlarms, pirAlarms[advancedSettings.pirAlarm], 17);
        } else if (id == R.id.setting_lighting_rl) {
            // Picks the list and its starting index from the light flags, mirroring the reverse
            // mapping in request 26. For example, a long-power device with function[0] 1 and no
            // nonone flag maps lightmode 0, 1 and 3 to entries 1, 2 and 0, and any other value to
            // 3.
            int lightState = 0;
            String hardLightTip = getString(R.string.fill_light_mode_vision);
            String[] lightMode = getResources().getStringArray(R.array.lighting_mode_vision);
            if (device.deviceInfo.lignt_black == 1) {
                lightMode = getResources().getStringArray(R.array.lighting_mode_hunter);
                if (device.deviceInfo.lightmode == 4) {//红外
                    lightState = 0;
                } else {
                    lightState = 1;
                }
            } else {
                if (device.deviceInfo.isLongPowerDevice) {
                    if (deviceInfo.function[0] == 1) {
                        lightMode = getResources().getStringArray(R.array.lighting_mode_vision);
                        if (device.deviceInfo.lignt_new_logic_nonone == 1) {
                            lightMode = getResources().getStringArray(R.array.lighting_mode_vision_nonone);
                            if (device.deviceInfo.lightmode == 0) {
                                lightState = 1;
                            } else if (device.deviceInfo.lightmode == 1) {
                                lightState = 2;
                            } else {
                                lightState = 0;
                            }
                        } else {
                            if (device.deviceInfo.lightmode == 0) {
                                lightState = 1;
                            } else if (device.deviceInfo.lightmode == 1) {
                                lightState = 2;
                            } else if (device.deviceInfo.lightmode == 3) {
                                lightState = 0;
                            } else {
                                lightState = 3;
                            }
                        }
                    } else {
                        lightMode = getResources().getStringArray(R.array.lighting_mode_one_vision);
                        if (device.deviceInfo.lignt_new_logic_nonone == 1) {
                            lightMode = getResources().getStringArray(R.array.lighting_mode_vision_ir);
                            lightState = 0;
                        } else {
                            if (device.deviceInfo.lightmode == 0) {
                                lightState = 0;
                            } else if (device.deviceInfo.lightmode == 2) {
                                lightState = 1;
                            } else {
                                lightState = 0;
                            }
                        }
                    }
                } else {
                    if (deviceInfo.function[0] == 1) {
                        lightMode = getResources().getStringArray(R.array.lighting_mode_vision_noauto);
                        if (device.deviceInfo.lignt_new_logic_nonone == 1) {
                            lightMode = getResources().getStringArray(R.array.lighting_mode_vision_noauto_nonone);
                            if (device.deviceInfo.lightmode == 0) {
                                lightState = 0;
                            } else if (device.deviceInfo.lightmode == 1) {
                                lightState = 1;
                            } else {
                                lightState = 0;
                            }
                        } else {
                            if (device.deviceInfo.lightmode == 0) {
                                lightState = 0;
                            } else if (device.deviceInfo.lightmode == 1) {
                                lightState = 1;
                            } else if (device.deviceInfo.lightmode == 2) {
                                lightState = 2;
                            } else {
                                lightState = 0;
                            }
                        }
                    } else {
                        lightMode = getResources().getStringArray(R.array.lighting_mode_vision_one_noauto);
                        if (device.deviceInfo.lignt_new_logic_nonone == 1) {
                            lightMode = getResources().getStringArray(R.array.lighting_mode_vision_ir);
                            lightState = 0;
                        } else {
                            if (device.deviceInfo.lightmode == 0) {
                                lightState = 0;
                            } else if (device.deviceInfo.lightmode == 2) {
                                lightState = 1;
                            } else {
                                lightState = 0;
                            }
                        }
                    }
                }
                LogUtils.dTag("guo..", ",lightmode=" + device.deviceInfo.lightmode);
            }
            gotoSelectList(hardLightTip, lightMode, lightMode[lightState], 26);
        } else if (id == R.id.setting_alarm_rl) {
            String[] Alarmitems = getResources().getStringArray(R.array.off_on);
            gotoSelectList(getString(R.string.page10_alarm_alert), Alarmitems, Alarmitems[advancedSettings.alarmMode], 7);
        } else if (id == R.id.setting_record_rl) {

            // recordMode indexes either recording_settings or recording_mode. Both lists return as
            // request 8 and are sent unchanged.
            if (device.deviceInfo.record_plan == 1) {
                String[] recordSettingItems = getResources().getStringArray(R.array.recording_settings);
                gotoSelectList(getString(R.string.video_record_settings), recordSettingItems, recordSettingItems[advancedSettings.recordMode], 8);
            } else {
                String[] recordItems = getResources().getStringArray(R.array.recording_mode);
                gotoSelectList(getString(R.string.page10_txtRecordSetting), recordItems, recordItems[advancedSettings.recordMode], 8);
            }
        } else if (id == R.id.setting_asytimezone_rl) {
            // Sends the phone's own hour offset to the device without opening a list.
            int upZone = UbiaUtil.getTimeZoneDiffHor();
            advancedSettings.setTimeZone(upZone);
        } else if (id == R.id.setting_timezone_rl) {
            // The hour offsets -12 to +12; onActivityResult, request 10, takes the index - 12.
            String[] zoneItems = new String[25];
            // For example, timeZone 8 opens on index 20, which reads "GMT+8"; index 0 reads
            // "GMT-12".
            for (int i = 0; i < zoneItems.length; i++) {
                zoneItems[i] = "GMT" + (i < 12 ? "" : "+") + (i - 12);
            }
            gotoSelectList(settingTimezoneTv.getText().toString(), zoneItems, zoneItems[advancedSettings.timeZone + 12], 10);
        } else if (id == R.id.setting_asytime_rl) {
            // Syncs the phone's time settings to the device. The server record is refreshed, and
            // the DST flag is taken from the phone when UbiaUtil.isCN returns true, or otherwise
            // chosen in a dialog whose reply is parsed as an int.
            if (UbiaUtil.isCN(this)) {
                updateDevice(deviceInfo.nickName, deviceInfo.viewPassword, false, false);
                advancedSettings.setTimeZoneAP(this, UbiaUtil.isDaylightTime() ? 1 : 0);
            } else {
                DialogUtil.getInstance().daylightDialog(this, new DialogCallback() {

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void commit() {

                    }

                    @Override
                    public void commit(String dst) {
                        updateDevice(deviceInfo.nickName, deviceInfo.viewPassword, false, false);
                        advancedSettings.setTimeZoneAP(AdvancedSettingActivity.this, Integer.parseInt(dst));
                    }
                });
            }
        } else if (id == R.id.setting_name_rl) {
            showPwdNameDialog(true);
        } else if (id == R.id.setting_ap_rl) {
            showAPInfoDialog();
        } else if (id == R.id.setting_lockpwd_rl) {
            showPwdNameDialog(false);
        } else if (id == R.id.update_btn || id == R.id.setting_checkversion_rl) {
            checkVersion();
        } else if (id == R.id.setting_plugout_rl) {
            String[] plugoutItems = getResources().getStringArray(R.array.off_on);
            gotoSelectList(getString(R.string.plug_out_alert), plugoutItems, plugoutItems[advancedSettings.plugOutDetect], 18);
        } else if (id == R.id.setting_delaytime_rl) {
            String[] delaytimeItems = getResources().getStringArray(R.array.delaytime);
            int delayTime = 0;
            // delayTime 1, 10, 30, 60, 180 and 300 open on entries 0 to 5. Any other value opens
            // on entry 0.
            switch (advancedSettings.delayTime) {
                case 1:
                    delayTime = 0;
                    break;
                case 10:
                    delayTime = 1;
                    break;
                case 30:
                    delayTime = 2;
                    break;
                case 60:
                    delayTime = 3;
                    break;
                case 180:
                    delayTime = 4;
                    break;
                case 300:
                    delayTime = 5;
                    break;
            }
            gotoSelectList(getString(R.string.setting_delaytime), delaytimeItems, delaytimeItems[delayTime], 16);
        } else if (id == R.id.setting_carrier_rl) {
            // The carrier screen returns its choice as request 21 and is handled like a selection
            // list.
            Intent intentCarrier = new Intent();
            intentCarrier.setClass(this, CarrierSettingActivity.class);
            Bundle bCarrier = new Bundle();
            bCarrier.putInt("code", 21);
            bCarrier.putString("uid", mDevUID);
            intentCarrier.putExtras(bCarrier);
            startActivityForResult(intentCarrier, 21);
        } else if (id == R.id.setting_wifi_rl) {
            Intent dynamicIntent = new Intent(AdvancedSettingActivity.this, WifiSettingActivity.class);
            dynamicIntent.putExtra("uid", mDevUID);
            startActivity(dynamicIntent);
        } else if (id == R.id.setting_record_plan_rl) {
            Intent rpIntent = new Intent(this, DefenceSettingActivity.class);
            rpIntent.putExtra("isRecordPlan", true);
            rpIntent.putExtra("uid", mDevUID);
            startActivity(rpIntent);
        } else if (id == R.id.setting_defence_rl) {
            Intent defenceIntent = new Intent(this, DefenceSettingActivity.class);
            defenceIntent.putExtra("uid", mDevUID);
            startActivity(defenceIntent);
        } else if (id == R.id.setting_vol_rl) {
            Intent volIntent = new Intent(this, VolSettingActivity.class);
            volIntent.putExtra("uid", mDevUID);
            startActivity(volIntent);
        } else if (id == R.id.setting_mute_rl) {
            String[] muteItems = getResources().getStringArray(R.array.on_off);
            gotoSelectList(getString(R.string.microphone), muteItems, muteItems[advancedSettings.micMute], 25);
        } else if (id == R.id.setting_timeout_rl) {
            int wakeupDeviceItem;
            // The mapping from minutes to index that case 961 uses for the label. Any unlisted
            // value opens on the close entry.
            switch (deviceInfo.settingAutoSleepTime) {
                case 0: //close
                    wakeupDeviceItem = 6;
                    break;
                case 5:
                    wakeupDeviceItem = 0;
                    break;
                case 10:
                    wakeupDeviceItem = 1;
                    break;
                case 15:
                    wakeupDeviceItem = 2;
                    break;
                case 30:
                    wakeupDeviceItem = 3;
                    break;
                case 45:
                    wakeupDeviceItem = 4;
                    break;
                case 60:
                    wakeupDeviceItem = 5;
                    break;
                default:
                    wakeupDeviceItem = 6;
                    break;
            }
            gotoSelectList(getString(R.string.setting_online_time), wakeupItem, wakeupItem[wakeupDeviceItem], 19);
        } else if (id == R.id.setting_retry_rl) {
            int di = 0;
            // Hours 1, 2, 4, 8 and 16 open on entries 0 to 4. Any other value opens on entry 0.
            switch (advancedSettings.simRetry) {
                case 1:
                    di = 0;
                    break;
                case 2:
                    di = 1;
                    break;
                case 4:
                    di = 2;
                    break;
                case 8:
                    di = 3;
                    break;
                case 16:
                    di = 4;
                    break;
            }
            gotoSelectList(getString(R.string.setting_sim_retry), retryItem, retryItem[di], 20);
        } else if (id == R.id.setting_log_rl) {
            // Opens a wait dialog with argument 30 and asks the device to upload its log. zoneid 0
            // or 4 passes 0 and other zones pass 1. The reply is case 283.
            showWaitDialog(30);
            if (device.deviceInfo.zoneid == 0 || device.deviceInfo.zoneid == 4) {
                advancedSettings.uploadLog(0);
            } else {
                advancedSettings.uploadLog(1);
            }
        }

    }


    /**
     * Only actionType and data are used; the event fields and count are ignored.
     */
    @Override
    public void IOCtrlResultCallback(int eventType, int eventParam,
                                     int actionType, byte[] data, int count) {
        updateDataToUI(actionType, data);
    }

    /**
     * States 3, 4 and 5 end an update or a restart. States 6 and -2013 start recovery. During an
     * update or restart with the progress dialog showing, a reconnect is scheduled 5 s later and
     * the countdown starts at 0 if no tick is pending; otherwise the device reconnects at once.
     */
    @Override
    public void DeviceStateCallbackToUiInterface(String did, int msgParam) {
        LogUtils.dTag("guo..", "device=" + device.getUid() + ".state=" + msgParam + ", state == CLI_SESSION_TIMEOUT=" + (msgParam == 6));

        if (device != null) {
            switch (msgParam) {
                case 3:
                case 4:
                case 5:
                    LogUtils.dTag(TAG, "\u5347\u7ea7\u5b8c\u6210 isUpdating=" + isUpdating);
                    // Update check. Pending ticks and reconnects are dropped, success is posted
                    // after 2 s and the settings are re-read. A 961 reply within those 2 s removes
                    // that success and posts its own version comparison instead.
                    if (isUpdating) {
                        uiHandler.removeMessages(0);
                        reconnectHandler.removeMessages(0);
                        uiHandler.sendEmptyMessageDelayed(1, 2000);
                        device.advancedSettings.getAdvancedSettings();
                    }
                    // Restart success: the 60-second failure message is cancelled and success is
                    // posted at once.
                    if (isRestarting) {
                        uiHandler.removeMessages(2);
                        uiHandler.sendEmptyMessage(1);
                    }
                    break;
                case -2013:
                case 6:
                    if (isUpdating || isRestarting) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            reconnectHandler.sendEmptyMessageDelayed(0, 5000);
                            if (!uiHandler.hasMessages(0)) {
                                advancedSettings.waitCount = 0;
                                uiHandler.sendEmptyMessage(0);
                            }
                            // Marking the download complete makes later 4630 progress reports
                            // ignored while the countdown runs.
                            advancedSettings.isDownloadComplete = true;
                        } else {
                            device.reConnect();
                        }
                    } else {
                        device.reConnect();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String did, byte[] data, byte[] data1, String msg) {
        if (isApMode) {
            device.deviceInfo.split_view = 0;
        }
    }


    /**
     * A null intent changes nothing. Any result sets needUpdate. The request code chosen in
     * gotoSelectList or onClick picks the branch below, and result is the chosen list index, 0
     * when the extra is missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            int result = intent.getIntExtra("result", 0);
            String selectText = intent.getStringExtra("selectText");
            LogUtils.dTag(TAG, "onActivityResult result=" + result);
            needUpdate = true;
            //静音
            if (requestCode == 25) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = MUTE_CODE");
                advancedSettings.setMicMute(result);
            }
            //睡眠模式
            if (requestCode == 24) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = SLEEP_MODE");
                advancedSettings.setSleepMode(result);
            }
            if (requestCode == 2) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = PIR_CODE");
                advancedSettings.setPir(mDevUID, result, this);

            }

            // Entry 1 is sent as 2 and entry 0 as 0, which matches the above-0 test used when the
            // label is drawn.
            if (requestCode == 1) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = ENV_CODE");
                advancedSettings.setEnv(result == 1 ? 2 : 0);
            }
            if (requestCode == 3) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = FLIP_CODE");
                advancedSettings.setFlip(result);
            }
            // The branch test is the same one onClick uses to pick the old table. Inside it, index
            // n is sent as n+1, so 0 becomes 1; the other branch sends the index unchanged.
            // Choosing the full-time text asks for confirmation and sends 4 on OK. With no card,
            // the second branch only warns and sends nothing.
            if (requestCode == 4) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = DT_CODE");

                if ((!deviceInfo.is4GDevice || advancedSettings.compareVer(advancedSettings.firmwareVersion, "7.53"))
                        && (advancedSettings.compareVer(advancedSettings.firmwareVersion, "7.53") || deviceInfo.deviceType < 3 || advancedSettings.compareVer(advancedSettings.firmwareVersion4G, "1.29"))) {
                    try {
                        // In this branch the confirmation applies only when compareVer for "11.4"
                        // returns true or the third component is 12. Otherwise the full-time
                        // choice takes the n+1 path.
                        if (selectText != null && getString(R.string.page20_evttype_fulltime_recording).equals(selectText)
                                && (advancedSettings.compareVer(deviceInfo.firmwareVersion, "11.4") || (Integer.parseInt(deviceInfo.firmwareVersion.split("\\.")[2]) == 12))) {
                            String noShowCloudTip = getString(R.string.setting_dormancytime_tip);
                            if (advancedSettings.totalSize == 0) {
                                noShowCloudTip = getString(R.string.page26_btnFormat_noSd);
                            }
                            comfirmDialogIcon2 = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialogIcon(AdvancedSettingActivity.this, R.mipmap.notice, getString(R.string.ok), noShowCloudTip, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    advancedSettings.setDt(mDevUID, 4, AdvancedSettingActivity.this);
                                    comfirmDialogIcon2.dismiss();
                                }
                            });
                        } else {
                            advancedSettings.setDt(mDevUID, result + 1, this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (selectText != null && getString(R.string.page20_evttype_fulltime_recording).equals(selectText)) {
                        String noShowCloudTip = getString(R.string.setting_dormancytime_tip);
                        if (advancedSettings.totalSize == 0) {
                            noShowCloudTip = getString(R.string.page26_btnFormat_noSd);
                            comfirmDialogIcon = com.cysatec.widget.DialogUtil.getInstance().showTipDialogIcon(AdvancedSettingActivity.this, noShowCloudTip, new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    comfirmDialogIcon.dismiss();
                                }
                            });
                        } else {
                            comfirmDialogIcon = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialogIcon(AdvancedSettingActivity.this, R.mipmap.notice, getString(R.string.ok), noShowCloudTip, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    advancedSettings.setDt(mDevUID, 4, AdvancedSettingActivity.this);
                                    comfirmDialogIcon.dismiss();
                                }
                            });
                        }
                    } else {
                        advancedSettings.setDt(mDevUID, result, this);
                    }
                }


            }
            if (5 == requestCode) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = LED_CODE");
                advancedSettings.setLed(result);
            }
            if (6 == requestCode) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = MD_CODE");
                advancedSettings.setMotionDetect(result);
            }
            if (requestCode == 9) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = POWER_CODE");
                advancedSettings.setAcPower(result);
            }
            if (requestCode == 7) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = ALARM_CODE");
                advancedSettings.setAlarm(result);
            }
            if (requestCode == 8) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = RECORD_CODE");
                advancedSettings.setRecordMode(result);
            }
            if (requestCode == 23) {
                // Index 0 to 3 becomes 5, 10, 20 or 30 and any other index becomes 0. The value is
                // sent and also stored in deviceInfo for the next list opening.
                int recd = 0;
                switch (result) {
                    case 0:
                        recd = 5;
                        break;
                    case 1:
                        recd = 10;
                        break;
                    case 2:
                        recd = 20;
                        break;
                    case 3:
                        recd = 30;
                        break;
                }
                advancedSettings.setRecordDuration(recd);
                deviceInfo.recduration = recd;
            }

            if (requestCode == 9) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = POWER_CODE");
                advancedSettings.setAcPower(result);
            }

            if (requestCode == 10) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = TIMEZONE_CODE");
                advancedSettings.setTimeZone(result - 12);
            }

            // Index n is sent and stored as n+1, so case 4677 and onClick index the list with
            // evMode - 1.
            if (requestCode == 15) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = EV_CODE");
                advancedSettings.setEvMode(result + 1);
                deviceInfo.evMode = result + 1;
            }

            if (requestCode == 17) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = PIR_ALARM_CODE:" + result);
                advancedSettings.setPirAlarm(result);
            }

            if (requestCode == 18) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = PLUGOUT_CODE:" + result);
                advancedSettings.setPlugOutDetect(result);
            }

            if (requestCode == 16) {
                // Index 0 to 5 becomes 1, 10, 30, 60, 180 or 300. Any other index sends 0.
                int delayT = 0;
                switch (result) {
                    case 0://1s
                        delayT = 1;
                        break;
                    case 1://10s
                        delayT = 10;
                        break;
                    case 2://30s
                        delayT = 30;
                        break;
                    case 3://1m
                        delayT = 60;
                        break;
                    case 4://3m
                        delayT = 180;
                        break;
                    case 5://5m
                        delayT = 300;
                        break;
                }
                LogUtils.dTag(TAG, "onActivityResult requestCode = DELAY_CODE");
                advancedSettings.setUconDelayTime(delayT);
            }
            if (requestCode == 21) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = CARRIER_CODE:" + result);
                // Index n is sent as carrier n+1, matching the curCarrier - 1 lookup in case 961.
                // Negative results are ignored.
                if (result >= 0) {
                    advancedSettings.setCarrier(result + 1);
                }
            }
            //重试次数
            if (requestCode == 20) {
                // Index 0 to 4 becomes 1, 2, 4, 8 or 16 hours. Any other index sends 0.
                int simRetryHour = 0;
                switch (result) {
                    case 0:
                        simRetryHour = 1;
                        break;
                    case 1:
                        simRetryHour = 2;
                        break;
                    case 2:
                        simRetryHour = 4;
                        break;
                    case 3:
                        simRetryHour = 8;
                        break;
                    case 4:
                        simRetryHour = 16;
                        break;
                }
                advancedSettings.setSimRetry(simRetryHour);
            }
            // Turns the chosen index back into a light state using the same flags as the lighting
            // row. For a long-power device with function[0] 1, index 0 sends 3 and index 3 sends
            // 2. A non-long-power device with function[0] 0 and the nonone flag returns without
            // sending. The state passes through lightLogic, which updates the label and normalises
            // it before setLightNew.
            if (requestCode == 26) {
                int lightState = 1;

                if (device.deviceInfo.lignt_black == 1) {
                    if (result == 0) {
                        lightState = 4;
                    } else if (result == 1) {
                        lightState = 5;
                    } else {
                        lightState = 0;
                    }
                } else {
                    if (device.deviceInfo.isLongPowerDevice) {
                        if (deviceInfo.function[0] == 1) {
                            if (result == 1) {
                                lightState = 0;
                            } else if (result == 2) {
                                lightState = 1;
                            } else if (result == 0) {
                                lightState = 3;
                            } else {
                                lightState = 2;
                            }
                        } else {
                            if (result == 0) {
                                lightState = 0;
                            } else {
                                lightState = 2;
                            }
                        }
                    } else {
                        if (deviceInfo.function[0] == 1) {
                            if (result == 0) {
                                lightState = 0;
                            } else if (result == 1) {//白光
                                lightState = 1;
                            } else {//关闭
                                lightState = 2;
                            }
                        } else {
                            if (device.deviceInfo.lignt_new_logic_nonone == 1) {
                                return;
                            } else {
                                if (result == 0) {
                                    lightState = 0;
                                } else {
                                    lightState = 2;
                                }
                            }
                        }
                    }
                }
                deviceInfo.lightmode = lightState;
                device.advancedSettings.setLightNew(lightLogic(lightState), 0);
            }
            //休眠时间
            if (requestCode == 19) {
                LogUtils.dTag(TAG, "onActivityResult requestCode = TIMEOUT_CODE:" + result);
                // Index 0 to 5 becomes 5, 10, 15, 30, 45 or 60 minutes. Index 6 becomes 0 and sets
                // autoSleep to -1. The count passed to the live-view callback is minutes times 60;
                // for example 15 gives 900.
                int item = 0;
                switch (result) {
                    case 0:
                        item = 5;
                        break;
                    case 1:
                        item = 10;
                        break;
                    case 2:
                        item = 15;
                        break;
                    case 3:
                        item = 30;
                        break;
                    case 4:
                        item = 45;
                        break;
                    case 5:
                        item = 60;
                        break;
                    case 6:
                        item = 0;
                        device.deviceInfo.autoSleep = -1;
                        break;
                }

                //更新minute时间并通知
                deviceInfo.autoSleepTime = item;
                deviceInfo.settingAutoSleepTime = item;
                advancedSettings.setTimeout(item);
                deviceInfo.autoSleepTimeCount = item * 60;
                LiveViewTimeStateCallbackInterface_Manager.getInstance().TimeUTCStatecallback(deviceInfo.autoSleepTimeCount);
            }
        }
    }

    /**
     * infoChanged runs first, while the settings are still filled in. Clearing uiHandler stops
     * pending countdown, success and restart-timeout messages from running after the screen is
     * gone, and isSetupDevice, set when a main update starts, is reset here.
     */
    @Override
    protected void onDestroy() {
        infoChanged();
        UbiaApplication.isSetupDevice = false;
        uiHandler.removeCallbacksAndMessages(null);
        ActivityManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
