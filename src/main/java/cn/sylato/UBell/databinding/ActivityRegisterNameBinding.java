/*
 * Binds the activity_register_name layout, whose root is a RelativeLayout, to fifteen typed child
 * views. These include text inputs, buttons, a CheckBox, a nested ConstraintLayout and a WebView.
 * Callers go through inflate, which builds the tree and then calls bind, or call bind on an
 * existing root. bind checks each child in turn and throws on the first one absent, naming its ID.
 * Only a full set of non-null views reaches the private constructor.
 */
package cn.sylato.UBell.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityRegisterNameBinding implements ViewBinding {
  /**
   * Held separately from mainRegister: the root is this RelativeLayout, and mainRegister is a
   * ConstraintLayout found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final ImageButton fLoginButton;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageButton loginWithAmazon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout mainRegister;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final Button regLoginBtn;

  @NonNull
  public final Button regNameBtn;

  @NonNull
  public final EditText regNameEdit;

  @NonNull
  public final CheckBox showProtocolCb;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvVcs;

  /**
   * Inflation creates every view in the layout, so building this binding constructs the WebView
   * even if it is never shown.
   */
  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after all fifteen lookups have returned non-null.
   */
  private ActivityRegisterNameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView countryTv, @NonNull ImageButton fLoginButton,
      @NonNull ImageView imageView12, @NonNull ImageButton loginWithAmazon,
      @NonNull ImageView logo, @NonNull ConstraintLayout mainRegister,
      @NonNull TextView protocolTv, @NonNull Button regLoginBtn, @NonNull Button regNameBtn,
      @NonNull EditText regNameEdit, @NonNull CheckBox showProtocolCb, @NonNull TextView textView8,
      @NonNull TextView tvVcs, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.countryTv = countryTv;
    this.fLoginButton = fLoginButton;
    this.imageView12 = imageView12;
    this.loginWithAmazon = loginWithAmazon;
    this.logo = logo;
    this.mainRegister = mainRegister;
    this.protocolTv = protocolTv;
    this.regLoginBtn = regLoginBtn;
    this.regNameBtn = regNameBtn;
    this.regNameEdit = regNameEdit;
    this.showProtocolCb = showProtocolCb;
    this.textView8 = textView8;
    this.tvVcs = tvVcs;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent's layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root itself, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_register_name, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent remains attached.
    return bind(root);
  }

  /**
   * For example, if protocol_tv is missing, the seven lookups before it succeed, id is set to
   * R.id.protocol_tv, and its check breaks out. The exception names protocol_tv even if later
   * views such as web_view are also missing.
   */
  @NonNull
  public static ActivityRegisterNameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.country_tv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.f_login_button;
      ImageButton fLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fLoginButton == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.login_with_amazon;
      ImageButton loginWithAmazon = ViewBindings.findChildViewById(rootView, id);
      if (loginWithAmazon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Found beneath the root like the others. findChildViewById never matches the root itself,
      // so the root's own ID plays no part here.
      id = R.id.main_register;
      ConstraintLayout mainRegister = ViewBindings.findChildViewById(rootView, id);
      if (mainRegister == null) {
        break missingId;
      }

      id = R.id.protocol_tv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.reg_login_btn;
      Button regLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (regLoginBtn == null) {
        break missingId;
      }

      id = R.id.reg_name_btn;
      Button regNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (regNameBtn == null) {
        break missingId;
      }

      id = R.id.reg_name_edit;
      EditText regNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (regNameEdit == null) {
        break missingId;
      }

      id = R.id.show_protocol_cb;
      // A view with this ID that is not a CheckBox throws ClassCastException here rather than
      // breaking out.
      CheckBox showProtocolCb = ViewBindings.findChildViewById(rootView, id);
      if (showProtocolCb == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_vcs;
      TextView tvVcs = ViewBindings.findChildViewById(rootView, id);
      if (tvVcs == null) {
        break missingId;
      }

      // Checked last, so it is reported missing only when all fourteen earlier views are present.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout throws
      // ClassCastException even after every child was found.
      return new ActivityRegisterNameBinding((RelativeLayout) rootView, backBtn, countryTv,
          fLoginButton, imageView12, loginWithAmazon, logo, mainRegister, protocolTv, regLoginBtn,
          regNameBtn, regNameEdit, showProtocolCb, textView8, tvVcs, webView);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into its full
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees a NullPointerException whose message ends with the missing view's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
