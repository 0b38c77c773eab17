/*
 * Runs a firmware update for one camera device, looked up by the uid extra, and reports progress
 * in a spinner dialog. Each resume registers this activity as the IO-control and device-state
 * callback and then starts the device client; each pause stops it. Connection state events start
 * the update, force a reconnect or send the user to login, depending on isUpdating. Progress,
 * success and failure messages go to uiHandler. A progress value of 100 or more starts a delayed
 * reconnect and a once-per-second countdown held in device.advancedSettings.waitCount.
 */
package cn.sylato.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.util.ActivityManager;

import com.cysatec.Device;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.sylato.IOTC.Packet;

public class UpdateFwActivity extends BaseActivity implements DeviceStateCallbackToUiInterface, IOCtrlCallBackInterface {

    /**
     * Stays null if no device matches the uid; the client start and stop calls are then skipped.
     */
    private Device device;
    private ProgressDialog progressDialog;
    /**
     * Set when the update command is sent or progress arrives, and cleared by the success and
     * failure messages. It decides whether disconnect states trigger a reconnect and whether
     * connect states send updateFw or open login.
     */
    private boolean isUpdating;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.content_frame);
        super.onCreate(savedInstanceState);
        getUpdateDevice();
    }

    private void getUpdateDevice() {
        String uid = getIntent().getStringExtra("uid");
        Device isUpdateDevice = DeviceManagerment.getDevice(uid);
        if (isUpdateDevice!=null){
            device = isUpdateDevice;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Callbacks are set before startClient, so state events from the new connection reach this
        // activity.
        initCallback();
        if(null != device){
            device.startClient();
        }
    }

    private void initCallback() {

        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != device){
            // The client is stopped on every pause and started again in onResume.
            device.stopClient();
        }
        LogUtils.iTag("guo..Main", "onPause..isFinishMainActivity  "+ActivityManager.isFinishMainActivity);

    }

    public void showDialog() {
        LogUtils.eTag("SettingActivity...guo", "showDialog");
        // Each call makes a new dialog that starts at "updating 0%"; it is not shown if the
        // activity is already finishing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String msg = getText(R.string.page10_u_firmware_updating).toString();
        progressDialog.setMessage(msg + "0%");
        progressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }
    @Override
    public void IOCtrlResultCallback(int sessionChannel, int avChannel, int msgType, byte[] data, int dataLength) {
        // updateDataToUI has only a default branch, so IO-control results change nothing on this
        // screen.
        updateDataToUI(msgType, data);
    }
    @Override
    public void DeviceStateCallbackToUiInterface(String uid, int messageType) {
        // Events for any other uid are ignored.
        if(uid.equals(device.getUid())) {
            switch (messageType) {
                // These two states only lead to a reconnect while an update is in progress.
                case -2013:
                    if(isUpdating){
                        reconnectHandler.sendEmptyMessage(0);
                    }
                    break;
                case 6:
                    if(isUpdating){
                        reconnectHandler.sendEmptyMessage(0);
                    }
                    break;
                // The first of these states sends the update command; if one arrives again while
                // isUpdating is still true, the user is sent to LoginActivity and this screen
                // closes.
                case 3:
                case 4:
                case 5:
                    if(!isUpdating){
                        isUpdating = true;
                        device.advancedSettings.updateFw(false);
                    }else{
                        Intent intent = new Intent(UpdateFwActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String uid, byte[] data, byte[] extra, String info) {
    }

    /**
     * Every message, whatever its what, calls device.reConnect(). Both handlers are built at field
     * initialisation on the thread that creates the activity, so their callbacks run on the UI
     * thread.
     */
    Handler reconnectHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            device.reConnect();
            return false;
        }
    });
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages sent with sendEmptyMessage carry no obj, so data is null for the countdown.
            byte[] data = (byte[]) msg.obj;
            switch (msg.what) {
                case 0: {
                    // Countdown tick: it shows waitCount, adds one and reschedules itself every
                    // second until waitCount equals 100, then resets it to 0 and dismisses the
                    // dialog. Starting from 0, this takes 100 ticks, about 100 seconds.
                    if(device.advancedSettings.waitCount == 100){
                        device.advancedSettings.waitCount = 0;
                        progressDialog.dismiss();
                    }else{
                        String msgstr = getString(R.string.page10_u_firmware_update_toast);
                        progressDialog.setMessage(device.advancedSettings.waitCount + "%..." + msgstr);
                        device.advancedSettings.waitCount ++;
                        uiHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
                break;
                case 1:
                    getHelper().showMessage(R.string.firmware_update_success);
                    // Clearing the flag means a later connect state sends updateFw again instead
                    // of opening login.
                    isUpdating = false;
                    break;
                // Error update fw device
                case 2:
                    DialogUtil.getInstance().showTipDialog(UpdateFwActivity.this, getString(R.string.firmware_update_fail), getString(R.string.ok), null);
                    isUpdating = false;
                    break;
                // 进度数据
                case 4630:
                    // Progress is ignored once isDownloadComplete is set, so repeated 100% reports
                    // do not schedule more reconnects.
                    if (null != data && !device.advancedSettings.isDownloadComplete) {
                        String msgstr = getText(R.string.page10_u_firmware_updating).toString();
                        // The dialog is created here if progress arrives before message 4632.
                        if (progressDialog == null)
                            showDialog();
                        LogUtils.dTag("guo..", "fw update:" + Packet.byteArrayToInt_Little(data, 4));
                        // The percentage is read as a little-endian int starting at byte offset 4
                        // of the payload.
                        int progressValue = Packet.byteArrayToInt_Little(data, 4);
                        progressDialog.setMessage(msgstr + progressValue + "%");
                        isUpdating = true;
                        // With progressValue 100 and the dialog showing, both handlers fire 5
                        // seconds later and the download is marked complete. If the dialog is not
                        // showing, nothing is scheduled and the flag stays false.
                        if(progressValue >= 100) {
                            if (progressDialog.isShowing()){
                                reconnectHandler.sendEmptyMessageDelayed(0, 5000);
                                uiHandler.sendEmptyMessageDelayed(0, 5000);
                                device.advancedSettings.isDownloadComplete = true;
                            }
                        }
                    }
                    break;
                case 4632:
                    // This opens a fresh dialog even if one already exists, and the field now
                    // points to the new one.
                    showDialog();
                    break;
            }
            return false;
        }
    });

    private void updateDataToUI(int dataType, byte[] data) {
        switch (dataType) {
            default:
                break;
        }
    }
}
