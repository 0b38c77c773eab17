/*
 * Binds the activity_setting_share layout, whose LinearLayout root holds sixteen required views.
 * These are an EditText, an ImageView, a ListView, several LinearLayout and TextView containers,
 * one Button and an included title block. inflate creates the tree, and bind collects the views in
 * alphabetical order of their ids, wrapping the title view with DetailTitleBinding as the last
 * step. The constructor runs only after every lookup succeeds, so a returned binding never holds a
 * null field; otherwise bind throws on the first absent id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ActivitySettingShareBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts its argument to LinearLayout, so binding a tree with another
     * root type fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cleanImg;

    @NonNull
    public final ListView friendLv;

    @NonNull
    public final EditText shareAccountEt;

    /**
     * Despite the Btn suffix, this field and the custom, family and visitor fields are typed
     * LinearLayout, and the four show...PerBtn fields are TextViews. Only shareNextBtn is a
     * Button.
     */
    @NonNull
    public final LinearLayout shareAdminBtn;

    @NonNull
    public final LinearLayout shareCustomBtn;

    @NonNull
    public final LinearLayout shareFamilyBtn;

    /**
     * Typed RelativeLayout despite its Ll suffix; the field type follows the view class declared
     * in the layout, not the id name.
     */
    @NonNull
    public final RelativeLayout shareInputLl;

    @NonNull
    public final Button shareNextBtn;

    @NonNull
    public final LinearLayout sharePermissionLl;

    @NonNull
    public final TextView shareUserTip;

    @NonNull
    public final LinearLayout shareVisitorBtn;

    @NonNull
    public final TextView showAdminPerBtn;

    @NonNull
    public final TextView showCusterPerBtn;

    @NonNull
    public final TextView showGusetPerBtn;

    @NonNull
    public final TextView showUserPerBtn;

    /**
     * Binding for the included title block; callers reach its inner views through this object
     * rather than through a View field.
     */
    @NonNull
    public final DetailTitleBinding ti;

    /**
     * Private, so bind is the only way to build an instance. It receives the root plus sixteen
     * values, each already checked for null.
     */
    private ActivitySettingShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView cleanImg,
            @NonNull ListView friendLv, @NonNull EditText shareAccountEt,
            @NonNull LinearLayout shareAdminBtn, @NonNull LinearLayout shareCustomBtn,
            @NonNull LinearLayout shareFamilyBtn, @NonNull RelativeLayout shareInputLl,
            @NonNull Button shareNextBtn, @NonNull LinearLayout sharePermissionLl,
            @NonNull TextView shareUserTip, @NonNull LinearLayout shareVisitorBtn,
            @NonNull TextView showAdminPerBtn, @NonNull TextView showCusterPerBtn,
            @NonNull TextView showGusetPerBtn, @NonNull TextView showUserPerBtn,
            @NonNull DetailTitleBinding ti) {
        this.rootView = rootView;
        this.cleanImg = cleanImg;
        this.friendLv = friendLv;
        this.shareAccountEt = shareAccountEt;
        this.shareAdminBtn = shareAdminBtn;
        this.shareCustomBtn = shareCustomBtn;
        this.shareFamilyBtn = shareFamilyBtn;
        this.shareInputLl = shareInputLl;
        this.shareNextBtn = shareNextBtn;
        this.sharePermissionLl = sharePermissionLl;
        this.shareUserTip = shareUserTip;
        this.shareVisitorBtn = shareVisitorBtn;
        this.showAdminPerBtn = showAdminPerBtn;
        this.showCusterPerBtn = showCusterPerBtn;
        this.showGusetPerBtn = showGusetPerBtn;
        this.showUserPerBtn = showUserPerBtn;
        this.ti = ti;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent can supply layout params while the add stays under
     * this method's control. If attachToParent is true, the parent must be non-null or addView
     * throws.
     */
    @NonNull
    public static ActivitySettingShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingShareBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup. A break therefore leaves id pointing at the
        // missing view, and because the lookups run in a fixed order, only the first missing view
        // is ever reported.
        missingId: {
            id = R.id.clean_img;
            // findChildViewById searches below rootView, so an id that appears only on the root
            // itself would not be found.
            ImageView cleanImg = ViewBindings.findChildViewById(rootView, id);
            if (cleanImg == null) {
                break missingId;
            }

            id = R.id.friend_lv;
            ListView friendLv = ViewBindings.findChildViewById(rootView, id);
            if (friendLv == null) {
                break missingId;
            }

            id = R.id.share_account_et;
            EditText shareAccountEt = ViewBindings.findChildViewById(rootView, id);
            if (shareAccountEt == null) {
                break missingId;
            }

            id = R.id.share_admin_btn;
            LinearLayout shareAdminBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareAdminBtn == null) {
                break missingId;
            }

            id = R.id.share_custom_btn;
            LinearLayout shareCustomBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareCustomBtn == null) {
                break missingId;
            }

            id = R.id.share_family_btn;
            LinearLayout shareFamilyBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareFamilyBtn == null) {
                break missingId;
            }

            id = R.id.share_input_ll;
            RelativeLayout shareInputLl = ViewBindings.findChildViewById(rootView, id);
            if (shareInputLl == null) {
                break missingId;
            }

            id = R.id.share_next_btn;
            Button shareNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareNextBtn == null) {
                break missingId;
            }

            id = R.id.share_permission_ll;
            LinearLayout sharePermissionLl = ViewBindings.findChildViewById(rootView, id);
            if (sharePermissionLl == null) {
                break missingId;
            }

            id = R.id.share_user_tip;
            TextView shareUserTip = ViewBindings.findChildViewById(rootView, id);
            if (shareUserTip == null) {
                break missingId;
            }

            id = R.id.share_visitor_btn;
            LinearLayout shareVisitorBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareVisitorBtn == null) {
                break missingId;
            }

            id = R.id.show_admin_per_btn;
            TextView showAdminPerBtn = ViewBindings.findChildViewById(rootView, id);
            if (showAdminPerBtn == null) {
                break missingId;
            }

            id = R.id.show_custer_per_btn;
            TextView showCusterPerBtn = ViewBindings.findChildViewById(rootView, id);
            if (showCusterPerBtn == null) {
                break missingId;
            }

            id = R.id.show_guset_per_btn;
            TextView showGusetPerBtn = ViewBindings.findChildViewById(rootView, id);
            if (showGusetPerBtn == null) {
                break missingId;
            }

            id = R.id.show_user_per_btn;
            TextView showUserPerBtn = ViewBindings.findChildViewById(rootView, id);
            if (showUserPerBtn == null) {
                break missingId;
            }

            // Looked up as a plain View because it is only converted into a DetailTitleBinding and
            // never stored directly.
            id = R.id.ti;
            View ti = ViewBindings.findChildViewById(rootView, id);
            if (ti == null) {
                break missingId;
            }
            // The nested binding is created only after all fifteen other lookups have passed, so a
            // failure earlier in the sequence never builds it.
            DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

            // All sixteen views and the nested binding go to the constructor in the same order as
            // its parameter list; the cast to LinearLayout must match the layout's root.
            return new ActivitySettingShareBinding((LinearLayout) rootView, cleanImg, friendLv,
                    shareAccountEt, shareAdminBtn, shareCustomBtn, shareFamilyBtn, shareInputLl,
                    shareNextBtn, sharePermissionLl, shareUserTip, shareVisitorBtn, showAdminPerBtn,
                    showCusterPerBtn, showGusetPerBtn, showUserPerBtn, binding_ti);
        }
        // For example, if share_next_btn were absent, the seven lookups before it would succeed
        // and the message would give that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
