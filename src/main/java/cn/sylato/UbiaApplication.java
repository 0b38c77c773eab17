package cn.sylato;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.sylato.activity.feedback.IMEvent;
import cn.sylato.bean.FileInfo;
import cn.sylato.bean.json.PushChannelBean;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.push.honor.HonorMsgService;
import cn.sylato.push.huawei.HuaweiPushReceiver;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.http.NewApiHttpClient;
import com.sylato.IOTC.EventNotify;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: global state the screens share, and the start-up of the HTTP clients, the
 * camera manager and the push channels.
 */
public class UbiaApplication extends Application {
    public static final String LOG_TAG = "UBox";
    // build flags
    public static final boolean DEBUG = false;
    public static final boolean BUILD_CHECK_PWD = true;
    // the installer build (MTool) when the system property MTOOL is true, as the start sets it; else the user app
    public static boolean isMTool = Boolean.getBoolean("MTOOL");
    public static final boolean isUseTestServer = false;
    public static final boolean isSupportSubscription = true;
    public static final boolean isSupportStripe = true;
    public static final boolean isSupportSonicConfig = true;
    public static final boolean isSupportPad = false;
    public static final boolean isSupportHiLinkConfig = false;
    public static final int OTABATTERY = 30;

    public static Context context;
    private static UbiaApplication instance;

    public static boolean isHttps = true;
    public static boolean isHiCamPlayer = false;
    public static boolean isBackgroundRun = false;
    public static boolean isGetCloudList = false;
    public static boolean isGetDeviceList = true;   // a new start loads the device list from the server
    public static boolean isSetupDevice = false;
    public static boolean isInitOPPOPush = false;
    public static boolean ISCLIENTB = false;
    public static int DefaultReceiverType = 0;
    public static String currentDeviceLive = "";
    public static String myCountryCode = "";
    public static List<FileInfo> CloudFileList = new ArrayList<>();
    public static Map<String, Integer> randomIDMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything below runs, so that static helpers reading context work from here
        // on.
        instance = this;
        context = getApplicationContext();
        Utils.init(this);
        PreferenceUtil.getInstance().init(this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        NewApiHttpClient.getInstance().initOKHttp();
        ServerApiClient.initServerApiCompanion();
        // Loaded before any native method of the library is called; if the library is missing,
        // UnsatisfiedLinkError stops the start.
        System.loadLibrary("UBICAPIs");
        CameraManagerment.getInstance();
        IMEvent.getInstance().setContext(this);
        // the devices' own event channel: events of the subscribed devices (DeviceDB) reach EventNotify
        EventNotify.UBIE_Initialize(0, 0, "");
        EventNotify.UBIE_SetCallBack(new EventNotify());
    }

    public static UbiaApplication getInstance() {
        return instance;
    }

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The OPPO push path also covers realme and OnePlus phones.
     */
    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "realme".equalsIgnoreCase(Build.MANUFACTURER)
                || "oneplus".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSupportVivoPushSDK(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getDeviceToken() {
        return SharedPreferencesMaganger.getDeviceToken(context);
    }

    // The vendor push SDKs hand their token to their services (cn.sylato.push.*), which store it.
    public static void initVivo() {
        LogUtils.dTag(LOG_TAG, "initVivo");
    }

    public static void initHwPush() {
        // Needs the static context, so it can only be called after onCreate.
        context.startService(new Intent(context, HuaweiPushReceiver.class));
    }

    public static void initHrPush() {
        context.startService(new Intent(context, HonorMsgService.class));
    }

    public static void initOppoPush() {
        isInitOPPOPush = true;
        LogUtils.dTag(LOG_TAG, "initOppoPush");
    }

    /** Tells the server the tokens of every push channel this phone has. */
    public static void updatePushToken() {
        // Channel 0 matches neither 1 nor 5, so every token comes from storage.
        updatePushToken(0, null);
    }

    /** As updatePushToken(), with token in place of the stored one of channel (FCM 1, Huawei 5). */
    private static void updatePushToken(int channel, String token) {
        PushChannelBean bean = new PushChannelBean();
        bean.setBrand(Build.MANUFACTURER);
        bean.setPlatform_os("android");
        List<PushChannelBean.PushChannelTokensBean> tokens = new ArrayList<>();
        // For example, channel 1 with token "abc" sends "abc" as the google token whatever is
        // stored; for any other channel the stored one is sent.
        addToken(bean, tokens, "google", channel == 1 ? token : SharedPreferencesMaganger.getDeviceToken(context));
        addToken(bean, tokens, "huawei", channel == 5 ? token : SharedPreferencesMaganger.getHwDeviceToken(context));
        addToken(bean, tokens, "honor", SharedPreferencesMaganger.getHrDeviceToken(context));
        addToken(bean, tokens, "vivo", SharedPreferencesMaganger.getPushRegid(context, SharedPreferencesMaganger.PUSH_REGID_VIVO));
        bean.setPush_channel_tokens(tokens);
        // The request is sent even when the list is empty, that is, when no channel has a token.
        NewApiHttpClient.getInstance().pushChannelUpdate(context, bean, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LogUtils.dTag(LOG_TAG, "updatePushToken ok");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Records in preferences that the tokens did not reach the server; only the
                // failure branch sets this flag.
                SharedPreferencesMaganger.setUpdatePushToken(context, true);
            }
        });
    }

    private static void addToken(PushChannelBean bean, List<PushChannelBean.PushChannelTokensBean> tokens, String channel, String token) {
        // A null or empty token leaves the channel out of the list rather than sending it empty.
        if (StringUtils.isEmpty(token)) {
            return;
        }
        // PushChannelTokensBean is an inner class, so it needs an enclosing PushChannelBean
        // instance.
        PushChannelBean.PushChannelTokensBean item = bean.new PushChannelTokensBean();
        item.setChannel_name(channel);
        item.setToken(token);
        tokens.add(item);
    }

    /** A push channel gave no token (reason): the tokens are sent again without that channel's. */
    public static void pushChannelReg(int type, int channel, String reason) {
        // The empty token counts as none in addToken, so for channel 1 or 5 the stored token is
        // left out as well.
        pushChannelReg(type, channel, "", reason);
    }

    /** A push channel's token changed: the tokens are sent again, with this one for that channel. */
    public static void pushChannelReg(int type, int channel, String token, String reason) {
        LogUtils.dTag(LOG_TAG, "pushChannelReg type=" + type + " channel=" + channel + " token=" + token + " " + reason);
        // The given token is used only for channels 1 and 5; for any other channel it is just
        // logged, and the stored tokens are sent.
        updatePushToken(channel, token);
    }
}
