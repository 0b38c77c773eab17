/*
 * Binds the camera_list_vcs_foot layout: a RelativeLayout root with a RelativeLayout
 * add_btn_vcs_ll and a TextView add_tv. bind checks the two ids in that order and returns a
 * binding only if both are found. It shares the add_tv id with the camera_list_foot binding, but
 * here the root is cast to RelativeLayout rather than LinearLayout.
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

public final class CameraListVcsFootBinding implements ViewBinding {
  /**
   * Set from the root that bind casts to RelativeLayout; a root of another type throws
   * ClassCastException at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addBtnVcsLl;

  @NonNull
  public final TextView addTv;

  private CameraListVcsFootBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addBtnVcsLl, @NonNull TextView addTv) {
    this.rootView = rootView;
    this.addBtnVcsLl = addBtnVcsLl;
    this.addTv = addTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraListVcsFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the root is added to parent by
   * hand otherwise.
   */
  @NonNull
  public static CameraListVcsFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_list_vcs_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraListVcsFootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first missing id ends the search: with add_btn_vcs_ll absent, add_tv is not looked up.
    missingId: {
      id = R.id.add_btn_vcs_ll;
      RelativeLayout addBtnVcsLl = ViewBindings.findChildViewById(rootView, id);
      if (addBtnVcsLl == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      return new CameraListVcsFootBinding((RelativeLayout) rootView, addBtnVcsLl, addTv);
    }
    // id holds the lookup that failed; getResourceName gives its qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
