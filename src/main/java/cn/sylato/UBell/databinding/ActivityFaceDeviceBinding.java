/*
 * Wraps the inflated activity_face_device layout, a LinearLayout root holding one ListView, in an
 * object with a final field for that list. The inflate overloads build the tree and hand it to
 * bind, which finds the list by ID or throws.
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

public final class ActivityFaceDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView faceDeviceLv;

    private ActivityFaceDeviceBinding(@NonNull LinearLayout rootView, @NonNull ListView faceDeviceLv) {
        this.rootView = rootView;
        this.faceDeviceLv = faceDeviceLv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own view. Attaching happens
        // only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_face_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.face_device_lv;
        ListView faceDeviceLv = ViewBindings.findChildViewById(rootView, id);
        // With only one lookup, a missing list is reported at once by its resource name.
        if (faceDeviceLv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new ActivityFaceDeviceBinding((LinearLayout) rootView, faceDeviceLv);
    }
}
