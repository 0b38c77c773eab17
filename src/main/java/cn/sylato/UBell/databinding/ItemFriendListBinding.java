/*
 * Holds typed references to the views of the item_friend_list row, whose root is a
 * SwipeMenuLayout, exposing a delete button, an icon and two text views. Both inflate overloads
 * inflate item_friend_list and pass the root to bind. bind looks up the four children in order and
 * either throws on the first absent one or builds the holder through the private constructor.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemFriendListBinding implements ViewBinding {
    private final SwipeMenuLayout rootView;

    public final Button deleteBtn;

    public final ImageView friendIcon;

    public final TextView nameTv;

    public final TextView statusTv;

    private ItemFriendListBinding(SwipeMenuLayout rootView, Button deleteBtn, ImageView friendIcon,
            TextView nameTv, TextView statusTv) {
        this.rootView = rootView;
        this.deleteBtn = deleteBtn;
        this.friendIcon = friendIcon;
        this.nameTv = nameTv;
        this.statusTv = statusTv;
    }

    @Override
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    public static ItemFriendListBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root carries no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ItemFriendListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; attaching is done by hand below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFriendListBinding bind(View rootView) {
        int id;
        // Because id is written before each lookup, a break leaves it on the first missing view;
        // with delete_btn and friend_icon found but name_tv absent, the message names name_tv and
        // status_tv is never checked.
        missingId: {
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

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a SwipeMenuLayout.
            return new ItemFriendListBinding((SwipeMenuLayout) rootView, deleteBtn, friendIcon, nameTv,
                    statusTv);
        }
        // getResourceName gives the full resource name for the message and throws
        // Resources.NotFoundException for an id it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
