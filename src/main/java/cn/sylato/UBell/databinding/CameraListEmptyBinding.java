/*
 * Wraps the camera_list_empty layout, whose LinearLayout root has no child views bound, so the
 * binding only gives access to that root; inflate always ends in bind.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.sylato.UBell.R;

public final class CameraListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CameraListEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the root is added to it by hand
   * after inflating.
   */
  @NonNull
  public static CameraListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraListEmptyBinding bind(@NonNull View rootView) {
    // An explicit null check that throws NullPointerException with the message rootView. A
    // non-null root of a type other than LinearLayout fails the cast on the next statement.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CameraListEmptyBinding((LinearLayout) rootView);
  }
}
