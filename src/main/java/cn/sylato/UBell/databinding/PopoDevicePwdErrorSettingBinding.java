/*
 * Binds the popo_device_pwd_error_setting layout into typed fields: three children found by id,
 * plus the root itself kept as deviceSetRoot. inflate creates the tree and forwards its root to
 * bind. bind checks each lookup and builds the instance through the private constructor, or throws
 * a NullPointerException naming the first absent view.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.EditTextDrawable;

public final class PopoDevicePwdErrorSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkPwd;

  /**
   * Same object as the private rootView, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout deviceSetRoot;

  @NonNull
  public final TextView pwdTip;

  @NonNull
  public final EditTextDrawable settingNewpwdEt;

  @NonNull
  public final EditText settingNewpwdEt2;

  private PopoDevicePwdErrorSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOkPwd, @NonNull LinearLayout deviceSetRoot, @NonNull TextView pwdTip,
      @NonNull EditTextDrawable settingNewpwdEt, @NonNull EditText settingNewpwdEt2) {
    this.rootView = rootView;
    this.btnOkPwd = btnOkPwd;
    this.deviceSetRoot = deviceSetRoot;
    this.pwdTip = pwdTip;
    this.settingNewpwdEt = settingNewpwdEt;
    this.settingNewpwdEt2 = settingNewpwdEt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoDevicePwdErrorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoDevicePwdErrorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; the parent only
    // informs the layout params.
    View root = inflater.inflate(R.layout.popo_device_pwd_error_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoDevicePwdErrorSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The order is btn_ok_pwd, the root cast, pwd_tip, setting_newpwd_et, then setting_newpwd_et2.
    // If pwd_tip is absent, id is R.id.pwd_tip at the break and neither of the last two fields is
    // looked up.
    missingId: {
      id = R.id.btn_ok_pwd;
      Button btnOkPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPwd == null) {
        break missingId;
      }

      // This step cannot fail a lookup, so id keeps its previous value. A root of another type
      // throws ClassCastException here, before the later lookups.
      LinearLayout deviceSetRoot = (LinearLayout) rootView;

      id = R.id.pwd_tip;
      TextView pwdTip = ViewBindings.findChildViewById(rootView, id);
      if (pwdTip == null) {
        break missingId;
      }

      id = R.id.setting_newpwd_et;
      EditTextDrawable settingNewpwdEt = ViewBindings.findChildViewById(rootView, id);
      if (settingNewpwdEt == null) {
        break missingId;
      }

      id = R.id.setting_newpwd_et2;
      EditText settingNewpwdEt2 = ViewBindings.findChildViewById(rootView, id);
      if (settingNewpwdEt2 == null) {
        break missingId;
      }

      return new PopoDevicePwdErrorSettingBinding((LinearLayout) rootView, btnOkPwd, deviceSetRoot,
          pwdTip, settingNewpwdEt, settingNewpwdEt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
