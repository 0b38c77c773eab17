/*
 * Turns a scanned camera QR code into the next step of adding a device: the Wi-Fi setup screen, a
 * 4G/APN setup screen, or a help dialog that can open a guide video or an after-sales chat.
 * onActivityResult splits the scan on colons and routes by the first part and the request code,
 * through newQr, getSnInfo, getApnInfo/queryApnInfoForAdd or getVideoUrl. These call the server
 * API on an IO thread and handle the answer on the main thread, and 4G answers that get that far
 * end in goto4GNext, which builds Intent extras from one shared parts layout. getBindIssue and
 * getService handle an already-known 4G device whose card may be out of service, offering package
 * purchase or a return to the device list. The static BleUtil state (currDevice, isBle) picks the
 * BLE search screen and is stopped and cleared when the flow is left.
 */
package cn.sylato.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sylato.UBell.R;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.adddevice.AddCameraInfoActivity;
import cn.sylato.activity.adddevice.AddCameraMainActivity;
import cn.sylato.activity.adddevice.AddCameraWifiActivity;
import cn.sylato.activity.adddevice.AddCarmeraReadyActivity;
import cn.sylato.activity.adddevice.apn.ApnInfoActivity;
import cn.sylato.activity.adddevice.ble.AddCameraSearchBleActivity;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.json.Card4GPackages;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;
import cn.sylato.util.QRcodeUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.activity.AddCarmeraSearchActivity;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.service.pay.PayUtil;
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesDevNoAddRequest;
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddHelpDocRequest;
import com.sylato.serverapi.type.UbiaApiType_GetInfoForDeviceAddRequest;
import com.sylato.serverapi.type.UbiaApiType_QueryDeviceBindIssueRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses inherit the scan-result handling, so a screen that starts a scanner with request code
 * 101 or 200 gets the routing below without extra code.
 */
public abstract class BaseBleActivity extends BaseActivity {
    /**
     * Holds the upgrade prompt from newQr so its button listener can dismiss it.
     */
    Dialog dialog;
    /**
     * Each dialog field below keeps the dialog it was assigned so that the dialog's own click
     * listeners, created before the assignment finishes, can dismiss it later.
     */
    private Dialog hasVideoDialog;
    private Dialog kefuDialog;
    private Dialog showComfirmDialog2;
    private Dialog showIccidFailDialog;
    private Dialog showNoFeeDialog;


    /**
     * Starts Wi-Fi provisioning; the flag only tells the next screen whether 5 GHz networks may be
     * offered.
     */
    private void goAddWifiDevice(boolean supportWifi5G) {
        Intent intent = new Intent();
        // The shared current device may not exist yet at scan time, so the 4G flag is reset only
        // when it does.
        if (BleUtil.currDevice != null) {
            BleUtil.currDevice.deviceInfo.is4GDevice = false;
        }

        intent.putExtra("isSupport5G", supportWifi5G);
        intent.setClass(this, AddCameraInfoActivity.class);
        // Request code 999 is not one of the codes onActivityResult routes, so the returned result
        // only reaches the superclass.
        startActivityForResult(intent, 999);
    }

