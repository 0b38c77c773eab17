/*
 * Binds the ll_dot layout, whose RelativeLayout root must contain one FrameLayout with id
 * foundFrameLayout. inflate builds the layout, optionally attaches it, and hands it to bind, which
 * looks the frame up and throws a NullPointerException naming the id if it is absent.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class LlDotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout foundFrameLayout;

  private LlDotBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout foundFrameLayout) {
    this.rootView = rootView;
    this.foundFrameLayout = foundFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlDotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; passing false keeps the returned view as the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.ll_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlDotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.foundFrameLayout;
      FrameLayout foundFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (foundFrameLayout == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the bound root is not a RelativeLayout, even
      // when the frame was found.
      return new LlDotBinding((RelativeLayout) rootView, foundFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
