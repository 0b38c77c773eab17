/*
 * Binds the activity_kefu layout to typed references. inflate builds the view tree and hands its
 * root to bind. bind finds the single required child with id ti, wraps it in a DetailTitleBinding
 * and returns a holder whose fields never change, or throws a NullPointerException when that child
 * is absent. The layout root must be a LinearLayout.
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
import cn.sylato.ubox.databinding.DetailTitleBinding;

public final class ActivityKefuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailTitleBinding ti;

  /**
   * Private, so bind is the only way to build an instance; both fields are final and set once
   * here.
   */
  private ActivityKefuBinding(@NonNull LinearLayout rootView, @NonNull DetailTitleBinding ti) {
    this.rootView = rootView;
    this.ti = ti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand. parent still supplies layout
    // params for the root, and it must be non-null when attachToParent is true because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKefuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.ti;
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityKefuBinding((LinearLayout) rootView, binding_ti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
