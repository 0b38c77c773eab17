/*
 * Connects FaceDeviceListActivity's deviceLv field to the ListView with id face_device_lv and
 * clears it in unbind. The lookup runs under the window's decor view by default, or under a passed
 * root.
 */
package cn.sylato.activity.my.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;

public class FaceDeviceListActivity_ViewBinding implements Unbinder {
  private FaceDeviceListActivity target;

  @UiThread
  public FaceDeviceListActivity_ViewBinding(FaceDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceDeviceListActivity_ViewBinding(FaceDeviceListActivity target, View source) {
    this.target = target;

    target.deviceLv = b_2.a(source, R.id.face_device_lv, "field 'deviceLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.deviceLv = null;
  }
}
