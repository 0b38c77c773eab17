/*
 * Binds the FrameLayout-rooted layout_msg_file_right and its five children, whose ids and fields
 * all end in 2: avatar2, content2, sendState2, size2 and title2. Unlike the left file layout, it
 * has no counterpart to ivFile. inflate always routes through bind, and bind returns a holder only
 * after every lookup succeeds, so each public field is non-null on any instance.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.AvatarImage;
import cn.sylato.view.SendStateView;

public final class LayoutMsgFileRightBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Field order matches the order in which bind looks up ids, and that order decides which id an
     * error names when several are missing.
     */
    @NonNull
    public final AvatarImage avatar2;

    @NonNull
    public final LinearLayout content2;

    @NonNull
    public final SendStateView sendState2;

    @NonNull
    public final TextView size2;

    @NonNull
    public final TextView title2;

    private LayoutMsgFileRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
            @NonNull LinearLayout content2, @NonNull SendStateView sendState2,
            @NonNull TextView size2, @NonNull TextView title2) {
        this.rootView = rootView;
        this.avatar2 = avatar2;
        this.content2 = content2;
        this.sendState2 = sendState2;
        this.size2 = size2;
        this.title2 = title2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgFileRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgFileRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params. Attachment happens in the
        // addView step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_msg_file_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgFileRightBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If both content2 and sendState2 were absent, the chain breaks at content2 first, so only
        // that id is reported and the later ids are never checked.
        missingId: {
            id = R.id.avatar2;
            AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.content2;
            LinearLayout content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.sendState2;
            SendStateView sendState2 = ViewBindings.findChildViewById(rootView, id);
            if (sendState2 == null) {
                break missingId;
            }

            id = R.id.size2;
            TextView size2 = ViewBindings.findChildViewById(rootView, id);
            if (size2 == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException at this cast.
            return new LayoutMsgFileRightBinding((FrameLayout) rootView, avatar2, content2,
                    sendState2, size2, title2);
        }
        // Reached only through a break, with id holding the lookup that returned null; resolving
        // it to a name makes the message say which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
