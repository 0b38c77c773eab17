/*
 * Builds and sends the app's HTTP API requests through one shared AsyncHttpClient, in two request
 * styles. Most methods build a query string by hand for the "old" path: each value is
 * Base64-encoded and passed through get_replace_str, the pairs are joined into a signing string
 * (sometimes reordered by sortParams) and signed, and the same encoded values plus Function,
 * Command and Hmac go into the URL. Other methods put plain values into a LinkedHashMap signed by
 * getHmac, or post a Gson-serialised bean as JSON after addCommonParams sets headers. The token
 * pair must be set, through a constructor or setToken, before any signed call, and getAbsoluteUrl
 * picks the base URL for every request.
 */
package com.http;

import android.content.Context;
import android.os.Build;

import cn.sylato.UbiaApplication;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.manager.UserManager;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.DateUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

/**
 * One instance holds one token pair and one AsyncHttpClient, and every request method reads those
 * fields, so all requests signed by an instance use whatever token pair was set last.
 */
public class HttpClient {
    /**
     * Singleton slot filled lazily by getInstance; it is public, so code elsewhere can replace or
     * clear it.
     */
    public static HttpClient httpClient;

    /**
     * Returns the API_URL system property when it is set, else BASE_URL_4G; the same property also
     * overrides getAbsoluteUrl, so setting it redirects both.
     */
    public String getBase4GUrl() {
        return System.getProperty("API_URL", BASE_URL_4G);
    }

    /**
     * Default returned by getBase4GUrl when API_URL is unset.
     */
    private String BASE_URL_4G = "http://push.example";
    /**
     * Prefix used only by getFaceAbsoluteUrl.
     */
    private String BASE_FACE_URL = "https://dev.face.example/apih5/";
    private final String ENCODE = "UTF-8";
    /**
     * Shared by every request; headers added by addCommonParams stay on it, so they also go with
     * later requests from this instance.
     */
    private AsyncHttpClient client;
    /**
     * token is sent, Base64-encoded, in signed requests, and tokenSecret, alone or after token and
     * '&', is the signing key; both stay null with the no-argument constructor until setToken is
     * called.
     */
    private String token, tokenSecret;

    /**
     * Used by getInstance: takes its scheme registry from NewApiHttpClient, waits up to 15 s, and
     * leaves the token pair null.
     */
    public HttpClient() {
        client = new AsyncHttpClient(NewApiHttpClient.getSchemeRegistry());
        client.setTimeout(15000);
    }

    /**
     * Creates its own client with a 3 s timeout and the given token pair; operateDeviceVoip uses
     * this for a one-off request.
     */
    public HttpClient(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
        client = new AsyncHttpClient();
        client.setTimeout(3000);
    }


    /**
     * Stores the four oauth values (secret before token in the argument order) with a 3 s client;
     * the token pair stays null, so signed calls need setToken first.
     */
    public HttpClient(String oauth_secret, String oauth_token, String oauth_consumer_key, String oauth_consumer_secret) {
        this.oauth_secret = oauth_secret;
        this.oauth_token = oauth_token;
        this.oauth_consumer_key = oauth_consumer_key;
        this.oauth_consumer_secret = oauth_consumer_secret;

        client = new AsyncHttpClient();
        client.setTimeout(3000);
    }

    /**
     * These four wrappers pass straight to the shared client, so they inherit its timeout and any
     * headers set on it; the handler is called back asynchronously, not before the method returns.
     */
    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public void get(String url, AsyncHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }

    public void post(Context context, String url, HttpEntity entity,
                     String contentType, AsyncHttpResponseHandler responseHandler) {
        client.post(context, url, entity, contentType, responseHandler);

    }


    /**
     * Replaces the pair used by all later signed calls on this instance; requests already built
     * keep the values they were built with.
     */
    public void setToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    public String getToken() {

        return token;
    }

    public String getTokenSecret() {

        return tokenSecret;
    }

    /**
     * Swaps the three characters '+', '/' and '=' that have special meaning in query strings, so
     * "ab+/=" becomes "ab-_,". Null is returned unchanged; every Base64 field value and most Hmac
     * values pass through here.
     */
    public String get_replace_str(String src) {
        String result = src;
        if (src != null) {
            result = src.replace("+", "-");
            result = result.replace("/", "_");
            result = result.replace("=", ",");
        }
        return result;
    }

