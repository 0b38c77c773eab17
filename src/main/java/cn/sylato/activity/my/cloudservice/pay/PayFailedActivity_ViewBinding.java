/*
 * Connects PayFailedActivity's backBtn and contiuneBtn fields to the Buttons with ids back_btn and
 * continue_btn, then releases them. The one-argument constructor passes the window's decor view as
 * the root, and unbind nulls both fields and this binding's target.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target, View source) {
    this.target = target;

    target.backBtn = b_2.a(source, R.id.back_btn, "field 'backBtn'", Button.class);
    target.contiuneBtn = b_2.a(source, R.id.continue_btn, "field 'contiuneBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailedActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.contiuneBtn = null;
  }
}
