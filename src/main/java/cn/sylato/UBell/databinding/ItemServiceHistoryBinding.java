/*
 * Binds the views of the item_service_history layout to typed fields, so a list item can fill them
 * without repeated lookups. Callers use one of the inflate overloads, which end in bind, or pass
 * an already inflated root straight to bind. bind looks up all sixteen child views by ID in a
 * fixed order and builds the binding only if every one is found. The first absent ID stops the
 * search and is reported in a NullPointerException. The root must be a RelativeLayout, because
 * bind casts it to that type.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

/**
 * Holds one reference per required child view plus the root. Every field is final and set once by
 * the private constructor, so a binding never changes after bind returns it.
 */
public final class ItemServiceHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated item, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceIccidTv;

  @NonNull
  public final RelativeLayout deviceNameRl;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView deviceOrderTv;

  /**
   * Typed RelativeLayout even though the name ends in Ll. bind assigns the lookup result to this
   * type, so the view with ID pay_record_ll must be a RelativeLayout or that assignment throws a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout payRecordLl;

  @NonNull
  public final TextView serviceCancelTv;

  @NonNull
  public final TextView serviceDateTv;

  @NonNull
  public final TextView serviceDiscountTv;

  @NonNull
  public final TextView serviceDurationTv;

  @NonNull
  public final TextView serviceNameTv;

  @NonNull
  public final TextView serviceNextDateTv;

  @NonNull
  public final TextView servicePriceTv;

  @NonNull
  public final TextView serviceStateTv;

  @NonNull
  public final TextView serviceTotalLabelTv;

  @NonNull
  public final RelativeLayout serviceTotalRl;

  @NonNull
  public final TextView serviceValidDataTv;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   * It only stores references and does no lookup.
   */
  private ItemServiceHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceIccidTv, @NonNull RelativeLayout deviceNameRl,
      @NonNull TextView deviceNameTv, @NonNull TextView deviceOrderTv,
      @NonNull RelativeLayout payRecordLl, @NonNull TextView serviceCancelTv,
      @NonNull TextView serviceDateTv, @NonNull TextView serviceDiscountTv,
      @NonNull TextView serviceDurationTv, @NonNull TextView serviceNameTv,
      @NonNull TextView serviceNextDateTv, @NonNull TextView servicePriceTv,
      @NonNull TextView serviceStateTv, @NonNull TextView serviceTotalLabelTv,
      @NonNull RelativeLayout serviceTotalRl, @NonNull TextView serviceValidDataTv) {
    this.rootView = rootView;
    this.deviceIccidTv = deviceIccidTv;
    this.deviceNameRl = deviceNameRl;
    this.deviceNameTv = deviceNameTv;
    this.deviceOrderTv = deviceOrderTv;
    this.payRecordLl = payRecordLl;
    this.serviceCancelTv = serviceCancelTv;
    this.serviceDateTv = serviceDateTv;
    this.serviceDiscountTv = serviceDiscountTv;
    this.serviceDurationTv = serviceDurationTv;
    this.serviceNameTv = serviceNameTv;
    this.serviceNextDateTv = serviceNextDateTv;
    this.servicePriceTv = servicePriceTv;
    this.serviceStateTv = serviceStateTv;
    this.serviceTotalLabelTv = serviceTotalLabelTv;
    this.serviceTotalRl = serviceTotalRl;
    this.serviceValidDataTv = serviceValidDataTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent. The caller decides where the view goes.
   */
  @NonNull
  public static ItemServiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater.inflate, so the returned view is the item root rather
   * than parent, while parent still supplies layout params. Attaching is done by hand afterwards.
   * A non-null parent is required when attachToParent is true.
   */
  @NonNull
  public static ItemServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the root is already in parent when a missing view makes bind
    // throw.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and stops at the first one absent. Example: if the
   * layout lacks device_name_rl, the device_iccid_tv lookup succeeds, id is set to
   * R.id.device_name_rl, that lookup returns null, and the break leaves id holding that value for
   * the error message.
   */
  @NonNull
  public static ItemServiceHistoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the missing
    // view.
    int id;
    // Labeled block acts as a single exit: every null check breaks out of it, and only the path
    // where all views are found returns from inside.
    missingId: {
      // id is assigned before each lookup, which lets the error path report the exact missing ID.
      // A view added to this method needs the same pattern.
      id = R.id.device_iccid_tv;
      TextView deviceIccidTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIccidTv == null) {
        break missingId;
      }

      id = R.id.device_name_rl;
      RelativeLayout deviceNameRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameRl == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_order_tv;
      TextView deviceOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceOrderTv == null) {
        break missingId;
      }

      id = R.id.pay_record_ll;
      RelativeLayout payRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (payRecordLl == null) {
        break missingId;
      }

      id = R.id.service_cancel_tv;
      TextView serviceCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceCancelTv == null) {
        break missingId;
      }

      id = R.id.service_date_tv;
      TextView serviceDateTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceDateTv == null) {
        break missingId;
      }

      id = R.id.service_discount_tv;
      TextView serviceDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceDiscountTv == null) {
        break missingId;
      }

      id = R.id.service_duration_tv;
      TextView serviceDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceDurationTv == null) {
        break missingId;
      }

      id = R.id.service_name_tv;
      TextView serviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameTv == null) {
        break missingId;
      }

      id = R.id.service_next_date_tv;
      TextView serviceNextDateTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceNextDateTv == null) {
        break missingId;
      }

      id = R.id.service_price_tv;
      TextView servicePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (servicePriceTv == null) {
        break missingId;
      }

      id = R.id.service_state_tv;
      TextView serviceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceStateTv == null) {
        break missingId;
      }

      id = R.id.service_total_label_tv;
      TextView serviceTotalLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTotalLabelTv == null) {
        break missingId;
      }

      id = R.id.service_total_rl;
      RelativeLayout serviceTotalRl = ViewBindings.findChildViewById(rootView, id);
      if (serviceTotalRl == null) {
        break missingId;
      }

      id = R.id.service_valid_data_tv;
      TextView serviceValidDataTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceValidDataTv == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemServiceHistoryBinding((RelativeLayout) rootView, deviceIccidTv, deviceNameRl,
          deviceNameTv, deviceOrderTv, payRecordLl, serviceCancelTv, serviceDateTv,
          serviceDiscountTv, serviceDurationTv, serviceNameTv, serviceNextDateTv, servicePriceTv,
          serviceStateTv, serviceTotalLabelTv, serviceTotalRl, serviceValidDataTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A returned binding therefore never has a null field, which matches the @NonNull mark on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
