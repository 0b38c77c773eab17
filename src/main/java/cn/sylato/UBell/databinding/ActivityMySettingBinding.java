/*
 * Exposes the activity_my_setting layout as twenty-one required children under a LinearLayout
 * root: eight checkboxes, five text views, six RelativeLayout rows, one LinearLayout and one
 * ImageView. inflate creates the tree and hands its root to bind, which resolves every child by id
 * in a fixed order and keeps each in a final public field. The fields are set once in the private
 * constructor, so a binding is only obtained through bind or inflate and never holds a null child.
 * If the layout drops one of these ids, bind fails before any field is usable.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityMySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox aimDisableCb;

  @NonNull
  public final TextView batteryAimTv;

  @NonNull
  public final CheckBox batteryDisplayCb;

  /**
   * This is the only LinearLayout child. bind requires the view under default_setting_ll to be a
   * LinearLayout, while other ids ending in _ll, such as push_setting_ll, are bound as
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout defaultSettingLl;

  @NonNull
  public final TextView help1Tv;

  @NonNull
  public final TextView help4Tv;

  @NonNull
  public final TextView helpOtherTv;

  @NonNull
  public final CheckBox muteCb;

  @NonNull
  public final CheckBox playbackMuteCb;

  @NonNull
  public final RelativeLayout pushSettingLl;

  @NonNull
  public final RelativeLayout qualityLl;

  @NonNull
  public final TextView qualityTv;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final CheckBox ringCb;

  @NonNull
  public final RelativeLayout settingAutorunRl;

  @NonNull
  public final RelativeLayout settingBatteryRl;

  @NonNull
  public final RelativeLayout settingCacheLl;

  @NonNull
  public final RelativeLayout settingPermissionRl;

  @NonNull
  public final CheckBox soundtouchCb;

  @NonNull
  public final CheckBox talkDuplexCb;

  @NonNull
  public final CheckBox vibrateCb;

  /**
   * The constructor is private, so every instance comes from bind after all twenty-one lookups
   * succeed. The argument order matches both the field order and the order in which bind looks the
   * children up.
   */
  private ActivityMySettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox aimDisableCb,
      @NonNull TextView batteryAimTv, @NonNull CheckBox batteryDisplayCb,
      @NonNull LinearLayout defaultSettingLl, @NonNull TextView help1Tv, @NonNull TextView help4Tv,
      @NonNull TextView helpOtherTv, @NonNull CheckBox muteCb, @NonNull CheckBox playbackMuteCb,
      @NonNull RelativeLayout pushSettingLl, @NonNull RelativeLayout qualityLl,
      @NonNull TextView qualityTv, @NonNull ImageView right1, @NonNull CheckBox ringCb,
      @NonNull RelativeLayout settingAutorunRl, @NonNull RelativeLayout settingBatteryRl,
      @NonNull RelativeLayout settingCacheLl, @NonNull RelativeLayout settingPermissionRl,
      @NonNull CheckBox soundtouchCb, @NonNull CheckBox talkDuplexCb, @NonNull CheckBox vibrateCb) {
    this.rootView = rootView;
    this.aimDisableCb = aimDisableCb;
    this.batteryAimTv = batteryAimTv;
    this.batteryDisplayCb = batteryDisplayCb;
    this.defaultSettingLl = defaultSettingLl;
    this.help1Tv = help1Tv;
    this.help4Tv = help4Tv;
    this.helpOtherTv = helpOtherTv;
    this.muteCb = muteCb;
    this.playbackMuteCb = playbackMuteCb;
    this.pushSettingLl = pushSettingLl;
    this.qualityLl = qualityLl;
    this.qualityTv = qualityTv;
    this.right1 = right1;
    this.ringCb = ringCb;
    this.settingAutorunRl = settingAutorunRl;
    this.settingBatteryRl = settingBatteryRl;
    this.settingCacheLl = settingCacheLl;
    this.settingPermissionRl = settingPermissionRl;
    this.soundtouchCb = soundtouchCb;
    this.talkDuplexCb = talkDuplexCb;
    this.vibrateCb = vibrateCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. With a null parent the root gets no layout params from a
    // container, so whoever adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches directly. Passing parent still lets the root's layout
    // attributes become params of that parent's type, and the addView below then attaches on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the child that was not
      // found. With several missing, only the first in this order, beginning at aim_disable_cb, is
      // reported.
      id = R.id.aim_disable_cb;
      // The search looks below the root, not at the root itself. The typed assignment throws
      // ClassCastException if the view under this id is not a CheckBox.
      CheckBox aimDisableCb = ViewBindings.findChildViewById(rootView, id);
      if (aimDisableCb == null) {
        break missingId;
      }

      id = R.id.battery_aim_tv;
      TextView batteryAimTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryAimTv == null) {
        break missingId;
      }

      id = R.id.battery_display_cb;
      CheckBox batteryDisplayCb = ViewBindings.findChildViewById(rootView, id);
      if (batteryDisplayCb == null) {
        break missingId;
      }

      id = R.id.default_setting_ll;
      LinearLayout defaultSettingLl = ViewBindings.findChildViewById(rootView, id);
      if (defaultSettingLl == null) {
        break missingId;
      }

      id = R.id.help_1_tv;
      TextView help1Tv = ViewBindings.findChildViewById(rootView, id);
      if (help1Tv == null) {
        break missingId;
      }

      id = R.id.help_4_tv;
      TextView help4Tv = ViewBindings.findChildViewById(rootView, id);
      if (help4Tv == null) {
        break missingId;
      }

      id = R.id.help_other_tv;
      TextView helpOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (helpOtherTv == null) {
        break missingId;
      }

      id = R.id.mute_cb;
      CheckBox muteCb = ViewBindings.findChildViewById(rootView, id);
      if (muteCb == null) {
        break missingId;
      }

      id = R.id.playback_mute_cb;
      CheckBox playbackMuteCb = ViewBindings.findChildViewById(rootView, id);
      if (playbackMuteCb == null) {
        break missingId;
      }

      id = R.id.push_setting_ll;
      // The local, field and constructor types must match the view type declared in the layout, or
      // this assignment throws.
      RelativeLayout pushSettingLl = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingLl == null) {
        break missingId;
      }

      id = R.id.quality_ll;
      RelativeLayout qualityLl = ViewBindings.findChildViewById(rootView, id);
      if (qualityLl == null) {
        break missingId;
      }

      id = R.id.quality_tv;
      TextView qualityTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityTv == null) {
        break missingId;
      }

      // Checked like the others: a layout that keeps the right_1 id on a view other than ImageView
      // fails here, not later when the field is used.
      id = R.id.right_1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.ring_cb;
      CheckBox ringCb = ViewBindings.findChildViewById(rootView, id);
      if (ringCb == null) {
        break missingId;
      }

      id = R.id.setting_autorun_rl;
      RelativeLayout settingAutorunRl = ViewBindings.findChildViewById(rootView, id);
      if (settingAutorunRl == null) {
        break missingId;
      }

      id = R.id.setting_battery_rl;
      RelativeLayout settingBatteryRl = ViewBindings.findChildViewById(rootView, id);
      if (settingBatteryRl == null) {
        break missingId;
      }

      id = R.id.setting_cache_ll;
      RelativeLayout settingCacheLl = ViewBindings.findChildViewById(rootView, id);
      if (settingCacheLl == null) {
        break missingId;
      }

      id = R.id.setting_permission_rl;
      RelativeLayout settingPermissionRl = ViewBindings.findChildViewById(rootView, id);
      if (settingPermissionRl == null) {
        break missingId;
      }

      id = R.id.soundtouch_cb;
      CheckBox soundtouchCb = ViewBindings.findChildViewById(rootView, id);
      if (soundtouchCb == null) {
        break missingId;
      }

      id = R.id.talk_duplex_cb;
      CheckBox talkDuplexCb = ViewBindings.findChildViewById(rootView, id);
      if (talkDuplexCb == null) {
        break missingId;
      }

      id = R.id.vibrate_cb;
      CheckBox vibrateCb = ViewBindings.findChildViewById(rootView, id);
      if (vibrateCb == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The root is cast to LinearLayout, which
      // throws ClassCastException if the layout's root element is changed to another type.
      return new ActivityMySettingBinding((LinearLayout) rootView, aimDisableCb, batteryAimTv,
          batteryDisplayCb, defaultSettingLl, help1Tv, help4Tv, helpOtherTv, muteCb, playbackMuteCb,
          pushSettingLl, qualityLl, qualityTv, right1, ringCb, settingAutorunRl, settingBatteryRl,
          settingCacheLl, settingPermissionRl, soundtouchCb, talkDuplexCb, vibrateCb);
    }
    // Only reached through a break. getResourceName turns the numeric id into its package:id/name
    // form for the message, and the failure is reported as a NullPointerException rather than a
    // custom type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
