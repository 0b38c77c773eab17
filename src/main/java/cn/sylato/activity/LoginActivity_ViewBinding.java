/*
 * Binds LoginActivity's views and wires three click handlers to its login, goReset and
 * gotoRegister methods. The constructor stores five view fields in the activity and keeps the
 * three clicked views in its own fields. unbind nulls the activity fields, removes each click
 * listener and drops those views, and throws if run a second time.
 */
package cn.sylato.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.sylato.ubox.R;
import cn.sylato.widget.EditTextDrawable;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listeners; the register view has no activity field, so this
   * is its only reference here.
   */
  private View loginBtnView;
  private View findPasswordView;
  private View registerBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.loginNameEdit = b_2.a(source, R.id.login_name_edit, "field 'loginNameEdit'", EditText.class);
    target.loginPasswordEdit = b_2.a(source, R.id.login_password_edit, "field 'loginPasswordEdit'", EditTextDrawable.class);
    View view;
    // The login button is fetched once, then passed to b_2.b with Button.class for the typed
    // field, while the same untyped view receives the listener.
    view = b_2.a(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = b_2.b(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // Each listener is an anonymous a_2 whose a(View) forwards to the target captured by the final
    // parameter and ignores the clicked view.
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.login();
      }
    });
    view = b_2.a(source, R.id.find_password_tv, "field 'resetPasswordTv' and method 'goReset'");
    target.resetPasswordTv = b_2.b(view, R.id.find_password_tv, "field 'resetPasswordTv'", TextView.class);
    findPasswordView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.goReset();
      }
    });
    target.savePasswordCb = b_2.a(source, R.id.save_password_cb, "field 'savePasswordCb'", CheckBox.class);
    view = b_2.a(source, R.id.login_register_btn, "method 'gotoRegister'");
    registerBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.gotoRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginNameEdit = null;
    target.loginPasswordEdit = null;
    target.loginBtn = null;
    target.resetPasswordTv = null;
    target.savePasswordCb = null;

    // Listeners are set to null so the views no longer hold the anonymous objects that reference
    // the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
