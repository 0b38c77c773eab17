/*
 * Gives typed access to the item_my_device_sorting_list2 row, a LinearLayout with three ImageViews
 * and one TextView. Both inflate overloads funnel into bind, which checks the four views in order
 * and constructs the binding only after all are found. The constructor is private, so bind is the
 * only way to get an instance, and every public field is non-null and fixed for the binding's
 * life.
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

public final class ItemMyDeviceSortingList2Binding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivBottom;

    public final ImageView ivHand;

    public final ImageView ivTop;

    public final TextView tvName;

    private ItemMyDeviceSortingList2Binding(LinearLayout rootView,
                                            ImageView ivBottom, ImageView ivHand, ImageView ivTop, TextView tvName) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.ivHand = ivHand;
        this.ivTop = ivTop;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyDeviceSortingList2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyDeviceSortingList2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_my_device_sorting_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyDeviceSortingList2Binding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, on a break, it still holds the id that failed.
        // For example, if iv_top is missing, ivBottom and ivHand were found and the message names
        // iv_top.
        int id;
        missingId:
        {
            id = R.id.iv_bottom;
            // ViewBindings.findChildViewById searches only descendants of the root, not the root
            // view itself.
            ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_hand;
            ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
            if (ivHand == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemMyDeviceSortingList2Binding((LinearLayout) rootView,
                    ivBottom, ivHand, ivTop, tvName);
        }
        // getResourceName turns the numeric id into its package:type/entry name, giving a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
