package com.http;

import android.content.Context;

import cn.sylato.UbiaApplication;
import cn.sylato.bean.json.OamBindInfoBean;
import cn.sylato.bean.json.OamPushAckBean;
import cn.sylato.util.ActivityHelper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The maintenance (OAM) reports: a failed add's bind information, and the acknowledgement of the
 * pushes that reached the phone. Both go to the API host as JSON.
 */
public class OamHttpClient {
    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static OamHttpClient instance;

    public static synchronized OamHttpClient getInstance() {
        if (instance == null) {
            instance = new OamHttpClient();
        }
        return instance;
    }

    public void bindInfo(Context context, OamBindInfoBean bean, AsyncHttpResponseHandler handler) {
        post(context, "oam/bind_info", bean, handler);
    }

    public void pushAck(Context context, OamPushAckBean bean, AsyncHttpResponseHandler handler) {
        post(context, "oam/push_ack", bean, handler);
    }

    private void post(Context context, String path, Object bean, AsyncHttpResponseHandler handler) {
        // A system property API_URL takes priority over the app config value of the same name.
        String apiUrl = System.getProperty("API_URL", new ActivityHelper(UbiaApplication.context).getConfig("API_URL"));
        // An apiUrl of H gives H/api/oam/push_ack. With neither source, BASE_URL/oam/push_ack is
        // used.
        String url = (apiUrl != null ? apiUrl + "/api" : NewApiHttpClient.BASE_URL) + "/" + path;
        String json = new Gson().toJson(bean);
        LogUtils.dTag("OamHttpClient", url + " " + json);
        // sent as NewApiHttpClient.okPost sends: the reply is handed to the handler on the main
        // thread (loopj's own client holds a handler only weakly once the request has run, and a
        // reply is lost when the handler was collected before the main thread took it)
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        NewApiHttpClient.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Status -1 with no headers and no body: the request got no reply.
                ThreadUtils.runOnUiThread(() -> handler.onFailure(-1, null, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // The body is read on OkHttp's thread, so the main thread only receives bytes.
                byte[] body = response.body().bytes();
                ThreadUtils.runOnUiThread(() -> {
                    // Codes under 300 count as success. Any other code goes to onFailure with its
                    // body and an IOException naming the code.
                    if (code < 300) handler.onSuccess(code, null, body);
                    else handler.onFailure(code, null, body, new IOException("HTTP " + code));
                });
            }
        });
    }
}
