/*
 * Holds the views of the dialog_flow_2_tip layout: five TextViews for start date, end date, left
 * flow, ok and recharge, plus an ImageView, all inside a LinearLayout. inflate creates the tree
 * and always passes its root to bind. bind finds each child by ID beneath that root and constructs
 * the instance only once all six are present. The caller then fills the text fields and sets
 * listeners through the public final references, which stay tied to this one tree.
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

public final class DialogFlow2TipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView endDateTv;

    @NonNull
    public final TextView flowOkTv;

    @NonNull
    public final TextView flowRechargeTv;

    @NonNull
    public final TextView leftFlowTv;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final TextView startDateTv;

    /**
     * Only stores the six references; it is private, so callers cannot pass nulls in past bind's
     * checks.
     */
    private DialogFlow2TipBinding(@NonNull LinearLayout rootView, @NonNull TextView endDateTv,
            @NonNull TextView flowOkTv, @NonNull TextView flowRechargeTv,
            @NonNull TextView leftFlowTv, @NonNull ImageView separator,
            @NonNull TextView startDateTv) {
        this.rootView = rootView;
        this.endDateTv = endDateTv;
        this.flowOkTv = flowOkTv;
        this.flowRechargeTv = flowRechargeTv;
        this.leftFlowTv = leftFlowTv;
        this.separator = separator;
        this.startDateTv = startDateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFlow2TipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, leaving the root
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFlow2TipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the dialog_flow_2_tip resource; attachToRoot is false so the root is added only
        // by the explicit addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_flow_2_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFlow2TipBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go end_date_tv, flow_ok_tv, flow_recharge_tv, left_flow_tv, separator,
        // start_date_tv; a layout lacking both left_flow_tv and start_date_tv reports only
        // left_flow_tv, since the block is left at the first miss.
        missingId: {
            id = R.id.end_date_tv;
            TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
            if (endDateTv == null) {
                break missingId;
            }

            id = R.id.flow_ok_tv;
            TextView flowOkTv = ViewBindings.findChildViewById(rootView, id);
            if (flowOkTv == null) {
                break missingId;
            }

            id = R.id.flow_recharge_tv;
            TextView flowRechargeTv = ViewBindings.findChildViewById(rootView, id);
            if (flowRechargeTv == null) {
                break missingId;
            }

            id = R.id.left_flow_tv;
            TextView leftFlowTv = ViewBindings.findChildViewById(rootView, id);
            if (leftFlowTv == null) {
                break missingId;
            }

            id = R.id.separator;
            ImageView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.start_date_tv;
            TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
            if (startDateTv == null) {
                break missingId;
            }

            return new DialogFlow2TipBinding((LinearLayout) rootView, endDateTv, flowOkTv,
                    flowRechargeTv, leftFlowTv, separator, startDateTv);
        }
        // id still holds the failing ID, and getResourceName gives its readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
