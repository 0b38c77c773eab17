/*
 * Binds the nine required child views of the item_service_status layout, whose root is a
 * ConstraintLayout, to final fields. Either inflate overload inflates the layout and hands the
 * root to bind. bind checks the IDs in order from alexa_status_tv to ucloud_status_tv and throws a
 * NullPointerException naming the first one not found, so a returned binding always has every
 * field set.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemServiceStatusBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alexaStatusTv;

  @NonNull
  public final TextView birdStatusTv;

  @NonNull
  public final ImageView deviceCouponImg;

  @NonNull
  public final LinearLayout deviceNameCouponLl;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * Bound from the resource ID imageView3. Like every other field it is required, so removing that
   * view from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView thumbnailImg;

  @NonNull
  public final TextView ucloudStatusTv;

  /**
   * Private constructor that only stores references. bind is the only caller and has already
   * checked each one for null.
   */
  private ItemServiceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alexaStatusTv, @NonNull TextView birdStatusTv,
      @NonNull ImageView deviceCouponImg, @NonNull LinearLayout deviceNameCouponLl,
      @NonNull TextView deviceNameTv, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView thumbnailImg,
      @NonNull TextView ucloudStatusTv) {
    this.rootView = rootView;
    this.alexaStatusTv = alexaStatusTv;
    this.birdStatusTv = birdStatusTv;
    this.deviceCouponImg = deviceCouponImg;
    this.deviceNameCouponLl = deviceNameCouponLl;
    this.deviceNameTv = deviceNameTv;
    this.imageView3 = imageView3;
    this.linearLayout2 = linearLayout2;
    this.thumbnailImg = thumbnailImg;
    this.ucloudStatusTv = ucloudStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, and parent.addView does
   * the attach. A null parent with attachToParent true is not supported.
   */
  @NonNull
  public static ItemServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set before its search, so a break leaves id naming the view that was not found.
   * Later IDs are not checked once one is missing.
   */
  @NonNull
  public static ItemServiceStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alexa_status_tv;
      TextView alexaStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (alexaStatusTv == null) {
        break missingId;
      }

      id = R.id.bird_status_tv;
      TextView birdStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (birdStatusTv == null) {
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

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.thumbnail_img;
      ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      id = R.id.ucloud_status_tv;
      TextView ucloudStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (ucloudStatusTv == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new ItemServiceStatusBinding((ConstraintLayout) rootView, alexaStatusTv, birdStatusTv,
          deviceCouponImg, deviceNameCouponLl, deviceNameTv, imageView3, linearLayout2, thumbnailImg,
          ucloudStatusTv);
    }
    // Only reached after a break. The resource name gives a readable ID in the exception text
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
