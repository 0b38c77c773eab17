/*
 * Exposes the views of the activity_authority layout as typed fields: six LinearLayout rows with
 * six matching TextViews, one ImageView and the binding of an included title bar; it declares no
 * bindable variable. Static factories inflate the layout or bind an existing root view, and a
 * subclass fills the fields through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.sylato.UBell.R;

public abstract class AuthorityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBle;

  @NonNull
  public final LinearLayout llLoc;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llShoot;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final ImageView right1;

  /**
   * Held as a nested binding, so the included title layout keeps its own fields and bindings.
   */
  @NonNull
  public final DetailTitleBinding titleBar;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvLoc;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvShoot;

  @NonNull
  public final TextView tvStorage;

  /**
   * All fields are final and set only here, so the subclass must supply every view;
   * _localFieldCount gives the number of observable slots the base class tracks.
   */
  protected AuthorityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBle, LinearLayout llLoc, LinearLayout llMic, LinearLayout llNotification,
      LinearLayout llShoot, LinearLayout llStorage, ImageView right1, DetailTitleBinding titleBar,
      TextView tvBle, TextView tvLoc, TextView tvMic, TextView tvNotification, TextView tvShoot,
      TextView tvStorage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBle = llBle;
    this.llLoc = llLoc;
    this.llMic = llMic;
    this.llNotification = llNotification;
    this.llShoot = llShoot;
    this.llStorage = llStorage;
    this.right1 = right1;
    this.titleBar = titleBar;
    this.tvBle = tvBle;
    this.tvLoc = tvLoc;
    this.tvMic = tvMic;
    this.tvNotification = tvNotification;
    this.tvShoot = tvShoot;
    this.tvStorage = tvStorage;
  }

  @NonNull
  public static AuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root only provides
    // layout parameters.
    return ViewDataBinding.<AuthorityBinding>inflateInternal(inflater, R.layout.activity_authority, root, attachToRoot, component);
  }

  @NonNull
  public static AuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return ViewDataBinding.<AuthorityBinding>inflateInternal(inflater, R.layout.activity_authority, null, false, component);
  }

  public static AuthorityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthorityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of activity_authority.
    return (AuthorityBinding)bind(component, view, R.layout.activity_authority);
  }
}
