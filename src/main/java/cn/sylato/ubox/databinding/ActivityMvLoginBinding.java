/*
 * Holds typed references to the views of the activity_mv_login layout, plus the LoginViewModel
 * that the layout binds to. Its static factories create or attach a binding for that layout. Every
 * factory goes through ViewDataBinding with R.layout.activity_mv_login, and the object returned is
 * the concrete binding whose constructor fills these fields and which implements setViewModel. The
 * view fields are final and set once at construction. Only the view model changes afterwards:
 * setViewModel replaces it and getViewModel reads it back.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.login.LoginViewModel;

public abstract class ActivityMvLoginBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout authLoginRl;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView cleanImg;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView eyeImg;

  @NonNull
  public final ImageButton fLoginButton;

  @NonNull
  public final TextView findPasswordTv;

  @NonNull
  public final ImageView gifView;

  @NonNull
  public final ImageView kefuIcon;

  @NonNull
  public final ImageView line;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout loginBtnLayout;

  @NonNull
  public final TextView loginCountryTv;

  @NonNull
  public final EditText loginNameEdit;

  @NonNull
  public final RelativeLayout loginNameRl;

  @NonNull
  public final EditText loginPwdEdit;

  @NonNull
  public final RelativeLayout loginPwdRl;

  @NonNull
  public final RelativeLayout loginStartView;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final ImageButton loginWithAmazon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout mainLogin;

  @NonNull
  public final RelativeLayout passwordRl;

  @NonNull
  public final CheckBox savePasswordCb;

  @NonNull
  public final TextView thirdTv;

  @NonNull
  public final TextView tvRegText;

  @NonNull
  public final TextView tvRegText2;

  @NonNull
  public final RelativeLayout vcsRl;

  /**
   * Current view model, null until setViewModel runs. The subclass reads it when pushing values
   * into views and when its listeners write user input back, so replacing it redirects both
   * directions at once.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks for change listening;
   * the shown subclass passes 8, one per observable view-model field it watches. Each view
   * argument is stored exactly as given, so callers must pass them in this parameter order.
   */
  protected ActivityMvLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout authLoginRl, ImageView backBtn, ImageView cleanImg,
      ConstraintLayout constraintLayout4, ImageView eyeImg, ImageButton fLoginButton,
      TextView findPasswordTv, ImageView gifView, ImageView kefuIcon, ImageView line, Button loginBtn,
      LinearLayout loginBtnLayout, TextView loginCountryTv, EditText loginNameEdit,
      RelativeLayout loginNameRl, EditText loginPwdEdit, RelativeLayout loginPwdRl,
      RelativeLayout loginStartView, TextView loginTv, ImageButton loginWithAmazon, ImageView logo,
      RelativeLayout mainLogin, RelativeLayout passwordRl, CheckBox savePasswordCb,
      TextView thirdTv, TextView tvRegText, TextView tvRegText2, RelativeLayout vcsRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authLoginRl = authLoginRl;
    this.backBtn = backBtn;
    this.cleanImg = cleanImg;
    this.constraintLayout4 = constraintLayout4;
    this.eyeImg = eyeImg;
    this.fLoginButton = fLoginButton;
    this.findPasswordTv = findPasswordTv;
    this.gifView = gifView;
    this.kefuIcon = kefuIcon;
    this.line = line;
    this.loginBtn = loginBtn;
    this.loginBtnLayout = loginBtnLayout;
    this.loginCountryTv = loginCountryTv;
    this.loginNameEdit = loginNameEdit;
    this.loginNameRl = loginNameRl;
    this.loginPwdEdit = loginPwdEdit;
    this.loginPwdRl = loginPwdRl;
    this.loginStartView = loginStartView;
    this.loginTv = loginTv;
    this.loginWithAmazon = loginWithAmazon;
    this.logo = logo;
    this.mainLogin = mainLogin;
    this.passwordRl = passwordRl;
    this.savePasswordCb = savePasswordCb;
    this.thirdTv = thirdTv;
    this.tvRegText = tvRegText;
    this.tvRegText2 = tvRegText2;
    this.vcsRl = vcsRl;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted and leaves the bound
   * views with default values.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMvLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot follows the usual LayoutInflater meaning
    // for the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMvLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMvLoginBinding>inflateInternal(inflater, R.layout.activity_mv_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMvLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMvLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and the
    // caller must add it to a hierarchy, for example through setContentView.
    return ViewDataBinding.<ActivityMvLoginBinding>inflateInternal(inflater, R.layout.activity_mv_login, null, false, component);
  }

  public static ActivityMvLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMvLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_mv_login layout. The result of the base
    // bind call is cast to this type.
    return (ActivityMvLoginBinding)bind(component, view, R.layout.activity_mv_login);
  }
}
