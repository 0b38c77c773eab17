/*
 * Holds typed references to the views of the item_friend_list_title layout, rooted in a
 * RelativeLayout that contains a nested SwipeMenuLayout, a delete button, two images, text views
 * and containers. Both inflate overloads inflate item_friend_list_title and end in bind. bind
 * looks up the ten children in a fixed order, throws on the first one absent, and otherwise builds
 * the holder through the private constructor. Unlike the rows whose root is a SwipeMenuLayout, the
 * swipe container here is a child, reached through smLayout rather than getRoot().
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemFriendListTitleBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView arrowImg;

    public final Button deleteBtn;

    public final ImageView friendIcon;

    public final LinearLayout friendVerifyLl;

    public final TextView friendVerifyNoTv;

    public final TextView friendVerifyYesTv;

    public final TextView idTv;

    public final TextView nameTv;

    /**
     * Found by the id root_layout below the root, so it is a different view from rootView and from
     * what getRoot() returns.
     */
    public final RelativeLayout rootLayout;

    /**
     * A SwipeMenuLayout found by id inside the row; any swipe handling on this row goes through
     * this field, since the root itself is a plain RelativeLayout.
     */
    public final SwipeMenuLayout smLayout;

    private ItemFriendListTitleBinding(RelativeLayout rootView, ImageView arrowImg, Button deleteBtn,
            ImageView friendIcon, LinearLayout friendVerifyLl, TextView friendVerifyNoTv, TextView friendVerifyYesTv,
            TextView idTv, TextView nameTv, RelativeLayout rootLayout, SwipeMenuLayout smLayout) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.deleteBtn = deleteBtn;
        this.friendIcon = friendIcon;
        this.friendVerifyLl = friendVerifyLl;
        this.friendVerifyNoTv = friendVerifyNoTv;
        this.friendVerifyYesTv = friendVerifyYesTv;
        this.idTv = idTv;
        this.nameTv = nameTv;
        this.rootLayout = rootLayout;
        this.smLayout = smLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemFriendListTitleBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach leaves the root without layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ItemFriendListTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attach is false and the addView below does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_friend_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated view; a view of another class under one of these ids fails with
     * ClassCastException when it is assigned.
     */
    public static ItemFriendListTitleBinding bind(View rootView) {
        int id;
        // Because id is written before each lookup, a break leaves it on the first absent view;
        // with arrow_img found but delete_btn missing, the message names delete_btn and the eight
        // later ids are never checked.
        missingId: {
            id = R.id.arrow_img;
            ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }

            id = R.id.delete_btn;
            Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.friend_icon;
            ImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
            if (friendIcon == null) {
                break missingId;
            }

            id = R.id.friend_verify_ll;
            LinearLayout friendVerifyLl = ViewBindings.findChildViewById(rootView, id);
            if (friendVerifyLl == null) {
                break missingId;
            }

            id = R.id.friend_verify_no_tv;
            TextView friendVerifyNoTv = ViewBindings.findChildViewById(rootView, id);
            if (friendVerifyNoTv == null) {
                break missingId;
            }

            id = R.id.friend_verify_yes_tv;
            TextView friendVerifyYesTv = ViewBindings.findChildViewById(rootView, id);
            if (friendVerifyYesTv == null) {
                break missingId;
            }

            id = R.id.id_tv;
            TextView idTv = ViewBindings.findChildViewById(rootView, id);
            if (idTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.sm_layout;
            SwipeMenuLayout smLayout = ViewBindings.findChildViewById(rootView, id);
            if (smLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a RelativeLayout.
            return new ItemFriendListTitleBinding((RelativeLayout) rootView, arrowImg, deleteBtn, friendIcon,
                    friendVerifyLl, friendVerifyNoTv, friendVerifyYesTv, idTv, nameTv, rootLayout, smLayout);
        }
        // getResourceName turns the id into its full resource name for the message, and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
