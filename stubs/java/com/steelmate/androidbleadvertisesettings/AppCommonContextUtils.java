// Stand-in for the Steelmate BLE advertising library (com.steelmate.androidbleadvertisesettings, a
// local module not served by any registry) -
// the application context.
package com.steelmate.androidbleadvertisesettings;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppCommonContextUtils {
    public static Context getApp() {
        return Utils.getApp();
    }
}
