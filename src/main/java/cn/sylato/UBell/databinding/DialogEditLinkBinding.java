/*
 * Binds the dialog_edit_link layout to typed fields: cancel and ok TextViews, two EditTexts, an
 * ImageView and a title TextView under a LinearLayout root. inflate creates the view tree and
 * hands its root to bind, which looks up each child by ID and only then calls the private
 * constructor. A returned instance therefore has all six children present, and bind can also be
 * used on its own with an already inflated root.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogEditLinkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final EditText passwordEt2;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView textTitle;

    private DialogEditLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView okBtn, @NonNull EditText passwordEt, @NonNull EditText passwordEt2,
            @NonNull ImageView separator, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
        this.passwordEt = passwordEt;
        this.passwordEt2 = passwordEt2;
        this.separator = separator;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout attributes are not resolved against any container
        // and the root stays detached for the caller to place, for example as dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root matching LayoutParams without
        // adding it; the addView below does the attach, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.dialog_edit_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditLinkBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss; passwordEt and passwordEt2 come
        // from the distinct IDs password_et and password_et_2, so both must exist for binding to
        // succeed.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.password_et;
            EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.password_et_2;
            EditText passwordEt2 = ViewBindings.findChildViewById(rootView, id);
            if (passwordEt2 == null) {
                break missingId;
            }

            id = R.id.separator;
            ImageView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new DialogEditLinkBinding((LinearLayout) rootView, cancelBtn, okBtn, passwordEt,
                    passwordEt2, separator, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
