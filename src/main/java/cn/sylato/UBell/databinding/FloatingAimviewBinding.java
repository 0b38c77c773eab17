/*
 * Wraps the root of the floating_aimview layout as a plain View and exposes no children, so
 * binding needs no lookups by id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.sylato.UBell.R;

public final class FloatingAimviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FloatingAimviewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAimviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingAimviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_aimview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingAimviewBinding bind(@NonNull View rootView) {
    // This explicit test is bind's only check. It throws NullPointerException with the message
    // rootView rather than building a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FloatingAimviewBinding(rootView);
  }
}
