/*
 * Exposes the views of the popo_device_nameinfo_setting layout as typed public fields so screen
 * code can reach them directly. inflate builds the view tree and passes its root to bind. bind
 * alone creates instances: it looks up seventeen children by id and takes one more, deviceSetRoot,
 * from the root itself. A returned instance therefore has all eighteen public fields set, and a
 * missing child makes bind throw a NullPointerException instead.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class PopoDeviceNameinfoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkLock;

  @NonNull
  public final Button btnOkName;

  /**
   * Refers to the same LinearLayout object as rootView, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final LinearLayout deviceSetRoot;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final RelativeLayout lockPw1R2;

  @NonNull
  public final RelativeLayout lockPw1R3;

  @NonNull
  public final RelativeLayout lockPw1Rl;

  @NonNull
  public final RelativeLayout nameEditLl;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final EditText settingDevicenameEt;

  @NonNull
  public final EditText settingLockConfimpwdEt;

  @NonNull
  public final EditText settingLockNewpwdEt;

  @NonNull
  public final EditText settingLockOldpwdEt;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView tx2;

  @NonNull
  public final TextView tx3;

  @NonNull
  public final TextView tx4;

  /**
   * Receives the root twice, as rootView and as deviceSetRoot. It does no checks of its own and
   * relies on bind to pass only views that were found.
   */
  private PopoDeviceNameinfoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOkLock, @NonNull Button btnOkName, @NonNull LinearLayout deviceSetRoot,
      @NonNull ImageView imageView4, @NonNull LinearLayout lockLayout,
      @NonNull RelativeLayout lockPw1R2, @NonNull RelativeLayout lockPw1R3,
      @NonNull RelativeLayout lockPw1Rl, @NonNull RelativeLayout nameEditLl,
      @NonNull LinearLayout nameLayout, @NonNull EditText settingDevicenameEt,
      @NonNull EditText settingLockConfimpwdEt, @NonNull EditText settingLockNewpwdEt,
      @NonNull EditText settingLockOldpwdEt, @NonNull TextView tx1, @NonNull TextView tx2,
      @NonNull TextView tx3, @NonNull TextView tx4) {
    this.rootView = rootView;
    this.btnOkLock = btnOkLock;
    this.btnOkName = btnOkName;
    this.deviceSetRoot = deviceSetRoot;
    this.imageView4 = imageView4;
    this.lockLayout = lockLayout;
    this.lockPw1R2 = lockPw1R2;
    this.lockPw1R3 = lockPw1R3;
    this.lockPw1Rl = lockPw1Rl;
    this.nameEditLl = nameEditLl;
    this.nameLayout = nameLayout;
    this.settingDevicenameEt = settingDevicenameEt;
    this.settingLockConfimpwdEt = settingLockConfimpwdEt;
    this.settingLockNewpwdEt = settingLockNewpwdEt;
    this.settingLockOldpwdEt = settingLockOldpwdEt;
    this.tx1 = tx1;
    this.tx2 = tx2;
    this.tx3 = tx3;
    this.tx4 = tx4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoDeviceNameinfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root's layout params are not generated from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoDeviceNameinfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to shape layout params. attachToRoot is false so
    // the returned view is the layout root, which bind needs; attaching happens below.
    View root = inflater.inflate(R.layout.popo_device_nameinfo_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoDeviceNameinfoSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Seventeen lookups run in the order below, and the first that returns null breaks out with id
    // still set to it. For example, if name_layout is missing, eight views are found before it, id
    // equals R.id.name_layout, and the eight lookups after it never run.
    missingId: {
      id = R.id.btn_ok_lock;
      Button btnOkLock = ViewBindings.findChildViewById(rootView, id);
      if (btnOkLock == null) {
        break missingId;
      }

      id = R.id.btn_ok_name;
      Button btnOkName = ViewBindings.findChildViewById(rootView, id);
      if (btnOkName == null) {
        break missingId;
      }

      // The root itself is deviceSetRoot, so it is cast instead of looked up, and id is left
      // unchanged. A root that is not a LinearLayout throws ClassCastException here, but only if
      // the two buttons above were found.
      LinearLayout deviceSetRoot = (LinearLayout) rootView;

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.lock_layout;
      LinearLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lock_pw1_r2;
      RelativeLayout lockPw1R2 = ViewBindings.findChildViewById(rootView, id);
      if (lockPw1R2 == null) {
        break missingId;
      }

      id = R.id.lock_pw1_r3;
      RelativeLayout lockPw1R3 = ViewBindings.findChildViewById(rootView, id);
      if (lockPw1R3 == null) {
        break missingId;
      }

      id = R.id.lock_pw1_rl;
      RelativeLayout lockPw1Rl = ViewBindings.findChildViewById(rootView, id);
      if (lockPw1Rl == null) {
        break missingId;
      }

      id = R.id.name_edit_ll;
      RelativeLayout nameEditLl = ViewBindings.findChildViewById(rootView, id);
      if (nameEditLl == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.setting_devicename_et;
      EditText settingDevicenameEt = ViewBindings.findChildViewById(rootView, id);
      if (settingDevicenameEt == null) {
        break missingId;
      }

      id = R.id.setting_lock_confimpwd_et;
      EditText settingLockConfimpwdEt = ViewBindings.findChildViewById(rootView, id);
      if (settingLockConfimpwdEt == null) {
        break missingId;
      }

      id = R.id.setting_lock_newpwd_et;
      EditText settingLockNewpwdEt = ViewBindings.findChildViewById(rootView, id);
      if (settingLockNewpwdEt == null) {
        break missingId;
      }

      id = R.id.setting_lock_oldpwd_et;
      EditText settingLockOldpwdEt = ViewBindings.findChildViewById(rootView, id);
      if (settingLockOldpwdEt == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView tx1 = ViewBindings.findChildViewById(rootView, id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.tx2;
      TextView tx2 = ViewBindings.findChildViewById(rootView, id);
      if (tx2 == null) {
        break missingId;
      }

      id = R.id.tx3;
      TextView tx3 = ViewBindings.findChildViewById(rootView, id);
      if (tx3 == null) {
        break missingId;
      }

      id = R.id.tx4;
      TextView tx4 = ViewBindings.findChildViewById(rootView, id);
      if (tx4 == null) {
        break missingId;
      }

      // rootView and deviceSetRoot come from the same view, so both fields alias one LinearLayout.
      return new PopoDeviceNameinfoSettingBinding((LinearLayout) rootView, btnOkLock, btnOkName,
          deviceSetRoot, imageView4, lockLayout, lockPw1R2, lockPw1R3, lockPw1Rl, nameEditLl,
          nameLayout, settingDevicenameEt, settingLockConfimpwdEt, settingLockNewpwdEt,
          settingLockOldpwdEt, tx1, tx2, tx3, tx4);
    }
    // Only the first missing view is named, by its full resource name; once it exists, the next
    // bind may stop at a later missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