    /**
     * 获取SN信息
     * 判断设备类型，走wifi还是4G
     */
    private void getSnInfo(String sn) {
        // Called for version-2 UBIA codes, where parts[2] holds a serial number that the server
        // resolves to a UID, network type and shape id.
        UbiaApiType_GetInfoForDeviceAddRequest request = new UbiaApiType_GetInfoForDeviceAddRequest();
        request.sn = sn;
        ServerApiClient.getApiService().callGetInfoForDeviceAdd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response != null) {
                                if (response.getCode() == 0) {
                                    DeviceInfo deviceInfo = new DeviceInfo();
                                    // A throwaway DeviceInfo is filled only to decode the extended
                                    // function bits and test for Ubox Pro support; such devices
                                    // get a dialog and the flow stops.
                                    DeviceUtil.getExFunction1(deviceInfo, response.getData().dev_func_ex);
                                    if (DeviceUtil.isDeviceSupportUboxPro(deviceInfo.uboxProNewFunction)) {//ubox pro，不支持添加
                                        DialogUtil.getInstance().showUBoxProDialog(BaseBleActivity.this);
                                        return;
                                    }

                                    String uid = response.getData().uid;
                                    // Only the exact string "4g" takes the 4G path; any other
                                    // network type goes to Wi-Fi setup.
                                    boolean is4g = response.getData().net_type.equals("4g");
                                    long shape_id = response.getData().shape_id;
                                    if (is4g) {
                                        try {
                                            // The fixed APN info arrives as a JSON string; the key
                                            // "apn" is tried first and "apn_ctnet" second, and
                                            // apn_key records which one was found so goto4GNext
                                            // can pick the screen.
                                            String fix_info = response.getData().fix_info.apn_info;
                                            JSONObject jsonObject = new JSONObject(fix_info);
                                            String apn = null;
                                            String apn_key = "apn";

                                            try {
                                                apn = jsonObject.getString("apn");
                                            } catch (JSONException e) {
                                                apn_key = "apn_ctnet";
                                                apn = jsonObject.getString(apn_key);
                                            }

                                            // Builds a parts array in the version-1 UBIA layout so
                                            // goto4GNext reads it like a scanned code: selectUID
                                            // and devpwd come from index 2 (the uid), and pmn and
                                            // pkg both come from index 4. For example shape_id 7
                                            // gives pmn 7 and pkg 7.
                                            goto4GNext(new String[]{"UBIA", "1", uid, "M", "" + shape_id}, apn, null, apn_key);

                                        } catch (JSONException e) {
                                            // When the APN JSON cannot be parsed or has neither
                                            // key, the device still goes on as plain 4G with no
                                            // APN.
                                            goto4GNext(new String[]{"UBIA", "1", uid, "M", "" + shape_id}, null, null, null);
                                        }
                                    } else {
                                        boolean supportWifi5G = false;
                                        // The 5 GHz capability is a nullable Boolean; a missing
                                        // value counts as no 5 GHz support.
                                        if (response.getData().is_capable_wifi_5g != null) {
                                            supportWifi5G = response.getData().is_capable_wifi_5g;
                                        }
                                        goAddWifiDevice(supportWifi5G);
                                    }
                                } else if (response.getCode() == 10004) {
                                    DialogUtil.getInstance().showLoginTimeoutDialog(BaseBleActivity.this);
                                } else {
                                    // Other error codes show the invalid-QR toast only when the
                                    // response has no data; otherwise nothing is shown.
                                    if (response.getData() == null) {
                                        Toast.makeText(BaseBleActivity.this, R.string.add_qrcode_scan_alarm_photo, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                if (response.getCode() == 10004) {
                                    DialogUtil.getInstance().showLoginTimeoutDialog(BaseBleActivity.this);
                                } else {
                                    if (response.getData() == null) {
                                        Toast.makeText(BaseBleActivity.this, R.string.add_qrcode_scan_alarm_photo, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        },
                        error -> {
                            // Any failure of the request, whatever its cause, is reported as a
                            // network problem.
                            ToastUtils.showLong(R.string.no_network);
                        });
    }

    /**
     * 四格添加 获取apn信息
     */
    private void getApnInfo(String[] parts, Intent intent) {
        // Needs at least five parts; shorter arrays are ignored without feedback.
        if (parts.length >= 5) {
            String uid = parts[0];
            // In the UBIA layout the UID sits at index 2, while a raw code starts with the UID
            // itself.
            if (uid.equals("UBIA")) {
                uid = parts[2];
            }

            // Only a 20-character UID goes on to the server query; any other length shows the
            // invalid-QR toast.
            if (uid.length() == 20) {
                queryApnInfoForAdd(parts, uid);
            } else {
                Toast.makeText(BaseBleActivity.this, R.string.add_qrcode_scan_alarm_photo, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks the server about known binding issues for the UID and picks the 4G route: a card tip
     * first, then an APN issue, otherwise plain 4G search.
     */
    private void queryApnInfoForAdd(String[] parts, String uid) {
        UbiaApiType_QueryDeviceBindIssueRequest request = new UbiaApiType_QueryDeviceBindIssueRequest();
        request.uid = uid;
        showWaitDialog();
        ServerApiClient.getApiService().callQueryDeviceBindIssue(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // The wait dialog is closed on every answer, so no branch below can
                            // leave it spinning.
                            dismissWaitDialog();
                            if (response != null) {
                                if (response.getCode() == 0) {
                                    // A success with no data ends the flow here without opening
                                    // any screen.
                                    if (response.getData() == null) {
                                        return;
                                    }

                                    if (response.getData().card_tip != null && !StringUtils.isEmpty(response.getData().card_tip.tip)) {
                                        goto4GNext(parts, null, response.getData().card_tip.tip, null);
                                    } else if (response.getData().issues != null && !response.getData().issues.isEmpty() && response.getData().issues.get(0).contains("apn")) {
                                        try {
                                            JSONObject object = new JSONObject(response.getData().apn_info);
                                            String apn = null;
                                            // The default key is "apn_ctnet"; it switches to "apn"
                                            // only when that key reads, which changes which screen
                                            // goto4GNext opens for the same APN value.
                                            String apn_key = "apn_ctnet";

                                            try {
                                                apn = object.getString("apn");
                                                apn_key = "apn";
                                            } catch (JSONException e) {
                                                apn = object.getString(apn_key);
                                            }

                                            goto4GNext(parts, apn, null, apn_key);
                                        } catch (JSONException e) {
                                            goto4GNext(parts, null, null, null);
                                        }
                                    } else {
                                        goto4GNext(parts, null, null, null);
                                    }
                                } else if (response.getCode() == 10004) {
                                    // On login timeout the timeout dialog is shown and no screen
                                    // is started.
                                    DialogUtil.getInstance().showLoginTimeoutDialog(this);
                                }
                            }
                        },
                        error -> {
                            dismissWaitDialog();
                            // A failed query does not block adding: the device continues as plain
                            // 4G without APN or tip.
                            goto4GNext(parts, null, null, null);
                        }
                );
    }

    /**
     * 查询设备是否停机
     */
    public void getBindIssue(final String uid, String iccid) {
        // Public entry used for an already-identified 4G device; the server is asked about both
        // the UID and the SIM ICCID.
        UbiaApiType_QueryDeviceBindIssueRequest request = new UbiaApiType_QueryDeviceBindIssueRequest();
        request.uid = uid;
        request.iccid = iccid;

        showWaitDialog();
        ServerApiClient.getApiService().callQueryDeviceBindIssue(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            dismissWaitDialog();
                            if (response != null) {
                                if (response.getCode() == 0) {
                                    // A card tip takes priority: the dialog's contact button opens
                                    // the after-sales chat, and its OK button finishes this
                                    // screen.
                                    if (response.getData().card_tip != null && !StringUtils.isEmpty(response.getData().card_tip.tip)) {
                                        showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.my_contact_us), getString(R.string.ok), response.getData().card_tip.tip, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showComfirmDialog2.dismiss();
                                                getIMGroup(uid, "" + uid, "AfterSales");
                                            }
                                        }, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                showComfirmDialog2.dismiss();
                                                finish();
                                            }
                                        });
                                    } else {
                                        // Reads the shared BleUtil.currDevice, so callers must
                                        // have set it before this answer arrives.
                                        if (BleUtil.currDevice.deviceInfo.status == 10) {// 停机状态走此流程
                                            // An unlimited-mode card in this state is reported as
                                            // an ICCID registration failure; any other card goes
                                            // on to the package query in getService.
                                            if (response.getData().is_unlimitmode_card != null && response.getData().is_unlimitmode_card) {
                                                showIccidFailDialog(uid);
                                            }else {
                                                getService(iccid, uid);
                                            }

                                        } else {
                                            // A device not in status 10 goes straight to the APN
                                            // info screen through the inherited context.
                                            Intent intent = new Intent(context, ApnInfoActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        },
                        error -> {
                            dismissWaitDialog();
                        }
                );
    }

    /**
     * Opens the support chat group for a device; the uid doubles as the chat title in every caller
     * here.
     */
    private void getIMGroup(String uid, String title, String group_type) {
        if (!TextUtils.isEmpty(uid)) {
            // A UID starting with "89" is rejected with the invalid-QR toast and no request is
            // made.
            if (uid != null && uid.length() > 2 && "89".equals(uid.substring(0, 2))) {
                ToastUtils.showLong(R.string.add_qrcode_scan_alarm_photo);
                return;
            }
        }

        // Insertion order is kept, so device id comes before group_type in the request.
        Map<String, String> params = new LinkedHashMap<>();

        // QRcodeUtil decides whether the value goes out as a serial number or as a device UID.
        if (QRcodeUtil.isSN(uid)) {
            params.put("device_sn", uid);
        } else {
            params.put("device_uid", uid);
        }
        params.put("group_type", group_type);
        NewApiHttpClient.getInstance().getIMGroup(this, params, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> ret) {
                // The chat opens only when the response carries group info; the last argument is
                // true when no issue has been submitted yet.
                if (ret.getData() != null) {
                    if (ret.getData().getUbia_group_info() != null) {
                        LogUtils.i("lxw", "getIMGroup onSuccess");
                        IMUtil.goToChat(BaseBleActivity.this, ret.getData().getUbia_group_info().getDevice_uid(),
                                ret.getData().getUbia_group_info().getOpenim_group_id(), title,
                                !ret.getData().getUbia_group_info().isIs_submitted_issue());

                    }
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                // Failures are only logged; the user sees the wait dialog close with no message.
                LogUtils.i("lxw", "onFailure Throwable " + e.toString());
            }

            @Override
            public void onFinish() {
                // The wait dialog is tied to the request lifetime: shown in onStart and closed in
                // onFinish, whichever of success or failure happens.
                super.onFinish();
                dismissWaitDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }
        });
    }

    /**
     * iccid注册失败
     */
    public void showIccidFailDialog(final String uid) {
        // The contact button opens the after-sales chat and then closes the dialog; the OK button
        // only closes it.
        showIccidFailDialog = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.my_contact_us), getString(R.string.ok), getString(R.string.iccid_registration_failed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIMGroup(uid, "" + uid, "AfterSales");
                showIccidFailDialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showIccidFailDialog.dismiss();
            }
        });
    }

    /**
     * 有视频指导的dialog
     */
    private void showHasVideoDialog(String uid, String url) {
        // The message is the device-id label followed by the UID, for example label plus "ABC123".
        String msg = String.format(getString(R.string.tip_device_id) + "%s", uid);
        // The true flag makes the dialog offer the video button next to the contact button.
        hasVideoDialog = DialogUtil.getInstance().showFailGuideDialog(this,
                true, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasVideoDialog.dismiss();
                        getIMGroup(uid, "" + uid, "AfterSales");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video link is handed to whatever app handles ACTION_VIEW for the
                        // URL.
                        hasVideoDialog.dismiss();
                        // 跳转系统浏览器打开链接
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
    }

    private void showKefuDialog(String uid) {
        String msg = String.format(getString(R.string.tip_device_id) + "%s", uid);
        // Same guide dialog without the video option, so the second listener is null.
        kefuDialog = DialogUtil.getInstance().showFailGuideDialog(this,
                false, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kefuDialog.dismiss();
                        getIMGroup(uid, "" + uid, "AfterSales");
                    }
                }, null);
    }

