/*
 * Caches the grant state of six permissions in static flags. checkPermission refreshes all of them
 * and isOpenAll reads them, so a read before the first check sees false. goToNotification and
 * goToSetting open the system pages where a denied permission can be changed.
 */
package cn.sylato.mv.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Which of the app's permissions the user has granted, as the authority page shows them.
 */
public class PermissionManagement {
    public static boolean hasLocation;
    public static boolean hasMic;
    public static boolean hasNotification;
    public static boolean hasShoot;
    public static boolean hasStorage;
    public static boolean hasBle;

    public static void checkPermission() {
        hasLocation = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        hasMic = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
        hasShoot = PermissionUtils.isGranted(Manifest.permission.CAMERA);
        hasStorage = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Below API 31 Bluetooth needs no runtime grant, so it counts as granted. From 31 on, both
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted.
        hasBle = Build.VERSION.SDK_INT < 31 || PermissionUtils.isGranted("android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN");
        // Notifications are read from the app's notification switch, not from a runtime
        // permission.
        hasNotification = NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }

    /** All granted that the phone's release asks for (storage below API 29, Bluetooth from 31). */
    public static boolean isOpenAll() {
        // Example: on API 30, with storage denied and the other five granted, this returns true;
        // on API 28 the same state returns false.
        return hasLocation && hasMic && hasShoot && hasNotification && hasBle
                && (Build.VERSION.SDK_INT >= 29 || hasStorage);
    }

    public static void goToNotification(Activity activity) {
        // Opens the system notification page for this app's package.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    public static void goToSetting(Activity activity) {
        // Opens this app's system details page, where the user can grant permissions that were
        // denied.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
