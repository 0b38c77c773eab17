/*
 * Binds the dialog_delete_cloud layout, a LinearLayout root with three TextViews. inflate creates
 * the views and defers to bind, which checks each id in turn and either builds the binding or
 * throws a NullPointerException naming the first id absent from the tree.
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

public final class DialogDeleteCloudBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allBtn;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView dayBtn;

    /**
     * Private; bind passes the three views only after all lookups succeed, so no field is null.
     */
    private DialogDeleteCloudBinding(@NonNull LinearLayout rootView, @NonNull TextView allBtn,
                                     @NonNull TextView cancelBtn, @NonNull TextView dayBtn) {
        this.rootView = rootView;
        this.allBtn = allBtn;
        this.cancelBtn = cancelBtn;
        this.dayBtn = dayBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteCloudBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root explicitly means bind receives the
        // layout's own root, not parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_delete_cloud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteCloudBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is all_btn, cancel_btn, day_btn; a break carries the current id down to
        // getResourceName for the error message.
        missingId: {
            id = R.id.all_btn;
            TextView allBtn = ViewBindings.findChildViewById(rootView, id);
            if (allBtn == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.day_btn;
            TextView dayBtn = ViewBindings.findChildViewById(rootView, id);
            if (dayBtn == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new DialogDeleteCloudBinding((LinearLayout) rootView, allBtn, cancelBtn, dayBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
