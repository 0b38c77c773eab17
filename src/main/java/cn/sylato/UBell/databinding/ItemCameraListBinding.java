/*
 * Holds direct references to the views of the item_camera_list layout, so a caller can fill a
 * camera list row without repeated id lookups. A caller either inflates the layout through one of
 * the inflate overloads, which pass the new tree to bind, or calls bind on a view it already has.
 * bind resolves every required child id in a fixed order and builds the object only after each
 * lookup has returned a view. The first id that finds nothing ends the lookups with a
 * NullPointerException naming that id. Every reference is final and is set once by the private
 * constructor.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.RecycleImageView;

public final class ItemCameraListBinding implements ViewBinding {
  /**
   * Root of the tree; bind fills it by casting the view it was given, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a descendant of the root, found by its matching R.id entry in bind.
   * None is null, because the constructor is reached only after every lookup has succeeded.
   */
  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final ProgressBar batteryPb;

  @NonNull
  public final RelativeLayout batteryRl;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final TextView cameraListItemPrimary;

  /**
   * The view under cameraListItemThumbnail in the layout must be a RecycleImageView or a subclass
   * of it, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RecycleImageView cameraListItemThumbnail;

  @NonNull
  public final LinearLayout countdownLl;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final ImageView deviceIconImg;

  @NonNull
  public final TextView flowTv;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView listAlarmBtn;

  @NonNull
  public final RelativeLayout listAlarmRl;

  @NonNull
  public final TextView listAlarmTv;

  @NonNull
  public final LinearLayout listInfoLl;

  @NonNull
  public final ImageView listKefuBtn;

  @NonNull
  public final RelativeLayout listKefuRl;

  @NonNull
  public final TextView listKefuTv;

  @NonNull
  public final ImageView listPlaybackBtn;

  @NonNull
  public final RelativeLayout listPlaybackRl;

  @NonNull
  public final TextView listPlaybackTv;

  @NonNull
  public final ImageView listServiceBtn;

  @NonNull
  public final RelativeLayout listServiceRl;

  @NonNull
  public final TextView listServiceTv;

  /**
   * Declared as ImageButton while the other Btn fields are ImageView, so code that handles them
   * together must use the common ImageView type.
   */
  @NonNull
  public final ImageButton listSettingsBtn;

  @NonNull
  public final ImageView listShareBtn;

  @NonNull
  public final RelativeLayout listShareRl;

  @NonNull
  public final TextView listShareTv;

  @NonNull
  public final TextView myplayandroidWidgetTextView;

  @NonNull
  public final LinearLayout onlineStateLl;

  @NonNull
  public final ImageView onlineStateTip;

  @NonNull
  public final TextView onlineStateTv;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final ImageView singleImg;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Private, so instances come only from bind, which passes a non-null view from rootView's
   * subtree for each argument.
   */
  private ItemCameraListBinding(@NonNull LinearLayout rootView, @NonNull ImageView batteryImg,
      @NonNull ProgressBar batteryPb, @NonNull RelativeLayout batteryRl, @NonNull TextView batteryTv,
      @NonNull TextView cameraListItemPrimary, @NonNull RecycleImageView cameraListItemThumbnail,
      @NonNull LinearLayout countdownLl, @NonNull TextView countdownTv,
      @NonNull ImageView deviceIconImg, @NonNull TextView flowTv, @NonNull ImageView imageBattery,
      @NonNull ImageView listAlarmBtn, @NonNull RelativeLayout listAlarmRl,
      @NonNull TextView listAlarmTv, @NonNull LinearLayout listInfoLl,
      @NonNull ImageView listKefuBtn, @NonNull RelativeLayout listKefuRl,
      @NonNull TextView listKefuTv, @NonNull ImageView listPlaybackBtn,
      @NonNull RelativeLayout listPlaybackRl, @NonNull TextView listPlaybackTv,
      @NonNull ImageView listServiceBtn, @NonNull RelativeLayout listServiceRl,
      @NonNull TextView listServiceTv, @NonNull ImageButton listSettingsBtn,
      @NonNull ImageView listShareBtn, @NonNull RelativeLayout listShareRl,
      @NonNull TextView listShareTv, @NonNull TextView myplayandroidWidgetTextView,
      @NonNull LinearLayout onlineStateLl, @NonNull ImageView onlineStateTip,
      @NonNull TextView onlineStateTv, @NonNull TextView reasonTv, @NonNull ImageView singleImg,
      @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.batteryImg = batteryImg;
    this.batteryPb = batteryPb;
    this.batteryRl = batteryRl;
    this.batteryTv = batteryTv;
    this.cameraListItemPrimary = cameraListItemPrimary;
    this.cameraListItemThumbnail = cameraListItemThumbnail;
    this.countdownLl = countdownLl;
    this.countdownTv = countdownTv;
    this.deviceIconImg = deviceIconImg;
    this.flowTv = flowTv;
    this.imageBattery = imageBattery;
    this.listAlarmBtn = listAlarmBtn;
    this.listAlarmRl = listAlarmRl;
    this.listAlarmTv = listAlarmTv;
    this.listInfoLl = listInfoLl;
    this.listKefuBtn = listKefuBtn;
    this.listKefuRl = listKefuRl;
    this.listKefuTv = listKefuTv;
    this.listPlaybackBtn = listPlaybackBtn;
    this.listPlaybackRl = listPlaybackRl;
    this.listPlaybackTv = listPlaybackTv;
    this.listServiceBtn = listServiceBtn;
    this.listServiceRl = listServiceRl;
    this.listServiceTv = listServiceTv;
    this.listSettingsBtn = listSettingsBtn;
    this.listShareBtn = listShareBtn;
    this.listShareRl = listShareRl;
    this.listShareTv = listShareTv;
    this.myplayandroidWidgetTextView = myplayandroidWidgetTextView;
    this.onlineStateLl = onlineStateLl;
    this.onlineStateTip = onlineStateTip;
    this.onlineStateTv = onlineStateTv;
    this.reasonTv = reasonTv;
    this.singleImg = singleImg;
    this.tvRecharge = tvRecharge;
  }

  /**
   * Returns the LinearLayout passed to bind; after an inflate call this is the new root, whether
   * or not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes in the XML have no parent type to build
   * LayoutParams from, so they are not applied.
   */
  @NonNull
  public static ItemCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ItemCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams of the parent's type, but never attaches here,
    // so the returned View is the new root itself rather than the parent, and bind can be applied
    // to it directly.
    View root = inflater.inflate(R.layout.item_camera_list, parent, false);
    // Attaching after inflation; addView with no index appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the listed ids; it creates no views and only looks
   * them up.
   */
  @NonNull
  public static ItemCameraListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump past the return to the error code below, while
    // id keeps the value of the lookup that failed. Lookups run in the listed order, so when
    // several views are absent the message names the first one; for example, if battery_img is
    // found but battery_pb is not, id still holds R.id.battery_pb when the block is left.
    missingId: {
      id = R.id.battery_img;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view carries the id.
      ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      id = R.id.battery_pb;
      ProgressBar batteryPb = ViewBindings.findChildViewById(rootView, id);
      if (batteryPb == null) {
        break missingId;
      }

      id = R.id.battery_rl;
      RelativeLayout batteryRl = ViewBindings.findChildViewById(rootView, id);
      if (batteryRl == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.cameraListItemPrimary;
      TextView cameraListItemPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cameraListItemPrimary == null) {
        break missingId;
      }

      id = R.id.cameraListItemThumbnail;
      RecycleImageView cameraListItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cameraListItemThumbnail == null) {
        break missingId;
      }

      id = R.id.countdown_ll;
      LinearLayout countdownLl = ViewBindings.findChildViewById(rootView, id);
      if (countdownLl == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.device_icon_img;
      ImageView deviceIconImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconImg == null) {
        break missingId;
      }

      id = R.id.flow_tv;
      TextView flowTv = ViewBindings.findChildViewById(rootView, id);
      if (flowTv == null) {
        break missingId;
      }

      id = R.id.image_battery;
      ImageView imageBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageBattery == null) {
        break missingId;
      }

      id = R.id.list_alarm_btn;
      ImageView listAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (listAlarmBtn == null) {
        break missingId;
      }

      id = R.id.list_alarm_rl;
      RelativeLayout listAlarmRl = ViewBindings.findChildViewById(rootView, id);
      if (listAlarmRl == null) {
        break missingId;
      }

      id = R.id.list_alarm_tv;
      TextView listAlarmTv = ViewBindings.findChildViewById(rootView, id);
      if (listAlarmTv == null) {
        break missingId;
      }

      id = R.id.list_info_ll;
      LinearLayout listInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (listInfoLl == null) {
        break missingId;
      }

      id = R.id.list_kefu_btn;
      ImageView listKefuBtn = ViewBindings.findChildViewById(rootView, id);
      if (listKefuBtn == null) {
        break missingId;
      }

      id = R.id.list_kefu_rl;
      RelativeLayout listKefuRl = ViewBindings.findChildViewById(rootView, id);
      if (listKefuRl == null) {
        break missingId;
      }

      id = R.id.list_kefu_tv;
      TextView listKefuTv = ViewBindings.findChildViewById(rootView, id);
      if (listKefuTv == null) {
        break missingId;
      }

      id = R.id.list_playback_btn;
      ImageView listPlaybackBtn = ViewBindings.findChildViewById(rootView, id);
      if (listPlaybackBtn == null) {
        break missingId;
      }

      id = R.id.list_playback_rl;
      RelativeLayout listPlaybackRl = ViewBindings.findChildViewById(rootView, id);
      if (listPlaybackRl == null) {
        break missingId;
      }

      id = R.id.list_playback_tv;
      TextView listPlaybackTv = ViewBindings.findChildViewById(rootView, id);
      if (listPlaybackTv == null) {
        break missingId;
      }

      id = R.id.list_service_btn;
      ImageView listServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (listServiceBtn == null) {
        break missingId;
      }

      id = R.id.list_service_rl;
      RelativeLayout listServiceRl = ViewBindings.findChildViewById(rootView, id);
      if (listServiceRl == null) {
        break missingId;
      }

      id = R.id.list_service_tv;
      TextView listServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (listServiceTv == null) {
        break missingId;
      }

      id = R.id.list_settings_btn;
      ImageButton listSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsBtn == null) {
        break missingId;
      }

      id = R.id.list_share_btn;
      ImageView listShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (listShareBtn == null) {
        break missingId;
      }

      id = R.id.list_share_rl;
      RelativeLayout listShareRl = ViewBindings.findChildViewById(rootView, id);
      if (listShareRl == null) {
        break missingId;
      }

      id = R.id.list_share_tv;
      TextView listShareTv = ViewBindings.findChildViewById(rootView, id);
      if (listShareTv == null) {
        break missingId;
      }

      id = R.id.myplayandroid_widget_TextView;
      TextView myplayandroidWidgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (myplayandroidWidgetTextView == null) {
        break missingId;
      }

      id = R.id.online_state_ll;
      LinearLayout onlineStateLl = ViewBindings.findChildViewById(rootView, id);
      if (onlineStateLl == null) {
        break missingId;
      }

      id = R.id.online_state_tip;
      ImageView onlineStateTip = ViewBindings.findChildViewById(rootView, id);
      if (onlineStateTip == null) {
        break missingId;
      }

      id = R.id.online_state_tv;
      TextView onlineStateTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineStateTv == null) {
        break missingId;
      }

      id = R.id.reason_tv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.single_img;
      ImageView singleImg = ViewBindings.findChildViewById(rootView, id);
      if (singleImg == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has passed, so a root of another
      // type goes through all the lookups before the ClassCastException is thrown.
      return new ItemCameraListBinding((LinearLayout) rootView, batteryImg, batteryPb, batteryRl,
          batteryTv, cameraListItemPrimary, cameraListItemThumbnail, countdownLl, countdownTv,
          deviceIconImg, flowTv, imageBattery, listAlarmBtn, listAlarmRl, listAlarmTv, listInfoLl,
          listKefuBtn, listKefuRl, listKefuTv, listPlaybackBtn, listPlaybackRl, listPlaybackTv,
          listServiceBtn, listServiceRl, listServiceTv, listSettingsBtn, listShareBtn, listShareRl,
          listShareTv, myplayandroidWidgetTextView, onlineStateLl, onlineStateTip, onlineStateTv,
          reasonTv, singleImg, tvRecharge);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing battery_pb
    // gives a name ending in id/battery_pb. This String may share its name with the block label
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle it. Removing or renaming any listed id in the
    // layout makes every bind call fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
