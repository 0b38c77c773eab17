/*
 * Connects a RegisterValidateActivity to its verification-code layout: an entry EditText, a tip
 * TextView and two buttons. reg_validate_btn forwards to validVerificationCode and
 * reg_validate_count_btn forwards to getVerificationCode. Both button views are kept, so that
 * unbind can strip their listeners after nulling the four fields.
 */
package cn.sylato.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class RegisterValidateActivity_ViewBinding implements Unbinder {
  private RegisterValidateActivity target;

  private View view2131231367;

  private View view2131231368;

  @UiThread
  public RegisterValidateActivity_ViewBinding(RegisterValidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterValidateActivity_ViewBinding(final RegisterValidateActivity target, View source) {
    this.target = target;

    View view;
    target.regValidateEdit = b_2.a(source, R.id.reg_validate_edit, "field 'regValidateEdit'", EditText.class);
    // The confirm button's listener calls validVerificationCode; its view object is also stored in
    // validBtn and in view2131231367.
    view = b_2.a(source, R.id.reg_validate_btn, "field 'validBtn' and method 'validVerificationCode'");
    target.validBtn = b_2.b(view, R.id.reg_validate_btn, "field 'validBtn'", Button.class);
    view2131231367 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.validVerificationCode();
      }
    });
    // The send button is handled like the confirm button but calls getVerificationCode; only
    // mValidCode is bound after it, as a plain field.
    view = b_2.a(source, R.id.reg_validate_count_btn, "field 'sendValidBtn' and method 'getVerificationCode'");
    target.sendValidBtn = b_2.b(view, R.id.reg_validate_count_btn, "field 'sendValidBtn'", Button.class);
    view2131231368 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.getVerificationCode();
      }
    });
    target.mValidCode = b_2.a(source, R.id.reg_validate_tip_tv, "field 'mValidCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterValidateActivity target = this.target;
    // The null check makes unbind usable once per binding; a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regValidateEdit = null;
    target.validBtn = null;
    target.sendValidBtn = null;
    target.mValidCode = null;

    // Listeners are removed from the kept views, not from target's fields, because those fields
    // were already set to null above.
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
  }
}
