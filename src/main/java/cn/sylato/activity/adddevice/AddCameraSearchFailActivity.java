/*
 * Shows the screen for a failed device setup: for Wi‑Fi it steps through a series of LED checks,
 * and for a 4G device it offers SIM and APN help. For Wi‑Fi, onCreate rates the phone's Wi‑Fi
 * signal, and the Yes and No buttons then move tipIndex through three parallel arrays that supply
 * the text, the LED animation and the dialog tip for each step. The chat, APN and tip‑dialog
 * actions open CaptureActivity, using request code 101 or apnCode so that onActivityResult can
 * tell the two flows apart. A scanned ID or serial number is then looked up on the server
 * (getIssue, getSnInfo, getVideoUrl). Depending on the reply, the user sees a server‑supplied
 * issue tip, the APN page (goApnInfo), a help‑video dialog or a customer‑service chat opened
 * through getIMGroup. Leaving through finishAll also closes the two earlier setup screens.
 */
package cn.sylato.activity.adddevice;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sylato.UBell.R;
import cn.sylato.activity.ContactActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.adddevice.apn.ApnInfoActivity;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.ApnInfoJsonBean;
import cn.sylato.bean.json.OamBindInfoBean;
import cn.sylato.bean.json.sobot.ProductInfo;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.QRcodeUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.util.WifiAdmin;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cunoraz.gifview.library.GifView;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.OamHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddHelpDocRequest;
import com.sylato.serverapi.type.UbiaApiType_GetInfoForDeviceAddRequest;
import com.sylato.serverapi.type.UbiaApiType_QueryDeviceBindIssueRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WIF模式搜索失败
 */

