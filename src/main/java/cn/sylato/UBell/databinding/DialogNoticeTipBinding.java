/*
 * Gives typed access to the three TextViews of the dialog_notice_tip layout under its LinearLayout
 * root. inflate builds the layout and delegates to bind. bind fetches every view and either
 * returns a fully filled binding or throws naming the first missing id.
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

public final class DialogNoticeTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textTitle;

    private DialogNoticeTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView textContent, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.textContent = textContent;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoticeTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned without layout params from its XML until a caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticeTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notice_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoticeTipBinding bind(@NonNull View rootView) {
        // Looks up each required view; id keeps the first one that is missing.
        int id;
        // If cancel_btn is found but text_content is not, the break leaves id at R.id.text_content
        // and text_title is never looked up.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; another root type throws
            // ClassCastException here.
            return new DialogNoticeTipBinding((LinearLayout) rootView, cancelBtn, textContent, textTitle);
        }
        // Only reached when a lookup returned null; the NullPointerException carries the full
        // resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
