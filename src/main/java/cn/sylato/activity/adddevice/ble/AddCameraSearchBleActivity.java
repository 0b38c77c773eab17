package cn.sylato.activity.adddevice.ble;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.AddCameraSearchFailActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.interfaceManager.BleResultCallbackInterface;
import cn.sylato.interfaceManager.BleResultCallbackInterface_Manager;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;

import com.blankj.utilcode.util.LogUtils;
import com.cysatec.widget.DialogUtil;

/**
 * The Bluetooth search of a 4G camera: after its APN, QR or info step the chosen device
 * (BleUtil.currDevice) keeps advertising its status, and this screen follows it until the device
 * reports itself connected, its network up or its P2P link made; then AddCameraSetupBleActivity
 * takes over, with the extras this screen got, to bind it. The progress runs about 180 s; past
 * that the failure screen opens.
 */
public class AddCameraSearchBleActivity extends BaseActivity implements BleResultCallbackInterface {
    private static final String TAG = "AddCameraSearchBle";
    /**
     * The handler is on the main looper, so tick runs on the UI thread and may update processTv.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView processTv;
    private int processCount;
    private Dialog failDialog;

    /**
     * One step every 1800 ms; after 100 steps (about 180 s) the fail dialog shows and ticking
     * stops.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            processCount++;
            processTv.setText(processCount + "%");
            if (processCount >= 100) {
                showFailDialog();
            } else {
                handler.postDelayed(this, 1800);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_add_sonic_two);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_device_2));
        processTv = findViewById(R.id.ivRotateCircleProcess);
        // Started once here, not on resume, so the count keeps running while the screen is paused.
        handler.postDelayed(tick, 1800);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume, since onPause clears it.
        BleResultCallbackInterface_Manager.getInstance().setCallback(this);
        BleUtil.startScanBle();
    }

    @Override
    protected void onPause() {
        // Before the next screen registers its own callback.
        BleResultCallbackInterface_Manager.getInstance().setCallback(null);
        super.onPause();
    }

    @Override
    public void onScanResult(int cmd, byte[] data) {
    }

    @Override
    public void onScanStatus(String msg, int status) {
        LogUtils.dTag(TAG, "status=" + status);
        // Any of the three statuses moves on. gotoSetup runs on the UI thread whatever thread
        // reports the status.
        if (status == BleUtil.BLE_4G_CONNECT_SUCC || status == BleUtil.BLE_4G_NET_OK || status == BleUtil.BLE_4G_P4P_OK) {
            runOnUiThread(this::gotoSetup);
        }
    }

    private void gotoSetup() {
        // Several success statuses can arrive in a row; only the first opens the setup screen.
        if (isFinishing()) {
            return;
        }
        // Stopped so the fail dialog cannot appear after this screen has moved on.
        handler.removeCallbacks(tick);
        Intent intent = new Intent(getIntent());
        intent.setClass(this, AddCameraSetupBleActivity.class);
        startActivity(intent);
        finish();
    }

    private void showFailDialog() {
        // The scan stops at the timeout; OK then opens the failure screen as a 4G case.
        BleUtil.stopScanBle();
        failDialog = DialogUtil.getInstance().showTipDialog(this, getString(R.string.connection_fail_4g), getString(R.string.ok), v -> {
            failDialog.dismiss();
            Intent intent = new Intent(this, AddCameraSearchFailActivity.class);
            intent.putExtra("is4G", true);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Removed so that no tick touches the screen after it is destroyed.
        handler.removeCallbacks(tick);
        ActivityManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
