/*
 * Runs the last stage of adding a camera and decides how it ends. For a 4G device (or hardware
 * package 25 or 26) it connects straight to the UID it was given, trying one or both default
 * passwords. When the device reports it is online, it moves on to AddCameraSetupActivity. For a
 * Wi-Fi device it sends the network credentials through WiFiDirectConfig, plus HiSilicon multicast
 * and a sound-wave broadcast when the app enables them, and polls the server with the add request
 * id every 5 s. Success comes either from the server poll reporting the device bound, or from a
 * provisioning callback naming the device. In the second case the app connects locally, pushes
 * setup values and binds the device to the account. Four main-thread handlers share the fields
 * connecting, processcount, selectUidStr, defaultPwd and device. `handler` covers progress,
 * timeouts and failure routing, `addHandler` covers polling and binding, `setupHandler` retries
 * setup, and `uiHandler` shows the failure dialogs.
 */
package com.cysatec.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.adddevice.AddCameraFaultGuideActivity;
import cn.sylato.activity.adddevice.AddCameraInfoActivity;
import cn.sylato.activity.adddevice.AddCameraMainActivity;
import cn.sylato.activity.adddevice.AddCameraSearchFailActivity;
import cn.sylato.activity.adddevice.AddCameraSearchFailInfoActivity;
import cn.sylato.activity.adddevice.AddCameraWifiActivity;
import cn.sylato.activity.adddevice.AddCarmeraReadyActivity;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.activity.adddevice.UploadLogUtil;
import cn.sylato.activity.adddevice.apn.ApnInfoActivity;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.LogExtraInfo;
import cn.sylato.bean.json.DeviceAddBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;
import cn.sylato.util.ByteUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.MD5Util;
import cn.sylato.util.MyVoicePlayer;
import cn.sylato.util.QRcodeUtil;
import cn.sylato.util.SoundPoolUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.util.WifiAdmin;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VolumeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.hisilicon.hisilink.MessageSend;
import com.hisilicon.hisilinkapi.HisiLibApi;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayUtil;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.alexa.alexaoauth2.AlexaUtil;
import com.sylato.alexa.alexaoauth2.Util;
import com.sylato.serverapi.type.UbiaApiType_DeviceAddV2Request;
import com.sylato.serverapi.type.UbiaApiType_DeviceTempTokenRequest;
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddHelpDocRequest;
import com.sylato.serverapi.type.UbiaApiType_TryFixForAdd4gDeviceRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import voice.StringEncoder;
import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

/**
 * Receives provisioning results through IRegisterUBIAListener, connection-state and login events
 * through DeviceStateCallbackToUiInterface, and device command results through
 * IOCtrlCallBackInterface. The last two only arrive after setConnectCallback has registered this
 * instance with the singleton managers.
 */
public class AddCarmeraSearchActivity extends BaseActivity implements IRegisterUBIAListener, DeviceStateCallbackToUiInterface, IOCtrlCallBackInterface
{
    /**
     * The device client being connected. onResume creates or reuses it for 4G, connectCamera
     * creates it for Wi-Fi, and addSuccess creates a bare one if it is still null.
     */
    private Device device;
    private String devName;
    /**
     * Device UID or serial number. It comes from the intent on the 4G path, from
     * CallbackNetConfigStatus, from the server poll, or from a QR scan. Once it is non-null on the
     * Wi-Fi path, onResume no longer restarts provisioning.
     */
    private String selectUidStr;
    /**
     * Passed as the install mode to the device and the local database; no code in this class
     * assigns it again, so it stays -1.
     */
    private int faceDirection = -1;
    /**
     * Makes the Wi-Fi path schedule device setup only on the first online state, even if the
     * device reports 3, 4 or 5 several times.
     */
    private boolean isConnected;
    private LocalInfo localInfo;
    private WifiAdmin wifiAdmin;
    /**
     * Temporary add token from the launching screen. It is packed into the sound-wave payload and
     * passed along with failure logs and the fail-info screen.
     */
    private String addDeviceTempToken;
    /**
     * Key for the server poll; when it is null the poll loop in addHandler stops without querying.
     */
    private String addDeviceRequestId;
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private Dialog showComfirmDialog3;
    /**
     * Set only when the provisioning callback reports an error code. While it is non-null, later
     * failures open the detailed fail-info screen instead of the generic dialogs.
     */
    private DeviceInfo mDevice;
    private String suffix;
    private boolean isScanQr;
    /**
     * The two default login passwords. defaultPwd starts as defaultPwdA on every resume; a 4G
     * device with suffix "B" starts with defaultPwdB instead, and a rejected login switches to the
     * other one once.
     */
    private String defaultPwdA = "admin";
    private String defaultPwdB = "iotCam31";
    private String defaultPwd;
    private Dialog showTipDialog;
    private Dialog showTipDialog2;
    private Dialog showTipDialog3;
    private Dialog showTipDialog4;
    private Dialog showTipDialog5;
    private Dialog showTipDialog6;
    private Dialog showTipDialog7;
    private Dialog showTipDialog8;
    /**
     * Hardware package from the intent, default 0; values 25 and 26 force the 4G flow even when
     * is4G was not passed.
     */
    private int pkg;
    /**
     * tip, apn and issues change what the timeout message 7 does: a tip shows a customer-service
     * dialog, an apn opens the APN screen, and issues is forwarded with the apn.
     */
    private String tip;
    private String apn;
    private String issues;
    private boolean is4G = false;
    /**
     * Music-stream volume saved by autoSetAudioVolumn before the sound-wave broadcast and put back
     * by restoreAudioVolume.
     */
    private int lastVolume;
    int pmn;
    private String password;
    private AnimationDrawable mIvFrameAnim;
    ImageView mIvFrame;
    TextView ivRotateCircleProcess;
    String key, ssidStr;
    int alexa_service, alexa_is_bound;
    private static final int ONLINE_MSG_BY_TCP = 1;

    /**
     * Remaining poll time in seconds. Each poll tick subtracts 5, so from 180 the 36th tick
     * reaches exactly 0 and posts the timeout. That allows 35 server queries spread over about 175
     * s. The equality test depends on the start value being a multiple of 5.
     */
    private int timeOut = 3 * 60;
    /**
     * Counts setup messages handled by setupHandler. Once setupCount reaches maxSetupCount,
     * further messages post the timeout instead of calling setupDevice again.
     */
    private int maxSetupCount = 3;
    private int setupCount = 0;

    private int DeviceTokenCode = 10016;
    /**
     * Server code meaning the device is already added. It shows the "added by another account"
     * dialog and is excluded from the provisioning error path.
     */
    private int DeviceExistCode = 30011;
    /**
     * Records which connection-error states have already uploaded a log, so each state is reported
     * once per activity instance however often it repeats.
     */
    private Map<Integer, Boolean> reportMap = new HashMap<>();
    static {
        // Loads the native voiceRecog library once, when the class is first initialised and before
        // any instance runs the sound-wave code.
        System.loadLibrary("voiceRecog");
    }

    /**
     * Does nothing unless both SSID and password are present. Registering this activity as
     * listener is what routes the provisioning result to CallbackNetConfigStatus, and
     * stopWifiConfig unregisters it. The 180,000 ms argument matches the 180 s poll budget.
     */
    private void doWiFiDirectConfig() {
        if (ssidStr != null && key != null) {
            WiFiDirectConfig.registerUBICListener(this);
            WiFiDirectConfig.StartnetConfig("", ssidStr, key, 3 * 60 * 1000, 1);
        }
    }

    private void doHisiCon() {
        // An empty password is sent as security type 0; otherwise the type comes from WifiAdmin.
        // The source port is the one WiFiDirectConfig is already using, and sendMessage then
        // starts the multicast that stopWifiConfig stops.
        HisiLibApi.setNetworkInfo("".equals(key) ? 0 : wifiAdmin.getSecurity(), WiFiDirectConfig.GetSocketSrcPort(), 1, wifiAdmin.getIPAddress(), ssidStr, key, "hi1131s随身拍5388");//开始配置网络
        sendMessage();
    }

