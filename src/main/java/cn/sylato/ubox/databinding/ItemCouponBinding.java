/*
 * Abstract binding for the coupon item layout. It holds typed references to its eleven views and
 * declares no view-model variable. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_coupon; the overloads without a
 * component pass DataBindingUtil's default one.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;

public abstract class ItemCouponBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llUsageToggle;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final TextView tvOffLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsageLabel;

  @NonNull
  public final TextView tvValue;

  /**
   * The subclass must pass the views in this parameter order. _localFieldCount is the number of
   * observable slots it will register.
   */
  protected ItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction, ConstraintLayout itemRoot, ImageView ivArrow, LinearLayout llUsageToggle,
      LinearLayout llValue, TextView tvDate, TextView tvDetailContent, TextView tvOffLabel,
      TextView tvTitle, TextView tvUsageLabel, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.itemRoot = itemRoot;
    this.ivArrow = ivArrow;
    this.llUsageToggle = llUsageToggle;
    this.llValue = llValue;
    this.tvDate = tvDate;
    this.tvDetailContent = tvDetailContent;
    this.tvOffLabel = tvOffLabel;
    this.tvTitle = tvTitle;
    this.tvUsageLabel = tvUsageLabel;
    this.tvValue = tvValue;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Otherwise root, if not null, only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so there are no parent layout parameters and nothing is attached.
   */
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it must be the root of an item_coupon layout for the
   * binding to match.
   */
  @NonNull
  public static ItemCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCouponBinding)bind(component, view, R.layout.item_coupon);
  }
}
