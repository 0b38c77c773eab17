package cn.sylato.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseBleActivity;

/**
 * More help from the Wi-Fi step of adding a camera: the Wi-Fi tips, and the way to customer
 * service or the help video, which starts with a scan of the device label (request 101, read by
 * BaseBleActivity). The SIM part of the layout belongs to 4G devices and stays hidden.
 */
public class AddCameraMoreActivity extends BaseBleActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_search_more);
        super.onCreate(savedInstanceState);
        // The SIM and APN parts are for 4G devices only.
        findViewById(R.id.sim_ll).setVisibility(View.GONE);
        findViewById(R.id.btnapn).setVisibility(View.GONE);
        findViewById(R.id.btnChat).setOnClickListener(this);
        findViewById(R.id.btnChat2).setOnClickListener(this);
        findViewById(R.id.btnOK2).setOnClickListener(this);
        findViewById(R.id.btnNo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnChat || v.getId() == R.id.btnChat2) {
            Intent intent = new Intent(this, CaptureActivity.class);
            // setupFail tells CaptureActivity the scan comes from a failed setup. BaseBleActivity
            // reads the result of request 101.
            intent.putExtra("setupFail", true);
            startActivityForResult(intent, 101);
        } else {
            // OK and No both just close the screen.
            finish();
        }
    }
}
