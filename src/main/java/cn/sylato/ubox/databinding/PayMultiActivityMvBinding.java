/*
 * Abstract binding for the pay_activity_multi layout, tied to one PayMultiViewModel. It exposes
 * fourteen views plus deTi, the binding of an included title layout, and keeps the model in the
 * bindable field mViewModel. The subclass sets that field through the abstract setViewModel, and
 * getViewModel only reads it back. The inflate and bind factories all end in ViewDataBinding calls
 * with R.layout.pay_activity_multi; the overloads without a component pass DataBindingUtil's
 * default one.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.pay.PayMultiViewModel;

public abstract class PayMultiActivityMvBinding extends ViewDataBinding {
  /**
   * A binding object, not a View; the title views are reached through its own fields.
   */
  @NonNull
  public final DetailTitleBinding deTi;

  @NonNull
  public final TextView emptyTipTv;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCouponDetail;

  @NonNull
  public final ScrollView slContent;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvUpgradedTip;

  @Bindable
  protected PayMultiViewModel mViewModel;

  /**
   * The subclass must pass the included binding and the views in this parameter order.
   */
  protected PayMultiActivityMvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailTitleBinding deTi, TextView emptyTipTv, ImageView ivAgreement, LinearLayout llContent,
      LinearLayout llCouponDetail, ScrollView slContent, TextView tvActivate, TextView tvAgreement,
      TextView tvBrief, TextView tvChosen, TextView tvPrice, TextView tvTitle, TextView tvTotal,
      TextView tvTotalTitle, TextView tvUpgradedTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deTi = deTi;
    this.emptyTipTv = emptyTipTv;
    this.ivAgreement = ivAgreement;
    this.llContent = llContent;
    this.llCouponDetail = llCouponDetail;
    this.slContent = slContent;
    this.tvActivate = tvActivate;
    this.tvAgreement = tvAgreement;
    this.tvBrief = tvBrief;
    this.tvChosen = tvChosen;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalTitle = tvTotalTitle;
    this.tvUpgradedTip = tvUpgradedTip;
  }

  /**
   * The subclass stores the model in mViewModel and schedules a rebind of the views.
   */
  public abstract void setViewModel(@Nullable PayMultiViewModel viewModel);

  @Nullable
  public PayMultiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Otherwise root, if not null, only
   * supplies layout parameters.
   */
  @NonNull
  public static PayMultiActivityMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayMultiActivityMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PayMultiActivityMvBinding>inflateInternal(inflater, R.layout.pay_activity_multi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so there are no parent layout parameters and nothing is attached.
   */
  @NonNull
  public static PayMultiActivityMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayMultiActivityMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PayMultiActivityMvBinding>inflateInternal(inflater, R.layout.pay_activity_multi, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it must be the root of a pay_activity_multi layout for
   * the binding to match.
   */
  @NonNull
  public static PayMultiActivityMvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayMultiActivityMvBinding bind(@NonNull View view, @Nullable Object component) {
    return (PayMultiActivityMvBinding)bind(component, view, R.layout.pay_activity_multi);
  }
}
