// Stand-in for JPush's JPushMessageReceiver (cn.jiguang.sdk:jpush, vendor repository only): takes
// the SDK's RECEIVE_MESSAGE broadcast and hands it to onMessage (a custom message) or to
// onAliasOperatorResult (an alias change). onMessage by default passes the message on to the app
// as the MESSAGE_RECEIVED broadcast its own receivers listen for.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_ALIAS_SEQUENCE = "cn.jpush.android.ALIAS_SEQUENCE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        if (intent.hasExtra(EXTRA_ALIAS_SEQUENCE)) {
            // The result is always success here and the sequence is dropped. The SDK hands on the
            // server's error code and the sequence in JPushMessage.
            onAliasOperatorResult(context, new JPushMessage(0));
            return;
        }
        CustomMessage message = new CustomMessage();
        message.messageId = intent.getStringExtra("cn.jpush.android.MSG_ID");
        message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
        message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage message) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.MSG_ID", message.messageId);
        intent.putExtra("cn.jpush.android.MESSAGE", message.message);
        intent.putExtra("cn.jpush.android.EXTRA", message.extra);
        context.sendBroadcast(intent);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
