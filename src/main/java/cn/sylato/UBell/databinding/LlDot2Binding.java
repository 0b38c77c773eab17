/*
 * Binds the views of the ll_dot_2 layout to typed final fields: a RelativeLayout root holding
 * twenty-four image, text, layout and seek-bar children. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or call bind on a view tree they already
 * hold. bind looks up all twenty-four ids in a fixed order and only then calls the private
 * constructor, so a built binding never holds a null view. The first id that cannot be found ends
 * the call with a NullPointerException naming that id.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.ScaleSeekBar;

import com.warkiz.widget.IndicatorSeekBar;

public final class LlDot2Binding implements ViewBinding {
  /**
   * The inflated or passed-in layout root. It is private and reached only through getRoot, and its
   * RelativeLayout type holds because bind casts the root before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout controlRl;

  @NonNull
  public final ImageView downLeft;

  @NonNull
  public final ImageView downRight;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  @NonNull
  public final ImageView lockBtn;

  @NonNull
  public final ImageView ptzConter;

  @NonNull
  public final ImageView ptzDownBtn;

  @NonNull
  public final FrameLayout ptzFrameLayout;

  @NonNull
  public final ImageView ptzLeftBtn;

  @NonNull
  public final ImageView ptzLevelImg;

  @NonNull
  public final RelativeLayout ptzLevelRl;

  @NonNull
  public final LinearLayout ptzLl;

  @NonNull
  public final ImageView ptzLockBtn;

  @NonNull
  public final ImageView ptzRightBtn;

  @NonNull
  public final ImageView ptzUpBtn;

  @NonNull
  public final LinearLayout ptzZoomLl;

  @NonNull
  public final TextView ptzZoomTv;

  @NonNull
  public final ImageView ptzZoominImg;

  @NonNull
  public final ImageView ptzZoomoutImg;

  @NonNull
  public final ScaleSeekBar scaleSeekbar;

  @NonNull
  public final TextView scaleTv;

  @NonNull
  public final RelativeLayout scalebarRl;

  @NonNull
  public final ImageView upLeft;

  @NonNull
  public final ImageView upRight;

  /**
   * Private, so bind is the only path that creates a binding. It stores the arguments without
   * checks because bind has already rejected every null lookup.
   */
  private LlDot2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout controlRl,
      @NonNull ImageView downLeft, @NonNull ImageView downRight,
      @NonNull IndicatorSeekBar indicatorSeekBar, @NonNull ImageView lockBtn,
      @NonNull ImageView ptzConter, @NonNull ImageView ptzDownBtn,
      @NonNull FrameLayout ptzFrameLayout, @NonNull ImageView ptzLeftBtn,
      @NonNull ImageView ptzLevelImg, @NonNull RelativeLayout ptzLevelRl,
      @NonNull LinearLayout ptzLl, @NonNull ImageView ptzLockBtn, @NonNull ImageView ptzRightBtn,
      @NonNull ImageView ptzUpBtn, @NonNull LinearLayout ptzZoomLl, @NonNull TextView ptzZoomTv,
      @NonNull ImageView ptzZoominImg, @NonNull ImageView ptzZoomoutImg,
      @NonNull ScaleSeekBar scaleSeekbar, @NonNull TextView scaleTv,
      @NonNull RelativeLayout scalebarRl, @NonNull ImageView upLeft, @NonNull ImageView upRight) {
    this.rootView = rootView;
    this.controlRl = controlRl;
    this.downLeft = downLeft;
    this.downRight = downRight;
    this.indicatorSeekBar = indicatorSeekBar;
    this.lockBtn = lockBtn;
    this.ptzConter = ptzConter;
    this.ptzDownBtn = ptzDownBtn;
    this.ptzFrameLayout = ptzFrameLayout;
    this.ptzLeftBtn = ptzLeftBtn;
    this.ptzLevelImg = ptzLevelImg;
    this.ptzLevelRl = ptzLevelRl;
    this.ptzLl = ptzLl;
    this.ptzLockBtn = ptzLockBtn;
    this.ptzRightBtn = ptzRightBtn;
    this.ptzUpBtn = ptzUpBtn;
    this.ptzZoomLl = ptzZoomLl;
    this.ptzZoomTv = ptzZoomTv;
    this.ptzZoominImg = ptzZoominImg;
    this.ptzZoomoutImg = ptzZoomoutImg;
    this.scaleSeekbar = scaleSeekbar;
    this.scaleTv = scaleTv;
    this.scalebarRl = scalebarRl;
    this.upLeft = upLeft;
    this.upRight = upRight;
  }

  /**
   * Returns the same root that bind received, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static LlDot2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlDot2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent while
    // still returning the layout root. With true it would return the parent instead, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.ll_dot_2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout containing all twenty-four ids, whether
   * inflated here or by other code. Lookups run in field order, so when several ids are absent
   * only the first one checked is reported; for example, a tree missing both down_left and
   * lock_btn yields an error naming down_left.
   */
  @NonNull
  public static LlDot2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.control_rl;
      // findChildViewById searches below rootView, so the root's own id is never matched. A view
      // of a different class under a listed id fails at this assignment with ClassCastException,
      // not through the null check.
      RelativeLayout controlRl = ViewBindings.findChildViewById(rootView, id);
      if (controlRl == null) {
        break missingId;
      }

      id = R.id.down_left;
      ImageView downLeft = ViewBindings.findChildViewById(rootView, id);
      if (downLeft == null) {
        break missingId;
      }

      id = R.id.down_right;
      ImageView downRight = ViewBindings.findChildViewById(rootView, id);
      if (downRight == null) {
        break missingId;
      }

      id = R.id.indicatorSeekBar;
      IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSeekBar == null) {
        break missingId;
      }

      id = R.id.lock_btn;
      ImageView lockBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.ptz_conter;
      ImageView ptzConter = ViewBindings.findChildViewById(rootView, id);
      if (ptzConter == null) {
        break missingId;
      }

      id = R.id.ptz_down_btn;
      ImageView ptzDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzDownBtn == null) {
        break missingId;
      }

      id = R.id.ptzFrameLayout;
      FrameLayout ptzFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzFrameLayout == null) {
        break missingId;
      }

      id = R.id.ptz_left_btn;
      ImageView ptzLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzLeftBtn == null) {
        break missingId;
      }

      id = R.id.ptz_level_img;
      ImageView ptzLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (ptzLevelImg == null) {
        break missingId;
      }

      id = R.id.ptz_level_rl;
      RelativeLayout ptzLevelRl = ViewBindings.findChildViewById(rootView, id);
      if (ptzLevelRl == null) {
        break missingId;
      }

      id = R.id.ptz_ll;
      LinearLayout ptzLl = ViewBindings.findChildViewById(rootView, id);
      if (ptzLl == null) {
        break missingId;
      }

      id = R.id.ptz_lock_btn;
      ImageView ptzLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzLockBtn == null) {
        break missingId;
      }

      id = R.id.ptz_right_btn;
      ImageView ptzRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzRightBtn == null) {
        break missingId;
      }

      id = R.id.ptz_up_btn;
      ImageView ptzUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzUpBtn == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_ll;
      LinearLayout ptzZoomLl = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoomLl == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_tv;
      TextView ptzZoomTv = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoomTv == null) {
        break missingId;
      }

      id = R.id.ptz_zoomin_img;
      ImageView ptzZoominImg = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoominImg == null) {
        break missingId;
      }

      id = R.id.ptz_zoomout_img;
      ImageView ptzZoomoutImg = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoomoutImg == null) {
        break missingId;
      }

      id = R.id.scale_seekbar;
      ScaleSeekBar scaleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (scaleSeekbar == null) {
        break missingId;
      }

      id = R.id.scale_tv;
      TextView scaleTv = ViewBindings.findChildViewById(rootView, id);
      if (scaleTv == null) {
        break missingId;
      }

      id = R.id.scalebar_rl;
      RelativeLayout scalebarRl = ViewBindings.findChildViewById(rootView, id);
      if (scalebarRl == null) {
        break missingId;
      }

      id = R.id.up_left;
      ImageView upLeft = ViewBindings.findChildViewById(rootView, id);
      if (upLeft == null) {
        break missingId;
      }

      id = R.id.up_right;
      ImageView upRight = ViewBindings.findChildViewById(rootView, id);
      if (upRight == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast throws ClassCastException if
      // the root is not a RelativeLayout, so the layout must keep that root type.
      return new LlDot2Binding((RelativeLayout) rootView, controlRl, downLeft, downRight,
          indicatorSeekBar, lockBtn, ptzConter, ptzDownBtn, ptzFrameLayout, ptzLeftBtn, ptzLevelImg,
          ptzLevelRl, ptzLl, ptzLockBtn, ptzRightBtn, ptzUpBtn, ptzZoomLl, ptzZoomTv, ptzZoominImg,
          ptzZoomoutImg, scaleSeekbar, scaleTv, scalebarRl, upLeft, upRight);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws a resource-not-found exception of its own if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
