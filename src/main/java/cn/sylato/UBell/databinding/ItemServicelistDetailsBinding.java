/*
 * Binds the four required children of the item_servicelist_details layout, whose root is a
 * LinearLayout: an ImageView, two TextViews and a CheckBox. The inflate overloads inflate the
 * layout and call bind. bind returns a binding only when all four IDs are found and otherwise
 * throws a NullPointerException naming the first missing one.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemServicelistDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceCouponImg;

  @NonNull
  public final TextView serviceDaynumTv;

  /**
   * The binding stores no checked state of its own. Reading or changing it goes through this
   * CheckBox directly.
   */
  @NonNull
  public final CheckBox serviceDetailCheckbox;

  @NonNull
  public final TextView servicePriceTv;

  private ItemServicelistDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceCouponImg, @NonNull TextView serviceDaynumTv,
      @NonNull CheckBox serviceDetailCheckbox, @NonNull TextView servicePriceTv) {
    this.rootView = rootView;
    this.serviceCouponImg = serviceCouponImg;
    this.serviceDaynumTv = serviceDaynumTv;
    this.serviceDetailCheckbox = serviceDetailCheckbox;
    this.servicePriceTv = servicePriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicelistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but never lets the inflater attach. When
   * attachToParent is true, addView adds the root, so parent must then be non-null.
   */
  @NonNull
  public static ItemServicelistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_servicelist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the four IDs in a fixed order. Example: if service_daynum_tv is absent, the first
   * lookup succeeds, id becomes R.id.service_daynum_tv, and the break carries that ID to the error
   * message.
   */
  @NonNull
  public static ItemServicelistDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.service_coupon_img;
      ImageView serviceCouponImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceCouponImg == null) {
        break missingId;
      }

      id = R.id.service_daynum_tv;
      TextView serviceDaynumTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceDaynumTv == null) {
        break missingId;
      }

      id = R.id.service_detail_checkbox;
      CheckBox serviceDetailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailCheckbox == null) {
        break missingId;
      }

      id = R.id.service_price_tv;
      TextView servicePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (servicePriceTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemServicelistDetailsBinding((LinearLayout) rootView, serviceCouponImg,
          serviceDaynumTv, serviceDetailCheckbox, servicePriceTv);
    }
    // Converts the last assigned ID into its resource name, so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
