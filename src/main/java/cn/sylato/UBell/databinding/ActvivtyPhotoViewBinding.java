/*
 * Binds the actvivty_photo_view layout, whose root is a RelativeLayout, to two ImageView fields
 * and a PhotoView from the imported image-loader library. inflate builds the tree and passes it to
 * bind. bind looks up close_btn, full_screen_btn and iv_photo in that order and throws a
 * NullPointerException naming the first one that is absent.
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

import com.zftlive.android.library.imageloader.photoview.PhotoView;

public final class ActvivtyPhotoViewBinding implements ViewBinding {
  /**
   * No public field holds the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView fullScreenBtn;

  @NonNull
  public final PhotoView ivPhoto;

  private ActvivtyPhotoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView fullScreenBtn, @NonNull PhotoView ivPhoto) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.fullScreenBtn = fullScreenBtn;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvivtyPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvivtyPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, goes to bind. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.actvivty_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvivtyPhotoViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // No cast happens before these lookups. A root that holds all three ids but is not a
      // RelativeLayout fails only at the cast in the constructor call, whereas a missing id is
      // reported first.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.full_screen_btn;
      ImageView fullScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBtn == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast here is the first point at
      // which the root's class is checked.
      return new ActvivtyPhotoViewBinding((RelativeLayout) rootView, closeBtn, fullScreenBtn,
          ivPhoto);
    }
    // Reached only through a break. The id left in id is expanded to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
