// Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush, vendor repository only; its native
// jcore and servers can't be had). The alias and tags that address this phone are kept on the
// phone, as the JPush server would keep them, and an alias change is reported to the app's
// JPushMessageReceiver as the SDK does. There is no server to tell that a message was opened, so
// that report is only logged.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        aliasResult(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        aliasResult(context, sequence);
    }

    /**
     * The SDK reports a tag deletion's result to the receiver; this stub sends no result at all.
     */
    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
        kept.removeAll(tags);
        prefs(context).edit().putStringSet("tags", kept).apply();
    }

    private static void aliasResult(Context context, int sequence) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS_SEQUENCE, sequence);
        context.sendBroadcast(intent);
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        Log.d("JPushInterface", "notification opened: " + msgId);
    }
}
