/*
 * Wires a RegisterNameActivity to its name-entry layout by filling the text, button, WebView and
 * checkbox fields from the source view. reg_name_btn forwards to goNextStep and reg_login_btn
 * forwards to goLogin. unbind nulls the six fields, detaches both listeners and may be called only
 * once.
 */
package cn.sylato.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class RegisterNameActivity_ViewBinding implements Unbinder {
  private RegisterNameActivity target;

  private View view2131231363;

  private View view2131231362;

  @UiThread
  public RegisterNameActivity_ViewBinding(RegisterNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNameActivity_ViewBinding(final RegisterNameActivity target, View source) {
    this.target = target;

    View view;
    target.regNameEdit = b_2.a(source, R.id.reg_name_edit, "field 'regNameEdit'", EditText.class);
    // The same view fills regBtn, is kept in view2131231363 and receives the listener, so unbind
    // detaches the listener from the exact view the activity holds.
    view = b_2.a(source, R.id.reg_name_btn, "field 'regBtn' and method 'goNextStep'");
    target.regBtn = b_2.b(view, R.id.reg_name_btn, "field 'regBtn'", Button.class);
    view2131231363 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.goNextStep();
      }
    });
    view = b_2.a(source, R.id.reg_login_btn, "field 'regLoginBtn' and method 'goLogin'");
    target.regLoginBtn = b_2.b(view, R.id.reg_login_btn, "field 'regLoginBtn'", Button.class);
    view2131231362 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.goLogin();
      }
    });
    // protocolTv, webView and protocolCb are bound only as fields and get no listener, so unbind
    // just nulls them.
    target.protocolTv = b_2.a(source, R.id.protocol_tv, "field 'protocolTv'", TextView.class);
    target.webView = b_2.a(source, R.id.web_view, "field 'webView'", WebView.class);
    target.protocolCb = b_2.a(source, R.id.show_protocol_cb, "field 'protocolCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNameActivity target = this.target;
    // target is cleared before the fields, so a call that fails partway still leaves the binding
    // marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regNameEdit = null;
    target.regBtn = null;
    target.regLoginBtn = null;
    target.protocolTv = null;
    target.webView = null;
    target.protocolCb = null;

    // Both kept views are detached from their listeners so that neither view keeps a reference
    // back to the activity through its listener.
    view2131231363.setOnClickListener(null);
    view2131231363 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
  }
}
