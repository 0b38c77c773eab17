// Stand-in for Honor Push's HonorMessageService (com.hihonor.mcs:push, vendor repository only; the
// real one needs Honor's push service on an Honor phone). When the service starts it hands this
// install's push token to onNewToken (made once and kept, as the push server would issue it), and
// an intent carrying a "message_data" extra is delivered to onMessageReceived.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

public class HonorMessageService extends Service {
    public static final String EXTRA_DATA = "message_data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences prefs = getSharedPreferences("honor_push", MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
            onNewToken(token);
        }
        if (intent != null && intent.hasExtra(EXTRA_DATA)) {
            onMessageReceived(new HonorPushDataMsg(intent.getStringExtra(EXTRA_DATA)));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }
}
