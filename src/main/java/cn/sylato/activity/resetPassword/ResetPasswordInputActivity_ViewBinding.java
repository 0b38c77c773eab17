/*
 * Binds the two password fields and the confirm button of a ResetPasswordInputActivity, and routes
 * the button's listener to resetPassword. unbind nulls the three fields, removes the listener from
 * the kept button view and may run only once.
 */
package cn.sylato.activity.resetPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.sylato.ubox.R;
import cn.sylato.widget.EditTextDrawable;

public class ResetPasswordInputActivity_ViewBinding implements Unbinder {
  private ResetPasswordInputActivity target;

  private View view2131231375;

  @UiThread
  public ResetPasswordInputActivity_ViewBinding(ResetPasswordInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets a caller pass any root view to resolve the ids against; the
   * one-argument form uses the window decor view.
   */
  @UiThread
  public ResetPasswordInputActivity_ViewBinding(final ResetPasswordInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.passwordEt = b_2.a(source, R.id.password_et, "field 'passwordEt'", EditTextDrawable.class);
    target.passwordConfirmEt = b_2.a(source, R.id.password_confirm_et, "field 'passwordConfirmEt'", EditTextDrawable.class);
    // reset_password_btn fills passwordConfirmBtn and also stays in view2131231375, so unbind can
    // still reach it after that field is nulled.
    view = b_2.a(source, R.id.reset_password_btn, "field 'passwordConfirmBtn' and method 'resetPassword'");
    target.passwordConfirmBtn = b_2.b(view, R.id.reset_password_btn, "field 'passwordConfirmBtn'", Button.class);
    view2131231375 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordInputActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEt = null;
    target.passwordConfirmEt = null;
    target.passwordConfirmBtn = null;

    view2131231375.setOnClickListener(null);
    view2131231375 = null;
  }
}
