/*
 * Binds the fragment_input_expand layout, whose root is itself a RecyclerView with no children
 * bound by id. inflate always ends in bind, which only checks for null and casts.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.sylato.UBell.R;

public final class FragmentInputExpandBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentInputExpandBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, which needs a non-null parent when it is
    // true.
    View root = inflater.inflate(R.layout.fragment_input_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputExpandBinding bind(@NonNull View rootView) {
    // bind makes no id lookups, so this null test is its only validation and it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a RecyclerView.
    return new FragmentInputExpandBinding((RecyclerView) rootView);
  }
}
