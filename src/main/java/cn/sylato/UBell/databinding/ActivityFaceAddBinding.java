/*
 * Wraps the inflated activity_face_add layout in an object with one final field for each required
 * child view: a Button, an ImageView, a nested LinearLayout, an EditText and a RingProgressBar,
 * all under a LinearLayout root. Both inflate overloads build the view tree and then pass it to
 * bind. bind finds each child by ID in a fixed order and throws an exception at the first one it
 * cannot find. After construction the binding keeps the same views, so callers can hold it and
 * read its fields without repeating lookups.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public final class ActivityFaceAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addFaceBtn;

    @NonNull
    public final ImageView addPhoneBtn;

    @NonNull
    public final LinearLayout faceAddLayout;

    @NonNull
    public final EditText faceNameEt;

    @NonNull
    public final RingProgressBar ringProgressBar;

    private ActivityFaceAddBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button addFaceBtn,
        @NonNull ImageView addPhoneBtn,
        @NonNull LinearLayout faceAddLayout,
        @NonNull EditText faceNameEt,
        @NonNull RingProgressBar ringProgressBar
    ) {
        this.rootView = rootView;
        this.addFaceBtn = addFaceBtn;
        this.addPhoneBtn = addPhoneBtn;
        this.faceAddLayout = faceAddLayout;
        this.faceNameEt = faceNameEt;
        this.ringProgressBar = ringProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout root gets no layout parameters from a container
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root.
        // Attaching is done separately below, and parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_face_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceAddBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so when a lookup returns null the break leaves id holding
        // that view's ID. For example, if add_face_btn is found but add_phone_btn is not, the
        // error names add_phone_btn and the later lookups are skipped.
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

            id = R.id.face_name_et;
            EditText faceNameEt = ViewBindings.findChildViewById(rootView, id);
            if (faceNameEt == null) {
                break missingId;
            }

            id = R.id.ring_progress_bar;
            RingProgressBar ringProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (ringProgressBar == null) {
                break missingId;
            }

            return new ActivityFaceAddBinding((LinearLayout) rootView, addFaceBtn, addPhoneBtn,
                faceAddLayout, faceNameEt, ringProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
