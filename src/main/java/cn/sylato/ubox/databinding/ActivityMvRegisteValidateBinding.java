/*
 * Declares typed fields for the views of the activity_mv_register_validate layout and the
 * viewModel variable, plus static factories that inflate or bind that layout. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The variants
 * without a component pass DataBindingUtil's default component. The subclass supplies setViewModel
 * and the binding logic; this class only keeps the view references passed up to it.
 */
package cn.sylato.ubox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;
import cn.sylato.mv.ui.register.RegisterValidateViewModel;

public abstract class ActivityMvRegisteValidateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView gifView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout inputConstraintLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button regValidateBtn;

  @NonNull
  public final Button regValidateCountBtn;

  @NonNull
  public final EditText regValidateEdit;

  @NonNull
  public final TextView regValidateTipTv;

  @Bindable
  protected RegisterValidateViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass can watch at once. The views arrive
   * already found by the subclass, which also clears their tags.
   */
  protected ActivityMvRegisteValidateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ConstraintLayout constraintLayout3,
      ImageView gifView, ImageView imageView, ConstraintLayout inputConstraintLayout, ImageView logo,
      Button regValidateBtn, Button regValidateCountBtn, EditText regValidateEdit,
      TextView regValidateTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.constraintLayout3 = constraintLayout3;
    this.gifView = gifView;
    this.imageView = imageView;
    this.inputConstraintLayout = inputConstraintLayout;
    this.logo = logo;
    this.regValidateBtn = regValidateBtn;
    this.regValidateCountBtn = regValidateCountBtn;
    this.regValidateEdit = regValidateEdit;
    this.regValidateTipTv = regValidateTipTv;
  }

  public abstract void setViewModel(@Nullable RegisterValidateViewModel viewModel);

  @Nullable
  public RegisterValidateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new tree is not added to it.
   */
  @NonNull
  public static ActivityMvRegisteValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMvRegisteValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMvRegisteValidateBinding>inflateInternal(inflater, R.layout.activity_mv_register_validate, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout is inflated detached and without parent layout params.
   */
  @NonNull
  public static ActivityMvRegisteValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMvRegisteValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMvRegisteValidateBinding>inflateInternal(inflater, R.layout.activity_mv_register_validate, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static ActivityMvRegisteValidateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMvRegisteValidateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMvRegisteValidateBinding)bind(component, view, R.layout.activity_mv_register_validate);
  }
}
