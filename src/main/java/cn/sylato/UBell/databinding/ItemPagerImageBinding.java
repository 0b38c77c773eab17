/*
 * Gives typed access to the item_pager_image page, a RelativeLayout holding a single PhotoView
 * from the zftlive image loader library. Both inflate overloads end in bind, which finds the
 * PhotoView and returns a binding. When the PhotoView is absent, bind instead throws a
 * NullPointerException naming iv_photo.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.zftlive.android.library.imageloader.photoview.PhotoView;

public final class ItemPagerImageBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final PhotoView ivPhoto;

    private ItemPagerImageBinding(RelativeLayout rootView, PhotoView ivPhoto) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the page itself. When attachToParent is
        // true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_pager_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPagerImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_photo;
            // The search covers only the root's descendants, so an iv_photo id on the root itself
            // would not be found.
            PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            return new ItemPagerImageBinding((RelativeLayout) rootView, ivPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
