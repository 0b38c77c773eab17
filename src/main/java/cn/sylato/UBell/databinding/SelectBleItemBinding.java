/*
 * Binds the select_ble_item layout, whose root is a RelativeLayout. inflate creates the tree and
 * calls bind, which looks up eight children by id, reuses the root itself as settingItemRl, and
 * hands all nine references to the private constructor. A lookup that returns null ends binding
 * with a NullPointerException naming that id. The binding holds no state beyond these final view
 * references.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class SelectBleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deviceRl;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final TextView modelnumItemTv;

  @NonNull
  public final ImageView settingItemIcon;

  @NonNull
  public final ImageView settingItemIv;

  @NonNull
  public final RelativeLayout settingItemRl;

  @NonNull
  public final TextView settingItemTv;

  @NonNull
  public final ImageView settingItemVideoIv;

  @NonNull
  public final LinearLayout settingItemVideoLl;

  private SelectBleItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout deviceRl,
      @NonNull TextView guideTv, @NonNull TextView modelnumItemTv,
      @NonNull ImageView settingItemIcon, @NonNull ImageView settingItemIv,
      @NonNull RelativeLayout settingItemRl, @NonNull TextView settingItemTv,
      @NonNull ImageView settingItemVideoIv, @NonNull LinearLayout settingItemVideoLl) {
    this.rootView = rootView;
    this.deviceRl = deviceRl;
    this.guideTv = guideTv;
    this.modelnumItemTv = modelnumItemTv;
    this.settingItemIcon = settingItemIcon;
    this.settingItemIv = settingItemIv;
    this.settingItemRl = settingItemRl;
    this.settingItemTv = settingItemTv;
    this.settingItemVideoIv = settingItemVideoIv;
    this.settingItemVideoLl = settingItemVideoLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater) passes a null parent and false, so the root gets no parent layout
    // params and is not attached.
    View root = inflater.inflate(R.layout.select_ble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBleItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, and the first null wins, because later ids are never
    // assigned to id.
    missingId: {
      id = R.id.device_rl;
      RelativeLayout deviceRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceRl == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.modelnum_item_tv;
      TextView modelnumItemTv = ViewBindings.findChildViewById(rootView, id);
      if (modelnumItemTv == null) {
        break missingId;
      }

      id = R.id.setting_item_icon;
      ImageView settingItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingItemIcon == null) {
        break missingId;
      }

      id = R.id.setting_item_iv;
      ImageView settingItemIv = ViewBindings.findChildViewById(rootView, id);
      if (settingItemIv == null) {
        break missingId;
      }

      // settingItemRl is the root itself rather than a looked-up child, so it and rootView are the
      // same object and no null check applies. id is left unchanged here. The cast runs before the
      // remaining lookups, so a root that is not a RelativeLayout throws ClassCastException at
      // this point, even if later views would also be absent.
      RelativeLayout settingItemRl = (RelativeLayout) rootView;

      id = R.id.setting_item_tv;
      TextView settingItemTv = ViewBindings.findChildViewById(rootView, id);
      if (settingItemTv == null) {
        break missingId;
      }

      id = R.id.setting_item_video_iv;
      ImageView settingItemVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (settingItemVideoIv == null) {
        break missingId;
      }

      id = R.id.setting_item_video_ll;
      LinearLayout settingItemVideoLl = ViewBindings.findChildViewById(rootView, id);
      if (settingItemVideoLl == null) {
        break missingId;
      }

      // There are ten positional arguments, and rootView and settingItemRl resolve to the same
      // view.
      return new SelectBleItemBinding((RelativeLayout) rootView, deviceRl, guideTv, modelnumItemTv,
          settingItemIcon, settingItemIv, settingItemRl, settingItemTv, settingItemVideoIv,
          settingItemVideoLl);
    }
    // The numeric id is turned into its resource name for the message. For example, an absent
    // guide_tv is reported under its guide_tv entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
