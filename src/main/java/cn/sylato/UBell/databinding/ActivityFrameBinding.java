/*
 * Wraps the inflated activity_frame layout, whose root is itself the FrameLayout exposed as
 * contentFrame. bind therefore does no child lookups and cannot fail for a missing view.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.sylato.UBell.R;

public final class ActivityFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    private ActivityFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false. addView attaches the root only when asked, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFrameBinding bind(@NonNull View rootView) {
        // A null root is rejected here, with the parameter name as the message. The casts below
        // would not catch it, because casting null succeeds in Java.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // contentFrame and rootView are the same object: the layout root is cast once for each
        // field.
        FrameLayout contentFrame = (FrameLayout) rootView;

        return new ActivityFrameBinding((FrameLayout) rootView, contentFrame);
    }
}
