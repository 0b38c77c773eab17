/*
 * Connects four PayServiceActivity fields to views under a root view: the TextViews rightTv and
 * nameTv, the ExpandableListView serviceLv and the Button openBtn. The no-root constructor uses
 * the window's decor view. A first unbind drops the target and sets all four fields back to null,
 * and a second one throws.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class PayServiceActivity_ViewBinding implements Unbinder {
  private PayServiceActivity target;

  @UiThread
  public PayServiceActivity_ViewBinding(PayServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayServiceActivity_ViewBinding(PayServiceActivity target, View source) {
    this.target = target;

    target.rightTv = b_2.a(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.serviceLv = b_2.a(source, R.id.service_lv, "field 'serviceLv'", ExpandableListView.class);
    target.openBtn = b_2.a(source, R.id.open_btn, "field 'openBtn'", Button.class);
    // nameTv is bound to id device_name_tv rather than an id named after the field, so renaming
    // that layout id needs a change here.
    target.nameTv = b_2.a(source, R.id.device_name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTv = null;
    target.serviceLv = null;
    target.openBtn = null;
    target.nameTv = null;
  }
}
