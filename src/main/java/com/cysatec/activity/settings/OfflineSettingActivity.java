/*
 * Shows a device's settings in the layout's offline scroll view: its uid, SIM status and
 * paid-service status, plus delete, cloud purchase, SIM info and alexa linking. onCreate binds the
 * views, loads the Device for the "dev_uid" extra from DeviceManagerment and registers this
 * activity with two singleton callback managers. Each onResume then refreshes the cloud, bird and
 * alexa data and the SIM subscription data from the server. A delete goes through a dialog, a
 * server request and local cleanup, and for some owned devices a connect, login and reset round
 * trip, with three-second Handler fallbacks; when the delete finishes it posts a sticky
 * DeleteDeviceEvent and closes the screen.
 */
package com.cysatec.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.SimCardInfoActivity;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.adddevice.box.BoxListActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceMainActivity;
import cn.sylato.activity.share.ShareListActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.Card4GInfo;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.manager.NotificationTagManager;
import cn.sylato.mv.data.busevent.DeleteDeviceEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.DateUtil;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DialogUtil;

import com.cysatec.Device;
import com.cysatec.activity.ViewOfSettingSelect;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.HttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayUtil;
import com.sylato.alexa.alexaoauth2.AlexaUtil;
import com.sylato.alexa.alexaoauth2.Util;
import com.sylato.serverapi.type.BaseResponse;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq;
import com.sylato.serverapi.type.UbiaApiType_CardService;
import com.sylato.serverapi.type.UbiaApiType_CardServicesRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the click listener for its rows and the device-state and IO-control callback
 * interfaces, so the managers registered in initData can deliver login and reset replies here
 * during a delete.
 */
public class OfflineSettingActivity extends BaseActivity implements View.OnClickListener, DeviceStateCallbackToUiInterface, IOCtrlCallBackInterface {

    /**
     * Taken from the "dev_uid" intent extra; also keys the service request, the delete request,
     * the local cleanup and several preference and cache entries.
     */
    private String uid;
    /**
     * Looked up by uid in DeviceManagerment; null when the uid is not in that list, and the row
     * handlers then show a failure message instead of opening screens.
     */
    private Device device;
    private Device boxDevice;
    private DeviceDB deviceDB;
    private int callType;

    private Dialog showTipDialog;
    private Dialog showComfirmDialog2;

    /**
     * Server service entry whose uid equals this uid, stored by getDeviceServiceEx; it stays null
     * until that request succeeds, and the cloud, bird and alexa rows ignore taps while it is
     * null. goCloud writes the nickname into it before passing it on.
     */
    private DeviceServiceNewJsonBean.ItemsBean sList;
    private Dialog showComfirmDialog;
    private String TAG = "dev..OfflineSettings";

    public RelativeLayout shareRl;
    public RelativeLayout flowRl;
    public RelativeLayout cloudRl;
    public RelativeLayout alexaRl;
    public RelativeLayout birdRl;
    public TextView uidTv;
    public TextView shareTv;
    public TextView iccidTv;
    public TextView cloudTv;
    public TextView dateTv;
    public TextView flowValidTv;
    public TextView cloudValidTv;
    public TextView birdDateTv;
    public TextView alexaDateTv;
    public Button deleteBtn;

    /**
     * Message-type labels from R.array.messagetype, possibly cut to two entries in initData;
     * gotoSelectList passes them to the selection screen.
     */
    String[] item;

