/*
 * Binds the floating_glview2 layout: a RelativeLayout root holding four aim-line images, their
 * RelativeLayout group, a coordinate image button and a GLViewFloat surface. inflate always
 * finishes through bind. bind resolves all seven children by id in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names it. A binding is therefore either
 * complete or not created at all.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.sylato.vr.GLViewFloat;

public final class FloatingGlview2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aimLineDown;

  @NonNull
  public final ImageView aimLineLeft;

  @NonNull
  public final ImageView aimLineRight;

  /**
   * This is a RelativeLayout found by its own id, unlike the four aim-line fields, which are
   * ImageViews.
   */
  @NonNull
  public final RelativeLayout aimLineRl;

  @NonNull
  public final ImageView aimLineUp;

  @NonNull
  public final ImageView coordBtn;

  /**
   * The field is typed as GLViewFloat, so the view with id float_monitorLayout must be that class
   * or a subclass. Otherwise the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final GLViewFloat floatMonitorLayout;

  private FloatingGlview2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView aimLineDown,
      @NonNull ImageView aimLineLeft, @NonNull ImageView aimLineRight,
      @NonNull RelativeLayout aimLineRl, @NonNull ImageView aimLineUp, @NonNull ImageView coordBtn,
      @NonNull GLViewFloat floatMonitorLayout) {
    this.rootView = rootView;
    this.aimLineDown = aimLineDown;
    this.aimLineLeft = aimLineLeft;
    this.aimLineRight = aimLineRight;
    this.aimLineRl = aimLineRl;
    this.aimLineUp = aimLineUp;
    this.coordBtn = coordBtn;
    this.floatMonitorLayout = floatMonitorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingGlview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingGlview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. It is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.floating_glview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingGlview2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in declaration order: down, left, right, rl, up, coord, monitor. If both
    // aim_line_left and coord_btn were absent, only aim_line_left would be reported, because the
    // first break ends the block.
    missingId: {
      id = R.id.aim_line_down;
      ImageView aimLineDown = ViewBindings.findChildViewById(rootView, id);
      if (aimLineDown == null) {
        break missingId;
      }

      id = R.id.aim_line_left;
      ImageView aimLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (aimLineLeft == null) {
        break missingId;
      }

      id = R.id.aim_line_right;
      ImageView aimLineRight = ViewBindings.findChildViewById(rootView, id);
      if (aimLineRight == null) {
        break missingId;
      }

      id = R.id.aim_line_rl;
      RelativeLayout aimLineRl = ViewBindings.findChildViewById(rootView, id);
      if (aimLineRl == null) {
        break missingId;
      }

      id = R.id.aim_line_up;
      ImageView aimLineUp = ViewBindings.findChildViewById(rootView, id);
      if (aimLineUp == null) {
        break missingId;
      }

      id = R.id.coord_btn;
      ImageView coordBtn = ViewBindings.findChildViewById(rootView, id);
      if (coordBtn == null) {
        break missingId;
      }

      id = R.id.float_monitorLayout;
      GLViewFloat floatMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatMonitorLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FloatingGlview2Binding((RelativeLayout) rootView, aimLineDown, aimLineLeft,
          aimLineRight, aimLineRl, aimLineUp, coordBtn, floatMonitorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
