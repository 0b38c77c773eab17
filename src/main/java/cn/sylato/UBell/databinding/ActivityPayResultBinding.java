/*
 * Binds the activity_pay_result layout. It inflates the layout or accepts a root inflated
 * elsewhere, finds three buttons and two linear layouts below that root, and keeps them as final
 * fields next to the ConstraintLayout root that getRoot returns. Both inflate overloads end in
 * bind, so the check that every required view exists runs once per binding. The first absent id
 * stops the process with a NullPointerException that names it.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final LinearLayout payFailLl;

  @NonNull
  public final LinearLayout paySuccessLl;

  /**
   * Private, so instances come only from bind, and only after all five views have been found
   * non-null.
   */
  private ActivityPayResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button backBtn,
      @NonNull Button continueBtn, @NonNull Button okBtn, @NonNull LinearLayout payFailLl,
      @NonNull LinearLayout paySuccessLl) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.continueBtn = continueBtn;
    this.okBtn = okBtn;
    this.payFailLl = payFailLl;
    this.paySuccessLl = paySuccessLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below because inflate with attach set would return the parent instead of the
    // layout root. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.pay_fail_ll;
      LinearLayout payFailLl = ViewBindings.findChildViewById(rootView, id);
      if (payFailLl == null) {
        break missingId;
      }

      id = R.id.pay_success_ll;
      LinearLayout paySuccessLl = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessLl == null) {
        break missingId;
      }

      return new ActivityPayResultBinding((ConstraintLayout) rootView, backBtn, continueBtn, okBtn,
          payFailLl, paySuccessLl);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // missing ok_btn puts its package:id/ok_btn name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
