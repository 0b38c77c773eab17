package cn.sylato.mvvm.utils;

import androidx.annotation.StringRes;

/**
 * Toasts a string resource; safe to call from any thread.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(@StringRes int resId) {
        // Fully qualified because this class has the same simple name as the utilcode one.
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }

    public static void showLong(@StringRes int resId) {
        com.blankj.utilcode.util.ToastUtils.showLong(resId);
    }
}
