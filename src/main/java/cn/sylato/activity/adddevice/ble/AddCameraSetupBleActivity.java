/*
 * Runs the last step of adding a camera over Bluetooth. The user picks a name and a family
 * location. The screen then gets a temporary add token from the server, hands it to the camera
 * over a GATT connection or over BLE advertising, and polls the server until the camera is
 * reported as bound. The token request fills addDeviceTempToken and addDeviceRequestId, and every
 * later bind packet and poll reuses them. addHandler runs the retry loops (message 0 polls, 0x05
 * resends the GATT bind, 0x100 ends in failure), uiHandler shows the dialogs, and TimeoutTimerTask
 * stops the attempt after 100 ticks. Success stores the device and shows a result dialog, and most
 * exits go through gotoMain, which closes every screen of the add flow.
 */
package cn.sylato.activity.adddevice.ble;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.AddMapActivity;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.adddevice.AddCameraInfoActivity;
import cn.sylato.activity.adddevice.AddCameraMainActivity;
import cn.sylato.activity.adddevice.AddCameraSearchFailActivity;
import cn.sylato.activity.adddevice.AddCameraWifiActivity;
import cn.sylato.activity.adddevice.AddCarmeraReadyActivity;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.activity.adddevice.UploadLogUtil;
import cn.sylato.activity.adddevice.apn.ApnInfoActivity;
import cn.sylato.activity.adddevice.apn.QrCodeAPNActivity;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.GeoInfo;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.DeviceAddBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.json.FamilyJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.ble.BleGattModel;
import cn.sylato.interfaceManager.BleResultCallbackInterface;
import cn.sylato.interfaceManager.BleResultCallbackInterface_Manager;
import cn.sylato.mv.data.busevent.BleDeviceInfoDataEvent;
import cn.sylato.mv.data.busevent.BleGattBindEvent;
import cn.sylato.mv.data.busevent.BleGattStateEvent;
import cn.sylato.mv.utils.ThreadUtil;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.QRcodeUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.SoundPoolUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.activity.AddCarmeraSearchActivity;
import com.cysatec.database.DeviceDB;
import com.cysatec.database.LocalDB;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayUtil;
import com.steelmate.androidbleadvertisesettings.AppCommonConvertUtils;
import com.steelmate.androidbleadvertisesettings.BleAdvertisingModel;
import com.sylato.IOTC.Packet;
import com.sylato.serverapi.type.UbiaApiType_DeviceAddTokenRequest;
import com.sylato.serverapi.type.UbiaApiType_DeviceTempTokenRequest;
import com.sylato.serverapi.type.UbiaApiType_QueryDeviceBindIssueRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCameraSetupBleActivity extends BaseActivity implements BleResultCallbackInterface, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * The identity hash is part of the tag, so log lines from two live instances of this screen
     * can be told apart.
     */
    private final String    TAG                    = "AddCameraSetupBleActivity@" + Integer.toHexString(hashCode());
    private LocalInfo       localInfo;
    /**
     * Created lazily by addSuccess or getDeviceService. Both reuse the same object, so a bird
     * value set while reading the service list is still there when addSuccess builds its message.
     */
    private Device          device;

    private String          password;
    public TextView         addBtn;
    public EditText         nameEt;
    public TextView         areaTv;
    public RelativeLayout   areaLL;

    int                     processcount           = 0;
    private List<LocalInfo> localInfos;

    private PopupWindow     deviceNamePopWindow;
    private Dialog          showTipDialog;

    private int             pkg;

    private boolean         isConnected;
    private ProgressDialog  connectProgressDialog;

    private Drawable showPsdOn, showPsdOff;
    /**
     * This is the command byte of the next advertisement, read by sendAdvertising. 250 (0xfa) or
     * 0xf6 sends the bind packet and 248 (0xf8) sends the query packet. perData switches it to 248
     * when the camera answers with 0xf7, and bindResult sets it back to 250 for a re-bind.
     */
    private int currSend          = 250; //默认通知 0xfa
    /**
     * Starts as the selectUID intent extra. It is replaced by the server's device_uid when the
     * poll reports status 1 or 2, and it keys the preferences, the database row and the uploaded
     * logs.
     */
    private String selectUidStr           = "";
    private int faceDirection = -1;
    private int useKuid;

    private Handler         mHandler               = new Handler();
    /**
     * Holds the bind and poll loops. Because it is built during field initialisation on the main
     * thread, its messages run on the main looper even when they are sent from the pool thread in
     * startGattBind or from bus callbacks.
     */
    private Handler        addHandler              = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    queryAddDevice();
                    // While the query command is active, each poll also re-advertises the query
                    // packet. This way the camera keeps receiving it between scan results.
                    if(currSend == 248){
                        sendAdvertising();
                    }
                    break;
                // This loops because startGattBind queues another 0x05 three seconds later
                // whenever none is pending. The bind packet is therefore resent about every 3 s
                // until a bind result, a device info event or a full clear removes the message.
                case 0x05:
                    startGattBind();
                    break;
                // TimeoutTimerTask queues this for GATT devices 10 s after the tick limit.
                // onScanStatus removes it when device info arrives in time.
                case 0x100:
                    failed(502);
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Does the dialog work on the main thread. Messages 0 and 1 show and dismiss
     * connectProgressDialog. Each other code shows a one-button tip whose button dismisses it and
     * leaves through gotoMain.
     */
    Handler                          uiHandler        = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // The null checks matter because gotoMain sends message 1 even when
                // showConnectDialog was never called.
                case 0: {
                    // 显示dialog
                    if (connectProgressDialog != null) {
                        connectProgressDialog.show();
                    }
                    break;
                }
                case 1: {
                    // 取消dialog
                    if (connectProgressDialog != null) {
                        connectProgressDialog.dismiss();
                    }
                    break;
                }
                case 0x02: {

                    // The UID that the server reported in the status-2 branch of queryAddDevice is
                    // appended, so the user sees which camera is already taken.
                    showTipDialog = DialogUtil.getInstance().showTipDialog(AddCameraSetupBleActivity.this,
                            getString(R.string.add_camera_other) + "\nUID:" + selectUidStr,
                            getString(R.string.ok), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    showTipDialog.dismiss();
                                    gotoMain(); // 跳到首页
                                }
                            });
                    break;
                }
                case 0x03: {

                    showTipDialog2 = DialogUtil.getInstance().showTipDialog(AddCameraSetupBleActivity.this,
                            getString(R.string.connection_fail_4g), getString(R.string.ok), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    showTipDialog2.dismiss();
                                    gotoMain(); // 跳到首页
                                }
                            });
                    break;
                }
                case 0x04: {

                    showTipDialog3 = DialogUtil.getInstance().showTipDialog(
                            AddCameraSetupBleActivity.this,
                            getString(R.string.add_camera_setup_family_err),
                            getString(R.string.ok), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    showTipDialog3.dismiss();
                                    gotoMain(); // 跳到首页
                                }
                            });
                    break;
                }
                case 0x05: {
                    // The error code travels in arg1 and is shown after a colon. For example, arg1
                    // 30020 displays the retry text followed by ":30020".
                    int errorcode = msg.arg1;

                    showTipDialog4 = DialogUtil.getInstance().showTipDialog(AddCameraSetupBleActivity.this,
                            getString(R.string.add_camera_bind_fail_retry) + ":" + errorcode,
                            getString(R.string.ok), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    showTipDialog4.dismiss();
                                    gotoMain(); // 绑定失败，但也是进首页
                                }
                            });
                    break;
                }

                case 6:
                    // If building this dialog throws, the screen still leaves through gotoMain, so
                    // the flow does not stall on a missing dialog.
                    try {
                        String tmpStr = String.format(getString(R.string.device_appid_nosupport), "appid:" + 1);
                        showTipDialog5 = DialogUtil.getInstance().showTipDialog(AddCameraSetupBleActivity.this, tmpStr,
                                getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        showTipDialog5.dismiss();
                                        gotoMain(); // 此时设备appid和服务器不一致，设备无法显示
                                    }
                                });
                    } catch (Exception e) {
                        gotoMain();
                        e.printStackTrace();
                    }
                    break;

                case 7: {// 未授权
                    try {
                        showTipDialog6 = DialogUtil.getInstance().showTipDialog(
                                AddCameraSetupBleActivity.this,
                                getString(R.string.add_camera_unauthorized),
                                getString(R.string.ok), new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        showTipDialog6.dismiss();
                                        gotoMain();
                                    }
                                });
                    } catch (Exception e) {
                        gotoMain();
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }

            return false;
        }
    });
    private GoogleApiClient mGoogleApiClient;
    private Address         mAddress;
    private String          country;
    private Geocoder        geocoder;
    private int             localErrorCode;
    private int             bindResult;
    private String          bleData;
    private int serErrCode;
    private int          familyId;

    private double latitude;
    private double longitude;
    private Timer timeoutTimer;

    private Dialog failDialogDialog;
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog3;
    private String addDeviceTempToken;
    private String addDeviceRequestId;
    private Dialog hasVideoDialogDialog;
    private Dialog showTipDialog2;
    private Dialog showNoFeeDialog;
    private Dialog showTipDialog3;
    private Dialog showTipDialog4;
    private Dialog showTipDialog5;
    private Dialog showTipDialog6;
    private Dialog showTipDialog7;
    private Dialog showTipDialog8;
    private Dialog showTipDialog9;
    Disposable disposable;
    private Disposable pollDisposable;
    private int  setupCount                 = 0;
    private String buy4gText;
    private boolean is4G;
    private boolean isNeedBuyPackage;
    public byte[] lastData;

    /**
     * The layout is set before findById, which looks up views in it. initCallback must run before
     * any BLE or bus traffic so that this instance receives the results. getCameraInfo preselects
     * a family before the user sees the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_sonic_three);
        super.onCreate(savedInstanceState);
        findById();
        ActivityManager.getAppManager().addActivity(this);
        setTitle(getString(R.string.add_device_2));
        initCallback();
        getCameraInfo();
        initRightDrawable();
        SoundPoolUtil.getInstance().play(AddCameraSetupBleActivity.this, 4);
        ActivityHelper activityHelper = new ActivityHelper(context);
        String node = activityHelper.getConfig("LOGIN_NODE");
        // The automatic location lookup runs only when the login node is not "cn", the package
        // name contains "ucon" and Play services report SUCCESS. Otherwise the user picks the area
        // by hand.
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if ((!"cn".equals(node)) && getPackageName().contains("ucon") && isAvailable == ConnectionResult.SUCCESS) {
            requestPermission();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The arrow, the text and the row of the area picker share one handler, so a tap on
            // any of them opens the same list.
            if (view.getId() == R.id.name_down2 || view.getId() == R.id.add_area_tv || view.getId() == R.id.add_area_ll) {
                showAreaDialog();
            } else if (view.getId() == R.id.name_down) {
                showDeviceName(view); // 设备名称选择
            } else if (view.getId() == R.id.add_btn) {
                addCamera(); // 添加到服务器
            }
        }
    };

    // 查找控件
    private void findById() {
        // The views are cached in fields because later callbacks (setArea, setLocalInfo,
        // addCamera) read and change them.
        nameEt = (EditText) findViewById(R.id.device_name_et);
        areaTv = (TextView) findViewById(R.id.add_area_tv);
        addBtn = (TextView) findViewById(R.id.add_btn);
        areaLL = (RelativeLayout) findViewById(R.id.add_area_ll);

        findViewById(R.id.name_down2).setOnClickListener(onClickListener); // 区域选择
        findViewById(R.id.add_area_tv).setOnClickListener(onClickListener); // 区域选择
        findViewById(R.id.add_area_ll).setOnClickListener(onClickListener); // 区域选择

        findViewById(R.id.name_down).setOnClickListener(onClickListener); // 选择设备名字
        addBtn.setOnClickListener(onClickListener); // 添加摄像机
    }

    /**
     * Runs only after getAddToken has stored the temp token and request id. The timeout ticker
     * starts at once and repeats every 1.8 s. Scanning begins, and mStartBleScanRunable picks the
     * transport 300 ms later.
     */
    private void startBle() {
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimeoutTimerTask(), 0, 1800);
        LogUtils.dTag(TAG, "==============sendAdvertising==============");
        addHandler.postDelayed(mStartBleScanRunable, 300);
        BleUtil.startScanBle();
    }

    /**
     * Picks the bind transport from BleUtil.currDevice.bleType. For GATT with step 0 and no
     * connection in progress, it only connects, and the STATE_CONNECTED event in
     * onBleGattStateEvent then calls startGattBind. Any other GATT state binds at once. Non-GATT
     * devices use the advertising path.
     */
    private Runnable mStartBleScanRunable = (() -> {
        LogUtils.dTag(TAG, "BleGattModel mStartBleScanRunable,,,,bleType=" + BleUtil.currDevice.bleType);
        if (BleUtil.currDevice.bleType == Device.BLE_TYPE_GATT) {
            LogUtils.iTag(TAG, " BleGattModel mStartBleScanRunable btGattStep=" + BleUtil.btGattStep + ",bleConnecting=" + BleUtil.bleConnecting);
            if (BleUtil.btGattStep == 0 && !BleUtil.bleConnecting) {
                BleUtil.connectGattBle();
            } else {
                startGattBind();
            }
        } else {
            sendAdvertising();
        }
    });

    /**
     * Arrives on a background thread (ThreadMode.BACKGROUND), so this method only posts work to
     * addHandler and does no UI work itself.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBleGattStateEvent(BleGattStateEvent event) {
        LogUtils.dTag(TAG, "连接状态 onBleGattStateEvent : " + event.toString());
        int state = event.getGattConnectState();
        if (state >= 0) {
            // States 3 and 4 restart the attempt. Every pending addHandler message is removed
            // first, including the server poll, the 0x05 resend and the 0x100 timeout, and then
            // the transport choice runs again after 300 ms.
            if (state == 3 || state == 4) {
                addHandler.removeCallbacksAndMessages(null);
                addHandler.postDelayed(mStartBleScanRunable, 300);
            }

            if (state == BluetoothProfile.STATE_CONNECTED) {
                startGattBind();
            }
        }
    }

    /**
     * Runs on a pool thread. It builds the GATT bind packet from the token and zone id, sends it,
     * then makes sure one resend (0x05, after 3 s) and one server poll (0, now) are pending. The
     * send result is only logged, so the loop continues whether or not the write succeeded.
     */
    public void startGattBind() {
        ThreadUtil.startInPool(() -> {
            // The packet carries at most the first 5 characters of the temp token, so a token
            // "abcdefgh" sends "abcde". A missing or shorter token falls back to the fixed
            // literal.
            String tempToken = "gXA2M";
            if (!TextUtils.isEmpty(addDeviceTempToken) && addDeviceTempToken.length() >= 5) {
                tempToken = addDeviceTempToken.substring(0, 5);
            }
            LogUtils.iTag(TAG, "BleGattModel startGattBind 4g sendDataToDevice start");
            // Without a selected family the zone defaults to 4. The byte cast keeps only the low 8
            // bits, so zone 260 would be sent as 4.
            byte zoneId = 4;
            byte zoneId1 = 4;
            if (localInfo != null) {
                zoneId = (byte) localInfo.getZoneId();
                zoneId1 = (byte) localInfo.getZoneId();
            }
            byte[] sendData = BleGattModel.getInstance().getBindFourDevice(tempToken, zoneId, zoneId1);
            if (sendData != null) {
                if (BleGattModel.getInstance().sendDataToDevice(sendData)) {
                    LogUtils.iTag(TAG, "startGattBind 4g sendDataToDevice finish");
                }
            }
            //check
            if (!addHandler.hasMessages(5)) {
                addHandler.sendEmptyMessageDelayed(5, 3 * 1000);
            }
            if (!addHandler.hasMessages(0)) {
                addHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * From API 31 on, advertising needs the BLUETOOTH_ADVERTISE runtime permission, which is
     * requested with code 1. onRequestPermissionsResult only acts on results with two or more
     * entries, so this one-entry request starts nothing there. The packet goes out on the next
     * call to this method.
     */
    private void sendAdvertising() {
        if ((Build.VERSION.SDK_INT >= 31) && (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(AddCameraSetupBleActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADVERTISE}, 1);
        } else {
            // The array starts empty, so a currSend value outside 0xfa, 0xf6 and 0xf8 advertises
            // nothing.
            byte[] data = new byte[]{};
            switch (currSend) {
                // 0xfa and 0xf6 share startBind, which copies currSend into byte 0. The command
                // byte of the packet therefore follows whichever of the two is set.
                case 0xfa: //开始绑定
                case 0xf6: {
                    data = startBind();
                    LogUtils.dTag(TAG, "开始绑定:" + AppCommonConvertUtils.bytes2HexString(data));
                    break;
                }
                case 0xf8: {//查询绑定
                    data = queryBind();
                    LogUtils.dTag(TAG, "查询绑定:" + AppCommonConvertUtils.bytes2HexString(data));
                    break;
                }
            }

            // Skips the null that a failed startBind or queryBind returns, so a packet that could
            // not be built is not advertised.
            if (data != null && data.length > 0) {
                BleAdvertisingModel.getInstance().startAdvertisingManufacturerData(data);
            }
        }
    }

    /*
     * manufacturerData = cmd + keyType + deviceUid + zoneId + key
     * */
    private byte[] startBind() {
        try {
            // Building the bind packet also queues the first server poll 10 s later unless one is
            // already pending. This is how the advertising path starts polling at all.
            if (!addHandler.hasMessages(0)) {
                addHandler.sendEmptyMessageDelayed(0,10*1000);
            }

            byte[] addDeviceKeyByte = addDeviceTempToken.getBytes();
            // Example with a 5-byte token: the array is 15 bytes, laid out as [0] command, [1] key
            // type 0x01, [2..7] the first 6 bytes of currUidPrefix, [8] and [9] the low byte of
            // the zone id, and [10..14] the token.
            byte[] data = new byte[10 + addDeviceKeyByte.length]; //cmd 1   keyType 1   id 6   zoneId 2   key
            data[0] = (byte) currSend;
            data[1] = (byte) 0x01;
            byte[] idByte = BleUtil.currUidPrefix.getBytes();
            // If the prefix is shorter than 6 bytes, or the token or localInfo is null, an
            // exception is thrown here. It is caught below, null is returned and nothing is
            // advertised.
            System.arraycopy(idByte, 0, data, 2, 6);

            data[8] = (byte) localInfo.getZoneId();
            data[9] = (byte) localInfo.getZoneId();
            System.arraycopy(addDeviceKeyByte, 0, data, 10, addDeviceKeyByte.length);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] queryBind() {
        try {
            // The query packet is the bind header without zone or key: 0xf8, key type 0x01 and 6
            // prefix bytes, 8 bytes in all.
            byte[] data = new byte[8]; //cmd 1 keyType 1 prefix 6
            data[0] = (byte) (0xf8);
            data[1] = 0x01;
            byte[] idByte = BleUtil.currUidPrefix.getBytes();
            System.arraycopy(idByte, 0, data, 2, 6);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the server for the state of the add request identified by addDeviceRequestId. Each
     * branch decides whether polling continues, success handling starts or a failure dialog ends
     * the attempt.
     */
    private void queryAddDevice() {
        UbiaApiType_DeviceTempTokenRequest request = new UbiaApiType_DeviceTempTokenRequest();
        request.request_id = addDeviceRequestId;
        pollDisposable = ServerApiClient.getApiService().callDeviceTempToken(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    JSONObject responseJson = PayUtil.buildServerApiResponseJson(response);
                    // An unreadable response returns without queuing a new poll. Polling resumes
                    // only if startGattBind or startBind queues message 0 again.
                    if (responseJson == null) {
                        return;
                    }
                    String response1 = responseJson.toString();
                    LogUtils.dTag("guo..queryAddDevice", "response=" + response1);
                    try {
                        org.json.JSONObject responsejs = new org.json.JSONObject(response1);
                        final int code = responsejs.optInt("code");

                        DeviceAddBean.AddTokenRequst tokenRequst = new Gson().fromJson(response1, DeviceAddBean.AddTokenRequst.class);
                        // A response without a data object changes nothing and queues no further
                        // poll.
                        if (tokenRequst.getData() != null) {
                            int status = tokenRequst.getData().getStatus();
                            if (0 == code) {
                                switch (status) {
                                    case 0:
                                        //pending
                                        addHandler.removeMessages(0);
                                        addHandler.sendEmptyMessageDelayed(0, 5000);
                                        break;
                                    case 1: {
                                        // Status 1 means bound. BLE, the timeout ticker and all
                                        // queued handler work are stopped so that no resend or
                                        // timeout fires after success. The UID, the buy-package
                                        // flag and the prompt text are stored for addSuccess.
                                        BleUtil.stopBle();
                                        if (null != timeoutTimer) {
                                            timeoutTimer.cancel();
                                            timeoutTimer = null;
                                        }
                                        addHandler.removeCallbacksAndMessages(null);
                                        selectUidStr = tokenRequst.getData().getDevice_uid();
                                        isNeedBuyPackage = tokenRequst.getData().isIs_need_buy_4g_package();
                                        buy4gText = tokenRequst.getData().getBuy_4g_prompt_text();
                                        try {
                                            JSONObject firmware = responsejs.getJSONObject("data");
                                            JSONArray firmwareCapabilities = firmware.getJSONArray("capabilities");
                                            String cic = firmwareCapabilities.toString();
                                            // The capability list is checked as JSON text for the
                                            // substring "3_bird". When it is present, the service
                                            // list is fetched first, and getDeviceService calls
                                            // addSuccess itself on each outcome. A JSONException
                                            // falls through to the direct addSuccess below.
                                            if (cic.contains("3_bird")) {
                                                getDeviceService(tokenRequst.getData().getDev_func());
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        addSuccess(tokenRequst.getData().getDev_func());
                                        break;
                                    }
                                }
                            } else {
                                // With a non-zero code, BLE is stopped and every queued message is
                                // removed before branching, so each branch below ends polling.
                                BleUtil.stopBle();
                                addHandler.removeCallbacksAndMessages(null);
                                if (10019 == code) {
                                    timer.cancel();
                                    String tmpStr = String.format(getString(R.string.device_appid_nosupport), code);
                                    DialogUtil.getInstance().showTipDialog(AddCameraSetupBleActivity.this, tmpStr,
                                            getString(R.string.ok), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    gotoMain(); // 此时设备appid和服务器不一致，设备无法显示
                                                }
                                            });
                                } else if (code == 30020)//设备未确认
                                {
                                    // The 30020 branch uses the dialog from showUBoxProDialog,
                                    // whose action goes to gotoMain.
                                    if(timer!=null)
                                        timer.cancel();
                                    showTipDialog9=DialogUtil.getInstance().showUBoxProDialog(
                                        this,       //
                                            v -> gotoMain());
                                } else if (status == 2) {
                                    // Status 2 with a non-zero code records the UID the server
                                    // reported and shows the "added by another" dialog through
                                    // uiHandler 0x02.
                                    selectUidStr = tokenRequst.getData().getDevice_uid();
                                    timer.cancel();
                                    uiHandler.sendEmptyMessage(0x02);
                                } else {
                                    // Any other code is kept in serErrCode. GATT devices then
                                    // request device info, and onBleGattDeviceInfoResultEvent sees
                                    // the non-zero serErrCode and calls failed. Other devices go
                                    // straight to setupFail with the code.
                                    serErrCode = code;
                                    if (BleUtil.currDevice != null && BleUtil.currDevice.bleType == Device.BLE_TYPE_GATT) {
                                        BleUtil.getDeviceInfo();
                                    } else {
                                        setupFail(code);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                e -> {
                    // A network or parse error in the call itself is treated as transient, and the
                    // poll is retried after 5 s.
                    LogUtils.dTag(TAG, "queryAddDevice fail=" + e.getMessage());
                    addHandler.removeMessages(0);
                    addHandler.sendEmptyMessageDelayed(0, 5000);
                }
        );
    }
    /*
     * 注册蓝牙结果回调和事件总线
     * */
    private void initCallback() {
        // setCallback makes this instance the target of BLE scan results and status reports
        // (onScanResult, onScanStatus). onDestroy clears it only if it still points here.
        BleResultCallbackInterface_Manager.getInstance().setCallback(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the add-token request from the selected family and the form, shows the progress
     * dialog, and on code 0 stores the token and request id and starts BLE. These fields must be
     * set before startBle, because startGattBind, startBind and queryAddDevice all read them.
     */
    private void getAddToken() {
        UbiaApiType_DeviceAddTokenRequest requst=new UbiaApiType_DeviceAddTokenRequest();
        requst.family_id = localInfo.getId();
        // Zero is treated as unset, so a family without coordinates sends no latitude or
        // longitude.
        if (localInfo.getLatitude() != 0) {
            requst.latitude = String.valueOf(localInfo.getLatitude());
        }
        if (localInfo.getLongitude() != 0) {
            requst.longitude = String.valueOf(localInfo.getLongitude());
        }
        // ucon builds send notice=false and all other builds send true.
        if (UbiaAppUtils.isUcon()) {
            requst.notice = false;
        } else {
            requst.notice = true;
        }
        requst.name = nameEt.getText().toString();
        requst.time_diff = UbiaUtil.getTimeZoneDiffSec();
        requst.summer_time = UbiaUtil.isDaylightTime() ? 1 : 0;
        try {
            showConnectDialog();
        } catch (Exception e) {
            e.printStackTrace();

        }
        ServerApiClient.getApiService().callDeviceAddToken(requst).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    // dismissWaitDialog does not close connectProgressDialog. That dialog stays up
                    // through the BLE phase until uiHandler message 1 is sent from addSuccess or
                    // gotoMain.
                    dismissWaitDialog();
                    JSONObject responseJson = PayUtil.buildServerApiResponseJson(response);
                    if (responseJson == null) {
                        return;
                    }
                    try {
                        String response1 = responseJson.toString();
                        Log.d("guo..getTempToken", "response received");
                        final org.json.JSONObject responsejs = new org.json.JSONObject(response1);
                        final int code = responsejs.optInt("code");
                        if (0 == code) {
                            DeviceAddBean.AddTokenRequst tokenRequst = new Gson().fromJson(response1, DeviceAddBean.AddTokenRequst.class);
                            addDeviceTempToken = tokenRequst.getData().getTemp_token();
                            addDeviceRequestId = tokenRequst.getData().getRequest_id();
                            startBle();
                        } else {
                            // A non-zero code only shows a message. No token is stored and BLE is
                            // not started, so the user can press add again.
                            getHelper().showMessage(R.string.add_camera_gettoken_fail);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                e -> {
                    dismissWaitDialog();
                }
        );
    }
    
    private void getCameraInfo() {
        // Sets the app-wide isSetupDevice flag and reads the UID extra. The last entry of the
        // stored family list becomes the default. If the list is empty, localInfo and country stay
        // null and addCamera asks for an area.
        UbiaApplication.isSetupDevice = true;
        selectUidStr = getIntent().getStringExtra("selectUID");
        LocalDB localDB = new LocalDB(this);
        localInfos = localDB.getLocalList();

        if (localInfos.size() >= 1) {
            areaTv.setText(localInfos.get(localInfos.size() - 1).getLocalName());
            setArea(localInfos.get(localInfos.size() - 1));
            localInfo=localInfos.get(localInfos.size() - 1);
        }

        // 设置4G配置界面的步骤显示
        TextView tv1 = findViewById(R.id.textView_1);
        // Relabels the shared step header for the 4G flow and colors the second and third steps
        // with the theme color.
        tv1.setText(R.string.add_sonic_setupwifi2);
        TextView tv2 = findViewById(R.id.textView_2);
        tv2.setText(R.string.add_setup_network_4g);
        tv2.setTextColor(getResources().getColor(R.color.theme_color));
        ImageView iv2 = findViewById(R.id.imageView_2);
        iv2.setImageResource(R.mipmap.com_connection_4g);
        ImageView iv3 = findViewById(R.id.imageView_3);
        iv3.setImageResource(R.mipmap.com_connection_search);
        TextView tv3 = findViewById(R.id.textView_3);
        tv3.setText(R.string.add_device_2);
        tv3.setTextColor(getResources().getColor(R.color.theme_color));
    }

    private void initRightDrawable() {
        // Bounds are set to the intrinsic size because a Drawable needs explicit bounds before it
        // can be drawn as a compound drawable.
        showPsdOn = getResources().getDrawable(R.mipmap.com_eye);
        showPsdOff = getResources().getDrawable(R.mipmap.com_eye_gray);
        showPsdOn.setBounds(0, 0, showPsdOn.getIntrinsicWidth(), showPsdOn.getIntrinsicHeight());
        showPsdOff.setBounds(0, 0, showPsdOff.getIntrinsicWidth(), showPsdOff.getIntrinsicHeight());
    }

    /**
     * Drops the last entry of DeviceManagerment.DeviceList only when more than one is present,
     * then closes the add flow.
     */
    @Override
    public void back(View view) {
        if (DeviceManagerment.DeviceList.size() > 1) {
            DeviceManagerment.DeviceList.remove(DeviceManagerment.getDeviceList().size() - 1);
        }
        gotoMain();
    }

    /**
     * The back key closes the whole add flow through gotoMain before the default key handling
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
               gotoMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 显示设备名字择界面
    public void showDeviceName(View v) {
        showNameDialog();
    }

    // 添加摄像机
    public void addCamera() {
        // Checks are done in order: area first (country and localInfo must both be set, which
        // setArea guarantees together), then a non-empty name.
        if (country == null || localInfo == null) {
            getHelper().showMessage(getString(R.string.add_select_area));
            return;
        }
        // 判断名字长度
        if (nameEt.getText().toString().length() == 0) {
            getHelper().showMessage(getString(R.string.add_input_name));
            return;
        }
        //如果不存在地址，需要去添加地址
        if (localInfo.getId() > 0) {
            startAddDevice();
        } else {
            addFamilyToServer();
        }
    }

    private void startAddDevice() {
        // The limit counts bytes in the platform charset (UTF-8 on Android), not characters. Ten
        // Chinese characters take 30 bytes and pass, while eleven take 33 and are rejected.
        if (nameEt.getText().toString().getBytes().length <= 32) {
            getAddToken();//获取添加设备的临时令牌
        } else {
            getHelper().showMessage(R.string.page10_success_to_update_device_name_long);
        }
    }

    // 显示设备名字选择弹窗
    private void showNameDialog() {
        // The popup is anchored under the name row, and its callback writes the chosen preset into
        // nameEt. The result is kept in deviceNamePopWindow because selectName dismisses it.
        deviceNamePopWindow = cn.sylato.widget.DialogUtil.showDeviceNamePopup(this,   //
                findViewById(R.id.device_name_ll),                                  //
                new cn.sylato.widget.DialogUtil.DeviceNameCallback() {

                    @Override
                    public void onNameSelected(String name) {
                        nameEt.setText(name);
                    }
                });
    }

    // 显示地区选择弹窗
    private void showAreaDialog() {
        // Lists the stored families in a drop-down under the area row. A row tap selects that
        // family. The id-0 row also gets a second label that opens the map picker.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        final PopupWindow mPopWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.x800), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        ListView mListView = (ListView) view.findViewById(R.id.family_lv);

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Rows are added in list order, so an adapter position equals the index into localInfos,
        // which the item click relies on.
        for (int i = 0; i < localInfos.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", localInfos.get(i).getLocalName());
            map.put("id", localInfos.get(i).getId());
            list.add(map);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaTv.setText(localInfos.get(position).getLocalName());
                setArea(localInfos.get(position)); // select area
				// setArea has already set localInfo, so this repeat assignment leaves the same
				// entry selected.
				localInfo=localInfos.get(position);
                LogUtils.dTag("guo...setup","localInfo="+localInfo.getZoneId()+" "+localInfo.getCountryName()+" "+localInfo.getLocalName());
                // A manual (id 0) entry keeps the area text enabled so it can be edited.
                if (localInfos.get(position).getId() == 0) {
                    // 选择手动
                    areaTv.setEnabled(true);
                }
                mPopWindow.dismiss();
            }
        });

        SimpleAdapter mAdapter = new SimpleAdapter(this, list, R.layout.item_list_location, new String[] {"name", "id"}, new int[] {android.R.id.text1, android.R.id.text2});
        mAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {

                // text2 is bound to the id column. It stays visible only on the id-0 row and acts
                // as a button there, while every other row hides it.
                if (view.getId() == android.R.id.text2) {

                    if (data instanceof Integer) {
                        int id = (Integer) data;
                        if (id == 0) {
                            // 手动选择
                            if (id == 0) {
                                view.setVisibility(View.VISIBLE);
                            }

                            view.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // setArea makes the first id-0 family current, which is why
                                    // the next line reads its name through localInfo.
                                    for (LocalInfo local : localInfos) {
                                        if (local.getId() == 0) {
                                            setArea(local);
                                            areaTv.setText(localInfo.getLocalName());
                                            break;
                                        }
                                    }
                                    mPopWindow.dismiss();

                                    // 进入地图选择位置
                                    Intent intent = new Intent(AddCameraSetupBleActivity.this, AddMapActivity.class);
                                    intent.putExtra("map_edit", mAddress);
                                    startActivityForResult(intent, 1);
                                }
                            });

                            return true;
                        }
                    }

                    view.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        mListView.setAdapter(mAdapter);

        mPopWindow.showAsDropDown(findViewById(R.id.add_area_ll));
    }

    // 选择名字
    public void selectName(View v) {
        // Maps the three preset rows of the name popup to fixed names. It expects showNameDialog
        // to have created deviceNamePopWindow first.
        if (v.getId() == R.id.name_1_ll || v.getId() == R.id.name_1_tv) {
            nameEt.setText(R.string.frontdoor);
        }
        if (v.getId() == R.id.name_2_ll || v.getId() == R.id.name_2_tv) {
            nameEt.setText(R.string.livingroom);
        }
        if (v.getId() == R.id.name_3_ll || v.getId() == R.id.name_3_tv) {
            nameEt.setText(R.string.backdoor);
        }
        deviceNamePopWindow.dismiss();
    }

    /**
     * Makes the family current and caches its country, id and coordinates for the request and the
     * database row. The country code is parsed as hex, so "1A" is stored as 26. A code that is not
     * valid hex throws NumberFormatException, which this method does not catch.
     */
    private void setArea(LocalInfo localInfo) {
        this.localInfo=localInfo;
        country = localInfo.getCountry_code().toUpperCase();//国家码
        familyId = localInfo.getId();
        latitude = localInfo.getLatitude();
        longitude = localInfo.getLongitude();
        LogUtils.dTag("guo..Country_code:",country);
        PreferenceUtil.getInstance().putInt("COUNTRYCODE" + selectUidStr.toUpperCase(), Integer.parseInt(country, 16));
    }

    /**
     * Both buttons dismiss and leave through gotoMain, so either choice ends the add flow.
     */
    private void showBuyPackageDialog(String tip) {
        showComfirmDialog3 = DialogUtil.getInstance().showComfirmDialog(this,
                null, getString(R.string.traffic_rechange),
                getString(R.string.ok), tip
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showComfirmDialog3.dismiss(); // 显示完，跳到首页吧
                        gotoMain();
                    }


                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showComfirmDialog3.dismiss(); // 显示完，跳到首页吧
                        gotoMain();
                    }
                });
    }

    /**
     * Builds the success text from the device flags, stores the device as added, dismisses the
     * progress dialog and shows the final dialog. Every button of that dialog ends in gotoMain.
     */
    private void addSuccess(long isFunc) {
        if (device == null) {
            device = new Device(context);
        }
        // device.getFunction receives the dev_func value before any deviceInfo field is read
        // below.
        device.getFunction(isFunc);
        // 弹框提示
        String errmsg = getString(R.string.add_camera_success);
        int gravity = Gravity.START;

        // 区分普通设备和长供电设备
        if (device.deviceInfo.long_power == 1) {
            errmsg = getString(R.string.add_camera_success_simple);
            gravity = Gravity.CENTER;
            // 播放添加成功音频
            SoundPoolUtil.getInstance().play(AddCameraSetupBleActivity.this, 11);
        } else {
            SoundPoolUtil.getInstance().play(AddCameraSetupBleActivity.this, 8);
        }
        // Bird values from getDeviceService pick the extra line: 2 adds the cloud tip, 3 adds the
        // two-year tip, and 4 or more adds the plain active tip. Any extra line switches the text
        // back to start alignment.
        if (device.deviceInfo.bird >= 2) {
            errmsg += "\n\n";
            if (device.deviceInfo.bird == 2) {
                errmsg += getString(R.string.prepaid_brid_active_cloud_tip);
            } else if (device.deviceInfo.bird == 3) {
                errmsg += getString(R.string.prepaid_brid_active_cloud_tow_year_tip);
            } else {
                errmsg += getString(R.string.prepaid_brid_active_tip);

            }
            gravity = Gravity.START;
        }

        // The server's 4G purchase prompt from the status-1 poll is appended last, so it appears
        // below any bird tip.
        if (!TextUtils.isEmpty(buy4gText)) {
            errmsg += "\n\n";
            errmsg += buy4gText;
            gravity = Gravity.START;
        }

        /************************* 添加成功的代码 *********************************/
        addDeviceToDatabase(1);
        //刚添加摄像机的时间要显示新固件升级
        SharedPreferencesMaganger.setFwRedFlag(this, device.getUid(), 1);
        // Message 1 closes the progress dialog opened by getAddToken. Clearing mHandler drops a
        // location comparison that may still be queued.
        uiHandler.sendEmptyMessage(1);// 取消
        mHandler.removeCallbacksAndMessages(null);
        SharedPreferencesMaganger.setCalibration(context, selectUidStr, false);
        // The ticket uses the zone id of the selected family and the iccid from deviceInfo.
        device.submitTicket(localInfo.getZoneId(), device.deviceInfo.iccid);
        String returnMessage = errmsg;
        //需要购买流量套餐时，弹窗选择去充值还是取消
        if (isNeedBuyPackage) {
            // When a traffic package is needed, the confirm button opens the SIM service screen
            // for this UID and iccid before the flow closes. The other button just closes it.
            showTipDialog8 = DialogUtil.getInstance().showComfirmDialog(
                    this,
                    getString(R.string.congratulations),
                    getString(R.string.traffic_rechange),
                    getString(R.string.ok),
                    returnMessage,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AddCameraSetupBleActivity.this, SimCardServiceActivity.class);
                            intent.putExtra("uid", selectUidStr);
                            intent.putExtra("iccid", device.deviceInfo.iccid);
                            startActivity(intent);
                            showTipDialog8.dismiss();
                            gotoMain();
                        }
                    },
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showTipDialog8.dismiss();
                            gotoMain(); // 显示完，跳到首页吧
                        }
                    });
        } else {
            // Otherwise a single-button tip is shown with the gravity worked out above.
            showTipDialog8 = DialogUtil.getInstance().showTipDialog(AddCameraSetupBleActivity.this, 0,
                    getString(R.string.congratulations), returnMessage, getString(R.string.ok), null, gravity,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showTipDialog8.dismiss();
                            gotoMain(); // 显示完，跳到首页吧
                        }
                    }, null);
        }

    }

    /**
     * Fetches the service list for this UID on an io thread and reads the bird-detection state
     * into device.deviceInfo.bird. A null result, a non-zero code, a parse failure and a request
     * error all still end in addSuccess, so a failed lookup only drops the extra tip.
     */
    private void getDeviceService(int isFunc) {
        Observable.create(new ObservableOnSubscribe<ResultBase<DeviceServiceNewJsonBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ResultBase<DeviceServiceNewJsonBean>> emitter) throws Exception {
                // The request body has the form {"uids": [uid]}, with exactly one UID.
                Map map = new LinkedHashMap<>();
                List list = new ArrayList();
                list.add(selectUidStr);
                map.put("uids", list);
                ResultBase<DeviceServiceNewJsonBean> devcieServiceList = NewApiHttpClient.getInstance().getDevcieServiceList(map);
                // A non-zero result code runs addSuccess on the main thread and never emits. A
                // null result does the same.
                if (devcieServiceList != null) {
                    if (devcieServiceList.getCode() == 0) {
                        emitter.onNext(devcieServiceList);
                    } else {
                        runOnUiThread(() -> addSuccess(isFunc));
                    }
                } else {
                    runOnUiThread(() -> addSuccess(isFunc));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBase<DeviceServiceNewJsonBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept so onDestroy can dispose it and a late reply does not
                // reach a finished screen.
                disposable = d;
            }

            @Override
            public void onNext(ResultBase<DeviceServiceNewJsonBean> responeseJsonBean) {
                if (device == null) {
                    device = new Device(context);
                }
                try {
                    // Only the first item is read. A missing item or nested object throws, is
                    // caught below, and addSuccess runs with bird unchanged.
                    String service_end =
                            responeseJsonBean.getData().getItems().get(0).getServices().getUcloud().getService_end();
                    if (!TextUtils.isEmpty(service_end)) {//获取云服务的过期时间
                        long timeStamp = DateUtil.formatToCloudSaveDateStyleMs(service_end);
                        long currTime = DateUtil.getZeroTime();
                        // The gap to the cloud end date is divided by 60, 60 and 24 and truncated
                        // to whole days.
                        int intervalDay = (int) ((timeStamp - currTime) / 60 / 60 / 24);
                        String cloudType = responeseJsonBean.getData().getItems().get(0).getServices().getUcloud().getService_package();
                        // Trial cloud with at least 30 days left: lifetime-free bird detection
                        // gives 3, and prepaid bird detection gives 3 or 2 depending on how long
                        // it lasts.
                        if (intervalDay >= 30
                                && !TextUtils.isEmpty(cloudType)
                                && cloudType.equals("Trial")) {
                            //判断是否为终身免费鸟检
                            if (responeseJsonBean.getData().getItems().get(0).getServices().getBirdDetection().isIs_lifetime_free_bird()) {
                                device.deviceInfo.bird = 3;
                            } else if (responeseJsonBean.getData().getItems().get(0).getServices().getBirdDetection().isIs_prepaid()) {//判断是否是预付费鸟检
                                long birdTime = DateUtil.formatToCloudSaveDateStyleMs(responeseJsonBean.getData().getItems().get(0).getServices().getBirdDetection().getService_end());
                                int days = (int) ((birdTime - currTime) / 60 / 60 / 24);
                                // 360 × 2 = 720 days. A prepaid end 700 days away gives 2, and one
                                // 730 days away gives 3.
                                if (days >= 360 * 2) {
                                    device.deviceInfo.bird = 3;
                                } else {
                                    //到期时间不在两年内，需要选择云套餐
                                    device.deviceInfo.bird = 2;
                                }
                            }
                        } else {
                            // Without a 30-day trial: lifetime-free gives 4, and prepaid gives 4
                            // only while its end date is still ahead. Otherwise bird stays as it
                            // was.
                            if (responeseJsonBean.getData().getItems().get(0).getServices().getBirdDetection().isIs_lifetime_free_bird()) {
                                device.deviceInfo.bird = 4;
                            } else if (responeseJsonBean.getData().getItems().get(0).getServices().getBirdDetection().isIs_prepaid()) {//判断是否是预付费鸟检
                                String serviceEnd = responeseJsonBean.getData().getItems().get(0).getServices().getBirdDetection().getService_end();
                                if (!TextUtils.isEmpty(serviceEnd)) {
                                    long birdTime = DateUtil.formatToCloudSaveDateStyleMs(serviceEnd);
                                    // The current time here is taken in whole seconds.
                                    long currTime1 = System.currentTimeMillis() / 1000;
                                    int days = (int) ((birdTime - currTime1) / 60 / 60 / 24);
                                    if (days > 0) {
                                        device.deviceInfo.bird = 4;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addSuccess(isFunc);
            }

            @Override
            public void onError(Throwable e) {
                addSuccess(isFunc);
            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
            }
        });
    }

    // 申请免费试用
    private void freeTrial() {
        // Requests the Ucloud trial for the current UID with the stored login token. A non-zero
        // code shows the "already used" toast, and a transport failure shows nothing.
        DeviceServiceJsonBean.Request bean = new DeviceServiceJsonBean().new Request();
        bean.setToken(getHelper().getConfig("TOKEN"));
        bean.setDevice_uid(selectUidStr);
        bean.setService_ident("Ucloud");
        httpClient.freeTrial(this, bean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag(TAG, "freeTrial response:" + response.toString());
                int code = response.optInt("code");
                if(code!=0) {
                    ToastUtils.showLong(R.string.service_repeat);
                }else {
                    ToastUtils.showLong(R.string.my_cloud_free_success);
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {

            }
        });
    }

    // 添加到本地数据库
    private void addDeviceToDatabase(int mStatus) {// 1 成功,0 失败
        // Writes the device row with the form name, the current UID, the stored password, the
        // selected family's zone and id, the coordinates cached by setArea, and the iccid, model
        // and flags read from device. It needs device and localInfo to be set.
        DeviceDB deviceDB = new DeviceDB(this);
        deviceDB.addDevice(nameEt.getText().toString(),
                selectUidStr,
                "",
                "admin",
                password,
                3,
                faceDirection,
                pkg,
                1,
                "1",
                "admin",
                1,
                localInfo.getZoneId(),
                device.deviceInfo.iccid,
                device.deviceInfo.modelNum,
                familyId,
                mStatus, 0, device.deviceInfo.isImport, 0, 0, 0, 1, 1, DateUtil.getTimeDiff(),
					UbiaUtil.isDaylightTime() ? 1 : 0, "", device.deviceInfo.vrexttype, latitude, longitude, device.deviceInfo.dev_ex_func_1);
        // The in-memory device list is emptied after the insert.
        DeviceManagerment.DeviceList.clear();
        deviceDB.cleanDevice();
    }

    // 关闭添加流程的页面，回到首页
    private void gotoMain() {
        // The progress dialog is dismissed first. Then every screen of the add flow, this one
        // included, is finished through ActivityManager, so the user lands back where the flow
        // began.
        uiHandler.sendEmptyMessage(1); //取消dialog
        ActivityManager.getAppManager().finishActivity(AddCameraWifiActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCarmeraReadyActivity.class);
        ActivityManager.getAppManager().finishActivity(QrCodeAPNActivity.class);
        ActivityManager.getAppManager().finishActivity(ApnInfoActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraMainActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraInfoActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCarmeraSearchActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraSetupBleActivity.class);
    }

    private void bindFailed() {
        // The row is stored with status 0 (failed) before leaving, so the camera still appears
        // locally.
        addDeviceToDatabase(0);
        gotoMain();  // 绑定失败，也是跳回首页
    }

    private void setupFailed() {
        // Shows the 4G connection-failure tip, which leaves through gotoMain.
        uiHandler.sendEmptyMessage(0x03);
    }

    // 显示配置设备进度框
    public void showConnectDialog() {
        // A new dialog is built on each call. Showing it is posted through uiHandler message 0, so
        // it runs on the main thread after the current work.
        connectProgressDialog = new ProgressDialog(AddCameraSetupBleActivity.this);
        connectProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        connectProgressDialog.setMessage(getText(R.string.add_connect).toString());
        connectProgressDialog.setCanceledOnTouchOutside(false);

        uiHandler.sendEmptyMessage(0);
    }

    private HttpClient getHttpToken() {
        // Builds a client from the token and secret stored at login.
        String token = getHelper().getConfig("TOKEN");
        String secret = getHelper().getConfig("TOKEN_SECRET");
        return new HttpClient(token, secret);
    }

    @Override
    protected void onDestroy() {
        // Pending handler work, BLE, the bus subscription, the Rx requests and the timer are all
        // released here, so late BLE or server replies cannot reach a finished screen.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        addHandler.removeCallbacksAndMessages(null);
        BleUtil.stopBle();
        // The shared callback is cleared only while it still points here, so a screen that
        // registered after this one keeps its registration.
        if (BleResultCallbackInterface_Manager.getInstance().getCallback() == this) {
            BleResultCallbackInterface_Manager.getInstance().setCallback(null);
        }
        if (null != pollDisposable) {
            pollDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        SoundPoolUtil.getInstance().stop();
        if (device != null) {
            device.stopClient();
        }
        if (null != disposable) {
            disposable.dispose();
        }
        //注销定时钟
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    //定位相关
    private void startLocation() {
        // Builds a Play services client with the location API and a geocoder in the device locale.
        // connect leads to onConnected, which reads the last known position.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    //对比当前地址
    private void comparisonMyLocation(double latitude, double longitude) {
        // Looks for a stored family at the same place, comparing coordinates rounded to two
        // decimals. For example, 22.5431 and 22.5389 both format as "22.54" and match. Families
        // with a zero latitude or longitude are skipped. The first match is selected and the
        // method returns.
        LogUtils.dTag("guo...setup", "comparisonMyLocation = ");
        if (localInfos != null) {
            for (LocalInfo localInfo : localInfos) {
                if (localInfo.getLatitude() != 0 && localInfo.getLongitude() != 0) {
                    DecimalFormat df=new DecimalFormat("#.00");
                    if (df.format(localInfo.getLatitude()).equals(df.format(latitude)) && df.format(localInfo.getLongitude()).equals(df.format(longitude))) {
                        areaTv.setText(localInfo.getLocalName());
                        setArea(localInfo);
                        LogUtils.dTag("guo...setup", "getLocalName = " + localInfo.getLocalName());
                        return;
                    } else {
                        LogUtils.dTag("guo...setup", "localInfo = Latitude = " + df.format(localInfo.getLatitude()) + " longitude = " + df.format(localInfo.getLongitude()));
                        LogUtils.dTag("guo...setup", "localInfo = Latitude = " + df.format(latitude) + " longitude = " + df.format(longitude));
                    }
                }
            }
        }
        try {
            // With no match, the first reverse-geocoded address becomes a new manual family.
            // setLocalInfo fills it, setArea selects it, and it is put at the top of the list
            // before the client disconnects. A network failure only shows a toast.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude,
                    1); // 得到地址的集合
            if (addresses != null && addresses.size() > 0) {
                mAddress = addresses.get(0);
                LocalInfo info = new LocalInfo();
                localInfo = info;
                setLocalInfo();
                setArea(info); // Default Info
                localInfos.add(0, info); // 将当前地址更新进去
                mGoogleApiClient.disconnect();
                LogUtils.dTag("guo...setup", "mAddress = " + mAddress.getAddressLine(0));
            }
        } catch (IOException e1) {
            Toast.makeText(getBaseContext(), "no network ", Toast.LENGTH_SHORT).show(); // 设置失败
        }
    }

    private void setLocalInfo() {
        // The display name is the sub-locality plus the thoroughfare, or plus the feature name
        // when there is no thoroughfare and it differs from the sub-locality. For example,
        // "Riverside" with "Main St" gives "Riverside Main St".
        String feature = mAddress.getSubLocality();

        if (mAddress.getThoroughfare() != null) {
            feature += " " + mAddress.getThoroughfare();
        } else if (mAddress.getFeatureName() != null && !mAddress.getFeatureName().equals(mAddress.getSubLocality())) {
            feature += " " + mAddress.getFeatureName();
        }
        // Must run before setCountry_code below, because it fills countryCode from the current
        // address.
        getCountryCode();
        localInfo.setLocalName(feature);
        localInfo.setCountryName(mAddress.getCountryName());
        localInfo.setCity(mAddress.getLocality());
        localInfo.setProvince(mAddress.getAdminArea());
        // 街道地址
        String street = mAddress.getAddressLine(0);
        // Only the first space-separated word of the first address line is kept as addr_1, so "12
        // Main St" stores "12".
        String[] words = street.split(" ");
        street = words[0];
        localInfo.setAddr_1(street);
        localInfo.setZip_code(mAddress.getPostalCode());
        localInfo.setCountry_code(countryCode);//这里需要取国家码
        localInfo.setLatitude(mAddress.getLatitude());
        localInfo.setLongitude(mAddress.getLongitude());

        areaTv.setText(localInfo.getLocalName());
        // 允许手动选择区域
        areaTv.setEnabled(true);
    }

    private void requestPermission() {
        // Uses request code 1, which sendAdvertising also uses for its advertise permission.
        // onRequestPermissionsResult tells them apart only by the number of results.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // Location starts only when at least two results came back and the first two (fine
                // and coarse) were granted. The one-entry advertise request falls through and
                // starts nothing.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                return;
            }
        }
    }

    /*
     * 获取地区码
     * */
    private String countryCode = "0";

    private void getCountryCode() {
        // Falls through to the number lookup in getCurrentLocaltionISOCountryCodeNumber with the
        // two-letter code of the geocoded address.
        String address = mAddress.getCountryCode();
        int iso = StringUtils.getCurrentLocaltionISOCountryCodeNumber(address);
        // Stores the country number (its 1-based position in country_code_list) as upper-case hex,
        // matching the base-16 parse in setArea; "CN" (49) becomes "31".
        String isoStr = Integer.toHexString(iso).toUpperCase();
        countryCode = isoStr;
    }

    /**
     * Reconnects only when a client was built and no family is selected yet, so returning from
     * another screen does not override a chosen area.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            if (localInfo==null) {
                mGoogleApiClient.connect();
            }
        }
    }

    /**
     * Disconnects while the screen is hidden. onStart reconnects only if no area has been chosen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Does nothing without at least one location permission or without a last known fix. The
     * comparison is posted to mHandler, which was created on the main thread, so the geocoding and
     * view updates run there.
     */
    @Override
    public void onConnected(final Bundle arg0) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        final Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    comparisonMyLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                }
            });
        }
    }

    /**
     * Creates the selected manual location as a server family named after the area text. Geo info
     * is sent only when an address was geocoded or picked on the map. On success the server's id
     * and zone are saved into localInfo and the local database, and startAddDevice continues the
     * add.
     */
    private void addFamilyToServer() {
        FamilyJsonBean.Family familyAdd = new FamilyJsonBean().new Family();
        familyAdd.setToken(getHelper().getConfig("TOKEN"));
        familyAdd.setType(1);
        familyAdd.setName(areaTv.getText().toString());

        familyAdd.setCountry_code(localInfo.getCountry_code());
        familyAdd.setProvince(localInfo.getProvince());
        familyAdd.setCity(localInfo.getCity());
        familyAdd.setAddr1(localInfo.getAddr_1());
        familyAdd.setAddr2(localInfo.getAddr_2());
        familyAdd.setZip_code(localInfo.getZip_code());

        GeoInfo geo_info = new GeoInfo();

        if (mAddress != null) {
            geo_info.setLatitude(localInfo.getLatitude());
            geo_info.setLongitude(localInfo.getLongitude());

            familyAdd.setGeo_info(geo_info);
        }
        httpClient.addLocation(this, familyAdd, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                dismissWaitDialog();
                try {
                    String msg = response.optString("msg");
                    // After this, localInfo has a positive id, so a later addCamera goes straight
                    // to startAddDevice.
                    if (msg.equals("success")) {
                        FamilyJsonBean.Family.Result result = new Gson().fromJson(response.toString(), FamilyJsonBean.Family.Result.class);
                        localInfo.setId(result.getData().getLocation_id());
                        localInfo.setZoneId(result.getData().getZoneId());
                        LocalDB mLocalDB = new LocalDB(AddCameraSetupBleActivity.this);
                        mLocalDB.addLocal(localInfo);
                        startAddDevice();
                    } else {
                        // A message containing "token" means the login has expired and opens the
                        // login-timeout dialog. "00000" shows the generic failure, and any other
                        // message is shown as is.
                        if (!msg.equals("00000")) {
                            if (msg.contains("token")) {
                                // 登录过期，请重新登录
                                DialogUtil.getInstance().showLoginTimeoutDialog(AddCameraSetupBleActivity.this);
                                return;
                            }
                            getHelper().showMessage(msg);
                        } else {
                            getHelper().showMessage(R.string.fail);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                dismissWaitDialog();
                getHelper().showMessage(R.string.fail);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 选择手动
        if (localInfo == null || localInfo.getId() <= 0) {
            areaTv.setEnabled(true);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with a "data" address is read here. It is applied only when the current
        // family is a manual (id 0) entry.
        if (resultCode == RESULT_OK) {
            mAddress = data.getParcelableExtra("data");
            if (localInfo.getId() == 0 && mAddress != null) {
                setLocalInfo();
            }
        }
    }

    /**
     * Runs on the Timer thread but does its work on the UI thread. The first tick is at 0 s and
     * ticks come every 1.8 s, so the 100th tick, the limit, is reached after 99 × 1.8 = 178.2 s.
     */
    class TimeoutTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    processcount++;
                    // The count is clamped at 100, so later ticks after the limit behave the same
                    // as the 100th.
                    if (processcount > 100) {
                        processcount = 100;
                    }
                    if (processcount >= 100) {
                        //配置过程判断超时
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        // GATT devices get one more chance. Device info is requested, and
                        // failed(502) is queued 10 s out unless onScanStatus removes it. Other
                        // devices show the guide-video dialog when a video URL is known, or the
                        // plain timeout dialog otherwise.
                        if (BleUtil.currDevice != null && BleUtil.currDevice.bleType == Device.BLE_TYPE_GATT) {
                            addHandler.sendEmptyMessageDelayed(0x100, 10 * 1000);
                            BleUtil.getBleDeviceInfo();
                        } else if (BleUtil.currDevice != null && !StringUtils.isEmpty(BleUtil.currDevice.deviceInfo.videoUrl)) {
                            showHasVideoDialog(BleUtil.currDevice.deviceInfo.videoUrl);
                        } else {
                            showTimeoutDialog();
                        }
                    }
                }
            });
        }
    }

    private void setupFail(int errCode) {
        // OK goes to the search-failed screen and finishes this one. The second button opens the
        // QR scanner with setupFail=true and request code 101. The failure is uploaded with the
        // code and the temp token.
        showTipDialog7 = DialogUtil.getInstance().showTipDialog(this, (int) context.getResources().getDimension(R.dimen.x200),
                getString(R.string.connection_fail_video), getString(R.string.ok),
                getString(R.string.scan_qr), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTipDialog7.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(AddCameraSetupBleActivity.this, AddCameraSearchFailActivity.class);
                        startActivity(intent);
                        finish();
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showTipDialog7.dismiss(); // 进入扫码界面
                        Intent intent = new Intent();
                        intent.putExtra("setupFail", true);
                        intent.setClass(getApplicationContext(), CaptureActivity.class);
                        startActivityForResult(intent, 101);
                    }
                });
        UploadLogUtil.getInstance().uploadLog(this, selectUidStr,
                errCode, "扫码配置超时:"+ getString(R.string.connection_fail_video), "4g", addDeviceTempToken,"");
    }

    private void failed(int errCode) {
        // Queued work and BLE are stopped first, so no pending resend, poll or timeout can fire
        // after this dialog.
        addHandler.removeCallbacksAndMessages(null);
        BleUtil.stopBle();
        String msg = getString(R.string.add_camera_setup_fail_retry);
        // Codes below 10000, such as 502 from the timeout, keep the generic retry text. Known
        // server codes get their own text, and any other code shows the bind-failure text with the
        // code, for example ":30020".
        if (errCode >= 10000) {
            switch (errCode) {
                case 10019:
                    msg = getString(R.string.device_appid_nosupport, errCode);
                    break;
                case 10015:
                    msg = getString(R.string.add_camera_gettoken_fail);
                    break;
                case 30011:
                    msg = getString(R.string.add_camera_other);
                    break;
                case 30003:
                    msg = getString(R.string.login_fail_noexist);
                    break;
                default:
                    msg = getString(R.string.add_camera_bind_fail_retry) + ":" + errCode;
                    break;
            }
        }
        // The log is uploaded only when a BLE device is known. Its last field is "F7" for every
        // code except 502.
        if (BleUtil.currDevice != null) {
            UploadLogUtil.getInstance().uploadLog(this, selectUidStr,
                    errCode, "扫码配置超时:" + msg, "4g", addDeviceTempToken, errCode == 502 ? "" : "F7");
        }
        showTipDialog3 = DialogUtil.getInstance().showTipDialog(this, (int) context.getResources().getDimension(R.dimen.x200),
                msg, getString(R.string.ok),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showTipDialog3.dismiss(); // 显示完，跳到首页吧
                        gotoMain();  // 绑定失败，也是跳回首页
                    }
                });
    }

    /**
     * Arrives on a background thread. It stops the GATT resend loop and copies the reported UID
     * prefix and work status into BleUtil before deciding on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBleGattDeviceInfoResultEvent(BleDeviceInfoDataEvent bleDeviceInfoEventBindData) {
        if (bleDeviceInfoEventBindData == null) {
            return;
        }
        addHandler.removeMessages(0x05);
        BleUtil.currUidPrefix = bleDeviceInfoEventBindData.getUid();
        BleUtil.currDevice.deviceInfo.status = bleDeviceInfoEventBindData.getWorkStatus();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fails when bindResult is -1 or serErrCode is non-zero. For example, bindResult 0
                // with serErrCode 0 shows the video or timeout dialog instead of the failure text.
                if (!(bindResult != -1 && serErrCode == 0)) { //配置失败
                    failed(localErrorCode);
                } else if (!StringUtils.isEmpty(BleUtil.currDevice.deviceInfo.videoUrl)) {//有引导视频
                    showHasVideoDialog(BleUtil.currDevice.deviceInfo.videoUrl);
                } else {
                    showTimeoutDialog();
                }
            }
        });
    }

    /**
     * Stores the three codes for onBleGattDeviceInfoResultEvent. Any result other than 1 stops the
     * resend loop and asks for device info. Result 1 leaves the server poll to confirm success.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBleGattBindResultEvent(BleGattBindEvent bleGattBindEventResultData) {
        if (bleGattBindEventResultData == null) {
            return;
        }
        Log.i(TAG, "onBleGattBindResultEvent : " + bleGattBindEventResultData.toString());
        //蓝牙配置结果, 本地配置错误码, 服务器错误码
        bindResult = bleGattBindEventResultData.resultCode;
        localErrorCode = bleGattBindEventResultData.localErrCode;
        serErrCode = bleGattBindEventResultData.serErrCode;
        //结果不是成功时，查询设备信息
        if (bindResult != 1) {
            addHandler.removeMessages(0x05);
            BleUtil.getDeviceInfo();
        }
    }

    /**
     * result comes from a signed byte, so a raw 0xFF reads as -1. Result 2 starts a new bind on
     * the current transport. Other values, such as 0 or 1, change nothing, and currSend stays 248,
     * so the next advertisement keeps querying.
     */
    private void bindResult(int result, int errorCode, int errCode) {
        Log.d("guo..receive", "queryBindResult result=" + result);
        if (result == 2) {
            //重新绑定
            if (BleUtil.currDevice.bleType == Device.BLE_TYPE_GATT) {
                startGattBind();
            } else {
                currSend = 250; // the caller re-advertises with the bind command
                startBind();
            }
        } else if (result == -1) {
            addHandler.removeCallbacksAndMessages(null);
            // If errCode is non-zero, the handler queue is cleared but no dialog is shown. The
            // separate timeout timer keeps running and ends the attempt later.
            if (errCode == 0) {
                Log.d("guo..receive", "queryBindResult result=" + result + ",errCode=" + errorCode);
                BleUtil.currDevice.deviceInfo.status = 0xF7;
                localErrorCode = errorCode;
                failed(errorCode);
            }
        }
    }

    /**
     * Reads the result byte at index 10 and two shorts starting at indexes 11 and 13. A packet too
     * short for these reads throws, is caught, and changes nothing.
     */
    private void queryBindResult(byte[] rawData) {
        try {
            int result = rawData[10];
            int errorCode = Packet.byteArrayToShort(rawData, 11);
            int errCode = Packet.byteArrayToShort(rawData, 13);
            bindResult(result, errorCode, errCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four bytes at indexes 10 to 13, read big-endian, must equal BleUtil.MIGICWORD, and a UID
     * prefix must be known. Only command 0xf7 is acted on, and it switches the next advertisement
     * to the query command before the result is read.
     */
    private void perData(int type, byte[] rawData) {
        byte[] migic = new byte[4];
        System.arraycopy(rawData, 10, migic, 0, 4);
        int b = Packet.byteArrayToInt_Big(migic, 0);
        if (BleUtil.currUidPrefix != null
                && BleUtil.MIGICWORD == b) {//判断UID前缀和魔术字
            switch (type) {
                case 0xf7: {
                    currSend = 248;
                    LogUtils.dTag("guo..receive", "type = 0xf7");
                    queryBindResult(rawData);
                    break;
                }
            }
        }
    }

    /**
     * Drops a payload that matches the previous one byte for byte, comparing hex strings. Each new
     * payload is parsed and then answered by re-advertising with whatever currSend now holds.
     */
    private void onReceiveData(int callbackType, byte[] rawData) {
        String rawDataString = AppCommonConvertUtils.bytes2HexString(rawData);
        String lastDataString = AppCommonConvertUtils.bytes2HexString(lastData);
        LogUtils.dTag(TAG, "rawDataString.equals(lastDataString):" + rawDataString.equals(lastDataString));
        if (rawDataString.equals(lastDataString)) {
            return;
        }
        lastData = rawData;
        LogUtils.dTag(TAG, "==============sendAdvertising==============callbackType=" + callbackType);
        perData(callbackType, rawData);
        LogUtils.dTag(TAG, "==============sendAdvertising==============currSend=" + currSend);
        sendAdvertising();
    }

    private void showBleTip(String msg, Context context) {
        // A one-button tip that only dismisses itself. Unlike most dialogs here, it does not leave
        // the flow.
        showTipDialog2 = DialogUtil.getInstance().showTipDialog(context,
                msg, getString(R.string.ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showTipDialog2.dismiss();
                    }
                });
    }

    @Override
    public void onScanResult(int callbackType, byte[] rawData) {
        onReceiveData(callbackType, rawData);
    }

    @Override
    public void onScanStatus(String info, int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only for status 7 or 10. A non-null info is expected as "prefix,sn". The
                // second field is read by index, so the string must contain a comma. The info
                // arriving cancels the pending 0x100 failure, and a null info asks for device info
                // again over advertising.
                if (status == 7 || status == 10) {
                    if (info != null) {//设备信息回调
                        addHandler.removeMessages(0x100);
                        String prefix = info.split(",")[0];
                        String sn = info.split(",")[1];
                        getBindIssue(prefix, sn);
                    } else {
                        BleUtil.getDeviceInfoAdvertising(0);
                    }
                }
            }
        });
    }

    private void getBindIssue(String pre, String sn) {
        // Asks the server about known issues for this prefix and serial. A card tip offers
        // after-sales chat. Otherwise status 0x0A, reported by onBleGattDeviceInfoResultEvent,
        // opens the no-fee dialog, and any other status moves to the APN info screen.
        UbiaApiType_QueryDeviceBindIssueRequest requst=new UbiaApiType_QueryDeviceBindIssueRequest();
        requst.uid = pre;
        requst.iccid = sn;
        showWaitDialog();
        ServerApiClient.getApiService().callQueryDeviceBindIssue(requst).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    dismissWaitDialog();
                    if (response != null && response.getCode() == 0 && response.getData()!=null) {
                        if (response.getData().card_tip != null && !StringUtils.isEmpty(response.getData().card_tip.tip)) {
                            showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(AddCameraSetupBleActivity.this, null, getString(R.string.my_contact_us),
                                    getString(R.string.ok), response.getData().card_tip.tip, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            showComfirmDialog.dismiss();
                                            getIMGroup(pre, pre + "", "AfterSales");
                                        }
                                    }, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            showComfirmDialog.dismiss();
                                            finish();
                                        }
                                    });
                        } else {
                            if (BleUtil.currDevice.deviceInfo.status == 0x0A) {//未缴费
                                // The dialog's action opens the SIM service screen for this UID
                                // and serial with isNoAdd set. This screen stays open under it.
                                showNoFeeDialog = BleUtil.showNoFeeDialog(this, sn, pre, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (showNoFeeDialog != null) {
                                            showNoFeeDialog.dismiss();
                                        }
                                        Intent intent = new Intent(AddCameraSetupBleActivity.this, SimCardServiceActivity.class);
                                        intent.putExtra("uid", pre);
                                        intent.putExtra("iccid",sn);
                                        intent.putExtra("isNoAdd", true);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                //进入apninfo
                                Intent in = new Intent(context, ApnInfoActivity.class);
                                // The APN screen is started and this one finished, so the add
                                // continues there.
                                context.startActivity(in);
                                finish();
                            }
                        }
                    }
                },
                e -> dismissWaitDialog()
        );
    }

    private void showHasVideoDialog(String url) {
        // Uploads the failure with code 502 before showing the dialog. OK closes the flow. The
        // video button opens the URL in a viewer through ACTION_VIEW and then closes the flow.
        String msg = getString(R.string.connection_fail_video);
        UploadLogUtil.getInstance().uploadLog(this, selectUidStr,
                502, "扫码界面蓝牙配置失败:" + msg, "4g", addDeviceTempToken, "");
        hasVideoDialogDialog = DialogUtil.getInstance().showTipDialog(this, 0, msg, getString(R.string.ok),
                getString(R.string.video_guide),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        hasVideoDialogDialog.dismiss(); // 显示完，跳到首页吧
                        gotoMain();
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        hasVideoDialogDialog.dismiss(); // 显示完，跳到首页
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        gotoMain();
                    }
                });
    }

    private void showTimeoutDialog() {
        // Uploads the failure with code 502 and shows a single-button tip that closes the flow.
        String msg = getString(R.string.connection_fail_4g);
        UploadLogUtil.getInstance().uploadLog(this, selectUidStr,
                502, "扫码界面蓝牙配置失败:" + msg, "4g", addDeviceTempToken, "");
        failDialogDialog = DialogUtil.getInstance().showTipDialog(this, getString(R.string.connection_fail_4g), getString(R.string.ok),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        failDialogDialog.dismiss(); // 显示完，跳到首页吧
                        gotoMain();  // 绑定失败，也是跳回首页
                    }
                });
    }

    // 进入聊天界面
    private void getIMGroup(String uid, String title, String groupType) {
        Map map = new LinkedHashMap();
        // QRcodeUtil.isSN decides whether the id is sent as device_sn or device_uid. group_type
        // selects the chat group.
        if (QRcodeUtil.isSN(uid)) {
            map.put("device_sn", uid);
        } else {
            map.put("device_uid", uid);
        }
        map.put("group_type", groupType);//售后
        NewApiHttpClient.getInstance().getIMGroup(this, map, 
                new GsonHttpResponseHandler<ResultImUserInfos>() {
                    @Override
                    public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> responeseJsonBean) {
                        // The chat opens, and this screen finishes, only when the reply has group
                        // info. A failure only ends the wait dialog in onFinish.
                        if (responeseJsonBean.getData() != null && responeseJsonBean.getData().getUbia_group_info() != null) {
                            IMUtil.goToChat(AddCameraSetupBleActivity.this,
                                    responeseJsonBean.getData().getUbia_group_info().getDevice_uid(),
                                    responeseJsonBean.getData().getUbia_group_info().getOpenim_group_id(),
                                    title, !responeseJsonBean.getData().getUbia_group_info().isIs_submitted_issue());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String error_msg, Throwable e) {

                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissWaitDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog();
                    }
                });
    }

}
