/*
 * Maps the activity_my_push_setting layout onto eight required fields: an image, a checkbox, a
 * text view and five RelativeLayout rows under a LinearLayout root. inflate builds the tree and
 * bind fills the fields, checking the children one at a time in a fixed order and stopping at the
 * first one that is absent. The fields hold the same view objects that sit in the tree, so changes
 * made through them show on screen.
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

public final class ActivityMyPushSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView httpoperateIv;

  @NonNull
  public final CheckBox keepliveCb;

  @NonNull
  public final RelativeLayout settingAutorunRl;

  @NonNull
  public final RelativeLayout settingBatteryRl;

  @NonNull
  public final RelativeLayout settingCallRl;

  @NonNull
  public final TextView settingCallTv;

  @NonNull
  public final RelativeLayout settingKeepliveRl;

  @NonNull
  public final RelativeLayout settingPermissionRl;

  private ActivityMyPushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView httpoperateIv, @NonNull CheckBox keepliveCb,
      @NonNull RelativeLayout settingAutorunRl, @NonNull RelativeLayout settingBatteryRl,
      @NonNull RelativeLayout settingCallRl, @NonNull TextView settingCallTv,
      @NonNull RelativeLayout settingKeepliveRl, @NonNull RelativeLayout settingPermissionRl) {
    this.rootView = rootView;
    this.httpoperateIv = httpoperateIv;
    this.keepliveCb = keepliveCb;
    this.settingAutorunRl = settingAutorunRl;
    this.settingBatteryRl = settingBatteryRl;
    this.settingCallRl = settingCallRl;
    this.settingCallTv = settingCallTv;
    this.settingKeepliveRl = settingKeepliveRl;
    this.settingPermissionRl = settingPermissionRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. A
    // container that adds this root later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps layout params built for that parent while deferring
    // the attach to the addView below. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_my_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPushSettingBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's arguments. If several children are missing,
      // the error names only the first one reached, starting with httpoperate_iv.
      id = R.id.httpoperate_iv;
      ImageView httpoperateIv = ViewBindings.findChildViewById(rootView, id);
      if (httpoperateIv == null) {
        break missingId;
      }

      id = R.id.keeplive_cb;
      CheckBox keepliveCb = ViewBindings.findChildViewById(rootView, id);
      if (keepliveCb == null) {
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

      id = R.id.setting_call_rl;
      RelativeLayout settingCallRl = ViewBindings.findChildViewById(rootView, id);
      if (settingCallRl == null) {
        break missingId;
      }

      id = R.id.setting_call_tv;
      // This is the only text view among the children. As with the others, a view of a different
      // type under this id fails here with ClassCastException instead of producing the missing-id
      // message.
      TextView settingCallTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCallTv == null) {
        break missingId;
      }

      id = R.id.setting_keeplive_rl;
      RelativeLayout settingKeepliveRl = ViewBindings.findChildViewById(rootView, id);
      if (settingKeepliveRl == null) {
        break missingId;
      }

      id = R.id.setting_permission_rl;
      RelativeLayout settingPermissionRl = ViewBindings.findChildViewById(rootView, id);
      if (settingPermissionRl == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast to LinearLayout throws if the
      // layout root has another type.
      return new ActivityMyPushSettingBinding((LinearLayout) rootView, httpoperateIv, keepliveCb,
          settingAutorunRl, settingBatteryRl, settingCallRl, settingCallTv, settingKeepliveRl,
          settingPermissionRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
