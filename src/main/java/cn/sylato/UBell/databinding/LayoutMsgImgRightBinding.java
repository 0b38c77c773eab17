/*
 * Binds layout_msg_img_right, a FrameLayout root with five children whose ids end in 2: avatar2, a
 * RoundImageView content2, a RelativeLayout contentGroup2, sendState2 and videoPlay2. Compared
 * with the left image layout, it has no nickName and its content group is a RelativeLayout.
 * inflate and bind work as in the other holders: bind resolves every id in order and returns a
 * holder only when none is missing.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.AvatarImage;
import cn.sylato.view.RoundImageView;
import cn.sylato.view.SendStateView;

public final class LayoutMsgImgRightBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AvatarImage avatar2;

    @NonNull
    public final RoundImageView content2;

    /**
     * This is a RelativeLayout, where the left image layout's group is a LinearLayout, so code
     * handling both sides can treat the two groups only as ViewGroup.
     */
    @NonNull
    public final RelativeLayout contentGroup2;

    @NonNull
    public final SendStateView sendState2;

    @NonNull
    public final ImageView videoPlay2;

    private LayoutMsgImgRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
            @NonNull RoundImageView content2, @NonNull RelativeLayout contentGroup2,
            @NonNull SendStateView sendState2, @NonNull ImageView videoPlay2) {
        this.rootView = rootView;
        this.avatar2 = avatar2;
        this.content2 = content2;
        this.contentGroup2 = contentGroup2;
        this.sendState2 = sendState2;
        this.videoPlay2 = videoPlay2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgImgRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgImgRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used here only for the root's layout params; addView attaches
        // afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_msg_img_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgImgRightBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups stop at the first null. If only videoPlay2 is absent, the four earlier views are
        // found and then R.id.videoPlay2 is reported.
        missingId: {
            id = R.id.avatar2;
            AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.content2;
            RoundImageView content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.contentGroup2;
            RelativeLayout contentGroup2 = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup2 == null) {
                break missingId;
            }

            id = R.id.sendState2;
            SendStateView sendState2 = ViewBindings.findChildViewById(rootView, id);
            if (sendState2 == null) {
                break missingId;
            }

            id = R.id.videoPlay2;
            ImageView videoPlay2 = ViewBindings.findChildViewById(rootView, id);
            if (videoPlay2 == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new LayoutMsgImgRightBinding((FrameLayout) rootView, avatar2, content2,
                    contentGroup2, sendState2, videoPlay2);
        }
        // Resolving the id to its name gives a readable message; the numeric id alone would not
        // say which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
