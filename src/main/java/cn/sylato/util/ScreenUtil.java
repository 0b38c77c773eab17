/*
 * Reads the context's display metrics: dp2px multiplies by the density, so 10 dp at density 2.0 is
 * 20 px, and the other two give screen width and height in pixels.
 */
package cn.sylato.util;

import android.content.Context;

public class ScreenUtil {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
