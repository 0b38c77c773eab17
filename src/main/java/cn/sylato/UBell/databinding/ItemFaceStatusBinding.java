/*
 * Holds typed references to the views of the item_face_status layout, so callers reach its two
 * image views and three text views through fields instead of repeated id lookups. Both inflate
 * overloads end in bind, which is the only place a holder is built. bind looks up each child by id
 * and throws at the first one it cannot find; otherwise it casts the root to ConstraintLayout and
 * hands every view to the private constructor. The fields are final, so a holder stays tied to the
 * one view tree it was built from.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemFaceStatusBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView deviceNameTv;

    public final TextView endTimeTv;

    public final ImageView image;

    public final TextView startTimeTv;

    public final ImageView thumbnailImg;

    private ItemFaceStatusBinding(ConstraintLayout rootView, TextView deviceNameTv, TextView endTimeTv,
            ImageView image, TextView startTimeTv, ImageView thumbnailImg) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.endTimeTv = endTimeTv;
        this.image = image;
        this.startTimeTv = startTimeTv;
        this.thumbnailImg = thumbnailImg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemFaceStatusBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with no attach, so the inflated root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ItemFaceStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_face_status, parent, false);
        // Inflation always passes false and attaching is done here by hand, so a true flag with a
        // null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFaceStatusBinding bind(View rootView) {
        int id;
        // Each step stores the id before its lookup, so after a break id still names the first
        // absent view; with device_name_tv found and end_time_tv absent, the message names
        // end_time_tv.
        missingId: {
            id = R.id.device_name_tv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.end_time_tv;
            TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (endTimeTv == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.start_time_tv;
            TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (startTimeTv == null) {
                break missingId;
            }

            id = R.id.thumbnail_img;
            ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImg == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemFaceStatusBinding((ConstraintLayout) rootView, deviceNameTv, endTimeTv, image,
                    startTimeTv, thumbnailImg);
        }
        // getResourceName turns the int id into its full resource name for the message, and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
