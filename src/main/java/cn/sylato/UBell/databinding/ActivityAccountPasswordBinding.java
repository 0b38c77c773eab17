/*
 * Binds the activity_account_password layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which searches beneath that root for three EditText views and one
 * Button. The binding is constructed only after all four are found; otherwise bind throws with the
 * resource name of the first missing ID.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityAccountPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmPwdEt;

  @NonNull
  public final Button modifyBtn;

  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final EditText oldPwdEt;

  private ActivityAccountPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText confirmPwdEt, @NonNull Button modifyBtn, @NonNull EditText newPwdEt,
      @NonNull EditText oldPwdEt) {
    this.rootView = rootView;
    this.confirmPwdEt = confirmPwdEt;
    this.modifyBtn = modifyBtn;
    this.newPwdEt = newPwdEt;
    this.oldPwdEt = oldPwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.confirm_pwd_et;
      // The generic lookup casts to the declared type, so a view with this ID that is not an
      // EditText fails with ClassCastException rather than returning null.
      EditText confirmPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEt == null) {
        break missingId;
      }

      id = R.id.modify_btn;
      Button modifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtn == null) {
        break missingId;
      }

      id = R.id.new_pwd_et;
      EditText newPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEt == null) {
        break missingId;
      }

      // Example: a layout lacking both new_pwd_et and old_pwd_et reports only new_pwd_et, since
      // that check runs earlier.
      id = R.id.old_pwd_et;
      EditText oldPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdEt == null) {
        break missingId;
      }

      // Requires a LinearLayout root, else ClassCastException.
      return new ActivityAccountPasswordBinding((LinearLayout) rootView, confirmPwdEt, modifyBtn,
          newPwdEt, oldPwdEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
