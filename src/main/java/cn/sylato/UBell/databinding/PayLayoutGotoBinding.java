/*
 * Binds the pay_layout_goto layout to typed fields: a RelativeLayout root with three LinearLayout
 * containers and four TextViews. inflate creates the view tree and passes it to bind, which looks
 * the seven ids up in field order. It constructs the binding only once all seven are found; the
 * first missing one ends the call with a NullPointerException carrying its resource name.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class PayLayoutGotoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind's cast guarantees that type before the
   * constructor stores it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout couponAmountLl;

  @NonNull
  public final TextView couponAmountTv;

  @NonNull
  public final LinearLayout llPayContent;

  @NonNull
  public final LinearLayout originalAmountLl;

  @NonNull
  public final TextView originalAmountTv;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvTotal;

  private PayLayoutGotoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout couponAmountLl, @NonNull TextView couponAmountTv,
      @NonNull LinearLayout llPayContent, @NonNull LinearLayout originalAmountLl,
      @NonNull TextView originalAmountTv, @NonNull TextView tvActivate, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.couponAmountLl = couponAmountLl;
    this.couponAmountTv = couponAmountTv;
    this.llPayContent = llPayContent;
    this.originalAmountLl = originalAmountLl;
    this.originalAmountTv = originalAmountTv;
    this.tvActivate = tvActivate;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached anywhere; the caller must add getRoot() to a container or set it as
   * content.
   */
  @NonNull
  public static PayLayoutGotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayLayoutGotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false makes the inflater return the layout root
    // itself, which bind then searches.
    View root = inflater.inflate(R.layout.pay_layout_goto, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayLayoutGotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow field order; a tree lacking both coupon_amount_tv and tv_total fails naming
      // coupon_amount_tv, the earlier check.
      id = R.id.coupon_amount_ll;
      LinearLayout couponAmountLl = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountLl == null) {
        break missingId;
      }

      id = R.id.coupon_amount_tv;
      TextView couponAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountTv == null) {
        break missingId;
      }

      id = R.id.ll_pay_content;
      LinearLayout llPayContent = ViewBindings.findChildViewById(rootView, id);
      if (llPayContent == null) {
        break missingId;
      }

      id = R.id.original_amount_ll;
      LinearLayout originalAmountLl = ViewBindings.findChildViewById(rootView, id);
      if (originalAmountLl == null) {
        break missingId;
      }

      id = R.id.original_amount_tv;
      TextView originalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (originalAmountTv == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new PayLayoutGotoBinding((RelativeLayout) rootView, couponAmountLl, couponAmountTv,
          llPayContent, originalAmountLl, originalAmountTv, tvActivate, tvTotal);
    }
    // The id still holds the last lookup tried, which is the missing one, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
