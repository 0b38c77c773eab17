/*
 * Connects MyFriendActivity's friendLv field to the ExpandableListView friend_lv and addBtn to the
 * RelativeLayout add_btn_ll, and clears both in unbind. The lookup runs under the window's decor
 * view by default, or under a given root.
 */
package cn.sylato.activity.my.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
    this.target = target;

    target.friendLv = b_2.a(source, R.id.friend_lv, "field 'friendLv'", ExpandableListView.class);
    target.addBtn = b_2.a(source, R.id.add_btn_ll, "field 'addBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so a repeated unbind hits the null check and throws
    // instead of clearing twice.
    this.target = null;

    target.friendLv = null;
    target.addBtn = null;
  }
}
