/*
 * Answers questions about the running app. It tells which branded build is running, by an exact
 * match on the current process name or, for ybox, a substring of the package name. It also checks
 * the signing certificate for ubox, builds a device id per app, recognises app-store audit
 * accounts, and checks Google Play availability.
 */
package cn.sylato.mv.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.sylato.util.ActivityHelper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.heytap.mcssdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据应用信息判断
 */
public class UbiaAppUtils {

    /**
     * Exact match on the process name, so code running in a secondary process whose name carries a
     * suffix after the package gets false.
     */
    public static boolean isUcon() {
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        return "cn.sylato.ucon".equals(currentProcessName);
    }

    public static boolean isUbox() {
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        return "cn.sylato.ubox".equals(currentProcessName);
    }

    public static boolean isiCamPuls() {
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        return "cn.sylato.icamplus".equals(currentProcessName);
    }

    public static boolean isXega() {
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        return "cn.sylato.xega".equals(currentProcessName);
    }

    /**
     * Unlike the process-name checks, any package name containing "ybox" matches, in any process.
     */
    public static boolean isYbox() {
        String packageName = getPackageName();
        return packageName.contains("ybox");
    }

    private static String getPackageName() {
        return AppUtils.getAppPackageName();
    }

    /**
     * ubox需要验证签名
     */
    public static boolean isSignaturesMatch() {
        final List<String> appSignaturesMD5 = AppUtils.getAppSignaturesMD5();
        StringBuilder badLogCat_Crack = new StringBuilder();
        // All signature MD5 strings are joined with no separator, so only an app with exactly one
        // signature can equal the single constant below.
        for (String s : appSignaturesMD5) {
            badLogCat_Crack.append(s);
        }

        LogUtil.d("dev..", "isSignaturesMatch=" + badLogCat_Crack);
        if (isUbox()) {
            String ubox5_0_signature = "BC:DE:B2:87:4B:74:F7:E6:B7:E6:37:32:70:C7:4D:03";
            LogUtil.d("dev..", "isSignaturesMatch=" + ubox5_0_signature.equals(badLogCat_Crack.toString()));
            return ubox5_0_signature.equals(badLogCat_Crack.toString());
        } else {
            // Builds other than ubox pass without any comparison.
            return true;
        }
    }

    public static String getDeviceIdByApp() {
        //利用设备号存储产品的唯一id
        if (isiCamPuls()) {
            // Id is a prefix, an underscore and the Android ID. Example: an app named "Foo" on a
            // device with Android ID "abc" gets "Foo_abc", while icamplus always uses the fixed
            // prefix "icamplus".
            return "icamplus_" + DeviceUtils.getAndroidID();
        } else {
            return AppUtils.getAppName() + "_" + DeviceUtils.getAndroidID();
        }
    }

    //应用市场审核用的默认账户
    public static boolean isAuditAccount(String account) {
        List<String> list = new ArrayList<>();
        list.add("reviewer-a@accounts.example");
        list.add("reviewer-b@accounts.example");
        list.add("reviewer-c@accounts.example");
        list.add("reviewer-d@accounts.example");
        list.add("reviewer-e@accounts.example");
        list.add("reviewer-f@accounts.example");
        // Exact, case-sensitive match; a null account is not in the list, so it gives false.
        return list.contains(account);
    }

    //非国内节点，并且手机必须支持google play
    public static boolean isSupportGoogle(Context context) {
        String nodeType = new ActivityHelper(context).getConfig("LOGIN_NODE");
        //判断手机是否支持Google play Service
        GoogleApiAvailability a = GoogleApiAvailability.getInstance();
        int errorId = a.isGooglePlayServicesAvailable(context);
        //"cn" 是国内
        return !"cn".equals(nodeType) && errorId == ConnectionResult.SUCCESS;
    }

    private static boolean isInstalled(Context context,String packageName) {
        try {
            // A package that is not installed throws NameNotFoundException, which is caught below
            // and turned into false.
            PackageInfo isInstalled = context.getPackageManager().getPackageInfo(packageName, 0);
            LogUtils.dTag("dev..alipay","isInstalled=" + isInstalled);
            return isInstalled != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
    public static boolean isInstalledGooglePlay(Context context) {
        boolean isInstalled = isInstalled(context,"com.google.market");
        boolean isInstalled2 = isInstalled(context,"com.android.vending");
        // Either of the two store package names being installed is enough.
        return isInstalled || isInstalled2;
    }
}
