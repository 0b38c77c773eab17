/*
 * Connects PayHistoryActivity's historyLv field to the ListView with id history_lv and nulls it
 * again in unbind. The lookup runs under the window's decor view unless another root is passed.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class PayHistoryActivity_ViewBinding implements Unbinder {
  private PayHistoryActivity target;

  @UiThread
  public PayHistoryActivity_ViewBinding(PayHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayHistoryActivity_ViewBinding(PayHistoryActivity target, View source) {
    this.target = target;

    target.historyLv = b_2.a(source, R.id.history_lv, "field 'historyLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a repeated unbind is stopped by the null check above
    // instead of running again.
    this.target = null;

    target.historyLv = null;
  }
}
