/*
 * Shows a box device's ID, model, name, vendor and firmware and system versions, lets the user
 * rename it through the server, and starts firmware or system updates. The device is looked up by
 * the "uid" intent extra. The activity registers itself as the listener on two manager singletons
 * and releases them in onDestroy only if it is still registered. Device I/O results and
 * connection-state events arrive through the callback methods and become messages on uiHandler,
 * which does all view updates and runs a percentage ticker, while reconnectHandler reopens the
 * connection. An update runs in order: checkVersion starts it, 4632 progress reports fill the
 * dialog, a report of 100 schedules a reconnect and starts the ticker, and certain state codes end
 * it as a failure.
 */
package cn.sylato.activity.adddevice.box;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.DeviceEditBean;
import cn.sylato.util.ShowDialogCallback;
import cn.sylato.widget.DialogUtil;
import cn.sylato.widget.MyProgressBar;

import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.ServerApiClient;
import com.sylato.IOTC.Packet;
import com.sylato.serverapi.type.UbiaApiType_DeviceUpdateRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class BoxSettings extends BaseActivity implements View.OnClickListener, DeviceStateCallbackToUiInterface, IOCtrlCallBackInterface {
    public RelativeLayout nameRl;
    public RelativeLayout settingCheckVersionRl;
    public TextView updateBtn;
    public TextView settingIdTv;
    public TextView settingModelTv;
    public TextView settingVersionTv;
    public TextView systemVersionTv;
    public TextView settingNameTv;
    public TextView settingProductsTv;

    private Device device;
    private MyProgressBar mProgressBar;
    /**
     * The device's own settings object, taken from device in onCreate. It holds the latest and
     * local version numbers, waitCount and isDownloadComplete that this activity reads and resets,
     * so those values are shared with anything else holding the same Device.
     */
    private AdvancedSettings advancedSettings;
    /**
     * True from the first progress report until the ticker reaches 100 or the failure message
     * runs. While it is set, state codes 3-5 end the update, disconnect codes trigger a reconnect,
     * and login callbacks skip the version refresh.
     */
    private boolean isUpdating = false;
    /**
     * Set in checkVersion: true for a firmware update, false for a system update. It picks a
     * ticker step of 1 s or 3 s.
     */
    private boolean isUpdataFw = false;
    private String uid;
    /**
     * Created during field initialisation with no explicit Looper, so it binds to the main
     * thread's looper; every case here touches views.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Fills every info row from device.deviceInfo; this message is sent on start,
                // after login and after a rename.
                case 0:
                    settingIdTv.setText(uid);
                    settingModelTv.setText(device.deviceInfo.model);
                    settingNameTv.setText(device.deviceInfo.nickName);
                    String fullFwVer = advancedSettings.getFullVersion(BoxSettings.this, device.deviceInfo.fullFwVer, false, uid);
                    settingVersionTv.setText(fullFwVer);
                    LogUtils.dTag("guo..", "fullFwVer=" + device.deviceInfo.fullFwVer + ":" + advancedSettings.getLocalVersion("70.0.0.0") + ":" + device.deviceInfo.fwVer4G);
                    if (device.deviceInfo.fullFwVer != advancedSettings.getLocalVersion("70.0.0.0")) {
                        systemVersionTv.setText(advancedSettings.getFullVersion(BoxSettings.this, device.deviceInfo.fwVer4G, false, uid));
                    } else {
                        systemVersionTv.setText(advancedSettings.getFullVersion(BoxSettings.this, device.deviceInfo.mcuVer, false, uid));
                    }
                    settingProductsTv.setText(device.deviceInfo.vendor);
                    break;
                // Post-download ticker: each pass shows waitCount as a percentage and reschedules
                // itself. A firmware update counts 0 to 99 at one step per second (about 100 s)
                // and a system update at one step per 3 s (about 300 s). At 100 it resets the
                // counter, clears isUpdating and closes the dialog.
                case 1:
                    if (advancedSettings.waitCount == 100) {
                        advancedSettings.waitCount = 0;
                        isUpdating = false;
                        progressDialog.dismiss();
                        uiHandler.removeMessages(1);
                    } else {
                        String tips = getString(R.string.page10_u_firmware_update_toast);
                        progressDialog.setMessage(advancedSettings.waitCount + "%..." + tips);
                        advancedSettings.waitCount++;
                        if (isUpdataFw) {
                            uiHandler.sendEmptyMessageDelayed(1, 1000L);
                        } else {
                            uiHandler.sendEmptyMessageDelayed(1, 3000L);
                        }

                    }
                    break;
                // Failure path, posted by the state callback 2 s after codes 3-5 arrive
                // mid-update; it closes the dialog, resets the ticker counter and shows the
                // failure toast.
                case 2:
                    progressDialog.dismiss();
                    isUpdating = false;
                    advancedSettings.waitCount = 0;
                    advancedSettings.getFullVersion(BoxSettings.this, device.deviceInfo.fullFwVer, false, uid);
                    advancedSettings.getFullVersion(BoxSettings.this, device.deviceInfo.fwVer4G, false, uid);
                    getHelper().showMessage(R.string.firmware_update_fail);
                    break;
                // firmware upgrade progress reported by the device
                case 4632:
                    byte[] data = (byte[]) msg.obj;
                    // The payload is read as two little-endian ints: bytes 0-3 hold a result code
                    // and bytes 4-7 the progress. A result of 2 means the download failed, and any
                    // other value is treated as progress.
                    int res = Packet.byteArrayToInt_Little(data, 0);
                    LogUtils.dTag("guo..", "fw result:" + res);
                    if (res == 2) {
                        // Cleanup only runs while the progress dialog is showing, but the toast is
                        // shown either way. Setting isDownloadComplete makes later reports skip
                        // the progress branch.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            advancedSettings.waitCount = 0;
                            progressDialog.dismiss();
                            mProgressBar.dismiss();
                            uiHandler.removeMessages(1);
                            advancedSettings.isDownloadComplete = true;
                        }
                        getHelper().showMessage(R.string.download_fail);
                    } else {
                        // The dialog is created on the first report, and again if it was closed
                        // before the download finished; once isDownloadComplete is set, a closed
                        // dialog stays closed.
                        if (progressDialog == null || (!progressDialog.isShowing() && !advancedSettings.isDownloadComplete)) {
                            mProgressBar.dismiss();
                            showDialog();
                        }
                        String value = getText(R.string.page10_u_firmware_updating).toString();
                        if (!advancedSettings.isDownloadComplete) {
                            // For example, bytes 4-7 of 0x32 0x00 0x00 0x00 read as 50, and the
                            // dialog shows the updating text followed by 50%.
                            int progress = Packet.byteArrayToInt_Little(data, 4);
                            LogUtils.dTag("guo..", "fw progress:" + progress);
                            progressDialog.setMessage(value + progress
                                    + "%");
                            isUpdating = true;
                            // At 100% the device gets 40 s before reconnectHandler calls
                            // connect(), and the ticker starts one second later to show waiting
                            // progress. Setting isDownloadComplete keeps repeated 100% reports
                            // from scheduling these again.
                            if (progress >= 100 && progressDialog.isShowing()) {
                                int delay = 40 * 1000;
                                reconnectHandler.sendEmptyMessageDelayed(0, delay);
                                uiHandler.sendEmptyMessageDelayed(1, 1000);
                                advancedSettings.isDownloadComplete = true;
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    });
    private ProgressDialog progressDialog;
    /**
     * Every message here uses what 0. The state callback reads hasMessages(0) to tell whether a
     * reconnect, such as the 40 s one queued at 100%, is already pending.
     */
    Handler reconnectHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            connect();
            return false;
        }
    });


    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_box_setting);
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        device = DeviceManagerment.getBoxDevice(uid);
        // Replaces whatever listener the two managers held with this activity; onDestroy clears
        // them only if they still point here.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        initView();
        // A connected device gets its rows filled and a version query at once. Otherwise the
        // activity reconnects, and the login callback does the same work later.
        if (device != null) {
            advancedSettings = device.advancedSettings;
            if (device.isConnected()) {
                uiHandler.sendEmptyMessage(0);
                getLastVersion();
            } else {
                connect();
            }
        }

    }

    /**
     * Runs device.reConnect() on a new thread so the call stays off the main thread; its outcome
     * reaches this activity through the state and login callbacks.
     */
    private void connect() {
        new Thread() {
            public void run() {
                device.reConnect();


            }
        }.start();

    }

    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps the ticker, the failure message and the 40 s reconnect
        // from running against a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        reconnectHandler.removeCallbacksAndMessages(null);
        // The managers hold one listener each; the box list takes them back when it resumes.
        if (DeviceStateCallbackInterfaceToUi_Manager.getInstance().getCallback() == this) {
            DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
        }
        if (IOCtrlCallbackInterface_Manager.getInstance().getCallback() == this) {
            IOCtrlCallbackInterface_Manager.getInstance().setCallback(null);
        }
    }

    private void initView() {
        nameRl = findViewById(R.id.setting_name_rl);
        settingCheckVersionRl = findViewById(R.id.setting_checkversion_rl);
        updateBtn = findViewById(R.id.update_btn);
        settingIdTv = findViewById(R.id.setting_deviceid_tv);
        settingModelTv = findViewById(R.id.setting_devicemode_tv);
        settingVersionTv = findViewById(R.id.setting_deviceversion_tv);
        systemVersionTv = findViewById(R.id.setting_system_version_tv);
        settingNameTv = findViewById(R.id.setting_devicename_tv);
        settingProductsTv = findViewById(R.id.setting_deviceproducts_tv);
        // The progress bar covers the time a firmware update request is being sent. A failed
        // request or the first progress report dismisses it.
        mProgressBar = new MyProgressBar(this, null);
        nameRl.setOnClickListener(this);
        settingCheckVersionRl.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        settingIdTv.setText(uid);
        settingNameTv.setText(device.deviceInfo.nickName);
    }

    /**
     * Builds a new spinner dialog at 0% on each call and shows it only if the activity is not
     * finishing; taps outside it do not close it.
     */
    public void showDialog() {
        LogUtils.eTag("SettingActivity...guo", "showDialog");
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String value = getText(R.string.page10_u_firmware_updating).toString();
        progressDialog.setMessage(value + "0" + "%");
        progressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            progressDialog.show();
        }

    }

    public void onClick(View v) {
        if (v.getId() == R.id.setting_name_rl) {
            showPwdNameDialog();
        } else if (v.getId() == R.id.update_btn ||
                v.getId() == R.id.setting_checkversion_rl) {
            checkVersion();
        }
    }

    /**
     * Firmware takes priority: the system update is offered only when no newer firmware exists,
     * and a lastVersion4G of 0 means no system update is offered.
     */
    private void checkVersion() {
        LogUtils.dTag("guo..", "lastVersion=" + advancedSettings.lastVersion + ".localVer=" + device.deviceInfo.fullFwVer);

        if (advancedSettings.lastVersion > device.deviceInfo.fullFwVer) {
            String STMit = getString(R.string.page10_u_firmware_update_newversion)
                    + advancedSettings.lastFirmwareVersion + " \n" + advancedSettings.fileDesc;
            getHelper().showDialog(getString(R.string.page10_u_firmware_update_prompt), STMit, new ShowDialogCallback() {
                @Override
                public void callback(boolean isOK) {
                    if (isOK) {
                        mProgressBar.show();
                        advancedSettings.isDownloadComplete = false;
                        // If updateFw(false) reports failure, the progress bar is hidden at once;
                        // on success isUpdataFw selects the 1 s ticker for the later wait.
                        if (!advancedSettings.updateFw(false)) {
                            mProgressBar.dismiss();
                        } else {
                            isUpdataFw = true;
                        }
                    } else {
                        mProgressBar.dismiss();
                    }
                }
            });
        } else {
            LogUtils.dTag("guo..", "lastSystemVer=" + advancedSettings.lastVersion4G + ".localSystemVer=" + device.deviceInfo.fwVer4G);
            if (advancedSettings.lastVersion4G != 0 && advancedSettings.lastVersion4G > advancedSettings.localVersion4G) {
                String STMit = getString(R.string.page10_u_firmware_update_newversion)
                        + advancedSettings.lastFirmwareVersion4G + " \n" + advancedSettings.fileDesc4G;
                getHelper().showDialog(getString(R.string.page10_u_firmware_update_prompt), STMit, new ShowDialogCallback() {
                    @Override
                    public void callback(boolean isOK) {
                        if (isOK) {
                            advancedSettings.isDownloadComplete = false;
                            // The system update starts without showing the progress bar; success
                            // selects the 3 s ticker.
                            if (!advancedSettings.updateSystem()) {
                                mProgressBar.dismiss();
                            } else {
                                isUpdataFw = false;
                            }
                        } else {
                            mProgressBar.dismiss();
                        }
                    }
                });
            } else {
                getHelper().showMessage(R.string.page10_u_firmware_update_lastversion);
            }

        }
    }

    /**
     * Only a non-empty name that differs from the current nickname triggers a server request; an
     * unchanged name closes the dialog with no action.
     */
    private void showPwdNameDialog() {
        DialogUtil.getInstance().showNamePwdDialog(this, device.deviceInfo.nickName, true,
                new DialogUtil.DialogCallback() {
                    public void commit(String name) {
                        if (TextUtils.isEmpty(name)) {
                            getHelper().showMessage(R.string.add_input_name);
                        } else if (!device.deviceInfo.nickName.equals(name)) {
                            showWaitDialog();
                            updateDevice(name);
                        }
                    }

                    public void commit() {

                    }

                    public void cancel() {
                    }
                }, null, null);
    }

    /**
     * Passes the raw I/O result to uiHandler so it is handled on the main thread. Only operations
     * 4632 and 4630 with a non-null result are forwarded; uiHandler has no case for 4630, so those
     * messages change nothing.
     */
    private void updateDataToUI(int operation, final byte[] result) {
        switch (operation) {
            case 4632:
                if (result != null) {
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = 4632;
                    uiHandler.sendMessage(msg);
                }
                break;
            case 4630:
                if (result == null)
                    return;
                if (result != null) {
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = 4630;
                    uiHandler.sendMessage(msg);
                }
                break;
        }
    }

    /**
     * Sends the rename with the stored token and uid on the io scheduler and handles the reply on
     * the main thread. On code 0 with a parsable body, the new name is stored in memory and in
     * DeviceDB along with the device's other saved fields, and the rows are refreshed. Any other
     * code shows a failure toast, and a body that fails to parse is only logged.
     */
    private void updateDevice(final String nickName) {
        DeviceEditBean deviceEditBean = new DeviceEditBean();
        deviceEditBean.setName(nickName);
        deviceEditBean.setToken(getHelper().getConfig("TOKEN"));
        deviceEditBean.setDevice_uid(uid);
        UbiaApiType_DeviceUpdateRequest deviceEditParmBody = deviceEditBean.toServerApiRequest();
        ServerApiClient.getApiService().callDeviceUpdate(deviceEditParmBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissWaitDialog();
                    // A null response only closes the wait dialog. Errors in the stream close it
                    // and show a generic failure.
                    if (response == null) return;
                    String result = response.getText();
                    LogUtils.dTag("guo..updateDevice", "response=" + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        if (code == 0) {
                            DeviceEditBean.Result res = new Gson().fromJson(result, DeviceEditBean.Result.class);
                            if (res != null) {
                                device.deviceInfo.nickName = nickName;
                                new DeviceDB(this).updateBoxDevice(nickName, uid, device.deviceInfo.viewPassword, device
                                        .deviceInfo.location, device.deviceInfo.zoneid, device.deviceInfo.familyId);
                                dismissWaitDialog();
                                uiHandler.sendEmptyMessage(0);
                                getHelper().showMessage(R.string.page10_success_to_update_device_name);
                                settingNameTv.setText(nickName);
                            }
                        } else {
                            getHelper().showMessage(R.string.fail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    dismissWaitDialog();
                    getHelper().showMessage(R.string.fail);
                });
    }

    /**
     * Codes 3, 4 and 5 during an update stop the ticker and post the failure message after 2 s.
     * Codes -2013, -2004 and 6 reconnect at once during an update unless a reconnect is already
     * queued; otherwise the wait dialog closes and the client is stopped. The uid argument shadows
     * the field and is never compared, so events are handled alike whatever their uid.
     */
    public void DeviceStateCallbackToUiInterface(String uid, int type) {
        switch (type) {
            case 3:
            case 4:
            case 5:
                if (isUpdating) {
                    uiHandler.removeMessages(1);
                    uiHandler.sendEmptyMessageDelayed(2, 2000);
                }
                break;
            case -2013:
            case -2004:
            case 6:
                if (isUpdating && !reconnectHandler.hasMessages(0)) {
                    reconnectHandler.sendEmptyMessage(0);
                } else {
                    dismissWaitDialog();
                    device.stopClient();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Runs after a login, including one started by connect(). Unless an update is running, it
     * queries the latest versions again and refreshes the rows.
     */
    public void DeviceLoginCallbackToUiInterface(String uid, byte[] pPermission, byte[] myCamera_curr_path, String data) {
        LogUtils.dTag("guo..getLastVersion", "localVersion4G=" + advancedSettings.localVersion4G);
        if (!isUpdating) {
            getLastVersion();
            uiHandler.sendEmptyMessage(0);
        }

    }


    @Override
    public void IOCtrlResultCallback(int nSID, int curChannel, int operation, byte[] result, int nResultSize) {
        this.updateDataToUI(operation, result);

    }

    /**
     * Queries the latest versions twice, once with the device's model number and once with 0. The
     * results land in advancedSettings fields, and checkVersion compares whatever these calls have
     * stored there.
     */
    private void getLastVersion() {
        advancedSettings.getLastVersion(this, device, getHelper().getConfig("TOKEN"), device.deviceInfo.modelNum, false);
        advancedSettings.getLastVersion(this, device, getHelper().getConfig("TOKEN"), 0, false);
    }


}
