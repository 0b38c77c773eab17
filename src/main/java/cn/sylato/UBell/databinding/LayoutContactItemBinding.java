/*
 * Binds the layout_contact_item layout to a holder whose root is a LinearLayout. Most of the eight
 * fields are plain views found by ID. The badge field is a ViewBadgeBinding built from the view
 * found under R.id.badge. bind checks each ID in order and either returns a complete holder or
 * throws for the first ID that is missing. Both inflate overloads finish through bind.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.view.AvatarImage;

public final class LayoutContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  /**
   * This field holds a nested binding rather than a view. Its root is the view found under
   * R.id.badge, and its inner views are reached through its own fields.
   */
  @NonNull
  public final ViewBadgeBinding badge;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final TextView couponValueUnit;

  @NonNull
  public final TextView lastMsg;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView time;

  private LayoutContactItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull ViewBadgeBinding badge, @NonNull TextView couponValue,
      @NonNull TextView couponValueUnit, @NonNull TextView lastMsg,
      @NonNull LinearLayout llCoupon, @NonNull TextView nickName, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.couponValue = couponValue;
    this.couponValueUnit = couponValueUnit;
    this.lastMsg = lastMsg;
    this.llCoupon = llCoupon;
    this.nickName = nickName;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      // The lookup is typed as a plain View because it is only handed on to ViewBadgeBinding.bind,
      // not stored directly.
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // The nested bind runs right after the badge view is found and before coupon_value is looked
      // up. Anything it throws comes out before the later IDs are checked.
      ViewBadgeBinding binding_badge = ViewBadgeBinding.bind(badge);

      id = R.id.coupon_value;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.coupon_value_unit;
      TextView couponValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (couponValueUnit == null) {
        break missingId;
      }

      id = R.id.lastMsg;
      TextView lastMsg = ViewBindings.findChildViewById(rootView, id);
      if (lastMsg == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException otherwise.
      // binding_badge is stored, not the raw badge view.
      return new LayoutContactItemBinding((LinearLayout) rootView, avatar, binding_badge,
          couponValue, couponValueUnit, lastMsg, llCoupon, nickName, time);
    }
    // For example, if avatar, badge and coupon_value exist but coupon_value_unit does not, id is
    // R.id.coupon_value_unit and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
