/*
 * Binds the dialog_device_sel layout, whose LinearLayout root holds one ListView. inflate builds
 * the tree and passes it to bind; with a single required view, bind needs no labeled block and
 * checks it directly.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogDeviceSelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only by the private constructor, after bind has confirmed the lookup is non-null.
     */
    @NonNull
    public final ListView deviceSelLv;

    private DialogDeviceSelBinding(@NonNull LinearLayout rootView, @NonNull ListView deviceSelLv) {
        this.rootView = rootView;
        this.deviceSelLv = deviceSelLv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeviceSelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceSelBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_device_sel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceSelBinding bind(@NonNull View rootView) {
        int id = R.id.device_sel_lv;
        ListView deviceSelLv = ViewBindings.findChildViewById(rootView, id);
        // If the ListView is absent, the message carries its full resource name, such as
        // "<package>:id/device_sel_lv", and no binding is created.
        if (deviceSelLv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a LinearLayout; otherwise it throws
        // ClassCastException.
        return new DialogDeviceSelBinding((LinearLayout) rootView, deviceSelLv);
    }
}
