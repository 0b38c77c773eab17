/*
 * Binds select_setting_item, an item layout rooted in a RelativeLayout. inflate builds the tree,
 * and bind collects five required children plus the root itself as settingItemRl before the
 * private constructor stores them. Only those five children can trigger the missing-view
 * exception, because the root is never searched for.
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

public final class SelectSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private SelectSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView settingItemIcon, @NonNull ImageView settingItemIv,
      @NonNull RelativeLayout settingItemRl, @NonNull TextView settingItemTv,
      @NonNull ImageView settingItemVideoIv, @NonNull LinearLayout settingItemVideoLl) {
    this.rootView = rootView;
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
  public static SelectSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned binding's root is attached to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.select_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (icon, iv, tv, video_iv, video_ll) decides which id is reported when
    // several are absent.
    missingId: {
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

      // This cast happens after the first two lookups. If the root is not a RelativeLayout but
      // setting_item_icon and setting_item_iv are present, it throws ClassCastException here,
      // before the remaining ids are checked.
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

      // rootView and settingItemRl are passed as the same object, so both fields refer to the one
      // root view.
      return new SelectSettingItemBinding((RelativeLayout) rootView, settingItemIcon, settingItemIv,
          settingItemRl, settingItemTv, settingItemVideoIv, settingItemVideoLl);
    }
    // Only a break reaches this point, with id set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
