/*
 * Binds the layout_loading_small layout, a LinearLayout root wrapping a single
 * AVLoadingIndicatorView, to a holder built by bind. bind fails with an exception naming
 * R.id.indicator if that view is absent.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutLoadingSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView indicator;

  private LayoutLoadingSmallBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      // The indicator must be a descendant of the root, not the root itself, because the lookup
      // searches only below the root view.
      AVLoadingIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new LayoutLoadingSmallBinding((LinearLayout) rootView, indicator);
    }
    // Only one lookup exists, so any missing-ID exception here always names R.id.indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
