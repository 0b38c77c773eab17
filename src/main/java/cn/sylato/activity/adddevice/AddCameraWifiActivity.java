/*
 * Collects the Wi-Fi name and password a camera should join, validates them, asks the server for a
 * temporary add token and then opens the next setup screen for the chosen pairing route: sound
 * wave, QR code or Bluetooth. onCreate reads the family info, device name and 5 GHz flag from the
 * launching intent, wires the views, then checkPermission may lead to fillSsid, which pre-fills
 * the SSID from the phone's current connection and the password last saved for it. Both action
 * buttons reach getInfo, directly or through the Bluetooth device list dialog. getInfo passes a
 * numeric connection way to getTempToken, which retries through retryGetToken using the shared
 * reTryCount. RxBus subscriptions feed the Bluetooth dialog while the screen is resumed and are
 * removed on pause.
 */
package cn.sylato.activity.adddevice;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.sylato.UBell.R;
import cn.sylato.UBell.databinding.ActivityAddSonicOneBinding;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.adddevice.ble.QrCodeShareInfoBleActivity;
import cn.sylato.base.BaseBleActivity;
import cn.sylato.base.Constants;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.DeviceAddBean;
import cn.sylato.mv.data.busevent.BleDialogEventBus;
import cn.sylato.mv.data.busevent.BleDialogTipEventBus;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.RxSubscriptions;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;
import cn.sylato.util.IntentUtils;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SoundPoolUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.util.WifiAdmin;
import cn.sylato.widget.BleDialog;
import cn.sylato.widget.DialogUtil;

