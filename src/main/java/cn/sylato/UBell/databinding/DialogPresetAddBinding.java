/*
 * Gives typed access to the views of the dialog_preset_add layout: a LinearLayout root with three
 * TextViews, two ImageViews and one EditText. inflate builds the view tree and forwards its root
 * to bind. bind gathers all six children before creating the binding, so callers can use each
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

public final class DialogPresetAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final ImageView presetImg;

    @NonNull
    public final EditText presetNameEt;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView textTitle;

    private DialogPresetAddBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView okBtn, @NonNull ImageView presetImg,
            @NonNull EditText presetNameEt, @NonNull ImageView separator,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
        this.presetImg = presetImg;
        this.presetNameEt = presetNameEt;
        this.separator = separator;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPresetAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPresetAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because an attaching inflate returns parent, while bind must be
        // given this layout's root; attaching is done afterwards.
        View root = inflater.inflate(R.layout.dialog_preset_add, parent, false);
        // Callers passing true must supply a non-null parent, which addView dereferences.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPresetAddBinding bind(@NonNull View rootView) {
        // Looks up each required view; id keeps the first one that is missing.
        int id;
        // If cancel_btn, ok_btn and preset_img are found but preset_name_et is not, id is
        // R.id.preset_name_et at the break, and separator and text_title are skipped.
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

            id = R.id.preset_img;
            ImageView presetImg = ViewBindings.findChildViewById(rootView, id);
            if (presetImg == null) {
                break missingId;
            }

            id = R.id.preset_name_et;
            // A view with id preset_name_et that is not an EditText fails the implicit cast on
            // this line with ClassCastException instead of reaching the null check.
            EditText presetNameEt = ViewBindings.findChildViewById(rootView, id);
            if (presetNameEt == null) {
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

            return new DialogPresetAddBinding((LinearLayout) rootView, cancelBtn, okBtn, presetImg,
                    presetNameEt, separator, textTitle);
        }
        // Only reached through a break; the thrown message carries the full resource name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