    /**
     * Each of length characters is, with even odds, a digit 0-9 or a letter. Length 0 or less
     * returns the empty string. The result is used as the random Nonce before Base64 encoding.
     */
    public String getCharAndNumr(int length) {
        String val = "";
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 != 0 ? "num" : "char";
            if ("char".equalsIgnoreCase(charOrNum)) {
                // nextInt(2) % 2 equals nextInt(2), so lower case (97) and upper case (65) are
                // equally likely; adding 0-25 gives the letter, e.g. 65 + 2 is 'C'.
                int choice = random.nextInt(2) % 2 != 0 ? 97 : 65;
                val += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    String mauthid;
    String maccount;
    String mpassword;
    String mvalidCode;
    String oauth_token;
    String oauth_secret;
    String oauth_consumer_key;
    String oauth_consumer_secret;

    /**
     * Although it takes the map, this never puts anything into it: it only adds headers to the
     * shared client. These are a call-context header carrying version, OS release, the stored
     * USER_UUID and the language, plus the user-token header when the current user has one.
     * Because the client keeps them, they also travel with later requests, including the
     * hand-built "old" ones.
     */
    private void addCommonParams(LinkedHashMap<String, String> params) {
        String version = UbiaUtil.getLocalVersionName(UbiaApplication.context);
        String osver = Build.VERSION.RELEASE;
        String uuid = new ActivityHelper(UbiaApplication.context).getConfig("USER_UUID");
        String localLanguage = Locale.getDefault().getLanguage();
        client.addHeader("X-UbiaAPI-CallContext", "source=app" + "&app=ubox" + "&ver=" + version + "&osver=" + osver + "&os=android"
                + "&uuid=" + uuid + "&lang=" + localLanguage);
        if (!StringUtils.isEmpty(UserManager.getInstance().getUser().getUserToken())) {
            client.addHeader("X-Ubia-Auth-UserToken", UserManager.getInstance().getUser().getUserToken());
        }
    }

    /**
     * Order of precedence: the API_URL system property wins and adds "/api/"; otherwise the
     * isHttps flag chooses BASE_URL or BASE_URL_HTTP. With isHttps and no property,
     * "old?Function=64" becomes BASE_URL + "/old?Function=64".
     */
    private String getAbsoluteUrl(String relativeUrl) {
        if (System.getProperty("API_URL") != null) return System.getProperty("API_URL") + "/api/" + relativeUrl;
        // This overwrites the static NewApiHttpClient.BASE_URL, so every later caller also sees
        // the test URL.
        if (UbiaApplication.isUseTestServer)
            NewApiHttpClient.BASE_URL = NewApiHttpClient.BASE_URL_TEST;
        if (UbiaApplication.isHttps) {
            return NewApiHttpClient.BASE_URL + "/" + relativeUrl;
        } else {
            return NewApiHttpClient.BASE_URL_HTTP + "/" + relativeUrl;
        }
    }

    /**
     * Face endpoints ignore API_URL and the test-server and https flags.
     */
    private String getFaceAbsoluteUrl(String relativeUrl) {
        return BASE_FACE_URL + relativeUrl;
    }

    /**
     * Joins the map in insertion order as key=value pairs with '&' and drops the leading '&', so
     * {Webaccount=a, Token=t} gives "Webaccount=a&Token=t". Values are not encoded. The string and
     * key go to Encryption.EnResult, whose output is returned without get_replace_str; an empty
     * map signs the empty string.
     */
    private String getHmac(LinkedHashMap<String, String> params, String tokenAndTokenSecret) {
        String result = "";
        Iterator iterator = params.keySet().iterator();
        String keyname = null;
        String value = null;
        while (iterator.hasNext()) {
            keyname = (String) iterator.next();
            value = params.get(keyname);
            result += "&" + keyname + "=" + value;
        }
        result = result.length() > 0 ? result.substring(1) : result;
        String encoded = Encryption.EnResult(result, tokenAndTokenSecret);
        return encoded;
    }

    /**
     * Unsigned call: Hmac is the literal "0" and no token is read, so it works before any token
     * pair exists; the params go as query parameters to the "old" path.
     */
    public void requestTemporaryToken(String app, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.add("Function", Integer.toString(49));
        params.add("Command", "1");
        params.add("Time", DateUtil.formatHttpParamStyle(new Date().getTime()));
        params.add("Nonce", "7aT8z8hJ");
        params.add("Hmac", "0");
        params.add("app", app);

        get(getAbsoluteUrl("old"), params, handler);

    }

    /**
     * Also unsigned and token-free, sent to the "/interface" path; showUrl then logs the query in
     * debug builds.
     */
    public void renewToken(String account, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.add("Account", account);
        params.add("Function", Integer.toString(48));
        params.add("Command", "3");
        params.add("Time", DateUtil.formatHttpParamStyle(new Date().getTime()));
        params.add("Nonce", "7aT8z8hJ");
        params.add("Seq", "4");
        params.add("Hmac", "0");
        get(getAbsoluteUrl("/interface"), params, handler);
        showUrl(params);
    }


    /**
     * Signs the fields in the fixed order of summaryStr with key token + "&" + tokenSecret, so the
     * token pair must be set first. regType "1" fills MobilePhone and leaves Email empty; any
     * other value fills Email instead, and null throws on equals. TemporaryToken goes raw, not
     * Base64-encoded, into both the signed string and the URL.
     */
    public void regsirterUser(String account, String password, String verificationCode, String regType, AsyncHttpResponseHandler handler) {

        String Webaccount = get_replace_str(new String(Base64.encode(account.getBytes())));
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String TemporaryToken = token;
        String MobilePhone = "";
        String Email = "";
        // The password text is not sent itself: the bytes from hmac_sha1.getHmacSHA1 with an empty
        // key are Base64-encoded and made query-friendly.
        String Password = get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(password, ""))));
        String type = regType;
        if (type.equals("1")) {
            MobilePhone = get_replace_str(new String(Base64.encode(account.getBytes())));
        } else {
            Email = get_replace_str(new String(Base64.encode(account.getBytes())));
        }
        String Function = "49";
        String Command = "2";
        String app = "ubox";

