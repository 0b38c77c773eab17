/*
 * Links five ApnInfoActivity view fields to its layout and releases them in unbind. Either
 * constructor can be used. The short one roots the lookup at the window's decor view. Each field
 * is set through c_2.a with the root, an id, a description and a class.
 */
package cn.sylato.activity.adddevice.apn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import cn.sylato.ubox.R;

public class ApnInfoActivity_ViewBinding implements Unbinder {
  private ApnInfoActivity target;

  @UiThread
  public ApnInfoActivity_ViewBinding(ApnInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApnInfoActivity_ViewBinding(ApnInfoActivity target, View source) {
    this.target = target;

    target.apnNameEt = c_2.a(source, R.id.set_apn_name_et, "field 'apnNameEt'", EditText.class);
    target.apnUserNameEt = c_2.a(source, R.id.set_apn_username_et, "field 'apnUserNameEt'", EditText.class);
    target.apnPwdEt = c_2.a(source, R.id.set_apn_password_et, "field 'apnPwdEt'", EditText.class);
    // Despite its name, this field is bound as a TextView, so the activity can treat it only as a
    // TextView.
    target.apnAuthEt = c_2.a(source, R.id.set_apn_auth_et, "field 'apnAuthEt'", TextView.class);
    target.okBtn = c_2.a(source, R.id.add_btn, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApnInfoActivity target = this.target;
    // Guards against a double unbind, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apnNameEt = null;
    target.apnUserNameEt = null;
    target.apnPwdEt = null;
    target.apnAuthEt = null;
    // Clearing the fields keeps the activity from holding views after unbind.
    target.okBtn = null;
  }
}
