/*
 * Builds signed requests to a face-recognition HTTP API and sends them asynchronously through a
 * shared AsyncHttpClient. Each request method first picks a regional base URL from the platform
 * code via getFaceAbsoluteUrl. It then appends the signed query from getFacePublicParm, adds its
 * own parameters and passes the response to the caller's handler. Signing reads a key and secret
 * from the app's stored configuration on every call, so each request gets a fresh timestamp and
 * signature. Callers normally go through getInstance, which keeps the first context it is given
 * for all later calls.
 */
package com.service.face;

import android.app.Activity;
import android.content.Context;

import cn.sylato.util.ActivityHelper;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.http.Base64;
import com.http.Encryption;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FaceHttpClient {
    public static FaceHttpClient httpClient = null;
    public static String BASE_URL = "https://dev.face-api.example/apih5/";
    public static String BASE_URL_TEST = "http://test.face-api.example/apih5/";
    public static String BASE_URL_CN = "https://cn-ai.face-api.example";
    public static String BASE_URL_US = "https://us-ai.face-api.example";
    private String token;
    private Context context;

    /**
     * Creates the shared instance on the first call only; later calls ignore their context
     * argument and return that same object.
     */
    public static FaceHttpClient getInstance(Context context) {
        if (httpClient == null) {
            httpClient = new FaceHttpClient(context);
        }

        return httpClient;
    }

    private AsyncHttpClient client = new AsyncHttpClient();

    public FaceHttpClient(Context context) {
        // The 10000 ms (ten-second) timeout applies to every request sent through this client.
        client.setTimeout(10000);
        this.context = context;
    }

    /**
     * Returns the query string, starting with '?', that authenticates a request. When no secret is
     * stored it returns an empty string after showing a login-timeout dialog, and that dialog
     * casts the stored context to Activity, so the context must be one.
     */
    public String getFacePublicParm(String devId) {
        ActivityHelper helper = new ActivityHelper(context);
        long millisBeforeTimestamp = System.currentTimeMillis();
        LogUtils.dTag("guo..face", "请求时间:" + millisBeforeTimestamp);
        // The timestamp is in whole seconds, so 12345678 ms becomes "12345".
        String nowTimestamp = Long.toString(millisBeforeTimestamp / 1000);
        String AI_KEY = helper.getConfig("AI_KEY");
        String AI_SECERET = helper.getConfig("AI_SECERET");
        if (AI_SECERET == null) {
            DialogUtil.getInstance().showLoginTimeoutDialog((Activity) context);
            return "";
        }
        String appversion = "3.0";
        String endUserID = "default";
        String summary = String.format("apiversion=%s&deviceID=%s&endUserID=%s&timeStamp=%s&userKey=%s", appversion, devId, endUserID, nowTimestamp, AI_KEY);
        LogUtils.dTag("guo.getFacePublicParm.", "summary=" + summary);
        LogUtils.dTag("guo.getFacePublicParm base64.", "summary=" + Encryption.EnResult(sortParams(summary), AI_SECERET));
        String sign = Encryption.Hmac(summary, AI_SECERET);
        // Base64 of the signature text, made URL-safe by turning '+' into '-' and '/' into '_' and
        // dropping '=' padding, so it can go into a query without escaping; the seconds timestamp
        // is then appended to it.
        String geo = new String(Base64.encode(sign.getBytes())).replace("+", "-").replace("/", "_").replace("=", "");
        geo = geo + nowTimestamp;
        LogUtils.dTag("guo.getFacePublicParm.", "sign=" + geo);
        String params = String.format("?apiversion=%s&deviceID=%s&endUserID=%s&timeStamp=%s&userKey=%s&sign=%s",
                appversion, devId, endUserID, nowTimestamp,
                AI_KEY, geo
        );
        return params;
    }


    /**
     * Posts the file as multipart form data. If the file can't be opened, the exception is only
     * printed, nothing is sent and responseHandler is never called.
     */
    public void uploadFaceImage(String devId, int platform, File file, AsyncHttpResponseHandler responseHandler) {
        String url = getFaceAbsoluteUrl("upload/faceimage", platform) + getFacePublicParm(devId);
        RequestParams params = new RequestParams();
        try {
            params.put("fieldname", "file");
            params.put("uploadflag", "1");
            params.put("imagetype", "jpg");
            params.put("file", file);

            LogUtils.dTag("guo..faceUrl", AsyncHttpClient.getUrlWithQueryString(true, url, params));
            LogUtils.dTag("guo..faceUrl", "file=" + file);
            client.post(url, params, responseHandler);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    public void createFaceName(String devId, int platform, String faceName, String faceToken, JsonHttpResponseHandler responseHandler) {
        String url = getFaceAbsoluteUrl("faces/create", platform) + getFacePublicParm(devId);
        RequestParams params = new RequestParams();
        // faceToken is sent under the name imagename, while modifyFaceName and deleteFace send
        // theirs as facetoken.
        params.put("imagename", faceToken);
        params.put("facename", faceName);
        LogUtils.dTag("guo..createFaceName", AsyncHttpClient.getUrlWithQueryString(true, url, params));
        client.get(url, params, responseHandler);
    }

    /**
     * 获取人脸信息
     */
    public void getFaceList(String devId, int platform, JsonHttpResponseHandler responseHandler) {
        String url = getFaceAbsoluteUrl("faces/lists", platform) + getFacePublicParm(devId);
        RequestParams params = new RequestParams();
        // Always asks for page 1 with pageMax 10, so only that first page comes back from this
        // call.
        params.put("pageIndex", "1");
        params.put("pageMax", "10");
        LogUtils.dTag("guo..face getFaceList", AsyncHttpClient.getUrlWithQueryString(true, url, params));
        client.get(url, params, responseHandler);
    }

    /**
     * 修改人脸名字
     */
    public void modifyFaceName(String devId, int platform, String faceToken, String faceName, Context context, JsonHttpResponseHandler responseHandler) {
        String url = getFaceAbsoluteUrl("faces/save", platform) + getFacePublicParm(devId);
        RequestParams params = new RequestParams();
        params.put("facetoken", faceToken);
        params.put("facename", faceName);
        LogUtils.dTag("guo..modifyFaceName ", AsyncHttpClient.getUrlWithQueryString(true, url, params));
        client.get(url, params, responseHandler);
    }


    /**
     * 删除人脸信息
     */
    public void deleteFace(String devId, int platform, String faceToken, Context context, JsonHttpResponseHandler responseHandler) {
        String url = getFaceAbsoluteUrl("faces/delete", platform) + getFacePublicParm(devId);
        RequestParams params = new RequestParams();
        params.put("facetoken", faceToken);
        LogUtils.dTag("guo..face deleteFace ", AsyncHttpClient.getUrlWithQueryString(true, url, params));
        client.get(url, params, responseHandler);
    }


    /**
     * 根据字典顺序排序
     */
    private String sortParams(String sourceParm) {
        // Splits on '&' and sorts the pieces ignoring case, so "b=2&A=1" becomes "A=1&b=2". The
        // fixed-size list from Arrays.asList can be sorted in place because sorting only sets
        // elements.
        List<String> items = Arrays.asList(sourceParm.split("&"));
        Collections.sort(items, String.CASE_INSENSITIVE_ORDER);

        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            builder.append(item + "&");
        }
        // Drops the trailing '&' added by the loop. An empty input still yields one empty piece,
        // so the result is an empty string.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }


    private String getFaceAbsoluteUrl(String url, int platform) {
        // platforms 0 and 4 use the CN server, all others the US server
        if (System.getProperty("API_URL") != null) BASE_URL_CN = BASE_URL_US = System.getProperty("API_URL");
        // An API_URL system property, checked just above, overwrites both static base URLs and
        // stays in effect for later calls. For example, platform 2 with "faces/lists" gives
        // BASE_URL_US + "/apih5/faces/lists".
        if (platform == 0 || platform == 4) {
            return BASE_URL_CN + "/apih5/" + url;
        } else {
            return BASE_URL_US + "/apih5/" + url;

        }
    }
}
