/*
 * Binds the dialog_device_name layout, a LinearLayout root with eleven RelativeLayout/TextView
 * pairs: ten numbered 1 to 10 plus a cancel pair. inflate builds the tree and passes it to bind,
 * which looks up all twenty-two ids and throws a NullPointerException naming the first one
 * missing. The only constructor is private and is called only after every lookup succeeds, so each
 * public field of a binding refers to a found view.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DialogDeviceNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are declared with name10 first, ahead of name1. The constructor and bind use that
     * same order, so keep all three in step when adding or removing a row.
     */
    @NonNull
    public final RelativeLayout name10Ll;

    /**
     * Each nameNLl RelativeLayout has a matching nameNTv TextView. Both are required separately,
     * so a layout that drops only the TextView of a row still makes bind throw.
     */
    @NonNull
    public final TextView name10Tv;

    @NonNull
    public final RelativeLayout name1Ll;

    @NonNull
    public final TextView name1Tv;

    @NonNull
    public final RelativeLayout name2Ll;

    @NonNull
    public final TextView name2Tv;

    @NonNull
    public final RelativeLayout name3Ll;

    @NonNull
    public final TextView name3Tv;

    @NonNull
    public final RelativeLayout name4Ll;

    @NonNull
    public final TextView name4Tv;

    @NonNull
    public final RelativeLayout name5Ll;

    @NonNull
    public final TextView name5Tv;

    @NonNull
    public final RelativeLayout name6Ll;

    @NonNull
    public final TextView name6Tv;

    @NonNull
    public final RelativeLayout name7Ll;

    @NonNull
    public final TextView name7Tv;

    @NonNull
    public final RelativeLayout name8Ll;

    @NonNull
    public final TextView name8Tv;

    @NonNull
    public final RelativeLayout name9Ll;

    @NonNull
    public final TextView name9Tv;

    /**
     * The cancel pair is bound and checked exactly like the numbered ones; bind treats no row
     * differently.
     */
    @NonNull
    public final RelativeLayout nameCancelLl;

    @NonNull
    public final TextView nameCancelTv;

    /**
     * There are twenty-three parameters: root first, then each Ll before its Tv. The call in bind
     * must match this order, because adjacent parameters share types and a swap would still
     * compile.
     */
    private DialogDeviceNameBinding(@NonNull LinearLayout rootView,
                                    @NonNull RelativeLayout name10Ll, @NonNull TextView name10Tv,
                                    @NonNull RelativeLayout name1Ll, @NonNull TextView name1Tv,
                                    @NonNull RelativeLayout name2Ll, @NonNull TextView name2Tv,
                                    @NonNull RelativeLayout name3Ll, @NonNull TextView name3Tv,
                                    @NonNull RelativeLayout name4Ll, @NonNull TextView name4Tv,
                                    @NonNull RelativeLayout name5Ll, @NonNull TextView name5Tv,
                                    @NonNull RelativeLayout name6Ll, @NonNull TextView name6Tv,
                                    @NonNull RelativeLayout name7Ll, @NonNull TextView name7Tv,
                                    @NonNull RelativeLayout name8Ll, @NonNull TextView name8Tv,
                                    @NonNull RelativeLayout name9Ll, @NonNull TextView name9Tv,
                                    @NonNull RelativeLayout nameCancelLl,
                                    @NonNull TextView nameCancelTv) {
        this.rootView = rootView;
        this.name10Ll = name10Ll;
        this.name10Tv = name10Tv;
        this.name1Ll = name1Ll;
        this.name1Tv = name1Tv;
        this.name2Ll = name2Ll;
        this.name2Tv = name2Tv;
        this.name3Ll = name3Ll;
        this.name3Tv = name3Tv;
        this.name4Ll = name4Ll;
        this.name4Tv = name4Tv;
        this.name5Ll = name5Ll;
        this.name5Tv = name5Tv;
        this.name6Ll = name6Ll;
        this.name6Tv = name6Tv;
        this.name7Ll = name7Ll;
        this.name7Tv = name7Tv;
        this.name8Ll = name8Ll;
        this.name8Tv = name8Tv;
        this.name9Ll = name9Ll;
        this.name9Tv = name9Tv;
        this.nameCancelLl = nameCancelLl;
        this.nameCancelTv = nameCancelTv;
    }

    /**
     * Returns the same LinearLayout that bind cast rootView to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no layout params derived from a parent.
     */
    @NonNull
    public static DialogDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to addView below, so bind gets the layout's root rather than
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_device_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the null checking; inflate adds none of its own.
        return bind(root);
    }

    @NonNull
    public static DialogDeviceNameBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it names the view just
        // missed. Lookups start with name_10_ll and name_10_tv, then go 1 through 9 and cancel. If
        // name_1_tv and name_10_tv were both missing, name_10_ll would be found, the break would
        // follow the name_10_tv lookup, and only name_10_tv would be reported.
        missingId: {
            id = R.id.name_10_ll;
            RelativeLayout name10Ll = ViewBindings.findChildViewById(rootView, id);
            if (name10Ll == null) {
                break missingId;
            }

            id = R.id.name_10_tv;
            TextView name10Tv = ViewBindings.findChildViewById(rootView, id);
            if (name10Tv == null) {
                break missingId;
            }

            // From here the rows run in ascending order, 1 up to 9.
            id = R.id.name_1_ll;
            RelativeLayout name1Ll = ViewBindings.findChildViewById(rootView, id);
            if (name1Ll == null) {
                break missingId;
            }

            id = R.id.name_1_tv;
            TextView name1Tv = ViewBindings.findChildViewById(rootView, id);
            if (name1Tv == null) {
                break missingId;
            }

            id = R.id.name_2_ll;
            RelativeLayout name2Ll = ViewBindings.findChildViewById(rootView, id);
            if (name2Ll == null) {
                break missingId;
            }

            id = R.id.name_2_tv;
            TextView name2Tv = ViewBindings.findChildViewById(rootView, id);
            if (name2Tv == null) {
                break missingId;
            }

            id = R.id.name_3_ll;
            RelativeLayout name3Ll = ViewBindings.findChildViewById(rootView, id);
            if (name3Ll == null) {
                break missingId;
            }

            id = R.id.name_3_tv;
            TextView name3Tv = ViewBindings.findChildViewById(rootView, id);
            if (name3Tv == null) {
                break missingId;
            }

            id = R.id.name_4_ll;
            RelativeLayout name4Ll = ViewBindings.findChildViewById(rootView, id);
            if (name4Ll == null) {
                break missingId;
            }

            id = R.id.name_4_tv;
            TextView name4Tv = ViewBindings.findChildViewById(rootView, id);
            if (name4Tv == null) {
                break missingId;
            }

            id = R.id.name_5_ll;
            RelativeLayout name5Ll = ViewBindings.findChildViewById(rootView, id);
            if (name5Ll == null) {
                break missingId;
            }

            id = R.id.name_5_tv;
            TextView name5Tv = ViewBindings.findChildViewById(rootView, id);
            if (name5Tv == null) {
                break missingId;
            }

            id = R.id.name_6_ll;
            RelativeLayout name6Ll = ViewBindings.findChildViewById(rootView, id);
            if (name6Ll == null) {
                break missingId;
            }

            id = R.id.name_6_tv;
            TextView name6Tv = ViewBindings.findChildViewById(rootView, id);
            if (name6Tv == null) {
                break missingId;
            }

            id = R.id.name_7_ll;
            RelativeLayout name7Ll = ViewBindings.findChildViewById(rootView, id);
            if (name7Ll == null) {
                break missingId;
            }

            id = R.id.name_7_tv;
            TextView name7Tv = ViewBindings.findChildViewById(rootView, id);
            if (name7Tv == null) {
                break missingId;
            }

            id = R.id.name_8_ll;
            RelativeLayout name8Ll = ViewBindings.findChildViewById(rootView, id);
            if (name8Ll == null) {
                break missingId;
            }

            id = R.id.name_8_tv;
            TextView name8Tv = ViewBindings.findChildViewById(rootView, id);
            if (name8Tv == null) {
                break missingId;
            }

            id = R.id.name_9_ll;
            RelativeLayout name9Ll = ViewBindings.findChildViewById(rootView, id);
            if (name9Ll == null) {
                break missingId;
            }

            id = R.id.name_9_tv;
            TextView name9Tv = ViewBindings.findChildViewById(rootView, id);
            if (name9Tv == null) {
                break missingId;
            }

            // The cancel row is looked up last, so it is reported only when all twenty numbered
            // views are present.
            id = R.id.name_cancel_ll;
            RelativeLayout nameCancelLl = ViewBindings.findChildViewById(rootView, id);
            if (nameCancelLl == null) {
                break missingId;
            }

            id = R.id.name_cancel_tv;
            TextView nameCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (nameCancelTv == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups return non-null; the cast requires the
            // layout root to be a LinearLayout.
            return new DialogDeviceNameBinding((LinearLayout) rootView, name10Ll, name10Tv,
                    name1Ll, name1Tv, name2Ll, name2Tv, name3Ll, name3Tv, name4Ll, name4Tv, name5Ll,
                    name5Tv, name6Ll, name6Tv, name7Ll, name7Tv, name8Ll, name8Tv, name9Ll, name9Tv,
                    nameCancelLl, nameCancelTv);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // reads like "Missing required view with ID: <package>:id/name_10_tv". A missing view
        // never yields a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
