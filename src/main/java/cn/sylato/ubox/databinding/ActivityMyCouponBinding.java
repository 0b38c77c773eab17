/*
 * Declares the typed view holder for the coupon list layout: an empty-state container, the coupon
 * RecyclerView and the binding of an included title bar. Static factories inflate
 * R.layout.activity_my_coupon or bind an existing root view, and the concrete subclass supplies
 * the fields through the protected constructor.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.sylato.UBell.R;

public abstract class ActivityMyCouponBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyContainer;

  @NonNull
  public final RecyclerView rvCoupons;

  /**
   * A nested binding rather than a plain view, so the included title layout keeps its own fields
   * and bindings, which the subclass runs along with this one.
   */
  @NonNull
  public final DetailTitleBinding topBar;

  protected ActivityMyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmptyContainer, RecyclerView rvCoupons, DetailTitleBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyContainer = llEmptyContainer;
    this.rvCoupons = rvCoupons;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument and one-argument forms fill in the default DataBindingComponent and
    // delegate to the overloads that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCouponBinding>inflateInternal(inflater, R.layout.activity_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityMyCouponBinding>inflateInternal(inflater, R.layout.activity_my_coupon, null, false, component);
  }

  public static ActivityMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of activity_my_coupon.
    return (ActivityMyCouponBinding)bind(component, view, R.layout.activity_my_coupon);
  }
}
