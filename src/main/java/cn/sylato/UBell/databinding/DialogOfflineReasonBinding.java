/*
 * Gives typed access to the views of the dialog_offline_reason layout: a LinearLayout root, five
 * TextViews and an ImageView named separator. bind looks each one up under the root in a fixed
 * order and builds the binding only if all six exist. inflate is a convenience that first creates
 * the layout and then calls bind, and getRoot hands back the same root that bind was given.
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

public final class DialogOfflineReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnContact;

    @NonNull
    public final TextView btnFault;

    @NonNull
    public final TextView comfirmDelDeviceComfirm;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvDoc;

    private DialogOfflineReasonBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnContact, @NonNull TextView btnFault,
            @NonNull TextView comfirmDelDeviceComfirm, @NonNull ImageView separator,
            @NonNull TextView textTitle, @NonNull TextView tvDoc) {
        this.rootView = rootView;
        this.btnContact = btnContact;
        this.btnFault = btnFault;
        this.comfirmDelDeviceComfirm = comfirmDelDeviceComfirm;
        this.separator = separator;
        this.textTitle = textTitle;
        this.tvDoc = tvDoc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOfflineReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOfflineReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout root itself.
        // With true it would return parent, and bind would receive parent instead of the layout
        // root.
        View root = inflater.inflate(R.layout.dialog_offline_reason, parent, false);
        // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOfflineReasonBinding bind(@NonNull View rootView) {
        // Looks up each required view; id keeps the first one that is missing.
        int id;
        // Each miss breaks out with id set to that view. If btn_contact and btn_fault exist but
        // comfirm_del_device_comfirm does not, separator, text_title and tv_doc are never looked
        // up and the error names comfirm_del_device_comfirm.
        missingId: {
            id = R.id.btn_contact;
            TextView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }

            id = R.id.btn_fault;
            TextView btnFault = ViewBindings.findChildViewById(rootView, id);
            if (btnFault == null) {
                break missingId;
            }

            id = R.id.comfirm_del_device_comfirm;
            TextView comfirmDelDeviceComfirm = ViewBindings.findChildViewById(rootView, id);
            if (comfirmDelDeviceComfirm == null) {
                break missingId;
            }

            id = R.id.separator;
            ImageView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // text_title is an id shared with other layouts, but the search is limited to views
            // under rootView, so only this dialog's title can match.
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_doc;
            TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
            if (tvDoc == null) {
                break missingId;
            }

            return new DialogOfflineReasonBinding((LinearLayout) rootView, btnContact, btnFault,
                    comfirmDelDeviceComfirm, separator, textTitle, tvDoc);
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
