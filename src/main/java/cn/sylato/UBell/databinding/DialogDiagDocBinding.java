/*
 * Holds typed references to the views of the dialog_diag_doc layout: three TextViews, an ImageView
 * and the tvDoc TextView, all under a LinearLayout root. Callers get an instance from inflate,
 * which builds the layout and passes its root to bind, or from bind directly on a view tree they
 * already have. bind resolves every child once, so afterwards the fields can be read with no
 * further lookups or null checks.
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

public final class DialogDiagDocBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView comfirmDelDeviceCancel;

    @NonNull
    public final TextView comfirmDelDeviceComfirm;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvDoc;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after every
     * lookup returned non-null.
     */
    private DialogDiagDocBinding(@NonNull LinearLayout rootView,
            @NonNull TextView comfirmDelDeviceCancel, @NonNull TextView comfirmDelDeviceComfirm,
            @NonNull ImageView separator, @NonNull TextView textTitle, @NonNull TextView tvDoc) {
        this.rootView = rootView;
        this.comfirmDelDeviceCancel = comfirmDelDeviceCancel;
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
    public static DialogDiagDocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDiagDocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout parameters for the
        // root; attaching happens in the next step, and with attachToParent true a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.dialog_diag_doc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDiagDocBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor, while id keeps the
        // last ID tried; a layout without tv_doc passes four lookups and the message ends in
        // id/tv_doc.
        missingId: {
            id = R.id.comfirm_del_device_cancel;
            TextView comfirmDelDeviceCancel = ViewBindings.findChildViewById(rootView, id);
            if (comfirmDelDeviceCancel == null) {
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

            return new DialogDiagDocBinding((LinearLayout) rootView, comfirmDelDeviceCancel,
                    comfirmDelDeviceComfirm, separator, textTitle, tvDoc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
