/*
 * Gives an activity typed handles to the twenty-seven named views of the activity_setting_pir
 * layout. These are check boxes, radio buttons, two SegmentedGroup containers, titles and the
 * layouts holding them. Callers inflate through either inflate overload or pass an existing root
 * to bind; all routes run through bind. bind fetches each view by id in a fixed order and aborts
 * with an exception naming the first one it cannot find. The private constructor runs only after
 * that, so every field is non-null once an instance exists.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.widget.QCheckBox;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Each reference is final and assigned once, so the binding describes exactly one inflated view
 * tree.
 */
public final class ActivitySettingPirBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot, which returns it as a LinearLayout rather than the plain View
   * that ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activeTimeRl;

  @NonNull
  public final TextView activeTimeTitle;

  @NonNull
  public final RelativeLayout areaRl;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final LinearLayout defaultSettingLl;

  @NonNull
  public final CheckBox humanDetectCb;

  @NonNull
  public final RelativeLayout humanDetectRl;

  @NonNull
  public final TextView humanDetectTip;

  @NonNull
  public final TextView humanDetectTitle;

  /**
   * Typed as LinearLayout despite the Rl suffix, so code using it gets LinearLayout, not
   * RelativeLayout, methods.
   */
  @NonNull
  public final LinearLayout humanRl;

  /**
   * The one check box field typed as QCheckBox rather than CheckBox, so the layout must declare
   * that class under human_track_cb.
   */
  @NonNull
  public final QCheckBox humanTrackCb;

  @NonNull
  public final RelativeLayout humanTrackRl;

  @NonNull
  public final TextView humanTrackTitle;

  @NonNull
  public final CheckBox motionCb;

  /**
   * Three RadioButton fields each for motion and pir, high, lower and medium, are held separately;
   * this class itself does not link them to each other.
   */
  @NonNull
  public final RadioButton motionHigh;

  @NonNull
  public final RadioButton motionLower;

  @NonNull
  public final RadioButton motionMedium;

  @NonNull
  public final LinearLayout motionRl;

  /**
   * One of two SegmentedGroup fields; motionSegmented and segmented are bound from different ids
   * and are distinct views.
   */
  @NonNull
  public final SegmentedGroup motionSegmented;

  @NonNull
  public final CheckBox pirCb;

  @NonNull
  public final RadioButton pirHigh;

  @NonNull
  public final LinearLayout pirLl;

  @NonNull
  public final RadioButton pirLower;

  @NonNull
  public final RadioButton pirMedium;

  @NonNull
  public final RelativeLayout pirRl;

  @NonNull
  public final SegmentedGroup segmented;

  @NonNull
  public final TextView tipTv;

  /**
   * Private, so only bind builds instances, and it does so after every argument has passed its
   * null check.
   */
  private ActivitySettingPirBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activeTimeRl, @NonNull TextView activeTimeTitle,
      @NonNull RelativeLayout areaRl, @NonNull TextView areaTitle,
      @NonNull LinearLayout defaultSettingLl, @NonNull CheckBox humanDetectCb,
      @NonNull RelativeLayout humanDetectRl, @NonNull TextView humanDetectTip,
      @NonNull TextView humanDetectTitle, @NonNull LinearLayout humanRl,
      @NonNull QCheckBox humanTrackCb, @NonNull RelativeLayout humanTrackRl,
      @NonNull TextView humanTrackTitle, @NonNull CheckBox motionCb,
      @NonNull RadioButton motionHigh, @NonNull RadioButton motionLower,
      @NonNull RadioButton motionMedium, @NonNull LinearLayout motionRl,
      @NonNull SegmentedGroup motionSegmented, @NonNull CheckBox pirCb,
      @NonNull RadioButton pirHigh, @NonNull LinearLayout pirLl, @NonNull RadioButton pirLower,
      @NonNull RadioButton pirMedium, @NonNull RelativeLayout pirRl,
      @NonNull SegmentedGroup segmented, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.activeTimeRl = activeTimeRl;
    this.activeTimeTitle = activeTimeTitle;
    this.areaRl = areaRl;
    this.areaTitle = areaTitle;
    this.defaultSettingLl = defaultSettingLl;
    this.humanDetectCb = humanDetectCb;
    this.humanDetectRl = humanDetectRl;
    this.humanDetectTip = humanDetectTip;
    this.humanDetectTitle = humanDetectTitle;
    this.humanRl = humanRl;
    this.humanTrackCb = humanTrackCb;
    this.humanTrackRl = humanTrackRl;
    this.humanTrackTitle = humanTrackTitle;
    this.motionCb = motionCb;
    this.motionHigh = motionHigh;
    this.motionLower = motionLower;
    this.motionMedium = motionMedium;
    this.motionRl = motionRl;
    this.motionSegmented = motionSegmented;
    this.pirCb = pirCb;
    this.pirHigh = pirHigh;
    this.pirLl = pirLl;
    this.pirLower = pirLower;
    this.pirMedium = pirMedium;
    this.pirRl = pirRl;
    this.segmented = segmented;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPirBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root has no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only lends layout params; attachment is always false here so that
    // both cases share the call to bind below.
    View root = inflater.inflate(R.layout.activity_setting_pir, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPirBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Lookups run in the fixed order below, and the first null breaks out of this labeled block
    // past the return to the error path. For example, with pir_cb and tip_tv both missing, only
    // pir_cb is reported, and the later lookups never run.
    missingId: {
      id = R.id.active_time_rl;
      // findChildViewById returns null when no view under the root has this id. A view of another
      // class under the id throws ClassCastException at this assignment instead.
      RelativeLayout activeTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (activeTimeRl == null) {
        break missingId;
      }

      id = R.id.active_time_title;
      TextView activeTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeTimeTitle == null) {
        break missingId;
      }

      id = R.id.area_rl;
      RelativeLayout areaRl = ViewBindings.findChildViewById(rootView, id);
      if (areaRl == null) {
        break missingId;
      }

      id = R.id.area_title;
      TextView areaTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaTitle == null) {
        break missingId;
      }

      id = R.id.default_setting_ll;
      LinearLayout defaultSettingLl = ViewBindings.findChildViewById(rootView, id);
      if (defaultSettingLl == null) {
        break missingId;
      }

      id = R.id.human_detect_cb;
      CheckBox humanDetectCb = ViewBindings.findChildViewById(rootView, id);
      if (humanDetectCb == null) {
        break missingId;
      }

      id = R.id.human_detect_rl;
      RelativeLayout humanDetectRl = ViewBindings.findChildViewById(rootView, id);
      if (humanDetectRl == null) {
        break missingId;
      }

      id = R.id.human_detect_tip;
      TextView humanDetectTip = ViewBindings.findChildViewById(rootView, id);
      if (humanDetectTip == null) {
        break missingId;
      }

      id = R.id.human_detect_title;
      TextView humanDetectTitle = ViewBindings.findChildViewById(rootView, id);
      if (humanDetectTitle == null) {
        break missingId;
      }

      id = R.id.human_rl;
      LinearLayout humanRl = ViewBindings.findChildViewById(rootView, id);
      if (humanRl == null) {
        break missingId;
      }

      id = R.id.human_track_cb;
      // Needs a QCheckBox under this id; a plain CheckBox there would pass the lookup but fail the
      // cast on assignment.
      QCheckBox humanTrackCb = ViewBindings.findChildViewById(rootView, id);
      if (humanTrackCb == null) {
        break missingId;
      }

      id = R.id.human_track_rl;
      RelativeLayout humanTrackRl = ViewBindings.findChildViewById(rootView, id);
      if (humanTrackRl == null) {
        break missingId;
      }

      id = R.id.human_track_title;
      TextView humanTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (humanTrackTitle == null) {
        break missingId;
      }

      id = R.id.motion_cb;
      CheckBox motionCb = ViewBindings.findChildViewById(rootView, id);
      if (motionCb == null) {
        break missingId;
      }

      id = R.id.motion_high;
      RadioButton motionHigh = ViewBindings.findChildViewById(rootView, id);
      if (motionHigh == null) {
        break missingId;
      }

      id = R.id.motion_lower;
      RadioButton motionLower = ViewBindings.findChildViewById(rootView, id);
      if (motionLower == null) {
        break missingId;
      }

      id = R.id.motion_medium;
      RadioButton motionMedium = ViewBindings.findChildViewById(rootView, id);
      if (motionMedium == null) {
        break missingId;
      }

      id = R.id.motion_rl;
      LinearLayout motionRl = ViewBindings.findChildViewById(rootView, id);
      if (motionRl == null) {
        break missingId;
      }

      id = R.id.motion_segmented;
      SegmentedGroup motionSegmented = ViewBindings.findChildViewById(rootView, id);
      if (motionSegmented == null) {
        break missingId;
      }

      id = R.id.pir_cb;
      CheckBox pirCb = ViewBindings.findChildViewById(rootView, id);
      if (pirCb == null) {
        break missingId;
      }

      id = R.id.pir_high;
      RadioButton pirHigh = ViewBindings.findChildViewById(rootView, id);
      if (pirHigh == null) {
        break missingId;
      }

      id = R.id.pir_ll;
      LinearLayout pirLl = ViewBindings.findChildViewById(rootView, id);
      if (pirLl == null) {
        break missingId;
      }

      id = R.id.pir_lower;
      RadioButton pirLower = ViewBindings.findChildViewById(rootView, id);
      if (pirLower == null) {
        break missingId;
      }

      id = R.id.pir_medium;
      RadioButton pirMedium = ViewBindings.findChildViewById(rootView, id);
      if (pirMedium == null) {
        break missingId;
      }

      id = R.id.pir_rl;
      RelativeLayout pirRl = ViewBindings.findChildViewById(rootView, id);
      if (pirRl == null) {
        break missingId;
      }

      id = R.id.segmented;
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found their views. The cast additionally
      // requires the root view itself to be a LinearLayout, or ClassCastException follows.
      return new ActivitySettingPirBinding((LinearLayout) rootView, activeTimeRl,
          activeTimeTitle, areaRl, areaTitle, defaultSettingLl, humanDetectCb, humanDetectRl,
          humanDetectTip, humanDetectTitle, humanRl, humanTrackCb, humanTrackRl, humanTrackTitle,
          motionCb, motionHigh, motionLower, motionMedium, motionRl, motionSegmented, pirCb,
          pirHigh, pirLl, pirLower, pirMedium, pirRl, segmented, tipTv);
    }
    // getResourceName turns the integer id of the failed lookup into a package:type/entry name,
    // for example one ending in id/pir_cb, so the message names the layout entry rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
