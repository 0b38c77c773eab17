/*
 * Gives typed access to the item_select_list row: two TextViews and an ImageView under a
 * RelativeLayout root. Both inflate overloads funnel into bind, which resolves deli_text, item_img
 * and item_text in that order. It returns the binding only when all three are found; otherwise a
 * NullPointerException names the first one missing.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemSelectListBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final TextView deliText;

    public final ImageView itemImg;

    public final TextView itemText;

    private ItemSelectListBinding(RelativeLayout rootView, TextView deliText, ImageView itemImg,
                                  TextView itemText) {
        this.rootView = rootView;
        this.deliText = deliText;
        this.itemImg = itemImg;
        this.itemText = itemText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_list, parent, false);
        // A non-null parent is required here when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.deli_text;
            TextView deliText = ViewBindings.findChildViewById(rootView, id);
            if (deliText == null) {
                break missingId;
            }

            id = R.id.item_img;
            // The view with id item_img must be an ImageView or a subclass; any other class makes
            // the assignment throw ClassCastException.
            ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.item_text;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the bound view is a RelativeLayout.
            return new ItemSelectListBinding((RelativeLayout) rootView, deliText, itemImg, itemText);
        }
        // Example: with deli_text present but item_img missing, the block breaks at the second
        // check and this line resolves R.id.item_img to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
