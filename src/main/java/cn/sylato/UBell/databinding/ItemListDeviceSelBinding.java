/*
 * Gives typed access to the views of the item_list_device_sel row, whose root is a RelativeLayout
 * holding one required TextView. Both inflate overloads end in bind, which looks the TextView up
 * once. It returns a binding only when the TextView is found and throws otherwise, so a returned
 * binding never holds a null field.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemListDeviceSelBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final TextView idTv;

    private ItemListDeviceSelBinding(RelativeLayout rootView, TextView idTv) {
        this.rootView = rootView;
        this.idTv = idTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListDeviceSelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated without parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListDeviceSelBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list_device_sel, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListDeviceSelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.id_tv;
            TextView idTv = ViewBindings.findChildViewById(rootView, id);
            if (idTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a RelativeLayout.
            return new ItemListDeviceSelBinding((RelativeLayout) rootView, idTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
