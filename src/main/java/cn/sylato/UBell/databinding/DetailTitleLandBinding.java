/*
 * Binds the detail_title_land layout, a RelativeLayout root with eight required descendants: two
 * ImageViews, two LinearLayouts, three TextViews and an inner RelativeLayout, titleFather. inflate
 * creates the tree from the layout and passes the root to bind, and bind may also be called on a
 * tree that already exists. Lookups run in a fixed order, and the first absent id stops binding
 * with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

public final class DetailTitleLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout centerLl;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView right2Tv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView title;

  /**
   * Found by id among the descendants, so it is never the same object as rootView; the root is
   * reached only through getRoot().
   */
  @NonNull
  public final RelativeLayout titleFather;

  @NonNull
  public final ImageView titleImg;

  private DetailTitleLandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout centerLl, @NonNull LinearLayout leftLl, @NonNull TextView right2Tv,
      @NonNull TextView rightTv, @NonNull TextView title, @NonNull RelativeLayout titleFather,
      @NonNull ImageView titleImg) {
    this.rootView = rootView;
    this.back = back;
    this.centerLl = centerLl;
    this.leftLl = leftLl;
    this.right2Tv = right2Tv;
    this.rightTv = rightTv;
    this.title = title;
    this.titleFather = titleFather;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTitleLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTitleLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the layout root as the value passed to
    // bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_title_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTitleLandBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Setting id before each lookup lets the code after the block report which view was missing;
    // if right_tv and title_img are both absent, right_tv is named.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.center_ll;
      LinearLayout centerLl = ViewBindings.findChildViewById(rootView, id);
      if (centerLl == null) {
        break missingId;
      }

      id = R.id.left_ll;
      LinearLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.right2_tv;
      TextView right2Tv = ViewBindings.findChildViewById(rootView, id);
      if (right2Tv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // The TextView found here becomes the title field; an element with id title of another class
      // fails with a ClassCastException.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_father;
      RelativeLayout titleFather = ViewBindings.findChildViewById(rootView, id);
      if (titleFather == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      // Every lookup has passed. Several arguments share a type, so the order must match the
      // constructor: a swap would compile but bind the wrong views.
      return new DetailTitleLandBinding((RelativeLayout) rootView, back, centerLl, leftLl, right2Tv,
          rightTv, title, titleFather, titleImg);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
