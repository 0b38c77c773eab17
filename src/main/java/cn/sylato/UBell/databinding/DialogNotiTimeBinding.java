/*
 * Gives typed access to the views of the dialog_noti_time layout: the LinearLayout root plus six
 * RelativeLayout rows. A caller either calls inflate, which builds the layout and hands its root
 * to bind, or calls bind on a root it already holds. bind resolves every row before the
 * constructor runs, so a returned binding never holds a null field. If any row is absent, bind
 * throws instead of returning.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogNotiTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout timeRl120;

    @NonNull
    public final RelativeLayout timeRl240;

    @NonNull
    public final RelativeLayout timeRl30;

    @NonNull
    public final RelativeLayout timeRl720;

    @NonNull
    public final RelativeLayout timeRlCancel;

    @NonNull
    public final RelativeLayout timeRlClose;

    private DialogNotiTimeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout timeRl120,
            @NonNull RelativeLayout timeRl240, @NonNull RelativeLayout timeRl30,
            @NonNull RelativeLayout timeRl720, @NonNull RelativeLayout timeRlCancel,
            @NonNull RelativeLayout timeRlClose) {
        this.rootView = rootView;
        this.timeRl120 = timeRl120;
        this.timeRl240 = timeRl240;
        this.timeRl30 = timeRl30;
        this.timeRl720 = timeRl720;
        this.timeRlCancel = timeRlCancel;
        this.timeRlClose = timeRlClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotiTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotiTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // through parent without adding the root to it. Attaching happens below instead, because
        // an attaching inflate would return parent rather than this layout's root, and bind needs
        // the root.
        View root = inflater.inflate(R.layout.dialog_noti_time, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotiTimeBinding bind(@NonNull View rootView) {
        // Looks up each required view; id keeps the first one that is missing.
        int id;
        // Lookups run in a fixed order and stop at the first miss. If time_rl_120 and time_rl_240
        // are found but time_rl_30 is not, id stays R.id.time_rl_30 and the last three lookups
        // never run. The error then names time_rl_30 even when time_rl_720 is also absent.
        missingId: {
            id = R.id.time_rl_120;
            RelativeLayout timeRl120 = ViewBindings.findChildViewById(rootView, id);
            if (timeRl120 == null) {
                break missingId;
            }

            id = R.id.time_rl_240;
            RelativeLayout timeRl240 = ViewBindings.findChildViewById(rootView, id);
            if (timeRl240 == null) {
                break missingId;
            }

            id = R.id.time_rl_30;
            RelativeLayout timeRl30 = ViewBindings.findChildViewById(rootView, id);
            if (timeRl30 == null) {
                break missingId;
            }

            id = R.id.time_rl_720;
            RelativeLayout timeRl720 = ViewBindings.findChildViewById(rootView, id);
            if (timeRl720 == null) {
                break missingId;
            }

            id = R.id.time_rl_cancel;
            RelativeLayout timeRlCancel = ViewBindings.findChildViewById(rootView, id);
            if (timeRlCancel == null) {
                break missingId;
            }

            id = R.id.time_rl_close;
            RelativeLayout timeRlClose = ViewBindings.findChildViewById(rootView, id);
            if (timeRlClose == null) {
                break missingId;
            }

            return new DialogNotiTimeBinding((LinearLayout) rootView, timeRl120, timeRl240, timeRl30,
                    timeRl720, timeRlCancel, timeRlClose);
        }
        // Reached only by a break; getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
