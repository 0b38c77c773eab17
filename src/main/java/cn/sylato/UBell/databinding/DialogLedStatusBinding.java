/*
 * Binds the dialog_led_status layout, a ListView and a Button under a LinearLayout root, to typed
 * public fields. inflate creates the tree and always passes its root to bind, which looks up
 * status_gv and then status_submit_btn. The object is built only if both are found; otherwise the
 * first missing ID is named in a NullPointerException.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogLedStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView statusGv;

    @NonNull
    public final Button statusSubmitBtn;

    /**
     * Private; bind is the only caller, and it passes only references it has already checked.
     */
    private DialogLedStatusBinding(@NonNull LinearLayout rootView, @NonNull ListView statusGv,
            @NonNull Button statusSubmitBtn) {
        this.rootView = rootView;
        this.statusGv = statusGv;
        this.statusSubmitBtn = statusSubmitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLedStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLedStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching happens only through the addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_led_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLedStatusBinding bind(@NonNull View rootView) {
        int id;
        // If status_gv is absent the block is left at once and status_submit_btn is never looked
        // up, so the message names status_gv alone.
        missingId: {
            id = R.id.status_gv;
            ListView statusGv = ViewBindings.findChildViewById(rootView, id);
            if (statusGv == null) {
                break missingId;
            }

            id = R.id.status_submit_btn;
            Button statusSubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (statusSubmitBtn == null) {
                break missingId;
            }

            return new DialogLedStatusBinding((LinearLayout) rootView, statusGv, statusSubmitBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
