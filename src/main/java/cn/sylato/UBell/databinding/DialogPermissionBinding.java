/*
 * Gives typed access to the views of the dialog_permission layout: a LinearLayout root holding
 * four TextViews, a CheckBox and an ImageView. Callers may inflate a fresh tree, which then goes
 * through bind, or bind an existing root. Either way bind checks all six ids first, and a binding
 * exists only when every field refers to a found view.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView comfirmDelDeviceContent;

    @NonNull
    public final CheckBox denyCb;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView text;

    private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView comfirmDelDeviceContent, @NonNull CheckBox denyCb,
            @NonNull TextView okBtn, @NonNull ImageView separator, @NonNull TextView text) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.comfirmDelDeviceContent = comfirmDelDeviceContent;
        this.denyCb = denyCb;
        this.okBtn = okBtn;
        this.separator = separator;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to derive layout params. attachToRoot stays false so the
        // returned view is this layout's root and not parent, which bind relies on.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        // parent.addView runs unguarded, so attachToParent true with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        // Looks up each required view; id keeps the first one that is missing.
        int id;
        // Lookup order decides which id is reported. With deny_cb and text both missing, the break
        // at deny_cb happens first, so the message names deny_cb and text is never checked.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.comfirm_del_device_content;
            TextView comfirmDelDeviceContent = ViewBindings.findChildViewById(rootView, id);
            if (comfirmDelDeviceContent == null) {
                break missingId;
            }

            id = R.id.deny_cb;
            // The CheckBox type comes from this variable through the generic return. A view with
            // id deny_cb of another type raises ClassCastException on this line, not in the null
            // branch.
            CheckBox denyCb = ViewBindings.findChildViewById(rootView, id);
            if (denyCb == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.separator;
            ImageView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Needs rootView to be a LinearLayout, else the cast throws.
            return new DialogPermissionBinding((LinearLayout) rootView, cancelBtn,
                    comfirmDelDeviceContent, denyCb, okBtn, separator, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
