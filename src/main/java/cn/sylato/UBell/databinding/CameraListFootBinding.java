/*
 * Binds the camera_list_foot layout: a LinearLayout root with a RelativeLayout add_btn_ll and a
 * TextView add_tv. bind searches for those two ids in that order and builds the binding only if
 * both exist. inflate always finishes by calling bind.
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

public final class CameraListFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addBtnLl;

  @NonNull
  public final TextView addTv;

  private CameraListFootBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout addBtnLl,
      @NonNull TextView addTv) {
    this.rootView = rootView;
    this.addBtnLl = addBtnLl;
    this.addTv = addTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraListFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so the root still gets the parent's layout
   * params. It is added only when attachToParent is true, and that case requires a non-null
   * parent.
   */
  @NonNull
  public static CameraListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraListFootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If add_btn_ll is missing, the add_tv lookup never runs and the message names add_btn_ll even
    // when add_tv is also absent.
    missingId: {
      id = R.id.add_btn_ll;
      RelativeLayout addBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (addBtnLl == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new CameraListFootBinding((LinearLayout) rootView, addBtnLl, addTv);
    }
    // id holds whichever of the two lookups failed; its qualified name of the form
    // package:id/entry completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
