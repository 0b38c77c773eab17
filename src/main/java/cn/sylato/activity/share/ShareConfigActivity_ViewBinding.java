/*
 * Fills eight view fields of a ShareConfigActivity from a root view and sets them back to null on
 * unbind, following the butterknife Unbinder contract. Either constructor makes the binding, and
 * unbind may then run once. The held target reference is what lets unbind tell whether it has
 * already run.
 */
package cn.sylato.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class ShareConfigActivity_ViewBinding implements Unbinder {
  private ShareConfigActivity target;

  @UiThread
  public ShareConfigActivity_ViewBinding(ShareConfigActivity target) {
    // The activity's window decor view becomes the source for every field assignment in the
    // two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareConfigActivity_ViewBinding(ShareConfigActivity target, View source) {
    this.target = target;

    // Each field takes b_2.a's result for the source view, a layout id, a text naming the field,
    // and the class the field expects.
    target.shareAdminBtn = b_2.a( source, R.id.share_admin_btn, "field 'shareAdminBtn'", LinearLayout.class);
    target.shareFamilyBtn = b_2.a( source, R.id.share_family_btn, "field 'shareFamilyBtn'", LinearLayout.class);
    target.shareVisitorBtn = b_2.a( source, R.id.share_visitor_btn, "field 'shareVisitorBtn'", LinearLayout.class);
    target.shareCustomBtn = b_2.a( source, R.id.share_custom_btn, "field 'shareCustomBtn'", LinearLayout.class);
    target.shareNextBtn = b_2.a( source, R.id.share_next_btn, "field 'shareNextBtn'", Button.class);
    target.shareAccountEt = b_2.a( source, R.id.share_account_et, "field 'shareAccountEt'", EditText.class);
    // The id share_user_tip and the field shareUserTv differ in name; both are used exactly as
    // written.
    target.shareUserTv = b_2.a( source, R.id.share_user_tip, "field 'shareUserTv'", TextView.class);
    target.friendLv = b_2.a( source, R.id.friend_lv, "field 'friendLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareConfigActivity target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareAdminBtn = null;
    target.shareFamilyBtn = null;
    target.shareVisitorBtn = null;
    target.shareCustomBtn = null;
    target.shareNextBtn = null;
    target.shareAccountEt = null;
    target.shareUserTv = null;
    target.friendLv = null;
  }
}
