/*
 * Binds MToolMainActivity's two RelativeLayout fields, unBindBtn from unbind_btn_ll and importBtn
 * from import_btn_ll, looked up in a root view that defaults to the window's decor view. unbind
 * nulls both fields and the target, and a second call throws IllegalStateException.
 */
package cn.sylato.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class MToolMainActivity_ViewBinding implements Unbinder {
  private MToolMainActivity target;

  @UiThread
  public MToolMainActivity_ViewBinding(MToolMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MToolMainActivity_ViewBinding(MToolMainActivity target, View source) {
    this.target = target;

    target.unBindBtn = b_2.a(source, R.id.unbind_btn_ll, "field 'unBindBtn'", RelativeLayout.class);
    target.importBtn = b_2.a(source, R.id.import_btn_ll, "field 'importBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, which makes a repeated unbind fail at the null
    // check.
    MToolMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unBindBtn = null;
    target.importBtn = null;
  }
}
