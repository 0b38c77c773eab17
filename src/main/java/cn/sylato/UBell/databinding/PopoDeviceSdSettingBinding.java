/*
 * Binds the popo_device_sd_setting layout to typed fields for callers that read and update these
 * views directly. inflate builds the tree and passes its root to bind, and bind is the only way
 * instances are made. It finds eleven children by id in a fixed order, takes deviceSetRoot from
 * the root itself, and hands all of them to the private constructor. Any child that is not found
 * ends binding with a NullPointerException that names it, so a returned instance has no null
 * fields.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class PopoDeviceSdSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkPwd;

  @NonNull
  public final RelativeLayout cloudSaveRlayout;

  @NonNull
  public final ImageView cloudSaveSwitchImg;

  /**
   * Points at the same LinearLayout as rootView; bind assigns it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout deviceSetRoot;

  @NonNull
  public final ImageView sdVideoSwitchImg;

  @NonNull
  public final LinearLayout sdcardSaveLlayout;

  @NonNull
  public final RelativeLayout seVideoRl;

  @NonNull
  public final TextView settingDevicefreeTv;

  @NonNull
  public final RelativeLayout settingDevicetotalRl;

  @NonNull
  public final TextView settingDevicetotalTv;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvTotal;

  /**
   * Takes thirteen arguments, with rootView and deviceSetRoot being the same object. It stores
   * them without checks, because bind has already done them.
   */
  private PopoDeviceSdSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnOkPwd,
      @NonNull RelativeLayout cloudSaveRlayout, @NonNull ImageView cloudSaveSwitchImg,
      @NonNull LinearLayout deviceSetRoot, @NonNull ImageView sdVideoSwitchImg,
      @NonNull LinearLayout sdcardSaveLlayout, @NonNull RelativeLayout seVideoRl,
      @NonNull TextView settingDevicefreeTv, @NonNull RelativeLayout settingDevicetotalRl,
      @NonNull TextView settingDevicetotalTv, @NonNull TextView tvFree, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnOkPwd = btnOkPwd;
    this.cloudSaveRlayout = cloudSaveRlayout;
    this.cloudSaveSwitchImg = cloudSaveSwitchImg;
    this.deviceSetRoot = deviceSetRoot;
    this.sdVideoSwitchImg = sdVideoSwitchImg;
    this.sdcardSaveLlayout = sdcardSaveLlayout;
    this.seVideoRl = seVideoRl;
    this.settingDevicefreeTv = settingDevicefreeTv;
    this.settingDevicetotalRl = settingDevicetotalRl;
    this.settingDevicetotalTv = settingDevicetotalTv;
    this.tvFree = tvFree;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoDeviceSdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoDeviceSdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields the layout root itself, which bind
    // needs, while still letting the parent shape its layout params.
    View root = inflater.inflate(R.layout.popo_device_sd_setting, parent, false);
    if (attachToParent) {
      // parent must not be null here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoDeviceSdSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups stop at the first null. For example, if sd_video_switch_img is missing, btn_ok_pwd,
    // cloud_save_rlayout and cloud_save_switch_img are found and the root is cast. Then id is
    // R.id.sd_video_switch_img at the break, and the seven remaining lookups are skipped.
    missingId: {
      id = R.id.btn_ok_pwd;
      Button btnOkPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPwd == null) {
        break missingId;
      }

      id = R.id.cloud_save_rlayout;
      RelativeLayout cloudSaveRlayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudSaveRlayout == null) {
        break missingId;
      }

      id = R.id.cloud_save_switch_img;
      ImageView cloudSaveSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (cloudSaveSwitchImg == null) {
        break missingId;
      }

      // The root can't be missing, so id is not updated. A root that is not a LinearLayout throws
      // ClassCastException here, after the first three lookups succeed.
      LinearLayout deviceSetRoot = (LinearLayout) rootView;

      id = R.id.sd_video_switch_img;
      ImageView sdVideoSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (sdVideoSwitchImg == null) {
        break missingId;
      }

      id = R.id.sdcard_save_llayout;
      LinearLayout sdcardSaveLlayout = ViewBindings.findChildViewById(rootView, id);
      if (sdcardSaveLlayout == null) {
        break missingId;
      }

      id = R.id.se_video_rl;
      RelativeLayout seVideoRl = ViewBindings.findChildViewById(rootView, id);
      if (seVideoRl == null) {
        break missingId;
      }

      id = R.id.setting_devicefree_tv;
      TextView settingDevicefreeTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDevicefreeTv == null) {
        break missingId;
      }

      id = R.id.setting_devicetotal_rl;
      RelativeLayout settingDevicetotalRl = ViewBindings.findChildViewById(rootView, id);
      if (settingDevicetotalRl == null) {
        break missingId;
      }

      id = R.id.setting_devicetotal_tv;
      TextView settingDevicetotalTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDevicetotalTv == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new PopoDeviceSdSettingBinding((LinearLayout) rootView, btnOkPwd, cloudSaveRlayout,
          cloudSaveSwitchImg, deviceSetRoot, sdVideoSwitchImg, sdcardSaveLlayout, seVideoRl,
          settingDevicefreeTv, settingDevicetotalRl, settingDevicetotalTv, tvFree, tvTotal);
    }
    // id still holds the failing lookup's id, so the message names the first missing view by its
    // full resource name. Any later missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
