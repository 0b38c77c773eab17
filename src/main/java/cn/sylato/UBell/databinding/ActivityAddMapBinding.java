/*
 * Binds the activity_add_map layout, exposing a LocationTagView and a TextView found under its
 * LinearLayout root. inflate builds the tree and passes it to bind. bind checks the two ids in
 * order and throws for the first that is missing, so a returned object always has both fields set.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.LocationTagView;

public final class ActivityAddMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under tag_view and cast to LocationTagView, so a view of another type there throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LocationTagView tagView;

  @NonNull
  public final TextView tvTagAddress;

  private ActivityAddMapBinding(@NonNull LinearLayout rootView,
      @NonNull LocationTagView tagView, @NonNull TextView tvTagAddress) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.tvTagAddress = tvTagAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's root, which bind needs; a parent
    // passed with attachToParent true must be non-null.
    View root = inflater.inflate(R.layout.activity_add_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Example: if tag_view is absent, id stays R.id.tag_view after the break, so the message
      // names it and tv_tag_address is never looked up.
      id = R.id.tag_view;
      LocationTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_tag_address;
      TextView tvTagAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTagAddress == null) {
        break missingId;
      }

      return new ActivityAddMapBinding((LinearLayout) rootView, tagView, tvTagAddress);
    }
    // Reached only by a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
