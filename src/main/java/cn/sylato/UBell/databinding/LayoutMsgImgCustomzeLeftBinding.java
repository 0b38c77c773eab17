/*
 * Binds the FrameLayout-rooted layout_msg_img_customze_left. It holds an avatar, a nickName, a
 * sendState, a contentGroup with top and bottom text views, a customzeLeftContainer, an llIv group
 * and an included coupon block. The coupon block is not exposed as a bare view: bind finds the
 * view with id ll_coupon and passes it to LayoutMsgImgCustomzeLeftCouponBinding.bind, so llCoupon
 * is a nested holder whose own children are already resolved. Lookups run in a fixed order, and
 * the first missing id ends binding with an exception.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.AvatarImage;
import cn.sylato.view.SendStateView;

public final class LayoutMsgImgCustomzeLeftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final LinearLayout contentGroup;

    @NonNull
    public final TextView contentTxtBottom;

    @NonNull
    public final TextView contentTxtTop;

    @NonNull
    public final RelativeLayout customzeLeftContainer;

    /**
     * This is a nested holder rather than a view; the coupon block's own root is reachable through
     * llCoupon.getRoot().
     */
    @NonNull
    public final LayoutMsgImgCustomzeLeftCouponBinding llCoupon;

    @NonNull
    public final LinearLayout llIv;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final SendStateView sendState;

    private LayoutMsgImgCustomzeLeftBinding(@NonNull FrameLayout rootView,
            @NonNull AvatarImage avatar, @NonNull LinearLayout contentGroup,
            @NonNull TextView contentTxtBottom, @NonNull TextView contentTxtTop,
            @NonNull RelativeLayout customzeLeftContainer,
            @NonNull LayoutMsgImgCustomzeLeftCouponBinding llCoupon, @NonNull LinearLayout llIv,
            @NonNull TextView nickName, @NonNull SendStateView sendState) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentGroup = contentGroup;
        this.contentTxtBottom = contentTxtBottom;
        this.contentTxtTop = contentTxtTop;
        this.customzeLeftContainer = customzeLeftContainer;
        this.llCoupon = llCoupon;
        this.llIv = llIv;
        this.nickName = nickName;
        this.sendState = sendState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation keeps attachment off and adds the root manually afterwards; a true flag needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_msg_img_customze_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups go in field order. For example, if ll_coupon is present but content_txt_top is
        // not, binding stops at content_txt_top and the coupon block is never bound.
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.content_txt_bottom;
            TextView contentTxtBottom = ViewBindings.findChildViewById(rootView, id);
            if (contentTxtBottom == null) {
                break missingId;
            }

            id = R.id.content_txt_top;
            TextView contentTxtTop = ViewBindings.findChildViewById(rootView, id);
            if (contentTxtTop == null) {
                break missingId;
            }

            id = R.id.customze_left_container;
            RelativeLayout customzeLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (customzeLeftContainer == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            // Fetched as a plain View because it is the root of the coupon layout; the nested bind
            // checks its type and its children.
            View llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }
            // This nested bind runs before ll_iv, nickName and sendState are checked. A coupon
            // block missing coupon_title therefore throws from the nested bind with that id's
            // name, even if ll_iv is also missing. The nested bind also casts this view to
            // LinearLayout.
            LayoutMsgImgCustomzeLeftCouponBinding binding_llCoupon = LayoutMsgImgCustomzeLeftCouponBinding.bind(llCoupon);

            id = R.id.ll_iv;
            LinearLayout llIv = ViewBindings.findChildViewById(rootView, id);
            if (llIv == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.sendState;
            SendStateView sendState = ViewBindings.findChildViewById(rootView, id);
            if (sendState == null) {
                break missingId;
            }

            // The holder receives the nested binding, not the raw ll_coupon view. The root must be
            // a FrameLayout or the cast throws.
            return new LayoutMsgImgCustomzeLeftBinding((FrameLayout) rootView, avatar,
                    contentGroup, contentTxtBottom, contentTxtTop, customzeLeftContainer,
                    binding_llCoupon, llIv, nickName, sendState);
        }
        // id still holds the last lookup tried, which is the one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
