/*
 * Binds layout_msg_img_customze_left_coupon: a LinearLayout holding an image view, couponQrcode,
 * and three text views for the tip text, subtitle and title. It can be used on its own through
 * inflate. LayoutMsgImgCustomzeLeftBinding instead hands an already inflated view to bind, which
 * resolves the four children or throws, naming the first absent id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class LayoutMsgImgCustomzeLeftCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView couponQrcode;

    @NonNull
    public final TextView couponQrcodeTipText;

    @NonNull
    public final TextView couponSubTitle;

    @NonNull
    public final TextView couponTitle;

    private LayoutMsgImgCustomzeLeftCouponBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView couponQrcode, @NonNull TextView couponQrcodeTipText,
            @NonNull TextView couponSubTitle, @NonNull TextView couponTitle) {
        this.rootView = rootView;
        this.couponQrcode = couponQrcode;
        this.couponQrcodeTipText = couponQrcodeTipText;
        this.couponSubTitle = couponSubTitle;
        this.couponTitle = couponTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always off at the inflater and done by addView below, which needs parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_msg_img_customze_left_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftCouponBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // coupon_qrcode is checked first, then the tip text, subtitle and title; a break from any
        // of them skips the remaining lookups.
        missingId: {
            id = R.id.coupon_qrcode;
            ImageView couponQrcode = ViewBindings.findChildViewById(rootView, id);
            if (couponQrcode == null) {
                break missingId;
            }

            id = R.id.coupon_qrcode_tip_text;
            TextView couponQrcodeTipText = ViewBindings.findChildViewById(rootView, id);
            if (couponQrcodeTipText == null) {
                break missingId;
            }

            id = R.id.coupon_sub_title;
            TextView couponSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (couponSubTitle == null) {
                break missingId;
            }

            id = R.id.coupon_title;
            TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
            if (couponTitle == null) {
                break missingId;
            }

            // When called from the outer customze binding, rootView is the view found under
            // ll_coupon, so that view must be a LinearLayout or this cast throws
            // ClassCastException.
            return new LayoutMsgImgCustomzeLeftCouponBinding((LinearLayout) rootView, couponQrcode,
                    couponQrcodeTipText, couponSubTitle, couponTitle);
        }
        // The message carries the resource name of whichever id broke the chain, so an outer
        // binding reports a missing nested view by its nested id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
