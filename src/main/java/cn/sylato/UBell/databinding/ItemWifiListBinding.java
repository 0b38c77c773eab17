/*
 * Binds the item_wifi_list layout to a holder whose root is a RelativeLayout. The inflate
 * overloads and direct callers all end in bind. bind looks up five descendant views in order and
 * stops with an exception at the first one that is missing. The item field takes no lookup because
 * it is the root view itself.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemWifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root into it instead of looking it
   * up by ID.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rightLl;

  @NonNull
  public final ImageView rssiIv;

  @NonNull
  public final TextView ssidTv;

  @NonNull
  public final TextView statusTv;

  private ItemWifiListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout item,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rightLl,
      @NonNull ImageView rssiIv, @NonNull TextView ssidTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.item = item;
    this.relativeLayout = relativeLayout;
    this.rightLl = rightLl;
    this.rssiIv = rssiIv;
    this.ssidTv = ssidTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-ID check.
      RelativeLayout item = (RelativeLayout) rootView;

      // From here on, id is set before each lookup so that, if this block is left, id names the
      // view that was not found among the root's descendants.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.right_ll;
      RelativeLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.rssi_iv;
      ImageView rssiIv = ViewBindings.findChildViewById(rootView, id);
      if (rssiIv == null) {
        break missingId;
      }

      id = R.id.ssid_tv;
      TextView ssidTv = ViewBindings.findChildViewById(rootView, id);
      if (ssidTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The root view goes in twice, once as rootView and once as item.
      return new ItemWifiListBinding((RelativeLayout) rootView, item, relativeLayout, rightLl,
          rssiIv, ssidTv, statusTv);
    }
    // For example, if relativeLayout, right_ll and rssi_iv are found but ssid_tv is not, id is
    // R.id.ssid_tv and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
