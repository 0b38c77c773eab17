package cn.sylato.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;

import cn.sylato.UBell.R;
import cn.sylato.oss.OssService;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.blankj.utilcode.util.ToastUtils;

/**
 * The app's config store over the "profile" preferences (the same file PreferenceUtil and User
 * write, so TOKEN, USER_NAME and the rest are read here), plus toasts, a confirm dialog and the
 * cloud storage client built from the keys saved at login.
 */
public class ActivityHelper {
    private final Context context;
    private final SharedPreferences sp;

    public ActivityHelper(Context context) {
        this.context = context;
        this.sp = context.getApplicationContext().getSharedPreferences("profile", Context.MODE_PRIVATE);
    }

    /** Returns null when the key was never saved. */
    public String getConfig(String key) {
        // Callers must handle null.
        return sp.getString(key, null);
    }

    public int getIntConfig(String key) {
        return sp.getInt(key, 0);
    }

    public boolean getBooleanConfig(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBooleanConfig(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /** A null value removes the key. */
    public void saveConfig(String key, String value) {
        // commit() writes to disk before it returns and blocks the calling thread while it does.
        sp.edit().putString(key, value).commit();
    }

    public void saveConfig(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public void saveConfig(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public void removeConfig(String key) {
        sp.edit().remove(key).commit();
    }

    /** True when version ver (dotted numbers, e.g. "0.1.9") is lower than min. */
    public boolean getMinVer(String ver, String min) {
        // Parts compare as numbers, and a missing part counts as 0: "0.1.9" against "0.1.10" is 9
        // < 10, so true; "1.2" against "1.2.0" is false.
        String[] a = ver.split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            // The first part that differs decides, so equal versions give false.
            if (x != y) return x < y;
        }
        return false;
    }

    public boolean isSDCardValid() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public OssService initOSS(String endpoint, String bucket) {
        return initOSS(endpoint, bucket, 0);
    }

    /** The client signs with the CLOUD_KEY / CLOUD_SECERET pair the login saved. */
    public OssService initOSS(String endpoint, String bucket, int cp) {
        // An API_URL system property, when set, replaces the endpoint passed in; OssService gets
        // the same value.
        endpoint = System.getProperty("API_URL", endpoint);
        OSSClient oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider(getConfig("CLOUD_KEY"), getConfig("CLOUD_SECERET")));
        return new OssService(context, oss, bucket, endpoint, cp);
    }

    public void showMessage(int resId) {
        ToastUtils.showShort(context.getString(resId));
    }

    public void showMessage(CharSequence msg) {
        ToastUtils.showShort(msg);
    }

    public void showMessage(CharSequence msg, boolean isLong) {
        if (isLong) ToastUtils.showLong(msg);
        else ToastUtils.showShort(msg);
    }

    public void showMessageLong(int resId) {
        ToastUtils.showLong(context.getString(resId));
    }

    public void showMessageLong(CharSequence msg) {
        ToastUtils.showLong(msg);
    }

    /** OK answers callback(true), cancel callback(false). */
    public void showDialog(String title, String msg, final ShowDialogCallback callback) {
        // Because the dialog cannot be cancelled, back and outside taps do not close it, and it
        // only closes through a button that answers the callback.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.callback(true);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.callback(false);
                    }
                }).show();
    }
}
