/*
 * Attaches a TicketClickListener to the fragment's given root view and detaches it in unbind.
 */
package cn.sylato.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class TicketFragment_ViewBinding implements Unbinder {
  private TicketFragment target;

  private View viewSource;

  @UiThread
  public TicketFragment_ViewBinding(final TicketFragment target, View source) {
    this.target = target;

    // The view is kept only so unbind can remove the listener.
    viewSource = source;
    source.setOnClickListener(new TicketClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the root view from holding it after unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
