/*
 * Wraps the pay_layout_multi_item layout, rooted at a RelativeLayout, exposing a CheckBox, an
 * ImageView, a LinearLayout, a nested RelativeLayout and four TextViews as final fields. Callers
 * inflate through either inflate overload or bind an existing view. Both routes go through bind,
 * which searches the eight IDs in declaration order and aborts on the first one not present. The
 * result is all-or-nothing: either every field is populated or a NullPointerException names the
 * missing ID.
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

public final class PayLayoutMultiItemBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CheckBox, so the view under R.id.cb must be a CheckBox or subclass; a different type
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView deviceCouponImg;

  @NonNull
  public final LinearLayout deviceNameCouponLl;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final TextView tvUid;

  /**
   * Private so that bind, which checks every view first, is the single way to build one.
   */
  private PayLayoutMultiItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView deviceCouponImg, @NonNull LinearLayout deviceNameCouponLl,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvExpirationTime,
      @NonNull TextView tvName, @NonNull TextView tvTrial, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.cb = cb;
    this.deviceCouponImg = deviceCouponImg;
    this.deviceNameCouponLl = deviceNameCouponLl;
    this.rlContent = rlContent;
    this.tvExpirationTime = tvExpirationTime;
    this.tvName = tvName;
    this.tvTrial = tvTrial;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayLayoutMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayLayoutMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to compute layout params; attachment happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pay_layout_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayLayoutMultiItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one. A break therefore exits with
    // the ID of the view that was missing. For example, with cb, device_coupon_img and
    // device_name_coupon_ll present but rl_content absent, the error names rl_content and the
    // remaining four are skipped.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.device_coupon_img;
      ImageView deviceCouponImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceCouponImg == null) {
        break missingId;
      }

      id = R.id.device_name_coupon_ll;
      LinearLayout deviceNameCouponLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameCouponLl == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_trial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // All eight views were found. The root itself is cast to RelativeLayout, so a different root
      // type throws here instead.
      return new PayLayoutMultiItemBinding((RelativeLayout) rootView, cb, deviceCouponImg,
          deviceNameCouponLl, rlContent, tvExpirationTime, tvName, tvTrial, tvUid);
    }
    // Resolves the failing ID to its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
