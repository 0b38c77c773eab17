/*
 * Attaches a click handler to the remove button of a MyAccountActivityRemove that calls
 * removeAccount, and removes that handler again on unbind. No activity fields are assigned here.
 */
package cn.sylato.activity.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.DebouncingOnClickListener;
import butterknife.a.Utils;

import cn.sylato.ubox.R;

public class MyAccountActivityRemove_ViewBinding implements Unbinder {
  private MyAccountActivityRemove target;

  private View removeBtn;

  @UiThread
  public MyAccountActivityRemove_ViewBinding(MyAccountActivityRemove target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivityRemove_ViewBinding(final MyAccountActivityRemove target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.remove_btn, "method 'removeAccount'");
    removeBtn = view;
    // The listener reaches the activity through the captured constructor parameter, independent of
    // the target field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.removeAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran. A repeat call throws before touching removeBtn,
    // which is also null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    removeBtn.setOnClickListener(null);
    removeBtn = null;
  }
}
