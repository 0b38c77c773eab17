/*
 * Binds the two password EditTexts and the register button of a RegisterPasswordActivity, and
 * makes the button's listener call startDoRegister. The one kept view lets unbind remove that
 * listener after it has nulled the three fields.
 */
package cn.sylato.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPasswordActivity target;

  private View view2131231371;

  @UiThread
  public RegisterPasswordActivity_ViewBinding(RegisterPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.regPasswordEdit = b_2.a(source, R.id.reg_password_edit, "field 'regPasswordEdit'", EditText.class);
    target.regRepeatPasswordEdit = b_2.a(source, R.id.reg_repeat_password_edit, "field 'regRepeatPasswordEdit'", EditText.class);
    // registerBtn is both a field and the click source, and the listener ignores the view passed
    // to it, calling target.startDoRegister directly.
    view = b_2.a(source, R.id.register_btn, "field 'registerBtn' and method 'startDoRegister'");
    target.registerBtn = b_2.b(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    view2131231371 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.startDoRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPasswordActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regPasswordEdit = null;
    target.regRepeatPasswordEdit = null;
    target.registerBtn = null;

    view2131231371.setOnClickListener(null);
    view2131231371 = null;
  }
}
