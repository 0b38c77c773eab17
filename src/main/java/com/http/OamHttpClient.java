package com.http;

import android.content.Context;

import cn.sylato.UbiaApplication;
import cn.sylato.bean.json.OamBindInfoBean;
import cn.sylato.bean.json.OamPushAckBean;
import cn.sylato.util.ActivityHelper;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

import java.nio.charset.StandardCharsets;

/**
 * The maintenance (OAM) reports: a failed add's bind information, and the acknowledgement of the
 * pushes that reached the phone. Both go to the API host as JSON.
 */
public class OamHttpClient {
    private static OamHttpClient instance;
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static synchronized OamHttpClient getInstance() {
        if (instance == null) {
            instance = new OamHttpClient();
        }
        return instance;
    }

    private OamHttpClient() {
        client.setTimeout(15000);
    }

    public void bindInfo(Context context, OamBindInfoBean bean, AsyncHttpResponseHandler handler) {
        post(context, "oam/bind_info", bean, handler);
    }

    public void pushAck(Context context, OamPushAckBean bean, AsyncHttpResponseHandler handler) {
        post(context, "oam/push_ack", bean, handler);
    }

    private void post(Context context, String path, Object bean, AsyncHttpResponseHandler handler) {
        String apiUrl = System.getProperty("API_URL", new ActivityHelper(UbiaApplication.context).getConfig("API_URL"));
        String url = (apiUrl != null ? apiUrl + "/api" : NewApiHttpClient.BASE_URL) + "/" + path;
        String json = new Gson().toJson(bean);
        LogUtils.dTag("OamHttpClient", url + " " + json);
        ByteArrayEntity entity = new ByteArrayEntity(json.getBytes(StandardCharsets.UTF_8));
        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        client.post(context, url, entity, "application/json", handler);
    }
}
