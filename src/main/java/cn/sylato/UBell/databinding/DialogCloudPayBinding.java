/*
 * Wraps an inflated dialog_cloud_pay layout in an object whose public final fields give typed
 * access to thirty-four of its descendant views, with the root held privately. Both inflate
 * overloads build the view tree and pass it to bind, which is the only caller of the private
 * constructor. bind looks up each required view ID in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names it, so a returned binding never holds
 * a null field. The root must be a LinearLayout, because bind casts it before construction.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

/**
 * The class is final and has no setters, so every view reference is fixed when bind constructs it
 * and callers read the fields directly.
 */
public final class DialogCloudPayBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same View object that was passed to
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is assigned once in the constructor from a lookup that bind has
     * already checked for null, so the NonNull annotations hold for any instance this class
     * creates.
     */
    @NonNull
    public final ImageView alipayCheckImg;

    @NonNull
    public final ImageView alipayImg;

    @NonNull
    public final RelativeLayout cloudPayAlipayRl;

    @NonNull
    public final Button cloudPayBtn;

    @NonNull
    public final RelativeLayout cloudPayGpayRl;

    @NonNull
    public final RelativeLayout cloudPayPaypalBtn;

    /**
     * Declared LinearLayout, while the neighbouring cloudPay...Rl and ...Btn fields are
     * RelativeLayout; the type here, in the constructor and in bind's lookup must all match the
     * element class used in the layout.
     */
    @NonNull
    public final LinearLayout cloudPayPaypalRl;

    @NonNull
    public final RelativeLayout cloudPayPaypalWebBtn;

    @NonNull
    public final RelativeLayout cloudPayPingpongRl;

    @NonNull
    public final RelativeLayout cloudPayStripeRl;

    @NonNull
    public final RelativeLayout cloudPayWeixinRl;

    @NonNull
    public final TextView couponAmountLabelTv;

    @NonNull
    public final RelativeLayout couponAmountLl;

    @NonNull
    public final TextView couponAmountTv;

    @NonNull
    public final ImageView gpayCheckImg;

    @NonNull
    public final ImageView gpayImg;

    @NonNull
    public final TextView iccidTv;

    @NonNull
    public final ImageView mastercardImg;

    @NonNull
    public final TextView payAmountLabelTv;

    @NonNull
    public final TextView payAmountTv;

    @NonNull
    public final TextView payDialogTitle;

    @NonNull
    public final ImageView paypalCheckImg;

    @NonNull
    public final ImageView paypalCheckWebImg;

    @NonNull
    public final ImageView paypalImg;

    @NonNull
    public final ImageView pingpongCheckImg;

    @NonNull
    public final ImageView pingpongImg;

    @NonNull
    public final ImageView stripeCheckImg;

    @NonNull
    public final ImageView stripeImg;

    @NonNull
    public final TextView totalAmountLabelTv;

    @NonNull
    public final RelativeLayout totalAmountLl;

    @NonNull
    public final TextView totalAmountTv;

    @NonNull
    public final ImageView visaImg;

    @NonNull
    public final ImageView weixinCheckImg;

    @NonNull
    public final ImageView weixinImg;

    /**
     * Private so that bind is the only caller. Its parameters follow the same order as the fields
     * and as the argument list in bind. Many of them share a type, so swapping two arguments would
     * still compile but would wire the wrong view to a field.
     */
    private DialogCloudPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView alipayCheckImg,
            @NonNull ImageView alipayImg, @NonNull RelativeLayout cloudPayAlipayRl,
            @NonNull Button cloudPayBtn, @NonNull RelativeLayout cloudPayGpayRl,
            @NonNull RelativeLayout cloudPayPaypalBtn, @NonNull LinearLayout cloudPayPaypalRl,
            @NonNull RelativeLayout cloudPayPaypalWebBtn, @NonNull RelativeLayout cloudPayPingpongRl,
            @NonNull RelativeLayout cloudPayStripeRl, @NonNull RelativeLayout cloudPayWeixinRl,
            @NonNull TextView couponAmountLabelTv, @NonNull RelativeLayout couponAmountLl,
            @NonNull TextView couponAmountTv, @NonNull ImageView gpayCheckImg,
            @NonNull ImageView gpayImg, @NonNull TextView iccidTv, @NonNull ImageView mastercardImg,
            @NonNull TextView payAmountLabelTv, @NonNull TextView payAmountTv,
            @NonNull TextView payDialogTitle, @NonNull ImageView paypalCheckImg,
            @NonNull ImageView paypalCheckWebImg, @NonNull ImageView paypalImg,
            @NonNull ImageView pingpongCheckImg, @NonNull ImageView pingpongImg,
            @NonNull ImageView stripeCheckImg, @NonNull ImageView stripeImg,
            @NonNull TextView totalAmountLabelTv, @NonNull RelativeLayout totalAmountLl,
            @NonNull TextView totalAmountTv, @NonNull ImageView visaImg,
            @NonNull ImageView weixinCheckImg, @NonNull ImageView weixinImg) {
        // These are plain assignments with no checks; the non-null guarantee comes entirely from
        // bind having rejected every null lookup beforehand.
        this.rootView = rootView;
        this.alipayCheckImg = alipayCheckImg;
        this.alipayImg = alipayImg;
        this.cloudPayAlipayRl = cloudPayAlipayRl;
        this.cloudPayBtn = cloudPayBtn;
        this.cloudPayGpayRl = cloudPayGpayRl;
        this.cloudPayPaypalBtn = cloudPayPaypalBtn;
        this.cloudPayPaypalRl = cloudPayPaypalRl;
        this.cloudPayPaypalWebBtn = cloudPayPaypalWebBtn;
        this.cloudPayPingpongRl = cloudPayPingpongRl;
        this.cloudPayStripeRl = cloudPayStripeRl;
        this.cloudPayWeixinRl = cloudPayWeixinRl;
        this.couponAmountLabelTv = couponAmountLabelTv;
        this.couponAmountLl = couponAmountLl;
        this.couponAmountTv = couponAmountTv;
        this.gpayCheckImg = gpayCheckImg;
        this.gpayImg = gpayImg;
        this.iccidTv = iccidTv;
        this.mastercardImg = mastercardImg;
        this.payAmountLabelTv = payAmountLabelTv;
        this.payAmountTv = payAmountTv;
        this.payDialogTitle = payDialogTitle;
        this.paypalCheckImg = paypalCheckImg;
        this.paypalCheckWebImg = paypalCheckWebImg;
        this.paypalImg = paypalImg;
        this.pingpongCheckImg = pingpongCheckImg;
        this.pingpongImg = pingpongImg;
        this.stripeCheckImg = stripeCheckImg;
        this.stripeImg = stripeImg;
        this.totalAmountLabelTv = totalAmountLabelTv;
        this.totalAmountLl = totalAmountLl;
        this.totalAmountTv = totalAmountTv;
        this.visaImg = visaImg;
        this.weixinCheckImg = weixinCheckImg;
        this.weixinImg = weixinImg;
    }

    /**
     * Satisfies ViewBinding with the return type narrowed to LinearLayout, so callers get the
     * concrete root class without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root's layout parameters are not resolved against any
     * container and nothing is attached, so the caller must place getRoot() into a window or view
     * hierarchy itself.
     */
    @NonNull
    public static DialogCloudPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent may only be true with a non-null parent. The inflater is always called with
     * attach false and the root is added manually afterwards, so a null parent combined with true
     * reaches parent.addView and throws NullPointerException.
     */
    @NonNull
    public static DialogCloudPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater build layout parameters for the root
        // from the parent's type, while making sure the returned View is the layout root itself.
        // Inflating with attach true would return the parent instead, and bind would then search
        // and cast the wrong view.
        View root = inflater.inflate(R.layout.dialog_cloud_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups below start from the layout root, whether or not it has just been added to a
        // parent.
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, provided its root is a LinearLayout and all
     * thirty-four IDs exist beneath it. Otherwise it throws rather than returning a partial
     * binding.
     */
    @NonNull
    public static DialogCloudPayBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. It is declared outside the labeled block so that
        // after a break it still names the view that failed, and the error message reports that
        // view.
        int id;
        // Any failed lookup breaks out of this block and skips the constructor call, landing on
        // the throw after it. The only normal exit is the return, so reaching the code below the
        // block means some ID was not found.
        missingId: {
            // Lookups run in this fixed order and the first null ends the search. For example, if
            // the layout lacked cloud_pay_btn, the first three lookups succeed, id is set to
            // R.id.cloud_pay_btn, and its check fails. The error then names that ID even if later
            // views were also absent.
            id = R.id.alipay_check_img;
            ImageView alipayCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (alipayCheckImg == null) {
                break missingId;
            }

            id = R.id.alipay_img;
            ImageView alipayImg = ViewBindings.findChildViewById(rootView, id);
            if (alipayImg == null) {
                break missingId;
            }

            id = R.id.cloud_pay_alipay_rl;
            RelativeLayout cloudPayAlipayRl = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayAlipayRl == null) {
                break missingId;
            }

            id = R.id.cloud_pay_btn;
            Button cloudPayBtn = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayBtn == null) {
                break missingId;
            }

            id = R.id.cloud_pay_gpay_rl;
            RelativeLayout cloudPayGpayRl = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayGpayRl == null) {
                break missingId;
            }

            id = R.id.cloud_pay_paypal_btn;
            RelativeLayout cloudPayPaypalBtn = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayPaypalBtn == null) {
                break missingId;
            }

            // The generic findChildViewById is inferred as LinearLayout from this variable and the
            // cast happens at the assignment. A view of another class under this ID therefore
            // throws ClassCastException here instead of taking the missing-ID path.
            id = R.id.cloud_pay_paypal_rl;
            LinearLayout cloudPayPaypalRl = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayPaypalRl == null) {
                break missingId;
            }

            id = R.id.cloud_pay_paypal_web_btn;
            RelativeLayout cloudPayPaypalWebBtn = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayPaypalWebBtn == null) {
                break missingId;
            }

            id = R.id.cloud_pay_pingpong_rl;
            RelativeLayout cloudPayPingpongRl = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayPingpongRl == null) {
                break missingId;
            }

            id = R.id.cloud_pay_stripe_rl;
            RelativeLayout cloudPayStripeRl = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayStripeRl == null) {
                break missingId;
            }

            id = R.id.cloud_pay_weixin_rl;
            RelativeLayout cloudPayWeixinRl = ViewBindings.findChildViewById(rootView, id);
            if (cloudPayWeixinRl == null) {
                break missingId;
            }

            id = R.id.coupon_amount_label_tv;
            TextView couponAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (couponAmountLabelTv == null) {
                break missingId;
            }

            id = R.id.coupon_amount_ll;
            RelativeLayout couponAmountLl = ViewBindings.findChildViewById(rootView, id);
            if (couponAmountLl == null) {
                break missingId;
            }

            id = R.id.coupon_amount_tv;
            TextView couponAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (couponAmountTv == null) {
                break missingId;
            }

            id = R.id.gpay_check_img;
            ImageView gpayCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (gpayCheckImg == null) {
                break missingId;
            }

            id = R.id.gpay_img;
            ImageView gpayImg = ViewBindings.findChildViewById(rootView, id);
            if (gpayImg == null) {
                break missingId;
            }

            id = R.id.iccid_tv;
            TextView iccidTv = ViewBindings.findChildViewById(rootView, id);
            if (iccidTv == null) {
                break missingId;
            }

            id = R.id.mastercard_img;
            ImageView mastercardImg = ViewBindings.findChildViewById(rootView, id);
            if (mastercardImg == null) {
                break missingId;
            }

            id = R.id.pay_amount_label_tv;
            TextView payAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (payAmountLabelTv == null) {
                break missingId;
            }

            id = R.id.pay_amount_tv;
            TextView payAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (payAmountTv == null) {
                break missingId;
            }

            id = R.id.pay_dialog_title;
            TextView payDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (payDialogTitle == null) {
                break missingId;
            }

            id = R.id.paypal_check_img;
            ImageView paypalCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (paypalCheckImg == null) {
                break missingId;
            }

            id = R.id.paypal_check_web_img;
            ImageView paypalCheckWebImg = ViewBindings.findChildViewById(rootView, id);
            if (paypalCheckWebImg == null) {
                break missingId;
            }

            id = R.id.paypal_img;
            ImageView paypalImg = ViewBindings.findChildViewById(rootView, id);
            if (paypalImg == null) {
                break missingId;
            }

            id = R.id.pingpong_check_img;
            ImageView pingpongCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (pingpongCheckImg == null) {
                break missingId;
            }

            id = R.id.pingpong_img;
            ImageView pingpongImg = ViewBindings.findChildViewById(rootView, id);
            if (pingpongImg == null) {
                break missingId;
            }

            id = R.id.stripe_check_img;
            ImageView stripeCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (stripeCheckImg == null) {
                break missingId;
            }

            id = R.id.stripe_img;
            ImageView stripeImg = ViewBindings.findChildViewById(rootView, id);
            if (stripeImg == null) {
                break missingId;
            }

            id = R.id.total_amount_label_tv;
            TextView totalAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountLabelTv == null) {
                break missingId;
            }

            id = R.id.total_amount_ll;
            RelativeLayout totalAmountLl = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountLl == null) {
                break missingId;
            }

            id = R.id.total_amount_tv;
            TextView totalAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountTv == null) {
                break missingId;
            }

            id = R.id.visa_img;
            ImageView visaImg = ViewBindings.findChildViewById(rootView, id);
            if (visaImg == null) {
                break missingId;
            }

            id = R.id.weixin_check_img;
            ImageView weixinCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (weixinCheckImg == null) {
                break missingId;
            }

            // This is the last required lookup; control reaches the constructor call only when it
            // also succeeds.
            id = R.id.weixin_img;
            ImageView weixinImg = ViewBindings.findChildViewById(rootView, id);
            if (weixinImg == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root class throws
            // ClassCastException here, after all thirty-four lookups have passed. The arguments
            // must stay in the constructor's parameter order.
            return new DialogCloudPayBinding((LinearLayout) rootView, alipayCheckImg, alipayImg,
                    cloudPayAlipayRl, cloudPayBtn, cloudPayGpayRl, cloudPayPaypalBtn,
                    cloudPayPaypalRl, cloudPayPaypalWebBtn, cloudPayPingpongRl, cloudPayStripeRl,
                    cloudPayWeixinRl, couponAmountLabelTv, couponAmountLl, couponAmountTv,
                    gpayCheckImg, gpayImg, iccidTv, mastercardImg, payAmountLabelTv, payAmountTv,
                    payDialogTitle, paypalCheckImg, paypalCheckWebImg, paypalImg, pingpongCheckImg,
                    pingpongImg, stripeCheckImg, stripeImg, totalAmountLabelTv, totalAmountLl,
                    totalAmountTv, visaImg, weixinCheckImg, weixinImg);
        }
        // getResourceName turns the numeric ID into its full resource name, with package, type and
        // entry, so the message is readable. It throws Resources.NotFoundException if these
        // resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown on purpose even though nothing was dereferenced; it
        // signals that the inflated layout does not contain a view this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
