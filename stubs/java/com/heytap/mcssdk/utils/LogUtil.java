// Stand-in for the OPPO/Heytap push SDK's LogUtil (vendor AAR, not served by any registry): the
// app only uses its debug log.
package com.heytap.mcssdk.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
