/*
 * Gives typed access to the item_permission_list row: an inner RelativeLayout, a name TextView and
 * a CheckBox under a RelativeLayout root. Both inflate overloads funnel into bind, which resolves
 * the three views in order and returns the binding only when all are present. A missing view stops
 * the lookups at once, and its resource name is reported in a NullPointerException.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemPermissionListBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * A descendant with the id item, separate from rootView; getRoot returns the outer layout, not
     * this one.
     */
    public final RelativeLayout item;

    public final TextView preNameTv;

    public final CheckBox preStatusCheckbox;

    private ItemPermissionListBinding(RelativeLayout rootView, RelativeLayout item,
                                      TextView preNameTv, CheckBox preStatusCheckbox) {
        this.rootView = rootView;
        this.item = item;
        this.preNameTv = preNameTv;
        this.preStatusCheckbox = preStatusCheckbox;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the row gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_permission_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPermissionListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so if both item and pre_name_tv are absent the message names item.
            id = R.id.item;
            RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.pre_name_tv;
            TextView preNameTv = ViewBindings.findChildViewById(rootView, id);
            if (preNameTv == null) {
                break missingId;
            }

            id = R.id.pre_status_checkbox;
            // The view under pre_status_checkbox must be a CheckBox or a subclass, otherwise this
            // assignment throws ClassCastException.
            CheckBox preStatusCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (preStatusCheckbox == null) {
                break missingId;
            }

            return new ItemPermissionListBinding((RelativeLayout) rootView, item, preNameTv,
                    preStatusCheckbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