        // This string is not passed through sortParams, so the signature covers exactly this order
        // and any new field must be placed to match.
        String summaryStr = "app=" + app + "&Email=" + Email + "&MobilePhone=" + MobilePhone + "&Nonce=" + Nonce + "&Password=" + Password + "&TemporaryToken=" + TemporaryToken + "&Time=" + Time + "&type=" + type + "&Webaccount=" + Webaccount;
        String key = token + "&" + tokenSecret;
        String Hmac = Encryption.EnResult(summaryStr, key);
        // The EnResult output also gets the character swap, because it sits in the query next to
        // the other fields.
        Hmac = get_replace_str(Hmac);

        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&app=" + app +
                "&Time=" + Time + "&Nonce=" + Nonce + "&Webaccount=" + Webaccount + "&Password=" + Password + "&TemporaryToken=" + TemporaryToken + "&type=" + type + "&MobilePhone=" + MobilePhone + "&Email=" + Email;
        LogUtils.dTag("guo..", "regsiterUser summary:" + summaryStr);
        LogUtils.dTag("guo..", "regsiterUser:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);


    }


    /**
     * Records account and password in maccount and mpassword before use. Signs Time, Nonce, Seq,
     * Webaccount, Token and Password in the written, unsorted order with tokenSecret alone as key.
     * token must be non-null or token.getBytes() throws.
     */
    public void updateLoginPwd(String account, String password, AsyncHttpResponseHandler handler) {
        maccount = account;
        mpassword = password;
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Webaccount = maccount;
        Webaccount = get_replace_str(new String(Base64.encode(Webaccount.getBytes())));
        String Password = get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(mpassword, ""))));
        LogUtils.iTag("url", "token before:" + token);
        String Token = get_replace_str(new String(Base64.encode(token.getBytes())));
        String Function = "49";
        String Command = "3";
        String liStr = "Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Token=" + Token + "&Password=" + Password;

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time +
                "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Token=" + Token + "&Password=" + Password;
        LogUtils.iTag("change", "changepwdurl:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }

    /**
     * Device token resolution: the stored value first, then the application's value, which is
     * written back to storage, then the empty string, so uuid can always be encoded.
     */
    public void logout(Context context, String account, AsyncHttpResponseHandler handler) {

        String deviceToken = SharedPreferencesMaganger.getDeviceToken(context);
        if (deviceToken == null) {
            deviceToken = UbiaApplication.getDeviceToken();
            SharedPreferencesMaganger.setDeviceToken(context, deviceToken);
        }
        if (deviceToken == null) {
            deviceToken = "";
        }
        String Account = get_replace_str(new String(Base64.encode(account.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Token = get_replace_str(new String(Base64.encode(token.getBytes())));
        String app = "ubox";
        String uuid = get_replace_str(new String(Base64.encode(deviceToken.getBytes())));
        String Function = "48";
        String Command = "2";
        String liStr = "Account=" + Account + "&Nonce=" + Nonce + "&Token=" + Token
                + "&app=" + app + "&uuid=" + uuid;
        // Unlike most methods here, the signature is the Base64 of hmac_sha1.getHmacSHA1 over
        // liStr keyed by tokenSecret, rather than Encryption.EnResult.
        String Hmac = get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(liStr, tokenSecret))));
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac +
                "&Account=" + Account + "&Nonce=" + Nonce + "&Token=" + Token + "&app=" + app + "&uuid=" + uuid;
        LogUtils.dTag("guo..", "logout:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);

    }


    /**
     * Builds a one-device UID list as JSON, so deviceId "ABC" gives
     * {"UID_List":[{"UID":"ABC"}],"UidCount":1}, encodes it, and signs the sorted fields with
     * tokenSecret. Command goes into the URL but is not part of the signed string.
     */
    public void voipServiceDeviceOperate(String deviceId, int Command, AsyncHttpResponseHandler handler) {
        String deviceToken = UbiaApplication.getDeviceToken();
        if (deviceToken == null) {
            deviceToken = "";
        }
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Token = get_replace_str(new String(Base64.encode(token.getBytes())));
        String devicetoken = get_replace_str(new String(Base64.encode(deviceToken.getBytes())));
        // Devicetype is the fixed value "2", encoded like the other fields.
        String devicetype = get_replace_str(new String(Base64.encode("2".getBytes())));
        String uids = String.format("{\"UID_List\":[{\"UID\":\"%s\"}],\"UidCount\":1}", deviceId);
        uids = get_replace_str(new String(Base64.encode(uids.getBytes())));
        String Function = "72";
        String liStr = String.format("Time=%s&Nonce=%s&Seq=%s&Token=%s&Devicetoken=%s&Devicetype=%s&UIDList=%s",
                Time, Nonce, Seq, Token, devicetoken, devicetype, uids);

        String keyStr = this.tokenSecret;
        // The case-insensitive sort puts the pairs in the order Devicetoken, Devicetype, Nonce,
        // Seq, Time, Token, UIDList before signing.
        liStr = this.sortParams(liStr);
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);

        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time +
                "&Nonce=" + Nonce + "&Seq=" + Seq + "&Token=" + Token + "&Devicetoken=" + devicetoken +
                "&Devicetype=" + devicetype + "&UIDList=" + uids;
        get(getAbsoluteUrl(url), handler);
    }

    /**
     * Sends through a new client built with its own fixed token pair, so neither this instance's
     * token nor its headers are used; the handler gets its reply from that client.
     */
    public void operateDeviceVoip(String deviceId, int Command, JsonHttpResponseHandler handler) {
        HttpClient httpClient = new HttpClient("YOUR_VOIP_TOKEN", "YOUR_VOIP_TOKEN");
        httpClient.voipServiceDeviceOperate(deviceId, Command, handler);
    }


    /**
     * Empty or null loginDomain becomes "CN"; the "".equals check comes first, so null does not
     * throw. username is sent as belong, and icc_id is the only value inserted raw, without
     * encoding.
     */
    public void addDeviceNew(String webaccount, String UID, String nickname, String loginDomain, String devicePwd, String time_diff,
                             String family, String type, String username, String icc_id, AsyncHttpResponseHandler handler) {
        if ("".equals(loginDomain) || loginDomain == null)
            loginDomain = "CN";
        String app = "ubox";
        String LoginID = "admin";
        String Function = "51";
        String Command = "1";

        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String belong = get_replace_str(new String(Base64.encode(username.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Webaccount = webaccount;
        Webaccount = get_replace_str(new String(Base64.encode(Webaccount.getBytes())));
        String Token = get_replace_str(new String(Base64.encode(token.getBytes())));
        String uid = UID;
        uid = get_replace_str(new String(Base64.encode(uid.getBytes())));
        String Name = nickname;
        Name = get_replace_str(new String(Base64.encode(Name.getBytes())));
        String Location = get_replace_str(new String(Base64.encode(loginDomain.getBytes())));
        String Password = devicePwd;//设备需要的密码
        Password = get_replace_str(new String(Base64.encode(Password.getBytes())));
        String TimeDiff = get_replace_str(new String(Base64.encode(time_diff.getBytes())));
        String Family = get_replace_str(new String(Base64.encode(family.getBytes())));
        String Type = get_replace_str(new String(Base64.encode(type.getBytes())));
        // LoginID is always the encoded literal "admin", as in the other device calls.
        LoginID = get_replace_str(new String(Base64.encode(LoginID.getBytes())));
        // Written already in ASCII order (upper-case keys before lower-case) and not sorted; like
        // logout, it is signed with hmac_sha1.getHmacSHA1 keyed by tokenSecret. Family, TimeDiff
        // and Type are signed and sent under the lower-case keys family, time_diff and type.
        String liStr = String.format("Location=%s&LoginID=%s&Name=%s&Nonce=%s&Password=%s&Seq=%s&Time=%s&Token=%s" +
                        "&UID=%s&Webaccount=%s&app=%s&belong=%s&family=%s&icc_id=%s&time_diff=%s&type=%s", Location, LoginID, Name, Nonce, Password, Seq,
                Time, Token, uid, Webaccount, app, belong, Family, icc_id, TimeDiff, Type);

        String Hmac = get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(liStr, tokenSecret))));

        String url = String.format("old?Function=%s&Command=%s&Hmac=%s&Location=%s" +
                        "&LoginID=%s&Name=%s&Nonce=%s&Password=%s&Seq=%s&Time=%s&Token=%s&UID=%s&Webaccount=%s&app=%s&belong=%s&icc_id=%s&family=%s&time_diff=%s&type=%s",
                Function, Command, Hmac, Location, LoginID, Name, Nonce, Password,
                Seq, Time, Token, uid, Webaccount, app, belong, icc_id, Family, TimeDiff, Type);
        get(getAbsoluteUrl(url), handler);
    }

    /**
     * Function 51 Command 1. updateDevice and removeDevice send the same fields and differ only in
     * Command and in Location.
     */
    public void addDevice(String account, String password, String deviceUid, String nickname, String loginDomain, AsyncHttpResponseHandler handler) {
        if ("".equals(loginDomain) || loginDomain == null)
            loginDomain = "CN";
        String Function = "51";
        String Command = "1";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Webaccount = account;
        Webaccount = get_replace_str(new String(Base64.encode(Webaccount.getBytes())));
        String Token = get_replace_str(new String(Base64.encode(token.getBytes())));
        String UID = deviceUid;
        UID = get_replace_str(new String(Base64.encode(UID.getBytes())));
        String Name = nickname;
        Name = get_replace_str(new String(Base64.encode(Name.getBytes())));
        String Location = get_replace_str(new String(Base64.encode(loginDomain.getBytes())));
        // The device password is only Base64-encoded and character-swapped, not hashed.
        String Password = password;
        Password = get_replace_str(new String(Base64.encode(Password.getBytes())));
        String LoginID = "admin";
        LoginID = get_replace_str(new String(Base64.encode(LoginID.getBytes())));
        String liStr = "Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount
                + "&Password=" + Password + "&Token=" + Token + "&UID=" + UID + "&Name=" + Name
                + "&Location=" + Location + "&LoginID=" + LoginID;
        // Case-insensitive order here is Location, LoginID, Name, Nonce, Password, Seq, Time,
        // Token, UID, Webaccount; the URL keeps the written order.
        liStr = this.sortParams(liStr);

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time +
                "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Password=" + Password + "&Token=" + Token
                + "&UID=" + UID + "&Name=" + Name + "&Location=" + Location + "&LoginID=" + LoginID;
        LogUtils.iTag("guo..", "addDevice:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }

    /**
     * Command 2; an empty or null loginDomain becomes "default" here rather than "CN".
     */
    public void updateDevice(String account, String password, String deviceUid, String nickname, String loginDomain, AsyncHttpResponseHandler handler) {
        if ("".equals(loginDomain) || loginDomain == null)
            loginDomain = "default";
        String Function = "51";
        String Command = "2";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Webaccount = account;
        Webaccount = get_replace_str(new String(Base64.encode(Webaccount.getBytes())));
        String Token = get_replace_str(new String(Base64.encode(token.getBytes())));
        String UID = deviceUid;
        UID = get_replace_str(new String(Base64.encode(UID.getBytes())));
        String Name = nickname;
        Name = get_replace_str(new String(Base64.encode(Name.getBytes())));
        String Location = get_replace_str(new String(Base64.encode(loginDomain.getBytes())));
        String Password = password;
        Password = get_replace_str(new String(Base64.encode(Password.getBytes())));
        String LoginID = "admin";
        LoginID = get_replace_str(new String(Base64.encode(LoginID.getBytes())));
        String liStr = "Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount
                + "&Password=" + Password + "&Token=" + Token + "&UID=" + UID + "&Name=" + Name
                + "&Location=" + Location + "&LoginID=" + LoginID;
        liStr = this.sortParams(liStr);

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time +
                "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Password=" + Password + "&Token=" + Token
                + "&UID=" + UID + "&Name=" + Name + "&Location=" + Location + "&LoginID=" + LoginID;
        LogUtils.iTag("url", "updateDevice:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }

    /**
     * Command 3, with the same sorted signing as addDevice.
     */
    public void removeDevice(String account, String password, String devicUid, String nickname, String loginDomain, AsyncHttpResponseHandler handler) {
        if ("".equals(loginDomain) || loginDomain == null)
            loginDomain = "CN";
        LogUtils.dTag("guo..delete", "account=" + account + "..devicUid=" + devicUid + "..nickname=" + nickname);
        LogUtils.dTag("guo..delete", "token=" + token);
        String Function = "51";
        String Command = "3";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Webaccount = account;
        Webaccount = get_replace_str(new String(Base64.encode(Webaccount.getBytes())));
        String Password = password;
        Password = get_replace_str(new String(Base64.encode(Password.getBytes())));
        String Token = get_replace_str(new String(Base64.encode(token.getBytes())));
        String UID = devicUid;
        UID = get_replace_str(new String(Base64.encode(UID.getBytes())));
        String Name = nickname;
        Name = get_replace_str(new String(Base64.encode(Name.getBytes())));
        // Location is sent as the encoded literal "hello".
        String Location = get_replace_str(new String(Base64.encode("hello".getBytes())));
        String LoginID = get_replace_str(new String(Base64.encode("admin".getBytes())));
        String liStr = "Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount
                + "&Password=" + Password + "&Token=" + Token + "&UID=" + UID + "&Name=" + Name
                + "&Location=" + Location + "&LoginID=" + LoginID;
        liStr = this.sortParams(liStr);

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time +
                "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Password=" + Password + "&Token=" + Token
                + "&UID=" + UID + "&Name=" + Name + "&Location=" + Location + "&LoginID=" + LoginID;
        LogUtils.iTag("guo..delete", "removeDevice:" + getAbsoluteUrl(url) + "..." + account);
        get(getAbsoluteUrl(url), handler);
    }

    //命令字：64  子命令字：01
    public void getMyDeviceList(String account, AsyncHttpResponseHandler handler) {
        String Function = "64";
        String Command = "1";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Account = account;
        Account = get_replace_str(new String(Base64.encode(account.getBytes())));
        String Token = get_replace_str(new String(Base64.encode(token.getBytes())));
        String LoginId = "admin";
        LoginId = get_replace_str(new String(Base64.encode(LoginId.getBytes())));
        String liStr = "Account=" + Account + "&LoginID=" + LoginId + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Time=" + Time + "&Token=" + Token;
        // The pairs are already in case-insensitive order, so sortParams leaves this string
        // unchanged; new keys are sorted into place.
        liStr = this.sortParams(liStr);

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Account=" + Account +
                "&LoginID=" + LoginId + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Time=" + Time + "&Token=" + Token;
        LogUtils.iTag("url", "getMyDeviceList:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }

    //账号绑云查询
    public void query_account_cloudinfo(String account, AsyncHttpResponseHandler handler) {
        // Function 69 Command 1; signs Time, Nonce, Seq, Webaccount and Token in the written,
        // unsorted order with tokenSecret.
        String Function = "69";
        String Command = "1";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Webaccount = get_replace_str(new String(Base64.encode(account.getBytes())));
        String Token = token;
        Token = get_replace_str(new String(Base64.encode(Token.getBytes())));
        String liStr = "Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Token=" + Token;

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Token=" + Token;
        LogUtils.iTag("url", "query_account_cloudinfo:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }

    /**
     * Shorthand for an eight-character nonce.
     */
    private static String generateNonce() {
        return generateNonce(8);
    }

    /**
     * Lengths under 8 are raised to 8, so generateNonce(4) still yields eight characters. Each
     * character is drawn uniformly from the 62 letters and digits with SecureRandom.
     */
    private static String generateNonce(int length) {
        Random rd = new SecureRandom();
        if (length < 8) {
            length = 8;
        }
        StringBuffer tmp = new StringBuffer();
        int i = 0;
        while (i < length) {
            tmp.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(rd.nextInt(62)));
            i++;
        }
        return tmp.toString();
    }

    //命令字：64 子命令字：03
    public void getPublicDeviceList(AsyncHttpResponseHandler handler) {
        // Unsigned and token-free: Token, Hmac and Account are all sent as "0", so this can run
        // before setToken.
        String Function = "64";
        String Command = "3";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Token = "0";
        String Hmac = "0";


        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time +
                "&Nonce=" + Nonce + "&Seq=" + Seq + "&Account=" + "0" + "&Token=" + Token;
        LogUtils.iTag("url", "getPublicDeviceList:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }

    //命令字：66 子命令字：03
    public void getSharedDeviceList(String account, String token, JsonHttpResponseHandler handler) {
        // The token argument shadows the field. It is sent, encoded, as Password, while this.token
        // is sent as Token; signing uses tokenSecret over the unsorted string.
        String Function = "66";
        String Command = "3";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Webaccount = account;
        Webaccount = get_replace_str(new String(Base64.encode(Webaccount.getBytes())));
        String Password = token;
        Password = get_replace_str(new String(Base64.encode(Password.getBytes())));
        String Token = this.token;
        Token = get_replace_str(new String(Base64.encode(Token.getBytes())));
        String liStr = "Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Password=" + Password + "&Token=" + Token;

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Password=" + Password + "&Token=" + Token;
        LogUtils.iTag("url", "getSharedDeviceList:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }

    //命令字：66 子命令字：01
    public void shareToDeviceToFriend(String account, String token, String deviceUid, String friend, String content, JsonHttpResponseHandler handler) {
        // Same shadowing as getSharedDeviceList: the token argument becomes Password. friend and
        // content go as Sharewebaccount and Message, each Base64-encoded, so spaces or '&' in
        // content cannot split the query.
        String Function = "66";
        String Command = "1";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Webaccount = account;
        Webaccount = get_replace_str(new String(Base64.encode(Webaccount.getBytes())));
        String Token = this.token;
        Token = get_replace_str(new String(Base64.encode(Token.getBytes())));
        String UID = deviceUid;
        UID = get_replace_str(new String(Base64.encode(UID.getBytes())));
        String Sharewebaccount = friend;
        Sharewebaccount = get_replace_str(new String(Base64.encode(Sharewebaccount.getBytes())));
        String Message = content;
        Message = get_replace_str(new String(Base64.encode(Message.getBytes())));
        String Password = token;
        Password = get_replace_str(new String(Base64.encode(Password.getBytes())));
        String liStr = "Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount
                + "&Password=" + Password + "&Token=" + Token + "&UID=" + UID + "&Sharewebaccount=" + Sharewebaccount
                + "&Message=" + Message;

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time +
                "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Password=" + Password + "&Token=" + Token
                + "&UID=" + UID + "&Sharewebaccount=" + Sharewebaccount + "&Message=" + Message;
        LogUtils.iTag("url", "shareToDeviceToFriend:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }


    //命令字：65 子命令字：01
    public void addPublicDevice(String account, String token, String deviceUid, AsyncHttpResponseHandler handler) {
        // Function 65 Command 1, again with the token argument sent as Password. The signed order
        // puts Token before Password, unlike shareToDeviceToFriend, and must stay as written
        // because it is not sorted.
        String Function = "65";
        String Command = "1";
        String Time = get_replace_str(new String(Base64.encode(DateUtil.formatHttpParamStyle(new Date().getTime()).getBytes())));
        String Seq = "4678";
        Seq = get_replace_str(new String(Base64.encode(Seq.getBytes())));
        String Nonce = get_replace_str(new String(Base64.encode(getCharAndNumr(8).getBytes())));
        String Webaccount = account;
        Webaccount = get_replace_str(new String(Base64.encode(Webaccount.getBytes())));
        String Token = this.token;
        Token = get_replace_str(new String(Base64.encode(Token.getBytes())));
        String UID = deviceUid;
        UID = get_replace_str(new String(Base64.encode(UID.getBytes())));
        String Password = token;
        Password = get_replace_str(new String(Base64.encode(Password.getBytes())));
        String liStr = "Time=" + Time + "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount
                + "&Token=" + Token + "&Password=" + Password + "&UID=" + UID;

        String keyStr = tokenSecret;
        String Hmac = Encryption.EnResult(liStr, keyStr);
        Hmac = get_replace_str(Hmac);
        String url = "old?Function=" + Function + "&Command=" + Command + "&Hmac=" + Hmac + "&Time=" + Time +
                "&Nonce=" + Nonce + "&Seq=" + Seq + "&Webaccount=" + Webaccount + "&Token=" + Token
                + "&Password=" + Password + "&UID=" + UID;
        LogUtils.iTag("public", "addPublicDevice:" + getAbsoluteUrl(url));
        get(getAbsoluteUrl(url), handler);
    }

    //命令字：65 子命令字：02
    public void removePublicDevice(String account, String token, String deviceUid, AsyncHttpResponseHandler handler) {

        // Map style: plain, unencoded values are signed in insertion order by getHmac with token +
        // "&" + tokenSecret; addCommonParams adds no entries, only headers.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        addCommonParams(params);
        params.put("Webaccount", account);
        params.put("Token", this.token);
        params.put("Password", token);
        params.put("UID", deviceUid);
        String keyStr = this.token + "&" + this.tokenSecret;
        String encoded = getHmac(params, keyStr);
        RequestParams requestParams = new RequestParams(params);
        // Hmac, Function and Command are appended after signing, so the signature does not cover
        // them; changing the put order above changes what is signed.
        requestParams.add("Hmac", encoded);
        requestParams.add("Function", Integer.toString(65));
        requestParams.add("Command", "2");
        get(getAbsoluteUrl("/interface"), requestParams, handler);
        showUrl(requestParams);
    }

    //命令字：66 子命令字：05
    public void removeShareDevice(String account, String token, String sharewebaccount, String deviceUid, AsyncHttpResponseHandler handler) {

        // The owner's account goes as Ownerwebaccount and deviceUid as Owneruid, signed in this
        // insertion order.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        addCommonParams(params);
        params.put("Webaccount", account);
        params.put("Token", this.token);
        params.put("Password", token);
        params.put("Ownerwebaccount", sharewebaccount);
        params.put("Owneruid", deviceUid);
        String keyStr = this.token + "&" + this.tokenSecret;

        String encoded = getHmac(params, keyStr);

        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", encoded);
        requestParams.add("Function", Integer.toString(66));
        requestParams.add("Command", "5");
        get(getAbsoluteUrl("/interface"), requestParams, handler);
        showUrl(requestParams);

    }

    //命令字：66 子命令字：06
    public void getShareUserFromDevice(String account, String token, String deviceUid, AsyncHttpResponseHandler handler) {
        // Same shape as removePublicDevice, but with Function 66 Command 6.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        addCommonParams(params);

        params.put("Webaccount", account);
        params.put("Token", this.token);
        params.put("Password", token);
        params.put("UID", deviceUid);

        String keyStr = this.token + "&" + this.tokenSecret;

        String encoded = getHmac(params, keyStr);

        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", encoded);
        requestParams.add("Function", Integer.toString(66));
        requestParams.add("Command", "6");
        get(getAbsoluteUrl("/interface"), requestParams, handler);
        showUrl(requestParams);

    }

    /**
     * Like removeShareDevice, but sends the share target as Sharewebaccount and the device as UID,
     * with Function 66 Command 2.
     */
    public void removeShareDeviceByOwner(String account, String token, String sharewebaccount, String deviceUid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        addCommonParams(params);
        params.put("Webaccount", account);
        params.put("Token", this.token);
        params.put("Password", token);
        params.put("Sharewebaccount", sharewebaccount);
        params.put("UID", deviceUid);
        String keyStr = this.token + "&" + this.tokenSecret;

        String encoded = getHmac(params, keyStr);

        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", encoded);
        requestParams.add("Function", Integer.toString(66));
        requestParams.add("Command", "2");
        get(getAbsoluteUrl("/interface"), requestParams, handler);
        showUrl(requestParams);
    }

    /**
     * Runs only when DEBUG is set; it logs the full query string built from the params, including
     * Token and Hmac.
     */
    private void showUrl(RequestParams requestParams) {
        if (UbiaApplication.DEBUG) {
            LogUtils.dTag("url", "121456456456465" + AsyncHttpClient.getUrlWithQueryString(true, getAbsoluteUrl("/interface.php"), requestParams));
        }
    }

    /**
     * Serialises with a fresh default Gson on each call, so null fields are left out of the JSON.
     */
    public String BeanToJson(Object bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        return json;
    }

    // sorts the "key=value" pairs case-insensitively and joins them with '&'
    private String sortParams(String params) {
        // Whole pairs are compared, so "Time=1&Nonce=2&Seq=3" becomes "Nonce=2&Seq=3&Time=1", and
        // a key that is a prefix of another is ordered by the '=' character. The Arrays.asList
        // list is fixed-size but can be sorted in place.
        List strings = Arrays.asList(params.split("&"));
        Collections.sort(strings, String.CASE_INSENSITIVE_ORDER);
        StringBuilder sb = new StringBuilder();
        for (Iterator iter = strings.iterator(); iter.hasNext(); ) {
            sb.append((String) iter.next() + "&");
        }
        // Removes the trailing '&' added by the loop; split always yields at least one element, so
        // the builder is never empty here, and an empty input returns "".
        sb = sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Wraps the JSON as a UTF-8 byte body with an application/json content type; it returns null
     * only if UTF-8 were unsupported, and every Java platform must support it.
     */
    private ByteArrayEntity getBodyTextAsJSON(String jsonObjectAsString) {
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(jsonObjectAsString.getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }


    /**
     * Lazy singleton built with the no-argument constructor, so its token pair stays null until
     * setToken is called.
     */
    public static HttpClient getInstance() {
        if (httpClient == null)
            httpClient = new HttpClient();
        return httpClient;
    }

    /**
     * addCommonParams is called only for its headers; the bean's JSON is the whole body posted to
     * valid_code.
     */
    public void validVerificationCode(Context context, RegisterJsonBean bean, JsonHttpResponseHandler responseHandler) {
        LogUtils.dTag("guo..", "validVerificationCode json:" + BeanToJson(bean));
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        addCommonParams(params);
        post(context, getAbsoluteUrl("valid_code"), getBodyTextAsJSON(BeanToJson(bean)), "application/json", responseHandler);
    }

    //获取验证码
    public void getVerificationCode(Context context, RegisterJsonBean bean, AsyncHttpResponseHandler handler) {
        // Same JSON post, to send_code; the handler receives the response as it comes back.
        LogUtils.dTag("guo..", "getVerificationCode json:" + BeanToJson(bean));
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        addCommonParams(params);
        post(context, getAbsoluteUrl("send_code"), getBodyTextAsJSON(BeanToJson(bean)), "application/json", handler);

    }

    /**
     * Posts the bean as JSON to user/device_del; the log line after it runs at once, before the
     * asynchronous reply arrives.
     */
    public void deleteDevice(Context context, DeviceListJsonBean dataBean, JsonHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        addCommonParams(params);
        post(context, getAbsoluteUrl("user/device_del"), getBodyTextAsJSON(BeanToJson(dataBean)), "application/json", responseHandler);
        LogUtils.dTag("guo..deleteDevice", BeanToJson(dataBean));
    }

}
