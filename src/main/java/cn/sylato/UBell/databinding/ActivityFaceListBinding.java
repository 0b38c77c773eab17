/*
 * Wraps the inflated activity_face_list layout in an object with one final field for each required
 * child: a ProgressBar, two Buttons, a LinearLayout, a ConstraintLayout, a RelativeLayout and a
 * ListView, all under a LinearLayout root. The inflate overloads create the tree and call bind.
 * bind finds the seven children by ID in declaration order and throws at the first one that is
 * missing, so a binding object exists only when every view is present.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityFaceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar MyprogressBar;

    @NonNull
    public final Button faceAddBtn;

    @NonNull
    public final Button faceAddBtn2;

    @NonNull
    public final LinearLayout faceEmptyLayout;

    @NonNull
    public final ConstraintLayout faceEmptyLl;

    @NonNull
    public final RelativeLayout faceListRl;

    @NonNull
    public final ListView faceLv;

    private ActivityFaceListBinding(
        @NonNull LinearLayout rootView,
        @NonNull ProgressBar MyprogressBar,
        @NonNull Button faceAddBtn,
        @NonNull Button faceAddBtn2,
        @NonNull LinearLayout faceEmptyLayout,
        @NonNull ConstraintLayout faceEmptyLl,
        @NonNull RelativeLayout faceListRl,
        @NonNull ListView faceLv
    ) {
        this.rootView = rootView;
        this.MyprogressBar = MyprogressBar;
        this.faceAddBtn = faceAddBtn;
        this.faceAddBtn2 = faceAddBtn2;
        this.faceEmptyLayout = faceEmptyLayout;
        this.faceEmptyLl = faceEmptyLl;
        this.faceListRl = faceListRl;
        this.faceLv = faceLv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not taken from any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false resolves layout parameters against it without
        // adding the view. The explicit addView below then attaches it, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_face_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code while id still
        // names that view. For example, if the first four lookups succeed and face_empty_ll is
        // absent, id holds R.id.face_empty_ll, the three later lookups never run and the message
        // names face_empty_ll.
        missingId: {
            id = R.id.MyprogressBar;
            ProgressBar MyprogressBar = ViewBindings.findChildViewById(rootView, id);
            if (MyprogressBar == null) {
                break missingId;
            }

            id = R.id.face_add_btn;
            Button faceAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (faceAddBtn == null) {
                break missingId;
            }

            id = R.id.face_add_btn2;
            Button faceAddBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (faceAddBtn2 == null) {
                break missingId;
            }

            id = R.id.face_empty_layout;
            LinearLayout faceEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (faceEmptyLayout == null) {
                break missingId;
            }

            id = R.id.face_empty_ll;
            ConstraintLayout faceEmptyLl = ViewBindings.findChildViewById(rootView, id);
            if (faceEmptyLl == null) {
                break missingId;
            }

            id = R.id.face_list_rl;
            RelativeLayout faceListRl = ViewBindings.findChildViewById(rootView, id);
            if (faceListRl == null) {
                break missingId;
            }

            id = R.id.face_lv;
            ListView faceLv = ViewBindings.findChildViewById(rootView, id);
            if (faceLv == null) {
                break missingId;
            }

            // Reached only when all seven lookups return non-null. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityFaceListBinding((LinearLayout) rootView, MyprogressBar, faceAddBtn,
                faceAddBtn2, faceEmptyLayout, faceEmptyLl, faceListRl, faceLv);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
