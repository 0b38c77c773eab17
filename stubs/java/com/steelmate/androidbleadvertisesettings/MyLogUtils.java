// Stand-in for the Steelmate BLE advertising library (com.steelmate.androidbleadvertisesettings, a
// local module not served by any registry) -
// its debug log.
package com.steelmate.androidbleadvertisesettings;

import android.util.Log;

public class MyLogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
