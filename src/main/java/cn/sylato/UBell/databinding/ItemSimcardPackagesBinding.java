/*
 * Binds the item_simcard_packages layout to a holder whose root is a ConstraintLayout and whose
 * fourteen descendant views are public final fields. Both inflate overloads end in bind, and bind
 * also accepts a view that was inflated elsewhere. bind looks up every required ID in a fixed
 * order and builds the holder only when all fourteen are found. The first missing ID stops the
 * lookups with an exception that names it. The fields never change afterwards, so a holder stays
 * tied to the one view tree it was bound from.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class ItemSimcardPackagesBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, while the child views below are
   * exposed directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cloudSaveLl;

  @NonNull
  public final RelativeLayout cloudSaveSelLl;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final RelativeLayout ll2;

  @NonNull
  public final LinearLayout priceRl;

  @NonNull
  public final ImageView serviceCheckImg;

  @NonNull
  public final TextView serviceNameTv;

  @NonNull
  public final TextView serviceNoteTv;

  @NonNull
  public final TextView serviceOpTv;

  @NonNull
  public final TextView servicePriceTv;

  @NonNull
  public final ImageView specialFlagImg;

  @NonNull
  public final RelativeLayout specialFlagRl;

  @NonNull
  public final TextView specialFlagTv;

  /**
   * The constructor is private, so instances come only from bind, which passes in views it has
   * already found in the tree.
   */
  private ItemSimcardPackagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cloudSaveLl, @NonNull RelativeLayout cloudSaveSelLl,
      @NonNull ImageView ivNew, @NonNull RelativeLayout ll1, @NonNull RelativeLayout ll2,
      @NonNull LinearLayout priceRl, @NonNull ImageView serviceCheckImg,
      @NonNull TextView serviceNameTv, @NonNull TextView serviceNoteTv,
      @NonNull TextView serviceOpTv, @NonNull TextView servicePriceTv,
      @NonNull ImageView specialFlagImg, @NonNull RelativeLayout specialFlagRl,
      @NonNull TextView specialFlagTv) {
    this.rootView = rootView;
    this.cloudSaveLl = cloudSaveLl;
    this.cloudSaveSelLl = cloudSaveSelLl;
    this.ivNew = ivNew;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.priceRl = priceRl;
    this.serviceCheckImg = serviceCheckImg;
    this.serviceNameTv = serviceNameTv;
    this.serviceNoteTv = serviceNoteTv;
    this.serviceOpTv = serviceOpTv;
    this.servicePriceTv = servicePriceTv;
    this.specialFlagImg = specialFlagImg;
    this.specialFlagRl = specialFlagRl;
    this.specialFlagTv = specialFlagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build the root's layout params from, so the
   * layout's root size attributes are dropped.
   */
  @NonNull
  public static ItemSimcardPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the parent only supplies layout params and the method
   * attaches the root itself when asked.
   */
  @NonNull
  public static ItemSimcardPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simcard_packages, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view inflated from this layout, including one an adapter reuses, but the
   * root must be a ConstraintLayout or the cast below throws ClassCastException.
   */
  @NonNull
  public static ItemSimcardPackagesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared error path. id is set before each lookup, so
    // after a break it still holds the ID that was not found.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // each of these IDs must sit below the top-level view.
      id = R.id.cloud_save_ll;
      LinearLayout cloudSaveLl = ViewBindings.findChildViewById(rootView, id);
      if (cloudSaveLl == null) {
        break missingId;
      }

      id = R.id.cloud_save_sel_ll;
      RelativeLayout cloudSaveSelLl = ViewBindings.findChildViewById(rootView, id);
      if (cloudSaveSelLl == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ll_1;
      RelativeLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      RelativeLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.price_rl;
      LinearLayout priceRl = ViewBindings.findChildViewById(rootView, id);
      if (priceRl == null) {
        break missingId;
      }

      id = R.id.service_check_img;
      ImageView serviceCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckImg == null) {
        break missingId;
      }

      id = R.id.service_name_tv;
      TextView serviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameTv == null) {
        break missingId;
      }

      id = R.id.service_note_tv;
      TextView serviceNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoteTv == null) {
        break missingId;
      }

      id = R.id.service_op_tv;
      TextView serviceOpTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceOpTv == null) {
        break missingId;
      }

      id = R.id.service_price_tv;
      TextView servicePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (servicePriceTv == null) {
        break missingId;
      }

      id = R.id.special_flag_img;
      ImageView specialFlagImg = ViewBindings.findChildViewById(rootView, id);
      if (specialFlagImg == null) {
        break missingId;
      }

      id = R.id.special_flag_rl;
      RelativeLayout specialFlagRl = ViewBindings.findChildViewById(rootView, id);
      if (specialFlagRl == null) {
        break missingId;
      }

      id = R.id.special_flag_tv;
      TextView specialFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (specialFlagTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ItemSimcardPackagesBinding((ConstraintLayout) rootView, cloudSaveLl,
          cloudSaveSelLl, ivNew, ll1, ll2, priceRl, serviceCheckImg, serviceNameTv, serviceNoteTv,
          serviceOpTv, servicePriceTv, specialFlagImg, specialFlagRl, specialFlagTv);
    }
    // getResourceName turns the int ID into its resource name. For example, if cloud_save_ll and
    // cloud_save_sel_ll exist but iv_new does not, id still equals R.id.iv_new and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
