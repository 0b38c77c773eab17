/*
 * Binds the reset_password_account layout. inflate parses the layout and hands its root to bind,
 * which looks up eight required child views by id in a fixed order and passes them, with the root,
 * to the private constructor. If any lookup returns null, bind stops and throws an exception that
 * names that id. The fields are public and final, so callers read the views directly and the set
 * never changes after construction.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ResetPasswordAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final RelativeLayout accountLv;

  @NonNull
  public final ImageView cleanImg;

  @NonNull
  public final TextView phoneValidateBtn;

  @NonNull
  public final EditText phoneValidateEt;

  @NonNull
  public final Button resetPhoneNextBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout validateLv;

  private ResetPasswordAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accountEt, @NonNull RelativeLayout accountLv, @NonNull ImageView cleanImg,
      @NonNull TextView phoneValidateBtn, @NonNull EditText phoneValidateEt,
      @NonNull Button resetPhoneNextBtn, @NonNull TextView textView,
      @NonNull RelativeLayout validateLv) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.accountLv = accountLv;
    this.cleanImg = cleanImg;
    this.phoneValidateBtn = phoneValidateBtn;
    this.phoneValidateEt = phoneValidateEt;
    this.resetPhoneNextBtn = resetPhoneNextBtn;
    this.textView = textView;
    this.validateLv = validateLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates with container's layout params, then
    // adds the root as the last child of container before binding. With attachToParent false, the
    // root is returned unattached.
    View root = inflater.inflate(R.layout.reset_password_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: account_et, account_lv, clean_img, phone_validate_btn,
    // phone_validate_et, reset_phone_next_btn, textView, validate_lv. If clean_img and validate_lv
    // are both absent, the exception names clean_img because it is checked first.
    missingId: {
      id = R.id.account_et;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.account_lv;
      RelativeLayout accountLv = ViewBindings.findChildViewById(rootView, id);
      if (accountLv == null) {
        break missingId;
      }

      id = R.id.clean_img;
      ImageView cleanImg = ViewBindings.findChildViewById(rootView, id);
      if (cleanImg == null) {
        break missingId;
      }

      id = R.id.phone_validate_btn;
      TextView phoneValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneValidateBtn == null) {
        break missingId;
      }

      id = R.id.phone_validate_et;
      EditText phoneValidateEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneValidateEt == null) {
        break missingId;
      }

      id = R.id.reset_phone_next_btn;
      Button resetPhoneNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPhoneNextBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.validate_lv;
      RelativeLayout validateLv = ViewBindings.findChildViewById(rootView, id);
      if (validateLv == null) {
        break missingId;
      }

      // This cast runs only after all eight children were found. It throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ResetPasswordAccountBinding((RelativeLayout) rootView, accountEt, accountLv,
          cleanImg, phoneValidateBtn, phoneValidateEt, resetPhoneNextBtn, textView, validateLv);
    }
    // Reached only through a break. The numeric id is resolved to its full package:type/entry
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
