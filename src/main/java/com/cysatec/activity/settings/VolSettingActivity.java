/*
 * Shows and edits a device's input and output audio volume with two seek bars. onCreate binds the
 * views, looks up the device by the "uid" intent extra, and loads its cached AdvancedSettings
 * volumes into the bars and labels. onResume registers the activity for IO-control replies and
 * attaches listeners. Dragging a bar records a pending value in inValue or outValue. Either button
 * sends both pending values through setAudioVol. The reply is moved onto the handler's thread,
 * where each side the device flags as applied updates its label, bar and cached setting.
 */
package com.cysatec.activity.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.WifiInfo;
import cn.sylato.util.ActivityManager;
import cn.sylato.widget.WifiListAdapter;

import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VolSettingActivity extends BaseActivity implements IOCtrlCallBackInterface {

    private String TAG = "guo..VolSettingActivity";
    private DeviceInfo deviceInfo;

    public SeekBar outSeekBar, inSeekBar;
    public TextView inTv, outTv;
    public Button okBtn, defaultBtn;
    private String mDevUID;

    private Device device;
    private WifiInfo wifiInfo;
    /**
     * Cached settings of the device: the source of the starting volumes and the place where
     * confirmed volumes are written back.
     */
    private AdvancedSettings advancedSettings;

    private void initView() {
        setTitle(getString(R.string.device_audioset));
    }

    @Override
    protected void onResume() {
        // Registering on every resume means the activity receives volume replies again after
        // returning to the foreground.
        initCallback();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
    }

    private WifiListAdapter wifiListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_vol);
        super.onCreate(savedInstanceState);
        findById();
        ActivityManager.getAppManager().addActivity(this);
        initData();
        initView();
    }


    private void findById() {
        outSeekBar = findViewById(R.id.vol_ao_seek);
        inSeekBar = findViewById(R.id.vol_io_seek);
        inTv = findViewById(R.id.vol_io_tv);
        outTv = findViewById(R.id.vol_ao_tv);

        okBtn = findViewById(R.id.ok_btn);
        defaultBtn = findViewById(R.id.default_btn);
    }

    private void initData() {
        // The device instance already held by the camera list is preferred, and the copy stored in
        // the local database is used only when that lookup returns null.
        mDevUID = getIntent().getStringExtra("uid");
        device = MainCameraFragment.getExistDevice(mDevUID);
        if (device == null) {
            device = new DeviceDB(this).getLocalDevice(mDevUID);
        }
        if (device != null) {
            deviceInfo = device.deviceInfo;
            advancedSettings = device.advancedSettings;
        }
        // One of the two lookups must find the device, because advancedSettings is read here
        // without a null check.
        inTv.setText(String.valueOf(advancedSettings.inputVolume));
        outTv.setText(String.valueOf(advancedSettings.outputVolume));
        inSeekBar.setProgress(advancedSettings.inputVolume);
        outSeekBar.setProgress(advancedSettings.outputVolume);

    }

    /**
     * Sends the values last taken from the seek bars, where -1 means that bar has not moved since
     * opening or since the last confirmed reply. The flag is 1 from the OK button and 2 from the
     * default button, and its effect is decided inside setAudioVol.
     */
    private void setVolume(int flag) {
        advancedSettings.setAudioVol(inValue, outValue, flag);
    }


    private void initCallback() {
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        inSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs when the reply handler calls setProgress with a changed value,
                // but the handler resets the field to -1 right afterwards, so only user drags
                // leave a pending value.
                inValue = progress;
                inTv.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        outSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                outValue = progress;
                outTv.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVolume(1);
            }
        });
        defaultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVolume(2);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private List<WifiInfo> wifiList = new ArrayList<>();


    @Override
    public void IOCtrlResultCallback(int avIndx, int sid, int type, byte[] pBuf, int nResultSize) {
        // Only the reply type and payload are forwarded. The handler was created on the activity's
        // thread, so views are touched in handleMessage rather than here.
        Message msg = new Message();
        msg.what = type;
        msg.obj = pBuf;
        handler.sendMessage(msg);

    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            byte[] pBuf = (byte[]) msg.obj;
            switch (msg.what) {
                case 0x119:    //设置音量返回值
                    // Bytes 9 and 10 of the reply are flags, and a value of 1 means the input or
                    // output volume was applied. Bytes 7 and 8 carry the resulting input and
                    // output values.
                    byte inFlag = pBuf[9];
                    byte outFlag = pBuf[10];
                    LogUtils.dTag("guo..", "设置音量成功:" + ".inFlag=" + inFlag + ".outFlag=" + outFlag);

                    if (inFlag == 1) {
                        inValue = pBuf[7];
                        inTv.setText(String.valueOf(inValue));
                        inSeekBar.setProgress(inValue);
                        advancedSettings.inputVolume = inValue;
                        // Reset after syncing, so pressing OK again without a new drag sends -1
                        // for this side. For example, drag to 40 and press OK; the reply confirms
                        // 40, the bar shows 40, and inValue goes back to -1.
                        inValue = -1;
                    }
                    if (outFlag == 1) {
                        outValue = pBuf[8];
                        outTv.setText(String.valueOf(outValue));
                        outSeekBar.setProgress(outValue);
                        advancedSettings.outputVolume = outValue;
                        outValue = -1;
                    }
                    // The success text is shown for every reply of this type, even when neither
                    // flag is 1.
                    getHelper().showMessage(getString(R.string.device_audioset_success));
                    break;
            }
            return false;
        }
    });


    /**
     * -1 marks "no pending change" for the input side; outValue below follows the same rule for
     * output.
     */
    private int inValue = -1;
    private int outValue = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
