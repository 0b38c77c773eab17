/*
 * Maps the dialog_edit_tip layout onto final fields: a cancel TextView, a comfirm TextView, an
 * EditText, an ImageView and a title TextView under a LinearLayout. Either inflate overload ends
 * in bind, which checks each child in turn and fails fast on the first one missing. Because
 * construction happens only after all five lookups succeed, code holding an instance can use every
 * field without null checks.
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

public final class DialogEditTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView comfirmBtn;

    @NonNull
    public final EditText editView;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView textTitle;

    /**
     * Stores the references only; all validation happens in bind before this is reached.
     */
    private DialogEditTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView comfirmBtn, @NonNull EditText editView, @NonNull ImageView separator,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.comfirmBtn = comfirmBtn;
        this.editView = editView;
        this.separator = separator;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach, which suits content built for a
        // dialog window.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by inflate itself; the explicit addView that follows is done
        // only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditTipBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the block skips the return, so control reaches the throw with id still
        // set to the view that was not found, for example R.id.edit_view when the EditText is
        // absent.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.comfirm_btn;
            TextView comfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (comfirmBtn == null) {
                break missingId;
            }

            id = R.id.edit_view;
            EditText editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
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

            return new DialogEditTipBinding((LinearLayout) rootView, cancelBtn, comfirmBtn,
                    editView, separator, textTitle);
        }
        // getResourceName converts the numeric ID back to its package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
