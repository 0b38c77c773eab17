/*
 * Makes an activity's status bar translucent, paints it with the statusbar colour through
 * SystemBarTintManager, and pads the first content child so it sits below the bar.
 */
package cn.sylato.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.sylato.UBell.R;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarUtil {
    public static void setStatusBarLayoutStyle(Context context) {
        // context must be an Activity, or this cast throws ClassCastException.
        final Activity aty = (Activity) context;
        // 沉浸式状态栏
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // 设置FLAG_TRANSLUCENT_STATUS标志，开启沉浸式状态栏
        aty.getWindow().addFlags(bits);
        SystemBarTintManager tintManager = new SystemBarTintManager(aty);
        tintManager.setStatusBarTintEnabled(true);

        tintManager.setStatusBarTintResource(R.color.statusbar);// 通知栏所需颜色

        ViewGroup mContentView = (ViewGroup) aty.getWindow().findViewById(
                Window.ID_ANDROID_CONTENT);
        // Call this after setContentView: with no child yet, the padding step is skipped and
        // content draws under the status bar.
        View childView = mContentView.getChildAt(0);
        if (null != childView) {
            childView.setFitsSystemWindows(true);
        }
    }
}
