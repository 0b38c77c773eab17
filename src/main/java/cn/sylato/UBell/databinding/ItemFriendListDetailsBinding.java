/*
 * Holds typed references to the ten views of the item_friend_list_details layout, rooted in a
 * RelativeLayout: a device name, an icon, two LinearLayout groups and the text views inside and
 * beside them. Each inflate overload inflates item_friend_list_details and ends in bind. bind
 * looks up the ten children in a fixed order, throwing on the first absent one, and otherwise
 * hands them all to the private constructor. The fields are final and non-null once bind returns,
 * so callers can toggle or fill any of them without null checks.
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

public final class ItemFriendListDetailsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView deviceNameTv;

    public final RelativeLayout rightLl;

    public final ImageView shareIcon;

    public final TextView shareInAcceptTv;

    public final TextView shareInAcceptedTv;

    public final TextView shareInCancelTv;

    public final LinearLayout shareInLl;

    public final TextView shareOutCancelTv;

    public final LinearLayout shareOutLl;

    public final TextView shareOutPermissionTv;

    /**
     * Private, so a holder exists only after bind has found every view.
     */
    private ItemFriendListDetailsBinding(RelativeLayout rootView, TextView deviceNameTv,
            RelativeLayout rightLl, ImageView shareIcon, TextView shareInAcceptTv, TextView shareInAcceptedTv,
            TextView shareInCancelTv, LinearLayout shareInLl, TextView shareOutCancelTv, LinearLayout shareOutLl,
            TextView shareOutPermissionTv) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.rightLl = rightLl;
        this.shareIcon = shareIcon;
        this.shareInAcceptTv = shareInAcceptTv;
        this.shareInAcceptedTv = shareInAcceptedTv;
        this.shareInCancelTv = shareInCancelTv;
        this.shareInLl = shareInLl;
        this.shareOutCancelTv = shareOutCancelTv;
        this.shareOutLl = shareOutLl;
        this.shareOutPermissionTv = shareOutPermissionTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemFriendListDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach leaves the root without layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ItemFriendListDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attach is false, and the addView below does
        // the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_friend_list_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated view; each child is searched below the root by id, and a view
     * of the wrong class under an id fails with ClassCastException when it is assigned.
     */
    public static ItemFriendListDetailsBinding bind(View rootView) {
        int id;
        // Each step writes id before its lookup, so a break leaves it on the first absent view;
        // with device_name_tv, right_ll and share_icon found but share_in_accept_tv absent, the
        // message names share_in_accept_tv and the six later ids are never checked.
        missingId: {
            id = R.id.device_name_tv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.right_ll;
            RelativeLayout rightLl = ViewBindings.findChildViewById(rootView, id);
            if (rightLl == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.share_in_accept_tv;
            TextView shareInAcceptTv = ViewBindings.findChildViewById(rootView, id);
            if (shareInAcceptTv == null) {
                break missingId;
            }

            id = R.id.share_in_accepted_tv;
            TextView shareInAcceptedTv = ViewBindings.findChildViewById(rootView, id);
            if (shareInAcceptedTv == null) {
                break missingId;
            }

            id = R.id.share_in_cancel_tv;
            TextView shareInCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (shareInCancelTv == null) {
                break missingId;
            }

            id = R.id.share_in_ll;
            LinearLayout shareInLl = ViewBindings.findChildViewById(rootView, id);
            if (shareInLl == null) {
                break missingId;
            }

            id = R.id.share_out_cancel_tv;
            TextView shareOutCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (shareOutCancelTv == null) {
                break missingId;
            }

            id = R.id.share_out_ll;
            LinearLayout shareOutLl = ViewBindings.findChildViewById(rootView, id);
            if (shareOutLl == null) {
                break missingId;
            }

            id = R.id.share_out_permission_tv;
            TextView shareOutPermissionTv = ViewBindings.findChildViewById(rootView, id);
            if (shareOutPermissionTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a RelativeLayout.
            return new ItemFriendListDetailsBinding((RelativeLayout) rootView, deviceNameTv, rightLl,
                    shareIcon, shareInAcceptTv, shareInAcceptedTv, shareInCancelTv, shareInLl, shareOutCancelTv,
                    shareOutLl, shareOutPermissionTv);
        }
        // getResourceName turns the id into its full resource name for the message, and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
