/*
 * Wires the settings screen's layout views into fields of a MySettingActivity and clears them
 * again. The constructor looks up twelve views by resource id in the activity's window, or in a
 * given source view, and assigns each one to the matching activity field. unbind nulls the same
 * twelve fields. No listeners are attached here, so unbind has no views of its own to detach.
 */
package cn.sylato.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.Utils;

import cn.sylato.ubox.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity stays non-null from construction until unbind, which uses null to mark that
   * the bindings were already cleared.
   */
  private MySettingActivity target;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // The search root is the window's decor view, the root of the whole window, so the activity's
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    target.qualityLl = Utils.findRequiredViewAsType(source, R.id.quality_ll, "field 'qualityLl'", RelativeLayout.class);
    target.qualityTv = Utils.findRequiredViewAsType(source, R.id.quality_tv, "field 'qualityTv'", TextView.class);
    target.muteCb = Utils.findRequiredViewAsType(source, R.id.mute_cb, "field 'muteCb'", CheckBox.class);
    target.vibrateCb = Utils.findRequiredViewAsType(source, R.id.vibrate_cb, "field 'vibrateCb'", CheckBox.class);
    target.ringCb = Utils.findRequiredViewAsType(source, R.id.ring_cb, "field 'ringCb'", CheckBox.class);
    // The soundCb field is filled from the soundtouch_cb id, not from an id matching its name, so
    // renaming either side means changing this line.
    target.soundCb = Utils.findRequiredViewAsType(source, R.id.soundtouch_cb, "field 'soundCb'", CheckBox.class);
    target.playbackMuteCb = Utils.findRequiredViewAsType(source, R.id.playback_mute_cb, "field 'playbackMuteCb'", CheckBox.class);
    target.pushLl = Utils.findRequiredViewAsType(source, R.id.push_setting_ll, "field 'pushLl'", RelativeLayout.class);
    target.autorunRl = Utils.findRequiredViewAsType(source, R.id.setting_autorun_rl, "field 'autorunRl'", RelativeLayout.class);
    target.permissionRl = Utils.findRequiredViewAsType(source, R.id.setting_permission_rl, "field 'permissionRl'", RelativeLayout.class);
    target.cacheLl = Utils.findRequiredViewAsType(source, R.id.setting_cache_ll, "field 'cacheLl'", RelativeLayout.class);
    target.powerRl = Utils.findRequiredViewAsType(source, R.id.setting_battery_rl, "field 'powerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualityLl = null;
    target.qualityTv = null;
    target.muteCb = null;
    target.vibrateCb = null;
    target.ringCb = null;
    target.soundCb = null;
    target.playbackMuteCb = null;
    target.pushLl = null;
    target.autorunRl = null;
    target.permissionRl = null;
    target.cacheLl = null;
    target.powerRl = null;
  }
}
