/*
 * Makes the remove_rl view of a MyAccountActivitySafe call gotoRemove when clicked. On unbind it
 * detaches that listener and forgets both the view and the activity.
 */
package cn.sylato.activity.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.DebouncingOnClickListener;
import butterknife.a.Utils;

import cn.sylato.ubox.R;

public class MyAccountActivitySafe_ViewBinding implements Unbinder {
  private MyAccountActivitySafe target;

  /**
   * Stored only so unbind can clear its click listener, since nothing here assigns it to the
   * activity.
   */
  private View removeRl;

  @UiThread
  public MyAccountActivitySafe_ViewBinding(MyAccountActivitySafe target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivitySafe_ViewBinding(final MyAccountActivitySafe target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.remove_rl, "method 'gotoRemove'");
    removeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoRemove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener is what lets the view stop referring to the activity, because the
    // listener still refers to it after target is nulled.
    removeRl.setOnClickListener(null);
    removeRl = null;
  }
}
