/*
 * Binds one pan/tilt control layout to typed references so callers can reach its widgets without
 * repeated id lookups. The two inflate methods turn the layout resource into a view tree and pass
 * its root to bind. bind looks up each required child by id, stops at the first one it cannot
 * find, and reports that id by its resource name in a NullPointerException. When every lookup
 * succeeds, bind builds an instance whose public final fields hold the found views and whose
 * getRoot returns the root layout.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.ScaleSeekBar;

import com.warkiz.widget.IndicatorSeekBar;

import io.github.controlwear.virtual.joystick.android.JoystickView;

/**
 * Instances are immutable once built: the constructor is private, so bind is the only path to one,
 * and bind passes only views it has checked for null.
 */
public final class ViewPtzNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the root it is given to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a child found by bind under the root. Callers may hold these
   * references as long as the view tree they came from is alive.
   */
  @NonNull
  public final RelativeLayout controlRl;

  @NonNull
  public final ImageView downLeft;

  @NonNull
  public final ImageView downRight;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  @NonNull
  public final JoystickView joystickView;

  @NonNull
  public final ImageView lockBtn;

  @NonNull
  public final ImageView ptzConter;

  @NonNull
  public final TextView ptzCruiseButton;

  @NonNull
  public final ImageView ptzDownBtn;

  @NonNull
  public final TextView ptzFocusButton;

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
  public final TextView ptzPresetButton;

  @NonNull
  public final LinearLayout ptzPresetButtonLl;

  @NonNull
  public final ImageView ptzPresetHide;

  @NonNull
  public final LinearLayout ptzPresetListLl;

  @NonNull
  public final ListView ptzPresetLv;

  @NonNull
  public final TextView ptzPresetTitle;

  @NonNull
  public final TextView ptzResetButton;

  @NonNull
  public final ImageView ptzRightBtn;

  @NonNull
  public final ImageView ptzUpBtn;

  @NonNull
  public final TextView ptzWatchButton;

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
   * Parameters follow the same order as the fields, and bind passes its arguments in that order.
   * Since several parameters share a type, such as ImageView or TextView, swapping two of them
   * would still compile but would bind the wrong widgets.
   */
  private ViewPtzNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout controlRl,
      @NonNull ImageView downLeft, @NonNull ImageView downRight,
      @NonNull IndicatorSeekBar indicatorSeekBar, @NonNull JoystickView joystickView,
      @NonNull ImageView lockBtn, @NonNull ImageView ptzConter, @NonNull TextView ptzCruiseButton,
      @NonNull ImageView ptzDownBtn, @NonNull TextView ptzFocusButton,
      @NonNull ImageView ptzLeftBtn, @NonNull ImageView ptzLevelImg,
      @NonNull RelativeLayout ptzLevelRl, @NonNull LinearLayout ptzLl, @NonNull ImageView ptzLockBtn,
      @NonNull TextView ptzPresetButton, @NonNull LinearLayout ptzPresetButtonLl,
      @NonNull ImageView ptzPresetHide, @NonNull LinearLayout ptzPresetListLl,
      @NonNull ListView ptzPresetLv, @NonNull TextView ptzPresetTitle,
      @NonNull TextView ptzResetButton, @NonNull ImageView ptzRightBtn,
      @NonNull ImageView ptzUpBtn, @NonNull TextView ptzWatchButton,
      @NonNull LinearLayout ptzZoomLl, @NonNull TextView ptzZoomTv,
      @NonNull ImageView ptzZoominImg, @NonNull ImageView ptzZoomoutImg,
      @NonNull ScaleSeekBar scaleSeekbar, @NonNull TextView scaleTv,
      @NonNull RelativeLayout scalebarRl, @NonNull ImageView upLeft, @NonNull ImageView upRight) {
    // Plain assignments with no checks. The non-null guarantee comes from bind testing each lookup
    // before it calls this constructor.
    this.rootView = rootView;
    this.controlRl = controlRl;
    this.downLeft = downLeft;
    this.downRight = downRight;
    this.indicatorSeekBar = indicatorSeekBar;
    this.joystickView = joystickView;
    this.lockBtn = lockBtn;
    this.ptzConter = ptzConter;
    this.ptzCruiseButton = ptzCruiseButton;
    this.ptzDownBtn = ptzDownBtn;
    this.ptzFocusButton = ptzFocusButton;
    this.ptzLeftBtn = ptzLeftBtn;
    this.ptzLevelImg = ptzLevelImg;
    this.ptzLevelRl = ptzLevelRl;
    this.ptzLl = ptzLl;
    this.ptzLockBtn = ptzLockBtn;
    this.ptzPresetButton = ptzPresetButton;
    this.ptzPresetButtonLl = ptzPresetButtonLl;
    this.ptzPresetHide = ptzPresetHide;
    this.ptzPresetListLl = ptzPresetListLl;
    this.ptzPresetLv = ptzPresetLv;
    this.ptzPresetTitle = ptzPresetTitle;
    this.ptzResetButton = ptzResetButton;
    this.ptzRightBtn = ptzRightBtn;
    this.ptzUpBtn = ptzUpBtn;
    this.ptzWatchButton = ptzWatchButton;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that was passed to bind, not a copy.
    return rootView;
  }

  /**
   * Same as inflating with no parent and without attaching. Layout parameters declared on the
   * layout's root element are then not resolved against any parent.
   */
  @NonNull
  public static ViewPtzNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent is allowed here because attachToParent is false, so the addView
    // branch never runs.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ViewPtzNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the call returns the
    // inflated root itself rather than the parent. bind needs that root, because it looks up
    // children under it and casts it to RelativeLayout. A non-null parent still supplies the
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.view_ptz_new, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so it is a separate step that keeps the returned
      // view equal to the layout's own root.
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes bind throw, so an inflate call
    // either returns a complete binding or fails.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the final constructor call throws a
   * ClassCastException. That cast runs only after every child lookup has succeeded.
   */
  @NonNull
  public static ViewPtzNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the block below, it still names
    // the view that could not be found, which is what the error message uses.
    int id;
    // A labeled block stands in for early error handling: each failed lookup breaks to the code
    // after the block, and only a full pass reaches the return inside it.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so the order decides
      // which id gets reported. For example, if both ptz_ll and up_right are absent, the exception
      // names ptz_ll because it is checked first.
      id = R.id.control_rl;
      // findChildViewById searches the views below rootView for the id and returns null if none
      // match. That null is the only case the checks below react to.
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

      id = R.id.joystickView;
      JoystickView joystickView = ViewBindings.findChildViewById(rootView, id);
      if (joystickView == null) {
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

      id = R.id.ptz_cruise_button;
      TextView ptzCruiseButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzCruiseButton == null) {
        break missingId;
      }

      id = R.id.ptz_down_btn;
      ImageView ptzDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzDownBtn == null) {
        break missingId;
      }

      id = R.id.ptz_focus_button;
      TextView ptzFocusButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzFocusButton == null) {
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

      id = R.id.ptz_preset_button;
      TextView ptzPresetButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzPresetButton == null) {
        break missingId;
      }

      id = R.id.ptz_preset_button_ll;
      LinearLayout ptzPresetButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (ptzPresetButtonLl == null) {
        break missingId;
      }

      id = R.id.ptz_preset_hide;
      ImageView ptzPresetHide = ViewBindings.findChildViewById(rootView, id);
      if (ptzPresetHide == null) {
        break missingId;
      }

      id = R.id.ptz_preset_list_ll;
      LinearLayout ptzPresetListLl = ViewBindings.findChildViewById(rootView, id);
      if (ptzPresetListLl == null) {
        break missingId;
      }

      id = R.id.ptz_preset_lv;
      ListView ptzPresetLv = ViewBindings.findChildViewById(rootView, id);
      if (ptzPresetLv == null) {
        break missingId;
      }

      id = R.id.ptz_preset_title;
      TextView ptzPresetTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptzPresetTitle == null) {
        break missingId;
      }

      id = R.id.ptz_reset_button;
      TextView ptzResetButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzResetButton == null) {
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

      id = R.id.ptz_watch_button;
      TextView ptzWatchButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzWatchButton == null) {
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

      // Reached only when every lookup above returned non-null, so every constructor argument is a
      // live child view of rootView.
      return new ViewPtzNewBinding((RelativeLayout) rootView, controlRl, downLeft, downRight,
          indicatorSeekBar, joystickView, lockBtn, ptzConter, ptzCruiseButton, ptzDownBtn,
          ptzFocusButton, ptzLeftBtn, ptzLevelImg, ptzLevelRl, ptzLl, ptzLockBtn,
          ptzPresetButton, ptzPresetButtonLl, ptzPresetHide, ptzPresetListLl, ptzPresetLv,
          ptzPresetTitle, ptzResetButton, ptzRightBtn, ptzUpBtn, ptzWatchButton, ptzZoomLl,
          ptzZoomTv, ptzZoominImg, ptzZoomoutImg, scaleSeekbar, scaleTv, scalebarRl, upLeft,
          upRight);
    }
    // Runs only after a break. getResourceName turns the numeric id kept in id into its full
    // resource name, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, which is how the binding keeps its
    // promise that it is never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