public class AddCameraSearchFailActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Each dialog is kept in a field so that its own button listeners can dismiss it; each show
     * method replaces the previous reference.
     */
    private Dialog kefuDialog;
    private Dialog showTipDialog;
    private Dialog showComfirmDialog;
    private Dialog hasVideoDialog;

    private ImageView back;
    private TextView contentTv;
    //内容资源文件
    private int[] failContent;
    private int[] failTip;
    //LED提示资源文件
    private int[] ledState;
    private WifiAdmin wifiAdmin;

    /**
     * Current step in the Wi‑Fi checklist, starting at 0. It indexes failContent and ledState in
     * step, and failTip when a tip dialog is shown.
     */
    private int tipIndex;
    private GifView gifView;
    private ImageView wifiImg;
    private TextView wifiNameTv;
    private TextView wifiPwdTv;

    /**
     * Holds the raw RSSI in dBm at first. getWifiSingle then overwrites it with a bar level from 1
     * to 4 when the reading falls in one of its ranges.
     */
    private int wifiRssi;
    private SpannableString spanStringText;
    private SpannableString spanStringHref;
    private TextView tvKefu;
    /**
     * Set from the caller's intent. It decides whether onCreate builds the SIM section or the
     * Wi‑Fi checklist; in 4G mode the checklist arrays are never filled.
     */
    private boolean is4G;
    /**
     * Taken from the "devName" extra and sent unchanged as the temporary token in the bind‑timeout
     * report.
     */
    private String tempToken;
    private String uid;
    private String devPwd;
    private String pkg;
    private String user;
    /**
     * Request code for the APN scan. It must differ from 101, which onActivityResult uses for the
     * help‑content scans.
     */
    private int apnCode = 100;

    @Override
    protected void onCreate(Bundle paramBundle) {
        // Registers this screen with the app‑wide activity stack, so that other screens'
        // ActivityManager.finishActivity calls can close it.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_add_search_fail);
        super.onCreate(paramBundle);
        contentTv = (TextView) findViewById(R.id.content_text);
        wifiImg = (ImageView) findViewById(R.id.wifi_img);
        wifiNameTv = (TextView) findViewById(R.id.wifi_tv);
        wifiPwdTv = (TextView) findViewById(R.id.wifi_pwd_tv);
        gifView = (GifView) this.findViewById(R.id.image_led_status);
        tvKefu = (TextView) findViewById(R.id.tv_kefu);

        // uid, devPwd, pkg and user are needed only if the APN button is pressed with a known
        // device. A null "selectUID" makes the APN button scan a code first.
        is4G = getIntent().getBooleanExtra("is4G", false);
        tempToken = getIntent().getStringExtra("devName");
        uid = getIntent().getStringExtra("selectUID");
        devPwd = getIntent().getStringExtra("devpwd");
        pkg = getIntent().getStringExtra("pkg");
        user = getIntent().getStringExtra("user");
        findViewById(R.id.btnNo).setOnClickListener(this);
        findViewById(R.id.btnYes).setOnClickListener(this);
        findViewById(R.id.btnOK).setOnClickListener(this);
        findViewById(R.id.btnOK2).setOnClickListener(this);
        findViewById(R.id.btnapn).setOnClickListener(this);


        setTitle(getString(R.string.add_sonic_setupwifi_connecting));

        findViewById(R.id.btnChat2).setOnClickListener(this);
        findViewById(R.id.btnChat).setOnClickListener(this);


        // A 4G device does not use the phone's Wi‑Fi, so this branch hides the Wi‑Fi panel and
        // shows the SIM panel instead of reading a signal strength.
        if (is4G) {
            contentTv.setText(R.string.add_4g_tip_note);
            contentTv.setLineSpacing(0, 2);

            tvKefu.append(getString(R.string.add_4g_kefu_tip));
            tvKefu.append(getString(R.string.tip_device_help));

            findViewById(R.id.wifi_ll).setVisibility(View.GONE);
            findViewById(R.id.sim_ll).setVisibility(View.VISIBLE);
        } else {
            // getWifiSingle must run before initText, because initText reads wifiAdmin (created
            // there) and the bar level stored in wifiRssi.
            getWifiSingle();
            LogUtils.dTag("dev..", "wifi rssi = " + wifiRssi);
            initText();
        }


    }

    /**
     * Maps the current RSSI to one of four signal icons and a bar level. For example, -60 dBm
     * falls in (-70, -50), so it gets icon 3 and level 3. The ranges are open at both ends, so a
     * reading that matches none, such as exactly -50, keeps its raw negative value; initText
     * treats any value of 2 or less as weak.
     */
    private void getWifiSingle() {
        wifiAdmin = new WifiAdmin(this);
        int rssi = wifiAdmin.getWifiInfo().getRssi();
        wifiRssi = rssi;

        if (rssi > -50 && rssi < 0) {
            wifiImg.setBackgroundResource(R.mipmap.wifi_white4);//最强
            wifiRssi = 4;
        } else if (rssi > -70 && rssi < -50) {
            wifiImg.setBackgroundResource(R.mipmap.wifi_white3);//较强
            wifiRssi = 3;
        } else if (rssi > -80 && rssi < -70) {
            wifiImg.setBackgroundResource(R.mipmap.wifi_white2);//较弱
            wifiRssi = 2;
        } else if (rssi > -100 && rssi < -80) {
            wifiImg.setBackgroundResource(R.mipmap.wifi_white1);//微弱
            wifiRssi = 1;
        }
    }

    /**
     * Asks the server for support‑ticket data tied to the device, using the stored login token.
     * The wait dialog stays up from onStart until a success or failure callback closes it.
     */
    private void getSobotInfo(final String uid) {
        ProductInfo productInfo = new ProductInfo();
        productInfo.setDevice_uid(uid);
        productInfo.setToken(getHelper().getConfig("TOKEN"));
        NewApiHttpClient.getInstance().getSobotInfo(this, productInfo, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dismissWaitDialog();
                try {
                    // A successful reply also triggers the bind‑timeout report, before the body is
                    // parsed, so the report is sent even if the JSON turns out to be malformed.
                    bindInfo(uid);
                    String result = new String(responseBody);
                    LogUtils.dTag("dev..", "getSobotInfo response=" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    Intent intent = new Intent(AddCameraSearchFailActivity.this, ContactActivity.class);
                    if (code == 0) {
                        // ticket_id and function are read only when the reply's code is 0. A
                        // missing "data" object or missing keys throw JSONException, which is
                        // caught below and skips the chat call.
                        String ticketId = jsonObject.optJSONObject("data").getString("ticket_id");
                        LogUtils.dTag("dev..getSobotInfo", " ticketId=" + ticketId);
                        intent.putExtra("ticketId", ticketId);
                        intent.putExtra("function", jsonObject.optJSONObject("data").getInt("function"));
                    }

                    intent.putExtra("isSetupFail", true);
                    intent.putExtra("uid", uid);
                    // Opens the after‑sales chat group for this device, using the device ID as the
                    // chat title.
                    getIMGroup(uid, "" + uid, "AfterSales");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.dTag("dev..", "getSobotInfo onFailure=" + error.getMessage());
                dismissWaitDialog();
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }


    /**
     * Fills in the Wi‑Fi name, and the password saved in PreferenceUtil under that SSID as its
     * key, then builds the checklist arrays. failContent and ledState both have six entries and
     * are read with the same tipIndex; failTip has five.
     */
    private void initText() {

        wifiNameTv.append(":" + wifiAdmin.getSSID());
        wifiPwdTv.append(":" + PreferenceUtil.getInstance().getString(wifiAdmin.getSSID()));

        failContent = new int[]{R.string.wifi_device_set_tip_1,
                R.string.wifi_device_set_tip_2, R.string.wifi_device_set_tip_3,
                R.string.wifi_device_set_tip_4, R.string.wifi_device_set_tip_5,
                R.string.wifi_device_set_tip_6};

        failTip = new int[]{R.string.wifi_device_detail_set_tip_1,
                R.string.wifi_device_detail_set_tip_2, R.string.wifi_device_detail_set_tip_3,
                R.string.wifi_device_detail_set_tip_4, R.string.wifi_device_detail_set_tip_5,};

        ledState = new int[]{
                R.drawable.led_status_4,
                R.drawable.led_status_2,
                R.drawable.led_status_1,
                R.drawable.red_and_blue_always_on,
                R.drawable.led_status_8,
                R.drawable.led_status_6};

        // tipIndex is still 0 here, so the first instruction and its LED animation are shown.
        contentTv.setText(failContent[tipIndex]);

        // Shows the weak‑signal hint for levels 1 and 2, and for any raw RSSI that getWifiSingle
        // left unmapped, since those are negative.
        if (wifiRssi <= 2) {
            findViewById(R.id.wifi_text).setVisibility(View.VISIBLE);
        }
        gifView.setGifResource(ledState[tipIndex]);
    }


    /**
     * 打开配网说明网页
     **/
    public void showTermService() {
        // The intent is built before the double‑click check, but it is started only if that check
        // passes, so a quick second tap opens nothing.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", getString(R.string.pairing_url));
        intent.putExtra("title", getString(R.string.add_sonic_setupwifi_connecting));
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // On step 0, No opens the tip dialog (with its scan‑for‑help option). On later steps, No
        // moves to the next check, and Yes opens the tip for the current step. Example: starting
        // at 0, Yes moves to step 1; then No moves to 2, and so on up to 5.
        if (view.getId() == R.id.btnNo) {
            if (tipIndex == 0) {
                showTipDialog();
            } else {
                tipIndex++;
                if (tipIndex < failContent.length) {
                    contentTv.setText(failContent[tipIndex]);
                    gifView.setGifResource(ledState[tipIndex]);

                    // On the last entry (index 5 of six), the LED animation and the Yes/No row are
                    // hidden. Only the chat and OK buttons remain, and tapping the instruction
                    // text opens the pairing guide page.
                    if (tipIndex == failContent.length - 1) {
                        gifView.setVisibility(View.GONE);
                        findViewById(R.id.btnLl).setVisibility(View.GONE);
                        findViewById(R.id.btnChat).setVisibility(View.VISIBLE);
                        findViewById(R.id.btnOK).setVisibility(View.VISIBLE);

                        contentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showTermService();
                            }
                        });

                    }
                }
            }

        } else if (view.getId() == R.id.btnYes) {
            // Only step 0 advances on Yes. From step 1 on, Yes means the check failed, so the user
            // gets that step's tip instead.
            if (tipIndex == 0) {
                tipIndex += 1;
                contentTv.setText(failContent[tipIndex]);
                gifView.setGifResource(ledState[tipIndex]);

            } else {
                showTipDialog();
            }
        } else if (view.getId() == R.id.btnOK || view.getId() == R.id.btnOK2) {
            finish();
        } else if (view.getId() == R.id.btnChat || view.getId() == R.id.btnChat2) {
            // Request code 101 marks this scan as a search for help content; onActivityResult
            // routes it to the issue and video lookups.
            Intent intent = new Intent();
            intent.putExtra("setupFail", true);
            intent.setClass(getApplicationContext(), CaptureActivity.class);//扫码
            startActivityForResult(intent, 101);

        } else if (view.getId() == R.id.btnapn) {

            // Without a device id from the caller, the device is scanned first. The result returns
            // under apnCode and is handled in the apnCode branch.
            if (uid == null) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), CaptureActivity.class);//扫码
                intent.putExtra("is4G", true);
                intent.putExtra("event", "failed");
                if (UbiaUtil.isDoubleClick()) {
                    return;
                }
                startActivityForResult(intent, apnCode);
            } else {
                // The array order must match what goApnInfo reads by position: ID, user, password,
                // the fixed type "2", then the packet value. pkg must be a decimal integer string,
                // because goApnInfo parses it with Integer.valueOf.
                goApnInfo(new String[]{uid, user, devPwd, "2", pkg}, null);
            }


        }

    }

    /**
     * 获取apn
     */
    private void getApnInfo(final String[] strings) {
        // Expects at least five colon‑separated parts from a device code. With more than five,
        // part 5 equal to "A" is rejected as having no APN support. With exactly five, part 0 must
        // be the fixed tag and the device ID is taken from part 2. Either way, the ID must be 20
        // characters long before the APN is requested.
        if (strings.length >= 5) {
            String uid = strings[0];

            if (strings.length > 5) {
                String ver = strings[5];
                if (ver.equals("A")) {
                    Toast.makeText(this, R.string.add_4g_no_support_apn, Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (!uid.equals("UBIA")) {
                    Toast.makeText(this, R.string.add_4g_no_support_apn, Toast.LENGTH_LONG).show();
                    return;
                }
                uid = strings[2];
            }
            if (uid.length() == 20) {
                // Every outcome except a 20‑character ID check failure ends in goApnInfo. A
                // non‑zero code, a JSON error or an HTTP failure passes a null APN, so the APN
                // page opens without a prefilled value.
                NewApiHttpClient.getInstance().getDeviceApnInfo(this, uid, new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        showWaitDialog();
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        try {
                            String result = new String(bytes);
                            Log.d("dev..", "getApnInfo response:" + result);
                            JSONObject responseObject = new JSONObject(result);
                            int code = responseObject.getInt("code");
                            if (code == 0) {
                                try {
                                    // apn_info arrives as a JSON string nested inside the reply,
                                    // so it is parsed a second time. "apn" is read first, and
                                    // "apn_ctnet" is the fallback when that key is absent.
                                    String data = new Gson().fromJson(result, ApnInfoJsonBean.Resp.class).getData().getApn_info();
                                    JSONObject object = new JSONObject(data);
                                    String apn = "";
                                    try {
                                        apn = object.getString("apn");
                                    } catch (JSONException e) {
                                        apn = object.getString("apn_ctnet");
                                    }
                                    goApnInfo(strings, apn);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    goApnInfo(strings, null);
                                }
                            } else {
                                goApnInfo(strings, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.onSuccess(i, headers, bytes);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        super.onFailure(i, headers, bytes, throwable);
                        goApnInfo(strings, null);
                    }

                    @Override
                    public void onFinish() {
                        // The wait dialog is closed in onFinish because goApnInfo can be reached
                        // from either onSuccess or onFailure.
                        dismissWaitDialog();
                        super.onFinish();
                    }
                });
            } else {
                ToastUtils.showLong(R.string.add_qrcode_scan_alarm_photo);
            }
        } else {
            ToastUtils.showLong(R.string.add_qrcode_scan_alarm_photo);
        }


    }

    private void showHasVideoDialog(final String uid, final String url) {
        // The ID label string is concatenated with a "%s" placeholder and then formatted, which
        // gives the label text followed directly by the ID.
        String id = String.format(getString(R.string.tip_device_id) + "%s", uid);
        // Passes true and a second listener to showFailGuideDialog, while showKefuDialog passes
        // false and null. The first listener opens the after‑sales chat. The second hands the
        // video URL to whatever app handles ACTION_VIEW.
        hasVideoDialog = DialogUtil
                .getInstance()
                .showFailGuideDialog(AddCameraSearchFailActivity.this, true, id,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hasVideoDialog.dismiss();
                                getIMGroup(uid, uid, "AfterSales");
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hasVideoDialog.dismiss();
                                Intent testIntent = new Intent();
                                testIntent.setAction("android.intent.action.VIEW");
                                Uri contentUrl = Uri.parse(url);
                                testIntent.setData(contentUrl);
                                startActivity(testIntent);
                            }
                        });
    }

    /**
     * Shows a tip text from the server. The service button opens chat, while OK closes only this
     * screen, not the earlier setup screens that finishAll would also close.
     */
    private void showIssueDialog(final String uid, String content) {
        showComfirmDialog = DialogUtil
                .getInstance()
                .showComfirmDialog(AddCameraSearchFailActivity.this, null, getString(R.string.kefu), getString(R.string.ok), content,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showComfirmDialog.dismiss();
                                getIMGroup(uid, uid + "", "AfterSales");
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showComfirmDialog.dismiss();
                                finish();
                            }
                        });
    }

    //显示客服dialog
    private void showKefuDialog(final String uid) {
        // Shown when no help video is available. It offers only the chat action, because the
        // second listener is null.
        String id = String.format(getString(R.string.tip_device_id) + "%s", uid);
        kefuDialog = DialogUtil
                .getInstance()
                .showFailGuideDialog(AddCameraSearchFailActivity.this, false, id,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                kefuDialog.dismiss();

                                getIMGroup(uid, uid, "AfterSales");
                            }
                        },
                        null);
    }

    /**
     * The value is sent either as a serial number or as a device ID, depending on QRcodeUtil.isSN;
     * a null value leaves both request fields unset. Only the first returned item's video URL is
     * used. Whenever no URL is available, including a non‑zero code or a request error, the user
     * falls back to the service dialog.
     */
    private void getVideoUrl(final String device_sn) {
        UbiaApiType_GetDeviceAddHelpDocRequest deviceAddHelpDocRequest = new UbiaApiType_GetDeviceAddHelpDocRequest();
        if (device_sn != null) {
            if (QRcodeUtil.isSN(device_sn)) {
                deviceAddHelpDocRequest.device_sn = device_sn;
            } else {
                deviceAddHelpDocRequest.device_id = device_sn;
            }
        }
        showWaitDialog();
        ServerApiClient.getApiService().callGetDeviceAddHelpDoc(deviceAddHelpDocRequest)
                .subscribeOn(Schedulers.io())                              //在IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())     //回到主线程 处理请求结果
                .subscribe(response -> {
                    dismissWaitDialog();
                    if (response.getCode() == 0) {
                        String url = response.getData().items.get(0).demo_video_url;
                        if (StringUtils.isEmpty(url)) {
                            showKefuDialog(device_sn);
                        } else {
                            showHasVideoDialog(device_sn, url);
                        }
                    } else {
                        showKefuDialog(device_sn);
                    }

                }, throwable -> {
                    dismissWaitDialog();
                    showKefuDialog(device_sn);
                });
    }

    /**
     * 跳转apn
     */
    private void goApnInfo(String[] strings, String apn) {
        // Reads the five positional parts (ID, user, password, type, packet). Part 3 is read but
        // not forwarded. The packet is sent as an Integer extra, so a non‑numeric value throws
        // NumberFormatException before the APN page starts. This screen closes itself once the APN
        // page is started.
        String uid = strings[0];
        String user = strings[1];
        String devpwd = strings[2];
        String paramType = strings[3];
        String paramPacket = strings[4];
        Intent intent = new Intent();
        intent.putExtra("selectUID", uid);
        Log.d("dev..", "goApnInfo uid:" + uid);
        intent.putExtra("devpwd", devpwd);
        intent.putExtra("pkg", Integer.valueOf(paramPacket));
        intent.putExtra("user", user);
        // The "apn" extra is added only when an APN value was found, so a null or empty APN leaves
        // the page to its own defaults.
        if (!StringUtils.isEmpty(apn)) {
            intent.putExtra("apn", apn);
        }
        intent.setClass(getApplicationContext(), ApnInfoActivity.class);
        startActivity(intent);
        finish();

    }


    /**
     * Reports a "bind_timeout" event for the device. The app version field is the app name,
     * followed directly by the version name, then "/Android-" and the OS release. The server reply
     * is only logged, and a failure is ignored.
     */
    private void bindInfo(String uid) {
        OamBindInfoBean bindInfoBean = new OamBindInfoBean();
        bindInfoBean.setEvent_type("bind_timeout"); //绑定超时
        bindInfoBean.setUid(uid);
        String app_version = getString(R.string.app_name) + UbiaUtil.getLocalVersionName(context) + "/Android-" + Build.VERSION.RELEASE;
        bindInfoBean.setApp_version(app_version);
        // The account name is read from the helper's stored "USER_NAME" config value, and the
        // temporary token comes from the launching intent.
        bindInfoBean.setAccount(getHelper().getConfig("USER_NAME"));
        bindInfoBean.setTmp_token(tempToken);
        bindInfoBean.setApp_platform("Android");
        bindInfoBean.setChannel("app");
        // A fixed error message sent with every report.
        bindInfoBean.setErr_msg("\u914d\u7f6e\u8d85\u65f6");

        OamHttpClient.getInstance().bindInfo(this, bindInfoBean, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LogUtils.dTag("dev..", "bindInfo response:" + new String(responseBody));
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }


    /**
     * Uses the tip for the current tipIndex. On step 0, the dialog has two buttons: a service
     * button that starts the 101 help scan, and OK. On later steps, OK is the only button. Both OK
     * paths call finishAll.
     */
    private void showTipDialog() {

        if (tipIndex == 0) {
            showTipDialog = DialogUtil
                    .getInstance()
                    .showComfirmDialog(AddCameraSearchFailActivity.this, null, getString(R.string.kefu), getString(R.string.ok), getString(failTip[tipIndex]),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTipDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("setupFail", true);
                                    intent.setClass(getApplicationContext(), CaptureActivity.class);//扫码
                                    startActivityForResult(intent, 101);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTipDialog.dismiss();
                                    finishAll();
                                }
                            });
        } else {
            showTipDialog = DialogUtil
                    .getInstance()
                    .showTipDialog(AddCameraSearchFailActivity.this, getString(failTip[tipIndex]), getString(R.string.ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTipDialog.dismiss();
                                    finishAll();
                                }
                            });
        }
    }

    /**
     * Looks up a scanned serial number. A server tip in fix_info.card_tip takes priority and is
     * shown as an issue dialog. Without one, a null strings array means help content is wanted, so
     * getVideoUrl runs. Otherwise only a "4g" device continues to the APN page.
     */
    private void getSnInfo(final String sn, final String[] strings) {

        UbiaApiType_GetInfoForDeviceAddRequest deviceAddRequest = new UbiaApiType_GetInfoForDeviceAddRequest();
        deviceAddRequest.sn = sn;
        showWaitDialog();
        ServerApiClient.getApiService().callGetInfoForDeviceAdd(deviceAddRequest)
                .subscribeOn(Schedulers.io())                              //在IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())     //回到主线程 处理请求结果
                .subscribe(response -> {
                    dismissWaitDialog();
                    // A null reply closes the wait dialog and shows nothing.
                    if (response == null) {
                        return;
                    }
                    if (response.getCode() == 0 && response.getData() != null) {
                        if (response.getData().fix_info != null && response.getData().fix_info.card_tip != null && !StringUtils.isEmpty(response.getData().fix_info.card_tip.tip)) {
                            showIssueDialog(sn, response.getData().fix_info.card_tip.tip);
                        } else {
                            if (strings != null) {
                                if ("4g".equals(response.getData().net_type)) {
                                    // Position 0 of the default array holds the serial number. It
                                    // is replaced with the UID returned by the server, so
                                    // goApnInfo passes the device UID rather than the serial to
                                    // the APN page.
                                    strings[0] = response.getData().uid;
                                    if (response.getData().fix_info != null && !StringUtils.isEmpty(response.getData().fix_info.apn_info)) {
                                        try {
                                            JSONObject object = new JSONObject(response.getData().fix_info.apn_info);
                                            String apn = "";
                                            try {
                                                apn = object.getString("apn");
                                            } catch (JSONException e) {
                                                apn = object.getString("apn_ctnet");
                                            }
                                            goApnInfo(strings, apn);
                                        } catch (JSONException e) {
                                            goApnInfo(strings, null);
                                        }
                                    } else {
                                        goApnInfo(strings, null);
                                    }
                                } else {
                                    Toast.makeText(this, R.string.add_4g_no, Toast.LENGTH_LONG).show();
                                }

                            } else {
                                getVideoUrl(sn);
                            }
                        }

                    } else {
                        // A non‑zero code that still carries data gets no message; only a missing
                        // data object produces the scan‑error toast. A request error is only
                        // logged.
                        if (response.getData() == null) {
                            Toast.makeText(this, R.string.add_qrcode_scan_alarm_photo, Toast.LENGTH_LONG).show();
                        }
                    }

                }, throwable -> {
                    dismissWaitDialog();
                    Log.i("dbg", "onFailure Throwable " + throwable.toString());
                });
    }


    /**
     * When the scanned parts start with the fixed tag, they are replaced with a default six‑part
     * array. That array puts the device ID at position 0 and packet "26" at position 4, where
     * goApnInfo expects them. For example, a tagged code with ID X becomes {X, "admin", "admin",
     * "2", "26", "B"}.
     */
    private void getIssue(final String uid, final String[] strings) {
        String[] strings2 = null;
        if (strings != null && (strings[0]).equals("UBIA")) {//UBIA:XXXXX（云平台UID）
            strings2 = new String[]{uid, "admin", "admin", "2", "26", "B"};
        } else {
            strings2 = strings;
        }
        UbiaApiType_QueryDeviceBindIssueRequest queryDeviceBindRequest = new UbiaApiType_QueryDeviceBindIssueRequest();
        queryDeviceBindRequest.uid = uid;
        showWaitDialog();
        String[] finalStrings = strings2;
        ServerApiClient.getApiService().callQueryDeviceBindIssue(queryDeviceBindRequest)
                .subscribeOn(Schedulers.io())                              //在IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())     //回到主线程 处理请求结果
                .subscribe(response -> {
                    dismissWaitDialog();
                    if (response == null) {
                        return;
                    }
                    // A server tip is shown first. With no tip, the APN page opens when parts are
                    // available, and otherwise the video and help lookup runs. Any reply with a
                    // non‑zero code or null data shows nothing.
                    if (response.getCode() == 0 && response.getData() != null) {
                        if (response.getData().card_tip != null && !StringUtils.isEmpty(response.getData().card_tip.tip)) {
                            showIssueDialog(uid, response.getData().card_tip.tip);
                        } else {
                            if (finalStrings != null) {
                                try {
                                    // An unparsable or missing apn_info throws JSONException, so
                                    // the APN page still opens, without a prefilled APN.
                                    JSONObject object = new JSONObject(response.getData().apn_info);
                                    String apn = "";
                                    try {
                                        apn = object.getString("apn");
                                    } catch (JSONException e) {
                                        apn = object.getString("apn_ctnet");
                                    }
                                    goApnInfo(finalStrings, apn);
                                } catch (JSONException e) {
                                    goApnInfo(finalStrings, null);
                                }
                            } else {
                                getVideoUrl(uid);
                            }
                        }

                    }


                }, throwable -> {
                    dismissWaitDialog();
                    Log.i("dbg", "onFailure Throwable " + throwable.toString());
                });

    }

    /**
     * 二维码扫描返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result is handled only when the intent has no "SCAN_RESULT" extra but has extras
        // carrying a "result" string. That string is reduced by QRcodeUtil to a device ID or
        // serial number before routing.
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.dTag("dev..", "requestCode=" + requestCode);
        if (intent != null) {
            String scanResult = intent.getStringExtra("SCAN_RESULT");
            LogUtils.dTag("dev..", "scanResult=" + scanResult);
            Bundle bundle = intent.getExtras();
            // apnCode is set by the APN button. 101 comes from the chat buttons and the first
            // tip dialog, which only look for help content.
            if (requestCode == apnCode) {
                LogUtils.eTag("qrscan", "finished");
                if (scanResult == null && bundle != null) {
                    String qrResult = bundle.getString("result");
                    String uid = QRcodeUtil.getResultByDeviceidOrSN(qrResult);
                    if (!TextUtils.isEmpty(uid)) {
                        // The tests run in order: a 4G code with APN support goes to getIssue with
                        // its colon‑split parts. Otherwise, a serial number goes to getSnInfo with
                        // default parts. Otherwise, a 4G code gets the no‑APN‑support toast, and
                        // any other code gets the not‑4G toast.
                        if (QRcodeUtil.is4G(qrResult) && QRcodeUtil.isAPN(qrResult)) {
                            getIssue(uid, qrResult.split(":"));
                        } else if (QRcodeUtil.isSN(uid)) {//sn
                            // Default parts in goApnInfo's order, with the serial number at
                            // position 0. getSnInfo replaces that entry with the server's UID
                            // before use.
                            String[] strings = new String[]{uid, "admin", "admin", "2", "26", "B"};
                            Log.d("dev..", "goApnInfo onActivityResult:" + uid);
                            getSnInfo(uid, strings);
                        } else if (QRcodeUtil.is4G(qrResult)) {
                            if (QRcodeUtil.isAPN(qrResult)) {
                                getIssue(uid, qrResult.split(":"));
                            } else {
                                Toast.makeText(this, R.string.add_4g_no_support_apn, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.add_4g_no, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(this, R.string.add_qrcode_scan_alarm_photo, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (requestCode == 101) {
                if (scanResult == null && bundle != null) {
                    String qrResult = bundle.getString("result");
                    String uid = QRcodeUtil.getResultByDeviceidOrSN(qrResult);

                    if (!TextUtils.isEmpty(uid)) {
                        // The help scan never goes to the APN page. 4G codes and serial numbers
                        // pass null parts, so their lookups end at the issue dialog or at
                        // getVideoUrl. Any other ID goes straight to the video lookup.
                        if (QRcodeUtil.is4G(qrResult)) {//UBIA:XXXXX（云平台UID）
                            getIssue(uid, null);
                        } else if (QRcodeUtil.isSN(uid)) {
                            getSnInfo(uid, null);
                        } else {
                            getVideoUrl(uid);
                        }
                    } else {
                        Toast.makeText(this, R.string.add_qrcode_scan_alarm_photo, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * The group is requested by "device_sn" or "device_uid", depending on whether the value looks
     * like a serial number. The chat opens only when the reply carries group info, and then
     * finishAll closes the setup flow. Otherwise, and on failure, the user stays on this screen.
     */
    private void getIMGroup(final String uid, final String name, final String name_type) {
        Map<String, String> map = new LinkedHashMap<>();
        if (QRcodeUtil.isSN(uid)) {
            map.put("device_sn", uid);
        } else {
            map.put("device_uid", uid);
        }
        map.put("group_type", name_type);
        NewApiHttpClient.getInstance().getIMGroup(this, map, new GsonHttpResponseHandler<ResultImUserInfos>() {

            @Override
            public void onSuccess(int status, ResultBase<ResultImUserInfos> result) {
                if (result.getData() != null && result.getData().getUbia_group_info() != null) {
                    LogUtils.i("dbg", "getIMGroup onSuccess");
                    // The last argument is the negation of the group's submitted‑issue flag, so it
                    // is true only when no issue has been submitted yet.
                    IMUtil.goToChat(AddCameraSearchFailActivity.this, result.getData().getUbia_group_info().getDevice_uid(), result.getData().getUbia_group_info().getOpenim_group_id(), name, !result.getData().getUbia_group_info().isIs_submitted_issue());
                    finishAll();
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable throwable) {
                LogUtils.i("dbg", "onFailure Throwable " + throwable.toString());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The wait dialog is shown in onStart and closed in onFinish, so it closes whether
                // the request succeeds or fails.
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
     * Closes the Wi‑Fi and info setup screens as well as this one, so Back does not return into
     * the failed setup flow.
     */
    private void finishAll() {
        ActivityManager.getAppManager().finishActivity(AddCameraWifiActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraInfoActivity.class);
        finish();
    }

}
