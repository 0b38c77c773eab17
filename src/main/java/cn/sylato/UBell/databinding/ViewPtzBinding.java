/*
 * Gives typed, final references to the RelativeLayout root and thirty-nine child views of the
 * view_ptz layout. Both inflate overloads inflate that layout and pass its root to bind, and bind
 * can also be called on a root built elsewhere. bind resolves each child by its resource ID and
 * calls the private constructor only when all are found, so a returned binding never holds a null
 * view. A single missing child ends binding with a NullPointerException naming that ID. The object
 * holds no other state, and its fields never change after construction.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.warkiz.widget.IndicatorSeekBar;

import io.github.controlwear.virtual.joystick.android.JoystickView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete layout class.
 */
public final class ViewPtzBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout;
   * bind casts its argument to this type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow their IDs in camelCase, e.g. R.id.control_rl becomes controlRl; the ID
   * behind each field can be read from its lookup in bind.
   */
  @NonNull
  public final LinearLayout controlRl;

  @NonNull
  public final ImageView downLeft;

  @NonNull
  public final ImageView downRight;

  @NonNull
  public final ImageView focusZoominImg;

  @NonNull
  public final ImageView focusZoomoutImg;

  /**
   * Its ID is already camelCase (R.id.indicatorSeekBar), so the field name matches it exactly; the
   * type comes from the com.warkiz.widget library rather than the platform.
   */
  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  /**
   * Likewise bound from R.id.joystickView, a widget from the controlwear virtual joystick library;
   * bind requires it just like the platform views.
   */
  @NonNull
  public final JoystickView joystickView;

  @NonNull
  public final ImageView lockBtn;

  /**
   * Named from R.id.ptz_conter as it stands.
   */
  @NonNull
  public final ImageView ptzConter;

  @NonNull
  public final TextView ptzCruiseButton;

  @NonNull
  public final ImageView ptzDownBtn;

  @NonNull
  public final TextView ptzFocusButton;

  @NonNull
  public final ImageView ptzHLeftBtn;

  @NonNull
  public final LinearLayout ptzHLl;

  @NonNull
  public final ImageView ptzHRightBtn;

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

  /**
   * This binding only holds the reference, so any adapter for the list has to be set by the
   * caller.
   */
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

  /**
   * A platform SeekBar, separate from the third-party indicatorSeekBar above; R.id.scale_seekbar
   * maps here.
   */
  @NonNull
  public final SeekBar scaleSeekbar;

  @NonNull
  public final TextView scaleTv;

  /**
   * Bound from R.id.scalebar_rl; scaleSeekbar and scaleTv are separate fields and are not looked
   * up inside it, because every lookup in bind starts from rootView.
   */
  @NonNull
  public final RelativeLayout scalebarRl;

  @NonNull
  public final ImageView upLeft;

  @NonNull
  public final ImageView upRight;

  /**
   * Private so that only bind, after checking every lookup, can build an instance; the argument
   * order must match the call at the end of bind, since many parameters share a type and a swap
   * would still compile.
   */
  private ViewPtzBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout controlRl,
      @NonNull ImageView downLeft, @NonNull ImageView downRight, @NonNull ImageView focusZoominImg,
      @NonNull ImageView focusZoomoutImg, @NonNull IndicatorSeekBar indicatorSeekBar,
      @NonNull JoystickView joystickView, @NonNull ImageView lockBtn, @NonNull ImageView ptzConter,
      @NonNull TextView ptzCruiseButton, @NonNull ImageView ptzDownBtn,
      @NonNull TextView ptzFocusButton, @NonNull ImageView ptzHLeftBtn,
      @NonNull LinearLayout ptzHLl, @NonNull ImageView ptzHRightBtn,
      @NonNull ImageView ptzLeftBtn, @NonNull ImageView ptzLevelImg,
      @NonNull RelativeLayout ptzLevelRl, @NonNull LinearLayout ptzLl,
      @NonNull ImageView ptzLockBtn, @NonNull TextView ptzPresetButton,
      @NonNull LinearLayout ptzPresetButtonLl, @NonNull ImageView ptzPresetHide,
      @NonNull LinearLayout ptzPresetListLl, @NonNull ListView ptzPresetLv,
      @NonNull TextView ptzPresetTitle, @NonNull TextView ptzResetButton,
      @NonNull ImageView ptzRightBtn, @NonNull ImageView ptzUpBtn,
      @NonNull TextView ptzWatchButton, @NonNull LinearLayout ptzZoomLl,
      @NonNull TextView ptzZoomTv, @NonNull ImageView ptzZoominImg,
      @NonNull ImageView ptzZoomoutImg, @NonNull SeekBar scaleSeekbar, @NonNull TextView scaleTv,
      @NonNull RelativeLayout scalebarRl, @NonNull ImageView upLeft, @NonNull ImageView upRight) {
    // Plain assignment of references; no view is touched or configured here.
    this.rootView = rootView;
    this.controlRl = controlRl;
    this.downLeft = downLeft;
    this.downRight = downRight;
    this.focusZoominImg = focusZoominImg;
    this.focusZoomoutImg = focusZoomoutImg;
    this.indicatorSeekBar = indicatorSeekBar;
    this.joystickView = joystickView;
    this.lockBtn = lockBtn;
    this.ptzConter = ptzConter;
    this.ptzCruiseButton = ptzCruiseButton;
    this.ptzDownBtn = ptzDownBtn;
    this.ptzFocusButton = ptzFocusButton;
    this.ptzHLeftBtn = ptzHLeftBtn;
    this.ptzHLl = ptzHLl;
    this.ptzHRightBtn = ptzHRightBtn;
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
    // Returns the view given to bind; for a binding made by inflate this is the freshly inflated
    // layout, attached to a parent only if attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ViewPtzBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent; a
    // given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.view_ptz, parent, false);
    // Attaching is done by hand after inflation; passing true needs a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout with a missing child is already in the parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static ViewPtzBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block used as a jump target: every failed lookup breaks out of it, which skips the
    // return, and id still holds the ID that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found;
      // e.g. if ptz_preset_lv is absent, the earlier lookups succeed and the break leaves id equal
      // to R.id.ptz_preset_lv.
      id = R.id.control_rl;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child carries the ID.
      LinearLayout controlRl = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.focus_zoomin_img;
      ImageView focusZoominImg = ViewBindings.findChildViewById(rootView, id);
      if (focusZoominImg == null) {
        break missingId;
      }

      id = R.id.focus_zoomout_img;
      ImageView focusZoomoutImg = ViewBindings.findChildViewById(rootView, id);
      if (focusZoomoutImg == null) {
        break missingId;
      }

      // The generic return type lets the result go into the third-party type without an explicit
      // cast; a view with this ID but a different class would fail with ClassCastException at this
      // assignment.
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

      id = R.id.ptz_h_left_btn;
      ImageView ptzHLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzHLeftBtn == null) {
        break missingId;
      }

      id = R.id.ptz_h_ll;
      LinearLayout ptzHLl = ViewBindings.findChildViewById(rootView, id);
      if (ptzHLl == null) {
        break missingId;
      }

      id = R.id.ptz_h_right_btn;
      ImageView ptzHRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzHRightBtn == null) {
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
      SeekBar scaleSeekbar = ViewBindings.findChildViewById(rootView, id);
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

      // Last lookup in the sequence; the order of lookups decides which ID is reported when
      // several are missing, since only the first missing one is named.
      id = R.id.up_right;
      ImageView upRight = ViewBindings.findChildViewById(rootView, id);
      if (upRight == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException, after all children were found.
      return new ViewPtzBinding((RelativeLayout) rootView, controlRl, downLeft, downRight,
          focusZoominImg, focusZoomoutImg, indicatorSeekBar, joystickView, lockBtn, ptzConter,
          ptzCruiseButton, ptzDownBtn, ptzFocusButton, ptzHLeftBtn, ptzHLl, ptzHRightBtn, ptzLeftBtn,
          ptzLevelImg, ptzLevelRl, ptzLl, ptzLockBtn, ptzPresetButton, ptzPresetButtonLl,
          ptzPresetHide, ptzPresetListLl, ptzPresetLv, ptzPresetTitle, ptzResetButton, ptzRightBtn,
          ptzUpBtn, ptzWatchButton, ptzZoomLl, ptzZoomTv, ptzZoominImg, ptzZoomoutImg, scaleSeekbar,
          scaleTv, scalebarRl, upLeft, upRight);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return of bind and of both inflate
    // overloads holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
