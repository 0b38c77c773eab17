/*
 * Binds the dialog_delete_device layout, a LinearLayout root with a CheckBox, an ImageView and
 * four TextViews. inflate produces the tree and passes it to bind, which resolves all six ids in
 * declaration order and throws a NullPointerException naming the first one it cannot find. A
 * binding exists only once every view is found, so callers may use its fields without null checks.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogDeleteDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only CheckBox here; the binding keeps just the reference and holds no checked state of
     * its own.
     */
    @NonNull
    public final CheckBox cleanCb;

    @NonNull
    public final TextView comfirmDelDeviceCancel;

    @NonNull
    public final TextView comfirmDelDeviceComfirm;

    /**
     * Bound as ImageView. bind requires it like the others, so removing it from the layout makes
     * bind throw.
     */
    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView textMsg;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameters follow the order of the lookups in bind.
     */
    private DialogDeleteDeviceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cleanCb,
                                      @NonNull TextView comfirmDelDeviceCancel,
                                      @NonNull TextView comfirmDelDeviceComfirm,
                                      @NonNull ImageView separator, @NonNull TextView textMsg,
                                      @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.cleanCb = cleanCb;
        this.comfirmDelDeviceCancel = comfirmDelDeviceCancel;
        this.comfirmDelDeviceComfirm = comfirmDelDeviceComfirm;
        this.separator = separator;
        this.textMsg = textMsg;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by addView only when asked, so the object handed
        // to bind is the layout root. If attachToParent is true and parent is null, the call fails
        // at addView.
        View root = inflater.inflate(R.layout.dialog_delete_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id, looks the view up under rootView and breaks out on null. For example,
        // if separator is missing, clean_cb and both comfirm_del_device views are found, the break
        // leaves id as R.id.separator, and the message names that id.
        missingId: {
            id = R.id.clean_cb;
            CheckBox cleanCb = ViewBindings.findChildViewById(rootView, id);
            if (cleanCb == null) {
                break missingId;
            }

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

            id = R.id.text_msg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new DialogDeleteDeviceBinding((LinearLayout) rootView, cleanCb,
                    comfirmDelDeviceCancel, comfirmDelDeviceComfirm, separator, textMsg, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
