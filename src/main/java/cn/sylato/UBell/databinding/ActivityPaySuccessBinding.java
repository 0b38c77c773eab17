/*
 * Binds the activity_pay_success layout, whose only required child is back_btn, under a
 * ConstraintLayout root that getRoot returns. Both inflate overloads pass the freshly inflated
 * root to bind.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  private ActivityPaySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button backBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and adding the root by hand keeps the returned view
    // the layout root. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    int id = R.id.back_btn;
    Button backBtn = ViewBindings.findChildViewById(rootView, id);
    // With a single view to check, no labelled block is needed. The failed id is already in id,
    // and the exception is thrown in place.
    if (backBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityPaySuccessBinding((ConstraintLayout) rootView, backBtn);
  }
}
