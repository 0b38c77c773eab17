/*
 * Binds the activity_preview layout, a RelativeLayout holding a JzvdStd, jzVideo, and a
 * PinchImageView, pic. inflate builds the layout and hands it to bind. bind looks up the two
 * children in that order and either returns a binding holding both or throws, naming the first one
 * that is absent.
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

import cn.jzvd.JzvdStd;
import cn.sylato.UBell.R;
import cn.sylato.view.PinchImageView;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final PinchImageView pic;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull JzvdStd jzVideo,
      @NonNull PinchImageView pic) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.pic = pic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Checked first, so if both views are missing, the error names jzVideo rather than pic.
      id = R.id.jzVideo;
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.pic;
      PinchImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // The root cast is unchecked. A root that is not a RelativeLayout throws ClassCastException
      // here even though both children were found.
      return new ActivityPreviewBinding((RelativeLayout) rootView, jzVideo, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
