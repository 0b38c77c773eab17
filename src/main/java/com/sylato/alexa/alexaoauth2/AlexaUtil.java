package com.sylato.alexa.alexaoauth2;

import android.app.Activity;
import android.content.pm.PackageInfo;

import cn.sylato.UbiaApplication;
import cn.sylato.util.ActivityHelper;

import com.blankj.utilcode.util.LogUtils;
import com.http.Base64;
import com.http.NewApiHttpClient;
import com.http.hmac_sha1;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Linking the account with Alexa: the server answers a login with where to send the user (the
 * Alexa app when it can link app-to-app, else the web sign-in); Util.toAlexaService opens it.
 */
public class AlexaUtil {
    private static final String ALEXA_PACKAGE = "com.amazon.dee.app";
    /** The first Alexa app version that links accounts app-to-app. */
    private static final long ALEXA_APP_TO_APP_VERSION = 866607211L;

    public boolean doesAlexaAppSupportAppToApp(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(ALEXA_PACKAGE, 0);
            // Any failure, including the Alexa app not being installed, counts as no app-to-app
            // support.
            return info.getLongVersionCode() > ALEXA_APP_TO_APP_VERSION;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Blocking: call off the main thread. Returns the server's JSON answer ({state, msg,
     * alexa_app_url, lwa_fallback_url}), or null when the request fails.
     */
    public String loginByPost(String account, String password, String app) {
        try {
            // A system property API_URL overrides the configured value. With neither, BASE_URL is
            // used as is, without /api.
            String apiUrl = System.getProperty("API_URL", new ActivityHelper(UbiaApplication.context).getConfig("API_URL"));
            String url = (apiUrl != null ? apiUrl + "/api" : NewApiHttpClient.BASE_URL) + "/pub/alexa/login";
            JSONObject body = new JSONObject();
            body.put("account", account);
            // The password goes out as the Base64 of its HMAC-SHA1, then through get_replace_str;
            // the server must derive it the same way.
            body.put("password", NewApiHttpClient.getInstance().get_replace_str(
                    new String(Base64.encode(hmac_sha1.getHmacSHA1(password, "")))));
            body.put("app", app);
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
            // try-with-resources closes the response after the body is read in full.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-2xx status returns null, the same as a thrown error.
                return response.isSuccessful() ? response.body().string() : null;
            }
        } catch (Exception e) {
            LogUtils.eTag("AlexaUtil", "loginByPost " + e.getMessage());
            return null;
        }
    }
}
