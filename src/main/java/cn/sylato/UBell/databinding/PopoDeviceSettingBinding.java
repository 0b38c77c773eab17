/*
 * Binds popo_device_setting, whose LinearLayout root holds a ListView, into a ViewBinding. inflate
 * builds the tree and hands its root to bind. bind keeps the root as both rootView and
 * deviceSetRoot and requires the list child, throwing a NullPointerException that names it when it
 * is absent.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class PopoDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final LinearLayout deviceSetRoot;

  @NonNull
  public final ListView list;

  private PopoDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceSetRoot, @NonNull ListView list) {
    this.rootView = rootView;
    this.deviceSetRoot = deviceSetRoot;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popo_device_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoDeviceSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Runs before any id is assigned. This cast cannot break out, so id is always set before the
      // throw below is reached.
      LinearLayout deviceSetRoot = (LinearLayout) rootView;

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new PopoDeviceSettingBinding((LinearLayout) rootView, deviceSetRoot, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