    /**
     * Looks up a help document for a device whose add flow failed and shows either the video guide
     * or the contact-only dialog.
     */
    private void getVideoUrl(String uid) {
        LogUtils.dTag("guo..", "getVideoUrl");
        UbiaApiType_GetDeviceAddHelpDocRequest request = new UbiaApiType_GetDeviceAddHelpDocRequest();
        if (uid != null) {
            // Values longer than 20 characters are sent as a serial number, others as a device id;
            // for example a 20-character UID goes out as device_id. A null uid sends neither.
            if (uid.length() > 20) {
                request.device_sn = uid;
            } else {
                request.device_id = uid;
            }
        }
        showWaitDialog();
        ServerApiClient.getApiService().callGetDeviceAddHelpDoc(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            dismissWaitDialog();
                            if (response.getCode() == 0) {
                                // Only the first help item's video URL is used; an empty URL falls
                                // back to the contact-only dialog.
                                String url = response.getData().items.get(0).demo_video_url;
                                if (StringUtils.isEmpty(url)) {
                                    showKefuDialog(uid);
                                } else {
                                    showHasVideoDialog(uid, url);
                                }
                            } else {
                                // Non-zero codes and request errors both fall back to the
                                // contact-only dialog, so the user always gets a way to reach
                                // support.
                                showKefuDialog(uid);
                            }
                        },
                        error -> {
                            dismissWaitDialog();
                            showKefuDialog(uid);
                        }
                );
    }

    /**
     * Turns a parts array into extras for the 4G add screens; both the UBIA layout and the raw
     * "UID:USER:PASS:M:PMN:ICCID" layout are read by index.
     */
    private void goto4GNext(String[] parts, String apn, String tip, String apn_key) {
        try {
            String selectUID = parts[0];
            int pmn = 0;
            // For UBIA codes selectUID and pmn come from indexes 2 and 4; raw codes keep parts[0]
            // and pmn stays 0. For example a raw code gives selectUID=UID, user=USER, devpwd=PASS,
            // pkg=PMN, suffix=ICCID.
            if (selectUID.equals("UBIA")) {
                selectUID = parts[2];
                pmn = Integer.valueOf(parts[4]);
            }

            String user = parts[1];
            String devpwd = parts[2];
            String wifi = parts[3];
            // A non-numeric index 4 throws NumberFormatException, which is caught below, so no
            // screen opens.
            int pkg = Integer.valueOf(parts[4]);
            String suffix = null;
            // Index 5 exists only on longer codes; shorter ones pass a null suffix.
            if (parts.length > 5) {
                suffix = parts[5];
            }
            Intent intent = new Intent();
            intent.putExtra("selectUID", selectUID);
            intent.putExtra("devpwd", devpwd);
            intent.putExtra("pkg", pkg);
            intent.putExtra("user", user);
            intent.putExtra("tip", tip);
            intent.putExtra("pmn", pmn);
            intent.putExtra("suffix", suffix);

            // With an APN found, the "apn_ctnet" key goes to device search with the issue marked,
            // while the "apn" key goes to the APN info screen; both receive the APN value.
            if (!StringUtils.isEmpty(apn) && apn_key != null) {
                if (apn_key.equals("apn_ctnet")) {
                    intent.putExtra("issues", apn_key);
                    intent.putExtra("is4G", true);
                    intent.setClass(this, AddCarmeraSearchActivity.class);
                    // When the shared BLE flag is set, the BLE search screen replaces the standard
                    // search screen.
                    if (BleUtil.isBle == true) {
                        intent.setClass(this, AddCameraSearchBleActivity.class);
                    }
                } else {
                    intent.setClass(getApplicationContext(), ApnInfoActivity.class);
                }
                intent.putExtra("apn", apn);
                startActivity(intent);
            } else {
                intent.putExtra("is4G", true);
                intent.setClass(this, AddCarmeraSearchActivity.class);
                if (BleUtil.isBle == true) {
                    intent.setClass(this, AddCameraSearchBleActivity.class);
                }
                startActivity(intent);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes UBIA-prefixed codes by the version number in parts[1]; versions 3 and above only get
     * an upgrade prompt.
     */
    private void newQr(String[] parts, int requestCode) {
        try {
            int apiVer = Integer.parseInt(parts[1]);
            if (apiVer <= 2) {// 仅支持2及以下版本
                // Request code 200 is the add flow; any other routed code (101) opens the help
                // lookup for the id at parts[2].
                if (requestCode == 200) {
                    if (apiVer == 1) {
                        // In version 1 index 3 marks the network: "W" is Wi-Fi, anything else goes
                        // through the APN query. For example "UBIA:1:ID:W" opens Wi-Fi setup.
                        if (parts[3].equals("W")) {// wifi类型
                            goAddWifiDevice(false);
                        } else {// 其他类型
                            getApnInfo(parts, null);
                        }
                    } else {
                        // Version 2 codes carry a serial number at index 2 that the server must
                        // resolve.
                        getSnInfo(parts[2]);
                    }

                } else {
                    getVideoUrl(parts[2]);
                }
            } else {// 需要升级
                // The dialog reference is stored so its button can dismiss it before opening the
                // download page.
                dialog = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.ok), getString(R.string.app_new_version_tip), new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        gotoNewVerPage();
                    }
                });
            }
        } catch (Exception e) {
            ToastUtils.showLong(R.string.add_qrcode_scan_alarm_photo);
        }
    }

    /**
     * Asks which 4G packages can be bought for a card that is not yet added, then offers purchase
     * or a return to the device list.
     */
    private void getService(String iccid, String uid) {
        UbiaApiType_Card4gPackagesDevNoAddRequest request = new UbiaApiType_Card4gPackagesDevNoAddRequest();
        request.uid = uid;
        request.iccid = iccid;
        ServerApiClient.getApiService().callCard4gPackagesDevNoAdd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // PayUtil converts the typed response into JSON so Gson can rebuild it
                            // as Card4GPackages.Resp; a null result ends the flow silently.
                            JSONObject responseJson = PayUtil.buildServerApiResponseJson(response);
                            if (responseJson == null) {
                                return;
                            }

                            int code = responseJson.optInt("code");
                            if (code == 0) {
                                Card4GPackages.Resp resp = new Gson().fromJson(responseJson.toString(), Card4GPackages.Resp.class);

                                // With at least one package the dialog has two buttons: buy, which
                                // opens the SIM service screen in not-yet-added mode and stops
                                // BLE, or leave, which returns to the device list.
                                if (resp.getData().getPackages() != null && resp.getData().getPackages().size() > 0) {
                                    // A reset broadcast is sent before each no-fee dialog appears.
                                    BleUtil.sendResetBoastcast();
                                    showNoFeeDialog = BleUtil.showNoFeeDialog(BaseBleActivity.this, iccid, uid, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (showNoFeeDialog != null) {
                                                showNoFeeDialog.dismiss();
                                            }

                                            Intent intentApn = new Intent(BaseBleActivity.this, SimCardServiceActivity.class);
                                            intentApn.putExtra("uid", uid);
                                            intentApn.putExtra("iccid", iccid);
                                            intentApn.putExtra("isNoAdd", true);
                                            startActivity(intentApn);

                                            BleUtil.stopBle();
                                            BleUtil.clearBle();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (showNoFeeDialog != null) {
                                                showNoFeeDialog.dismiss();
                                            }

                                            gotoDeviceList();

                                        }
                                    });
                                } else {
                                    BleUtil.sendResetBoastcast();
                                    showNoFeeDialog = BleUtil.showNoFeeDialog2(BaseBleActivity.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (showNoFeeDialog != null) {
                                                showNoFeeDialog.dismiss();
                                            }

                                            gotoDeviceList();
                                        }
                                    });
                                }
                            } else {
                                BleUtil.sendResetBoastcast();
                                showNoFeeDialog = BleUtil.showNoFeeDialog2(BaseBleActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (showNoFeeDialog != null) {
                                            showNoFeeDialog.dismiss();
                                        }

                                        gotoDeviceList();
                                    }
                                });
                            }

                        },
                        error -> {
                        }
                );
    }

    /**
     * Stops and clears the shared BLE state before closing the add-flow screens, so the next add
     * starts clean; finishing this activity last returns to whatever lies below them.
     */
    private void gotoDeviceList() {
        BleUtil.stopBle();
        BleUtil.clearBle();
        ActivityManager.getAppManager().finishActivity(AddCameraWifiActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCarmeraReadyActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraInfoActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraMainActivity.class);
        finish();
    }

    private void gotoNewVerPage() {
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Uri uri;
        // Users identified as in China by UbiaUtil get the domestic download page; everyone else
        // gets the store listing for this package name.
        if (UbiaUtil.isCN(this)) {
            uri = Uri.parse("http://app.vendor.example/app/download");// 国内地址
        } else {
            uri = Uri.parse(url);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 扫码结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.iTag("wifi", "AddCarmeraFragmentYesOrNoActivity onActivityResult:"
                + requestCode + "," + resultCode);
        // Only request codes 101 and 200 with returned data are routed; anything else just goes to
        // the superclass.
        if ((requestCode == 101 || requestCode == 200) && data != null) {
            String qrResult = data.getStringExtra("SCAN_RESULT");
            Bundle extras = data.getExtras();
            String[] parts = null;
            // The scanner result comes from the "SCAN_RESULT" extra; otherwise the "result" extra
            // is read and stripped of spaces and newlines so typed or pasted codes split cleanly.
            if (qrResult == null && extras != null) {
                qrResult = extras.getString("result");
                qrResult = qrResult.replace(" ", "");
                qrResult = StringUtils.replaceNewLine(qrResult);
            }
            if (qrResult != null) {
                parts = qrResult.split(":");
                // Three or more parts count as a structured code; fewer are only accepted as a
                // bare UID below.
                if (parts.length >= 3) {// 如果可以看做符合格式的数据
                    if (parts[0].equals("UBIA")) {// 扫描使用UBIA这种格式的标记
                        newQr(parts, requestCode);
                    } else if (parts[0].length() == 20 && RegexUtils.isMatch("[a-zA-Z0-9]+", parts[0])) {// 仅仅扫描UID
                        if (requestCode == 200) {
                            if (parts.length >= 5) {// 是否扫描了四格设备二维码:UID:USERNAME:PASSWORD:M:PMNCODE:ICCID
                                getApnInfo(parts, null);
                            } else {
                                goAddWifiDevice(false);
                            }
                        } else {
                            // Outside the add flow the UID only opens the help lookup.
                            getVideoUrl(parts[0]);
                        }

                    } else {
                        ToastUtils.showLong(R.string.add_qrcode_scan_alarm_photo);
                    }
                } else {
                    // The whole string must be alphanumeric, so one or two parts pass only as a
                    // bare 20-character UID with no colon; for example "ABC:DEF" shows the
                    // invalid-QR toast.
                    if (parts[0].length() == 20 && RegexUtils.isMatch("[a-zA-Z0-9]+", qrResult)) {
                        if (requestCode == 200) {
                            goAddWifiDevice(false);
                        } else {
                            getVideoUrl(parts[0]);
                        }
                    } else {
                        ToastUtils.showLong(R.string.add_qrcode_scan_alarm_photo);
                    }
                }
            }
        }
    }
}
