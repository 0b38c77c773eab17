/*
 * Holds typed references to the views of the activity_box_setting layout, so callers reach them
 * through fields instead of repeated lookups. Callers get an instance from inflate, which inflates
 * the layout and passes its root to bind, or from bind directly when the view tree already exists.
 * bind looks up every id in a fixed order and calls the private constructor only after all of them
 * are found, so every public field is non-null once the object exists. The first id that cannot be
 * found ends the lookup, and bind reports it by resource name in a NullPointerException. The root
 * view must be a LinearLayout, and that same object is stored both as the private root and as
 * deviceSetRoot.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Silences unused warnings across the class; it does not change which views bind requires.
 */
@SuppressWarnings("unused")
public final class ActivityBoxSettingBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same object as deviceSetRoot, because
     * bind passes the cast root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cloudTv;

    /**
     * Refers to the root view itself, not a descendant: bind casts rootView instead of looking up
     * an id for it.
     */
    @NonNull
    public final LinearLayout deviceSetRoot;

    /**
     * bind requires this scroll view and deviceonlineScrollview alike, so the layout must contain
     * both regardless of which one a caller later uses.
     */
    @NonNull
    public final ScrollView deviceofflineScrollview;

    @NonNull
    public final ScrollView deviceonlineScrollview;

    @NonNull
    public final ImageView httpoperateIv;

    @NonNull
    public final TextView iccidTv;

    @NonNull
    public final ImageView right14Img;

    @NonNull
    public final ImageView right15Img;

    @NonNull
    public final ImageView right16Img;

    @NonNull
    public final ImageView right17Img;

    @NonNull
    public final ImageView right18Img;

    @NonNull
    public final ImageView right222Img;

    @NonNull
    public final ImageView right22Img;

    @NonNull
    public final RelativeLayout settingCallRl;

    @NonNull
    public final TextView settingCallTv;

    /**
     * Declared as CircleImageView, so the view with id setting_checkversion_iv must be that class
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView settingCheckversionIv;

    @NonNull
    public final RelativeLayout settingCheckversionRl;

    @NonNull
    public final RelativeLayout settingCloudRl;

    /**
     * Typed as Button, so the view with id setting_delete_rl must be a Button or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final Button settingDeleteRl;

    @NonNull
    public final RelativeLayout settingDeviceidRl;

    @NonNull
    public final TextView settingDeviceidTv;

    @NonNull
    public final RelativeLayout settingDevicemodeRl;

    @NonNull
    public final TextView settingDevicemodeTv;

    @NonNull
    public final RelativeLayout settingDevicenameRl;

    @NonNull
    public final TextView settingDevicenameTv;

    @NonNull
    public final RelativeLayout settingDeviceproductsRl;

    @NonNull
    public final TextView settingDeviceproductsTv;

    @NonNull
    public final RelativeLayout settingDeviceversion4gRl;

    @NonNull
    public final TextView settingDeviceversion4gTv;

    @NonNull
    public final RelativeLayout settingDeviceversionRl;

    @NonNull
    public final TextView settingDeviceversionTv;

    @NonNull
    public final RelativeLayout settingFlowRl;

    @NonNull
    public final RelativeLayout settingNameRl;

    @NonNull
    public final TextView settingNameTv;

    @NonNull
    public final RelativeLayout settingOfflineEditNameRl;

    @NonNull
    public final TextView settingOfflineEditNameTv;

    @NonNull
    public final RelativeLayout settingShareRl;

    @NonNull
    public final RelativeLayout settingSystemVersionRl;

    @NonNull
    public final TextView settingSystemVersionTv;

    @NonNull
    public final TextView shareTv;

    /**
     * Typed as TextView, so any TextView subclass, Button included, satisfies this lookup in bind.
     */
    @NonNull
    public final TextView updateBtn;

    @NonNull
    public final TextView updateInfoTv;

    private ActivityBoxSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView cloudTv,
            @NonNull LinearLayout deviceSetRoot,
            @NonNull ScrollView deviceofflineScrollview, @NonNull ScrollView deviceonlineScrollview,
            @NonNull ImageView httpoperateIv, @NonNull TextView iccidTv, @NonNull ImageView right14Img,
            @NonNull ImageView right15Img, @NonNull ImageView right16Img, @NonNull ImageView right17Img,
            @NonNull ImageView right18Img, @NonNull ImageView right222Img, @NonNull ImageView right22Img,
            @NonNull RelativeLayout settingCallRl, @NonNull TextView settingCallTv,
            @NonNull CircleImageView settingCheckversionIv,
            @NonNull RelativeLayout settingCheckversionRl, @NonNull RelativeLayout settingCloudRl,
            @NonNull Button settingDeleteRl,
            @NonNull RelativeLayout settingDeviceidRl, @NonNull TextView settingDeviceidTv,
            @NonNull RelativeLayout settingDevicemodeRl,
            @NonNull TextView settingDevicemodeTv, @NonNull RelativeLayout settingDevicenameRl,
            @NonNull TextView settingDevicenameTv,
            @NonNull RelativeLayout settingDeviceproductsRl, @NonNull TextView settingDeviceproductsTv,
            @NonNull RelativeLayout settingDeviceversion4gRl,
            @NonNull TextView settingDeviceversion4gTv, @NonNull RelativeLayout settingDeviceversionRl,
            @NonNull TextView settingDeviceversionTv, @NonNull RelativeLayout settingFlowRl,
            @NonNull RelativeLayout settingNameRl,
            @NonNull TextView settingNameTv, @NonNull RelativeLayout settingOfflineEditNameRl,
            @NonNull TextView settingOfflineEditNameTv,
            @NonNull RelativeLayout settingShareRl, @NonNull RelativeLayout settingSystemVersionRl,
            @NonNull TextView settingSystemVersionTv,
            @NonNull TextView shareTv, @NonNull TextView updateBtn, @NonNull TextView updateInfoTv) {
        // These are plain assignments with no checks, because bind has already null-checked every
        // view before calling here.
        this.rootView = rootView;
        this.cloudTv = cloudTv;
        this.deviceSetRoot = deviceSetRoot;
        this.deviceofflineScrollview = deviceofflineScrollview;
        this.deviceonlineScrollview = deviceonlineScrollview;
        this.httpoperateIv = httpoperateIv;
        this.iccidTv = iccidTv;
        this.right14Img = right14Img;
        this.right15Img = right15Img;
        this.right16Img = right16Img;
        this.right17Img = right17Img;
        this.right18Img = right18Img;
        this.right222Img = right222Img;
        this.right22Img = right22Img;
        this.settingCallRl = settingCallRl;
        this.settingCallTv = settingCallTv;
        this.settingCheckversionIv = settingCheckversionIv;
        this.settingCheckversionRl = settingCheckversionRl;
        this.settingCloudRl = settingCloudRl;
        this.settingDeleteRl = settingDeleteRl;
        this.settingDeviceidRl = settingDeviceidRl;
        this.settingDeviceidTv = settingDeviceidTv;
        this.settingDevicemodeRl = settingDevicemodeRl;
        this.settingDevicemodeTv = settingDevicemodeTv;
        this.settingDevicenameRl = settingDevicenameRl;
        this.settingDevicenameTv = settingDevicenameTv;
        this.settingDeviceproductsRl = settingDeviceproductsRl;
        this.settingDeviceproductsTv = settingDeviceproductsTv;
        this.settingDeviceversion4gRl = settingDeviceversion4gRl;
        this.settingDeviceversion4gTv = settingDeviceversion4gTv;
        this.settingDeviceversionRl = settingDeviceversionRl;
        this.settingDeviceversionTv = settingDeviceversionTv;
        this.settingFlowRl = settingFlowRl;
        this.settingNameRl = settingNameRl;
        this.settingNameTv = settingNameTv;
        this.settingOfflineEditNameRl = settingOfflineEditNameRl;
        this.settingOfflineEditNameTv = settingOfflineEditNameTv;
        this.settingShareRl = settingShareRl;
        this.settingSystemVersionRl = settingSystemVersionRl;
        this.settingSystemVersionTv = settingSystemVersionTv;
        this.shareTv = shareTv;
        this.updateBtn = updateBtn;
        this.updateInfoTv = updateInfoTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the object bind received, typed as LinearLayout because bind cast it before
        // constructing.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and the root element's layout_
     * attributes, which need a parent's LayoutParams, are not applied.
     */
    @NonNull
    public static ActivityBoxSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoxSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root and not
        // parent; parent is still passed so that the root gets LayoutParams created by that
        // parent.
        View root = inflater.inflate(R.layout.activity_box_setting, parent, false);
        // Attaching by hand keeps the returned view as the layout root; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Precondition: rootView is the root of an activity_box_setting tree and is a LinearLayout.
     * Lookups run top to bottom, so when several ids are missing only the first one in this order
     * is reported.
     */
    @NonNull
    public static ActivityBoxSettingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Every failed lookup breaks out of this block, which skips the return and falls through
        // to the error path below; only a full pass reaches the return inside it.
        missingId: {
            // Each step assigns id before it searches, which is why id names the failing view
            // after a break.
            id = R.id.cloud_tv;
            // findChildViewById takes its return type from the variable, so a view with this id
            // but of an unrelated class throws ClassCastException here instead of breaking out.
            TextView cloudTv = ViewBindings.findChildViewById(rootView, id);
            if (cloudTv == null) {
                break missingId;
            }

            // The cast runs after the first lookup, so a root without cloud_tv reports that
            // missing id even if it is not a LinearLayout; otherwise a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout deviceSetRoot = (LinearLayout) rootView;

            id = R.id.deviceoffline_scrollview;
            ScrollView deviceofflineScrollview = ViewBindings.findChildViewById(rootView, id);
            if (deviceofflineScrollview == null) {
                break missingId;
            }

            id = R.id.deviceonline_scrollview;
            ScrollView deviceonlineScrollview = ViewBindings.findChildViewById(rootView, id);
            if (deviceonlineScrollview == null) {
                break missingId;
            }

            id = R.id.httpoperate_iv;
            ImageView httpoperateIv = ViewBindings.findChildViewById(rootView, id);
            if (httpoperateIv == null) {
                break missingId;
            }

            id = R.id.iccid_tv;
            TextView iccidTv = ViewBindings.findChildViewById(rootView, id);
            if (iccidTv == null) {
                break missingId;
            }

            id = R.id.right14_img;
            ImageView right14Img = ViewBindings.findChildViewById(rootView, id);
            if (right14Img == null) {
                break missingId;
            }

            id = R.id.right15_img;
            ImageView right15Img = ViewBindings.findChildViewById(rootView, id);
            if (right15Img == null) {
                break missingId;
            }

            id = R.id.right16_img;
            ImageView right16Img = ViewBindings.findChildViewById(rootView, id);
            if (right16Img == null) {
                break missingId;
            }

            id = R.id.right17_img;
            ImageView right17Img = ViewBindings.findChildViewById(rootView, id);
            if (right17Img == null) {
                break missingId;
            }

            id = R.id.right18_img;
            ImageView right18Img = ViewBindings.findChildViewById(rootView, id);
            if (right18Img == null) {
                break missingId;
            }

            id = R.id.right222_img;
            ImageView right222Img = ViewBindings.findChildViewById(rootView, id);
            if (right222Img == null) {
                break missingId;
            }

            id = R.id.right22_img;
            ImageView right22Img = ViewBindings.findChildViewById(rootView, id);
            if (right22Img == null) {
                break missingId;
            }

            id = R.id.setting_call_rl;
            RelativeLayout settingCallRl = ViewBindings.findChildViewById(rootView, id);
            if (settingCallRl == null) {
                break missingId;
            }

            id = R.id.setting_call_tv;
            TextView settingCallTv = ViewBindings.findChildViewById(rootView, id);
            if (settingCallTv == null) {
                break missingId;
            }

            id = R.id.setting_checkversion_iv;
            CircleImageView settingCheckversionIv = ViewBindings.findChildViewById(rootView, id);
            if (settingCheckversionIv == null) {
                break missingId;
            }

            id = R.id.setting_checkversion_rl;
            RelativeLayout settingCheckversionRl = ViewBindings.findChildViewById(rootView, id);
            if (settingCheckversionRl == null) {
                break missingId;
            }

            id = R.id.setting_cloud_rl;
            RelativeLayout settingCloudRl = ViewBindings.findChildViewById(rootView, id);
            if (settingCloudRl == null) {
                break missingId;
            }

            id = R.id.setting_delete_rl;
            Button settingDeleteRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDeleteRl == null) {
                break missingId;
            }

            id = R.id.setting_deviceid_rl;
            RelativeLayout settingDeviceidRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceidRl == null) {
                break missingId;
            }

            id = R.id.setting_deviceid_tv;
            TextView settingDeviceidTv = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceidTv == null) {
                break missingId;
            }

            id = R.id.setting_devicemode_rl;
            RelativeLayout settingDevicemodeRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDevicemodeRl == null) {
                break missingId;
            }

            id = R.id.setting_devicemode_tv;
            TextView settingDevicemodeTv = ViewBindings.findChildViewById(rootView, id);
            if (settingDevicemodeTv == null) {
                break missingId;
            }

            id = R.id.setting_devicename_rl;
            RelativeLayout settingDevicenameRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDevicenameRl == null) {
                break missingId;
            }

            id = R.id.setting_devicename_tv;
            TextView settingDevicenameTv = ViewBindings.findChildViewById(rootView, id);
            if (settingDevicenameTv == null) {
                break missingId;
            }

            id = R.id.setting_deviceproducts_rl;
            RelativeLayout settingDeviceproductsRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceproductsRl == null) {
                break missingId;
            }

            id = R.id.setting_deviceproducts_tv;
            TextView settingDeviceproductsTv = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceproductsTv == null) {
                break missingId;
            }

            // The 4g pair is required like every other pair; this method has no optional lookups,
            // so any absent id ends the binding.
            id = R.id.setting_deviceversion_4g_rl;
            RelativeLayout settingDeviceversion4gRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceversion4gRl == null) {
                break missingId;
            }

            id = R.id.setting_deviceversion_4g_tv;
            TextView settingDeviceversion4gTv = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceversion4gTv == null) {
                break missingId;
            }

            id = R.id.setting_deviceversion_rl;
            RelativeLayout settingDeviceversionRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceversionRl == null) {
                break missingId;
            }

            id = R.id.setting_deviceversion_tv;
            TextView settingDeviceversionTv = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceversionTv == null) {
                break missingId;
            }

            id = R.id.setting_flow_rl;
            RelativeLayout settingFlowRl = ViewBindings.findChildViewById(rootView, id);
            if (settingFlowRl == null) {
                break missingId;
            }

            id = R.id.setting_name_rl;
            RelativeLayout settingNameRl = ViewBindings.findChildViewById(rootView, id);
            if (settingNameRl == null) {
                break missingId;
            }

            id = R.id.setting_name_tv;
            TextView settingNameTv = ViewBindings.findChildViewById(rootView, id);
            if (settingNameTv == null) {
                break missingId;
            }

            id = R.id.setting_offline_editName_rl;
            RelativeLayout settingOfflineEditNameRl = ViewBindings.findChildViewById(rootView, id);
            if (settingOfflineEditNameRl == null) {
                break missingId;
            }

            id = R.id.setting_offline_editName_tv;
            TextView settingOfflineEditNameTv = ViewBindings.findChildViewById(rootView, id);
            if (settingOfflineEditNameTv == null) {
                break missingId;
            }

            id = R.id.setting_share_rl;
            RelativeLayout settingShareRl = ViewBindings.findChildViewById(rootView, id);
            if (settingShareRl == null) {
                break missingId;
            }

            id = R.id.setting_system_version_rl;
            RelativeLayout settingSystemVersionRl = ViewBindings.findChildViewById(rootView, id);
            if (settingSystemVersionRl == null) {
                break missingId;
            }

            id = R.id.setting_system_version_tv;
            TextView settingSystemVersionTv = ViewBindings.findChildViewById(rootView, id);
            if (settingSystemVersionTv == null) {
                break missingId;
            }

            id = R.id.share_tv;
            TextView shareTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            id = R.id.update_btn;
            TextView updateBtn = ViewBindings.findChildViewById(rootView, id);
            if (updateBtn == null) {
                break missingId;
            }

            // This is the last lookup; getting past it means every required view exists and has
            // its declared type.
            id = R.id.update_info_tv;
            TextView updateInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (updateInfoTv == null) {
                break missingId;
            }

            // rootView is cast again for the root argument, and deviceSetRoot already holds that
            // same cast object, so both fields refer to one view.
            return new ActivityBoxSettingBinding((LinearLayout) rootView, cloudTv, deviceSetRoot,
                    deviceofflineScrollview, deviceonlineScrollview, httpoperateIv, iccidTv, right14Img, right15Img,
                    right16Img, right17Img, right18Img, right222Img, right22Img, settingCallRl, settingCallTv,
                    settingCheckversionIv, settingCheckversionRl, settingCloudRl, settingDeleteRl, settingDeviceidRl,
                    settingDeviceidTv, settingDevicemodeRl, settingDevicemodeTv, settingDevicenameRl, settingDevicenameTv,
                    settingDeviceproductsRl, settingDeviceproductsTv, settingDeviceversion4gRl, settingDeviceversion4gTv,
                    settingDeviceversionRl, settingDeviceversionTv, settingFlowRl, settingNameRl, settingNameTv,
                    settingOfflineEditNameRl, settingOfflineEditNameTv, settingShareRl, settingSystemVersionRl,
                    settingSystemVersionTv, shareTv, updateBtn, updateInfoTv);
        }
        // Reached only through a break. getResourceName turns the int id into package:type/entry
        // form, so a missing setting_call_tv gives "Missing required view with ID:
        // <package>:id/setting_call_tv".
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is unchecked, so callers of inflate and bind receive it without
        // having to declare it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
