/*
 * Wraps the inflated activity_feedback layout, whose root is a RelativeLayout, in an object
 * holding a RecyclerView, a TextView and two nested bindings. bind finds the four children by ID
 * in order. For the two nested bindings it finds the plain View and passes it to that binding
 * type's own bind, storing the result instead of the view. Any missing ID ends binding with an
 * exception.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the result of DetailTitleBinding.bind on the view with ID de_ti, not that view itself.
     * The type comes from a different package than this class.
     */
    @NonNull
    public final DetailTitleBinding deTi;

    @NonNull
    public final LayoutFeedbackInputCoteBinding layoutInputCote;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvVcsTips;

    private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull DetailTitleBinding deTi,
            @NonNull LayoutFeedbackInputCoteBinding layoutInputCote, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvVcsTips) {
        this.rootView = rootView;
        this.deTi = deTi;
        this.layoutInputCote = layoutInputCote;
        this.recyclerView = recyclerView;
        this.tvVcsTips = tvVcsTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own RelativeLayout. addView attaches it
        // only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.de_ti;
            // Found as a plain View because it is only passed on to DetailTitleBinding.bind. A
            // null result still takes the common error path, with id set to de_ti.
            View deTi = ViewBindings.findChildViewById(rootView, id);
            if (deTi == null) {
                break missingId;
            }
            DetailTitleBinding binddeTi = DetailTitleBinding.bind(deTi);

            id = R.id.layout_input_cote;
            View layoutInputCote = ViewBindings.findChildViewById(rootView, id);
            if (layoutInputCote == null) {
                break missingId;
            }
            LayoutFeedbackInputCoteBinding bindLayoutInputCote = LayoutFeedbackInputCoteBinding.bind(layoutInputCote);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_vcs_tips;
            TextView tvVcsTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVcsTips == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityFeedbackBinding((RelativeLayout) rootView, binddeTi, bindLayoutInputCote, recyclerView,
                tvVcsTips);
        }
        // Names the ID left by the break. For example, if de_ti was found but layout_input_cote is
        // absent, the message names layout_input_cote.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
