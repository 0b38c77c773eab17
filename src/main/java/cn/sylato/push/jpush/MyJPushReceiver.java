/*
 * Handles JPush broadcasts by their intent action. Registration, notification, rich-push and
 * connection events are only logged. A received message has its extra JSON unpacked into device
 * event fields, which go to the MessageDealReceiver singleton tagged "JPush". printBundle turns
 * the extras into a log string before the action is checked, so it runs for every broadcast. The
 * whole handler sits in one try block, so any exception ends handling of that broadcast without a
 * log entry.
 */
package cn.sylato.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sylato.push.MessageDealReceiver;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle walks the bundle's keys, so an intent without extras fails here and goes
            // to the outer catch before any branch runs.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "Receiver jpush " + bundle.getString("cn.jpush.android.EXTRA"));

                // The message id is reported as opened as soon as the message arrives, before its
                // payload is parsed.
                JPushInterface.reportNotificationOpened(context, bundle.getString("cn.jpush.android.MSG_ID"));
                Log.v(TAG, "onReceivePassThroughMessage is called. deal ");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                // Every field starts as an empty string, so a missing extra or a failed parse
                // still gives a complete argument list.
                String deviceUid = "";
                String deviceName = "";
                String image = "";
                String eventTime = "";
                String zoneId = "";
                String isAlert = "";
                String battery = "";
                String functionId = "";
                String uuid = "";
                try {
                    // A null extra becomes "{}", and optString returns "" for absent keys. For
                    // example, extra {"device_uid":"A1"} gives deviceUid "A1" and "" for every
                    // other field. Only this constructor can throw, so malformed text leaves all
                    // fields empty.
                    JSONObject json = new JSONObject(extra == null ? "{}" : extra);
                    deviceUid = json.optString("device_uid");
                    deviceName = json.optString("device_name");
                    image = json.optString("img");
                    eventTime = json.optString("timestamp");
                    zoneId = json.optString("zone_id");
                    battery = json.optString("battery");
                    isAlert = json.optString("result");
                    functionId = json.optString("event");
                    uuid = json.optString("uuid");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "[MyReceiver] messuid: " + deviceUid);
                // The call is made even when parsing failed, with the source label "JPush" as the
                // last argument.
                MessageDealReceiver.getInstance().onReceivePassThroughMessage(context, deviceUid, functionId, deviceName, eventTime, battery, image, zoneId, battery, isAlert, uuid, "JPush");

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt gives 0 when the notification id key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Any action not matched above is only logged.
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." entry per bundle key, reading each with a getter
        // suited to that key: int for the notification id, boolean for the connection flag, String
        // otherwise. For a non-String value Bundle.getString yields null, which is logged as
        // "null".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no entry, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each top-level JSON key gets its own entry under the EXTRA key. For
                    // {"a":1,"b":"x"} this appends "value: [a - 1]" and "value: [b - x]".
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // When the extra cannot be parsed, only this error is logged and the key adds
                    // no entry.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Every entry begins with a newline; with no entries the result is the empty string.
        return sb.toString();
    }

}
