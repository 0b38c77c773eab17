/*
 * Holds typed references to the views of the item_friend_list_share layout, rooted in a
 * RelativeLayout: an icon, two text views, a LinearLayout with two more text views, and an inner
 * RelativeLayout. Both inflate overloads inflate item_friend_list_share and pass the root to bind.
 * bind looks up the seven children in order and throws on the first absent one; otherwise it casts
 * the root and builds the holder through the private constructor. All fields are final and
 * non-null once bind returns.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemFriendListShareBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView friendIcon;

    public final LinearLayout friendVerifyLl;

    public final TextView friendVerifyNoTv;

    public final TextView friendVerifyYesTv;

    public final TextView idTv;

    public final TextView nameTv;

    /**
     * Found by the id root_layout among the root's descendants, so it is a different view from
     * rootView, which is the inflated root itself.
     */
    public final RelativeLayout rootLayout;

    private ItemFriendListShareBinding(RelativeLayout rootView, ImageView friendIcon,
            LinearLayout friendVerifyLl, TextView friendVerifyNoTv, TextView friendVerifyYesTv, TextView idTv,
            TextView nameTv, RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.friendIcon = friendIcon;
        this.friendVerifyLl = friendVerifyLl;
        this.friendVerifyNoTv = friendVerifyNoTv;
        this.friendVerifyYesTv = friendVerifyYesTv;
        this.idTv = idTv;
        this.nameTv = nameTv;
        this.rootLayout = rootLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemFriendListShareBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach leaves the root with no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ItemFriendListShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here and is done by hand below, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_friend_list_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below the root by id; a view of another class under an id fails with
     * ClassCastException when it is assigned.
     */
    public static ItemFriendListShareBinding bind(View rootView) {
        int id;
        // id is written before each lookup, so a break leaves it on the first missing view; with
        // friend_icon and friend_verify_ll found but friend_verify_no_tv absent, the message names
        // friend_verify_no_tv and the four later ids are never checked.
        missingId: {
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

            // The cast throws ClassCastException unless the inflated root is a RelativeLayout.
            return new ItemFriendListShareBinding((RelativeLayout) rootView, friendIcon, friendVerifyLl,
                    friendVerifyNoTv, friendVerifyYesTv, idTv, nameTv, rootLayout);
        }
        // getResourceName gives the full resource name for the message, or throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
