/*
 * Sends the app's HTTP requests to its account, device, cloud, 4G card, support-ticket, chat and
 * tool back ends, and reports each result to a response handler. Most endpoint methods build a URL
 * with one of the getAbsoluteUrl helpers, turn a bean or map into JSON with BeanToJson, and pass
 * it to okPost. okPost sends the request on the static OkHttp client and then calls the
 * loopj-style AsyncHttpResponseHandler on the main thread. Other methods post through the async
 * `client` field, or run a blocking OkHttp call and parse a ResultBase. State is static and
 * shared: the singleton, the ActivityHelper used to read config, the OkHttp client, and base URLs
 * that the URL helpers overwrite. Call getInstance and then initOKHttp before any OkHttp-based
 * method.
 */
package com.http;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.bean.DeviceInfoBean;
import cn.sylato.bean.json.AccountLinkJsonBean;
import cn.sylato.bean.json.AccountPwdJsonBean;
import cn.sylato.bean.json.AlexaJsonBean;
import cn.sylato.bean.json.CVideoUrlBean;
import cn.sylato.bean.json.CalendarJsonBean;
import cn.sylato.bean.json.Card4GInfo;
import cn.sylato.bean.json.Card4GPackages;
import cn.sylato.bean.json.CheckVerJsonBean;
import cn.sylato.bean.json.CloudSaveListJsonBean;
import cn.sylato.bean.json.DeregisterBean;
import cn.sylato.bean.json.DeviceAddBean;
import cn.sylato.bean.json.DeviceEditBean;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.DeviceNoticeBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.json.DiagHelpDocJsonBean;
import cn.sylato.bean.json.DynamicJsonBean;
import cn.sylato.bean.json.DynamicJsonBeanV2;
import cn.sylato.bean.json.FamilyJsonBean;
import cn.sylato.bean.json.FriendJsonBean;
import cn.sylato.bean.json.InfoChangedBean;
import cn.sylato.bean.json.LoginAuthJsonBean;
import cn.sylato.bean.json.LoginJsonBean;
import cn.sylato.bean.json.MTool;
import cn.sylato.bean.json.MobileInfo;
import cn.sylato.bean.json.NoticeBean;
import cn.sylato.bean.json.PtzSnapDownloadJson;
import cn.sylato.bean.json.PtzSnapUploadJson;
import cn.sylato.bean.json.PushChannelBean;
import cn.sylato.bean.json.RegionJsonBean;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.bean.json.ShareJsonBean;
import cn.sylato.bean.json.SupportInfo;
import cn.sylato.bean.json.UConWorkModeBean;
import cn.sylato.bean.json.UpdateRemarkJsonBean;
import cn.sylato.bean.json.UpdateUserInfoJsonBean;
import cn.sylato.bean.json.UserAuthBean;
import cn.sylato.bean.json.VersionCheck;
import cn.sylato.bean.json.WxBindBean;
import cn.sylato.bean.json.sobot.ProductInfo;
import cn.sylato.bean.json.sobot.TicketBean;
import cn.sylato.bean.json.sobot.TicketTitleBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultGuestImFile;
import cn.sylato.bean.result.ResultGuestImFileUrl;
import cn.sylato.manager.UserManager;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.DateUtil;
import cn.sylato.util.MD5Util;
import cn.sylato.util.QRcodeUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylato.serverapi.AppEventReporter;
import com.sylato.util.MobileInfoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class NewApiHttpClient {
    /**
     * Plain-HTTP base used by the URL helpers when UbiaApplication.isHttps is false and there is
     * no API_URL override.
     */
    public static String BASE_URL_HTTP = "http://portal.example/api";
    /**
     * Mutable on purpose: getAbsoluteUrl, getAbsoluteUrlV2 and getAbsoluteUrlV3 overwrite it with
     * an API_URL override plus "/api" or with BASE_URL_TEST, and the new value stays for every
     * later call, including getZoneId's log line.
     */
    public static String BASE_URL = "https://portal.example/api";
    /**
     * getAbsoluteUrlCN replaces this with BASE_URL_CN_TEST as soon as the test-server flag is
     * seen, and nothing here sets it back.
     */
    public static String BASE_URL_CN = "https://portal-cn.example/api";
    public static String BASE_URL_TEST = "https://dev.example/api";
    public static String BASE_URL_CN_TEST = "http://dev.example:8081/api/";
    public static String BASE_URL_PAY = "https://pay.example/api/";
    public static String WP_URL = "https://pay.example/payment_type.html";
    public static String P_URL = "https://pay.example/paypal.html";
    public static String S_URL = "https://portal-us.example/py_biz/us_channel_s.html";
    public static String P_URL_SUB = "https://pay.example/paypal_sub.html";
    public static String PP_URL = "https://pay.example/pingpong/#/pay";
    public static String PAYPAL_URL_HTTP = "http://pay.example/paypal.html";
    public static String BASE_URL_PAY_HTTP = "http://pay.example/api/";
    public static String BASE_URL_UNI = "https://portal-uni.example/api";
    /**
     * A template, not a final URL: the {{lang}} and {{bird_name}} markers must be replaced before
     * it is opened.
     */
    public static String BIRD_WIKI_URL = "https://{{lang}}wikipedia.org/wiki/{{bird_name}} ";

    /**
     * Result codes the server returns in its JSON; showErrMsg has its own message for only some of
     * them, and every other code gets its default text.
     */
    public static final int ErrorCode_ParmError        = 10001;
    public static final int ErrorCode_UpdateFail       = 10002;
    public static final int ErrorCode_SystemError      = 10003;
    public static final int ErrorCode_TokenError       = 10004;
    public static final int ErrorCode_MailFormatError  = 10005;
    public static final int ErrorCode_VaildataSendFail = 10007;
    public static final int ErrorCode_VaildataError = 10008;
    public static final int ErrorCode_RepeatOperation = 10009;
    public static final int ErrorCode_DataNoExist = 10010;
    public static final int ErrorCodePermission = 10011;
    public static final int ErrorCode_VaildataOperation = 10013;
    public static final int ErrorCode_ACCSelf = 20001;
    public static final int ErrorCode_ACCEmp = 20000;
    public static final int ErrorCode_ACCNoExist = 20002;
    public static final int ErrorCode_ACCExist = 20003;
    public static final int ErrorCode_PWDError = 20005;
    public static final int ErrorCode_PWDEmp = 20004;
    public static final int ErrorCode_PWDErrorRepeat = 20007;
    public static final int ErrorCode_DEVUidEmp = 30001;
    public static final int ErrorCode_DEVNoExist = 30002;
    public static final int ErrorCode_SHAREAccEmp = 30003;
    public static final int ErrorCode_SHAREPwdEmp = 30004;
    public static final int ErrorCode_SHAREUnkown = 30005;
    public static final int ErrorCode_DEVNameTooLong = 30006;
    public static final int ErrorCode_DEVNOTBIND = 30007;
    public static final int ErrorCode_Limit = 30008;
    public static final int ErrorCode_Device_Exist=30011;//设备已经存在
    public static final int ErrorCode_Import_Repeat = 30009;
    public static final int ErrorCode_SERVICETrialRepeat = 40001;//设备已使用免费服务
    public static final int ErrorCode_SERVICEOpenFail = 40003;//开通失败
    public static final int ErrorCode_SERVICEOpenFailAi = 40002;
    public static final int ErrorCode_SERVICEInvalid = 40000;
    public static final int ErrorCode_PWDErrorOld = 20006;
    public static final int ErrorCode_PhoneError = 10012;//手机号码错误
    public static final int ErrorCode_Family_Invalid = 30012;

    private static final String TAG = "NewApiHttpClient";
    /**
     * Async client for the methods that do not go through okPost. Each header added with addHeader
     * (call context, user token, ticket token, signature headers) stays on this client and is sent
     * with every later request it makes.
     */
    public MyAsyncHttpClient client;
    private String token;
    private static final String SIM_USERNAME = "YOUR_SIM_USERNAME";
    private static final String SIM_PASSWORD = "YOUR_SIM_PASSWORD";
    private static String BASE_URL_SIM = "http://203.0.113.10:9001/api/";

    private static final String BASE_URL_SIM2 = "http://api.iot400.com/api/";
    private static final String SIM2_AppSecret = "";
    private static final String SIM2_APPID = "";
   
    /**
     * Lazily created singleton; getInstance is the only place here that assigns it.
     */
    public static NewApiHttpClient httpClient;
    /**
     * Config reader that getAbsoluteUrl, getAbsoluteUrlV2 and getAbsoluteUrlV3 dereference. It is
     * set only in getInstance, so an instance built with the constructor alone fails in those
     * helpers until getInstance has run once.
     */
    public static ActivityHelper activityHelper;
    /**
     * Stays null until initOKHttp runs. okPost, updateLog and the blocking calls use it without a
     * check, so they throw a NullPointerException if called earlier.
     */
    public static OkHttpClient okHttpClient;

    /**
     * Picks a string resource by server error code and shows it as a short toast; context is used
     * only to look up strings. For example, 40001 and 40003 both show service_repeat, and a code
     * with no case, such as 10004, shows the fixed English default.
     */
    public static void showErrMsg(Context context, int errorCode) {
        String msg;
        switch (errorCode) {
            case ErrorCode_VaildataError:
                msg = context.getString(R.string.reset_validate_err);
                break;
            case ErrorCode_DEVNameTooLong:
                msg = context.getString(R.string.page10_success_to_update_device_name_long);
                break;
            case ErrorCode_SERVICETrialRepeat:
            case ErrorCode_SERVICEOpenFail:
                msg = context.getString(R.string.service_repeat);
                break;
            case ErrorCode_ACCSelf:
                msg = context.getString(R.string.operation_self);
                break;
            case ErrorCode_ACCNoExist:
                msg = context.getString(R.string.my_friend_add_exist);
                break;
            case ErrorCode_ACCExist:
                msg = context.getString(R.string.register_exist_tip);
                break;
            default:
                msg = "An error occurred";
                break;
        }
        ToastUtils.showShort(msg);
    }

    /**
     * Builds the async client on the scheme registry from getSchemeRegistry and gives it a 15000
     * ms timeout. The OkHttp side is not set up here; initOKHttp does that.
     */
    public NewApiHttpClient(){
        client = new MyAsyncHttpClient(getSchemeRegistry());
        client.setTimeout(15000);
    }
    /**
     * Returns the shared OkHttp client, or null if initOKHttp has not run yet.
     */
    public static OkHttpClient getOkHttpClient(){
        return okHttpClient;
    }
    /**
     * Changes only the async client's timeout; the OkHttp client keeps the timeouts set in
     * initOKHttp.
     */
    public void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }
    /**
     * Creates the singleton and the shared ActivityHelper on first use. Both are set only here, so
     * every code path should obtain this class through this method.
     */
    public static NewApiHttpClient getInstance() {
        if (httpClient == null) {
            httpClient = new NewApiHttpClient();
        }
	    if (activityHelper == null) {
            activityHelper = new ActivityHelper(UbiaApplication.context);
        }
        return httpClient;
    }
    /**
     * Builds the static OkHttp client that okPost and the blocking calls share, then sets the same
     * User-Agent on the async client. Call it again to apply a change to the IS_OPEN_HTTP_LOG
     * setting, because that setting is read only here.
     */
    public void initOKHttp(){
          ChuckerCollector  collector = new ChuckerCollector(UbiaApplication.context, true, RetentionManager.Period.ONE_HOUR);

        // The Chucker interceptor is built on every call but attached only when logging is
        // enabled. It keeps one hour of records, captures bodies up to 250000 bytes, and hides the
        // listed header names.
        ChuckerInterceptor chuckerInterceptor =
                new ChuckerInterceptor.Builder(UbiaApplication.context)
                        .collector(collector)
                        .maxContentLength(250000L)
                        .redactHeaders("Auth-Token", "Bearer")
                        .alwaysReadResponseBody(true)
                        .build();
        // Connect timeout is 30 s; writes and reads are limited to 15 s each.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(15, TimeUnit.SECONDS);//设置读取超时时间
        boolean log = SPUtils.getInstance().getBoolean("IS_OPEN_HTTP_LOG",false);
        // Added before Chucker, so it sits further out in the interceptor chain, and every request
        // it passes on is seen by Chucker.
        builder.addInterceptor(new RetryInterceptor());
        if (log)
        {
            builder
            .addInterceptor(chuckerInterceptor);
        }

        okHttpClient = builder.build();
        setUserAgent();
    }
    public void setUserAgent() {
        client.setUserAgent(getUserAgent());
    }

    /**
     * Builds the User-Agent from app version, Android release and device type. For example,
     * version 2.1.0 on release 13 with type X gives "ubox/2.1.0(Android-13 X)". okPost and
     * getOkHttpRequest set it on each OkHttp request.
     */
    public String getUserAgent() {
        return String.format("%s/%s(Android-%s %s)", "ubox",UbiaUtil.getLocalVersionName(UbiaApplication.context), Build.VERSION.RELEASE, MobileInfoUtils.getMobileType());
    }

    /**
     * 获取公有地区信息码列表
     */
    public void getLocalCode(final AsyncHttpResponseHandler responseHandler) {
        // The single-argument okPost overload sends "{}" as the body.
        okPost(getAbsoluteUrl("pub/location/get_location_codes"), responseHandler);
    }

    /**
     * 获取添加摄像机需要的帮助文档
     */
    public void  getDeviceAddHelpDoc( Map<String, Object> params, GsonHttpResponseHandler responseHandler) {
        // The map is sent as JSON; an empty map becomes "{}".
        okPost(getAbsoluteUrl("user/qry/device/add_help_doc"), BeanToJson(params), responseHandler);

    }

    /**
     * BeanToJson runs twice, once for the body and once for the log, so the logged JSON is a
     * separate serialization of the same bean.
     */
    public void infoChanged(InfoChangedBean infoChanged, final AsyncHttpResponseHandler responseHandler) {
        okPost(getAbsoluteUrl("user/noti/device/info_changed"),BeanToJson(infoChanged), responseHandler);
        LogUtils.dTag("", "infoChanged json:" + BeanToJson(infoChanged));
    }

    /**
     * The body text is built by string concatenation instead of BeanToJson, so uid goes into it
     * with no JSON escaping. cardUnlock, getBindingInfo, getDeviceApnInfo and logout build their
     * bodies the same way.
     */
    public void fix4GAddDevice(String uid, final AsyncHttpResponseHandler responseHandler) {
        String postjson = "" + uid + "\"}";
        LogUtils.dTag("", "try_fix_for_add_4g_device json:" + postjson);
        okPost(getAbsoluteUrl("user/device/try_fix_for_add_4g_device"), postjson, responseHandler);
    }

    public void cardUnlock(final Context context, String iccid, final AsyncHttpResponseHandler responseHandler) {
        String postjson = "" + iccid + "\"}";
        LogUtils.dTag("", "cardUnlock json:" + postjson);
        okPost(getAbsoluteUrl("user/card/unlock"), postjson, responseHandler);
    }

    public void getBindingInfo(final Context context, String binding_type, final AsyncHttpResponseHandler responseHandler) {
        String postjson = "" + binding_type + "\"}";
        LogUtils.dTag("", "getDeviceApnInfo json:" + postjson);
        okPost(getAbsoluteUrl("user/device/get_binding_info"), postjson, responseHandler);
    }

    public void getDeviceApnInfo(final Context context,  String binding_type ,final AsyncHttpResponseHandler responseHandler) {
        String postjson = "" +binding_type+ "\"}";
        LogUtils.dTag("", "getDeviceApnInfo json:" + postjson);
        okPost(getAbsoluteUrl("user/device/get_apn_info"), postjson, responseHandler);
    }

    public void getDiagHelpDoc( DiagHelpDocJsonBean bDocJsonBean,final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getDiagHelpDoc json:" + BeanToJson(bDocJsonBean));
        okPost(getAbsoluteUrl("user/device/get_dev_diag_help_doc"), BeanToJson(bDocJsonBean), responseHandler);
    }

    /**
     * The sn argument is used as the whole URL of an async GET. No URL helper runs, so this call
     * adds no headers of its own; it sends whatever headers the async client already holds.
     */
    public void activatePrepaidService(final Context context, String sn, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "activatePrepaidService url:" +  sn );
        client.get(context,sn, responseHandler);
    }

    /**
     * Unlike most endpoint methods, this one does not call addCommonParams.
     */
    public void putEventTag(Map<String, Object> params  ,final GsonHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "put_event_tag json:" + BeanToJson(params));
        okPost(getAbsoluteUrl("user/cloudvideo/put_event_tag"), BeanToJson(params), responseHandler);
    }

    public void getCloudVideoUrl(final Context context, CVideoUrlBean cVideoUrlBean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getCloudVideoUrl json:" + BeanToJson(cVideoUrlBean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/get_cloud_video_url"), BeanToJson(cVideoUrlBean), responseHandler);

    }

    public void confirmPresetSnap(final Context context, PtzSnapUploadJson json, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "confirmPresetSnap json:" + BeanToJson(json));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/confirm_ptz_snap"), BeanToJson(json), responseHandler);

    }

    public void delPresetSnap(final Context context, PtzSnapUploadJson json, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "delPresetSnap json:" + BeanToJson(json));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/del_ptz_snap"), BeanToJson(json), responseHandler);
    }

    public void putPresetSnap(final Context context, PtzSnapUploadJson json, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "putPresetSnap json:" + BeanToJson(json));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/put_ptz_snap"), BeanToJson(json), responseHandler);
    }

    public void getPresetSnap(final Context context, PtzSnapDownloadJson json, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getPresetSnap json:" + BeanToJson(json));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/get_ptz_snap"), BeanToJson(json), responseHandler);
    }

    /**
     * Sends "{}" as the body. The request carries only the headers that okPost itself adds.
     */
    public void getAppConfig(final Context context, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("app/getconfig"), responseHandler);
    }

    public void updateFriendRemark(final Context context, UpdateRemarkJsonBean updateRemarkJsonBean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "updateFriendRemark json:" + BeanToJson(updateRemarkJsonBean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/update_friend_remark"), BeanToJson(updateRemarkJsonBean), responseHandler);
    }

    public void updateUserInfo(Context context, UpdateUserInfoJsonBean updateUserInfoJsonBean, AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "updateUserInfo json:" + BeanToJson(updateUserInfoJsonBean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/update_user_info"), BeanToJson(updateUserInfoJsonBean), responseHandler);
    }

    /**
     * Posts the DeviceInfoBean as JSON to the v2 device-info path.
     */
    public void getMyDeviceInfo(final Context context,DeviceInfoBean info ,final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getMyDeviceInfo json:" + BeanToJson(info));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("v2/user/get_devices_info"), BeanToJson(info), responseHandler);
    }
    /**
     * Posts an empty JSON object; the server identifies the user from the token header okPost
     * adds.
     */
    public void getMyDeviceListV2(final Context context,  final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("v2/user/device_list"), responseHandler);
    }

    public void getDynamicInfo(final Context context,DynamicJsonBean dynamicJsonBean ,final AsyncHttpResponseHandler responseHandler) {
        // Each getAbsoluteUrl call, even one inside a log line, also runs addCommonHeaders on the
        // async client, so logging here has that side effect as well.
        LogUtils.dTag("", "getSupportInfo json:" + getAbsoluteUrl("user/get_devices_dynamic_info") + BeanToJson(dynamicJsonBean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/get_devices_dynamic_info"), BeanToJson(dynamicJsonBean), responseHandler);

    }

    /**
     * Posts the DynamicJsonBeanV2 payload; the response goes to the handler in the usual way.
     */
    public void appForegroundAggregate(final Context context, DynamicJsonBeanV2 dynamicJsonBean , final AsyncHttpResponseHandler responseHandler  ) {
        LogUtils.dTag("", "appForegroundAggregate json:" + getAbsoluteUrl("user/qry/aggregate/app_on_switch_foreground") + BeanToJson(dynamicJsonBean));
        okPost(getAbsoluteUrl("user/qry/aggregate/app_on_switch_foreground"), BeanToJson(dynamicJsonBean), responseHandler);
   }

    /**
     * The empty map is serialized to "{}", so the request sends no filters.
     */
    public void notificationGet(GsonHttpResponseHandler handler){
        LogUtils.dTag("NewApiHttpClient","notificationGet " );
        Map<String, Object> params = new LinkedHashMap<>();
        okPost(getAbsoluteUrl("user/qry/notification/get"), BeanToJson(params), handler);
    }
    public void notificationDetail(Map<String, Object> params,GsonHttpResponseHandler handler){
         okPost(getAbsoluteUrl("user/qry/notification/detail"), BeanToJson(params), handler);
    }
    public void getSupportInfo(final Context context, SupportInfo supportInfo, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getSupportInfo json:" + getAbsoluteUrl("app/customer_support_info")+ BeanToJson(supportInfo));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("app/customer_support_info"), BeanToJson(supportInfo), responseHandler);

    }

    /**
     * The logged URL is not the posted one: the log uses app/getSupportInfoV2, but the request
     * goes to pub/app/customer_support_info/v2.
     */
    public void getSupportInfoV2(final Context context, SupportInfo supportInfo, final AsyncHttpResponseHandler responseHandler){
        LogUtils.dTag("","getSupportInfoV2 json:" + getAbsoluteUrl("app/getSupportInfoV2") + BeanToJson(supportInfo));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("pub/app/customer_support_info/v2"), BeanToJson(supportInfo), responseHandler);

    }

    /**
     * Posts the VersionCheck bean to app/version_check through okPost.
     */
    public void checkNewVersion(final Context context, VersionCheck versionCheck, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "checkNewVersion json:" + getAbsoluteUrl("app/version_check") + BeanToJson(versionCheck));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("app/version_check"), BeanToJson(versionCheck), responseHandler);

    }

    /**
     * Callback for downloadFile. It mirrors the three AsyncHttpResponseHandler events so callers
     * do not have to subclass the handler.
     */
    public interface  OnDownloadResultCB{
        public void onStart();
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody);
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    }

    /**
     * Downloads url with an async GET. The start and failure events are forwarded unchanged.
     */
    public void downloadFile(final Context context, String url, final OnDownloadResultCB onDownloadResultCB){
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                onDownloadResultCB.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only status 200 is forwarded. Any other success status ends with no callback at
                // all, so the caller must not wait for one in that case.
                if (statusCode == 200) {
                    onDownloadResultCB.onSuccess(statusCode,headers,responseBody);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                onDownloadResultCB.onFailure(statusCode,headers,responseBody,error);
            }
        });

    }

    /**
     * The log line prints the product_info URL, but the request is posted to user/online_service.
     */
    public void getSobotInfo(final Context context, ProductInfo info, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        LogUtils.dTag("", "getSobotInfo json:" + getAbsoluteUrl("user/product_info") + BeanToJson(info));
        okPost(getAbsoluteUrl("user/online_service"), BeanToJson(info), responseHandler);
    }

    /**
     * Goes through the async client, not okPost. getAbsoluteUrlV3 is evaluated as an argument
     * before post, so its common headers are already on the client when the request is built.
     */
    public void pushChannelUpdate(final Context context, PushChannelBean bean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        LogUtils.dTag("", "pushChannelUpdate json:" + getAbsoluteUrlV3("user/push_channel_update") + BeanToJson(bean));
        client.post(context, getAbsoluteUrlV3("user/push_channel_update"), getBodyTextAsJSON(BeanToJson(bean)), "application/json", responseHandler);
    }

    /**
     * The token is stored as a header on the shared async client and stays there for later async
     * requests. The API_URL system property, when set, replaces the default host. The post has a
     * null body with a JSON content type.
     */
    public void queryAgent(final Context context, String token, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "get_once_data token:" + token);
        client.addHeader("token", token);

        client.post(context, System.getProperty("API_URL", "https://www.sobot.com") + "/api/chat/5/user/get_once_data",null, "application/json", responseHandler);
    }

    /**
     * The ticket token is set on the shared async client. The file is sent as multipart parameters
     * together with a per-call key.
     */
    public void uploadTicketFile(File file, String token, final AsyncHttpResponseHandler responseHandler) {
        client.addHeader("token", token);
        RequestParams params = new RequestParams();
        try {
            params.put("file",file);
            // The key is the MD5 of the current time in milliseconds, so two uploads in the same
            // millisecond get the same key.
            params.put("file_num_key", MD5Util.string2MD5(""+System.currentTimeMillis()));

            AsyncHttpClient.getUrlWithQueryString(true,"https://www.sobot.com/api/ws/5/ticket/user_upload_file",params);

            client.post(System.getProperty("API_URL", "https://www.sobot.com") + "/api/ws/5/ticket/user_upload_file",params,responseHandler);
        } catch (  FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the stored USER_NAME config. When RegexUtils accepts it, the value is written into the
     * ticket's e-mail field with a "ubox_" prefix before the bean is serialized.
     */
    public void submitTicket(Context context, String token, TicketBean bean, final AsyncHttpResponseHandler responseHandler) {
        client.addHeader("token", token);

        ActivityHelper tempActivityHelper = new ActivityHelper(context);
        String email = tempActivityHelper.getConfig("USER_NAME");
        if (RegexUtils.isMatch("", email)) {
            bean.setUser_emails("ubox_" + email);
        }

        LogUtils.dTag("", "submitTicket json:" + BeanToJson(bean));
        client.post(context, System.getProperty("API_URL", "https://www.sobot.com") + "/api/ws/5/ticket/save_user_ticket", getBodyTextAsJSON(BeanToJson(bean)), "application/json", responseHandler);

    }

    /**
     * The bean is logged and then posted to user/product_info with okPost.
     */
    public void getTicketProductInfo(Context context, ProductInfo info, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getTicketProductInfo json:" + getAbsoluteUrl("user/product_info") + BeanToJson(info));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/product_info"), BeanToJson(info), responseHandler);
    }

    public void getTicketTitle(Context context, TicketTitleBean bean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getTicketTitle json:" + getAbsoluteUrl("ticket_title") + BeanToJson(bean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("ticket_title"), BeanToJson(bean), responseHandler);
    }

    public void getSobotToken(Context context, String token, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        String postjson = "" + token + "\"}";
    }

    /**
     * Posts to the v2 logout path. The token argument is placed directly into the concatenated
     * body text.
     */
    public void logout(final Context context, String token, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        String postjson = "" + token + "\"}";
        okPost(getAbsoluteUrlV2("user/logout"), postjson, responseHandler);
        LogUtils.dTag("", "logout json:" + getAbsoluteUrlV2("user/logout") + postjson);
    }

    /**
     * Uses the async client with a UTF-8 JSON entity from getBodyTextAsJSON rather than okPost.
     * alexaAccountStatus, alexaUpdate and setUConWorkMode follow the same pattern.
     */
    public void getAlexaStatus(final Context context, AlexaJsonBean.Alexa alexa, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlV2("user/device-alexa"), getBodyTextAsJSON(BeanToJson(alexa)), "application/json", responseHandler);
        LogUtils.dTag("", "getAlexaStatus json:" + getAbsoluteUrlV2("user/device-alexa") + BeanToJson(alexa));
    }

    public void alexaAccountStatus(Context context, AlexaJsonBean.Alexa alexa, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrl("user/alexa_account_status"), getBodyTextAsJSON(BeanToJson(alexa)), "application/json", responseHandler);
        LogUtils.dTag("", "alexaAccountStatus json:" + getAbsoluteUrl("user/alexa_account_status") + BeanToJson(alexa));
    }

    public void alexaUpdate(Context context, AlexaJsonBean.AlexaUst alexaUst, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlV2("user/device-alexa-ust"), getBodyTextAsJSON(BeanToJson(alexaUst)), "application/json", responseHandler);
        LogUtils.dTag("", "alexaUpdate json:" + getAbsoluteUrlV2("user/device-alexa-ust") + BeanToJson(alexaUst));
    }

    public void setUConWorkMode(Context context, UConWorkModeBean bean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlV2("user/device-extra-update"), getBodyTextAsJSON(BeanToJson(bean)), "application/json", responseHandler);
        LogUtils.dTag("", "setUConWorkMode json:" + getAbsoluteUrlV2("user/device-extra-update") + BeanToJson(bean));
    }

    /**
     * isBind picks the endpoint: true posts to the noadd order path, false posts to the v2
     * card4g-order-add path.
     */
    public void add4GOrder(Context context, boolean isBind, Card4GPackages.Order order, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        if (isBind) {
            okPost(getAbsoluteUrl("user/order/card4g_order_create_dev_noadd"), BeanToJson(order), responseHandler);
            LogUtils.dTag("", "" + getAbsoluteUrl("user/order/card4g_order_create_dev_noadd") + BeanToJson(order));

        } else {
            okPost(getAbsoluteUrlV2("user/card4g-order-add"), BeanToJson(order), responseHandler);
            LogUtils.dTag("", "add4GOrder json:" + getAbsoluteUrlV2("user/card4g-order-add") + BeanToJson(order));

        }
    }

    /**
     * Same as the four-argument overload with isBind false.
     */
    public void query4GPackges(Context context, Card4GPackages bean, final AsyncHttpResponseHandler responseHandler) {
        query4GPackges(context,false,bean,responseHandler);
    }
    /**
     * isBind chooses between the noadd package query and the v3 package query. The logged URLs
     * differ from the posted ones in both branches.
     */
    public void query4GPackges(Context context,boolean isBind, Card4GPackages bean, final AsyncHttpResponseHandler responseHandler) {

        addCommonParams(new LinkedHashMap<>());
        if (isBind) {
            okPost(getAbsoluteUrl("user/qry/purchase/4g_packages_dev_noadd"), BeanToJson(bean), responseHandler);
            LogUtils.dTag("", "" + getAbsoluteUrl("user/purchase/card4g_packages_dev_noadd") + BeanToJson(bean));

        } else {
            okPost(getAbsoluteUrl("user/qry/purchase/4g_packages/v3"), BeanToJson(bean), responseHandler);
            LogUtils.dTag("", "query4GPackges json:" + getAbsoluteUrlV3("user/card4g-packages") + BeanToJson(bean));

        }
    }

    /**
     * Posts to card4g_info/v2, while the log line shows the older card4g_info path.
     */
    public void query4GCard(Context context, Card4GInfo bean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/card/card4g_info/v2"), BeanToJson(bean), responseHandler);
        LogUtils.dTag("", "" + getAbsoluteUrl("user/card4g_info") + BeanToJson(bean));
    }

    /**
     * Goes through getAbsoluteUrlV3. With an API_URL override the path becomes
     * <override>/api/v3/register.
     */
    public void registerV3(Context context, RegisterJsonBean bean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrlV3("register"), BeanToJson(bean), responseHandler);
        LogUtils.dTag("", "register json:" + getAbsoluteUrlV3("register") + BeanToJson(bean));
    }
    /**
     * Posts to user/auth; the log line builds its URL with getAbsoluteUrlV3, which also runs
     * addCommonHeaders again.
     */
    public void userAuth(Context context, UserAuthBean bean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/auth"), BeanToJson(bean), responseHandler);//返回状态码
        LogUtils.dTag("", "register json:" + getAbsoluteUrlV3("user/auth") + BeanToJson(bean));
    }
    public void userAuthMail(Context context, UserAuthBean bean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/auth-email"), BeanToJson(bean), responseHandler);//返回的状态码
        LogUtils.dTag("", "register json:" + getAbsoluteUrlV3("user/auth-email") + BeanToJson(bean));
    }

    /**
     * The bean is logged, then the request is posted to captcha through okPost.
     */
    public void getVerificationImage(Context context, RegisterJsonBean bean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getVerificationImage json:" + BeanToJson(bean));
        addCommonParams(new LinkedHashMap<>());
        // This Gson drops account_type and mode, but it is used only for the log line. The posted
        // body comes from BeanToJson and still contains both fields.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                return fieldAttributes.getName().equals("account_type") | fieldAttributes.getName().equals("mode");
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        }).create();
        LogUtils.dTag("", "getVerificationImage json:" + getAbsoluteUrl("captcha") + gson.toJson(bean));
        okPost(getAbsoluteUrl("captcha"), BeanToJson(bean), responseHandler);
    }

    /**
     * Posts to user/notice_type-email through the v2 helper, while the log line shows
     * user/notice_type.
     */
    public void noticeTypeSetting(Context context, NoticeBean noticeBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrlV2("user/notice_type-email"), BeanToJson(noticeBean), responseHandler);//返回状态码
        LogUtils.dTag("", "setNotice json:" + getAbsoluteUrlV2("user/notice_type") + BeanToJson(noticeBean));
    }

    /**
     * Posts the NoticeBean as JSON; this is the same path that setDeviceNotice uses through the
     * async client.
     */
    public void noticeSetting(Context context, NoticeBean noticeBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device-notice-setting"), BeanToJson(noticeBean), responseHandler);//返回状态码
        LogUtils.dTag("", "setNotice json:" + getAbsoluteUrl("user/device-notice-setting") + BeanToJson(noticeBean));
    }

    /**
     * Posts to the WeChat-bind host, which the API_URL property can replace. No URL helper runs,
     * so only headers already held by the async client are sent.
     */
    public void bindWxAccount(Context context, WxBindBean wxBindBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, System.getProperty("API_URL", "https://wx.example") + "/bind_wechat", getBodyTextAsJSON(BeanToJson(wxBindBean)), "application/json", responseHandler);
        LogUtils.dTag("", "bindWxAccount json:" + "https://wx.example/bind_wechat" + BeanToJson(wxBindBean));
    }
    /**
     * Posts the add token to query_add_result. The log line shows the device-temp-token path.
     */
    public void queryAddDevice(Context context, DeviceAddBean.AddToken addToken, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/qry/device/query_add_result"), BeanToJson(addToken), responseHandler);//返回状态码
        LogUtils.dTag("", "queryAddDevice json:" + getAbsoluteUrl("user/device-temp-token") + BeanToJson(addToken));
    }
    public void addToken(Context context, DeviceAddBean.AddToken addToken, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device-add-token"), BeanToJson(addToken), responseHandler);//返回状态码
        LogUtils.dTag("", "addToken json:" + getAbsoluteUrl("user/device-add-token") + BeanToJson(addToken));
    }

    /**
     * Posts through the async client to the v2 revoke path. The log shows the v1-style URL.
     */
    public void removeAccount(Context context, DeregisterBean deregisterBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlV2("user/revoke"), getBodyTextAsJSON(BeanToJson(deregisterBean)), "application/json", responseHandler);
        LogUtils.dTag("", "removeAccount json:" + getAbsoluteUrl("user/revoke") + BeanToJson(deregisterBean));
    }

    /**
     * Login goes through getAbsoluteUrlV3 and okPost. Whatever password form the bean holds is
     * sent unchanged.
     */
    public void login(Context context, LoginJsonBean loginJsonBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrlV3("login"), BeanToJson(loginJsonBean), responseHandler);
        LogUtils.dTag("", "login json:" + getAbsoluteUrlV3("login") + BeanToJson(loginJsonBean));
    }

    /**
     * The log line also prints the context's toString.
     */
    public void loginOpenAuth(Context context, LoginAuthJsonBean loginJsonBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("login_openauth"), BeanToJson(loginJsonBean), responseHandler);
        LogUtils.dTag("", "context=" + context + ",loginOpenAuth json:" + getAbsoluteUrl("login_openauth") + BeanToJson(loginJsonBean));
    }

    public void accountLink(Context context, AccountLinkJsonBean loginJsonBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/account_link"), BeanToJson(loginJsonBean), responseHandler);
        LogUtils.dTag("", "accountLink json:" + getAbsoluteUrl("account_link") + BeanToJson(loginJsonBean));
    }

    /**
     * The log line shows a shorter path without the user/ prefix; the post goes to
     * user/email_user_candidates.
     */
    public void emailUserCandidates(Context context, FriendJsonBean bean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/email_user_candidates"), BeanToJson(bean), responseHandler);
        LogUtils.dTag("", "emailUserCandidates json:" + getAbsoluteUrl("email_user_candidates") + BeanToJson(bean));
    }

    /**
     * The older registration route, through getAbsoluteUrlV2; registerV3 uses the v3 helper.
     */
    public void register(Context context, RegisterJsonBean bean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrlV2("register"), BeanToJson(bean), responseHandler);
        LogUtils.dTag("", "register json:" + getAbsoluteUrlV2("register") + BeanToJson(bean));
    }

    /**
     * Same endpoint as noticeSetting, but sent through the async client. The logged URL has a
     * trailing slash that the posted URL does not.
     */
    public void setDeviceNotice(Context context, DeviceNoticeBean deviceNoticeBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrl("user/device-notice-setting"), getBodyTextAsJSON(BeanToJson(deviceNoticeBean)), "application/json", responseHandler);
        LogUtils.dTag("", "setDeviceNotice json:" + getAbsoluteUrl("user/device-notice-setting/") + BeanToJson(deviceNoticeBean));
    }

    /**
     * An empty device uid shows a fail message and sends nothing, so the handler never runs.
     * Otherwise the first uuid entry chooses the route: null goes to the v1 event_do path,
     * anything else to the v2 path. The uuid array must have at least one element.
     */
    public void deleteCloud(Context context, final CloudSaveListJsonBean.DeleteCloud cloud, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "deleteCloud json:" + BeanToJson(cloud));
        addCommonParams(new LinkedHashMap<>());
        if (StringUtils.isEmpty(cloud.getDevice_uid()))
            new ActivityHelper(context).showMessage(R.string.fail);
        else {
            if (cloud.getUuid()[0] == null) {
                okPost(getAbsoluteUrl("user/event_do"), BeanToJson(cloud), responseHandler);
                LogUtils.dTag("", "deleteCloud json:" + getAbsoluteUrl("user/event_do") + BeanToJson(cloud));
            } else {
                okPost(getAbsoluteUrlV2("user/event_do"), BeanToJson(cloud), responseHandler);
                LogUtils.dTag("", "deleteCloud json:" + getAbsoluteUrlV2("user/event_do") + BeanToJson(cloud));
            }
        }
    }

    /**
     * The bean is logged before it is posted to the v2 device-add path.
     */
    public void addDevice(Context context, DeviceAddBean deviceAddBean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "addDevice json:" + BeanToJson(deviceAddBean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrlV2("user/device-add"), BeanToJson(deviceAddBean), responseHandler);
    }

    /**
     * The log line runs before enable_dst is set, so the logged JSON shows the value the bean had
     * when it arrived, not the one that is posted.
     */
    public void updateDevice(Context context, DeviceEditBean bean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "updateDevice json:" + BeanToJson(bean));
        // Sets enable_dst to 1 when the device clock is in daylight time and 0 otherwise. The bean
        // is changed in place.
        bean.setEnable_dst(UbiaUtil.isDaylightTime() ? 1 : 0);
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device_edit"), BeanToJson(bean), responseHandler);
    }

    /**
     * Posts the CalendarJsonBean to user/event_calendar.
     */
    public void getCalendarEvent(Context context, CalendarJsonBean bean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getCalendarEvent  json:" + BeanToJson(bean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/event_calendar"), BeanToJson(bean), responseHandler);
    }

    /**
     * The older version check, sent through the async client to the v2 path. checkVersionV3 posts
     * a map through okPost instead.
     */
    public void checkVersion(Context context, CheckVerJsonBean checkVerJsonBean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "checkVersion json:" + BeanToJson(checkVerJsonBean));
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlV2("user/check_version"), getBodyTextAsJSON(BeanToJson(checkVerJsonBean)), "application/json", responseHandler);
    }

    /**
     * The map is sent as JSON through okPost.
     */
    public void checkVersionV3( Map<String, Object> params,GsonHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "checkVersionV3 json:" + BeanToJson(params));
        okPost(getAbsoluteUrl("user/qry/device/check_version/v3"), BeanToJson(params), responseHandler);
    }

    /**
     * Posts the DeviceList bean to user/device_list.
     */
    public void getMyDeviceList(Context context, final DeviceListJsonBean.DeviceList deviceList, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getMyDeviceList json:" + BeanToJson(deviceList));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device_list"), BeanToJson(deviceList), responseHandler);
    }

    /**
     * Posts the CloudList bean to user/cloud_list.
     */
    public void getCloudSaveList(Context context, final CloudSaveListJsonBean.CloudList cloudList, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getCloudSaveList json:" + BeanToJson(cloudList));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/cloud_list"), BeanToJson(cloudList), responseHandler);
    }

    /**
     * Replaces the bean's password with hmac_sha1.getHmacSHA1 output passed through Base64.encode
     * and then get_replace_str. The bean is changed in place, so calling this twice with the same
     * bean transforms the already-transformed value.
     */
    public void resetPassword(Context context, final AccountPwdJsonBean jsonBean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "modifyPassword");
        jsonBean.setPassword(get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(jsonBean.getPassword(), "")))));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("reset_pwd"), BeanToJson(jsonBean), responseHandler);

    }

    /**
     * Transforms both the new and the old password the same way resetPassword does and writes them
     * back into the bean. Reusing the bean transforms them a second time.
     */
    public void modifyPassword(Context context, final AccountPwdJsonBean jsonBean, final AsyncHttpResponseHandler responseHandler) {
        String newPwd = get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(jsonBean.getPwd_new(), ""))));

        String oldPwd = get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(jsonBean.getPwd_old(), "")))) ;

        jsonBean.setPwd_new(newPwd);
        jsonBean.setPwd_old(oldPwd);

        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/modify_pwd"), BeanToJson(jsonBean), responseHandler);

    }

    /**
     * The share methods below each post one ShareJsonBean part as JSON to its user/device share
     * path through okPost.
     */
    public void deviceShareInfo(Context context,  ShareJsonBean.ShareDeviceUser shareDeviceUser, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device-share-info"), BeanToJson(shareDeviceUser), responseHandler);
    }

    public void updateSharePermission(Context context,  ShareJsonBean.ShareDeviceUser shareDeviceUser, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("NewApiHttpClient", "updateSharePermission json:"+BeanToJson(shareDeviceUser));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device-share-update"), BeanToJson(shareDeviceUser), responseHandler);
    }

    /**
     * Accepts or rejects a pending share through the v2 share_do path.
     */
    public void verifyShareDevice(Context context,  ShareJsonBean.VerifyShare verifyShare, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device/share_do/v2"), BeanToJson(verifyShare), responseHandler);
    }

    public void getVerifyShareDeviceList(Context context,  ShareJsonBean.VerifyShareDeviceList verifyShareDeviceList, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getVerifyShareDeviceList json:" + BeanToJson(verifyShareDeviceList));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device_share_tbc"), BeanToJson(verifyShareDeviceList), responseHandler);
    }

    public void getPermissions(Context context, final ShareJsonBean.SharePermission sharePermission, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("share_permissions"), BeanToJson(sharePermission), responseHandler);
    }

    public void unShareDevice(Context context,final ShareJsonBean.UnShare unShare, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device_unshare"), BeanToJson(unShare), responseHandler);
    }

    public void shareDevice(Context context, ShareJsonBean.Share share, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "shareDevice json:" + BeanToJson(share));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device/share"), BeanToJson(share), responseHandler);
    }

    public void getShareDeviceUser(Context context,  ShareJsonBean.ShareDeviceUser shareDeviceUser, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device_shares"), BeanToJson(shareDeviceUser), responseHandler);
    }

    public void getFriendList(Context context,  FriendJsonBean friendJsonBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/friends"), BeanToJson(friendJsonBean), responseHandler);
    }

    public void addFriend(Context context,  FriendJsonBean friendJsonBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/friend"), BeanToJson(friendJsonBean), responseHandler);
    }

    /**
     * Map-based query methods send the map as JSON with no extra wrapping.
     */
    public void infoForAdd(Map<String, Object> params,GsonHttpResponseHandler responseHandler){
        okPost(getAbsoluteUrl("user/qry/device/info_for_add"),BeanToJson(params),responseHandler);
    }

    public void getBindIssue(Map<String, Object> params,GsonHttpResponseHandler responseHandler){
        okPost(getAbsoluteUrl("user/qry/device/bind_issue"),BeanToJson(params),responseHandler);
    }

    /**
     * The bean overload posts to user/faceId, not to the device_services path used by the map
     * overloads.
     */
    public void getDevcieServiceList(Context context,  DeviceListJsonBean deviceListJsonBean, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/faceId"), BeanToJson(deviceListJsonBean), responseHandler);
    }
    /**
     * Async version of the map overload: the result goes to the GsonHttpResponseHandler through
     * okPost.
     */
    public void getDevcieServiceList(Map<String ,Object> params ,GsonHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/qry/device/device_services"), BeanToJson(params), responseHandler);
    }
    /**
     * Blocking version: it runs the call on the calling thread, so it must not be called from the
     * Android main thread. It skips okPost's connectivity check and its main-thread handoff.
     */
    public ResultBase<DeviceServiceNewJsonBean> getDevcieServiceList(Map<String ,Object> params ) throws IOException {
        Log.d("", "getDevcieServiceList json:" + BeanToJson(params));
        addCommonParams(new LinkedHashMap<>());

        // getOkHttpRequest adds the same User-Agent, call-context and token headers as okPost. The
        // null argument means no extra headers.
        Response response = okHttpClient.newCall(getOkHttpRequest(getAbsoluteUrl("user/qry/device/device_services"), null,  BeanToJson(params) ).build()).execute();
        // The whole body is read into memory, and the bytes become a String in the platform's
        // default charset.
        String result = new String(response.body().bytes());
        Log.d("alex..getDevcieServiceList", "response="+result);
        // An empty body falls through and returns null. A body that is not JSON is logged in the
        // catch below and also returns null.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                Gson gson = new Gson();
                // Only code 0 is fully parsed into the typed result. A Gson parse error here is
                // not caught and reaches the caller.
                if (code == 0) {
                    ResultBase<DeviceServiceNewJsonBean> entity = gson.fromJson(result, new TypeToken<ResultBase<DeviceServiceNewJsonBean>>() {}.getType());
                    return entity;
                }
                // For a non-zero code the caller gets a ResultBase that holds only the code, with
                // no data, so callers can tell a server error from a null result.
                ResultBase<DeviceServiceNewJsonBean> entity = new ResultBase<DeviceServiceNewJsonBean>();
                entity.setCode(code);
                return entity;
            } catch (JSONException ex) {
                LogUtils.eTag(TAG, "crash", ex.getMessage());
            }
        }
        return null;
    }
    /**
     * Posts the request bean to user/service_trial through okPost.
     */
    public void freeTrial(Context context, DeviceServiceJsonBean.Request request, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/service_trial"), BeanToJson(request), responseHandler);
    }

    public void getFamilyList(Context context, FamilyJsonBean.FamilyList familyList, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/families"), BeanToJson(familyList), responseHandler);
    }

    /**
     * Posts the Family bean to user/account/add_location; family() posts the same bean type to
     * user/family.
     */
    public void addLocation(Context context, FamilyJsonBean.Family family, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "family json:" + BeanToJson(family) + getAbsoluteUrl("user/account/add_location"));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/account/add_location"), BeanToJson(family), responseHandler);
    }
    public void family(Context context, FamilyJsonBean.Family family, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/family"), BeanToJson(family), responseHandler);
    }

    /**
     * getAbsoluteUrlCN runs no addCommonHeaders, so this and the other tool methods send only
     * headers already on the async client.
     */
    public void loginMtool(Context context, MTool.User user, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlCN("mt-login"), getBodyTextAsJSON(BeanToJson(user)), "application/json", responseHandler);

    }

    public void logoutMtool(Context context, MTool.User user, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlCN("mt/logout"), getBodyTextAsJSON(BeanToJson(user)), "application/json", responseHandler);
    }


    public void unbindMtool(Context context, MTool.Request request, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlCN("mt/unbind"), getBodyTextAsJSON(BeanToJson(request)), "application/json", responseHandler);
    }

    public void importMtool(Context context, MTool.Request request, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlCN(""), getBodyTextAsJSON(BeanToJson(request)), "application/json", responseHandler);
    }

    /**
     * The string "sim" selects the card service list; any other value selects the uid service
     * list. sim must not be null, because equals is called on it.
     */
    public void serviceListMtool(Context context, String sim, MTool.ServiceList list, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        if (sim.equals("sim")) {
            LogUtils.dTag("", "serviceList json:" + BeanToJson(list) + getAbsoluteUrlCN("mt/biz/card_service_list"));
            client.post(context, getAbsoluteUrlCN("mt/biz/card_service_list"), getBodyTextAsJSON(BeanToJson(list)), "application/json", responseHandler);
        } else {
            LogUtils.dTag("", "serviceList json:" + BeanToJson(list) + getAbsoluteUrlCN("mt/biz/uid_service_list"));
            client.post(context, getAbsoluteUrlCN("mt/biz/uid_service_list"), getBodyTextAsJSON(BeanToJson(list)), "application/json", responseHandler);
        }
    }


    /**
     * Posts the order as a UTF-8 JSON entity to the uid order path through the async client.
     */
    public void orderMtool(Context context, MTool.Order order, final AsyncHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlCN("mt/biz/uid_service_add_order"), getBodyTextAsJSON(BeanToJson(order)), "application/json", responseHandler);
    }

    /**
     * Card-service counterpart of orderMtool; the order is logged with its URL before it is
     * posted.
     */
    public void orderSimMtool(Context context, MTool.Order order, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "orderSimMtool json:" + BeanToJson(order) + getAbsoluteUrlCN("mt/biz/card_service_add_order"));
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlCN("mt/biz/card_service_add_order"), getBodyTextAsJSON(BeanToJson(order)), "application/json", responseHandler);
    }

    /**
     * Takes a JsonHttpResponseHandler, so the response reaches the caller already parsed as JSON.
     */
    public void orderListMtool(Context context, MTool.OrderList request, final JsonHttpResponseHandler responseHandler) {
        addCommonParams(new LinkedHashMap<>());
        client.post(context, getAbsoluteUrlCN("mt/biz/uid_service_order_list"), getBodyTextAsJSON(BeanToJson(request)), "application/json", responseHandler);
    }

    /**
     * zoneId is appended to the base as the path of an async GET. The log line prints BASE_URL as
     * it stands at that moment.
     */
    public void getZoneId(Context context, String zoneId, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getZoneId json:" + BASE_URL + "" + zoneId);
        addCommonParams(new LinkedHashMap<>());
        client.get(context, getAbsoluteUrl("" + zoneId), responseHandler);
    }

    /**
     * Chinese locales get a lang=zh-CN query so the lookup answers in Chinese. Both branches post
     * "{}" through okPost, and API_URL can replace the host.
     */
    public void getCountry(Context context, final AsyncHttpResponseHandler responseHandler) {
        if (UbiaUtil.isCN(context)) {
            okPost(System.getProperty("API_URL", "http://ip-api.com") + "/json/?lang=zh-CN", responseHandler);
        } else {
            okPost(System.getProperty("API_URL", "http://ip-api.com") + "/json", responseHandler);
        }
    }

    /**
     * xmlBase is posted as-is with a "{}" body.
     */
    public void getParseRegion(Context context, String xmlBase, final AsyncHttpResponseHandler responseHandler) {
        okPost(xmlBase,"{}", responseHandler);
    }
    public void ip2region(Context context, boolean isCn, RegionJsonBean regionJsonBean, final AsyncHttpResponseHandler responseHandler) {
        if (isCn) {
            LogUtils.dTag("", "" + BeanToJson(regionJsonBean));
            okPost(getAbsoluteUrl(""), BeanToJson(regionJsonBean), responseHandler);
        } else {
            LogUtils.dTag("", "" + BeanToJson(regionJsonBean));
            okPost(getAbsoluteUrl(""), BeanToJson(regionJsonBean), responseHandler);
        }
    }

    /**
     * Posts the MobileInfo bean to mobile-info; the overload below fills the bean from Build
     * fields.
     */
    public void sendMobileInfo(Context context, MobileInfo mobileInfo, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "sendMobileInfo json:" + BeanToJson(mobileInfo));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("mobile-info"), BeanToJson(mobileInfo), responseHandler);
    }

    /**
     * The map is sent as JSON to user/device/list_ordering.
     */
    public void setDeviceListOrdering(Map<String,Object> params,final AsyncHttpResponseHandler responseHandler){
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/device/list_ordering"),BeanToJson(params),responseHandler);
    }

    /**
     * Fills a MobileInfo from method, account, SDK level, brand and model, and sends it with a
     * handler that only logs success. The caller gets no result.
     */
    public void sendMobileInfo(Context context, String method, String account) {
        final MobileInfo mobileInfo = new MobileInfo();
        mobileInfo.setAccount(account);
        mobileInfo.setMethod(method);
        mobileInfo.setPlatform(Build.VERSION.SDK_INT);
        mobileInfo.setBrand(Build.BRAND);
        mobileInfo.setModel(Build.MODEL);

        sendMobileInfo(context, mobileInfo, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("", "sendMobileInfo response:" + response);
            }
        });
    }

    private String getAbsoluteUrl(String relativeUrl) {
        // Runs before the URL is chosen, so every call refreshes the call-context and token
        // headers on the async client, even when the URL is only used for logging.
        addCommonHeaders();
        // getConfig is evaluated even when the system property is set, because it is the default
        // argument.
        String apiUrl = System.getProperty("API_URL", activityHelper.getConfig("API_URL"));
        if (apiUrl != null) {
            BASE_URL = apiUrl+"/api";
            return apiUrl+"/api/" + relativeUrl;
        } else if(UbiaApplication.isHttps) {
            if(UbiaApplication.isUseTestServer){
                return BASE_URL_TEST + "/" + relativeUrl;
            } else {
                return BASE_URL + "/" + relativeUrl;
            }
        }else{
            // Plain HTTP ignores isUseTestServer and always uses BASE_URL_HTTP.
            return BASE_URL_HTTP + "/" + relativeUrl;
        }
    }

    /**
     * Same override logic as getAbsoluteUrl, but the override path gets /api/v2/. Without an
     * override, relativeUrl is appended directly after BASE_URL or BASE_URL_HTTP with no
     * separator.
     */
    private String getAbsoluteUrlV2(String relativeUrl) {
        addCommonHeaders();
        String apiUrl = System.getProperty("API_URL", activityHelper.getConfig("API_URL"));
        if (apiUrl != null) {
            BASE_URL = apiUrl+"/api";
            return apiUrl+"/api/v2/" + relativeUrl;
        }
        // Once the test server is enabled, this overwrites BASE_URL for good, which changes the
        // result of getAbsoluteUrl's HTTPS branch too.
        if(UbiaApplication.isUseTestServer) BASE_URL = BASE_URL_TEST;
        if(UbiaApplication.isHttps){
            return BASE_URL + "" + relativeUrl;
        }else{
            return BASE_URL_HTTP + "" + relativeUrl;
        }
    }
    /**
     * Same as getAbsoluteUrlV2 except that the override path gets /api/v3/.
     */
    private String getAbsoluteUrlV3(String relativeUrl) {
        addCommonHeaders();
        String apiUrl = System.getProperty("API_URL", activityHelper.getConfig("API_URL"));
        if (apiUrl != null) {
            BASE_URL = apiUrl+"/api";
            return apiUrl+"/api/v3/" + relativeUrl;
        }
        if(UbiaApplication.isUseTestServer) BASE_URL = BASE_URL_TEST;
        if(UbiaApplication.isHttps){
            return BASE_URL + "" + relativeUrl;
        }else{
            return BASE_URL_HTTP + "" + relativeUrl;
        }
    }

    /**
     * Reads only the API_URL system property, not the stored config, and adds no headers. The
     * test-server switch overwrites BASE_URL_CN itself.
     */
    private String getAbsoluteUrlCN(String relativeUrl) {
        if(UbiaApplication.isUseTestServer) BASE_URL_CN = BASE_URL_CN_TEST;
        return (System.getProperty("API_URL") != null ? System.getProperty("API_URL") + "/api/" : BASE_URL_CN) + relativeUrl;
    }

    public String BeanToJson(Object object){
        GsonBuilder gsonb = new GsonBuilder().disableHtmlEscaping();
        Gson gson=gsonb.create();
        return gson.toJson(object);
    }

    /**
     * Wraps the text as UTF-8 bytes with a JSON Content-Type header for the async client. If the
     * encoding is not supported it returns null, but Java requires every platform to support
     * UTF-8.
     */
    private ByteArrayEntity getBodyTextAsJSON(String bodyText) {
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(bodyText.getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Puts the timestamp, platform and other common fields into the given map. It adds nothing to
     * any request unless that map is later sent.
     */
    private void addCommonParams(LinkedHashMap params) {
        long nowTime = new Date().getTime();
        params.put("timestamp", DateUtil.formatCommonHttpParamStyle(nowTime));
        params.put("platform","Android");
        params.put("version","");
        params.put("uuid","");
        params.put("sign","");
        params.put("app_id","");
    }

    /**
     * Makes Base64 text safe for URLs and forms by mapping + to -, / to _ and = to a comma. For
     * example, "ab+/c=" becomes "ab-_c,". Null is returned unchanged.
     */
    public String get_replace_str(String str){
        if(str !=null ){
            return str.replace("+","-").replace("/", "_").replace("=",",");
        }else{
            return str;
        }

    }

    /**
     * Registers plain sockets on port 80 and the default SSL socket factory on port 443 for the
     * async client. If anything throws, it returns null, and the constructor passes that null on.
     */
    public static SchemeRegistry getSchemeRegistry() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            return registry;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * bodyText is posted unchanged, so the caller must provide valid JSON.
     */
    public void requestTemporaryToken(Context context, String bodyText, final AsyncHttpResponseHandler responseHandler) {
        okPost(getAbsoluteUrl("temp_token"),bodyText, responseHandler);
    }

    /**
     * Posts the bean to valid_code; the response reaches the caller as parsed JSON.
     */
    public void validVerificationCode(Context context, RegisterJsonBean bean, final JsonHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "validVerificationCode json:" + BeanToJson(bean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("valid_code"), BeanToJson(bean), responseHandler);
    }

    /**
     * Posts the bean to send_code so the server sends a verification code.
     */
    public void getVerificationCode(Context context, RegisterJsonBean bean, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getVerificationCode json:" + BeanToJson(bean));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("send_code"), BeanToJson(bean), responseHandler);
    }
    /**
     * The raw Map is sent as JSON to the reverse-geocoding path.
     */
    public void getLocationGeocoding(Context context, Map log_lat, final AsyncHttpResponseHandler responseHandler) {
        LogUtils.dTag("", "getLocationGeocoding json:" + BeanToJson(log_lat));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("pub/location/rev_geocoding"), BeanToJson(log_lat), responseHandler);
    }

    /**
     * Signs a 4G card-state query. The steps are: Content-MD5 of the body, a random nonce, and a
     * millisecond timestamp. These make a string-to-sign, which getSim2Sign turns into an
     * HMAC-SHA256 signature. The parts are stored as headers on the async client, and then the
     * body is posted with okPost. Any exception is only printed, and the handler gets no callback.
     */
    public void querySim2Info(String sim,JsonHttpResponseHandler responseHandler) {
        try
        {

            String postjson = ""+sim;
            // Base64 of the text form of the body's MD5, computed on the exact body text that is
            // posted.
            String Content_MD5 = new String(Base64.encode((MD5Util.string2MD5(new String(postjson.getBytes(), "UTF-8"))).getBytes()));
            String X_Ca_Signature_Headers = "";

            // The nonce is the Base64 of an 8-iteration getCharAndNumr string.
            String X_Ca_Nonce = new String(Base64.encode(getCharAndNumr(8).getBytes()));
            String X_Ca_Timestamp = Long.toString(System.currentTimeMillis());

            String url = getSim2AbsoluteUrl("CardState");
            // The signed resource is the URL, a question mark, and the body text.
            String Resource = url + "?" + postjson;
            // The layout is: Content-MD5, a newline, the header block from getSim2Headers, then
            // the resource. Changing any part changes the signature.
            String stringToSign = Content_MD5
                    + "\n"
                    + getSim2Headers(X_Ca_Signature_Headers,X_Ca_Nonce,X_Ca_Timestamp)
                    .concat(Resource);

            LogUtils.dTag("4G..stringToSign",stringToSign);

            String X_Ca_Signature = getSim2Sign(stringToSign);


            // These headers go onto the async client and stay there for its later requests.
            addSim2Headers(Content_MD5,X_Ca_Signature_Headers,X_Ca_Nonce,X_Ca_Signature,X_Ca_Timestamp);

            // These params are only logged; the request body is postjson.
            RequestParams params = new RequestParams();
            params.add("",sim);
            LogUtils.dTag("", getSim2AbsoluteUrl("CardState"));
            LogUtils.dTag("", params.toString());
            okPost(getSim2AbsoluteUrl("CardState"), postjson, responseHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds length characters by choosing a branch label at random on each iteration. A label
     * equal to "char" adds a letter, with the case chosen by the 65 or 97 base plus 0–25. A label
     * equal to "num" adds a digit. Any other label adds nothing.
     */
    public String getCharAndNumr(int length)
    {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++)
        {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "" : "";
            if ("char".equalsIgnoreCase(charOrNum)) // 字符串
            {
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;  // 取得大写字母还是小写字母
                val += (char) (temp + random.nextInt(26));
            }
            else if ("num".equalsIgnoreCase(charOrNum)) // 数字
            {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * Stores the call-context header and, when the user has a token, the token header on the async
     * client. A token header added earlier is not removed here when the token is later empty.
     */
    private void addCommonHeaders(){
        client.addHeader("X-UbiaAPI-CallContext", getCommonHeadersCallContext());

        if (!StringUtils.isEmpty(UserManager.getInstance().getUser().getUserToken()))
            client.addHeader("X-Ubia-Auth-UserToken", UserManager.getInstance().getUser().getUserToken());
    }
    /**
     * Builds a query-style string of app and device facts, for example
     * "source=app&app=ubox&ver=2.1.0&osver=13&region=<code>&os=android&uuid=<uuid>&lang=en". It
     * reads USER_UUID from config on each call.
     */
    public String getCommonHeadersCallContext() {
        StringBuilder sb = new StringBuilder();
        sb.append("source=");
        sb.append("app");
        sb.append("&app=");
        sb.append("ubox");
        sb.append("&ver=");
        sb.append(UbiaUtil.getLocalVersionName(UbiaApplication.context));
        sb.append("&osver=");
        sb.append(Build.VERSION.RELEASE);
        sb.append("&region=");
        sb.append(UbiaUtil.getRegionCode());
        sb.append("&os=");
        sb.append("android");

        ActivityHelper tempActivityHelper = new ActivityHelper(UbiaApplication.context);
        String useruuid = tempActivityHelper.getConfig("USER_UUID");
        sb.append("&uuid=");
        sb.append(useruuid);
        sb.append("&lang=");
        sb.append(Locale.getDefault().getLanguage());

        LogUtils.dTag("", "CallContext = " + sb.toString());
        return sb.toString();

    }

    /**
     * Logs the signature parts and stores each one as a header on the async client.
     */
    private void addSim2Headers(String Content_MD5,String X_Ca_Signature_Headers,String X_Ca_Nonce,String X_Ca_Signature,String X_Ca_Timestamp) {
        LogUtils.dTag("4G..Content-MD5", Content_MD5);
        LogUtils.dTag("", X_Ca_Signature_Headers);
        LogUtils.dTag("", X_Ca_Nonce);
        LogUtils.dTag("4G..X-Ca-Signature", X_Ca_Signature);
        LogUtils.dTag("4G..X-Ca-Timestamp", X_Ca_Timestamp);

        client.addHeader("Content-MD5",Content_MD5);
        client.addHeader("",X_Ca_Signature_Headers);
        client.addHeader("X-Ca-Nonce",X_Ca_Nonce);
        client.addHeader("X-Ca-Signature",X_Ca_Signature);
        client.addHeader("X-Ca-Timestamp",X_Ca_Timestamp);
    }

    /**
     * Joins the signature-headers value, the nonce, a newline, the "X-Ca-Timestamp:<ts>" line and
     * a final newline. For example, nonce N and ts 123 give "N\nX-Ca-Timestamp:123\n" after the
     * signature-headers value.
     */
    private String getSim2Headers(String X_Ca_Signature_Headers,String X_Ca_Nonce,String X_Ca_Timestamp) {
        String Content_MD5 = ""
                + X_Ca_Signature_Headers
                + X_Ca_Nonce
                + "\n"
                + "X-Ca-Timestamp"  + ":" + X_Ca_Timestamp
                + "\n";

        return Content_MD5;

    }
    /**
     * HMAC-SHA256 of the UTF-8 string-to-sign, keyed with SIM2_AppSecret and returned as Base64
     * text.
     */
    private String getSim2Sign(String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] secretByte = SIM2_AppSecret.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(secretByte, 0, secretByte.length, "HmacSHA256");
            mac.init(secretKey);
            byte[] dataBytes = stringToSign.getBytes("UTF-8");
            byte[] doFinal = mac.doFinal(dataBytes);
            byte[] a = Base64.encode(doFinal);
            String X_Ca_Signature = new String(a);
            return new String(X_Ca_Signature.getBytes(), "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Async GET to the first card service, with username, the MD5 of the password and the card
     * number as query parameters.
     */
    public void querySimInfo(String sim,JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.add("username", SIM_USERNAME);
        params.add("password",MD5Util.string2MD5(SIM_PASSWORD));
        params.add("number",sim);
        client.get(getSimAbsoluteUrl("cardinfo"), params, responseHandler);
        LogUtils.dTag("", "url:" + getSimAbsoluteUrl("cardinfo"));
    }
    /**
     * The API_URL system property replaces BASE_URL_SIM; getSim2AbsoluteUrl does the same for
     * BASE_URL_SIM2.
     */
    private String getSimAbsoluteUrl(String relativeUrl) {
        return (System.getProperty("API_URL") != null ? System.getProperty("API_URL") + "/api/" : BASE_URL_SIM) + relativeUrl;
    }
    private String getSim2AbsoluteUrl(String relativeUrl) {
        return (System.getProperty("API_URL") != null ? System.getProperty("API_URL") + "/api/" : BASE_URL_SIM2) + relativeUrl;
    }

    /**
     * The Map<String,String> overload of okPost serializes the map with BeanToJson.
     */
    public void getIMToken(Context context, Map<String,String> map, GsonHttpResponseHandler responseHandler){
        Log.d("", "getIMToken json:" + BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/usersupport/get_app_user_im_token"), map, responseHandler);
    }

    public void getIMGroups(AsyncHttpResponseHandler responseHandler){
        addCommonParams(new LinkedHashMap<>());
        // An empty raw map becomes "{}".
        okPost(getAbsoluteUrl("user/usersupport/get_app_user_im_groups"), new LinkedHashMap(), responseHandler);
    }

    /**
     * If device_uid holds a serial number by QRcodeUtil's test, the caller's map is cleared and
     * left holding only device_sn, so all other keys are lost. When neither device_sn nor
     * device_uid is non-empty, nothing is sent and the handler never runs.
     */
    public void getIMGroup(Context context,Map<String,String> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","getIMGroup json:"+BeanToJson(map));
        String device_id = map.get("device_uid");
        if(null != device_id && QRcodeUtil.isSN(device_id)){
            map.clear();
            map.put("device_sn",device_id);
        }

        if(!TextUtils.isEmpty(map.get("device_sn")) || !TextUtils.isEmpty(map.get("device_uid"))){
            addCommonParams(new LinkedHashMap<>());
            okPost(getAbsoluteUrl("user/usersupport/get_app_user_im_group"), map, responseHandler);
        }
    }

    /**
     * The map has Object values, so it is serialized here and sent through the String overload of
     * okPost.
     */
    public void getIMGroupInfo(Context context,Map<String,Object> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","getIMGroupInfo json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/usersupport/get_im_groups_info"), BeanToJson(map), responseHandler);
    }

    /**
     * The map is sent as JSON to get_app_user_im_session.
     */
    public void getIMSession(Context context,Map<String,String> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","getIMSession json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("user/usersupport/get_app_user_im_session"), map, responseHandler);
    }

    /**
     * Guest variant: it posts to a pub/ path instead of a user/ path.
     */
    public void getIMGuestInfo(Context context,Map<String,String> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","getIMGuestInfo json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("pub/usersupport/get_guest_im_info"), map, responseHandler);
    }

    /**
     * The map is sent as JSON to the pub/ unread-count path.
     */
    public void getIMGroupsLastMsg(Map<String,Object> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","getIMGroupsLastMsg json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("pub/usersupport/get_im_groups_user_unread_count"), BeanToJson(map), responseHandler);
    }

    public void getIMGuestSession(Context context,Map<String,String> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","getIMGuestSession json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        okPost(getAbsoluteUrl("pub/usersupport/get_guest_session"), map, responseHandler);
    }

    /**
     * The path starts with a slash, which getAbsoluteUrl adds after its own "/api/".
     * getLanguageContents, getCurrentUser and getAsyncFileUrl build their URLs the same way.
     */
    public void getIssueLightState(GsonHttpResponseHandler responseHandler, Map<String,Boolean> map){

        okPost(getAbsoluteUrl("/user/usersupport/get_issue_type_and_dev_light_state"),BeanToJson(map),responseHandler);
    }

    /**
     * text_ids becomes a list of one element, so "a,b" is sent as ["a,b"] and not split.
     */
    public void getLanguageContents(String text_ids,GsonHttpResponseHandler handler) {
        Map<String,Object> map = new LinkedHashMap<>();
        map.put("text_ids",ArrayUtils.asArrayList(text_ids));

        LogUtils.iTag(TAG,"getLanguageContents = " + BeanToJson(map));
        okPost(getAbsoluteUrl("/pub/app/get_multi_language_contents"), BeanToJson(map), handler);
    }

    /**
     * Posts "{}"; the server identifies the user from the token header.
     */
    public void getCurrentUser(GsonHttpResponseHandler handler){
        Map<String,Object> map = new LinkedHashMap<>();
        okPost(getAbsoluteUrl("/user/account/get_current_user"), BeanToJson(map), handler);
    }

    /**
     * The map is sent as JSON to user/usersupport/rate_response.
     */
    public void rateCustomerServiceResponse(Map<String,String> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","rateCustomerServiceResponse json:"+BeanToJson(map));
        okPost(getAbsoluteUrl("user/usersupport/rate_response"), map, responseHandler);
    }

    /**
     * The map is sent as JSON to the usable-coupons query path.
     */
    public void couponsUsable(Map<String,String> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","rateCustomerServiceResponse json:"+BeanToJson(map));
        okPost(getAbsoluteUrl("user/qry/order/coupons/usable"), map, responseHandler);
    }

    /**
     * The map is sent as JSON to the customer-service feedback path.
     */
    public void addCustomerServiceFeedback(Map<String,String> map,AsyncHttpResponseHandler responseHandler){
        Log.d("","addCustomerServiceFeedback json:"+BeanToJson(map));
        okPost(getAbsoluteUrl("user/usersupport/add_customer_service_feedback"), map, responseHandler);
    }

    /**
     * Blocking call, like the other ResultBase methods below: run it off the main thread. The
     * whole body is parsed into the typed result whatever its code, an empty body returns null,
     * and Gson parse errors reach the caller.
     */
    public ResultBase<ResultGuestImFile> putGuestImFile(Map<String,String> map) throws IOException {
        Log.d("","putGuestImFile json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        // Unlike okPost, this sends even when the device reports no network, and then fails with
        // an IOException instead.
        Response response = okHttpClient.newCall(getOkHttpRequest(getAbsoluteUrl("pub/usersupport/put_guest_im_file"), null, BeanToJson(map)).build()).execute();
        String result = new String(response.body().bytes());
        if (!TextUtils.isEmpty(result)) {

            Gson gson = new Gson();
            ResultBase<ResultGuestImFile> json = gson.fromJson(result, new TypeToken<ResultBase<ResultGuestImFile>>() {}.getType());
            return json;

        }
        return null;
    }

    /**
     * Same blocking pattern as putGuestImFile, parsing the body into a file-URL result.
     */
    public ResultBase<ResultGuestImFileUrl> getGuestImFileUrl(Map<String,String> map) throws IOException {
        Log.d("","getGuestImFileUrl json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        Response response = okHttpClient.newCall(getOkHttpRequest(getAbsoluteUrl("pub/usersupport/get_guest_im_file_url"), null, BeanToJson(map)).build()).execute();
        String result = new String(response.body().bytes());
        if (!TextUtils.isEmpty(result)) {

            Gson gson = new Gson();
            ResultBase<ResultGuestImFileUrl> json = gson.fromJson(result, new TypeToken<ResultBase<ResultGuestImFileUrl>>() {}.getType());
            return json;

        }
        return null;
    }

    /**
     * Logged-in counterpart of putGuestImFile, posting to a user/ path.
     */
    public ResultBase<ResultGuestImFile> putImFile(Map<String,String> map) throws IOException {
        Log.d("","putGuestImFile json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        Response response = okHttpClient.newCall(getOkHttpRequest(getAbsoluteUrl("user/usersupport/put_im_file"), null, BeanToJson(map)).build()).execute();
        String result = new String(response.body().bytes());
        if (!TextUtils.isEmpty(result)) {

            Gson gson = new Gson();
            ResultBase<ResultGuestImFile> json = gson.fromJson(result, new TypeToken<ResultBase<ResultGuestImFile>>() {}.getType());
            return json;

        }
        return null;
    }

    /**
     * Async version of getImFileUrl: it returns nothing and delivers the result through okPost.
     */
    public void getAsyncFileUrl(Map<String,String> map,AsyncHttpResponseHandler responseHandler) {
        Log.d("","getGuestImFileUrl json:"+BeanToJson(map));

        okPost(getAbsoluteUrl("/user/usersupport/get_im_file_url"), BeanToJson(map), responseHandler);
    }

    /**
     * Blocking counterpart of getAsyncFileUrl.
     */
    public ResultBase<ResultGuestImFileUrl> getImFileUrl(Map<String,String> map) throws IOException {
        Log.d("","getGuestImFileUrl json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        Response response = okHttpClient.newCall(getOkHttpRequest(getAbsoluteUrl("user/usersupport/get_im_file_url"), null, BeanToJson(map)).build()).execute();
        String result = new String(response.body().bytes());
        if (!TextUtils.isEmpty(result)) {

            Gson gson = new Gson();
            ResultBase<ResultGuestImFileUrl> json = gson.fromJson(result, new TypeToken<ResultBase<ResultGuestImFileUrl>>() {}.getType());
            return json;

        }
        return null;
    }

    /**
     * Accepts maps with any value type, because BeanToJson serializes them before the request is
     * built.
     */
    public ResultBase<ResultGuestImFileUrl> getStaffAvatarUrl(Map<String, ?> map) throws IOException {
        Log.d("","getGuestImFileUrl json:"+BeanToJson(map));
        addCommonParams(new LinkedHashMap<>());
        Response response = okHttpClient.newCall(getOkHttpRequest(getAbsoluteUrl("pub/usersupport/get_staff_avatar_url"), null, BeanToJson(map)).build()).execute();
        String result = new String(response.body().bytes());
        if (!TextUtils.isEmpty(result)) {

            Gson gson = new Gson();
            ResultBase<ResultGuestImFileUrl> json = gson.fromJson(result, new TypeToken<ResultBase<ResultGuestImFileUrl>>() {}.getType());
            return json;

        }
        return null;
    }

    /**
     * PUTs the content at uri to url with a new OkHttp client, 60 s connect and 20 s read and
     * write. It does not use the shared client's interceptors. The caller owns the returned
     * Response and must close it.
     */
    public Response okPutFile(Context context, String url, final String type, Uri uri) throws IOException {
        final InputStream inputStream = context.getContentResolver().openInputStream(uri);
        // The body streams from the input stream in 8 KB chunks. Once written, the stream is used
        // up, so the body can be sent only once.
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(type);
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                byte [] read = new byte[8*1024];
                while (true) {
                    int len = inputStream.read(read);
                    if (len == -1) {
                        break;
                    }
                    bufferedSink.write(read, 0, len);
                }

            }
        };

        Request.Builder putRequest = new Request.Builder()
                .header("content-type", type)
                .url(url)
                .put(requestBody);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(20, TimeUnit.SECONDS).build();//设置读取超时时间

        Response response =  client.newCall(putRequest.build()).execute();

        return response;
    }


    /**
     * Sends the log with a callback that only records success or failure.
     */
    public void updateLog(Map<String,String> params) {
        updateLog(params,new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogUtils.eTag(TAG,"updateLog failure"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                LogUtils.dTag(TAG,"updateLog onResponse ok");
            }
        });
    }
    /**
     * Adds app, device and user fields to the caller's map, which must be mutable, and builds a
     * GET query string that the shared OkHttp client sends asynchronously. A null or empty map is
     * only logged, and the callback never runs.
     */
    public void updateLog(Map<String,String> params, okhttp3.Callback callback) {
        try {
            // The query string starts with "?", and each entry adds "&key=value", so params {a:
            // "1", b: "x y"} give "?&a=1&b=x+y", because URLEncoder writes a space as +.
            StringBuffer sb = new StringBuffer("?");
            if (params != null && params.size() > 0) {
                String code = UbiaUtil.getRegionCode();
                params.put("",AppUtils.getAppName());
                if (LanguageUtils.getSystemLanguage() != null) {
                    params.put("",LanguageUtils.getSystemLanguage().getLanguage());
                }
                params.put("", Build.VERSION.RELEASE);
                params.put("", "android");
                params.put("", code);
                params.put("","app");
                params.put("", "" + System.currentTimeMillis());
                params.put("", "1");
                params.put("",UbiaUtil.getLocalVersionName(UbiaApplication.context));
                ActivityHelper tempActivityHelper = new ActivityHelper(UbiaApplication.context);
                String useruuid = tempActivityHelper.getConfig("USER_UUID");
                // The stored user uuid is one of the added fields.
                params.put("_uuid", useruuid);
                params.put("", "" + System.currentTimeMillis());
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    // Entries whose key or value is empty are left out of the query string.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(params.get(key))) {
                        sb.append("&");
                        sb.append(URLEncoder.encode(key, "UTF-8"));
                        sb.append("=");
                        sb.append(URLEncoder.encode(params.get(key), "UTF-8"));
                    }
                }
                LogUtils.dTag(TAG, "updateLog " + sb.toString());
                // API_URL can replace the log host; the query string follows the /ok path.
                String url = System.getProperty("API_URL", "https://log.example") + "/ok" + sb.toString();

                Request.Builder get = new Request.Builder().url(url).get();
                okHttpClient.newCall(get.build()).enqueue(callback);
            }else {
                LogUtils.eTag(TAG,"updateLog failure not Params");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.eTag(TAG,e.getMessage());
        }

    }
    //上传使用日志
    private void updateLog2(String key) {
        // Sends key to the default AppEventReporter with an empty list of extras.
        List<String> extras = new ArrayList<>();
        AppEventReporter.Companion.getDefaultOne().onEvent(key,extras);
    }
	/**
	 * Sends "{}" with no extra headers.
	 */
	private void okPost(String url,AsyncHttpResponseHandler responseHandler) {
        okPost(url, (Map<String, String> )null, "{}",responseHandler);
    }
    /**
     * Serializes the map with BeanToJson before sending; a null map gives "null" as the body.
     */
    private void okPost(String url,Map<String,String> params,AsyncHttpResponseHandler responseHandler) {
        okPost(url, null, BeanToJson(params),responseHandler);
    }

    /**
     * Sends the given JSON text with no extra headers.
     */
    private void okPost(final String url,String paramsJson,AsyncHttpResponseHandler responseHandler) {
        okPost(url, (Map<String, String> )null, paramsJson,responseHandler);
    }

    /**
     * Central async POST. When NetworkUtils reports no connection, it posts a sticky
     * NETWORK_NOT_EVENT on RxBus and returns, so the handler gets no start, failure or finish.
     * Otherwise it builds the request with User-Agent, the caller's headers, call context and user
     * token, and sends it on the shared OkHttp client.
     */
    private void okPost(final String url,Map<String,String> headers,final String paramsJson,final AsyncHttpResponseHandler handler) {
        if(!NetworkUtils.isConnected()){
            RxBus.getDefault().postSticky(ConstantsEvent.NETWORK_NOT_EVENT);
            return ;
        }
        // User-Agent is removed and then added again, so exactly one value from getUserAgent is
        // sent.
        Request.Builder request = new Request.Builder().url(url).removeHeader("User-Agent").addHeader("User-Agent",getUserAgent()).post(RequestBody.create(paramsJson, MediaType.parse("application/json")));
        if (headers != null) {
            Set<Map.Entry<String, String>> entrys = headers.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        request.addHeader("X-UbiaAPI-CallContext", getCommonHeadersCallContext());

        // The token header is added only when the user has a non-empty token, so logged-out calls
        // go without it.
        if (!StringUtils.isEmpty(UserManager.getInstance().getUser().getUserToken()))
            request.addHeader("X-Ubia-Auth-UserToken", UserManager.getInstance().getUser().getUserToken());
        // sendStartMessage goes through the handler's own dispatch, so onStart runs as the handler
        // arranges it, before the network result arrives.
        if (handler != null) {

            handler.sendStartMessage();
        }
        okHttpClient.newCall(request.build()).enqueue(new okhttp3.Callback() {
            // A network error is reported as status -1 with no headers or body, followed by
            // onFinish, both on the main thread.
            @Override
            public void onFailure(final Call call, final IOException e) {
                LogUtils.eTag("http","onFailure url = " + url + " paramsJson = " + paramsJson +""+  e.getMessage());
                ThreadUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(-1,null,null,e);
                        handler.onFinish();
                    }
                });
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read as UTF-8 on OkHttp's thread before the switch, because the
                // response stream cannot be read later on the main thread.
                final String body = new String(response.body().bytes(), "UTF-8");
                LogUtils.eTag("http","body =>> " + body);
                ThreadUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // Every HTTP status, including 4xx and 5xx, goes to onSuccess with the
                            // real code. Handlers must check statusCode or the JSON code
                            // themselves.
                            if (response.body() != null)
                                handler.onSuccess(response.code(), null, body.getBytes());
                            else
                                handler.onSuccess(response.code(), (Header[]) null, (byte[]) null);
                            handler.onFinish();
                        }
                        catch (Exception ex){
                            // An exception thrown inside onSuccess is reported as onFailure with
                            // the response code, and onFinish is not called in that case.
                            handler.onFailure(response.code(),null,null,ex);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a client whose first interceptor sets the Host header to the fixed portal name on
     * each request. It then adds RetryInterceptor and uses the same 30/15/15 s timeouts as
     * initOKHttp. Any exception during the build is rethrown as a RuntimeException.
     */
    private OkHttpClient getUnsafeClient(){
        try {
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    builder.header("Host", "portal.example");
                    return chain.proceed(builder.build());
                }
            };

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder
                    .addInterceptor(interceptor)
                    .addInterceptor(new RetryInterceptor())
                    .connectTimeout(30,TimeUnit.SECONDS)
                    .writeTimeout(15,TimeUnit.SECONDS)
                    .readTimeout(15,TimeUnit.SECONDS);
            OkHttpClient okHttpClient = builder.build();

            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Builds the same POST as okPost, with User-Agent, extra headers, call context and token, but
     * returns the builder so the blocking methods can run execute() themselves.
     */
    private Request.Builder getOkHttpRequest(String url,Map<String,String> headers,String json) {
        Request.Builder request = new Request.Builder().url(url).removeHeader("User-Agent").addHeader("User-Agent",getUserAgent()).post(RequestBody.create(json, MediaType.parse("application/json")));
        if (headers != null) {
            Set<Map.Entry<String, String>> entrys = headers.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        request.addHeader("X-UbiaAPI-CallContext", getCommonHeadersCallContext());

        if (!StringUtils.isEmpty(UserManager.getInstance().getUser().getUserToken()))
            request.addHeader("X-Ubia-Auth-UserToken", UserManager.getInstance().getUser().getUserToken());
        return request;
    }

}
