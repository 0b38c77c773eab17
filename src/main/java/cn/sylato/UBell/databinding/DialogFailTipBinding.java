/*
 * Binds the dialog_fail_tip layout, made of five TextViews under a LinearLayout root, to named
 * public fields. inflate builds the tree, optionally adds it to a parent, and always finishes in
 * bind. bind looks up cancel_btn, guide_btn, kefu_btn, text_tip and text_title in that order and
 * builds the object only if all are found; otherwise it throws naming the first missing ID.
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

public final class DialogFailTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView guideBtn;

    @NonNull
    public final TextView kefuBtn;

    @NonNull
    public final TextView textTip;

    @NonNull
    public final TextView textTitle;

    /**
     * Only bind calls this, so each reference passed in has already been found under the root.
     */
    private DialogFailTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView guideBtn, @NonNull TextView kefuBtn, @NonNull TextView textTip,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.guideBtn = guideBtn;
        this.kefuBtn = kefuBtn;
        this.textTip = textTip;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFailTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFailTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root is not added twice; when attachToParent is true the
        // addView below attaches it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_fail_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFailTipBinding bind(@NonNull View rootView) {
        int id;
        // Every child here is a TextView, so each lookup returns that type directly; if, say,
        // kefu_btn is absent, the cancel and guide lookups pass and the exception names the entry
        // ending in id/kefu_btn.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.guide_btn;
            TextView guideBtn = ViewBindings.findChildViewById(rootView, id);
            if (guideBtn == null) {
                break missingId;
            }

            id = R.id.kefu_btn;
            TextView kefuBtn = ViewBindings.findChildViewById(rootView, id);
            if (kefuBtn == null) {
                break missingId;
            }

            id = R.id.text_tip;
            TextView textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException before any
            // object is made.
            return new DialogFailTipBinding((LinearLayout) rootView, cancelBtn, guideBtn, kefuBtn,
                    textTip, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
