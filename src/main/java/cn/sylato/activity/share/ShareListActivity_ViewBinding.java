/*
 * Fills four view fields of a ShareListActivity from a root view and sets them to null again on
 * unbind. The target reference marks whether the binding is still live, so unbind works only once
 * per binding.
 */
package cn.sylato.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class ShareListActivity_ViewBinding implements Unbinder {
  private ShareListActivity target;

  @UiThread
  public ShareListActivity_ViewBinding(ShareListActivity target) {
    // The window decor view is the source for all four field assignments.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareListActivity_ViewBinding(ShareListActivity target, View source) {
    this.target = target;

    target.shareBtn = b_2.a( source, R.id.share_btn, "field 'shareBtn'", Button.class);
    target.shareLv = b_2.a( source, R.id.shared_lv, "field 'shareLv'", ListView.class);
    target.deviceNameTv = b_2.a( source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.sharedTv = b_2.a( source, R.id.shared_tv, "field 'sharedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareListActivity target = this.target;
    // After the first unbind target is null, so any further call fails with IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareBtn = null;
    target.shareLv = null;
    target.deviceNameTv = null;
    target.sharedTv = null;
  }
}
