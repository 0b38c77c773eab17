/*
 * Binds the activity_device_setting_wifi layout to typed fields. inflate loads the layout and
 * passes its root to bind. bind finds seven views under that root by id and builds the binding
 * only when all seven are present. The root must be a LinearLayout and is kept as both rootView
 * and deviceSetRoot. The first missing id ends bind with a NullPointerException that names it.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ActivityDeviceSettingWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass the layout uses for btn_ok still binds.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final LinearLayout deviceSetRoot;

  @NonNull
  public final EditText edtKey;

  @NonNull
  public final TextView refreshWifiTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final LinearLayout wifiListLl;

  @NonNull
  public final ListView wifiLv;

  private ActivityDeviceSettingWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView connectTv, @NonNull LinearLayout deviceSetRoot, @NonNull EditText edtKey,
      @NonNull TextView refreshWifiTv, @NonNull TextView tipTv, @NonNull LinearLayout wifiListLl,
      @NonNull ListView wifiLv) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.connectTv = connectTv;
    this.deviceSetRoot = deviceSetRoot;
    this.edtKey = edtKey;
    this.refreshWifiTv = refreshWifiTv;
    this.tipTv = tipTv;
    this.wifiListLl = wifiListLl;
    this.wifiLv = wifiLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. Attaching afterwards through addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_setting_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingWifiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.connect_tv;
      TextView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      // Taken from the root itself after two lookups. A non-LinearLayout root fails here only if
      // btn_ok and connect_tv were both found; otherwise the missing id is reported first.
      LinearLayout deviceSetRoot = (LinearLayout) rootView;

      id = R.id.edtKey;
      EditText edtKey = ViewBindings.findChildViewById(rootView, id);
      if (edtKey == null) {
        break missingId;
      }

      id = R.id.refresh_wifi_tv;
      TextView refreshWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshWifiTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Example: with wifi_list_ll missing, id is R.id.wifi_list_ll when the block exits, wifi_lv
      // is never searched, and the exception names wifi_list_ll.
      id = R.id.wifi_list_ll;
      LinearLayout wifiListLl = ViewBindings.findChildViewById(rootView, id);
      if (wifiListLl == null) {
        break missingId;
      }

      id = R.id.wifi_lv;
      ListView wifiLv = ViewBindings.findChildViewById(rootView, id);
      if (wifiLv == null) {
        break missingId;
      }

      return new ActivityDeviceSettingWifiBinding((LinearLayout) rootView, btnOk, connectTv,
          deviceSetRoot, edtKey, refreshWifiTv, tipTv, wifiListLl, wifiLv);
    }
    // Converts the failed integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
