/*
 * Holds the six child views of a file message layout with a FrameLayout root: avatar, content,
 * ivFile, sendState, size and title. inflate reads layout_msg_file_left and hands the root to
 * bind, which is also the entry point for a view inflated elsewhere. bind resolves every child by
 * id and either returns a complete holder or throws, and the constructor is private, so no field
 * is null once an instance exists.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.AvatarImage;
import cn.sylato.view.SendStateView;

public final class LayoutMsgFileLeftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final SendStateView sendState;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView title;

    private LayoutMsgFileLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
            @NonNull LinearLayout content, @NonNull ImageView ivFile,
            @NonNull SendStateView sendState, @NonNull TextView size, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.ivFile = ivFile;
        this.sendState = sendState;
        this.size = size;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgFileLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgFileLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the addView below does that on request, and a
        // true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.layout_msg_file_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgFileLeftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup searches the children of rootView, and the first missing one stops the
        // chain. With avatar and content present but iv_file absent, id still holds R.id.iv_file
        // when the break lands below.
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_file;
            ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
                break missingId;
            }

            id = R.id.sendState;
            SendStateView sendState = ViewBindings.findChildViewById(rootView, id);
            if (sendState == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new LayoutMsgFileLeftBinding((FrameLayout) rootView, avatar, content, ivFile,
                    sendState, size, title);
        }
        // getResourceName turns the numeric id into its resource name so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
