/*
 * Receives JPush custom messages and alias-operation results, logs each, then hands it unchanged
 * to the JPushMessageReceiver base implementation.
 */
package cn.sylato.push.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "JIGUANG MessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Only the message text is logged; the whole CustomMessage is passed on to the base class.
        Log.v(TAG, "onMessage is called. deal " + customMessage.message);

        super.onMessage(context, customMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Only the error code is logged; the rest of jPushMessage reaches the base class
        // untouched.
        Log.v(TAG, "onAliasOperatorResult is called. deal " + jPushMessage.getErrorCode());

        super.onAliasOperatorResult(context, jPushMessage);
    }
}
