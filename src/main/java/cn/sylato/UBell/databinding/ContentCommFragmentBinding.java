/*
 * Binds the content_comm_fragment layout, whose RelativeLayout root must contain a FrameLayout
 * with id fragment_FrameLayout. inflate builds the tree and passes it to bind, and bind can also
 * be used on a tree that already exists.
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

public final class ContentCommFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentFrameLayout;

  private ContentCommFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentFrameLayout) {
    this.rootView = rootView;
    this.fragmentFrameLayout = fragmentFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the layout's own root as the value given
    // to bind, even when a parent is supplied; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.content_comm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommFragmentBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed: a failed lookup goes straight to
    // the exception naming fragment_FrameLayout.
    int id = R.id.fragment_FrameLayout;
    FrameLayout fragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
    if (fragmentFrameLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws a ClassCastException if the root is not a RelativeLayout.
    return new ContentCommFragmentBinding((RelativeLayout) rootView, fragmentFrameLayout);
  }
}
