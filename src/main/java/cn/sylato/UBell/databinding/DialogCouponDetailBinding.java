/*
 * Holds typed references to the views of the dialog_coupon_detail layout, a LinearLayout root with
 * ten TextViews. Both inflate overloads build the view tree and hand it to bind, which looks up
 * each TextView by id and throws a NullPointerException naming the first id it cannot find.
 * Callers either inflate here or pass an already inflated root to bind. The constructor is
 * private, so every instance has all ten fields set.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogCouponDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * These public final fields are set once in the constructor, and bind rejects any null lookup,
     * so they are non-null for every constructed binding.
     */
    @NonNull
    public final TextView tvActivate;

    @NonNull
    public final TextView tvBuyType;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCouponPrice;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvDevices;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPackage;

    @NonNull
    public final TextView tvTotal;

    /**
     * Private, so bind is the only way in; it passes views bind has already checked for null, in
     * the order bind finds them.
     */
    private DialogCouponDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActivate,
                                      @NonNull TextView tvBuyType, @NonNull TextView tvClose,
                                      @NonNull TextView tvCount, @NonNull TextView tvCouponPrice,
                                      @NonNull TextView tvCouponTitle, @NonNull TextView tvDevices,
                                      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPackage,
                                      @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.tvActivate = tvActivate;
        this.tvBuyType = tvBuyType;
        this.tvClose = tvClose;
        this.tvCount = tvCount;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponTitle = tvCouponTitle;
        this.tvDevices = tvDevices;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPackage = tvPackage;
        this.tvTotal = tvTotal;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, the type bind casts the
     * root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent, so the root gets no layout params
     * derived from a parent and stays detached.
     */
    @NonNull
    public static DialogCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still supplies
        // layout params; attachment, if asked for, is done by addView below. When attachToParent
        // is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_coupon_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCouponDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // path. id is set before each lookup so that, on break, it holds the id that was not
        // found.
        missingId: {
            id = R.id.tv_activate;
            TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
            if (tvActivate == null) {
                break missingId;
            }

            id = R.id.tv_buy_type;
            TextView tvBuyType = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyType == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_coupon_price;
            TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPrice == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.tv_devices;
            TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
            if (tvDevices == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_package;
            TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvPackage == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; this cast throws ClassCastException otherwise.
            return new DialogCouponDetailBinding((LinearLayout) rootView, tvActivate, tvBuyType,
                    tvClose, tvCount, tvCouponPrice, tvCouponTitle, tvDevices, tvOriginalPrice,
                    tvPackage, tvTotal);
        }
        // Reached only by a break. Lookups run in field order, so the first missing one is
        // reported: with tv_count absent, the three lookups before it succeed, id is
        // R.id.tv_count, and the message ends with its full resource name in package:type/entry
        // form, such as "<package>:id/tv_count".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
