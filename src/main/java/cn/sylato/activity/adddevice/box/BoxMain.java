/*
 * Lets the user choose between cable and Wi-Fi setup for a new repeater, and asks for fine
 * location permission at launch. Either choice starts its setup screen with request code 1. When
 * that screen returns RESULT_OK, this activity passes RESULT_OK on to its caller and finishes, so
 * the whole add flow closes together.
 */
package cn.sylato.activity.adddevice.box;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;

public class BoxMain extends BaseActivity implements View.OnClickListener {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_box_main);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_repeater));
        findViewById(R.id.cable_btn).setOnClickListener(this);
        findViewById(R.id.wifi_btn).setOnClickListener(this);

        //请求定位权限
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1);
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cable_btn) {
            Intent intent = new Intent(this, BoxCableReady.class);
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.wifi_btn) {
            Intent intent = new Intent(this, BoxWireReady.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // Any other result, such as a cancelled setup, keeps this choice screen open.
        if(i1 == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

}
