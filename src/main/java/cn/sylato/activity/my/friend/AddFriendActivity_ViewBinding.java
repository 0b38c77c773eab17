/*
 * Connects three AddFriendActivity fields to views under a root: friendNameTv holds the EditText
 * friend_name_et, nextBtn holds the Button add_next_btn and scanBtn holds the LinearLayout
 * scan_ll. The decor-view constructor is the default entry, and unbind may run only once and sets
 * all three fields to null.
 */
package cn.sylato.activity.my.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    target.friendNameTv = b_2.a(source, R.id.friend_name_et, "field 'friendNameTv'", EditText.class);
    target.nextBtn = b_2.a(source, R.id.add_next_btn, "field 'nextBtn'", Button.class);
    // scanBtn is typed as a LinearLayout, so any code using it must treat it as one rather than as
    // a Button.
    target.scanBtn = b_2.a(source, R.id.scan_ll, "field 'scanBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendNameTv = null;
    target.nextBtn = null;
    target.scanBtn = null;
  }
}
