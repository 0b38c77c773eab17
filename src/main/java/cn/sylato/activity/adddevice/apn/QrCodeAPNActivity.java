package cn.sylato.activity.adddevice.apn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.QrCodeShareInfoActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.UbiaUtil;

import com.cysatec.activity.AddCarmeraSearchActivity;

/**
 * Gives a 4G camera its APN without Bluetooth: the APN settings built by ApnInfoActivity (the
 * "apnInfo" extra) are shown as a QR code for the camera lens, at full brightness. Next goes on to
 * the 4G search screen with the device extras it came with.
 */
public class QrCodeAPNActivity extends BaseActivity {
    public ImageView qr_code_iv;
    public Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is tracked in ActivityManager from creation until onDestroy.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_setting_device_qr);
        super.onCreate(savedInstanceState);
        qr_code_iv = findViewById(R.id.fq_code_iv);
        btnNext = findViewById(R.id.btnNext);
        UbiaUtil.setMaxScreenBrightness(this);
        // A missing or unencodable apnInfo gives a null bitmap and an empty image.
        qr_code_iv.setImageBitmap(QrCodeShareInfoActivity.createQRImage(getIntent().getStringExtra("apnInfo")));
        btnNext.setOnClickListener(v -> {
            // Unlike the Wi-Fi QR screen, there is no confirmation tick, and this screen stays
            // open under the search screen.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, AddCarmeraSearchActivity.class);
            // is4G is added on top of the copied extras.
            intent.putExtra("is4G", true);
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
