/*
 * Builds payment web-page URLs and sends the app's product-list, order, signing, capture and
 * verification requests as JSON POSTs through one shared AsyncHttpClient. Each request method
 * serializes a bean with BeanToJson, wraps the text with getBodyTextAsJSON, resolves its endpoint
 * through getAbsoluteUrl, getAbsoluteUrlV2 or getAbsoluteUrlPay, and passes the caller's handler
 * to the client, which reports the reply asynchronously. Resolving an endpoint also sets the
 * call-context and user-token headers on the shared client, so those headers go with every later
 * request it sends. When the system property API_URL is set, it replaces the base host in all
 * three resolvers and in the pingpong and stripe page URLs.
 */
package com.http;

import android.content.Context;
import android.os.Build;

import cn.sylato.UbiaApplication;
import cn.sylato.manager.UserManager;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.DateUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.service.pay.json.PayloadResult;
import com.service.pay.json.order.Order;
import com.service.pay.json.order.UpgradeOrder;
import com.service.pay.json.product.ServiceList;
import com.service.pay.json.product.SubscriptionServiceList;
import com.service.pay.json.sign.PaySign;
import com.service.pay.paypal.CaptruePaypalOrder;
import com.service.pay.weixin.gsonbean.WeixinOrder;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

public class PayHttpClient {
    public static PayHttpClient httpClient = null;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * constructor is public, so other instances can still be made with new.
     */
    public static PayHttpClient getInstance() {
        if (httpClient == null) {
            httpClient = new PayHttpClient();
        }
        return httpClient;
    }

    public PayHttpClient() {
        // Field initializers run before the constructor body, so client already exists here even
        // though it is declared below; the 15000 ms timeout applies to every request sent through
        // this client.
        client.setTimeout(15000);
    }

    /**
     * One client is shared by every request of this instance, so headers added through
     * addCommonHeaders stay on it across calls.
     */
    private AsyncHttpClient client = new AsyncHttpClient(
            NewApiHttpClient.getSchemeRegistry());
    private String token;

    public String getPaymentUrl(String token, String order_id, int sub, int useGooglePay) {

        // The country is taken from the text after the first underscore of the system locale
        // string, so "en_US" gives "US" and "zh_CN" gives "CN"; a locale with no underscore keeps
        // the default "US".
        String language = LanguageUtils.getSystemLanguage().toString();
        int postion = language.indexOf("_");
        String country = "US";
        if (postion >= 0) {
            try {
                country = language.substring(postion + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The token and order id are inserted as given, with no URL encoding; sub and useGooglePay
        // are ints printed through %s, so getPayPalUrl's 0, 0 shows up in the URL as
        // sub=0&useGooglePay=0.
        String url = String.format("%s?token=%s&order_id_v2=%s&app=%s&system=android&pay_ver=2&rg=%s&ver=%s&uuid=%s" +
                "&sub=%s" + "&useGooglePay=%s", NewApiHttpClient.WP_URL, token, order_id, "ubox", country,
                UbiaUtil.getLocalVersionName(UbiaApplication.context),
                new ActivityHelper(UbiaApplication.context).getConfig("USER_UUID"), sub, useGooglePay);
        // 日志中不输出 token
        LogUtils.dTag("getPaymentUrl", NewApiHttpClient.WP_URL + " order_id_v2=" + order_id);

        return url;
    }

    public String getPingpongUrl(String token, String order_id) {
        return String.format("%s?token=%s&orderId=%s&app=%s&system=android&pay_ver=1", System.getProperty("API_URL") != null ? System.getProperty("API_URL") + "/pay/pingpong" : NewApiHttpClient.PP_URL, token, order_id, "ubox");
    }

    public String getPayPalUrl(String token, String order_id) {
        return getPaymentUrl(token, order_id,0, 0);
    }

    public String getPayPalSubUrl(String token, String order_id) {
        return String.format("%s?token=%s&order_id_v2=%s&app=%s&system=android&pay_ver=1", NewApiHttpClient.P_URL_SUB,
                token, order_id, "ubox");
    }

    public String getStripeUrl(String token, String order_id, String prod, String price) {
        // Built by plain concatenation, so prod and price appear in the query exactly as passed;
        // the base falls back to NewApiHttpClient.S_URL when API_URL is not set.
        String url = (System.getProperty("API_URL") != null ? System.getProperty("API_URL") + "/pay/stripe" : NewApiHttpClient.S_URL) +
                "?token=" + token +
                "&order_id=" + order_id +
                "&prod=" + prod +
                "&price=" + price +
                "&app=ubox" +
                "&system=android&pay_ver=1";
        return url;
    }

    public void getServiceList(Context context, JsonHttpResponseHandler response, ServiceList serviceList) {
        LogUtils.dTag("guo..serviceList", BeanToJson(serviceList));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(serviceList));
        // The URL argument is evaluated before post runs, so getAbsoluteUrl has already set the
        // common headers by the time this request is queued.
        client.post(context, getAbsoluteUrl("service_list"), entity, "application/json", response);
    }

    public void getServiceListV2(Context context, AsyncHttpResponseHandler response, ServiceList serviceList) {
        LogUtils.dTag("guo..getServiceListV2", getAbsoluteUrlV2("service_list") + BeanToJson(serviceList));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(serviceList));
        client.post(context, getAbsoluteUrlV2("service_list"), entity, "application/json", response);
    }

    public void getServiceListSub(Context context, AsyncHttpResponseHandler response, SubscriptionServiceList subscriptionServiceList) {

        LogUtils.dTag("guo..getServiceListSub", getAbsoluteUrl("user/product_purchasable") + BeanToJson(subscriptionServiceList));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(subscriptionServiceList));
        client.post(context, getAbsoluteUrl("user/qry/purchase/product_list"), entity, "application/json", response);
    }

