/*
 * Lets the user choose one of two log-upload servers and ask the device to upload its log there.
 * The device is found through the "uid" extra, first among the devices MainCameraFragment holds
 * and then in the local database. Tapping either row sets server to 0 or 1 and moves the check
 * mark. OK sends the choice through advancedSettings unless the firmware version check shows a tip
 * dialog instead.
 */
package com.cysatec.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.ActivityManager;

import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.widget.DialogUtil;

public class UploadLogSettingActivity extends BaseActivity {



    public RelativeLayout aliRl,AmzRl;
    public Button cancelBtn,okBtn;
    public ImageView amzCheckImg,aliCheckImg;



    private String TAG = "dev..VolSettingActivity";
    private Device device;
    private AdvancedSettings advancedSettings;

    private String mDevUID;
    private DeviceInfo deviceInfo;
    /**
     * Server code passed to uploadLog: 0 for the aliRl row and 1 for the AmzRl row; it starts at
     * 0.
     */
    private int server = 0;

    private void findById(){
        aliRl = findViewById(R.id.ali_rl);
        AmzRl = findViewById(R.id.amz_rl);
        okBtn = findViewById(R.id.ok_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        amzCheckImg = findViewById(R.id.amz_check_img);
        aliCheckImg = findViewById(R.id.ali_check_img);
    }

    /**
     * 画面初始化配置
     */
    private void initView() {
        setTitle(getString(R.string.upload_log));
    }

    /**
     * 初始化
     */
    @Override
    protected void onResume() {
        initCallback();
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
    }


    /**
     * 生命周期
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings_uploadlog);
        super.onCreate(savedInstanceState);
        // findById has to run after setContentView, because it looks up views in that layout.
        findById();
        ActivityManager.getAppManager().addActivity(this);

        initData();
        initView();
    }



    private void initData() {

        mDevUID = getIntent().getStringExtra("uid");
        device = MainCameraFragment.getExistDevice(mDevUID);
        if (device == null ) {
            DeviceDB deviceDB = new DeviceDB(this);
            device = deviceDB.getLocalDevice(mDevUID);
        }
        if (device != null) {
            deviceInfo = device.deviceInfo;
            advancedSettings = device.advancedSettings;
        }
    }




    /**
     * Called from onResume, so the handlers are attached again on every resume.
     */
    private void initCallback() {

        aliRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amzCheckImg.setVisibility(View.GONE);
                aliCheckImg.setVisibility(View.VISIBLE);
                server = 0;
            }
        });
        AmzRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amzCheckImg.setVisibility(View.VISIBLE);
                aliCheckImg.setVisibility(View.GONE);
                server = 1;
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no device settings were found. When compareVer of the
                // firmware version against "7.88" returns true, only the upgrade tip is shown and
                // no upload is sent.
                if(advancedSettings != null) {
                    if(advancedSettings.compareVer(advancedSettings.firmwareVersion,"7.88")) {
                        DialogUtil.getInstance().showTipDialog(UploadLogSettingActivity.this,getString(R.string.upload_log_upgrade_tip),getString(R.string.ok),null);
                        return;
                    }else
                        advancedSettings.uploadLog(server);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 生命周期
     */
    @Override
    protected void onStart() {


        super.onStart();
    }


    /**
     * 生命周期
     */
    @Override
    protected void onStop() {

        super.onStop();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


}