import com.cysatec.Device;
import com.cysatec.activity.AddCarmeraSearchActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.http.ServerApiClient;
import com.service.pay.PayUtil;
import com.sylato.serverapi.type.BaseResponse;
import com.sylato.serverapi.type.UbiaApiType_DeviceAddTokenRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class AddCameraWifiActivity extends BaseBleActivity {
    private static final String TAG = "AddCameraWifiActivity";
    private ActivityAddSonicOneBinding binding;
    private LocalInfo localInfo;
    private String devName;
    private WifiAdmin wifiAdmin;
    /**
     * Taken from the intent; when true, or when the current Bluetooth device reports wifiMode 1, a
     * 5 GHz network is accepted without the warning dialog, and fillSsid shows the 5 GHz tip and
     * plays the other voice prompt.
     */
    private boolean isSupport5G = false;

    /**
     * Wi-Fi counts as active only when the radio is enabled and the connection info carries a
     * non-zero IP address; a missing WifiInfo is treated as address 0, so it returns false.
     */
    public boolean isWiFiActive(Context inContext) {
        Context context = inContext.getApplicationContext();
        WifiManager myWifiManager = (WifiManager) inContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (context != null) {
            WifiInfo wifiInfo = myWifiManager.getConnectionInfo();
            int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
            if (myWifiManager.isWifiEnabled() && ipAddress != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        binding = ActivityAddSonicOneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The "local" extra supplies the family id, coordinates and, later, the zone id;
        // getTempToken reads localInfo.getId() directly, so the launching screen must provide it.
        localInfo = (LocalInfo) getIntent().getSerializableExtra("local");
        devName = getIntent().getStringExtra("devName");
        isSupport5G = getIntent().getBooleanExtra("isSupport5G", false);
        mPreferenceUtil = PreferenceUtil.getInstance();
        mPreferenceUtil.init(this);
        UbiaApplication.isSetupDevice = true;
        // initView runs before checkPermission so listeners and the eye toggles exist before
        // fillSsid writes into the SSID and password fields.
        initView();
        checkPermission();
    }

    /**
     * Each dialog is kept in a field so its own callback can dismiss exactly the instance that was
     * shown.
     */
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private Dialog showComfirmDialog3;
    private Dialog textTipDialog;
    private Dialog textTipDialog2;
    private Dialog showTipDialog;
    private Dialog advancedTextTipDialog;
    private BleDialog showBleDialog;

    private void initView() {
        try {
            binding.moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a rapid second tap so the more-options screen is not started twice.
                    if (UbiaUtil.isDoubleClick()) {
                        return;
                    }
                    startActivity(new Intent(AddCameraWifiActivity.this, AddCameraMoreActivity.class));
                }
            });
            setTitle(getString(R.string.add_wifi));
            binding.btnQr.setText(R.string.configuring_devices);
            showpsdOn = getResources().getDrawable(R.mipmap.com_eye);
            showpsdOff = getResources().getDrawable(R.mipmap.com_eye_gray);
            showpsdOn.setBounds(0, 0, showpsdOn.getIntrinsicWidth(), showpsdOn.getIntrinsicHeight());
            showpsdOff.setBounds(0, 0, showpsdOff.getIntrinsicWidth(), showpsdOff.getIntrinsicHeight());
            binding.eyeImgConfirm.setOnClickListener(eyeConfirmOnClickListener);
            binding.eyeImg.setOnClickListener(eyeOnClickListener);
            binding.btnSonic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both buttons share this rule: if Bluetooth devices have been found and
                    // Bluetooth mode is not yet chosen (isBle false), the list dialog lets the
                    // user pick first; otherwise getInfo runs at once with the tapped view, whose
                    // id later decides the connection way.
                    if (BleUtil.devices.size() > 0) {
                        if (!BleUtil.isBle) {
                            showBleListDialog(v);
                        } else {
                            getInfo(v);
                        }
                    } else {
                        getInfo(v);
                    }
                }
            });
            binding.btnQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BleUtil.devices.size() > 0) {
                        if (!BleUtil.isBle) {
                            showBleListDialog(v);
                        } else {
                            getInfo(v);
                        }
                    } else {
                        getInfo(v);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks run in a fixed order: phone on Wi-Fi or hotspot on, SSID non-empty, password length,
     * combined length, confirmation match, then the 5 GHz check. The first failing check shows a
     * message and returns, so no token is requested.
     */
    private void getInfo(final View v) {
        try {
            // A phone acting as a hotspot also passes; in that case fillSsid left the SSID field
            // blank for manual entry.
            if (!isWiFiActive(this) && !isWifiApEnabled()) { // 判断当前设备是否连上wifi热点
                advancedTextTipDialog = DialogUtil.getInstance().showAdvancedTextTipDialog(this, getString(R.string.add_wifi_disconnect), getString(R.string.ok), new DialogUtil.DialogCallback() {
                    @Override
                    public void cancel() {
                        advancedTextTipDialog.dismiss();
                    }

                    @Override
                    public void commit(String ssid) {

                    }

                    @Override
                    public void commit() {

                    }
                }, getResources().getColor(R.color.text_color_light), Gravity.CENTER);
                return;
            }
            if (wifiAdmin == null) {
                wifiAdmin = new WifiAdmin(this);
            }

            final String key = binding.editKey.getText().toString();
            final String ssidStr = binding.edtSSID.getText().toString();
            if (ssidStr.equals("")) {
                textTipDialog2 = DialogUtil.getInstance().showTextTipDialog(this, getString(R.string.add_sonic_getssid_fail), getString(R.string.ok), new DialogUtil.DialogCallback() {
                    @Override
                    public void cancel() {
                        textTipDialog2.dismiss();
                    }

                    @Override
                    public void commit(String ssid) {

                    }

                    @Override
                    public void commit() {

                    }
                });
                return;
            }

            // The password passes when it is empty (open network), exactly 5 characters, or 8 or
            // more. For example, length 6 is rejected, while lengths 5 and 0 are accepted.
            if (key.length() < 8 && key.length() != 5 && !key.equals("")) {
                textTipDialog = DialogUtil.getInstance().showTextTipDialog(this, getString(R.string.add_sonic_wifi_password_tip), getString(R.string.finish), new DialogUtil.DialogCallback() {
                    @Override
                    public void cancel() {
                        textTipDialog.dismiss();
                    }

                    @Override
                    public void commit(String ssid) {

                    }

                    @Override
                    public void commit() {

                    }
                });
                return;
            }

            // The password counts in characters but the SSID counts in encoded bytes. With UTF-8,
            // a 20-character password plus an SSID of ten 3-byte characters (30 bytes) totals 50
            // and passes; one more byte is rejected.
            if (key.length() + ssidStr.getBytes().length > 50) {
                getHelper().showMessage(R.string.add_sonic_ssid_key_tip);
                return;
            }
            if (!binding.edtKeyConfirm.getText().toString().equals(binding.editKey.getText().toString())) {
                getHelper().showMessage(R.string.password_confirm_password_toast);
                return;
            }

            // 连接方式：1 声波，0 扫码，2 蓝牙
            if (binding.edtSSID.getText().toString().toUpperCase().contains("_5G") || wifiAdmin.isWifi5G(this)) {
                if ((BleUtil.currDevice != null && BleUtil.currDevice.deviceInfo.wifiMode == 1) || isSupport5G) {
                    if (v.getId() == R.id.btnSonic) {
                        getTempToken(ssidStr, key, 1);
                    } else if (v.getId() == R.id.btnQr) {
                        // The QR button maps to way 2 once Bluetooth mode has been chosen,
                        // otherwise to way 0.
                        getTempToken(ssidStr, key, BleUtil.isBle ? 2 : 0);
                    }
                } else {
                    // Without 5 GHz support the user must confirm. A callback value of "1"
                    // continues with the same button-to-way mapping; any other value only shows
                    // the 2.4 GHz reminder. Cancel opens the system Wi-Fi settings and finishes
                    // this screen.
                    DialogUtil.getInstance().showCheckBoxDialog(this, getString(R.string.add_sonic_config_5g_tip), null, null
                            , new DialogUtil.DialogCallback() {
                                @Override
                                public void commit(String notifyType) {
                                    if (notifyType.equals("1")) {
                                        if (v.getId() == R.id.btnSonic) {
                                            getTempToken(ssidStr, key, 1);
                                        } else if (v.getId() == R.id.btnQr) {
                                            getTempToken(ssidStr, key, BleUtil.isBle ? 2 : 0);
                                        }
                                    } else {
                                        ToastUtils.showLong(R.string.confirm_2_4G_network);
                                    }
                                }

                                @Override
                                public void commit() {
                                }

                                @Override
                                public void cancel() {
                                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                                    finish();
                                }
                            });
                }
            } else {
                if (v.getId() == R.id.btnSonic) {
                    getTempToken(ssidStr, key, 1);
                } else if (v.getId() == R.id.btnQr) {
                    getTempToken(ssidStr, key, BleUtil.isBle ? 2 : 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on every resume; onPause removes the subscriptions, so Bluetooth events are
        // handled only while the screen is in front.
        addRxBusBleDialog();
    }

    /**
     * Starts scanning and subscribes together, so found devices and tips reach the list dialog.
     */
    private void startBleScan() {
        BleUtil.startScanBle();
        addRxBusBleDialog();
    }

    /**
     * Reverses the scan: stops it, dismisses and drops the list dialog, and unsubscribes.
     * getTempToken calls it before opening the QR screen.
     */
    private void stopScanBle() {
        BleUtil.stopScanBle();
        closeBleListDialog();
        removeRxBusBleDialog();
    }

    /**
     * 页面退出时关闭页面
     */
    @Override
    public void onPause() {
        // The voice prompt is stopped on every pause. finishActivity is skipped only for a 4G
        // Bluetooth device, whose path starts CaptureActivity for a result.
        SoundPoolUtil.getInstance().stop();
        if (BleUtil.currDevice == null || !BleUtil.currDevice.deviceInfo.is4GDevice) {
            finishActivity();
        }
        removeRxBusBleDialog();
        super.onPause();
    }

    /**
     * Builds the token request from localInfo. The family id is always sent. Latitude and
     * longitude are sent only when non-zero, so an exact 0 coordinate is left unset. notice is
     * false only when isUcon is true. The time zone offset is in seconds, and the summer time flag
     * is 1 or 0.
     */
    private void getTempToken(String ssidStr, String key, int connectWay) {
        UbiaApiType_DeviceAddTokenRequest request = new UbiaApiType_DeviceAddTokenRequest();
        request.family_id = localInfo.getId();
        if (localInfo.getLatitude() != 0) {
            request.latitude = String.valueOf(localInfo.getLatitude());
        }
        if (localInfo.getLongitude() != 0) {
            request.longitude = String.valueOf(localInfo.getLongitude());
        }
        if (UbiaAppUtils.isUcon()) {
            request.notice = false;
        } else {
            request.notice = true;
        }
        request.name = devName;
        request.time_diff = UbiaUtil.getTimeZoneDiffSec();
        request.summer_time = UbiaUtil.isDaylightTime() ? 1 : 0;
        try {
            showWaitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The call runs on an io thread and delivers on the main thread, so the callbacks may
        // touch views and dialogs.
        ServerApiClient.getApiService().callDeviceAddToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse result) {
                        dismissWaitDialog();
                        // A null JSON conversion ends handling after the wait dialog is dismissed,
                        // with no message and no retry.
                        JSONObject responseObject = PayUtil.buildServerApiResponseJson(result);
                        if (responseObject == null) {
                            return;
                        }
                        String responseData = responseObject.toString();
                        LogUtils.dTag("guo..getTempToken", "response=" + responseData);
                        try {
                            // code 0 is success; 10004 shows the login timeout dialog; 10002
                            // retries; 30012 reports a family error; any other code is shown after
                            // the failure text, for example ":500".
                            int code = new JSONObject(responseData).optInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                DeviceAddBean.AddTokenRequst bean = gson.fromJson(responseData, DeviceAddBean.AddTokenRequst.class);
                                String tempToken = bean.getData().getTemp_token();
                                String request_id = bean.getData().getRequest_id();
                                // A success response with an empty temp token counts as a failure
                                // and uses the same retry path.
                                if (StringUtils.isEmpty(tempToken)) {
                                    retryGetToken(ssidStr, key, connectWay);
                                    return;
                                }
                                Intent intent;
                                // Route by way: 0 stops the Bluetooth scan and opens the QR share
                                // screen. Way 2 opens the Bluetooth QR screen unless the current
                                // device is 4G; in that case it starts CaptureActivity for request
                                // 200 with only the three flags and no SSID, key or token. Any
                                // other way, here 1 for sound, opens the search screen.
                                if (connectWay == 0) {   // 扫码
                                    stopScanBle();
                                    intent = new Intent(AddCameraWifiActivity.this, QrCodeShareInfoActivity.class);
                                } else if (connectWay == 2 && (BleUtil.currDevice == null || !BleUtil.currDevice.deviceInfo.is4GDevice)) {
                                    intent = new Intent(AddCameraWifiActivity.this, QrCodeShareInfoBleActivity.class);
                                } else if (connectWay == 2 && BleUtil.currDevice != null && BleUtil.currDevice.deviceInfo.is4GDevice) {
                                    Intent intent4G = new Intent();
                                    intent4G.setClass(AddCameraWifiActivity.this, CaptureActivity.class);
                                    intent4G.putExtra("is4G", true);
                                    intent4G.putExtra("hasAdd", true);
                                    intent4G.putExtra("isPlayQrCodeVoice", true);
                                    startActivityForResult(intent4G, 200);
                                    return;
                                } else {
                                    intent = new Intent(AddCameraWifiActivity.this, AddCarmeraSearchActivity.class);
                                }
                                LogUtils.iTag("wifitest", "ssidStr:" + ssidStr);
                                if (localInfo != null) {
                                    // The zone id from the response is written into localInfo
                                    // before the info is passed on.
                                    localInfo.setZoneId(bean.getData().getZone_id());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("local", localInfo);
                                    intent.putExtras(bundle);
                                }
                                if (devName != null) {
                                    intent.putExtra("devName", devName);
                                }
                                intent.putExtra("ssidStr", ssidStr);
                                intent.putExtra("key", key);
                                intent.putExtra("token", tempToken);
                                intent.putExtra("requestId", request_id);
                                // The password is stored with the SSID as its key, so fillSsid can
                                // pre-fill it the next time the phone is on the same network.
                                mPreferenceUtil.putString(ssidStr, key);
                                startActivity(intent);
                            } else if (code == 10004) {
                                com.cysatec.widget.DialogUtil.getInstance().showLoginTimeoutDialog(AddCameraWifiActivity.this);
                            } else if (code == 10002) {
                                retryGetToken(ssidStr, key, connectWay);
                            } else if (code == 30012) {
                                getHelper().showMessage(getString(R.string.add_camera_setup_family_err));
                            } else {
                                getHelper().showMessage(getString(R.string.add_camera_setup_fail) + ":" + code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    // Network errors share the retry counter with empty-token and 10002 responses.
                    retryGetToken(ssidStr, key, connectWay);
                    LogUtils.dTag("guo..", "getTempToken fail:" + throwable.getMessage());
                });
    }

    /**
     * reTryCount starts at 3 and is pre-decremented. The first failure leaves 2 and retries, the
     * second leaves 1 and retries, and the third reaches 0, resets to 3 and shows the failure
     * message: three requests in total. A success does not reset it, so a later attempt starts
     * from whatever count remains.
     */
    private void retryGetToken(String ssidStr, String key, int connectWay) {
        if (--reTryCount == 0) {
            reTryCount = 3;
            dismissWaitDialog();
            getHelper().showMessage(R.string.add_camera_gettoken_fail);
        } else {
            getTempToken(ssidStr, key, connectWay);
        }
    }

    /**
     * Shared across all token attempts on this screen; only retryGetToken changes it.
     */
    int reTryCount = 3;

    /**
     * Looks up the no-argument isWifiApEnabled on WifiManager by reflection, since the public SDK
     * does not expose it. Any lookup or invoke failure is logged and reported as false, so the
     * hotspot is then treated as off.
     */
    public boolean isWifiApEnabled() {
        try {
            WifiManager manager = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method = manager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(manager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Visibility flags for the password and confirmation fields; both start hidden and flip on
     * each eye tap.
     */
    private boolean flag_showpsd = false;
    private boolean flag_showpsd_confirm = false;
    private Drawable showpsdOn, showpsdOff;
    View.OnClickListener eyeOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            flag_showpsd = !flag_showpsd;
            toggleShowpsd(flag_showpsd, binding.editKey, binding.eyeImg);
        }
    };
    View.OnClickListener eyeConfirmOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            flag_showpsd_confirm = !flag_showpsd_confirm;
            toggleShowpsd(flag_showpsd_confirm, binding.edtKeyConfirm, binding.eyeImgConfirm);
        }
    };

    /**
     * true shows the text in plain form with the normal eye icon; false masks it with the gray
     * icon. The cursor is then moved to the end, so switching modes does not leave it elsewhere in
     * the text.
     */
    private void toggleShowpsd(boolean flag, EditText editText, ImageView imageView) {
        if (flag) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.com_eye);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.com_eye_gray);
        }
        editText.setSelection(editText.getText().length());
    }

    /**
     * 权限检测
     */
    private void checkPermission() {
        // Location permission governs whether the SSID can be read. If granted, or if the user
        // earlier declined the prompt (PERMISSIONDENY saved true), fillSsid runs. Otherwise the
        // prompt appears: cancel saves the decline flag, and commit opens the permission page.
        // Neither branch of the prompt fills the SSID.
        int ret = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            if (!getHelper().getBooleanConfig(Constants.PERMISSIONDENY, false)) {
                DialogUtil.getInstance().showYesOrNoDialog(this, getString(R.string.wifi_location_tip), null, new DialogUtil.DialogCallback() {
                    @Override
                    public void cancel() {
                        getHelper().saveConfig(Constants.PERMISSIONDENY, true);
                    }

                    @Override
                    public void commit() {
                        IntentUtils mIntentUtils = new IntentUtils(AddCameraWifiActivity.this);
                        mIntentUtils.jumpPermissionPage();
                    }

                    @Override
                    public void commit(String ssid) {

                    }
                });
            } else {
                fillSsid();
            }
        } else {
            fillSsid();
        }
    }

    private PreferenceUtil mPreferenceUtil;
    /**
     * 填写SSid和密码
     */
    private void fillSsid() {
        // Devices that handle 5 GHz get the alternative setup tip text.
        if ((BleUtil.currDevice != null && BleUtil.currDevice.deviceInfo.wifiMode == 1) || isSupport5G) {
            binding.tvTip5g.setText(R.string.add_sonic_setupwifi_tip_2);
        }
        wifiAdmin = new WifiAdmin(this);
        // getSSID may return the name in quotes, so quotes are stripped, for example "\"Home\""
        // becomes "Home". The length check keeps substring(1, length - 1) valid, since a lone
        // quote would make the end index smaller than the start.
        mUserSelectedWifiSsid = wifiAdmin.getSSID();
        wifiAdmin.getConfiguration();
        if (mUserSelectedWifiSsid != null) {
            if (mUserSelectedWifiSsid.startsWith("\"") && mUserSelectedWifiSsid.length() > 2) {
                mUserSelectedWifiSsid = mUserSelectedWifiSsid.substring(1, mUserSelectedWifiSsid.length() - 1);
            }
        }
        LogUtils.dTag("guo..", "mUserSelectedWifiSsid=" + mUserSelectedWifiSsid);
        binding.edtSSID.setText(mUserSelectedWifiSsid);
        // With the hotspot on, the field is cleared, given a hint and left editable for manual
        // entry.
        if (isWifiApEnabled()) {
            binding.edtSSID.setText("");
            binding.edtSSID.setHint(R.string.add_sonic_setupwifi_name);
        } else {
            // "<unknown ssid>" is what Android reports when the name cannot be read. If Wi-Fi is
            // still active, a toast asks for location access and the method returns early,
            // skipping the password pre-fill and voice prompt; otherwise a dialog offers the Wi-Fi
            // settings.
            if (mUserSelectedWifiSsid.equals("<unknown ssid>")
                    || mUserSelectedWifiSsid.equals("NULL")) {
                binding.edtSSID.setText("");
                binding.edtSSID.setHint(R.string.add_sonic_setupwifi_name);
                if (isWiFiActive(this)) {
                    // 手机连接wifi，获取不到ssid，一般为用户没有开启手机定位权限
                    ToastUtils.showLong(R.string.wifi_location_tip);
                    return;
                }
                showComfirmDialog3 = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.notify_tip_yes), getString(R.string.add_wifi_disconnect), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showComfirmDialog3.dismiss();
                        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    }
                });
            } else {
                // A readable SSID locks the field, so setup uses the network the phone is actually
                // on.
                binding.edtSSID.setEnabled(false);
                binding.edtSSID.setFocusable(false);
                binding.edtSSID.setKeyListener(null);
            }
        }
        binding.editKey.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Both fields get the same saved value, so the confirmation check in getInfo passes
        // without retyping.
        String password = mPreferenceUtil.getString(mUserSelectedWifiSsid);
        binding.editKey.setText(password);
        binding.edtKeyConfirm.setText(password);

        if ((BleUtil.currDevice != null && BleUtil.currDevice.deviceInfo.wifiMode == 1) || isSupport5G) {
            // A different voice prompt plays for devices that handle 5 GHz.
            SoundPoolUtil.getInstance().play(this, 14);
        } else {
            SoundPoolUtil.getInstance().play(this, 6);
        }
    }

    private String mUserSelectedWifiSsid;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.dTag("guo..", "onRequestPermissionsResult:" + requestCode);
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Held so removeRxBusBleDialog can remove the same subscriptions; each addRxBusBleDialog call
     * replaces them.
     */
    private Disposable mSubscription1;
    private Disposable mSubscription2;

    /**
     * 注册蓝牙设备列表和提示的 RxBus 事件
     */
    protected void addRxBusBleDialog() {
        // Device events refresh the list adapter only when the dialog exists; events that arrive
        // while no dialog has been built are dropped.
        mSubscription1 = RxBus.getDefault().toObservable(BleDialogEventBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleDialogEventBus>() {
                    @Override
                    public void accept(BleDialogEventBus mBean) throws Exception {
                        LogUtils.dTag(TAG, "BleDialogEventBus");
                        if (showBleDialog != null) {
                            showBleDialog.getListAdapter().updateData(mBean.getDevice());
                        }
                    }
                });
        // Tip events carry a message string shown through showBleTip.
        mSubscription2 = RxBus.getDefault().toObservable(BleDialogTipEventBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleDialogTipEventBus>() {
                    @Override
                    public void accept(BleDialogTipEventBus mBean) throws Exception {
                        LogUtils.dTag(TAG, "BleDialogTipEventBus");
                        showBleTip(mBean.getMsg());
                    }
                });
        RxSubscriptions.add(mSubscription1);
        RxSubscriptions.add(mSubscription2);
    }

    /**
     * Removes both subscriptions added by addRxBusBleDialog; it is called on pause and by
     * stopScanBle.
     */
    protected void removeRxBusBleDialog() {
        RxSubscriptions.remove(mSubscription1);
        RxSubscriptions.remove(mSubscription2);
    }

    /**
     * A message equal to the app-id-not-supported text gets its own dialog; any other message is
     * shown in a plain tip dialog whose OK button dismisses it.
     */
    private void showBleTip(String mag) {
        if (getString(R.string.comm_device_appid_nosupport).equals(mag)) {
            showTipDialog = com.cysatec.widget.DialogUtil.getInstance().showUBoxProDialog(this);
        } else {
            showTipDialog = com.cysatec.widget.DialogUtil.getInstance().showTipDialog(this, mag, getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog.dismiss();
                }
            });
        }
    }

    /**
     * Clearing the reference makes the next showBleListDialog build a fresh dialog instead of
     * reusing a dismissed one.
     */
    private void closeBleListDialog() {
        if (showBleDialog != null) {
            showBleDialog.dismiss();
            showBleDialog = null;
        }
    }

    /**
     * Reuses an existing dialog. Otherwise three listeners are built: the first dismisses the
     * dialog and opens the videoUrl of the Device stored in the tapped view's tag. The second
     * continues to getInfo without choosing Bluetooth. The third sets isBle so the QR button maps
     * to way 2. The final show is guarded against a null result.
     */
    private void showBleListDialog(View view) {

        if (showBleDialog != null) {
            showBleDialog.show();
        } else {
            showBleDialog = BleUtil.showDialog(this, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBleDialog.dismiss();
                    Intent intent=new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url=Uri.parse(((Device) v.getTag()).deviceInfo.videoUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getInfo(view);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BleUtil.isBle = true;
                    getInfo(view);
                }
            });
            if (showBleDialog != null) {
                showBleDialog.show();
            }
        }
    }

    /**
     * Passes everything to the base class, including request 200 from the 4G Bluetooth path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
    }
}
