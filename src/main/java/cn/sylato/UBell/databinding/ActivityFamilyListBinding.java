/*
 * Wraps the inflated activity_family_list layout in an object with a final field for each of six
 * required children under a LinearLayout root: a TextView, two RelativeLayouts, a LinearLayout, a
 * ConstraintLayout and a ListView. inflate builds the tree and passes it to bind, and bind can
 * also be called on an existing view that holds this layout. Lookups run in a fixed order and stop
 * with an exception at the first missing ID, so a partly filled binding is never returned.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityFamilyListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addTv;

    @NonNull
    public final RelativeLayout familyAddLl;

    @NonNull
    public final LinearLayout familyEmptyLayout;

    @NonNull
    public final ConstraintLayout familyEmptyLl;

    @NonNull
    public final RelativeLayout familyListRl;

    @NonNull
    public final ListView familyLv;

    private ActivityFamilyListBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView addTv,
        @NonNull RelativeLayout familyAddLl,
        @NonNull LinearLayout familyEmptyLayout,
        @NonNull ConstraintLayout familyEmptyLl,
        @NonNull RelativeLayout familyListRl,
        @NonNull ListView familyLv
    ) {
        this.rootView = rootView;
        this.addTv = addTv;
        this.familyAddLl = familyAddLl;
        this.familyEmptyLayout = familyEmptyLayout;
        this.familyEmptyLl = familyEmptyLl;
        this.familyListRl = familyListRl;
        this.familyLv = familyLv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and its layout parameters are not taken
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here. addView does that only when asked, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.activity_family_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamilyListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Storing each ID before its lookup lets the break report exactly which view failed. For
        // example, if add_tv and family_add_ll are found but family_empty_layout is missing, id
        // holds R.id.family_empty_layout and the remaining three lookups do not run.
        missingId: {
            id = R.id.add_tv;
            TextView addTv = ViewBindings.findChildViewById(rootView, id);
            if (addTv == null) {
                break missingId;
            }

            id = R.id.family_add_ll;
            RelativeLayout familyAddLl = ViewBindings.findChildViewById(rootView, id);
            if (familyAddLl == null) {
                break missingId;
            }

            id = R.id.family_empty_layout;
            LinearLayout familyEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (familyEmptyLayout == null) {
                break missingId;
            }

            id = R.id.family_empty_ll;
            ConstraintLayout familyEmptyLl = ViewBindings.findChildViewById(rootView, id);
            if (familyEmptyLl == null) {
                break missingId;
            }

            id = R.id.family_list_rl;
            RelativeLayout familyListRl = ViewBindings.findChildViewById(rootView, id);
            if (familyListRl == null) {
                break missingId;
            }

            id = R.id.family_lv;
            ListView familyLv = ViewBindings.findChildViewById(rootView, id);
            if (familyLv == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new ActivityFamilyListBinding((LinearLayout) rootView, addTv, familyAddLl,
                familyEmptyLayout, familyEmptyLl, familyListRl, familyLv);
        }
        // Turns the numeric ID left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