    /**
     * Runs on its own thread because getSendData can block, waiting in 200 ms steps for
     * WiFiDirectConfig to report a source port.
     */
    private void deSonicConfig() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        player =
                                MyVoicePlayer.getInstance();
                        // 19 tone frequencies starting at 4000 in steps of 150: index 0 gives
                        // 4000, index 1 gives 4150, and index 18 gives 6700.
                        int[] freqs = new int[19];
                        for (int index = 0; index < 19; index++) {
                            freqs[index] = 4000 + 150 * index;
                        }
                        player.setFreqs(freqs);
                        LogUtils.eTag("wifi","StartConfigPlay,,,,"+ssidStr+"["+key+"]");
                        // Makes DataEncoder convert text as UTF-8 in both directions. A conversion
                        // exception is swallowed and yields null.
                        DataEncoder.setStringEncoder(new StringEncoder() {
                            @Override
                            public byte[] string2Bytes(String src) {
                                byte[] result = null;
                                try {
                                    result = src.getBytes("utf-8");
                                } catch (Exception e) {
                                }
                                return result;
                            }

                            @Override
                            public String bytes2String(byte[] bytes, int offset, int length) {
                                String result = null;
                                try {
                                    result = new String(bytes, offset, length, "utf-8");
                                } catch (Exception e) {
                                }
                                return result;
                            }
                        });
                        // getSendData waits for the provisioning socket first, so the sound-wave
                        // payload carries the same port and IP that WiFiDirectConfig uses.
                        String data = getSendData(ssidStr, key);//ssidStr为WiFi名称，key为输入的密码
                        String mdata = DataEncoder.encodeString(data);//把data编码为声波数据
                        LogUtils.eTag("wifi","StartConfigPlay,,,,End");
                        // player is kept in a field so stopWifiConfig can stop the broadcast on
                        // pause, on a server error or after binding.
                        player.play(mdata,100,3*1000);

                    }
                }
        ).start();
    }

    private MessageSend mMessageSend = null;
    private VoicePlayer player;

    /**
     * Replaces whatever callbacks the singleton managers held with this activity. Message 1 of
     * handler clears the state callback again before leaving for the setup screen.
     */
    private void setConnectCallback() {
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
    }

    private void doConnect4GDevice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (connecting) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ;
                }
            }
        });
    }

    /**
     * Uses device_sn when QRcodeUtil recognises the id as a serial number and device_id otherwise.
     * The help-document reply picks the dialog: an empty demo video URL in the first item gives
     * the plain customer-service guide, a URL gives the guide with a video button, and a non-zero
     * code or network error gives showFailDialog.
     */
    private void getVideoUrl() {
        UbiaApiType_GetDeviceAddHelpDocRequest request = new UbiaApiType_GetDeviceAddHelpDocRequest();
        if(QRcodeUtil.isSN(selectUidStr)){
            request.device_sn = selectUidStr;
        }else{
            request.device_id = selectUidStr;
        }
        showWaitDialog();
        ServerApiClient.getApiService().callGetDeviceAddHelpDoc(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissWaitDialog();
                    if (response.getCode() == 0) {
                        String demo_video_url = response.getData().items.get(0).demo_video_url;
                        if (StringUtils.isEmpty(demo_video_url)) {
                            showKefuDialog(selectUidStr);
                        } else {
                            showHasVideoDialog(selectUidStr, demo_video_url);
                        }
                    } else {
                        showFailDialog();
                    }
                }, e -> {
                    dismissWaitDialog();
                    showFailDialog();
                });
    }

    /**
     * The OK button stops the device client and moves to the search-fail screen. The is4G extra is
     * added only when true, so the next screen sees its own default otherwise.
     */
    private void showFailDialog() {
        showTipDialog = DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.connection_fail), getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopConnect();
                showTipDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(AddCarmeraSearchActivity.this, AddCameraSearchFailActivity.class);
                if (is4G) {
                    intent.putExtra("is4G", true);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Builds the text by appending the UID to the localized device-id label. The first button
     * opens the fault guide for this UID, the third button closes the add-device screens, and the
     * second slot is left null.
     */
    private void showKefuDialog(String uid) {
        String tipText = String.format(getString(R.string.tip_device_id) + "%s", uid);
        showTipDialog2 = DialogUtil.getInstance().showFailGuideDialog(AddCarmeraSearchActivity.this, false, tipText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog2.dismiss();
                Intent intent = new Intent(AddCarmeraSearchActivity.this, AddCameraFaultGuideActivity.class);
                intent.putExtra("selectUidStr", selectUidStr);
                startActivity(intent);
                finish();
            }
        }, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog2.dismiss();
                gotoMain();
            }
        }, is4G, true);
    }

    /**
     * Same guide dialog, but the middle button opens the demo video URL in an external viewer
     * through ACTION_VIEW and then closes the add-device screens.
     */
    private void showHasVideoDialog(String uid, String url) {
        String tipText = String.format(getString(R.string.tip_device_id) + "%s", uid);
        showTipDialog3 = DialogUtil.getInstance().showFailGuideDialog(AddCarmeraSearchActivity.this, true, tipText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog3.dismiss();
                Intent intent = new Intent(AddCarmeraSearchActivity.this, AddCameraFaultGuideActivity.class);
                intent.putExtra("selectUidStr", selectUidStr);
                startActivity(intent);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog3.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                gotoMain();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog3.dismiss();
                gotoMain();
            }
        }, is4G, true);
    }

    /**
     * Opens the after-sales chat for the device. The id is sent as device_sn or device_uid,
     * following the same serial-number test as getVideoUrl. The chat opens only when the reply
     * carries group info, and the last argument is the negation of is_submitted_issue. The wait
     * dialog is tied to the request's start and finish callbacks.
     */
    private void getIMGroup(String uid, final String title, String groupType) {
        Map<String, String> params = new LinkedHashMap<>();
        if(QRcodeUtil.isSN(uid)){
            params.put("device_sn", uid);
        }else{
            params.put("device_uid", uid);
        }
        params.put("group_type", groupType);
        NewApiHttpClient.getInstance().getIMGroup(this, params, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> response) {
                if (response.getData() != null && response.getData().getUbia_group_info() != null) {
                    LogUtils.i("lxw", "getIMGroup onSuccess");
                    IMUtil.goToChat(AddCarmeraSearchActivity.this, response.getData().getUbia_group_info().getDevice_uid(),
                            response.getData().getUbia_group_info().getOpenim_group_id(), title, !response.getData().getUbia_group_info().isIs_submitted_issue());
                }
            }

            @Override
            public void onFailure(String responseString, Throwable throwable) {
                LogUtils.i("lxw", "onFailure Throwable " + throwable.toString());
            }

            @Override
            public void onFinish() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with ActivityManager so gotoMain in later screens can close this activity by
        // class.
        ActivityManager.getAppManager().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//常亮
        // The layout is set before super.onCreate, so the base class already has the content view
        // when it runs.
        setContentView(R.layout.activity_add_sonic_two);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_device_2));
        mIvFrame = (ImageView) findViewById(R.id.iv_configure_anim);
        mIvFrame.setBackgroundResource(R.drawable.send_sound_wave);
        ivRotateCircleProcess = (TextView) findViewById(R.id.ivRotateCircleProcess);

        // Launch parameters: location, name, token and request id through getIntent accessors,
        // with pkg, pmn and is4G defaulting to 0 or false. SSID, password and suffix are read from
        // the extras bundle.
        localInfo = (LocalInfo) getIntent().getSerializableExtra("local");
        devName = getIntent().getStringExtra("devName");
        addDeviceTempToken = getIntent().getStringExtra("token");
        addDeviceRequestId = getIntent().getStringExtra("requestId");
        Bundle p_bundle = getIntent().getExtras();
        ssidStr = p_bundle.getString("ssidStr");
        key = p_bundle.getString("key");
        wifiAdmin = new WifiAdmin(this);
        pkg = getIntent().getIntExtra("pkg", 0);
        pmn = getIntent().getIntExtra("pmn", 0);
        tip = getIntent().getStringExtra("tip");
        issues = getIntent().getStringExtra("issues");
        apn = getIntent().getStringExtra("apn");
        is4G = getIntent().getBooleanExtra("is4G", false);
        suffix = p_bundle.getString("suffix");
        // The background set above is an animation list. It starts here and is stopped only by
        // stopWifiConfig.
        mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
        mIvFrameAnim.start();
    }

    /**
     * Stops the device client before finishing so no connection stays open behind the next screen.
     */
    @Override
    public void back(View v) {
        stopConnect();
        finish();
    }

    /**
     * Drives the percentage display. While connecting is true, it posts message 2 every `time` ms.
     * With 1800 ms per step, the 100 steps to 100% take about 180 s, matching the poll budget.
     * When processcount reaches 100 the loop sets connecting to false. On 4G it also starts
     * fixAdd4G from this background thread.
     */
    private void startCount(final int time) {
        Thread thread = new Thread() {//计算配置进度
            @Override
            public void run() {

                while (connecting) {
                    handler.sendEmptyMessage(2);
                    // processcount is increased on the main thread, so this check can lag a
                    // message behind; the handler caps the value at 100, so extra ticks do not
                    // overshoot.
                    if (processcount >= 100) {
                        connecting = false;
                        if (is4G) {
                            fixAdd4G();
                        }
                    }
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        thread.start();
    }


    /**
     * 生成声波配网要发送的数据
     * @param ssid
     * @param passwd
     * @return
     */
    private String getSendData(String ssid, String passwd) {
        // Builds the sound-wave payload as: SSID length char, SSID, password length char,
        // password, 4 hex digits of port, 8 hex digits of IP, and optionally a token part. Each
        // length is written as one char offset by 48 ('0'). A 5-byte SSID gives '5', and a 12-byte
        // one gives '<' (48 + 12 = 60).
        LogUtils.eTag("getSendData ",ssid+".."+passwd);
        short socketPort = 0;
        int socketIP = 0;
        // Blocks the calling thread, checking every 200 ms, until WiFiDirectConfig reports a
        // non-zero source port; the IP is read in the same step.
        while (socketPort == 0) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
            }
            socketPort = WiFiDirectConfig.GetSocketSrcPort();//循环获取源端口和IP，直到端口不为0
            socketIP = WiFiDirectConfig.GetSocketSrcIPAddr();
            LogUtils.eTag("getSendData ", "socket_src_port.." + socketPort + ",,," + socketIP);
        }
        StringBuilder builder = new StringBuilder();
        try {
            // The SSID length is counted in bytes after re-encoding, while the password length is
            // counted in chars, so a non-ASCII password gets its char count.
            int ssid_temp = new String(ssid.getBytes(), "UTF-8").getBytes().length;//长度以字符形式写入（加'0'偏移）
            int passwd_temp = passwd.length();
            builder.append((char) (ssid_temp + 48));
            builder.append(new String(ssid.getBytes(), "UTF-8"));
            builder.append((char) (passwd_temp + 48));
            builder.append(passwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Port and IP are first converted with ByteUtil.htons/htonl, then zero-padded to 4 and 8
        // lowercase hex digits. An SSID "home" with password "1234" starts the payload as
        // "4home41234".
        String data = String.format("%s%04x%08x", builder.toString(),
                ByteUtil.htons(socketPort), ByteUtil.htonl(socketIP));//端口和IP转为网络字节序
        // The token part is added only when both the location and the temp token are present, so a
        // launch without a token sends credentials and socket data only.
        if(localInfo!=null&&addDeviceTempToken!=null) {
            StringBuilder builder1 = new StringBuilder();
            int zoneid = localInfo.getZoneId();
            // Treats the token's first char as a hex digit. Codes from 97 ('a') up lose 87, so 'c'
            // (99) becomes 12; lower codes lose 48, so '7' (55) becomes 7.
            int token_head = this.addDeviceTempToken.charAt(0);//token首位十六进制字符转为数值
            if (token_head >= 97) {
                token_head -= 87;
            } else {
                token_head -= 48;
            }
            String rest = this.addDeviceTempToken.substring(1);
            // Packs the digit into the low 4 bits and the zone id into the bits above. With digit
            // 12 and zone 3, the result is 12 | 48 = 60, written as one char, followed by the rest
            // of the token.
            builder1.append((char) ((token_head & 0x0f) | (zoneid << 4)));
            data += builder1.append(rest).toString();
        }
        return data;
    }

    /**
     * processcount is the displayed percentage and only ever grows, so a resumed activity
     * continues from its last value. connecting is set on resume and cleared by stopWifiConfig,
     * timeouts and the progress loop; while it is false, connection-error callbacks stop calling
     * reConnect.
     */
    int processcount = 0;
    boolean connecting = false;


    /**
     * Main-thread router for the connection flow. Message 1 means the 4G device is online, 2 is a
     * progress tick, 5 means the device refused the default passwords, and 7 is the general
     * timeout or failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_camera_setup_fail), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(AddCarmeraSearchActivity.this, AddCameraSearchFailActivity.class);
                            if(!UbiaUtil.isDoubleClick()){
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                    break;
                case 1:
                    // Clears the state callback first so further online reports from the device
                    // cannot post message 1 again while this screen is finishing.
                    DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
                    if (device != null) {
                        // Adds the device to the shared list only if no entry with this UID
                        // exists, and posts a sticky refresh event so the next screen to subscribe
                        // still receives it.
                        if(DeviceManagerment.getDevice(device.getUid()) == null){
                            DeviceManagerment.DeviceList.add(device);
                            RxBus.getDefault().postSticky(ConstantsEvent.FEEDBACK_REFRESH_EVENT);
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(AddCarmeraSearchActivity.this, AddCameraSetupActivity.class);
                    intent.putExtra("selectUID", selectUidStr);
                    intent.putExtra("pkg", pkg);
                    // Passes on the password that actually worked, which may be defaultPwdB after
                    // a -2005 retry.
                    intent.putExtra("defaultPwd", defaultPwd);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    processcount++;
                    if (processcount > 100) {
                        processcount = 100;
                    }
                    ivRotateCircleProcess.setText(processcount + "%");
                    break;
                case 3:
                    getVideoUrl();
                    break;
                case 5:
                    // Uploads log 803 and stops the progress loop before asking the user to reset
                    // the device.
                    UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 803, "扫码配置超时:" + getString(R.string.add_4g_noreset), "4g", "", "F2");
                    connecting = false;
                    showTipDialog5 = DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_4g_noreset), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTipDialog5.dismiss();
                            stopConnect();
                            finish();
                        }
                    });
                    break;
                case 6:
                    device.reConnect(defaultPwd);
                    break;
                case 7:
                    // Timeout handling, checked in order. A device error from provisioning opens
                    // the fail-info screen. A tip logs 502 and offers the after-sales chat. An apn
                    // opens the APN screen. On 4G it looks up the help video and sends the BLE
                    // log. Otherwise it logs 500 and offers the fail screen or a QR scan.
                    connecting = false;
                    if (mDevice != null) {
                        showFailInfo();
                    } else {
                        if (tip != null) {
                            UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 502, "扫码配置超时:" + tip, "4g", "", "F2");
                            showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(AddCarmeraSearchActivity.this, null, getString(R.string.kefu), getString(R.string.ok),
                                    tip, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showComfirmDialog.dismiss();
                                            // Uses the UID as the chat title and asks for the
                                            // after-sales group.
                                            getIMGroup(selectUidStr, selectUidStr + "", "AfterSales");
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showComfirmDialog.dismiss();
                                            gotoMain();
                                        }
                                    });
                        } else if (apn != null) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("apn", apn);
                            intent2.setClass(getApplicationContext(), ApnInfoActivity.class);
                            startActivity(intent2);
                        } else {
                            if (is4G) {
                                getVideoUrl();
                                updateBleLog(selectUidStr);
                            } else {
                                updateLog(500,"","wifi","声波设备配置超时",addDeviceTempToken,"");
                                showTipDialog4 = DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, (int) context.getResources().getDimension(R.dimen.x200), getString(R.string.connection_fail), getString(R.string.ok), getString(R.string.scan_qr), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showTipDialog4.dismiss();
                                        Intent intent1 = new Intent();
                                        intent1.setClass(AddCarmeraSearchActivity.this, AddCameraSearchFailActivity.class);
                                        startActivity(intent1);
                                        finish();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showTipDialog4.dismiss();
                                        Intent intent1 = new Intent();
                                        intent1.putExtra("setupFail", true);
                                        intent1.setClass(getApplicationContext(), CaptureActivity.class);
                                        // Request code 101 is handled in onActivityResult.
                                        // isScanQr makes the next onResume return at once instead
                                        // of restarting provisioning.
                                        startActivityForResult(intent1, 101);
                                        isScanQr = true;
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                    break;
            }

            return false;
        }
    });

    /**
     * Logs 703 and hands UID, current default password, pkg and a fixed user name to the APN
     * screen. apn and issues are added only when apn is non-empty.
     */
    private void goApnInfo() {
        UploadLogUtil.getInstance().uploadLog(this, selectUidStr, 703, "扫码配置超时", "4g", "", "F2");
        Intent intent1 = new Intent();
        intent1.putExtra("selectUID", selectUidStr);
        intent1.putExtra("devpwd", defaultPwd);
        intent1.putExtra("pkg", pkg);
        intent1.putExtra("user", "admin");
        if (!StringUtils.isEmpty(apn)) {
            intent1.putExtra("apn", apn);
            intent1.putExtra("issues", issues);
        }
        intent1.setClass(getApplicationContext(), ApnInfoActivity.class);
        startActivity(intent1);
        finish();
    }

    // 配网超时后尝试修复4G设备的添加
    private void fixAdd4G() {
        // With an APN the server repair is skipped and the user goes straight to APN settings.
        if (apn != null) {
            goApnInfo();
            return;
        }
        UbiaApiType_TryFixForAdd4gDeviceRequest request = new UbiaApiType_TryFixForAdd4gDeviceRequest();
        request.device_id = selectUidStr;
        ServerApiClient.getApiService().callTryFixForAdd4gDevice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LogUtils.dTag("guo..", "fix4GAddDevice response:" + response);
                    if (response.getCode() == 0) {
                        if ("1_activate_success".equals(response.getData().result)){
                            showTipDialog6 = DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_4g_try_recharge_tip), getString(R.string.ok),new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTipDialog6.dismiss();
                                    gotoMain();
                                }
                            });
                        }else {
                            handler.sendEmptyMessage(7);
                        }
                    } else {
                        handler.sendEmptyMessage(7);
                    }
                }, e -> {
                    handler.sendEmptyMessage(7);
                });

    }

    // 轮询设备的添加状态
    private void queryAddDevice() {
        // One poll of the add request. The code is read from the raw JSON, and status, UID and
        // Alexa flags come from the Gson-mapped data. Status 0 does nothing, so the next scheduled
        // poll simply repeats.
        UbiaApiType_DeviceTempTokenRequest request = new UbiaApiType_DeviceTempTokenRequest();
        request.request_id = addDeviceRequestId;
        ServerApiClient.getApiService().callDeviceTempToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null JSON conversion ends this poll silently; the next tick still runs.
                    JSONObject object =  PayUtil.buildServerApiResponseJson(response);
                    if(object ==null){
                        return;
                    }
                    String  responses = object.toString();
                    int resultCode = new JSONObject(responses).optInt("code");
                    LogUtils.dTag("guo..queryAddDevice", "response=" + responses);
                    try {
                        DeviceAddBean.AddTokenRequst response1 = new Gson().fromJson(responses, DeviceAddBean.AddTokenRequst.class);
                        int status = response1.getData().getStatus();
                        try {
                            // The Alexa flags arrive as strings. If either is not a number, the
                            // flags keep their previous values, which are 0 unless an earlier poll
                            // set them.
                            alexa_is_bound = Integer.valueOf(response1.getData().getAlexa_is_bound());
                            alexa_service = Integer.valueOf(response1.getData().getAlexa_service());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (resultCode == 0) {
                            if (status == 0) {

                            } else if (status == 1) {
                                // Status 1 means the server has the device. With the "3_bird"
                                // capability, getDeviceService fills in the bird-detection tier
                                // first and then calls addSuccess, and polling keeps running until
                                // addSuccess stops it.
                                selectUidStr = response1.getData().getDevice_uid();
                                try {
                                    if (object.getJSONObject("data").getJSONArray("capabilities").toString().contains("3_bird")) {//bird判断
                                        getDeviceService(response1.getData().getDev_func());
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                addSuccess(response1.getData().getDev_func());
                            }
                            // Status 2 stops polling and shows the dialog for a device added by
                            // another account, with its UID.
                            if (status == 2) {
                                selectUidStr = response1.getData().getDevice_uid();
                                addHandler.removeMessages(0);
                                uiHandler.sendEmptyMessage(2);
                            }
                        } else {
                            // Any non-zero code stops provisioning. Only 10019 and 30020 also stop
                            // polling and show a dialog, so for other codes the poll continues
                            // until the 180 s budget runs out.
                            stopWifiConfig();
                            if (resultCode == 10019) {
                                UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 812, "扫码配置超时:" + getString(R.string.device_appid_nosupport), "wifi", "", "F2");
                                addHandler.removeMessages(0);
                                DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.device_appid_nosupport, resultCode), getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoMain();
                                    }
                                });
                            }else if(resultCode == 30020){
                                addHandler.removeMessages(0);
                                DialogUtil.getInstance().showUBoxProDialog(AddCarmeraSearchActivity.this, v -> gotoMain());
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    LogUtils.dTag("guo..", "queryAddDevice fail=" + e.getMessage());
                });

    }

    /**
     * Final success path for a device the server already bound. It stops polling and builds the
     * message from the device function bits. long_power 1 selects the short text, sound 11 and
     * centred text; otherwise it plays sound 8. A bird value of 2, 3 or anything higher adds its
     * tip and left-aligns the text again. It then offers Alexa linking or a plain confirmation.
     */
    private void addSuccess(long devFunc) {
        addHandler.removeMessages(0);
        if(device==null) {
            device = new Device(context);
        }
        // Derives deviceInfo fields such as long_power from the server's function bits, so this
        // must run before the checks below.
        device.getFunction(devFunc);
        LogUtils.dTag("guo..", "addSuccess：long_power ="+device.deviceInfo.long_power );
        int gravity_state = Gravity.START;
        //添加成功
        String content = getString(R.string.add_camera_success);
        if (device.deviceInfo.long_power == 1) {
            content = getString(R.string.add_camera_success_simple);
            SoundPoolUtil.getInstance().play(this, 11);
            gravity_state = Gravity.CENTER;
        } else {
            SoundPoolUtil.getInstance().play(this, 8);
        }

        if (device.deviceInfo.bird >= 2) {
            content += "\n\n";
            if (device.deviceInfo.bird == 2) {
                content += getString(R.string.prepaid_brid_active_cloud_tip);
            } else if(device.deviceInfo.bird == 3){
                content += getString(R.string.prepaid_brid_active_cloud_tow_year_tip);
            }else{
                content += getString(R.string.prepaid_brid_active_tip);
            }
            gravity_state = Gravity.START;
        }
        // Clears the in-memory list and the local table, as in the bind path, before leaving.
        DeviceManagerment.DeviceList.clear();
        new DeviceDB(this).cleanDevice();
        // Alexa linking is offered only when the service is available and not yet bound. The login
        // and app hand-off run on a separate thread, while the add-device screens close at once on
        // the main thread.
        if (alexa_service == 1 && alexa_is_bound == 0) {
            showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.link_alexa), getString(R.string.done),
                    content + "\n" + getString(R.string.whether_link_Aelxa), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showComfirmDialog2.dismiss();
                            //绑定alexa
                            new Thread() {
                                @Override
                                public void run() {
                                    AlexaUtil alexaUtil = new AlexaUtil();
                                    // Logs in with the stored user name and password; the Alexa
                                    // app or service is opened only if a token comes back.
                                    String accessToken = alexaUtil.loginByPost(getHelper().getConfig("USER_NAME"), getHelper().getConfig("USER_PASSWORD"), "ubox");
                                    if (accessToken != null) {
                                        Util util = new Util();
                                        boolean isSupportApp2WpApp = alexaUtil.doesAlexaAppSupportAppToApp(AddCarmeraSearchActivity.this);
                                        util.toAlexaService(AddCarmeraSearchActivity.this, isSupportApp2WpApp, accessToken);
                                    }
                                    super.run();
                                }
                            }.start();
                            gotoMain();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showComfirmDialog2.dismiss();
                            gotoMain();
                        }
                    });
        } else {
            showComfirmDialog3 = DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, 0, getString(R.string.congratulations), content, getString(R.string.ok), null, gravity_state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showComfirmDialog3.dismiss();
                    gotoMain();
                }
            }, null);
        }
    }

    /**
     * Milliseconds given to the network check that follows a failed bind.
     */
    private int timeout = 30 * 1000;

    /**
     * Case 0 is the 5 s poll loop started from onResume. Case 1 starts binding after setup and is
     * posted 2 s after setupDevice.
     */
    private Handler addHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    timeOut -= 5;
                    if (timeOut == 0) {
                        addHandler.removeMessages(0);
                        handler.sendEmptyMessage(7);
                        return false;
                    }
                    // A missing request id ends the loop without scheduling another tick. The
                    // timeout was already tested above, so it still fires when the budget reaches
                    // 0.
                    if (addDeviceRequestId == null || addHandler == null) {
                        return false;
                    }
                    queryAddDevice();
                    addHandler.sendEmptyMessageDelayed(0, 5000);
                    break;
                case 1:
                    // The device now uses the generated password, so it replaces the default one
                    // before binding and saving.
                    device.deviceInfo.viewPassword = password;//设备的登录密码
                    addDeviceToServer();//绑定到UBIA云端
                    break;
            }
            return false;
        }
    });

    /**
     * Each message runs setupDevice while fewer than maxSetupCount messages have been handled;
     * later messages post the timeout message 7 after 2 s. setupCount grows in both cases.
     */
    Handler setupHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (setupCount < maxSetupCount) {
                setupDevice();
            } else {
                handler.sendEmptyMessageDelayed(7, 2000);
            }
            setupCount++;
            return false;
        }
    });

    /**
     * Failure dialogs, each with its own log upload. 2 means the device belongs to another
     * account, 3 means the provisioning search failed, and 4 is a family error. 5 is a bind
     * failure with the server code in arg1, 6 means the phone has no network, and 7 is a
     * server-side bind failure.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 2:
                    UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 811, "扫码配置超时:" + getString(R.string.add_camera_other), "wifi", "", "F2");
                    DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_camera_other) + "\nUID:" + selectUidStr, getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoMain();
                        }
                    });
                    break;
                case 3:
                    UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 501, "扫码配置超时:" + getString(R.string.add_camera_setup_fail), "wifi", "", "F2");
                    DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_camera_setup_fail), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(AddCarmeraSearchActivity.this, AddCameraSearchFailActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    break;

                case 4:
                    UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 812, "扫码配置超时:" + getString(R.string.add_camera_setup_family_err), "wifi", "", "F2");
                    DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_camera_setup_family_err), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoMain();
                        }
                    });
                    break;
                case 5:
                    UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 812, "扫码配置超时:" + getString(R.string.add_camera_bind_fail_retry), "wifi", "", "F2");
                    // arg1 holds the server code that addDeviceToServerV2 could not map, and it is
                    // shown after the message.
                    int code = message.arg1;
                    DialogUtil dialogUtil = DialogUtil.getInstance();
                    dialogUtil.showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_camera_bind_fail_retry) + ":" + code, getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoMain();
                        }
                    });
                    break;
                case 6:
                    dismissWaitDialog();
                    UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 812, "扫码配置超时:" + getString(R.string.add_camera_bind_fail_network), "wifi", "", "F2");
                    // The dialog call is wrapped so an exception while showing it is only logged.
                    try {

                        showTipDialog7 = DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_camera_bind_fail_network), getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTipDialog7.dismiss();
                                gotoMain();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    UploadLogUtil.getInstance().uploadLog(AddCarmeraSearchActivity.this, selectUidStr, 812, "扫码配置超时:" + getString(R.string.add_camera_bind_fail_service), "wifi", "", "F2");
                    dismissWaitDialog();
                    showTipDialog8 = DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_camera_bind_fail_service), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTipDialog8.dismiss();
                            gotoMain();
                        }
                    });
                    break;
            }
            return false;
        }
    });

    /**
     * Closes the earlier add-device screens by class through ActivityManager and then this one,
     * returning to whatever activity lies beneath them.
     */
    private void gotoMain() {
        ActivityManager.getAppManager().finishActivity(AddCameraWifiActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCarmeraReadyActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraInfoActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraMainActivity.class);
        finish();
    }

    /**
     * Restores the saved volume only if the music stream is still at half of its maximum. For
     * example, with a maximum of 15 the broadcast used 7; if the user changed the volume since, it
     * is left alone.
     */
    public void restoreAudioVolume() {
        int currVolume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = VolumeUtils.getMaxVolume(AudioManager.STREAM_MUSIC);
        Log.d("guo..", "currVolume=" + currVolume + ",lastVolume=" + lastVolume);
        if (currVolume == (maxVolume / 2)) {
            Log.d("guo..", "restoreAudioVolume=" + currVolume);
            VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, lastVolume, 0);
        }
    }

    /**
     * Saves the current music volume and sets half of the maximum, using integer division (15
     * gives 7), before the sound-wave broadcast plays.
     */
    public void autoSetAudioVolumn() {
        int maxVolume = VolumeUtils.getMaxVolume(AudioManager.STREAM_MUSIC);
        lastVolume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC);
        int setVolume = maxVolume / 2;
        Log.d("guo..", "maxvolume=" + maxVolume + ":" + setVolume + ",mlastVolume=" + lastVolume);
        VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, setVolume, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the QR scanner must not restart provisioning, so the flag is consumed and
        // everything else is skipped.
        if (isScanQr) {
            isScanQr = false;
            return;
        }
        connecting = true;
        LogUtils.dTag("guo..","key="+key+"..ssidStr="+ssidStr+"..is4G="+is4G);
        // Every resume starts again from defaultPwdA; only the 4G branch may switch to
        // defaultPwdB.
        defaultPwd = defaultPwdA;//admin
        if (is4G || pkg == 25 || pkg == 26) {
            setTitle(getString(R.string.add_sonic_setupwifi_connecting));
            ((TextView) findViewById(R.id.tv_conning)).setText(R.string.connnecting_wait_minutes);
            ((TextView) findViewById(R.id.textView_1)).setText(R.string.add_sonic_setupwifi2);
            ((TextView) findViewById(R.id.textView_2)).setText(R.string.add_setup_network_4g);
            ((ImageView) findViewById(R.id.imageView_2)).setImageResource(R.mipmap.com_connection_4g);
            ((TextView) findViewById(R.id.textView_3)).setText(R.string.add_device_2);
            ((TextView) findViewById(R.id.textView_3)).setTextColor(getResources().getColor(R.color.color_text_color_tip));
            ((ImageView) findViewById(R.id.imageView_3)).setImageResource(R.mipmap.com_connection_search_gray);
            // A missing suffix counts as "A". This also makes sure the -2005 handler can read
            // suffix on the 4G path.
            if (suffix == null) suffix = "A";//尾缀A
            if (suffix.equals("B")) {//尾缀B
                defaultPwd = defaultPwdB;
            }
            // Forces 4G mode for packages 25 and 26, so later callbacks and timeouts treat them as
            // 4G.
            is4G = true;
            selectUidStr = getIntent().getStringExtra("selectUID");
            // Without a UID nothing connects and the progress loop is not started; only the texts
            // change.
            if (selectUidStr != null) {
                // Reuses a device the main screen already holds and restarts it with the chosen
                // password. Otherwise it creates a new client owned by this user.
                Device selectDevice = MainCameraFragment.getExistDevice(selectUidStr);
                if (selectDevice == null) {
                    device = new Device(this, selectUidStr, defaultPwd);
                    device.deviceInfo.owner = 1;
                    device.startClient(false, false);
                } else {
                    device = selectDevice;
                    device.startClient(defaultPwd);
                }
                // 1800 ms per progress step, about 180 s to reach 100%, after which fixAdd4G runs.
                startCount(30 * 60);
                setConnectCallback();
            }
        } else {
            // The Wi-Fi flow starts only while no device has been found. The first poll is posted
            // immediately, so the first server query happens at once.
            if (selectUidStr == null) {
                startWifiConfig();
                addHandler.sendEmptyMessage(0);
            }
        }

    }

    /**
     * Direct provisioning always runs. HiSilicon multicast and the sound-wave broadcast depend on
     * the application-wide support flags, and the sound-wave path also raises the volume.
     */
    private void startWifiConfig() {
        startCount(30 * 60);
        doWiFiDirectConfig();//结果通过CallbackNetConfigStatus回调
        if (UbiaApplication.isSupportHiLinkConfig) {
            doHisiCon();
        }
        if (UbiaApplication.isSupportSonicConfig) {
            deSonicConfig();
            autoSetAudioVolumn();
        }

    }

    /**
     * Undoes startWifiConfig: stops progress, multicast, audio and direct provisioning, removes
     * this listener and halts the animation. Calling it twice is harmless for the fields set here.
     */
    private void stopWifiConfig() {
        connecting = false;
        if (mMessageSend != null) {
            mMessageSend.stopMultiCast();
        }
        if (player != null) {
            player.stop();
        }
        WiFiDirectConfig.StopConfig();
        WiFiDirectConfig.unregisterUBICListener(this);//结束回调CallbackNetConfigStatus
        connecting = false;
        mIvFrameAnim.stop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the device connection and then falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopConnect();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void stopConnect() {
        if (device != null) {
            device.stopClient();
        }
    }

    @Override
    protected void onPause() {
        // Provisioning and polling stop whenever the screen is hidden. A Wi-Fi device client is
        // also stopped, but a 4G client stays running. Pending setup, bind and timeout messages
        // are not removed here.
        stopWifiConfig();
        addHandler.removeMessages(0);
        if (device != null && !device.deviceInfo.is4GDevice) {
            device.stopClient();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears all four handlers so pending timeouts, polls or bind timers cannot show dialogs
        // for a finished activity, and disposes the service query subscription.
        restoreAudioVolume();
        LogUtils.iTag("wifi","WiFiDirectConfig.unregisterUBICListener(this).......");
        handler.removeCallbacksAndMessages(null);
        addHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        setupHandler.removeCallbacksAndMessages(null);
        if(disposable!=null){
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * True when the UID is already in the local database; setupDevice and addDeviceToDatabase then
     * update that entry instead of writing a new one.
     */
    private boolean isReplaceSetup;

    /**
     * Entry to the local add path after provisioning found the device. Message 7 after 5 s acts as
     * a connect timeout; the first online state removes it on the Wi-Fi path.
     */
    private void connectAndAddCamera() {
        setConnectCallback();
        LogUtils.dTag("guo...addCamera", "connectAndAddCamera");
        if (hasExist()) {
            isReplaceSetup = true;
        }
        connectCamera();
        handler.sendEmptyMessageDelayed(7, 5000);
    }

    private void connectCamera() {
        LogUtils.dTag("guo...addCamera", "connectCamera：" + selectUidStr);
        // New device password: characters 8 to 23 (16 in all) of the MD5 text of the stored user
        // name joined with a random long. The device keeps its default password until setupDevice
        // sends this one.
        password = MD5Util.string2MD5(getHelper().getConfig("USER_NAME") + new SecureRandom().nextLong()).substring(8, 24);
        device = new Device(this, selectUidStr, defaultPwd);
        device.startClient(false, false);

    }

    /**
     * Looks only at the local database, not at the server.
     */
    private boolean hasExist() {
        DeviceDB deviceDB = new DeviceDB(this);
        Device deviceInfo = deviceDB.getLocalDevice(selectUidStr);
        if (deviceInfo != null) {
            return true;
        }
        return false;
    }



    private void setupDevice() {
        // Country code is parsed as hexadecimal, so "1F" gives 31. A value that is not hex throws
        // NumberFormatException before any field changes.
        int lbsCode = Integer.parseInt(localInfo.getCountry_code(), 16);
        // A re-added device keeps its stored state and only gets status, connect count, type,
        // password and name refreshed. A new device also gets online flags, UID, install mode,
        // package 19 and ownership.
        if (isReplaceSetup) {
            device.deviceInfo.Status = getString(R.string.status_online);
            device.deviceInfo.connect_count = 3;
            device.deviceInfo.type = 1;
            device.deviceInfo.viewPassword = defaultPwd;
            device.deviceInfo.nickName = devName;
        } else {
            device.deviceInfo.Status = getString(R.string.status_online);
            device.deviceInfo.online = true;
            device.deviceInfo.UUID = selectUidStr;
            device.deviceInfo.offline = false;
            device.deviceInfo.lineing = false;
            device.deviceInfo.device_connect_state = 3;
            device.deviceInfo.isPublic = false;
            device.deviceInfo.installmode = faceDirection;
            device.deviceInfo.hardware_pkg = 19;
            device.deviceInfo.nickName = devName;
            device.deviceInfo.viewPassword = defaultPwd;
            device.deviceInfo.owner = 1;
            device.deviceInfo.type = 1;
        }
        LogUtils.dTag("guo...setup", "zoneid=" + localInfo.getZoneId() + ".lbsCode=" + lbsCode);

        String userid = getHelper().getConfig("USER_KUID_3");
        // Sends name, current default password, generated password, install mode, country and zone
        // codes and user id to the device. Binding follows 2 s later through addHandler message 1.
        // An IOCtrl result of type 43 clears addHandler first and starts binding 5 s after itself.
        device.advancedSettings.setupDevice(devName, defaultPwd, password, faceDirection, (short) lbsCode, (short) localInfo.getZoneId(), userid);
        addHandler.sendEmptyMessageDelayed(1, 2000);
    }

    private void addDeviceToServer() {
        // Binding failure is reported by timer after 15 s unless addHandler's callbacks are
        // cleared first. The server's answer, or its failure, cancels this timer.
        addHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindFailed();
            }
        },15*1000);
        // The country code is sent as the location string, and the generated password as the login
        // password.
        addDeviceToServerV2(selectUidStr, devName, localInfo.getCountry_code(), password);
    }

    /**
     * Builds the bind request from the device's reported model, firmware and function values and
     * the family location. VR devices are sent with type 2, all others with 0. The reply, a failed
     * request and the 15 s timer are the three ways this step can end.
     */
    private void addDeviceToServerV2(String uidstr, String devName, String devLoc, String password) {
        DeviceAddBean deviceAddBean = new DeviceAddBean();
        deviceAddBean.setToken(getHelper().getConfig("TOKEN"));
        deviceAddBean.setDevice_uid(uidstr);
        deviceAddBean.setName(devName);
        deviceAddBean.setLocation(devLoc);
        deviceAddBean.setLogin_id("admin");
        deviceAddBean.setLogin_pwd(password);
        deviceAddBean.setTime_diff(UbiaUtil.getTimeZoneDiffSec());
        deviceAddBean.setFamily_id(localInfo.getId());
        deviceAddBean.setDev_func(device.deviceInfo.dev_func);
        deviceAddBean.setType(device.deviceInfo.isVRDevice?2:0);
        deviceAddBean.setModel_num(device.deviceInfo.modelNum + "");
        deviceAddBean.setVer_mwifi(device.advancedSettings.getFullVersion(this,device.deviceInfo.fwVer4G, false, uidstr));
        deviceAddBean.setVer_mcu(device.deviceInfo.mcuVer + "");
        deviceAddBean.setVer_firmware(device.deviceInfo.firmwareVersion);
        deviceAddBean.setLatitude(localInfo.getLatitude());
        deviceAddBean.setLongitude(localInfo.getLongitude());
        UbiaApiType_DeviceAddV2Request request = deviceAddBean.toServerApiRequest();
        showWaitDialog();
        ServerApiClient.getApiService().callDeviceAddV2(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissWaitDialog();
                    // A null reply returns before the timer is cleared, so the 15 s timer then
                    // reports the failure.
                    if (response == null) {
                        return;
                    }
                    // Cancels the 15 s timer and any pending polls, because a reply arrived.
                    addHandler.removeCallbacksAndMessages(null);
                    String result = response.getText();
                    LogUtils.dTag("guo..", "registerUser response:" + result);
                    stopWifiConfig();
                    try {
                        JSONObject response1 = new JSONObject(result);
                        if (response1.toString() != null) {
                            // Code 0 stores the device and confirms it. 30011 means another
                            // account has it and 30012 is the family error. Any other code uses
                            // the detailed fail screen when provisioning reported an error, and
                            // the numbered dialog otherwise.
                            int resultCode = response1.optInt("code");
                            if (resultCode == 0) {
                                SoundPoolUtil.getInstance().play(this, 8);
                                addDeviceToDatabase(1);
                                // As the other add paths: the lists are wiped, so the main screen reloads them.
                                DeviceManagerment.DeviceList.clear();
                                new DeviceDB(this).cleanDevice();
                                DialogUtil.getInstance().showTipDialog(AddCarmeraSearchActivity.this, getString(R.string.add_camera_success), getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoMain();
                                    }
                                });
                            } else if (resultCode == DeviceExistCode) {
                                uiHandler.sendEmptyMessage(2);
                            } else if (resultCode == 30012) {
                                uiHandler.sendEmptyMessage(4);
                            } else {
                                if (mDevice != null) {
                                    showFailInfo();
                                } else {
                                    {
                                        Message message = new Message();
                                        message.what = 5;
                                        message.arg1 = resultCode;
                                        uiHandler.sendMessage(message);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An unparseable reply is only logged; the timer was already removed, so
                        // no dialog follows.
                        e.printStackTrace();
                    }
                }, e -> {
                    // A request error clears the main timeouts and the bind timer so only the
                    // network check reports the failure.
                    handler.removeCallbacksAndMessages(null);
                    addHandler.removeCallbacksAndMessages(null);
                    bindFailed();
                });
    }

    /**
     * A bind failure shows one of two messages, chosen by a network check.
     */
    private void bindFailed() {
        checkNet();
    }

    private void checkNet() {
        //手机联网情况下绑定失败，提示云端超时，否则提示超时
        UbiaUtil.checkNet(this, 1,
        timeout,new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The check replies with an int array. A null array or first value -1 means the
                // phone is offline (dialog 6); any other value means a server-side failure (dialog
                // 7).
                int[] state = (int[])message.obj;
                if(state!=null){
                    if(state[0]==-1){
                        uiHandler.sendEmptyMessage(6);
                    }else{
                        uiHandler.sendEmptyMessage(7);
                    }
                }else {
                    uiHandler.sendEmptyMessage(6);
                }
                return false;
            }
        }));
    }




    /**
     * Writes the device locally after a successful bind, with the generated password and current
     * zone. A re-added device only has its name, password, zone, ICCID and import flag updated. A
     * new one is inserted with fixed defaults, the given type and the phone's time-zone and
     * daylight-saving state.
     */
    private void addDeviceToDatabase(int type) {
        if (isReplaceSetup) {
            DeviceDB mDeviceDB = new DeviceDB(this);
            mDeviceDB.updateDeviceInfo(selectUidStr, devName, password, 1, localInfo.getZoneId(), device.deviceInfo.iccid, device.deviceInfo.isImport);
        } else {
            new DeviceDB(this).addDevice(devName, selectUidStr, "", "admin", password, 3, faceDirection, 19, 1, "1", "admin", 1, localInfo.getZoneId(), device.deviceInfo.iccid, device.deviceInfo.modelNum, localInfo.getId(), type, 0L, true, 0, 0, 0, 1, 1, DateUtil.getTimeDiff(), UbiaUtil.isDaylightTime() ? 1 : 0, "", device.deviceInfo.vrexttype, localInfo.getLatitude(), localInfo.getLongitude(),device.deviceInfo.dev_ex_func_1);
        }
    }

    /**
     * Subscription from getDeviceService, kept so onDestroy can dispose it.
     */
    Disposable disposable;
    @Override
    public void DeviceStateCallbackToUiInterface(String uid, int state) {
        switch (state) {
            case -2013:
                if (connecting)
                    device.reConnect();
                if (reportMap.get(state) == null) {
                    reportMap.put(state,true);
                    UploadLogUtil.getInstance().uploadLog(this, selectUidStr, 806, "扫码配置超时", "4g", "", "F2");
                }
                break;
            case 6:
                if (connecting)
                    device.reConnect();
                if (reportMap.get(state) == null) {
                    reportMap.put(state,true);
                    UploadLogUtil.getInstance().uploadLog(this, selectUidStr, 815, "扫码配置超时", "4g", "", "F2");
                }
                break;
            case 5:
            case 4:
            case 3:
                // On 4G the first online report schedules message 1 after 2 s; repeats are ignored
                // while it is pending.
                if (is4G) {
                    if (!handler.hasMessages(1)) {
                        handler.sendEmptyMessageDelayed(1, 2000);
                    }
                    LogUtils.dTag("guo..4G", "CONNSTATUS_STARTDEVICECLIENT_4G");
                } else {
                    // On Wi-Fi the first online report cancels the 5 s connect timeout and
                    // schedules setup 2 s later.
                    if (!isConnected) {
                        isConnected=true;
                        handler.removeMessages(7);
                        if (!handler.hasMessages(0)) {
                            setupHandler.sendEmptyMessageDelayed(0, 2000);
                        }
                        LogUtils.dTag("guo..", "CONNSTATUS_STARTDEVICECLIENT");
                    }
                }
                break;
            case -2005:
                try {
                    LogUtils.dTag("guo..", "suffix="+suffix+",defaultPwd="+defaultPwd);
                    // A refused password on 4G tries the other default exactly once. Suffix "A"
                    // starts with A and switches to B; a second refusal shows message 5. Suffix
                    // "B" does the same from B to A. On Wi-Fi the first refusal shows message 5.
                    if (is4G) {
                        if (suffix.equals("A")) {
                            if (defaultPwd.equals(defaultPwdA)) {
                                defaultPwd = defaultPwdB;
                                device.stopClient();
                                device.startClient(defaultPwd);
                            }else {
                                handler.sendEmptyMessage(5);
                            }
                        }else{
                            if (defaultPwd.equals(defaultPwdB)) {
                                defaultPwd = defaultPwdA;
                                device.stopClient();
                                device.startClient(defaultPwd);
                            }else {
                                handler.sendEmptyMessage(5);
                            }
                        }
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(5);
                    e.printStackTrace();
                }
                break;
            case -2004:
                if (connecting)
                    device.reConnect();
                if (reportMap.get(state) == null) {
                    reportMap.put(state,true);
                    UploadLogUtil.getInstance().uploadLog(this, selectUidStr, 802, "扫码配置超时", "4g", "", "F2");
                }
                break;
            case -2003:
                if (connecting)
                    device.reConnect();
                if (reportMap.get(state) == null) {
                    reportMap.put(state,true);
                    UploadLogUtil.getInstance().uploadLog(this, selectUidStr, 805, "扫码配置超时", "4g", "", "F2");
                }
                break;
            case -2006:
            case -2007:
                if (connecting)
                    device.reConnect();
                if (reportMap.get(state) == null) {
                    reportMap.put(state,true);
                    UploadLogUtil.getInstance().uploadLog(this, selectUidStr, 809, "扫码配置超时", "4g", "", "F2");
                }
                break;
        }
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String uid, byte[] bDeviceInfo, byte[] bchannelInfo, String iccid) {
        // Keeps the ICCID from the login for 4G devices; addDeviceToDatabase stores it later.
        if (is4G) {
            device.deviceInfo.iccid = iccid;
        }
    }

    @Override
    public void IOCtrlResultCallback(int UID, int result, int type, byte[] data, int length) {
        // Type 43 reports that the device accepted setup. Clearing all three handlers drops the
        // pending polls, the connect timeout, the failure dialogs and any pending bind message,
        // and one bind starts 5 s later with the new password.
        if (type == 43) {
            LogUtils.dTag("guo..", "配置设备完成:ICCID=" + device.deviceInfo.iccid);
            addHandler.removeCallbacksAndMessages(null);
            uiHandler.removeCallbacksAndMessages(null);
            handler.removeCallbacksAndMessages(null);
            device.deviceInfo.viewPassword = password;
            addHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addDeviceToServer();
                }
            },5000);
        }
    }

    @Override
    public void CallbackNetConfigStatus(int OperationForNet, int errorNo, DeviceInfo deviceInfo, int resultCode) {
        // Result of direct provisioning. The reported UID is stored first, so later logs and a
        // resume use it.
        LogUtils.dTag("guo..CallbackNet",OperationForNet+","+deviceInfo.UID+","+deviceInfo.hardware_pkg+","+(deviceInfo.pcb&0x1000000));
        selectUidStr = deviceInfo.UID;
        try {
            // A device with hardware package 0 and bit 0x1000000 of pcb clear is added locally:
            // polling stops and the app connects to it directly.
            if (deviceInfo.hardware_pkg == 0x00 && ((deviceInfo.pcb & 0x1000000) == 0)) {
                addHandler.removeMessages(0);
                connectAndAddCamera();
            } else if (OperationForNet == 0) {
                uiHandler.sendEmptyMessage(3);//搜索设备错误
            } else if (errorNo > 0 && resultCode != DeviceExistCode && resultCode != 10019) {
                mDevice = deviceInfo;
                mDevice.reasoncode = errorNo;
                mDevice.serverrspcode = resultCode;
                if (errorNo > 20) {
                    connectAndAddCamera();
                } else {
                    showFailInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showNotNetDialog(){//没网
        showFailDialog();
    }
    @Override
    public void CallWifiConfigToAddDevice(int arg0, Bundle arg1) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.iTag("wifi","AddCarmeraFragmentYesOrNoActivity onActivityResult:"+requestCode+","+resultCode);
        // 扫描二维码/条形码返回
        switch (requestCode) {
            // The QR result stops provisioning, then is reduced to a device id or serial by
            // QRcodeUtil. A non-empty result looks up the help video for it; an empty one shows a
            // toast, and a null intent does nothing more.
            case 101:
                stopWifiConfig();
                if (data != null) {
                    String result = data.getStringExtra("result");
                    result =QRcodeUtil.getResultByDeviceidOrSN(result);
                    if (!TextUtils.isEmpty(result)) {
                        selectUidStr = result;
                        getVideoUrl();
                    } else {
                        ToastUtils.showLong(R.string.add_qrcode_scan_alarm_photo);
                    }
                }
                break;
        }
    }

    /**
     * Hands the provisioning error codes, temp token and reported device info to the fail-info
     * screen, then closes the add-device screens. A null mDevice only skips the two codes, because
     * of the catch.
     */
    private void showFailInfo() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        try {
            intent.putExtra("serverrspcode", mDevice.serverrspcode);
            intent.putExtra("reasoncode", mDevice.reasoncode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("tempToken", addDeviceTempToken);
        bundle.putSerializable("info", mDevice);
        intent.putExtras(bundle);
        intent.setClass(this, AddCameraSearchFailInfoActivity.class);
        startActivity(intent);
        gotoMain();
    }

    /**
     * Creates the multicast sender and starts its thread. It is stored in mMessageSend so
     * stopWifiConfig can stop it, and the method returns 0.
     */
    public int sendMessage(){
        mMessageSend = new MessageSend(this);
        mMessageSend.multiCastThread();
        return 0;
    }

    /**
     * 获取设备的服务信息
     */
    private void getDeviceService(final int func) {
        // Asks for the service list of this one UID on the io scheduler and, with code 0, sets the
        // bird-detection tier on the main thread. addSuccess then uses that tier to pick the
        // success text.
        Observable.create(
                new ObservableOnSubscribe<ResultBase<DeviceServiceNewJsonBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ResultBase<DeviceServiceNewJsonBean>> emitter) throws Exception {
                        Map<String, Object> params = new LinkedHashMap<>();
                        List<String> uids = new ArrayList<>();
                        uids.add(selectUidStr);
                        params.put("uids", uids);
                        ResultBase<DeviceServiceNewJsonBean> response = NewApiHttpClient.getInstance().getDevcieServiceList(params);
                        if (response != null) {
                            if (response.getCode() == 0) {
                                emitter.onNext(response);
                            } else {
                                // A non-zero service code skips onNext and goes straight to the
                                // plain success dialog, shown on the UI thread. A null response
                                // shows nothing.
                                runOnUiThread(() -> addSuccess(func));
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<DeviceServiceNewJsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AddCarmeraSearchActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(ResultBase<DeviceServiceNewJsonBean> response) {
                        //服务截至时间
                        try {
                            // Dates are subtracted and divided by 86400, so the values are handled
                            // as seconds. Two points 2,592,000 apart give 30 remaining days.
                            String ucloud_end = response.getData().getItems().get(0).getServices().getUcloud().getService_end();
                            if (!TextUtils.isEmpty(ucloud_end)) {
                                long cloudEndDate = DateUtil.formatToCloudSaveDateStyleMs(ucloud_end);
                                long nowDate = DateUtil.getZeroTime();
                                //计算剩余天数
                                int remainDay = (int) ((cloudEndDate - nowDate) / 60 / 60 / 24);
                                String ucloud_type = response.getData().getItems().get(0).getServices().getUcloud().getService_package();
                                // With a trial cloud plan and at least 30 days left, lifetime free
                                // bird detection gives tier 3. Otherwise prepaid bird detection
                                // gives tier 3 with at least 720 days left and tier 2 below that.
                                // Without prepaid, the tier stays unchanged.
                                if (remainDay >= 30 && !TextUtils.isEmpty(ucloud_type) && ucloud_type.equals("Trial")) {
                                    if (response.getData().getItems().get(0).getServices().getBirdDetection().isIs_lifetime_free_bird()) {
                                        device.deviceInfo.bird = 3;
                                    } else {
                                        if (response.getData().getItems().get(0).getServices().getBirdDetection().isIs_prepaid()) {
                                            String bird_end = response.getData().getItems().get(0).getServices().getBirdDetection().getService_end();
                                            int bird_remainDay = (int) ((DateUtil.formatToCloudSaveDateStyleMs(bird_end) - nowDate) / 60 / 60 / 24);
                                            if (bird_remainDay >= 360 * 2) {
                                                device.deviceInfo.bird = 3;
                                            } else {
                                                device.deviceInfo.bird = 2;
                                            }
                                        } else {
                                            //非订阅用户
                                        }
                                    }
                                } else {
                                    // In every other case, lifetime free bird detection or a
                                    // prepaid end date still in the future gives tier 4.
                                    if (response.getData().getItems().get(0).getServices().getBirdDetection().isIs_lifetime_free_bird()) {
                                        device.deviceInfo.bird = 4;
                                    } else {
                                        if (response.getData().getItems().get(0).getServices().getBirdDetection().isIs_prepaid()) {
                                            String bird_end = response.getData().getItems().get(0).getServices().getBirdDetection().getService_end();
                                            if (!TextUtils.isEmpty(bird_end)) {
                                                long bird_end_long = DateUtil.formatToCloudSaveDateStyleMs(bird_end);
                                                // This branch measures from the current time in
                                                // seconds instead of DateUtil.getZeroTime, and
                                                // requires more than zero whole days left.
                                                remainDay = (int) ((bird_end_long - System.currentTimeMillis() / 1000) / 60 / 60 / 24);
                                                if (remainDay > 0) {
                                                    device.deviceInfo.bird = 4;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when reading the service data throws, so the success dialog
                        // still appears, just with the tier unchanged.
                        addSuccess(func);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }
                });
    }

    private void freeTrial() {
        DeviceServiceJsonBean deviceServiceJsonBean = new DeviceServiceJsonBean();
        DeviceServiceJsonBean.Request request = deviceServiceJsonBean.new Request();
        request.setToken(getHelper().getConfig("TOKEN"));
        request.setDevice_uid(selectUidStr);
        request.setService_ident("Ucloud");
        httpClient.freeTrial(this, request, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..","freeTrial response:"+response.toString());
                int res = response.optInt("code");
                if (res != 0) {
                    ToastUtils.showLong(R.string.service_repeat);
                }else {
                    ToastUtils.showLong(R.string.my_cloud_free_success);
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject object) {

            }
        });
    }

    /**
     * Sends the 4G timeout to the add-failure log. The description is the device-id label with
     * line breaks removed, then the UID and the pairing-timeout text. If a BLE-scanned device's
     * UID is a prefix of selectUidStr (for example "ABC1" for "ABC1XYZ"), that device's status
     * becomes the error code with scope F1; otherwise the code is 502 with an empty scope.
     */
    private void updateBleLog(String uid){
        String ble_err = getString(R.string.tip_device_id).replace("\n","") + "%s %s";
        String err_desc = String.format(ble_err, uid, getString(R.string.add_4g_device_pairing_timed_out));
        for(Device device:BleUtil.devices){
            if(selectUidStr.startsWith(device.getUid())){
                updateLog(device.deviceInfo.status,selectUidStr,"4G", err_desc, "", "F1");
                return;
            }
        }
        updateLog(502,selectUidStr,"4G", err_desc, "", "");
    }

    /**
     * Puts the error fields, the current time, the event name "add_dev_fail" and an app-version
     * JSON into one string map for NewApiHttpClient.updateLog.
     */
    private void updateLog(int err_code, String uid, String net_type_e, String err_desc, String temp_token, String err_scope_e) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("err_code", String.valueOf(err_code));
        params.put("err_desc", err_desc);
        params.put("net_type_e", net_type_e);
        params.put("temp_token", temp_token);
        params.put("err_scope_e", err_scope_e);
        LogExtraInfo obj = new LogExtraInfo();
        obj.setApp_version(
                String.format("%s%s/%s%s",
                        getString(R.string.app_name), "1.1.372", "Android", Build.VERSION.RELEASE));
        GsonBuilder gsonBuilder = new GsonBuilder();
        // HTML escaping is turned off so characters such as '<' and '=' in the version text stay
        // literal in the JSON.
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        String strJson = gson.toJson(obj);
        params.put("time", DateUtil.formatToNormalStyle(System.currentTimeMillis()));
        params.put("extra_info", strJson);
        params.put("_e", "add_dev_fail");
        NewApiHttpClient.getInstance().updateLog(params);

    }


}
