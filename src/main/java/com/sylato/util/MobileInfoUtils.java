package com.sylato.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * The phone's maker, and its notification settings page for this app.
 */
public class MobileInfoUtils {

    /** Build.MANUFACTURER, e.g. "samsung", "Xiaomi", "huawei". */
    public static String getMobileType() {
        return Build.MANUFACTURER;
    }

    public static void jumpNotifications(Activity activity) {
        // The app notification settings action and its package extra need API 26 or later.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
