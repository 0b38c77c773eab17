/*
 * Gives typed access to a layout whose LinearLayout root holds a single required Button. Since
 * there is only one view, bind checks it directly instead of using a labelled block. It throws
 * naming the id when the Button is absent and otherwise returns the binding.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogPaypalButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button payPalButton;

    private DialogPaypalButtonBinding(@NonNull LinearLayout rootView,
            @NonNull Button payPalButton) {
        this.rootView = rootView;
        this.payPalButton = payPalButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaypalButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaypalButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root. When
        // attachToParent is true the root is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.dialog_paypal_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaypalButtonBinding bind(@NonNull View rootView) {
        int id = R.id.payPalButton;
        Button payPalButton = ViewBindings.findChildViewById(rootView, id);
        if (payPalButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be a LinearLayout for this cast.
        return new DialogPaypalButtonBinding((LinearLayout) rootView, payPalButton);
    }
}
