// Stand-in for the keep-alive library's FrontService (com.keeplife, a local module not served by
// any registry): the foreground service that keeps the app alive; the app only stops it.
package com.keeplife;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FrontService extends Service {
    public static void stopFrontService(Context context) {
        context.stopService(new Intent(context, FrontService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
