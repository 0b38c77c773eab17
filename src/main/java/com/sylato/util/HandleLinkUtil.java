package com.sylato.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.my.MyCouponActivity;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysatec.widget.DialogUtil;
import com.http.ServerApiClient;
import com.sylato.serverapi.type.UbiaApiType_ClaimCouponRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's own links (https://applink.ubianet.com/&lt;type&gt;?...), opened from outside or from
 * a support message. "coupon" claims the coupon the link carries; a type this version does not
 * know asks the user to update the app.
 */
public class HandleLinkUtil {
    private static final String TAG = "HandleLinkUtil";

    public static void handleUniversalLink(Activity activity, String url) {
        // For ".../coupon?x=1" this is "coupon"; a URL with no path gives null, which counts as an
        // unknown type.
        String type = Uri.parse(url).getLastPathSegment();
        LogUtils.dTag(TAG, "universal link " + url);
        performJump(activity, type, url, true);
    }

    /**
     * fromOutside: the link came from outside the app, so the answer is shown on the main screen
     * (as a sticky event it reads when it resumes).
     */
    public static void performJump(final Context context, String type, String link, final boolean fromOutside) {
        // Comparing from the literal makes a null type fall to the update dialog. That branch
        // always opens the main screen, even for a link from inside the app.
        if (!"coupon".equals(type)) {
            // Sticky, so the main screen still receives it when it subscribes after this post, as
            // it does when it resumes.
            RxBus.getDefault().postSticky(ConstantsEvent.SHOW_UPDATE_DIALOG_ON_MAIN);
            openMain(context);
            return;
        }
        UbiaApiType_ClaimCouponRequest request = new UbiaApiType_ClaimCouponRequest();
        request.claim_link = link;
        // The request runs on the io scheduler, and the answer is handled on the main thread
        // because every branch starts a screen or shows a toast.
        ServerApiClient.getApiService().callClaimCoupon(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 0 means the coupon was claimed. Any other code is a refusal, with the
                    // server's text in getMsg().
                    if (response.getCode() == 0) {
                        // NEW_TASK because context may not be an Activity, and starting a screen
                        // from another kind of context requires it.
                        context.startActivity(new Intent(context, MyCouponActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else if (fromOutside) {
                        RxBus.getDefault().postSticky(ConstantsEvent.SHOW_INVALID_COUPON_DIALOG_ON_MAIN);
                        openMain(context);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }, throwable -> {
                    // A failed call shows the same toast whether or not the link came from
                    // outside.
                    LogUtils.eTag(TAG, "claim failed " + throwable.getMessage());
                    ToastUtils.showShort(R.string.fail);
                });
    }

    private static void openMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Tells the user a newer app version is needed, with a way to the store. */
    public static void showUpdateDialog(final MainActivity activity) {
        // The one-slot array lets the listener reach the dialog that is created in the same call.
        // By the time a click arrives, dialog[0] is set.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = DialogUtil.getInstance().showComfirmDialog(activity, null, activity.getString(R.string.ok),
                activity.getString(R.string.app_new_version_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        // isCN picks the direct download page; any other phone is sent to the
                        // Google Play page for this package.
                        Uri uri = Uri.parse(UbiaUtil.isCN(activity) ? "http://app.vendor.example/app/download"
                                : "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                });
    }
}
