/*
 * View binding for the view_badge layout, whose root is a single TextView. Both inflate forms go
 * through bind, which only checks the view and wraps it, so a badge found elsewhere by its id can
 * be bound the same way.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.sylato.UBell.R;

/**
 * Binds view_badge, the unread-count badge included as @id/badge in layout_contact_item; its root
 * is the TextView that CustomAdapter finds by that id.
 */
public final class ViewBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand, so the badge itself is
    // returned rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with ClassCastException.
    return new ViewBadgeBinding((TextView) rootView);
  }
}
