/*
 * Holds eight view fields of ContactActivity, filling them from its layout and clearing them again
 * under the Unbinder contract. The one-argument constructor takes the window's decor view as the
 * root and hands off to the two-argument one. That one keeps the activity and sets each field from
 * c_2.a, given the root, a resource id, a field description and the expected class. After that,
 * unbind may run only once.
 */
package cn.sylato.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import cn.sylato.ubox.R;
import cn.sylato.widget.NoScrollViewPager;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.mPager = c_2.a(source, R.id.view_pager, "field 'mPager'", NoScrollViewPager.class);
    target.listTitle = c_2.a(source, R.id.ticket_list, "field 'listTitle'", LinearLayout.class);
    target.ticketTitle = c_2.a(source, R.id.ticket_form, "field 'ticketTitle'", LinearLayout.class);
    target.ticketTv = c_2.a(source, R.id.ticket_tv, "field 'ticketTv'", TextView.class);
    target.ticketLine = c_2.a(source, R.id.ticket_line, "field 'ticketLine'", ImageView.class);
    target.listTv = c_2.a(source, R.id.list_tv, "field 'listTv'", TextView.class);
    target.rightIco = c_2.a(source, R.id.right_image, "field 'rightIco'", ImageView.class);
    target.listLine = c_2.a(source, R.id.list_line, "field 'listLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes any later unbind trip the check above.
    this.target = null;

    // Nulling every field releases the views, so later use of them from the activity fails with a
    // NullPointerException instead of touching a stale layout.
    target.mPager = null;
    target.listTitle = null;
    target.ticketTitle = null;
    target.ticketTv = null;
    target.ticketLine = null;
    target.listTv = null;
    target.rightIco = null;
    target.listLine = null;
  }
}
