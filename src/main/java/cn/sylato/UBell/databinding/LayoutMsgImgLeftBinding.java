/*
 * Binds layout_msg_img_left, a FrameLayout root holding an avatar, a RoundImageView content, a
 * LinearLayout contentGroup, nickName, sendState and a videoPlay image view. Both inflate
 * overloads lead to bind, which resolves the six children in field order. It builds the holder
 * only when all are present; otherwise it throws, naming the first missing id. A caller that
 * already has the inflated view can call bind directly and skip inflation.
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
import cn.sylato.view.RoundImageView;
import cn.sylato.view.SendStateView;

public final class LayoutMsgImgLeftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    /**
     * Typed as RoundImageView, so the view with id content must be that class or a subclass; a
     * different view type fails with ClassCastException at its lookup in bind.
     */
    @NonNull
    public final RoundImageView content;

    @NonNull
    public final LinearLayout contentGroup;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final SendStateView sendState;

    @NonNull
    public final ImageView videoPlay;

    private LayoutMsgImgLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
            @NonNull RoundImageView content, @NonNull LinearLayout contentGroup,
            @NonNull TextView nickName, @NonNull SendStateView sendState,
            @NonNull ImageView videoPlay) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.contentGroup = contentGroup;
        this.nickName = nickName;
        this.sendState = sendState;
        this.videoPlay = videoPlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgImgLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false flag return the root detached, with no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgImgLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the addView below attaches on request and then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_msg_img_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgImgLeftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // For instance, with avatar, content and contentGroup found but nickName missing, id is
        // left at R.id.nickName and the code after this block reports it; sendState and videoPlay
        // are never looked up.
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            RoundImageView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.sendState;
            SendStateView sendState = ViewBindings.findChildViewById(rootView, id);
            if (sendState == null) {
                break missingId;
            }

            id = R.id.videoPlay;
            ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
            if (videoPlay == null) {
                break missingId;
            }

            // The root cast to FrameLayout is the last check, so a different root type throws
            // ClassCastException even after all children are found.
            return new LayoutMsgImgLeftBinding((FrameLayout) rootView, avatar, content, contentGroup,
                    nickName, sendState, videoPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
