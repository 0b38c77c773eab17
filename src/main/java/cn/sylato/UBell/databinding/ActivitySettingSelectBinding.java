/*
 * Binds the activity_setting_select layout, whose RelativeLayout root holds a LinearLayout, a
 * ListView, a tip TextView and an included title block. The inflate overloads create the tree and
 * hand its root to bind, which fetches the views by id one at a time. The included title is
 * wrapped in its own DetailTitleBinding rather than kept as a plain View. The first missing id
 * stops bind with an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivitySettingSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout settingReversalCenterLayout;

    @NonNull
    public final ListView settingSelectList;

    @NonNull
    public final TextView tipTv;

    /**
     * Nested binding for the included title layout, not a view itself; it is built from the view
     * found under the title_layout id.
     */
    @NonNull
    public final DetailTitleBinding titleLayout;

    private ActivitySettingSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout settingReversalCenterLayout, @NonNull ListView settingSelectList,
            @NonNull TextView tipTv, @NonNull DetailTitleBinding titleLayout) {
        this.rootView = rootView;
        this.settingReversalCenterLayout = settingReversalCenterLayout;
        this.settingSelectList = settingSelectList;
        this.tipTv = tipTv;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the root stays detached even when parent is given, and parent only
     * supplies layout params. Passing true with a null parent throws at addView.
     */
    @NonNull
    public static ActivitySettingSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingSelectBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the shared error path below,
        // carrying the last assigned id with it.
        missingId: {
            id = R.id.setting_reversal_center_layout;
            LinearLayout settingReversalCenterLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingReversalCenterLayout == null) {
                break missingId;
            }

            id = R.id.setting_select_list;
            ListView settingSelectList = ViewBindings.findChildViewById(rootView, id);
            if (settingSelectList == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // Fetched as a plain View because it is only passed on to DetailTitleBinding.bind, and
            // the null check runs first so that call never receives null.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            DetailTitleBinding binding_titleLayout = DetailTitleBinding.bind(titleLayout);

            // The root is cast to RelativeLayout here, matching the declared type of rootView and
            // getRoot.
            return new ActivitySettingSelectBinding((RelativeLayout) rootView,
                    settingReversalCenterLayout, settingSelectList, tipTv, binding_titleLayout);
        }
        // Reached only by a break; for example, if tip_tv were absent, id would still hold
        // R.id.tip_tv and the message would carry its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
