/*
 * Declares the typed view holder for the register-name screen layout: one final field per view
 * with an id, a bindable RegisterNameViewModel slot, and static factories that either inflate
 * R.layout.activity_mv_register_name or bind a view that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or bind, which builds the concrete subclass. That subclass fills
 * the fields through the protected constructor and implements setViewModel, which stays abstract
 * here so that a view-model change can also mark the bindings dirty.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.register.RegisterNameViewModel;

public abstract class ActivityMvRegisterNameBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout authLoginRl;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView cleanImg;

  @NonNull
  public final ImageButton fLoginButton;

  @NonNull
  public final ImageView gifView;

  @NonNull
  public final ImageView kefuIcon;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageButton loginWithAmazon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout mainRegister;

  @NonNull
  public final RelativeLayout protocolLl;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final TextView regLoginBtn;

  @NonNull
  public final Button regNameBtn;

  @NonNull
  public final EditText regNameEdit;

  @NonNull
  public final RelativeLayout regNameRl;

  @NonNull
  public final TextView regTv;

  @NonNull
  public final CheckBox showProtocolCb;

  @NonNull
  public final TextView thirdTv;

  @NonNull
  public final RelativeLayout vcsRl;

  @NonNull
  public final WebView webView;

  /**
   * Holds the view model last passed to setViewModel; getViewModel returns it unchanged, so it is
   * null until a model is set or after null is set.
   */
  @Bindable
  protected RegisterNameViewModel mViewModel;

  /**
   * The fields are final and are assigned only here, so the subclass must locate every view before
   * calling this constructor; _localFieldCount tells the base class how many observable slots it
   * will track.
   */
  protected ActivityMvRegisterNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout authLoginRl, ImageView backBtn, ImageView cleanImg, ImageButton fLoginButton,
      ImageView gifView, ImageView kefuIcon, ImageView line, ImageButton loginWithAmazon,
      ImageView logo, RelativeLayout mainRegister, RelativeLayout protocolLl, TextView protocolTv,
      TextView regLoginBtn, Button regNameBtn, EditText regNameEdit, RelativeLayout regNameRl,
      TextView regTv, CheckBox showProtocolCb, TextView thirdTv, RelativeLayout vcsRl,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authLoginRl = authLoginRl;
    this.backBtn = backBtn;
    this.cleanImg = cleanImg;
    this.fLoginButton = fLoginButton;
    this.gifView = gifView;
    this.kefuIcon = kefuIcon;
    this.line = line;
    this.loginWithAmazon = loginWithAmazon;
    this.logo = logo;
    this.mainRegister = mainRegister;
    this.protocolLl = protocolLl;
    this.protocolTv = protocolTv;
    this.regLoginBtn = regLoginBtn;
    this.regNameBtn = regNameBtn;
    this.regNameEdit = regNameEdit;
    this.regNameRl = regNameRl;
    this.regTv = regTv;
    this.showProtocolCb = showProtocolCb;
    this.thirdTv = thirdTv;
    this.vcsRl = vcsRl;
    this.webView = webView;
  }

  /**
   * Abstract because storing the model is not enough: the implementation must also flag the
   * dependent bindings as dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable RegisterNameViewModel viewModel);

  @Nullable
  public RegisterNameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMvRegisterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, so a caller that needs a custom
    // component must use the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMvRegisterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated root view is
    // not added to it.
    return ViewDataBinding.<ActivityMvRegisterNameBinding>inflateInternal(inflater, R.layout.activity_mv_register_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMvRegisterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMvRegisterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root view.
    return ViewDataBinding.<ActivityMvRegisterNameBinding>inflateInternal(inflater, R.layout.activity_mv_register_name, null, false, component);
  }

  public static ActivityMvRegisterNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMvRegisterNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of activity_mv_register_name, because bind then builds
    // a binding for that layout.
    return (ActivityMvRegisterNameBinding)bind(component, view, R.layout.activity_mv_register_name);
  }
}
