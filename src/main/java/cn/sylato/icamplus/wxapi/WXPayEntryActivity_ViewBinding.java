/*
 * Fills the back, ok and continue buttons and the success and failure layouts of a
 * WXPayEntryActivity from a root view, and sets them to null on unbind. The held target is the
 * only state, and its being null means the binding is already released.
 */
package cn.sylato.icamplus.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // The window decor view supplies the source for every field below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
    this.target = target;

    target.backBtn = b_2.a( source, R.id.back_btn, "field 'backBtn'", Button.class);
    target.successLL = b_2.a( source, R.id.pay_success_ll, "field 'successLL'", LinearLayout.class);
    target.failLL = b_2.a( source, R.id.pay_fail_ll, "field 'failLL'", LinearLayout.class);
    target.okBtn = b_2.a( source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.continueBtn = b_2.a( source, R.id.continue_btn, "field 'continueBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes a repeated unbind throw at the check
    // above rather than repeat the work.
    this.target = null;

    target.backBtn = null;
    target.successLL = null;
    target.failLL = null;
    target.okBtn = null;
    target.continueBtn = null;
  }
}
