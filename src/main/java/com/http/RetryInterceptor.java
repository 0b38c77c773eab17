/*
 * Retries requests at the OkHttp interceptor level when their URL contains one of the listed API
 * paths. A listed request is sent again while it either threw IOException or returned a
 * non-successful response, up to maxRetry attempts in total. Requests not on the list get exactly
 * one attempt.
 */
package com.http;

import android.util.Log;

import com.blankj.utilcode.util.CollectionUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {


    /**
     * Matching is a substring test on the full URL text, so any URL containing one of these paths
     * is retried, including a longer path that merely starts with one.
     */
    public static List<String> RetryAPIList = CollectionUtils.newLinkedList("/api/v2/user/device_list",
            "/api/v2/user/get_devices_info",
            "/api/v2/service_list",
            "/api/user/get_devices_dynamic_info",
            "/api/user/device_shares",
            "/api/user/friends",
            "/api/user/faceId",
            "/api/user/product_purchasable",
            "/api/user/order_list",
            "/api/user/cloud_list",
            "/api/user/event_calendar",
            "/api/app/getconfig",
            "/api/user/families",
            "/api/user/device-add-token",
            "/api/user/put_ptz_snap",
            "/api/user/get_ptz_snap",
            "/api/ip2region",
            "/api/app/customer_support_info",
            "/api/user/product_info",
            "/api/user/online_service",
            "/api/user/get_cloud_video_url",
            "/api/v2/user/check_version",
            "/api/v2/user/card4g-info",
            "/api/v3/user/card4g-packages",
            "/api/v2/user/device-alexa",
            "/api/user/purchase/card4g_packages_dev_noadd",
            "/api/captcha",
            "/api/temp_token"
    );

    /**
     * Counts every attempt including the first, so the default 3 means at most two retries.
     */
    public int maxRetry;

    public RetryInterceptor() {
        this.maxRetry = 3;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 1;
        Response response = null;
        Log.i("RetryInterceptor", "retryNum=" + retryNum);

        try {
            // The first failure is swallowed so the loop below can retry; for a request that is
            // not on the list this leaves response null.
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.i("RetryInterceptor", "e=" + e.toString());
            response = null;
        }

        boolean isRetry = false;
        for (String retryApi : RetryAPIList) {
            if (request.url().toString().contains(retryApi)) {
                isRetry = true;
                break;
            }
        }
        Log.i("RetryInterceptor", "isRetry=" + isRetry + " " + request.url());
        // Trace with maxRetry 3 and a listed URL that fails each time: attempt 1 fails, retryNum
        // becomes 2 and attempt 2 fails, then retryNum becomes 3 and attempt 3 fails, and that
        // exception is thrown. An unsuccessful response on attempt 3 is returned as it is.
        while (isRetry && ((response == null && retryNum < maxRetry) || (response != null && !response.isSuccessful() && retryNum < maxRetry))) {
            retryNum++;
            try {
                Log.i("RetryInterceptor", "retryNum=" + retryNum);
                if (response != null) {
                    // The earlier response is closed before a new attempt, since OkHttp expects
                    // each response to be closed.
                    response.close();
                }
                response = chain.proceed(request);
            } catch (IOException e) {
                Log.i("RetryInterceptor", "e=" + e.toString());
                if (retryNum == maxRetry) {
                    throw e;
                }
            }
        }
        // Reached only when no attempt produced a response and no exception was rethrown, as with
        // a failed request that is not on the list; the original exception's message is not
        // carried into this one.
        if (response == null) {
            throw new IOException();
        }
        return response;
    }

}
