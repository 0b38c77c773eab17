// Stand-in for the Steelmate BLE advertising library (com.steelmate.androidbleadvertisesettings, a
// local module not served by any registry) -
// a short toast.
package com.steelmate.androidbleadvertisesettings;

import android.widget.Toast;

public class MyToastUtils {
    public static void showToast(String text) {
        Toast.makeText(AppCommonContextUtils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
