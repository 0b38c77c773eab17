/*
 * Binds the activity_settings_uploadlog layout. Its LinearLayout root holds two RelativeLayouts,
 * each paired with an ImageView, plus two Buttons, a TextView and an included title block. The
 * inflate overloads build the tree, and bind resolves the views by id in a fixed order, wrapping
 * the title view in a DetailTitleBinding. The field names do not describe log uploading; all the
 * code guarantees is which view types exist under which ids. A missing id makes bind throw with
 * that id's name.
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
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivitySettingsUploadlogBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts its argument to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The ali and amz views come as two parallel sets, each made of an ImageView field and a
     * RelativeLayout field; they are looked up one after another in bind.
     */
    @NonNull
    public final ImageView aliCheckImg;

    @NonNull
    public final RelativeLayout aliRl;

    @NonNull
    public final ImageView amzCheckImg;

    @NonNull
    public final RelativeLayout amzRl;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final TextView payAmountTv;

    /**
     * Nested binding for the included title, built from the view found under title_layout, not a
     * plain view field.
     */
    @NonNull
    public final DetailTitleBinding titleLayout;

    private ActivitySettingsUploadlogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView aliCheckImg, @NonNull RelativeLayout aliRl,
            @NonNull ImageView amzCheckImg, @NonNull RelativeLayout amzRl,
            @NonNull Button cancelBtn, @NonNull Button okBtn, @NonNull TextView payAmountTv,
            @NonNull DetailTitleBinding titleLayout) {
        this.rootView = rootView;
        this.aliCheckImg = aliCheckImg;
        this.aliRl = aliRl;
        this.amzCheckImg = amzCheckImg;
        this.amzRl = amzRl;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
        this.payAmountTv = payAmountTv;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsUploadlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the root pick up layout params from it while attachToRoot stays false;
     * the root is added only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ActivitySettingsUploadlogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings_uploadlog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsUploadlogBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before every lookup, a break out of this labelled block carries the id
        // of the first missing view to the error path.
        missingId: {
            id = R.id.ali_check_img;
            ImageView aliCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (aliCheckImg == null) {
                break missingId;
            }

            id = R.id.ali_rl;
            RelativeLayout aliRl = ViewBindings.findChildViewById(rootView, id);
            if (aliRl == null) {
                break missingId;
            }

            id = R.id.amz_check_img;
            ImageView amzCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (amzCheckImg == null) {
                break missingId;
            }

            id = R.id.amz_rl;
            RelativeLayout amzRl = ViewBindings.findChildViewById(rootView, id);
            if (amzRl == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // The ok_btn id is also used by ActivitySettingVolBinding. Reusing the id causes no
            // clash because findChildViewById searches only under the rootView it is given.
            id = R.id.ok_btn;
            Button okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.pay_amount_tv;
            TextView payAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (payAmountTv == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Reached only after all seven other views are found, and converted last so the
            // constructor gets a nested binding, not a View.
            DetailTitleBinding binding_titleLayout = DetailTitleBinding.bind(titleLayout);

            return new ActivitySettingsUploadlogBinding((LinearLayout) rootView, aliCheckImg,
                    aliRl, amzCheckImg, amzRl, cancelBtn, okBtn, payAmountTv, binding_titleLayout);
        }
        // getResourceName turns the saved id into a readable resource name; for example, if
        // pay_amount_tv were missing, the message would name that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
