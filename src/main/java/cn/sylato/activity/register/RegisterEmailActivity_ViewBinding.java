/*
 * Binds the register-email screen's views into a RegisterEmailActivity's fields and hooks up two
 * click listeners: code_img calls getValidCode and register_btn calls goNextStep. The constructor
 * fills the fields and keeps both clicked views, so that unbind can later null every field, detach
 * both listeners and drop the target. A binding can be unbound only once; a second call throws.
 */
package cn.sylato.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.sylato.ubox.R;
import cn.sylato.widget.EditTextDrawable;

public class RegisterEmailActivity_ViewBinding implements Unbinder {
  private RegisterEmailActivity target;

  /**
   * Holds the code_img view so unbind can remove its listener; the same view object is also stored
   * in target.codeImg.
   */
  private View view2131230920;

  private View view2131231371;

  @UiThread
  public RegisterEmailActivity_ViewBinding(RegisterEmailActivity target) {
    // When no source view is given, the activity's window decor view becomes the root that every
    // id is resolved against.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterEmailActivity_ViewBinding(final RegisterEmailActivity target, View source) {
    this.target = target;

    View view;
    target.regPasswordEdit = b_2.a(source, R.id.reg_password_edit, "field 'regPasswordEdit'", EditTextDrawable.class);
    target.regRepeatPasswordEdit = b_2.a(source, R.id.reg_repeat_password_edit, "field 'regRepeatPasswordEdit'", EditTextDrawable.class);
    target.regValidateEdit = b_2.a(source, R.id.reg_validate_edit, "field 'regValidateEdit'", EditText.class);
    target.refreshBtn = b_2.a(source, R.id.refresh_tv, "field 'refreshBtn'", TextView.class);
    // code_img is both a field and a click source, so the view is kept in a local and reused for
    // the typed field, the kept reference and the listener.
    view = b_2.a(source, R.id.code_img, "field 'codeImg' and method 'getValidCode'");
    target.codeImg = b_2.b(view, R.id.code_img, "field 'codeImg'", ImageView.class);
    view2131230920 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.getValidCode();
      }
    });
    // register_btn has a listener but no field in the activity, so view2131231371 is the only
    // place that keeps it for unbind.
    view = b_2.a(source, R.id.register_btn, "method 'goNextStep'");
    view2131231371 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.goNextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterEmailActivity target = this.target;
    // The first unbind sets target to null just below, so any second call fails here instead of
    // clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regPasswordEdit = null;
    target.regRepeatPasswordEdit = null;
    target.regValidateEdit = null;
    target.refreshBtn = null;
    target.codeImg = null;

    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
  }
}
