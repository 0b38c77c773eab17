package cn.sylato.activity.adddevice;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.box.BoxMain;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;
import cn.sylato.util.UbiaUtil;

/**
 * The add-device chooser of the device list. A Wi-Fi camera and a 4G camera both go on to the
 * ready screen (is4G tells which); a repeater goes to BoxMain, and a repeater added there closes
 * this screen too. Bluetooth scanning for nearby devices is set up here for the whole add flow and
 * released when the chooser closes; the add screens close it through ActivityManager when done.
 */
public class AddCameraMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered so that the add screens can close it through ActivityManager when a device is
        // added.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.setup_camera_config);
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnSetup).setOnClickListener(this);
        findViewById(R.id.btn4GSearch).setOnClickListener(this);
        findViewById(R.id.btnRepeater).setOnClickListener(this);
        // Scanning needs location before Android 12 and the Bluetooth permissions from then on.
        String[] permissions = Build.VERSION.SDK_INT >= 31
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // The request does not wait for the answer; initBle runs straight after it.
        ActivityCompat.requestPermissions(this, permissions, CODE_FOR_LOCATION_PERMISSION);
        BleUtil.initBle(this);
    }

    @Override
    public void onClick(View v) {
        // A quick second tap is ignored, so one tap opens one screen.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btnRepeater) {
            // Request 1: only RESULT_OK from BoxMain closes this chooser too.
            startActivityForResult(new Intent(this, BoxMain.class), 1);
        } else {
            Intent intent = new Intent(this, AddCarmeraReadyActivity.class);
            intent.putExtra("is4G", v.getId() == R.id.btn4GSearch);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with addActivity in onCreate.
        ActivityManager.getAppManager().finishActivity(this);
        // Bluetooth is released here because the chooser owns it for the whole add flow.
        BleUtil.onDestroy();
        super.onDestroy();
    }
}
