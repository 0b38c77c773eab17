/*
 * Gives typed access to the two TextViews of the item_list_location row, rooted at a LinearLayout.
 * Both inflate overloads end in bind, which looks the views up in a fixed order and builds the
 * binding only when each is present. The first absent view stops the search, and its id is
 * reported in a NullPointerException.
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

public final class ItemListLocationBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView text1;

    public final TextView text2;

    private ItemListLocationBinding(LinearLayout rootView, TextView text1, TextView text2) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the row itself. parent is
        // still passed so its layout params apply, and attaching, when requested, is done by the
        // addView below.
        View root = inflater.inflate(R.layout.item_list_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // These are framework ids from android.R, not app ids, so the row's views must carry
            // the platform text1 and text2 ids for the lookup to succeed.
            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = android.R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            return new ItemListLocationBinding((LinearLayout) rootView, text1, text2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