    /**
     * Only Messages sent to this handler reach the callback and show the wait dialog; Runnables
     * given to postDelayed run directly and skip it. Returning false lets Handler go on to its own
     * handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            showWaitDialog();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_setting);
        super.onCreate(savedInstanceState);
        String title = getString(R.string.page25_base);
        setTitle(title);
        // findById must run before initData, which writes uidTv, and before initView, which
        // attaches listeners to the bound views.
        findById();
        initData();
        initView();
    }

    private void findById() {
        shareTv = findViewById(R.id.share_tv);
        shareRl = findViewById(R.id.setting_share_rl);
        flowRl = findViewById(R.id.setting_flow_rl);
        deleteBtn = findViewById(R.id.setting_delete_rl);
        uidTv = findViewById(R.id.uid_tv);
        iccidTv = findViewById(R.id.iccid_tv);
        cloudRl = (RelativeLayout) findViewById(R.id.setting_cloud_rl);
        cloudTv = findViewById(R.id.cloud_tv);
        dateTv = findViewById(R.id.date_tv);
        flowValidTv = findViewById(R.id.flow_valid_tv);
        cloudValidTv = findViewById(R.id.cloud_valid_tv);
        birdRl = findViewById(R.id.setting_bird_rl);
        birdDateTv = findViewById(R.id.bird_date_tv);
        alexaRl = findViewById(R.id.setting_alexa_rl);
        alexaDateTv = findViewById(R.id.alexa_date_tv);
    }

    @Override
    protected void onResume() {
        // Both refreshes run on every resume, so coming back from a purchase or SIM screen shows
        // the updated service dates.
        getDeviceServiceEx();
        getCardServiceStatus();
        super.onResume();
    }

    private void initData() {
        deviceDB = new DeviceDB(this);

        item = getResources().getStringArray(R.array.messagetype);
        LogUtils.dTag("dev..initData", UbiaApplication.isOppo() + ".." + UbiaApplication.isInitOPPOPush);
        // When both flags are set the list is cut to its first two entries, so R.array.messagetype
        // must hold at least two, and DefaultReceiverType is set to 1.
        if (UbiaApplication.isOppo() && UbiaApplication.isInitOPPOPush) {
            //OPPO推送只保留前两种消息类型
            String[] itemTem = {item[0], item[1]};
            item = itemTem;
            UbiaApplication.DefaultReceiverType = 1;
        }
        uid = getIntent().getStringExtra("dev_uid");
        // 从本地列表获取设备信息
        device = DeviceManagerment.getDevice(uid);
        uidTv.setText(uid);

        // The managers keep this activity as their callback, which is how
        // DeviceLoginCallbackToUiInterface and IOCtrlResultCallback are reached during a delete
        // with reset.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);

        if (device != null && device.deviceInfo != null && device.deviceInfo.belong != null) {
            LogUtils.dTag("dev..delete", "boxDevice=" + boxDevice);
            if (boxDevice != null) {
                boxDevice.startClient();
            }
        }
    }

    private void initView() {
        findViewById(R.id.deviceonline_scrollview).setVisibility(View.GONE);
        findViewById(R.id.deviceoffline_scrollview).setVisibility(View.VISIBLE);

        // Any exception here, including one from a null device, is caught and printed and the rest
        // of the block is skipped, so the delete, flow and iccid listeners may stay unset.
        try {
            // 拥有者才可以显示alexa开关。
            if (device.deviceInfo.owner == 1) {
                if (device.deviceInfo.alexaStatus == 0) {
                    // do nothing
                } else {
                    findViewById(R.id.alexa_ll).setVisibility(View.VISIBLE);
                    findViewById(R.id.alexa_ll).setOnClickListener(this);
                }
            }
            shareRl.setVisibility(View.GONE);
            cloudRl.setOnClickListener(this);

            // When this condition holds the SIM row is hidden; otherwise it shows either the
            // purchase status from expire_utc or the raw iccid.
            if (StringUtils.isEmpty(device.deviceInfo.iccid)
                    && (device.deviceInfo.zoneid != 1 || device.deviceInfo.zoneid != 4)) {
                // wifi
                flowRl.setVisibility(View.GONE);
            } else {
                // expire_utc is in seconds and the formatter takes milliseconds, e.g. 86400
                // becomes 86400000; the 1000L factor keeps the product in long arithmetic.
                if (device.deviceInfo.expire_utc > 0) {
                    String expireda_date = DateUtil.formatToEventDateStyle2((long) device.deviceInfo.expire_utc * 1000L);
                    showPurchaseStatus(iccidTv, flowValidTv, device.deviceInfo.is_subscription, expireda_date);
                } else {
                    iccidTv.setText(device.deviceInfo.iccid);
                }
            }
            deleteBtn.setOnClickListener(this);
            flowRl.setOnClickListener(this);
            iccidTv.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The detector's double-tap listener separates a confirmed single tap, which opens the SIM
        // info screen, from a double tap, which is only logged.
        mDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener());
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // 单击事件处理
                gotoSimCardInfo();
                // onSingleTapConfirmed fires only after the double-tap timeout passes without a
                // second tap, so a double tap never opens the screen.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击事件处理
                Log.d("dtttt", "double tap");
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        }); // 设置单击监听器
        // Every touch on iccidTv is fed to the detector; returning false leaves the event
        // unconsumed, so the view's own click handling still runs.
        iccidTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    private void gotoShare() {
        // isDoubleClick filters rapid repeat taps so one tap starts one ShareListActivity.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, ShareListActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * Opens ViewOfSettingSelect with the labels, the current text and the code, and reuses the
     * code as the request code that onActivityResult will receive.
     */
    private void gotoSelectList(String[] item, String text, int code) {
        Intent intent = new Intent();
        intent.setClass(this, ViewOfSettingSelect.class);
        Bundle b = new Bundle();
        b.putInt("code", code);
        b.putStringArray("item", item);
        b.putString("text", text);
        b.putString("title", getString(R.string.page10_call_alert));
        intent.putExtras(b);

        // The check comes after the Intent is built, so a rejected repeat tap only throws that
        // Intent away.
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivityForResult(intent, code);
    }

