/*
 * Lets the user choose a Wi-Fi network for a device and send it the network name and key. On
 * creation the device is found by its "uid" extra and an access point list is requested, with a
 * wait dialog and a 10-second timeout. IOCtrlResultCallback parses the reply into wifiList, sorts
 * it by signal strength, and has uiHandler refresh the adapter. Tapping a network hides the list
 * and remembers the choice; OK checks the key, sends it, and five seconds later asks the device to
 * reconnect. Device state changes either request the list again or trigger another reconnect.
 */
package com.cysatec.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.WifiInfo;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.StringUtils;
import cn.sylato.widget.WifiListAdapter;

import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSettingActivity extends BaseActivity implements View.OnClickListener, IOCtrlCallBackInterface, DeviceStateCallbackToUiInterface, AdapterView.OnItemClickListener {

    private String TAG = "guo..WifiSettings";
    private DeviceInfo deviceInfo;

    public ListView wifiLv;
    public LinearLayout wifiListLl;
    public EditText keyEt;
    public TextView btnOk, tipTv, refreshTv;
    private String mDevUID;

    private Device device;
    /**
     * Network tapped in the list; it stays null until onItemClick, and OK does nothing before
     * then.
     */
    private WifiInfo wifiInfo;
    private AdvancedSettings advancedSettings;

    private void initView() {
        setTitle(getString(R.string.page10_dialog_AdvancedSetting));

        wifiListAdapter = new WifiListAdapter(this);
        wifiLv.setAdapter(wifiListAdapter);
        wifiListAdapter.setData(wifiList);

        wifiLv.setOnItemClickListener(this);

        btnOk.setOnClickListener(this);
        refreshTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        initCallback();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
        // Every pending uiHandler message is dropped, including the 10-second timeout, so no toast
        // or dialog change arrives while paused.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private WifiListAdapter wifiListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_setting_wifi);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.setting_wifi));
        findById();
        ActivityManager.getAppManager().addActivity(this);
        initData();
        initView();
    }


    private void findById() {
        wifiLv = findViewById(R.id.wifi_lv);
        wifiListLl = findViewById(R.id.wifi_list_ll);
        keyEt = findViewById(R.id.edtKey);
        btnOk = findViewById(R.id.btn_ok);
        tipTv = findViewById(R.id.tip_tv);
        refreshTv = findViewById(R.id.refresh_wifi_tv);
    }

    private void initData() {
        mDevUID = getIntent().getStringExtra("uid");
        device = MainCameraFragment.getExistDevice(mDevUID);
        if (device == null) {
            device = new DeviceDB(this).getLocalDevice(mDevUID);
        }
        if (device != null) {
            deviceInfo = device.deviceInfo;
            advancedSettings = device.advancedSettings;
        }
        // The list is requested only when the device and its settings were found.
        if (advancedSettings != null)
            getAPList();
    }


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
     * Filled and sorted by IOCtrlResultCallback, shown through the adapter, and indexed by
     * onItemClick.
     */
    private List<WifiInfo> wifiList = new ArrayList<>();

    private void getAPList() {
        // Message 2 acts as the timeout. If no list reply removes it within 10 seconds, uiHandler
        // closes the dialog and shows the failure text. Clearing wifiList first makes the new
        // reply replace the old entries instead of adding to them.
        uiHandler.sendEmptyMessageDelayed(2, 10 * 1000);
        showWaitDialog();
        wifiList.clear();
        advancedSettings.getDeviceApList();

    }

    private void sortWifiList() {
        try {
            // Orders the strongest signal first, so an rssi of -40 sorts ahead of -70. An
            // exception thrown while sorting is only printed.
            Collections.sort(wifiList, new Comparator<WifiInfo>() {
                public int compare(WifiInfo arg0, WifiInfo arg1) {
                    if (arg0.rssi > arg1.rssi)
                        return -1;
                    else
                        return 1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh_wifi_tv) {
            if (advancedSettings != null)
                getAPList();
        } else if (v.getId() == R.id.btn_ok) {
            if (wifiInfo == null)
                return;
            // Every auth mode except 6 requires a key of at least 8 characters. With mode 6 the
            // key field is sent as typed, even when empty.
            if (wifiInfo.authMode != 6) {
                if (StringUtils.isEmpty(keyEt.getText().toString())) {
                    getHelper().showMessage(R.string.add_repeat_tip_22);
                    return;
                } else if (keyEt.getText().toString().length() < 8) {
                    getHelper().showMessage(R.string.password_tooshort_8);
                    return;
                }
            }
            advancedSettings.setDeviceAp(wifiInfo.ssid, keyEt.getText().toString(), wifiInfo.authMode);
            tipTv.setText(String.format(getString(R.string.add_repeat_tip_14), wifiInfo.ssid));
            // The wait dialog stays open until a later uiHandler message closes it.
            showWaitDialog();
            // The Timer runs its task on its own thread, so after 5 seconds it posts to
            // reconnectHandler and device.reConnect runs on the activity's thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    reconnectHandler.sendEmptyMessage(0);
                }
            }, 5 * 1000);
        }
    }

    /**
     * Any message triggers a reconnect, whatever its what value. Both the post-save timer and
     * unlisted device states send one.
     */
    Handler reconnectHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            device.reConnect();
            return false;
        }
    });

    boolean stopCheck = true;

    @Override
    public void IOCtrlResultCallback(int avIndx, int sid, int type, byte[] pBuf, int nResultSize) {
        switch (type) {
            // Payload layout as read here: byte 5 is a confirm flag, and seven 68-byte records
            // start at byte 8. Within a record, byte 0 is the SSID length, bytes 1 to 3 are auth
            // mode, rssi and validity, and the SSID text starts at byte 4. For example, record 2
            // begins at pBuf offset 8 + 2 * 68 = 144.
            case 0x3d:
                try {
                    //获取wifi列表
                    byte confirm = pBuf[5];
                    int netCount = 7;

                    byte[] arr2 = new byte[68 * netCount];
                    // A confirm of 0 sends what 0x10, which has no case in uiHandler, so its only
                    // effect is closing the wait dialog.
                    if (confirm == 0)
                        uiHandler.sendEmptyMessage(0x10);
                    // A payload shorter than 8 + 476 = 484 bytes throws here, and the catch below
                    // skips the whole reply.
                    System.arraycopy(pBuf, 8, arr2, 0, netCount * 68);

                    for (int a = 0; a < netCount; a++) {
                        byte[] arr3 = new byte[68];
                        System.arraycopy(arr2, a * arr3.length, arr3, 0, arr3.length);
                        byte ssidLen = arr3[0];
                        // A negative ssidLen makes this allocation throw, and a length above 64
                        // runs past the record. Either way the catch ends parsing with the records
                        // added so far left unsorted and not shown.
                        byte[] arr4 = new byte[ssidLen];
                        System.arraycopy(arr3, 4, arr4, 0, arr4.length);
                        String ssid = new String(arr4, "utf-8");

                        byte authMode = arr3[1];
                        byte rssi = arr3[2];
                        byte valid = arr3[3];
                        // Once a network has been picked and the list hidden, the record for the
                        // chosen network reports whether it connected.
                        if (wifiListLl.getVisibility() == View.GONE) {
                            if (wifiInfo != null && ssid.equals(wifiInfo.ssid))
                                if (valid == 2) {      //连接成功
                                    uiHandler.sendEmptyMessage(1);
                                } else
                                    uiHandler.sendEmptyMessage(2);
                        }
                        // Only records with a positive length, positive validity and non-empty
                        // decoded text enter the list, so empty slots among the seven are dropped.
                        if (ssidLen > 0 && valid > 0 && ssid.length() > 0) {
                            WifiInfo info = new WifiInfo();
                            info.ssid = ssid;
                            info.rssi = rssi;
                            info.valid = valid;
                            info.authMode = authMode;
                            wifiList.add(info);
                        }

                        LogUtils.dTag("guo..", "搜索到Wifi列表,ssidLen=" + ssidLen + ",ssid=" + ssid + ",authMode=" + authMode + ".rssi=" + rssi + ",valid=" + valid);
                    }
                    sortWifiList();
                    uiHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message closes the wait dialog first, including what values without a case
            // below.
            dismissWaitDialog();

            switch (msg.what) {
                case 0:
                    // A list reply cancels the 10-second timeout set in getAPList before the
                    // adapter is refreshed.
                    uiHandler.removeMessages(2);
                    wifiListAdapter.setData(wifiList);
                    break;
                case 1:
                    getHelper().showMessage(getString(R.string.success));
                    break;
                case 2:
                    getHelper().showMessage(getString(R.string.fail));
                    break;
            }

            return false;
        }
    });

    @Override
    public void DeviceStateCallbackToUiInterface(String uid, int state) {
        // states 3, 4 and 5: request the AP list again, otherwise reconnect
        if (uid != null && uid.equals(mDevUID) && MainCameraFragment.getExistDevice(uid) != null) {
            switch (state) {
                case 3:
                case 4:
                case 5:
                    // getAPList touches the dialog and sends handler messages, so it is posted to
                    // run on uiHandler's thread.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getAPList();
                        }
                    });
                    break;
                default:
                    reconnectHandler.sendEmptyMessage(0);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The result extra defaults to 0 and is only logged.
            int result = data.getIntExtra("result", 0);
            LogUtils.dTag(TAG, "onActivityResult result=" + result);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending timeout keeps the failure text from appearing after the activity is
        // destroyed.
        uiHandler.removeMessages(2);
        super.onDestroy();
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String uid, byte[] psk, byte[] dtls, String status) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes wifiList directly, which relies on the adapter showing that same list
        // in its sorted order.
        wifiInfo = wifiList.get(position);
        tipTv.setText(String.format(getString(R.string.add_repeat_tip_14), wifiInfo.ssid));
        // Hiding the list puts later list replies into the mode where the chosen SSID's record is
        // checked for a connection result.
        wifiListLl.setVisibility(View.GONE);
    }
}