    // 获取购买的扩展条件
    public RequestHandle getPurchaseExtraCondition(Context context, JsonHttpResponseHandler response) {
        // Sends an empty JSON object as the body and returns the RequestHandle so the caller can
        // cancel or track the request.
        return client.post(context, getAbsoluteUrl("user/qry/purchase/extra_condition"), getBodyTextAsJSON("{}"), "application/json", response);
    }

    public void upgradeOrder(Context context, UpgradeOrder upgradeOrder, AsyncHttpResponseHandler response) {
        LinkedHashMap<String, String> urlparams = new LinkedHashMap<String, String>();//使用LinkedHashMap，保证插入值和读取值的顺序一致
        addCommonParams(urlparams);

        client.post(context, getAbsoluteUrl("user/order/upgrade_order/v2"), getBodyTextAsJSON(BeanToJson(upgradeOrder)), "application/json", response);
        LogUtils.dTag("guo..", "upgradeOrder json:" + getAbsoluteUrl("user/order/upgrade_order/v2") + BeanToJson(upgradeOrder));
    }

    public void addOrder(Context context, JsonHttpResponseHandler response, Order order) {

        LogUtils.dTag("guo..addOrder", getAbsoluteUrl("user/order_add/") + BeanToJson(order));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(order));
        client.post(context, getAbsoluteUrl("user/order_add"), entity, "application/json", response);
    }

    public void addOrderV2(Context context, JsonHttpResponseHandler response, Order order) {

        LogUtils.dTag("guo..addOrder", getAbsoluteUrlV2("user/order/order_add/v2") + BeanToJson(order));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(order));
        client.post(context, getAbsoluteUrl("user/order/order_add/v2"), entity, "application/json", response);
    }

    public void createPaypalOrder(Context context, AsyncHttpResponseHandler response, PaySign orderid) {

        LogUtils.dTag("guo..createPaypalOrder", getAbsoluteUrlPay("create_payment_paypal_app") + "{\"order_id\": \"" + orderid.getOrder_id_v2() + "\"}");
        // Only the v2 order id from the PaySign is sent, under the key order_id, instead of the
        // whole serialized bean that signOrder sends.
        ByteArrayEntity entity = getBodyTextAsJSON("{\"order_id\": \"" + orderid.getOrder_id_v2() + "\"}");
        client.post(context, getAbsoluteUrlPay("create_payment_paypal_app"), entity, "application/json", response);
    }

    public void capturePaypalOrder(Context context, AsyncHttpResponseHandler response, CaptruePaypalOrder captruePaypalOrder) {

        LogUtils.dTag("guo..capturePaypalOrder", getAbsoluteUrlPay("capture_paypal_order") + BeanToJson(captruePaypalOrder));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(captruePaypalOrder));
        client.post(context, getAbsoluteUrlPay("capture_paypal_order"), entity, "application/json", response);
    }

    public void signOrder(Context context, AsyncHttpResponseHandler response, PaySign orderid) {

        LogUtils.dTag("guo..signOrder", getAbsoluteUrlPay("alipaySign") + BeanToJson(orderid));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(orderid));
        client.post(context, getAbsoluteUrlPay("alipaySign"), entity, "application/json", response);
    }

    public void signOrderMtool(Context context, AsyncHttpResponseHandler response, cn.sylato.activity.mtool.PaySign orderid) {

        LogUtils.dTag("guo..signOrder", getAbsoluteUrlPay("mt/biz/alipaySign") + BeanToJson(orderid));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(orderid));
        client.post(context, getAbsoluteUrlPay("mt/biz/alipaySign"), entity, "application/json", response);
    }


    public void verifyOrder(Context context, JsonHttpResponseHandler response, PayloadResult payloadResult) {

        LogUtils.dTag("guo..alipay", "alipayVerify:" + BeanToJson(payloadResult));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(payloadResult));
        client.post(context, getAbsoluteUrlPay("alipayVerify"), entity, "application/json", response);
    }

    /// 只有paypal 才能调用此接口
    public void activateSub(Context context, AsyncHttpResponseHandler response, String ubiaPayId) {

        // The JSON is assembled by hand around ubiaPayId, so a null id is sent as the quoted text
        // "null".
        String json = "{\"ubia_pay_id\":" + "\"" + ubiaPayId + "\"}";
        LogUtils.dTag("guo..getServiceListSub", "activate_subscription_paypal" + json);
        ByteArrayEntity entity = getBodyTextAsJSON(json);
        client.post(context, getAbsoluteUrlPay("activate_subscription_paypal"), entity, "application/json", response);
    }

    public void getOrderHistory(Context context, JsonHttpResponseHandler response, Order order) {

        LogUtils.dTag("guo..", "getPayHistory =" + BeanToJson(order));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(order));
        client.post(context, getAbsoluteUrl("user/qry/order/list/v2"), entity, "application/json", response);
    }

    public void signWxOrder(Context context, JsonHttpResponseHandler response, PaySign orderid) {


        LogUtils.dTag("guo..", "signWxOrder =" + BeanToJson(orderid));
        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(orderid));
        client.post(context, getAbsoluteUrlPay("wxpay"), entity, "application/json", response);
    }

    public void wxpayOrderCheck(Context context, JsonHttpResponseHandler response, WeixinOrder weixinOrder) {

        ByteArrayEntity entity = getBodyTextAsJSON(BeanToJson(weixinOrder));
        client.post(context, getAbsoluteUrlPay("wxpay_check"), entity, "application/json", response);
    }


    // 测试接口
    public void addOrderTest(Context context, JsonHttpResponseHandler response) {
        // Every value in this payload is fixed: token, uid 123, currency CNY, aid 1 and products
        // with pid 1 and 8.
        String json = "{\"token\":" + "\"" + "12345678" + "\",\"payload\":{\"uid\":\"123\",\"currency\":\"" + "CNY"
                + "\",\"aid\":1,\"products\":[{\"pid\":1},{\"pid\":8}]}}";
        LogUtils.dTag("guo..addOrderTest", "json:" + json);
        ByteArrayEntity entity = getBodyTextAsJSON(json);
        client.post(context, getAbsoluteUrl("addOrder"), entity, "application/json", response);
    }

    private String getAbsoluteUrl(String relativeUrl) {
        addCommonHeaders();
        if (System.getProperty("API_URL") != null) return System.getProperty("API_URL") + "/api/" + relativeUrl;
        // This assigns the shared static BASE_URL, so the test base stays in effect for any other
        // code that reads NewApiHttpClient.BASE_URL afterwards.
        if (UbiaApplication.isUseTestServer) {
            NewApiHttpClient.BASE_URL = NewApiHttpClient.BASE_URL_TEST;
        }
        // The test base only matters on the https branch; when isHttps is false, BASE_URL_HTTP is
        // returned whether or not the test flag is on.
        if (UbiaApplication.isHttps)

            return NewApiHttpClient.BASE_URL + "/" + relativeUrl;
        else
            return NewApiHttpClient.BASE_URL_HTTP + "/" + relativeUrl;
    }

    private String getAbsoluteUrlV2(String relativeUrl) {
        addCommonHeaders();
        if (System.getProperty("API_URL") != null) return System.getProperty("API_URL") + "/api/v2/" + relativeUrl;
        if (UbiaApplication.isUseTestServer) {
            NewApiHttpClient.BASE_URL = NewApiHttpClient.BASE_URL_TEST;
        }
        if (UbiaApplication.isHttps)

            return NewApiHttpClient.BASE_URL + "/v2/" + relativeUrl;
        else
            return NewApiHttpClient.BASE_URL_HTTP + "/v2/" + relativeUrl;
    }

    /**
     * Resolves payment-server endpoints. The test flag selects a fixed development host regardless
     * of isHttps, and nothing is stored into a shared field, unlike the other two resolvers.
     */
    private String getAbsoluteUrlPay(String relativeUrl) {
        addCommonHeaders();
        if (System.getProperty("API_URL") != null) return System.getProperty("API_URL") + "/api/" + relativeUrl;
        if (UbiaApplication.isUseTestServer) {
            return "http://dev.pay-server.example:8003/api/" + relativeUrl;
        }
        // relativeUrl is appended with no separator, so the slash before it has to come from
        // BASE_URL_PAY or BASE_URL_PAY_HTTP.
        if (UbiaApplication.isHttps)

            return NewApiHttpClient.BASE_URL_PAY + relativeUrl;
        else
            return NewApiHttpClient.BASE_URL_PAY_HTTP + relativeUrl;
    }

    //对象转json
    public String BeanToJson(Object bean) {
        // A new Gson is made on each call; for a null bean Gson returns the text "null", which is
        // then posted as the body.
        Gson gson = new Gson();
        return gson.toJson(bean);     /*转成json数据*/
    }


    /**
     * Body of text with application/json MIME content type.
     */
    private ByteArrayEntity getBodyTextAsJSON(String body) {
        // body must not be null, since getBytes would throw NullPointerException. UTF-8 is a
        // charset every Java platform must support, so the catch is not expected to run and the
        // entity is normally returned.
        ByteArrayEntity e = null;
        try {
            e = new ByteArrayEntity(body.getBytes("UTF-8"));
            e.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return e;
    }

    private String addUrlCommonParams() {
        String commonParams = "";
        long timeStamp = System.currentTimeMillis();
        String strTime = DateUtil.formatCommonHttpParamStyle(timeStamp);
        // Produces a query fragment such as "timestamp=<formatted
        // time>&platform=Android&version=&uuid=&sign=&app_id=", with the last four values left
        // empty.
        commonParams += "timestamp=" + strTime + "&platform=Android&version=&uuid=&sign=&app_id=";
        return commonParams;
    }

    private void addCommonHeaders() {

        // The call context is rebuilt on every call, so a change of version, region, language or
        // stored uuid shows up in the next request. addHeader stores the value on the client
        // itself, so it applies to all later requests.
        client.addHeader("X-UbiaAPI-CallContext", getCommonHeadersCallContext());
        // When the user token is empty no token header is set here, so a value set by an earlier
        // call remains on the shared client.
        if (!StringUtils.isEmpty(UserManager.getInstance().getUser().getUserToken()))
            client.addHeader("X-Ubia-Auth-UserToken", UserManager.getInstance().getUser().getUserToken());
    }

    public String getCommonHeadersCallContext() {
        // Values are joined as name=value pairs in a fixed order: source, app, ver, osver, region,
        // os, uuid, lang. The language comes from Locale.getDefault, while getPaymentUrl reads the
        // system language through LanguageUtils.
        String ctx = "source=app&" +
                "app=ubox" +
                "&ver=" + UbiaUtil.getLocalVersionName(UbiaApplication.context) +
                "&osver=" + Build.VERSION.RELEASE +
                "&region=" + UbiaUtil.getRegionCode() +
                "&os=android" +
                "&uuid=" + new ActivityHelper(UbiaApplication.context).getConfig("USER_UUID") +
                "&lang=" + Locale.getDefault().getLanguage();
        LogUtils.dTag("guo..", "CallContext = " + ctx);
        return ctx;
    }

    private void addCommonParams(LinkedHashMap<String, String> params) {
        long timeStamp = System.currentTimeMillis();
        String strTime = DateUtil.formatCommonHttpParamStyle(timeStamp);
        // Insertion order gives timestamp, platform, version "v1", uuid, sign, app_id, with the
        // last three left as empty strings.
        params.put("timestamp", strTime);
        params.put("platform", "Android");
        params.put("version", "v1");
        params.put("uuid", "");
        params.put("sign", "");
        params.put("app_id", "");
    }

}
