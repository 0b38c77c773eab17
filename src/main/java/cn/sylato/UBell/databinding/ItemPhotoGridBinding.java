/*
 * Gives typed access to the item_photo_grid cell: three ImageViews under a LinearLayout root. Both
 * inflate overloads funnel into bind, which checks each ImageView in order and returns a binding
 * only when all three are found. Callers therefore need no null checks on the public fields, and a
 * missing view ends in a NullPointerException naming its id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemPhotoGridBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The field keeps the exact spelling of its id, PhotoPlayButton, so unlike the other fields it
     * starts with an upper-case letter.
     */
    public final ImageView PhotoPlayButton;

    public final ImageView cuepointListItemThumbnail;

    public final ImageView delHook;

    private ItemPhotoGridBinding(LinearLayout rootView, ImageView PhotoPlayButton,
                                 ImageView cuepointListItemThumbnail, ImageView delHook) {
        this.rootView = rootView;
        this.PhotoPlayButton = PhotoPlayButton;
        this.cuepointListItemThumbnail = cuepointListItemThumbnail;
        this.delHook = delHook;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoGridBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the cell itself. A non-null parent only supplies
        // layout params until the optional addView below.
        View root = inflater.inflate(R.layout.item_photo_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoGridBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first. If it is missing, the thumbnail and del_hook lookups are skipped and
            // this id is the one reported.
            id = R.id.PhotoPlayButton;
            ImageView PhotoPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (PhotoPlayButton == null) {
                break missingId;
            }

            id = R.id.cuepointListItemThumbnail;
            ImageView cuepointListItemThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (cuepointListItemThumbnail == null) {
                break missingId;
            }

            id = R.id.del_hook;
            ImageView delHook = ViewBindings.findChildViewById(rootView, id);
            if (delHook == null) {
                break missingId;
            }

            return new ItemPhotoGridBinding((LinearLayout) rootView, PhotoPlayButton,
                    cuepointListItemThumbnail, delHook);
        }
        // Example: if only del_hook is absent, two lookups succeed and id is left at
        // R.id.del_hook. The message is then the fixed prefix followed by that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
