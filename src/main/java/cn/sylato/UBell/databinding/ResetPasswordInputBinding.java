/*
 * Binds the reset_password_input layout to four typed views under a LinearLayout root. inflate
 * creates the view tree, bind finds each child by id and throws on the first one not found, and
 * the private constructor keeps the results. The two password fields are assigned as
 * EditTextDrawable, so if the layout has a different view type under those ids, the assignment
 * fails with ClassCastException.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.EditTextDrawable;

/**
 * Binding for reset_password_input; both password fields must be EditTextDrawable, the widget from
 * cn.sylato.widget.
 */
public final class ResetPasswordInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextDrawable passwordConfirmEt;

  @NonNull
  public final EditTextDrawable passwordEt;

  @NonNull
  public final Button resetPasswordBtn;

  @NonNull
  public final TextView textView3;

  private ResetPasswordInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextDrawable passwordConfirmEt, @NonNull EditTextDrawable passwordEt,
      @NonNull Button resetPasswordBtn, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.passwordConfirmEt = passwordConfirmEt;
    this.passwordEt = passwordEt;
    this.resetPasswordBtn = resetPasswordBtn;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view. Attaching happens below only when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.reset_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordInputBinding bind(@NonNull View rootView) {
    int id;
    // The confirm field is looked up before password_et, so when both ids are absent the message
    // names password_confirm_et.
    missingId: {
      id = R.id.password_confirm_et;
      EditTextDrawable passwordConfirmEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmEt == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditTextDrawable passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      Button resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The constructor's argument order puts passwordConfirmEt ahead of passwordEt. The two share
      // a type, so swapping them would still compile but would bind each field to the other view.
      return new ResetPasswordInputBinding((LinearLayout) rootView, passwordConfirmEt, passwordEt,
          resetPasswordBtn, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
