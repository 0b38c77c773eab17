/*
 * Binds the dialog_friend_qrcode layout, an ImageView and a TextView under a LinearLayout root, to
 * typed fields. inflate builds the tree and passes its root to bind, which finds
 * account_qrcode_img and then tip_tv beneath that root. The instance is created only if both
 * exist; otherwise a NullPointerException names the first missing ID.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogFriendQrcodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView accountQrcodeImg;

    @NonNull
    public final TextView tipTv;

    private DialogFriendQrcodeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView accountQrcodeImg, @NonNull TextView tipTv) {
        this.rootView = rootView;
        this.accountQrcodeImg = accountQrcodeImg;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFriendQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the root free to be used as dialog
        // content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFriendQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; the root is added to it solely through the
        // addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_friend_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFriendQrcodeBinding bind(@NonNull View rootView) {
        int id;
        // With just two lookups, a missing account_qrcode_img ends the block before tip_tv is
        // tried, so only the image's ID is reported.
        missingId: {
            id = R.id.account_qrcode_img;
            ImageView accountQrcodeImg = ViewBindings.findChildViewById(rootView, id);
            if (accountQrcodeImg == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or it throws
            // ClassCastException.
            return new DialogFriendQrcodeBinding((LinearLayout) rootView, accountQrcodeImg, tipTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