    private void deleteDevice() {
        // The dialog text depends on is_pkg_bound_on_user; only the commit(String) callback does
        // work, while the plain commit and cancel do nothing.
        DialogUtil.getInstance().deleteDeviceDialog(this, device.deviceInfo.owner, 0
                , getString(device.deviceInfo.is_pkg_bound_on_user ? R.string.setting_remove_tip_title : R.string.setting_remove_confirm_folw_tip), new DialogUtil.DialogCallback() {
                    @Override
                    public void commit() {

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void commit(String result) {
                        // The dialog's result string is parsed as an integer and sent as
                        // clear_cloud; a non-numeric string would make Integer.valueOf throw.
                        deleteServerDevice(Integer.valueOf(result));
                    }
                });

    }

    /**
     * Sends the delete for uid with the client token and the clear_cloud flag, then routes on the
     * server code: 0 removes local data and may run a camera reset, 10010 still removes local data
     * and closes, 10004 shows the login-timeout dialog, and any other code shows a failure message
     * and stays open.
     */
    private void deleteServerDevice(int isDeleteCloudVideo) {
        HttpClient client = HttpClient.getInstance();
        DeviceListJsonBean param = new DeviceListJsonBean();
        String token = client.getToken();
        param.setToken(token);
        param.setClear_cloud(isDeleteCloudVideo);
        param.setUid(uid);
        client.deleteDevice(this, param, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is closed by deleteFinish, deleteResetSuccess or
                // onFailure.
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("dev..delete", response.toString());
                if (response != null) {
                    int result = response.optInt("code");
                    if (result == 0) {
                        doDeleteMyDevice();
                        // Only an owned device with non-zero status and isSupportReset 1 is
                        // connected for a reset; the login callback then calls resetCamera. The
                        // delayed deleteFinish closes the screen after three seconds if no
                        // callback arrives, and resetCamera or IOCtrlResultCallback clears it
                        // first.
                        if (device.deviceInfo.owner == 1 && device.deviceInfo.status != 0 && device.deviceInfo.isSupportReset == 1) {
                            //有些摄像机支持重置功能
                            device.startClient(false, false);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    deleteFinish(true);
                                }
                            }, 3000);
                        } else {
                            deleteFinish(true);
                        }
                    } else if (result == 10010) {
                        // 仍然需要删除本地数据
                        doDeleteMyDevice();
                        deleteFinish(true);
                    } else if (result == 10004) {
                        com.cysatec.widget.DialogUtil.getInstance().showLoginTimeoutDialog(OfflineSettingActivity.this);
                    } else {
                        deleteFinish(false);
                    }
                } else {
                    getHelper().showMessage(getString(R.string.remove_camera_failed));
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                // On a network failure the dialog closes, a message shows, the screen stays open
                // and local data is kept.
                dismissWaitDialog();
                getHelper().showMessageLong(getString(R.string.login_neterror));
            }
        });

    }

    /**
     * Clears local traces after the server accepts the delete: the box entry when boxDevice is
     * set, the in-memory list entry, the notification tag, the calibration flag, the database row
     * and the PIR battery cache keys, and the two EURO_CARD counters are reset to 0.
     */
    private void doDeleteMyDevice() {
        if (boxDevice != null) {
            boxDevice.advancedSettings.removeDevice(device.getUid());
        }
        DeviceManagerment.DeviceList.remove(device);
        NotificationTagManager.getInstance().removeTag(uid);

        // The key is "COUNTRYCODE" plus the upper-cased uid, so uid "ab12" maps to
        // "COUNTRYCODEAB12"; the case must match the key used when it was saved.
        PreferenceUtil.getInstance().remove("COUNTRYCODE" + uid.toUpperCase());//删除设置的国码

        SharedPreferencesMaganger.setCalibration(context, uid, false);//删除校准重置

        new DeviceDB(this).removeDeviceByUID(uid);
        CacheDoubleUtils.getInstance().remove("freq_pir_battery_week_" + device.getUid());
        getHelper().removeConfig("freq_pir_battery_once_" + device.getUid());
        getHelper().saveConfig(device.getUid() + "EURO_CARD_COUNT", 0);
        getHelper().saveConfig(device.getUid() + "EURO_CARD_TIME", 0);
    }


    /**
     * Asks the server for the SIM's remaining data and expiry before any purchase screen opens;
     * the request runs on an io thread and the reply is handled on the main thread.
     */
    private void getFlowInfo() {
        showWaitDialog();
        UbiaApiType_Card4gInfoReq UbiaApiType_Card4gInfoReq = new UbiaApiType_Card4gInfoReq();
        UbiaApiType_Card4gInfoReq.icc_id = device.deviceInfo.iccid;
        ServerApiClient.getApiService().callCard4gInfo(UbiaApiType_Card4gInfoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse pair) throws Exception {
                        dismissWaitDialog();
                        JSONObject result = PayUtil.buildServerApiResponseJson(pair);
                        // A null result returns with the wait dialog already closed; a non-zero
                        // code also does nothing, so the tap has no visible effect.
                        if (result == null) {
                            return;
                        }
                        if (result.optInt("code") == 0) {
                            try {
                                Gson gson = new Gson();
                                Card4GInfo.Resp card4GInfo = gson.fromJson(result.toString(), Card4GInfo.Resp.class);
                                if (card4GInfo.getData() != null) {
                                    double data_left = card4GInfo.getData().getData_left();
                                    String expired_ats = card4GInfo.getData().getExpired_at();
                                    // Only the part of expired_at before the first space is
                                    // parsed, so a value with a day part, a space and a time keeps
                                    // just the day part.
                                    String[] expired_at = expired_ats.split(" ");
                                    long dateTime = DateUtil.formatToCloudSaveDateStyleMs(expired_at[0]);
                                    long currentTime = System.currentTimeMillis() / 1000;
                                    // The parsed value minus the current seconds is compared with
                                    // sevenDaysSeconds, which is 60*60*24*7 = 604800.
                                    long expiredTime = dateTime - currentTime;
                                    int sevenDaysSeconds = 60 * 60 * 24 * 7; // 换算成7天
                                    // Either condition brings up the prompt: data_left 150 prompts
                                    // even with a distant expiry, and data_left 500 prompts when
                                    // expiredTime is 3600. Continue opens SimCardServiceActivity;
                                    // the other button leaves the user here without reaching
                                    // goCloud.
                                    if (data_left < 200 || expiredTime < sevenDaysSeconds) {
                                        //剩余流量不足或剩余时间不足7天
                                        showComfirmDialog = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialog(OfflineSettingActivity.this, getString(R.string.top_up_your_traffic_first), getString(R.string._continue), getString(R.string.cancel), null, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.setClass(OfflineSettingActivity.this, SimCardServiceActivity.class);
                                                intent.putExtra("uid", uid);
                                                intent.putExtra("iccid", device.deviceInfo.iccid);
                                                startActivity(intent);
                                                showComfirmDialog.dismiss();
                                            }
                                        }, null);
                                    } else {
                                        goCloud();
                                    }
                                } else {
                                    // With no data block in the reply there is nothing to check,
                                    // so the cloud screen opens directly.
                                    goCloud();
                                }

                            } catch (Exception e) {
                                // A parse or split failure is only printed, and no screen opens.
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors only close the wait dialog; nothing else is shown.
                        dismissWaitDialog();
                    }
                });
    }

    /**
     * Opens SimCardInfoActivity with the iccid and uid; device must be non-null when this runs.
     */
    private void gotoSimCardInfo() {
        Intent it = new Intent();
        it.putExtra("iccid", device.deviceInfo.iccid);
        it.putExtra("uid", device.getUid());
        LogUtils.dTag("dev..", "iccid=" + device.deviceInfo.iccid);
        it.setClass(this, SimCardInfoActivity.class);
        startActivity(it);
    }

    @Override
    public void DeviceStateCallbackToUiInterface(String uid, int state) {

    }

    /**
     * Any login reported to this callback calls resetCamera, whatever the uid; during a delete
     * this is the step that follows device.startClient(false, false).
     */
    @Override
    public void DeviceLoginCallbackToUiInterface(String uid, byte[] username, byte[] password, String by) {
        resetCamera();
    }

    @Override
    public void IOCtrlResultCallback(int sessionChannel, int result, int type, byte[] data, int count) {
        // Only replies of type 8754 are handled, and they cancel the pending fallback. Replies
        // shorter than six bytes are ignored; the sixth byte is the reset result, where 0 goes to
        // deleteResetSuccess and any other value to deleteFinish(true), so the screen closes
        // either way.
        if (type == 8754) {// 重置结果回馈
            handler.removeCallbacksAndMessages(null);
            if (data.length >= 6) {
                byte resetResult = data[5];
                LogUtils.iTag(TAG, "删除摄像头 完成 IOCtrlResultCallback sid=" + sessionChannel + ",result=" + resetResult);
                if (resetResult == 0) {
                    deleteResetSuccess(true);
                } else {
                    deleteFinish(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_share_rl:
                gotoShare();
                break;
            case R.id.setting_delete_rl:
                // When belong is non-empty and owner is not 0, no delete is sent from here: the
                // dialog leads to BoxListActivity and this screen finishes. Otherwise the normal
                // delete dialog opens.
                if (!StringUtils.isEmpty(device.deviceInfo.belong) && device.deviceInfo.owner != 0) {
                    showComfirmDialog2 = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialog(OfflineSettingActivity.this, getString(R.string.relay_delete_device_tip), getString(R.string.ok), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showComfirmDialog2.dismiss();
                            Intent it = new Intent();

                            it.setClass(OfflineSettingActivity.this, BoxListActivity.class);
                            // The repeat-tap check runs after the dialog is dismissed, so a
                            // rejected tap closes the dialog without opening the list.
                            if (UbiaUtil.isDoubleClick()) {
                                return;
                            }
                            startActivity(it);
                            finish();
                        }
                    });

                } else {
                    deleteDevice();
                }

                break;
            case R.id.setting_bird_rl:
            case R.id.setting_alexa_rl:
            case R.id.setting_cloud_rl:
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                // Until getDeviceServiceEx has stored sList, taps on these three rows do nothing.
                if (null == sList) {
                    return;
                }
                if (device != null) {
                    // Checked in order: no_cloud 1 shows a tip; a cloudV2 status of exactly 1
                    // shows a tip with a fixed service name; then a device with
                    // policy_suggest_sync_traffic and isLanguageCns false checks the SIM balance
                    // via getFlowInfo, and all others go straight to goCloud. The bird, alexa and
                    // cloud rows share this path.
                    if (device.deviceInfo.no_cloud == 1) {
                        showTipDialog = com.cysatec.widget.DialogUtil.getInstance().showTipDialog(OfflineSettingActivity.this, getString(R.string.no_support_cloudvideo_by_law), getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTipDialog.dismiss();
                            }
                        });

                    } else if (sList.getServices().getCloudV2() != null && sList.getServices().getCloudV2().getStatus() == 1) {
                        String serviceName = "UBoxPro";
                        String promiptMessage = String.format(getString(R.string.activate_service_on_app), serviceName);
                        com.cysatec.widget.DialogUtil.getInstance().showTipDialog(OfflineSettingActivity.this, promiptMessage, getString(R.string.ok), null);
                    } else {
                        if (device.deviceInfo.policy_suggest_sync_traffic && !UbiaUtil.isLanguageCns()) {
                            getFlowInfo();
                        } else {
                            goCloud();
                        }
                    }
                } else {
                    getHelper().showMessage(R.string.fail);
                }
                break;
            case R.id.setting_flow_rl:
                if (device != null) {
                    gotoSimCardInfo();
                } else {
                    getHelper().showMessage(R.string.fail);
                }
                break;
            case R.id.alexa_ll:
                showWaitDialog();
                // The login runs off the main thread; both branches return through runOnUiThread,
                // which also closes the wait dialog opened above.
                new Thread() {

                    public void run() {
                        AlexaUtil alexaUtils = new AlexaUtil();
                        String result;
                        // The stored USER_NAME and USER_PASSWORD config values are sent with the
                        // "ubox" argument; a null result counts as failure.
                        String userID = getHelper().getConfig("USER_NAME");
                        String userPassword = getHelper().getConfig("USER_PASSWORD");
                        result = alexaUtils.loginByPost(userID, userPassword, "ubox");
                        LogUtils.dTag("dev..", "result:" + (result != null));
                        final String returnString;
                        if (result != null) {
                            Util util = new Util();
                            returnString = util.toAlexaService(OfflineSettingActivity.this, alexaUtils.doesAlexaAppSupportAppToApp(OfflineSettingActivity.this), result);

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Any string other than "success" from toAlexaService is shown
                                    // to the user as a message.
                                    if (!returnString.equals("success")) {
                                        getHelper().showMessage(returnString);
                                    }
                                    dismissWaitDialog();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getHelper().showMessage(getString(R.string.fail));
                                    dismissWaitDialog();
                                }
                            });


                        }
                        super.run();
                    }


                }.start();
                break;
        }
    }

    /**
     * Needs sList and device non-null, which its callers check. It copies the nickname into sList,
     * passes sList, uid and name as extras, and picks PayServiceActivity when isLanguageCns is
     * true or subscriptions are unsupported, PayServiceMainActivity otherwise.
     */
    private void goCloud() {
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        sList.setName(device.deviceInfo.nickName);
        bundle.putSerializable("slist", sList);
        bundle.putSerializable("uid", uid);
        bundle.putSerializable("name", device.deviceInfo.nickName);
        it.putExtras(bundle);
        if (UbiaUtil.isLanguageCns() || !UbiaApplication.isSupportSubscription) {
            it.setClass(OfflineSettingActivity.this, PayServiceActivity.class);
        } else {
            it.setClass(OfflineSettingActivity.this, PayServiceMainActivity.class);
        }
        startActivity(it);
    }

    private void getCardServiceStatus() {
        // Devices with no iccid have no SIM service to query, so the request is skipped.
        if (device == null || device.deviceInfo == null || StringUtils.isEmpty(device.deviceInfo.iccid)) {
            return;
        }
        UbiaApiType_CardServicesRequest request = new UbiaApiType_CardServicesRequest();
        request.iccids = new ArrayList<>();
        request.iccids.add(device.deviceInfo.iccid);
        ServerApiClient.getApiService().callCardServices(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-zero code or missing data leaves the SIM row as initView set it.
                    if (response.getCode() != 0 || response.getData() == null || response.getData().items == null) {
                        return;
                    }
                    // The first item whose iccid matches is applied and the loop stops; other
                    // items are ignored.
                    for (UbiaApiType_CardService service : response.getData().items) {
                        if (!device.deviceInfo.iccid.equals(service.iccid)) {
                            continue;
                        }
                        // It counts as a subscription only when the first auto_subscribe entry has
                        // a state accepted by isActiveSubscription; a null or empty list gives
                        // false.
                        boolean isSubscription = service.auto_subscribe != null
                                && !service.auto_subscribe.isEmpty()
                                && isActiveSubscription(service.auto_subscribe.get(0).state);
                        String serviceEndDate = "";
                        // A zero or negative expired_utc leaves the date empty, so
                        // showPurchaseStatus only hides the validity line and keeps the current
                        // status text.
                        if (service.expired_utc.longValue() > 0) {
                            serviceEndDate = DateUtil.formatToEventDateStyle2((long) service.expired_utc.longValue() * 1000L);
                        }
                        // The values are written to the shared deviceInfo as well as shown, so
                        // other readers of this Device see the refreshed expiry and flag.
                        device.deviceInfo.expire_utc = service.expired_utc.longValue();
                        device.deviceInfo.is_subscription = isSubscription;
                        showPurchaseStatus(iccidTv, flowValidTv, isSubscription, serviceEndDate);
                        break;
                    }
                }, throwable -> LogUtils.eTag(TAG, "getCardServiceStatus", throwable));
    }

    /**
     * Three state strings count as active; equals is called on the literals, so a null state
     * returns false.
     */
    private boolean isActiveSubscription(String state) {
        return "2_activating".equals(state) || "3_activated".equals(state) || "9_review".equals(state);
    }

    /**
     * An empty date only hides validTv. With a subscription, statusTv shows the in-progress text
     * in the skin color and validTv shows the valid-until date; without one, statusTv shows the
     * expiration label and date in the title color and validTv is hidden.
     */
    private void showPurchaseStatus(TextView statusTv, TextView validTv, boolean isSubscription, String date) {
        if (StringUtils.isEmpty(date)) {
            validTv.setVisibility(View.GONE);
            return;
        }
        if (isSubscription) {
            statusTv.setText(R.string.camera_subscription_in_progress);
            statusTv.setTextColor(getResources().getColor(R.color.color_skin_color));
            validTv.setText(getString(R.string.valid_until) + ": " + date);
            validTv.setVisibility(View.VISIBLE);
        } else {
            statusTv.setText(getString(R.string.coupon_expiration_date) + ": " + date );
            statusTv.setTextColor(getResources().getColor(R.color.color_setting_title));
            validTv.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the status color and hides the validity line; callers set the status text themselves
     * right after.
     */
    private void hidePurchaseValidity(TextView statusTv, TextView validTv) {
        statusTv.setTextColor(getResources().getColor(R.color.color_setting_title));
        validTv.setVisibility(View.GONE);
    }

    /**
     * Requests the service list for a single uid, sent in a "uids" list, and updates the cloud,
     * bird and alexa rows only from the item whose uid matches.
     */
    private void getDeviceServiceEx() {
        Map<String, Object> requestMap = new LinkedHashMap<>();
        List list = new ArrayList();
        list.add(uid);
        requestMap.put("uids", list);
        DeviceListJsonBean param = new DeviceListJsonBean();
        String token = getHelper().getConfig("TOKEN");
        param.setToken(token);

        httpClient.getDevcieServiceList(requestMap, new GsonHttpResponseHandler<DeviceServiceNewJsonBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, ResultBase<DeviceServiceNewJsonBean> resultBase) {
                if (resultBase.getCode() == 0) {
                    final List<DeviceServiceNewJsonBean.ItemsBean> itemsBeans = resultBase.getData().getItems();
                    if (itemsBeans != null) {
                        for (DeviceServiceNewJsonBean.ItemsBean b : itemsBeans) {
                            if (b.getUid().equals(uid)) {
                                sList = b;
                                // The first match wins: a ucloud trial shows the free text, then
                                // an active cloudV2 with a start date, then an active ucloud with
                                // a start date, and otherwise the not-available text.
                                if (b.getServices().getUcloud().isHas_trial()) {
                                    hidePurchaseValidity(dateTv, cloudValidTv);
                                    dateTv.setText(R.string.my_cloud_free);
                                } else if (b.getServices().getCloudV2().getStatus() > 0 && !StringUtils.isEmpty(b.getServices().getCloudV2().getService_start())) {
                                    // Dashes in the end date become slashes before display, so a
                                    // date written with '-' separators shows with '/'.
                                    String endTime = b.getServices().getCloudV2().getService_end().replace("-", "/");
                                    // Here only "3_activated" counts as a subscription, a narrower
                                    // test than isActiveSubscription; an empty auto_subscribe list
                                    // gives false.
                                    showPurchaseStatus(dateTv, cloudValidTv,
                                            !b.getServices().getCloudV2().getAuto_subscribe().isEmpty()?b.getServices().getCloudV2().getAuto_subscribe().get(0).getState().equals("3_activated"):false , endTime);
                                } else if (b.getServices().getUcloud().getStatus() > 0 && !StringUtils.isEmpty(b.getServices().getUcloud().getService_start())) {
                                    String endTime = b.getServices().getUcloud().getService_end().replace("-", "/");
                                    showPurchaseStatus(dateTv, cloudValidTv,
                                            !b.getServices().getUcloud().getAuto_subscribe().isEmpty()?b.getServices().getUcloud().getAuto_subscribe().get(0).getState().equals("3_activated"):false ,endTime);
                                } else {
                                    hidePurchaseValidity(dateTv, cloudValidTv);
                                    dateTv.setText(R.string.services_not_available);
                                }

                                // The bird row is shown and made clickable only when bird is at
                                // least 1, with the free text, a start-to-end range or the
                                // not-available text.
                                if(device.deviceInfo.bird>=1){
                                    if (b.getServices().getBirdDetection().isHas_trial()) {
                                        birdDateTv.setText(R.string.my_cloud_free);
                                    } else if (!StringUtils.isEmpty(b.getServices().getBirdDetection().getService_start())) {
                                        String startTime = b.getServices().getBirdDetection().getService_start().replace("-", "/");
                                        String endTime = b.getServices().getBirdDetection().getService_end().replace("-", "/");
                                        String cunsumeTime = startTime + " - " + endTime;
                                        birdDateTv.setText(cunsumeTime);
                                    } else {
                                        birdDateTv.setText(R.string.services_not_available);
                                    }
                                    birdRl.setVisibility(View.VISIBLE);
                                    birdRl.setOnClickListener(OfflineSettingActivity.this);
                                }

                                // The alexa row is shown only when alexaSupport is 1; it has no
                                // trial case, just a range or the not-available text.
                                if(device.deviceInfo.alexaSupport == 1){
                                    if (!StringUtils.isEmpty(b.getServices().getAlexa().getService_start())) {
                                        String startTime = b.getServices().getAlexa().getService_start().replace("-", "/");
                                        String endTime = b.getServices().getAlexa().getService_end().replace("-", "/");
                                        String cunsumeTime = startTime + " - " + endTime;
                                        alexaDateTv.setText(cunsumeTime);
                                    } else {
                                        alexaDateTv.setText(R.string.services_not_available);
                                    }
                                    alexaRl.setVisibility(View.VISIBLE);
                                    alexaRl.setOnClickListener(OfflineSettingActivity.this);
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The wait dialog from onStart is closed here once the request completes;
                // onFailure adds nothing to that.
                dismissWaitDialog();
            }

            @Override
            public void onFailure(String result, Throwable t) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned "result" extra is only logged; no screen state changes.
        if (data != null) {
            int result = data.getIntExtra("result", 0);
            LogUtils.dTag(TAG, "onActivityResult result=" + result);
        }
    }

    @Override
    protected void onDestroy() {
        // Clients are stopped only when connected, and pending handler work is dropped so a
        // delayed deleteFinish cannot run after the activity is destroyed.
        if (boxDevice != null) {
            if (boxDevice.isConnected()) {
                boxDevice.stopClient();
            }
        }
        if (device != null) {
            if (device.isConnectSuccess()) {
                device.stopClient();
            }
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Only messages with what 0 are removed; delayed Runnables stay pending while the screen
        // is paused.
        handler.removeMessages(0);
        super.onPause();
    }


    /**
     * Called from the login callback; it clears any pending fallback, sends the reset, then posts
     * a new three-second fallback that finishes as a success if no 8754 reply arrives.
     */
    public void resetCamera() {
        handler.removeCallbacksAndMessages(null);
        device.advancedSettings.reset();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {// 防止逻辑漏掉 超时关闭等待框
                deleteFinish(true);
            }
        }, 3000);
    }

    /**
     * A delete posts DeleteDeviceEvent(false) for owner 0 and DeleteDeviceEvent(true) otherwise;
     * postSticky lets subscribers that register later still receive it. A failed delete only shows
     * a message and the screen stays open.
     */
    private void deleteFinish(boolean deleteSucceed) {
        dismissWaitDialog();
        if (deleteSucceed) {
            if (device.deviceInfo.owner == 0) {
                RxBus.getDefault().postSticky(new DeleteDeviceEvent(false));
            } else {
                RxBus.getDefault().postSticky(new DeleteDeviceEvent(true));
            }
            finish();
        } else {
            getHelper().showMessage(getString(R.string.fail));
        }
    }

    /**
     * Always posts DeleteDeviceEvent(false), whatever the owner value, then closes the screen.
     */
    private void deleteResetSuccess(boolean deleteSucceed) {
        dismissWaitDialog();
        RxBus.getDefault().postSticky(new DeleteDeviceEvent(false));
        finish();
    }

    /**
     * Created in initView; the touch listener on iccidTv reads it, so initView must run before any
     * touch.
     */
    GestureDetectorCompat mDetector;


}
