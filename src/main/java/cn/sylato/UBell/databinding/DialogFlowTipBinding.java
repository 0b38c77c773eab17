/*
 * Binds the dialog_flow_tip layout, four TextViews under a LinearLayout, to typed fields: a cancel
 * button plus end date, left flow and start date labels. inflate builds the tree and always ends
 * in bind, which resolves each child and constructs the instance only when all four exist.
 * Compared with the flow_2 binding in this package, this layout has a cancel_btn in place of the
 * ok, recharge and separator views.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogFlowTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView endDateTv;

    @NonNull
    public final TextView leftFlowTv;

    @NonNull
    public final TextView startDateTv;

    /**
     * Private, so the only way to get an instance is through bind and its checks.
     */
    private DialogFlowTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView endDateTv, @NonNull TextView leftFlowTv,
            @NonNull TextView startDateTv) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.endDateTv = endDateTv;
        this.leftFlowTv = leftFlowTv;
        this.startDateTv = startDateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFlowTipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout attributes are not applied to any container
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFlowTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given; the conditional addView below
        // attaches instead and requires that parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_flow_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFlowTipBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out with id naming that view; for instance, if end_date_tv is absent,
        // the exception message ends in id/end_date_tv and the later lookups never run.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.end_date_tv;
            TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
            if (endDateTv == null) {
                break missingId;
            }

            id = R.id.left_flow_tv;
            TextView leftFlowTv = ViewBindings.findChildViewById(rootView, id);
            if (leftFlowTv == null) {
                break missingId;
            }

            id = R.id.start_date_tv;
            TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
            if (startDateTv == null) {
                break missingId;
            }

            return new DialogFlowTipBinding((LinearLayout) rootView, cancelBtn, endDateTv,
                    leftFlowTv, startDateTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
