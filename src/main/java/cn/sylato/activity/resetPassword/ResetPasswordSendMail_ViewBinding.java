/*
 * Binds the single ok_btn of a ResetPasswordSendMail into its okBtn field and routes that button's
 * listener to gotoLogin. unbind nulls okBtn, removes the listener and can be called only once.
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

public class ResetPasswordSendMail_ViewBinding implements Unbinder {
  private ResetPasswordSendMail target;

  private View view2131231255;

  @UiThread
  public ResetPasswordSendMail_ViewBinding(ResetPasswordSendMail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordSendMail_ViewBinding(final ResetPasswordSendMail target, View source) {
    this.target = target;

    View view;
    // The one view is both the okBtn field and the listener owner, and it is kept separately in
    // view2131231255 for unbind.
    view = b_2.a(source, R.id.ok_btn, "field 'okBtn' and method 'gotoLogin'");
    target.okBtn = b_2.b(view, R.id.ok_btn, "field 'okBtn'", Button.class);
    view2131231255 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.gotoLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordSendMail target = this.target;
    // target is nulled first, so any later unbind call hits this check and throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okBtn = null;

    view2131231255.setOnClickListener(null);
    view2131231255 = null;
  }
}
