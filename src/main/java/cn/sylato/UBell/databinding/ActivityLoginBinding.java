/*
 * Binds the activity_login layout to typed fields for its form. inflate builds the view tree and
 * passes the root to bind, which looks up each child by id in a fixed order. Eight views are
 * required, and binding ends with a NullPointerException naming the first one missing. Seven
 * others are looked up without a check, so their fields stay null when the layout has no such
 * view. Callers must null-check every @Nullable field before use.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.EditTextDrawable;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cleanImg;

  @Nullable
  public final ImageView eyeImg;

  @Nullable
  public final ImageButton fLoginButton;

  @NonNull
  public final TextView findPasswordTv;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText loginNameEdit;

  @Nullable
  public final EditTextDrawable loginPasswordEdit;

  @Nullable
  public final EditText loginPwdEdit;

  @NonNull
  public final Button loginRegisterBtn;

  @Nullable
  public final ImageButton loginWithAmazon;

  @Nullable
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout mainLogin;

  @NonNull
  public final CheckBox savePasswordCb;

  @Nullable
  public final TextView tvVcs;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cleanImg,
      @Nullable ImageView eyeImg, @Nullable ImageButton fLoginButton,
      @NonNull TextView findPasswordTv, @NonNull ImageView imageView6, @NonNull Button loginBtn,
      @NonNull EditText loginNameEdit, @Nullable EditTextDrawable loginPasswordEdit,
      @Nullable EditText loginPwdEdit, @NonNull Button loginRegisterBtn,
      @Nullable ImageButton loginWithAmazon, @Nullable ImageView logo,
      @NonNull ConstraintLayout mainLogin, @NonNull CheckBox savePasswordCb,
      @Nullable TextView tvVcs) {
    this.rootView = rootView;
    this.cleanImg = cleanImg;
    this.eyeImg = eyeImg;
    this.fLoginButton = fLoginButton;
    this.findPasswordTv = findPasswordTv;
    this.imageView6 = imageView6;
    this.loginBtn = loginBtn;
    this.loginNameEdit = loginNameEdit;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginPwdEdit = loginPwdEdit;
    this.loginRegisterBtn = loginRegisterBtn;
    this.loginWithAmazon = loginWithAmazon;
    this.logo = logo;
    this.mainLogin = mainLogin;
    this.savePasswordCb = savePasswordCb;
    this.tvVcs = tvVcs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked. With a null parent, as
    // in the one-argument overload, the root's own layout_ attributes have no parent to resolve
    // against.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. The order of
      // these checks decides which id is reported when several are missing: with both clean_img
      // and login_btn absent, the message names clean_img.
      id = R.id.clean_img;
      ImageView cleanImg = ViewBindings.findChildViewById(rootView, id);
      if (cleanImg == null) {
        break missingId;
      }

      // Optional lookups do not assign id, so a null result here never triggers the throw. id is
      // read only after a break, and each break follows an assignment of its own.
      ImageView eyeImg = ViewBindings.findChildViewById(rootView, R.id.eye_img);

      ImageButton fLoginButton = ViewBindings.findChildViewById(rootView, R.id.f_login_button);

      id = R.id.find_password_tv;
      TextView findPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordTv == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_name_edit;
      EditText loginNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginNameEdit == null) {
        break missingId;
      }

      // The generic lookup result is cast to EditTextDrawable at this assignment. A view of
      // another class under this id therefore fails with ClassCastException rather than yielding
      // null.
      EditTextDrawable loginPasswordEdit = ViewBindings.findChildViewById(rootView,
          R.id.login_password_edit);

      EditText loginPwdEdit = ViewBindings.findChildViewById(rootView, R.id.login_pwd_edit);

      id = R.id.login_register_btn;
      Button loginRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterBtn == null) {
        break missingId;
      }

      ImageButton loginWithAmazon = ViewBindings.findChildViewById(rootView, R.id.login_with_amazon);

      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);

      // Because the lookup skips the root, main_login is a descendant and a different object from
      // the one getRoot returns.
      id = R.id.main_login;
      ConstraintLayout mainLogin = ViewBindings.findChildViewById(rootView, id);
      if (mainLogin == null) {
        break missingId;
      }

      id = R.id.save_password_cb;
      CheckBox savePasswordCb = ViewBindings.findChildViewById(rootView, id);
      if (savePasswordCb == null) {
        break missingId;
      }

      TextView tvVcs = ViewBindings.findChildViewById(rootView, R.id.tv_vcs);

      // rootView is cast to ConstraintLayout, so a layout with another root type fails here after
      // all lookups succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cleanImg, eyeImg, fLoginButton,
          findPasswordTv, imageView6, loginBtn, loginNameEdit, loginPasswordEdit, loginPwdEdit,
          loginRegisterBtn, loginWithAmazon, logo, mainLogin, savePasswordCb, tvVcs);
    }
    // getResourceName yields a string of the form package:id/entry, so a missing login_btn gives a
    // message ending in id/login_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
