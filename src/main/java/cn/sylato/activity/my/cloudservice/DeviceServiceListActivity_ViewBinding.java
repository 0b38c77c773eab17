/*
 * Binds the single ListView of a DeviceServiceListActivity to its deviceLv field on construction
 * and clears it on unbind.
 */
package cn.sylato.activity.my.cloudservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.Utils;

import cn.sylato.ubox.R;

public class DeviceServiceListActivity_ViewBinding implements Unbinder {
  private DeviceServiceListActivity target;

  @UiThread
  public DeviceServiceListActivity_ViewBinding(DeviceServiceListActivity target) {
    // The list is looked up from the window's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceServiceListActivity_ViewBinding(DeviceServiceListActivity target, View source) {
    this.target = target;

    target.deviceLv = Utils.findRequiredViewAsType(source, R.id.device_lv, "field 'deviceLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceServiceListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceLv = null;
  }
}
