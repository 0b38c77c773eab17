/*
 * Binds the nine required children of the item_servicelist_title layout, whose root is a
 * ConstraintLayout, to typed fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each ID in turn and builds the binding only when all are present. The first
 * one missing ends the search with a NullPointerException that names it.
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

public final class ItemServicelistTitleBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cloudSaveLl;

  /**
   * Typed RelativeLayout despite the Ll suffix. The view with ID cloud_save_sel_ll must be a
   * RelativeLayout, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout cloudSaveSelLl;

  @NonNull
  public final TextView freeTv;

  /**
   * Bound from resource ID ll_1, not ll1. Search the layout for the ID with the underscore.
   */
  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final ImageView serviceCheckImg;

  @NonNull
  public final TextView serviceDescTv;

  @NonNull
  public final TextView serviceNameTv;

  /**
   * Only bind calls this private constructor, after every lookup has returned a non-null view.
   */
  private ItemServicelistTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cloudSaveLl, @NonNull RelativeLayout cloudSaveSelLl,
      @NonNull TextView freeTv, @NonNull RelativeLayout ll1, @NonNull LinearLayout ll2,
      @NonNull TextView noteTv, @NonNull ImageView serviceCheckImg,
      @NonNull TextView serviceDescTv, @NonNull TextView serviceNameTv) {
    this.rootView = rootView;
    this.cloudSaveLl = cloudSaveLl;
    this.cloudSaveSelLl = cloudSaveSelLl;
    this.freeTv = freeTv;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.noteTv = noteTv;
    this.serviceCheckImg = serviceCheckImg;
    this.serviceDescTv = serviceDescTv;
    this.serviceNameTv = serviceNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicelistTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. parent only provides layout params unless attachToParent
   * is true, in which case parent must be non-null and receives the root through addView.
   */
  @NonNull
  public static ItemServicelistTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_servicelist_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup so that any break leaves it holding the ID that failed.
   * Lookups stop at the first failure.
   */
  @NonNull
  public static ItemServicelistTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.free_tv;
      TextView freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      // ll_1 and ll_2 are different container types, a RelativeLayout and a LinearLayout. Swapping
      // their view classes in the layout would make these assignments throw ClassCastException.
      id = R.id.ll_1;
      RelativeLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.service_check_img;
      ImageView serviceCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckImg == null) {
        break missingId;
      }

      id = R.id.service_desc_tv;
      TextView serviceDescTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescTv == null) {
        break missingId;
      }

      id = R.id.service_name_tv;
      TextView serviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameTv == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. Any other root type throws ClassCastException here.
      return new ItemServicelistTitleBinding((ConstraintLayout) rootView, cloudSaveLl,
          cloudSaveSelLl, freeTv, ll1, ll2, noteTv, serviceCheckImg, serviceDescTv, serviceNameTv);
    }
    // Reached only by a break. The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
