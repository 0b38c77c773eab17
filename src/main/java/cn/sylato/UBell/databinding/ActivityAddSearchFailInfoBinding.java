/*
 * Binds the activity_add_search_fail_info layout. inflate builds the tree from that resource and
 * calls bind. bind collects seventeen views by id, plus the root under a second name, and passes
 * them to the private constructor. getRoot and deviceSetRoot return the same LinearLayout. The
 * other fields give direct access to the screen's text views, RelativeLayout rows and ScrollView.
 * Any absent id stops bind with an exception naming it, so a returned binding has every field
 * filled.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

/**
 * Each instance holds one inflated tree; nothing changes after construction, since every field is
 * final.
 */
public final class ActivityAddSearchFailInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appverTv;

    /**
     * Same object as rootView, not a separate child. bind assigns it from the root instead of
     * searching, so a change made through either reference affects the same view.
     */
    @NonNull
    public final LinearLayout deviceSetRoot;

    @NonNull
    public final ScrollView deviceonlineScrollview;

    @NonNull
    public final RelativeLayout gatewayRl;

    @NonNull
    public final TextView gatewayTv;

    @NonNull
    public final TextView idTv;

    @NonNull
    public final TextView infoTv;

    @NonNull
    public final TextView ipTv;

    @NonNull
    public final TextView macTv;

    /**
     * okBtn and saveBtn are typed as RelativeLayout, so the layout must declare that class at
     * ok_btn and save_btn or bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout okBtn;

    @NonNull
    public final RelativeLayout saveBtn;

    @NonNull
    public final TextView servercodeTv;

    @NonNull
    public final RelativeLayout settingDeviceidRl;

    @NonNull
    public final RelativeLayout settingDeviceversionRl;

    @NonNull
    public final RelativeLayout settingSystemVersionRl;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView versionTv;

    @NonNull
    public final TextView wifiVersionTv;

    /**
     * Receives the root twice, as rootView and as deviceSetRoot, because the root also has a
     * public field of its own.
     */
    private ActivityAddSearchFailInfoBinding(@NonNull final LinearLayout rootView,
            @NonNull final TextView appverTv, @NonNull final LinearLayout deviceSetRoot,
            @NonNull final ScrollView deviceonlineScrollview, @NonNull final RelativeLayout gatewayRl,
            @NonNull final TextView gatewayTv, @NonNull final TextView idTv,
            @NonNull final TextView infoTv, @NonNull final TextView ipTv,
            @NonNull final TextView macTv, @NonNull final RelativeLayout okBtn,
            @NonNull final RelativeLayout saveBtn, @NonNull final TextView servercodeTv,
            @NonNull final RelativeLayout settingDeviceidRl,
            @NonNull final RelativeLayout settingDeviceversionRl,
            @NonNull final RelativeLayout settingSystemVersionRl, @NonNull final TextView timeTv,
            @NonNull final TextView versionTv, @NonNull final TextView wifiVersionTv) {
        this.rootView = rootView;
        this.appverTv = appverTv;
        this.deviceSetRoot = deviceSetRoot;
        this.deviceonlineScrollview = deviceonlineScrollview;
        this.gatewayRl = gatewayRl;
        this.gatewayTv = gatewayTv;
        this.idTv = idTv;
        this.infoTv = infoTv;
        this.ipTv = ipTv;
        this.macTv = macTv;
        this.okBtn = okBtn;
        this.saveBtn = saveBtn;
        this.servercodeTv = servercodeTv;
        this.settingDeviceidRl = settingDeviceidRl;
        this.settingDeviceversionRl = settingDeviceversionRl;
        this.settingSystemVersionRl = settingSystemVersionRl;
        this.timeTv = timeTv;
        this.versionTv = versionTv;
        this.wifiVersionTv = wifiVersionTv;
    }

    /**
     * Returns the very instance also exposed as deviceSetRoot.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout_ attributes on the layout's top element are not
     * applied against any container.
     */
    @NonNull
    public static ActivityAddSearchFailInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddSearchFailInfoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params. Attaching is
        // left false here, because attaching through the inflater would make it return parent
        // rather than this layout's root.
        final View root = inflater.inflate(R.layout.activity_add_search_fail_info, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in a fixed order; the first missing one ends the labelled block with id still
     * holding it, and no binding is built.
     */
    @NonNull
    public static ActivityAddSearchFailInfoBinding bind(@NonNull final View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // If appver_tv is absent, this very first lookup fails, the error names appver_tv, and
            // no other view is searched.
            id = R.id.appver_tv;
            final TextView appverTv = ViewBindings.findChildViewById(rootView, id);
            if (appverTv == null) {
                break missingId;
            }

            // The root is taken directly, with no lookup and no change to id, so it can never
            // trigger the missing-view path. This cast runs after the first lookup, so a root that
            // is not a LinearLayout fails here with ClassCastException before the remaining
            // sixteen lookups.
            final LinearLayout deviceSetRoot = (LinearLayout) rootView;

            id = R.id.deviceonline_scrollview;
            final ScrollView deviceonlineScrollview = ViewBindings.findChildViewById(rootView, id);
            if (deviceonlineScrollview == null) {
                break missingId;
            }

            id = R.id.gateway_rl;
            final RelativeLayout gatewayRl = ViewBindings.findChildViewById(rootView, id);
            if (gatewayRl == null) {
                break missingId;
            }

            id = R.id.gateway_tv;
            final TextView gatewayTv = ViewBindings.findChildViewById(rootView, id);
            if (gatewayTv == null) {
                break missingId;
            }

            id = R.id.id_tv;
            final TextView idTv = ViewBindings.findChildViewById(rootView, id);
            if (idTv == null) {
                break missingId;
            }

            id = R.id.info_tv;
            final TextView infoTv = ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            id = R.id.ip_tv;
            final TextView ipTv = ViewBindings.findChildViewById(rootView, id);
            if (ipTv == null) {
                break missingId;
            }

            id = R.id.mac_tv;
            final TextView macTv = ViewBindings.findChildViewById(rootView, id);
            if (macTv == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            final RelativeLayout okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.save_btn;
            final RelativeLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.servercode_tv;
            final TextView servercodeTv = ViewBindings.findChildViewById(rootView, id);
            if (servercodeTv == null) {
                break missingId;
            }

            id = R.id.setting_deviceid_rl;
            final RelativeLayout settingDeviceidRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceidRl == null) {
                break missingId;
            }

            id = R.id.setting_deviceversion_rl;
            final RelativeLayout settingDeviceversionRl = ViewBindings.findChildViewById(rootView, id);
            if (settingDeviceversionRl == null) {
                break missingId;
            }

            id = R.id.setting_system_version_rl;
            final RelativeLayout settingSystemVersionRl = ViewBindings.findChildViewById(rootView, id);
            if (settingSystemVersionRl == null) {
                break missingId;
            }

            id = R.id.time_tv;
            final TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.version_tv;
            final TextView versionTv = ViewBindings.findChildViewById(rootView, id);
            if (versionTv == null) {
                break missingId;
            }

            id = R.id.wifi_version_tv;
            final TextView wifiVersionTv = ViewBindings.findChildViewById(rootView, id);
            if (wifiVersionTv == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups. The root goes in twice, once for getRoot
            // and once as deviceSetRoot; by now this cast has already succeeded above.
            return new ActivityAddSearchFailInfoBinding((LinearLayout) rootView, appverTv,
                    deviceSetRoot, deviceonlineScrollview, gatewayRl, gatewayTv, idTv, infoTv, ipTv,
                    macTv, okBtn, saveBtn, servercodeTv, settingDeviceidRl, settingDeviceversionRl,
                    settingSystemVersionRl, timeTv, versionTv, wifiVersionTv);
        }
        // Converts the numeric id of the failed lookup into its package:id/entry name, so the
        // message shows which layout entry is missing.
        final String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly filled binding, so every caller can rely on each
        // non-null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
