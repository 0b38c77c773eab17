/*
 * Binds the toast layout, a FrameLayout root around a single text view, toastInfo. inflate builds
 * the tree and calls bind, which resolves that one view or throws naming its id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class LayoutToastPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toastInfo;

  private LayoutToastPointBinding(@NonNull FrameLayout rootView, @NonNull TextView toastInfo) {
    this.rootView = rootView;
    this.toastInfo = toastInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The caller places the returned root, for example as
    // a toast's custom view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so bind receives the inflated view itself.
    View root = inflater.inflate(R.layout.layout_toast_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastPointBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.toast_info when control leaves the block through
    // the break.
    int id;
    missingId: {
      id = R.id.toast_info;
      TextView toastInfo = ViewBindings.findChildViewById(rootView, id);
      if (toastInfo == null) {
        break missingId;
      }

      return new LayoutToastPointBinding((FrameLayout) rootView, toastInfo);
    }
    // Runs only when toast_info was not found; the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
