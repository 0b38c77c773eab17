package cn.sylato.activity.adddevice.ble;

import android.content.Intent;
import android.os.Bundle;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.ble.BleGattModel;
import cn.sylato.bean.LocalInfo;
import cn.sylato.mv.data.busevent.BleGattStateEvent;
import cn.sylato.mv.utils.ThreadUtil;
import cn.sylato.util.BleUtil;

import com.blankj.utilcode.util.LogUtils;
import com.cysatec.Device;
import com.cysatec.activity.AddCarmeraSearchActivity;
import com.steelmate.androidbleadvertisesettings.BleAdvertisingModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Bluetooth way of giving a Wi-Fi camera its network: the chosen device (BleUtil.currDevice)
 * gets the SSID, the password and the first five chars of the add token in one F2 frame, over its
 * GATT link (connected first when it is not) or, for a device without one, as advertising data.
 * The search screen then takes over with the same extras and waits for the camera to come online
 * with that token.
 */
public class QrCodeShareInfoBleActivity extends BaseActivity {
    private static final String TAG = "QrCodeShareInfoBle";
    /**
     * Ensures one send, whether it is triggered from onCreate or from a connect event.
     */
    private boolean sent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_sonic_two);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_device_2));
        // A GATT device that is not connected yet is connected first and gets the data on the
        // connect event. Every other device is sent the data at once.
        if (BleUtil.currDevice.bleType == Device.BLE_TYPE_GATT && BleUtil.btGattStep != BleUtil.GATT_STEP_CONNECT_OK) {
            // Registered before connecting so the connect event cannot be missed.
            EventBus.getDefault().register(this);
            BleUtil.connectGattBle();
        } else {
            sendWifiInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleGattStateEvent(BleGattStateEvent event) {
        // Other states are ignored and the screen keeps waiting. A connect event after the send is
        // ignored because of sent.
        if (event.getGattConnectState() == BleUtil.GATT_STEP_CONNECT_OK) {
            sendWifiInfo();
        }
    }

    private void sendWifiInfo() {
        if (sent) {
            return;
        }
        sent = true;
        String token = getIntent().getStringExtra("token");
        // As in the 4G bind: five token chars, or the built-in default for a short token.
        token = token != null && token.length() >= 5 ? token.substring(0, 5) : "gXA2M";
        LocalInfo localInfo = (LocalInfo) getIntent().getSerializableExtra("local");
        // Without a LocalInfo the zone is 4; the same zone id fills both zone arguments.
        byte zoneId = localInfo != null ? (byte) localInfo.getZoneId() : 4;
        byte[] data = BleGattModel.getInstance().getSsidPassword(getIntent().getStringExtra("ssidStr"),
                getIntent().getStringExtra("key"), token, zoneId, zoneId);
        if (BleUtil.currDevice.bleType == Device.BLE_TYPE_GATT) {
            // The GATT write runs in the pool, off the UI thread. The search screen opens whether
            // or not the write succeeded; ok is only logged.
            ThreadUtil.startInPool(() -> {
                boolean ok = BleGattModel.getInstance().sendDataToDevice(data);
                LogUtils.dTag(TAG, "gatt send " + ok);
                runOnUiThread(this::gotoSearch);
            });
        } else {
            // Advertising starts and the search opens at once; nothing in this class stops the
            // advertising.
            BleAdvertisingModel.getInstance().startAdvertisingManufacturerData(data);
            gotoSearch();
        }
    }

    private void gotoSearch() {
        Intent intent = new Intent(getIntent());
        intent.setClass(this, AddCarmeraSearchActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Registration happens only on the connect-first path, hence the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
