/*
 * Binds the activity_setting_share_list layout, whose LinearLayout root holds two TextViews, a
 * Button, a ListView and an included title block. The inflate overloads build the tree and pass it
 * to bind, which resolves each view by id in a fixed order. The title view is wrapped in its own
 * DetailTitleBinding. The binding is constructed only when every view exists; otherwise bind
 * throws with the name of the first missing id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivitySettingShareListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
     * one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deviceNameTv;

    @NonNull
    public final Button shareBtn;

    @NonNull
    public final ListView sharedLv;

    @NonNull
    public final TextView sharedTv;

    /**
     * Nested binding of the included title, built from the view found under the ti id.
     */
    @NonNull
    public final DetailTitleBinding ti;

    private ActivitySettingShareListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deviceNameTv, @NonNull Button shareBtn, @NonNull ListView sharedLv,
            @NonNull TextView sharedTv, @NonNull DetailTitleBinding ti) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.shareBtn = shareBtn;
        this.sharedLv = sharedLv;
        this.sharedTv = sharedTv;
        this.ti = ti;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingShareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params while the inflater call keeps attachToRoot false;
     * the add happens below only when attachToParent is true, and that case needs a non-null
     * parent.
     */
    @NonNull
    public static ActivitySettingShareListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_share_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingShareListBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break out of this block leaves the failing
        // view's id in place for the error message.
        missingId: {
            id = R.id.device_name_tv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.share_btn;
            Button shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.shared_lv;
            ListView sharedLv = ViewBindings.findChildViewById(rootView, id);
            if (sharedLv == null) {
                break missingId;
            }

            id = R.id.shared_tv;
            TextView sharedTv = ViewBindings.findChildViewById(rootView, id);
            if (sharedTv == null) {
                break missingId;
            }

            id = R.id.ti;
            View ti = ViewBindings.findChildViewById(rootView, id);
            if (ti == null) {
                break missingId;
            }
            // Reached only once ti is known to be non-null, and this is the last step before
            // construction.
            DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

            return new ActivitySettingShareListBinding((LinearLayout) rootView, deviceNameTv,
                    shareBtn, sharedLv, sharedTv, binding_ti);
        }
        // getResourceName converts the int id into its resource name; if shared_lv were missing,
        // the message would name that entry after device_name_tv and share_btn had already been
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
