package cn.sylato.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system pages where the user lets the app start by itself and grants its permissions.
 */
public class IntentUtils {
    private final Context context;

    public IntentUtils(Context context) {
        this.context = context;
    }

    /** The maker's auto-start manager where one is known, else the app's details page. */
    public void jumpAutoRunPage() {
        // Matched in lower case by substring, so "HUAWEI" and "Honor" both hit.
        String maker = Build.MANUFACTURER.toLowerCase();
        String[] component = null;
        if (maker.contains("huawei") || maker.contains("honor")) {
            component = new String[]{"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"};
        } else if (maker.contains("xiaomi")) {
            component = new String[]{"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"};
        } else if (maker.contains("oppo")) {
            component = new String[]{"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"};
        } else if (maker.contains("vivo")) {
            component = new String[]{"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"};
        }
        if (component != null) {
            // A page that is missing or not exported makes startActivity throw
            // ActivityNotFoundException or SecurityException; both lead to the details page.
            try {
                Intent intent = new Intent().setComponent(new ComponentName(component[0], component[1]));
                // NEW_TASK lets a context that is not an activity start the page.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            } catch (Exception e) {
                // no such page on this phone: the details page below
            }
        }
        jumpPermissionPage();
    }

    public void jumpPermissionPage() {
        // The "package" uri names this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
