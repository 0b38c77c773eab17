/*
 * Binds the item_upload_img layout, a RelativeLayout root holding two image views, to a holder
 * built by bind, which both inflate overloads call. Only the two image IDs are looked up, and the
 * root field is the root view itself.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemUploadImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final ImageView itemRemove;

  /**
   * This is the same object as rootView, because bind takes it from the root view instead of
   * looking it up by ID.
   */
  @NonNull
  public final RelativeLayout root;

  private ItemUploadImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImg,
      @NonNull ImageView itemRemove, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemRemove = itemRemove;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_remove;
      ImageView itemRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemRemove == null) {
        break missingId;
      }

      // The root needs no lookup, so only item_img or item_remove can be the missing ID reported
      // below. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ItemUploadImgBinding((RelativeLayout) rootView, itemImg, itemRemove, root);
    }
    // For example, if item_img is present but item_remove is not, id is R.id.item_remove when the
    // block is left, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
