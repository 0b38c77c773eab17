/*
 * Wraps the Alipay SDK. One method checks whether the Alipay app is installed; the other runs a
 * payment on a background thread and reports the outcome to a caller-supplied Handler as a
 * Message.
 */
package com.service.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.service.pay.alipay.util.PayResult;

import java.util.Map;

public class AliPay {

    /**
     * These are the Message.what codes that pay sends: 99 for success and -1 for any other result.
     */
    public static final int PAY_SUCCESS = 99;
    public static final int PAY_FAIL = -1;

    /**
     * 判断是否安装支付宝
     */
    public boolean isInstalled(Context context) {
        PackageInfo alipayPackageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which is caught, leaving null so the
            // method returns false.
            alipayPackageInfo = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LogUtils.dTag("guo..alipay", "isInstalled=" + alipayPackageInfo);

        return alipayPackageInfo != null;
    }

    /**
     * 调起支付宝支付
     */
    public void pay(final Activity activity, final String orderInfo, final Handler handler) {


        // payV2 blocks until the payment flow finishes, so it runs on its own thread instead of
        // the caller's.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                LogUtils.dTag("guo..alipay", "result.toString()=" + result.toString());

                Message message = new Message();

                PayResult payResult = new PayResult((Map<String, String>) result);

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    message.what = PAY_SUCCESS;
                } else {
                    message.what = PAY_FAIL;
                }
                // obj carries the raw result map text in both cases, and the Handler delivers the
                // message on its own looper thread.
                message.obj = result.toString();
                handler.sendMessage(message);
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
