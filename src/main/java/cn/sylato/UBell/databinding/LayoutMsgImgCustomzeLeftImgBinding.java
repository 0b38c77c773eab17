/*
 * Wraps a layout whose root is itself a RoundImageView with no child views to look up, so bind
 * only null-checks and casts the given view.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.sylato.UBell.R;
import cn.sylato.view.RoundImageView;

public final class LayoutMsgImgCustomzeLeftImgBinding implements ViewBinding {
    @NonNull
    private final RoundImageView rootView;

    private LayoutMsgImgCustomzeLeftImgBinding(@NonNull RoundImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoundImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_msg_img_customze_left_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgImgCustomzeLeftImgBinding bind(@NonNull View rootView) {
        // With no children to find, there is no id to report, so a null view throws with the
        // message rootView instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other type throws ClassCastException here.
        return new LayoutMsgImgCustomzeLeftImgBinding((RoundImageView) rootView);
    }
}
