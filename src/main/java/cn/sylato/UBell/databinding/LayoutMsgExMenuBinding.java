/*
 * Wraps a menu layout with a LinearLayout root and two text views, tvCopy and tvRevoke. Both
 * inflate overloads end in bind, and a caller that already has the inflated view can call bind
 * directly; bind looks up each child by id and builds the holder only when both are found.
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

public final class LayoutMsgExMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvRevoke;

    private LayoutMsgExMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopy,
            @NonNull TextView tvRevoke) {
        this.rootView = rootView;
        this.tvCopy = tvCopy;
        this.tvRevoke = tvRevoke;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgExMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgExMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root fitting layout params.
        // Attaching stays off here and is done by addView below, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_msg_ex_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgExMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, and id keeps the last id tried. If tv_copy is found but
        // tv_revoke is not, the break leaves id at R.id.tv_revoke and the message below names that
        // resource.
        missingId: {
            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_revoke;
            TextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
            if (tvRevoke == null) {
                break missingId;
            }

            return new LayoutMsgExMenuBinding((LinearLayout) rootView, tvCopy, tvRevoke);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
