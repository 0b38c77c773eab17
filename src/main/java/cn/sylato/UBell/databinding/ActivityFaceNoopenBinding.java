/*
 * Wraps the inflated activity_face_noopen layout, a LinearLayout root holding a Button, an
 * ImageView and a nested LinearLayout, in an object with a final field for each. It looks up the
 * same three child IDs as ActivityFaceAddBinding but has no text field or progress ring. inflate
 * builds the tree, and bind checks the three IDs in order, throwing if any is absent.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityFaceNoopenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addFaceBtn;

    @NonNull
    public final ImageView addPhoneBtn;

    @NonNull
    public final LinearLayout faceAddLayout;

    private ActivityFaceNoopenBinding(@NonNull LinearLayout rootView, @NonNull Button addFaceBtn,
            @NonNull ImageView addPhoneBtn, @NonNull LinearLayout faceAddLayout) {
        this.rootView = rootView;
        this.addFaceBtn = addFaceBtn;
        this.addPhoneBtn = addPhoneBtn;
        this.faceAddLayout = faceAddLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceNoopenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceNoopenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so root is the layout's own view. Attaching is explicit, and
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_face_noopen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceNoopenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup records its ID first, so a break carries the missing view's ID out of the
        // block. If only face_add_layout is absent, the first two views are found and discarded
        // and the message names face_add_layout.
        missingId: {
            id = R.id.add_face_btn;
            Button addFaceBtn = ViewBindings.findChildViewById(rootView, id);
            if (addFaceBtn == null) {
                break missingId;
            }

            id = R.id.add_phone_btn;
            ImageView addPhoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (addPhoneBtn == null) {
                break missingId;
            }

            id = R.id.face_add_layout;
            LinearLayout faceAddLayout = ViewBindings.findChildViewById(rootView, id);
            if (faceAddLayout == null) {
                break missingId;
            }

            return new ActivityFaceNoopenBinding((LinearLayout) rootView, addFaceBtn, addPhoneBtn,
                faceAddLayout);
        }
        // Reached only after a break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
