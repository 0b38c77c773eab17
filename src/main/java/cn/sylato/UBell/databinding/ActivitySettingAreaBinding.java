/*
 * Holds typed references to the views of the activity_setting_area layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up 47 child views by id and hands them to the private constructor. Every field is final and set
 * once there, so a finished binding never holds a null view. If any id is absent, or the root is
 * not a RelativeLayout, bind throws and no binding is created.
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
import cn.sylato.widget.RectView;

import com.sylato.vr.GLView;
import com.sylato.vr.GLViewVertical;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Instances come only from bind, because the constructor is private; inflate and the public fields
 * give no other way to build one. Each public field refers to a view inside the tree under
 * getRoot, so the binding is tied to the tree it was bound from and should not be reused with
 * another inflation.
 */
public final class ActivitySettingAreaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final ImageView bottomMask;

  @NonNull
  public final RelativeLayout clearBtn;

  @NonNull
  public final LinearLayout clearGuideRl;

  @NonNull
  public final LinearLayout clearLl;

  @NonNull
  public final ImageView downLeft;

  @NonNull
  public final ImageView downRight;

  @NonNull
  public final RelativeLayout fillBtn;

  @NonNull
  public final LinearLayout fillGuideRl;

  @NonNull
  public final ImageView fillImg;

  @NonNull
  public final LinearLayout fillLl;

  @NonNull
  public final ImageView guildLive;

  @NonNull
  public final RelativeLayout guildRl;

  @NonNull
  public final TextView guildSkipTv;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Declared as GLViewVertical, a different type from monitorLayout's GLView. bind assigns
   * findChildViewById's generic result to a local of this type, so a view of another class under
   * land_monitorLayout fails with ClassCastException inside bind rather than later.
   */
  @NonNull
  public final GLViewVertical landMonitorLayout;

  @NonNull
  public final LinearLayout landRightLl;

  /**
   * Typed as the library's IndicatorSeekBar, so the layout entry under land_scale_SeekBar must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final IndicatorSeekBar landScaleSeekBar;

  @NonNull
  public final RelativeLayout landScalebarRl;

  @NonNull
  public final ImageView leftMask;

  @NonNull
  public final LinearLayout liveGuideLl;

  @NonNull
  public final GLView monitorLayout;

  @NonNull
  public final RelativeLayout ptzBtn;

  @NonNull
  public final ImageView ptzConter;

  @NonNull
  public final ImageView ptzDownBtn;

  @NonNull
  public final LinearLayout ptzGuideRl;

  @NonNull
  public final ImageView ptzLeftBtn;

  @NonNull
  public final LinearLayout ptzLl;

  @NonNull
  public final LinearLayout ptzPanelLl;

  @NonNull
  public final LinearLayout ptzRLl;

  @NonNull
  public final ImageView ptzRightBtn;

  @NonNull
  public final ImageView ptzUpBtn;

  @NonNull
  public final RelativeLayout removeBtn;

  @NonNull
  public final LinearLayout removeGuideRl;

  @NonNull
  public final ImageView removeImg;

  @NonNull
  public final LinearLayout removeLl;

  @NonNull
  public final ImageView rightMask;

  @NonNull
  public final RectView rv;

  @NonNull
  public final RelativeLayout switchBtn;

  @NonNull
  public final LinearLayout switchGuideRl;

  @NonNull
  public final LinearLayout switchLl;

  @NonNull
  public final ImageView topMask;

  @NonNull
  public final ImageView upLeft;

  @NonNull
  public final ImageView upRight;

  @NonNull
  public final RelativeLayout yesBtn;

  @NonNull
  public final LinearLayout yesGuideRl;

  @NonNull
  public final LinearLayout yesLl;

  /**
   * Takes the root plus the 47 child views in a fixed order that the argument list at the end of
   * bind's lookup block must follow exactly. Many neighbouring parameters share a type, such as
   * clearGuideRl and clearLl, both LinearLayout. Swapping two of them there would still compile
   * but would wire fields to the wrong views.
   */
  private ActivitySettingAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backBtn, @NonNull ImageView bottomMask,
      @NonNull RelativeLayout clearBtn, @NonNull LinearLayout clearGuideRl,
      @NonNull LinearLayout clearLl, @NonNull ImageView downLeft, @NonNull ImageView downRight,
      @NonNull RelativeLayout fillBtn, @NonNull LinearLayout fillGuideRl,
      @NonNull ImageView fillImg, @NonNull LinearLayout fillLl, @NonNull ImageView guildLive,
      @NonNull RelativeLayout guildRl, @NonNull TextView guildSkipTv, @NonNull ImageView ivPhoto,
      @NonNull GLViewVertical landMonitorLayout, @NonNull LinearLayout landRightLl,
      @NonNull IndicatorSeekBar landScaleSeekBar, @NonNull RelativeLayout landScalebarRl,
      @NonNull ImageView leftMask, @NonNull LinearLayout liveGuideLl,
      @NonNull GLView monitorLayout, @NonNull RelativeLayout ptzBtn, @NonNull ImageView ptzConter,
      @NonNull ImageView ptzDownBtn, @NonNull LinearLayout ptzGuideRl,
      @NonNull ImageView ptzLeftBtn, @NonNull LinearLayout ptzLl, @NonNull LinearLayout ptzPanelLl,
      @NonNull LinearLayout ptzRLl, @NonNull ImageView ptzRightBtn, @NonNull ImageView ptzUpBtn,
      @NonNull RelativeLayout removeBtn, @NonNull LinearLayout removeGuideRl,
      @NonNull ImageView removeImg, @NonNull LinearLayout removeLl, @NonNull ImageView rightMask,
      @NonNull RectView rv, @NonNull RelativeLayout switchBtn, @NonNull LinearLayout switchGuideRl,
      @NonNull LinearLayout switchLl, @NonNull ImageView topMask, @NonNull ImageView upLeft,
      @NonNull ImageView upRight, @NonNull RelativeLayout yesBtn, @NonNull LinearLayout yesGuideRl,
      @NonNull LinearLayout yesLl) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // rejected every null lookup before calling here.
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomMask = bottomMask;
    this.clearBtn = clearBtn;
    this.clearGuideRl = clearGuideRl;
    this.clearLl = clearLl;
    this.downLeft = downLeft;
    this.downRight = downRight;
    this.fillBtn = fillBtn;
    this.fillGuideRl = fillGuideRl;
    this.fillImg = fillImg;
    this.fillLl = fillLl;
    this.guildLive = guildLive;
    this.guildRl = guildRl;
    this.guildSkipTv = guildSkipTv;
    this.ivPhoto = ivPhoto;
    this.landMonitorLayout = landMonitorLayout;
    this.landRightLl = landRightLl;
    this.landScaleSeekBar = landScaleSeekBar;
    this.landScalebarRl = landScalebarRl;
    this.leftMask = leftMask;
    this.liveGuideLl = liveGuideLl;
    this.monitorLayout = monitorLayout;
    this.ptzBtn = ptzBtn;
    this.ptzConter = ptzConter;
    this.ptzDownBtn = ptzDownBtn;
    this.ptzGuideRl = ptzGuideRl;
    this.ptzLeftBtn = ptzLeftBtn;
    this.ptzLl = ptzLl;
    this.ptzPanelLl = ptzPanelLl;
    this.ptzRLl = ptzRLl;
    this.ptzRightBtn = ptzRightBtn;
    this.ptzUpBtn = ptzUpBtn;
    this.removeBtn = removeBtn;
    this.removeGuideRl = removeGuideRl;
    this.removeImg = removeImg;
    this.removeLl = removeLl;
    this.rightMask = rightMask;
    this.rv = rv;
    this.switchBtn = switchBtn;
    this.switchGuideRl = switchGuideRl;
    this.switchLl = switchLl;
    this.topMask = topMask;
    this.upLeft = upLeft;
    this.upRight = upRight;
    this.yesBtn = yesBtn;
    this.yesGuideRl = yesGuideRl;
    this.yesLl = yesLl;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, which holds because
   * bind casts the root to that type before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent the
   * inflater has nothing to build layout params from, so the root's own layout_ attributes are not
   * turned into params until some parent receives the view.
   */
  @NonNull
  public static ActivitySettingAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can create suitable layout params for the root.
   * Attaching is done separately after inflation.
   */
  @NonNull
  public static ActivitySettingAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent.
    // bind needs that root to find the children and to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_setting_area, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here makes addView throw
    // NullPointerException. The view is added before bind runs, so a failed lookup in bind still
    // leaves the inflated root attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into the same lookups, so inflate and bind on an existing root
    // fail in the same way for a missing view.
    return bind(root);
  }

  /**
   * Works on any already inflated root, for example a view from setContentView or an included
   * layout. The root must be a RelativeLayout whose descendants include every required id, or this
   * method throws.
   */
  @NonNull
  public static ActivitySettingAreaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the
    // lookup and its id is reported in the exception below.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error reporting at the end. Normal completion always leaves through the return inside the
    // block, so code after the block runs only on a missing view.
    missingId: {
      // The id is stored before the lookup so that, after a break, it still names the view that
      // could not be found. Each later step overwrites it, so it always holds the last id tried.
      id = R.id.back_btn;
      // findChildViewById is generic, and the cast to RelativeLayout happens at this assignment. A
      // view with this id but of another class therefore throws ClassCastException here instead of
      // leading to the missing-view report.
      RelativeLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomMask;
      ImageView bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      RelativeLayout clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.clear_guide_rl;
      LinearLayout clearGuideRl = ViewBindings.findChildViewById(rootView, id);
      if (clearGuideRl == null) {
        break missingId;
      }

      id = R.id.clear_ll;
      LinearLayout clearLl = ViewBindings.findChildViewById(rootView, id);
      if (clearLl == null) {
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

      id = R.id.fill_btn;
      RelativeLayout fillBtn = ViewBindings.findChildViewById(rootView, id);
      if (fillBtn == null) {
        break missingId;
      }

      id = R.id.fill_guide_rl;
      LinearLayout fillGuideRl = ViewBindings.findChildViewById(rootView, id);
      if (fillGuideRl == null) {
        break missingId;
      }

      id = R.id.fill_img;
      ImageView fillImg = ViewBindings.findChildViewById(rootView, id);
      if (fillImg == null) {
        break missingId;
      }

      id = R.id.fill_ll;
      LinearLayout fillLl = ViewBindings.findChildViewById(rootView, id);
      if (fillLl == null) {
        break missingId;
      }

      id = R.id.guild_live;
      ImageView guildLive = ViewBindings.findChildViewById(rootView, id);
      if (guildLive == null) {
        break missingId;
      }

      id = R.id.guild_rl;
      RelativeLayout guildRl = ViewBindings.findChildViewById(rootView, id);
      if (guildRl == null) {
        break missingId;
      }

      id = R.id.guild_skip_tv;
      TextView guildSkipTv = ViewBindings.findChildViewById(rootView, id);
      if (guildSkipTv == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Same pattern as every step: an absent id breaks out, and a present view of the wrong class
      // fails at the typed assignment.
      id = R.id.land_monitorLayout;
      GLViewVertical landMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (landMonitorLayout == null) {
        break missingId;
      }

      id = R.id.land_right_ll;
      LinearLayout landRightLl = ViewBindings.findChildViewById(rootView, id);
      if (landRightLl == null) {
        break missingId;
      }

      id = R.id.land_scale_SeekBar;
      IndicatorSeekBar landScaleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (landScaleSeekBar == null) {
        break missingId;
      }

      id = R.id.land_scalebar_rl;
      RelativeLayout landScalebarRl = ViewBindings.findChildViewById(rootView, id);
      if (landScalebarRl == null) {
        break missingId;
      }

      id = R.id.leftMask;
      ImageView leftMask = ViewBindings.findChildViewById(rootView, id);
      if (leftMask == null) {
        break missingId;
      }

      id = R.id.live_guide_ll;
      LinearLayout liveGuideLl = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideLl == null) {
        break missingId;
      }

      // Looked up independently of land_monitorLayout. Both must be present in the layout, even
      // though they are typed differently.
      id = R.id.monitorLayout;
      GLView monitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (monitorLayout == null) {
        break missingId;
      }

      id = R.id.ptz_btn;
      RelativeLayout ptzBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzBtn == null) {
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

      id = R.id.ptz_guide_rl;
      LinearLayout ptzGuideRl = ViewBindings.findChildViewById(rootView, id);
      if (ptzGuideRl == null) {
        break missingId;
      }

      id = R.id.ptz_left_btn;
      ImageView ptzLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzLeftBtn == null) {
        break missingId;
      }

      id = R.id.ptz_ll;
      LinearLayout ptzLl = ViewBindings.findChildViewById(rootView, id);
      if (ptzLl == null) {
        break missingId;
      }

      id = R.id.ptz_panel_ll;
      LinearLayout ptzPanelLl = ViewBindings.findChildViewById(rootView, id);
      if (ptzPanelLl == null) {
        break missingId;
      }

      id = R.id.ptz_r_ll;
      LinearLayout ptzRLl = ViewBindings.findChildViewById(rootView, id);
      if (ptzRLl == null) {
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

      id = R.id.remove_btn;
      RelativeLayout removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.remove_guide_rl;
      LinearLayout removeGuideRl = ViewBindings.findChildViewById(rootView, id);
      if (removeGuideRl == null) {
        break missingId;
      }

      id = R.id.remove_img;
      ImageView removeImg = ViewBindings.findChildViewById(rootView, id);
      if (removeImg == null) {
        break missingId;
      }

      id = R.id.remove_ll;
      LinearLayout removeLl = ViewBindings.findChildViewById(rootView, id);
      if (removeLl == null) {
        break missingId;
      }

      id = R.id.rightMask;
      ImageView rightMask = ViewBindings.findChildViewById(rootView, id);
      if (rightMask == null) {
        break missingId;
      }

      id = R.id.rv;
      RectView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      RelativeLayout switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switch_guide_rl;
      LinearLayout switchGuideRl = ViewBindings.findChildViewById(rootView, id);
      if (switchGuideRl == null) {
        break missingId;
      }

      id = R.id.switch_ll;
      LinearLayout switchLl = ViewBindings.findChildViewById(rootView, id);
      if (switchLl == null) {
        break missingId;
      }

      id = R.id.topMask;
      ImageView topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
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

      id = R.id.yes_btn;
      RelativeLayout yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      id = R.id.yes_guide_rl;
      LinearLayout yesGuideRl = ViewBindings.findChildViewById(rootView, id);
      if (yesGuideRl == null) {
        break missingId;
      }

      id = R.id.yes_ll;
      LinearLayout yesLl = ViewBindings.findChildViewById(rootView, id);
      if (yesLl == null) {
        break missingId;
      }

      // Reached only when all 47 lookups returned non-null. The explicit cast of the root comes
      // last, so a root of the wrong type surfaces as ClassCastException only after every child
      // has been found.
      return new ActivitySettingAreaBinding((RelativeLayout) rootView, backBtn, bottomMask,
          clearBtn, clearGuideRl, clearLl, downLeft, downRight, fillBtn, fillGuideRl, fillImg,
          fillLl, guildLive, guildRl, guildSkipTv, ivPhoto, landMonitorLayout, landRightLl,
          landScaleSeekBar, landScalebarRl, leftMask, liveGuideLl, monitorLayout, ptzBtn, ptzConter,
          ptzDownBtn, ptzGuideRl, ptzLeftBtn, ptzLl, ptzPanelLl, ptzRLl, ptzRightBtn, ptzUpBtn,
          removeBtn, removeGuideRl, removeImg, removeLl, rightMask, rv, switchBtn, switchGuideRl,
          switchLl, topMask, upLeft, upRight, yesBtn, yesGuideRl, yesLl);
    }
    // Runs only after a break, with id still holding the failed lookup. getResourceName turns the
    // number into a readable package:type/entry form. For example, a layout lacking back_btn
    // produces a message ending in id/back_btn rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that want to recover from a layout mismatch
    // must catch that type. The name of the local variable does not clash with the block label,
    // because Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
