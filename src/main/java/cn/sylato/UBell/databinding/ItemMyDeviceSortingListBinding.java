/*
 * Gives typed access to the eleven views of the item_my_device_sorting_list row under a
 * LinearLayout root: battery views, a RecycleImageView thumbnail, online-state views, an image and
 * a name TextView. Both inflate overloads funnel into bind, which resolves each view in a fixed
 * order and returns a binding only when all eleven are present. Any absent view aborts the search,
 * and the last id tried is reported through a NullPointerException, so callers may use each public
 * field without null checks.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.RecycleImageView;

public final class ItemMyDeviceSortingListBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView batteryImg;

    public final ProgressBar batteryPb;

    public final TextView batteryTv;

    public final RecycleImageView cameraListItemThumbnail;

    public final ImageView imageBattery;

    public final RelativeLayout llBattery;

    public final LinearLayout llIcon;

    public final LinearLayout llOnlineState;

    public final TextView onlineStateTv;

    public final ImageView singleImg;

    public final TextView tvName;

    /**
     * Private, so the only caller is bind, which passes the eleven views in declaration order
     * after checking each for null.
     */
    private ItemMyDeviceSortingListBinding(LinearLayout rootView, ImageView batteryImg,
                                           ProgressBar batteryPb, TextView batteryTv,
                                           RecycleImageView cameraListItemThumbnail, ImageView imageBattery,
                                           RelativeLayout llBattery, LinearLayout llIcon, LinearLayout llOnlineState,
                                           TextView onlineStateTv, ImageView singleImg, TextView tvName) {
        this.rootView = rootView;
        this.batteryImg = batteryImg;
        this.batteryPb = batteryPb;
        this.batteryTv = batteryTv;
        this.cameraListItemThumbnail = cameraListItemThumbnail;
        this.imageBattery = imageBattery;
        this.llBattery = llBattery;
        this.llIcon = llIcon;
        this.llOnlineState = llOnlineState;
        this.onlineStateTv = onlineStateTv;
        this.singleImg = singleImg;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyDeviceSortingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyDeviceSortingListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated with attachToRoot false, so root is the row's own LinearLayout even
        // when a parent is given. A non-null parent only supplies layout params until the addView
        // below.
        View root = inflater.inflate(R.layout.item_my_device_sorting_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyDeviceSortingListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. Because lookups stop at the first null, after a
        // break it names the first missing view.
        int id;
        missingId:
        {
            id = R.id.battery_img;
            ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
            if (batteryImg == null) {
                break missingId;
            }

            id = R.id.battery_pb;
            ProgressBar batteryPb = ViewBindings.findChildViewById(rootView, id);
            if (batteryPb == null) {
                break missingId;
            }

            id = R.id.battery_tv;
            TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
            if (batteryTv == null) {
                break missingId;
            }

            id = R.id.cameraListItemThumbnail;
            // The lookup is generic, so the found view is cast to the cn.sylato.widget
            // RecycleImageView type, and a view of another class under this id would fail with
            // ClassCastException.
            RecycleImageView cameraListItemThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (cameraListItemThumbnail == null) {
                break missingId;
            }

            id = R.id.image_battery;
            ImageView imageBattery = ViewBindings.findChildViewById(rootView, id);
            if (imageBattery == null) {
                break missingId;
            }

            // llBattery is a RelativeLayout while llIcon and llOnlineState are LinearLayouts. Each
            // declared type must match the inflated view, or the assignment fails with
            // ClassCastException.
            id = R.id.ll_battery;
            RelativeLayout llBattery = ViewBindings.findChildViewById(rootView, id);
            if (llBattery == null) {
                break missingId;
            }

            id = R.id.ll_icon;
            LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.ll_online_state;
            LinearLayout llOnlineState = ViewBindings.findChildViewById(rootView, id);
            if (llOnlineState == null) {
                break missingId;
            }

            id = R.id.online_state_tv;
            TextView onlineStateTv = ViewBindings.findChildViewById(rootView, id);
            if (onlineStateTv == null) {
                break missingId;
            }

            id = R.id.single_img;
            ImageView singleImg = ViewBindings.findChildViewById(rootView, id);
            if (singleImg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // This line is reached only when every lookup returned non-null. The root cast fails
            // with ClassCastException if the view passed in is not a LinearLayout.
            return new ItemMyDeviceSortingListBinding((LinearLayout) rootView, batteryImg,
                    batteryPb, batteryTv, cameraListItemThumbnail, imageBattery, llBattery, llIcon,
                    llOnlineState, onlineStateTv, singleImg, tvName);
        }
        // Example: if only ll_icon is absent, the six earlier lookups succeed, id equals
        // R.id.ll_icon, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
