/*
 * Configures the shared default ApiService: its client context (OS release, app "ubox", app
 * version, device type), language and region, global base URL and login info. The region setter
 * chooses between two fixed bases and also saves the choice under the "API_URL" config key.
 * getApiService fills in context and login info on demand before returning the shared service.
 */
package com.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.sylato.UbiaApplication;
import cn.sylato.manager.UserManager;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.UbiaUtil;

import com.sylato.serverapi.ApiService;
import com.sylato.serverapi.ApiServiceBase;
import com.sylato.util.MobileInfoUtils;

import java.util.Locale;

public class ServerApiClient {

    public static void initServerApiCompanion() {
        ApiService.Companion.getDefaultOne().initApiContext(Build.VERSION.RELEASE, "ubox", UbiaUtil.getLocalVersionName(UbiaApplication.context), MobileInfoUtils.getMobileType());
        ApiService.Companion.getDefaultOne().updateApiContextLangAndRegion(Locale.getDefault().getLanguage(), UbiaUtil.getRegionCode());
        Log.d("ServerApiClient", "initServerApiCompanion  BaseApi = "  + ApiServiceBase.Companion.getGlobalBaseApi());

    }

    /**
     * Any region that is not "CN", ignoring case, selects BASE_URL_UNI; a null regionCode throws
     * NullPointerException. The language comes from UbiaUtil.getLanguage, while
     * initServerApiCompanion uses Locale.getDefault.
     */
    public static void setServiceApiRegionCode(ActivityHelper helper, String regionCode) {
        String lang = UbiaUtil.getLanguage();

        ApiService.Companion.getDefaultOne().updateApiContextLangAndRegion(lang, regionCode);

        if (regionCode.equalsIgnoreCase("CN"))  {
            ApiServiceBase.Companion.setGlobalBaseApi(removeApiSuffix(NewApiHttpClient.BASE_URL_CN));
            helper.saveConfig("API_URL", removeApiSuffix(NewApiHttpClient.BASE_URL_CN));
        } else {
            ApiServiceBase.Companion.setGlobalBaseApi(removeApiSuffix(NewApiHttpClient.BASE_URL_UNI));
            helper.saveConfig("API_URL",removeApiSuffix(NewApiHttpClient.BASE_URL_UNI));
        }
        Log.d("ServerApiClient", "updateServiceApiRegionCode  BaseApi = "  + ApiServiceBase.Companion.getGlobalBaseApi());
    }

    public static void setServiceApiUrl(String url) {
        ApiServiceBase.Companion.setGlobalBaseApi(removeApiSuffix(url));
        Log.d("ServerApiClient", "setServiceApiUrl  BaseApi = "  + ApiServiceBase.Companion.getGlobalBaseApi());
    }

    public static String  removeApiSuffix(String url){
        if (url != null){
            if (url.endsWith("/api/")){
                return url.substring(0, url.length() - "/api/".length()) ;
            } else if (url.endsWith("/api")){
                return url.substring(0, url.length() - "/api".length()) ;
            }
        }
        return  url;
    }

    public static ApiService getApiService() {
        // The API_URL system property is applied on every call, without removeApiSuffix, and
        // overrides any base set through the region or URL setters.
        if (System.getProperty("API_URL") != null) ApiServiceBase.Companion.setGlobalBaseApi(System.getProperty("API_URL"));

        // Login info is pushed only while the service has no login token, so once one is stored,
        // later token changes in UserManager are not copied here; initServerApiCompanion runs only
        // when the user agent is also empty.
        if (TextUtils.isEmpty(ApiService.Companion.getDefaultOne().getLoginToken())) {
            if (TextUtils.isEmpty(ApiService.Companion.getDefaultOne().getUserAgent())) {
                initServerApiCompanion();
            }

            String userToken = UserManager.getInstance().getUser().getUserToken();
            String uuid =  PreferenceUtil.getInstance().getString("USER_UUID");
            ApiService.Companion.getDefaultOne().updateApiContextLoginInfo(userToken, uuid);
        }
        return ApiService.Companion.getDefaultOne();
    }
}
