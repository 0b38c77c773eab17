/*
 * Gives typed access to the views of the popo_device_apinfo_setting layout. Instances come either
 * from inflate, which builds the tree and hands its root to bind, or from bind directly on a tree
 * that already exists. bind resolves every child by id and passes them to the private constructor,
 * so a returned instance never holds a null field. A view that cannot be found stops binding with
 * a NullPointerException.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.EditTextDrawable;

public final class PopoDeviceApinfoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkPwd;

  @NonNull
  public final RelativeLayout pw2Rl;

  @NonNull
  public final EditText settingApnameEt;

  @NonNull
  public final TextView settingApprefix;

  @NonNull
  public final TextView settingApprefixend;

  @NonNull
  public final EditTextDrawable settingAppwdEt;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView tx2;

  /**
   * Private, so bind is the only way to create an instance, and every field has passed its null
   * check first.
   */
  private PopoDeviceApinfoSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnOkPwd,
      @NonNull RelativeLayout pw2Rl, @NonNull EditText settingApnameEt,
      @NonNull TextView settingApprefix, @NonNull TextView settingApprefixend,
      @NonNull EditTextDrawable settingAppwdEt, @NonNull TextView tx1, @NonNull TextView tx2) {
    this.rootView = rootView;
    this.btnOkPwd = btnOkPwd;
    this.pw2Rl = pw2Rl;
    this.settingApnameEt = settingApnameEt;
    this.settingApprefix = settingApprefix;
    this.settingApprefixend = settingApprefixend;
    this.settingAppwdEt = settingAppwdEt;
    this.tx1 = tx1;
    this.tx2 = tx2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoDeviceApinfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoDeviceApinfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent. Attaching is left to the next step, so bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.popo_device_apinfo_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoDeviceApinfoSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The eight lookups run in this order, and the first null leaves the block with id still
    // naming that view. For example, if setting_apprefix is absent, three views are found, id
    // equals R.id.setting_apprefix, and the remaining four lookups are skipped.
    missingId: {
      id = R.id.btn_ok_pwd;
      Button btnOkPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPwd == null) {
        break missingId;
      }

      id = R.id.pw2_rl;
      RelativeLayout pw2Rl = ViewBindings.findChildViewById(rootView, id);
      if (pw2Rl == null) {
        break missingId;
      }

      id = R.id.setting_apname_et;
      EditText settingApnameEt = ViewBindings.findChildViewById(rootView, id);
      if (settingApnameEt == null) {
        break missingId;
      }

      id = R.id.setting_apprefix;
      TextView settingApprefix = ViewBindings.findChildViewById(rootView, id);
      if (settingApprefix == null) {
        break missingId;
      }

      id = R.id.setting_apprefixend;
      TextView settingApprefixend = ViewBindings.findChildViewById(rootView, id);
      if (settingApprefixend == null) {
        break missingId;
      }

      id = R.id.setting_appwd_et;
      EditTextDrawable settingAppwdEt = ViewBindings.findChildViewById(rootView, id);
      if (settingAppwdEt == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView tx1 = ViewBindings.findChildViewById(rootView, id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.tx2;
      TextView tx2 = ViewBindings.findChildViewById(rootView, id);
      if (tx2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopoDeviceApinfoSettingBinding((LinearLayout) rootView, btnOkPwd, pw2Rl,
          settingApnameEt, settingApprefix, settingApprefixend, settingAppwdEt, tx1, tx2);
    }
    // Reached only through a break. The message carries the full resource name of the first
    // missing view, so any later missing views stay unreported until that one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
