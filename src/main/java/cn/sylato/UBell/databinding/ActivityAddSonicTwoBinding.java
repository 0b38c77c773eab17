/*
 * Binds the views of the activity_add_sonic_two layout, whose root is a LinearLayout, to typed
 * final fields so callers reach them without their own findViewById calls. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which looks up all fifteen child views and builds an instance only when every
 * one is found. A missing view stops the lookup and surfaces as a NullPointerException naming that
 * view's resource, so a layout that drops or renames an ID fails at bind time and not later on
 * first use.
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

public final class ActivityAddSonicTwoBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts the view it
   * receives to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivConfigureAnim;

  /**
   * Held as a TextView; bind assigns the view found under R.id.ivRotateCircleProcess to this type,
   * so the layout must declare a TextView or subclass there or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivRotateCircleProcess;

  @NonNull
  public final LinearLayout processRl;

  @NonNull
  public final LinearLayout stepOneTitle;

  @NonNull
  public final RelativeLayout stepStatusRl;

  @NonNull
  public final LinearLayout stepThreeTitle;

  @NonNull
  public final LinearLayout stepTwoTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvConning;

  @NonNull
  public final ListView uidLv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityAddSonicTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView ivConfigureAnim, @NonNull TextView ivRotateCircleProcess,
      @NonNull LinearLayout processRl, @NonNull LinearLayout stepOneTitle,
      @NonNull RelativeLayout stepStatusRl, @NonNull LinearLayout stepThreeTitle,
      @NonNull LinearLayout stepTwoTitle, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvConning, @NonNull ListView uidLv) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivConfigureAnim = ivConfigureAnim;
    this.ivRotateCircleProcess = ivRotateCircleProcess;
    this.processRl = processRl;
    this.stepOneTitle = stepOneTitle;
    this.stepStatusRl = stepStatusRl;
    this.stepThreeTitle = stepThreeTitle;
    this.stepTwoTitle = stepTwoTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvConning = tvConning;
    this.uidLv = uidLv;
  }

  /**
   * Returns the same LinearLayout that bind received, so showing it, for example with
   * setContentView, shows every view held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent; the
   * caller places it afterwards.
   */
  @NonNull
  public static ActivityAddSonicTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSonicTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching: the parent, if given, only supplies
    // layout params, and the view is added below, so the returned root is always the layout's own
    // LinearLayout and never the parent.
    View root = inflater.inflate(R.layout.activity_add_sonic_two, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the IDs one at a time in a fixed order, and the first ID with no view ends the labeled
   * block early. For example, if process_rl is missing, the five views before it are found, id
   * still holds R.id.process_rl at the break, and the exception names that ID even if later IDs
   * are missing too.
   */
  @NonNull
  public static ActivityAddSonicTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the constructor and falls through to the error path;
    // finishing it normally always returns.
    missingId: {
      id = R.id.imageView_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_configure_anim;
      ImageView ivConfigureAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigureAnim == null) {
        break missingId;
      }

      id = R.id.ivRotateCircleProcess;
      TextView ivRotateCircleProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateCircleProcess == null) {
        break missingId;
      }

      id = R.id.process_rl;
      LinearLayout processRl = ViewBindings.findChildViewById(rootView, id);
      if (processRl == null) {
        break missingId;
      }

      id = R.id.step_one_title;
      LinearLayout stepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTitle == null) {
        break missingId;
      }

      id = R.id.step_status_rl;
      RelativeLayout stepStatusRl = ViewBindings.findChildViewById(rootView, id);
      if (stepStatusRl == null) {
        break missingId;
      }

      id = R.id.step_three_title;
      LinearLayout stepThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeTitle == null) {
        break missingId;
      }

      id = R.id.step_two_title;
      LinearLayout stepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTitle == null) {
        break missingId;
      }

      id = R.id.textView_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_conning;
      TextView tvConning = ViewBindings.findChildViewById(rootView, id);
      if (tvConning == null) {
        break missingId;
      }

      id = R.id.uid_lv;
      ListView uidLv = ViewBindings.findChildViewById(rootView, id);
      if (uidLv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException here, after all fifteen lookups succeed.
      return new ActivityAddSonicTwoBinding((LinearLayout) rootView, imageView1, imageView2,
          imageView3, ivConfigureAnim, ivRotateCircleProcess, processRl, stepOneTitle, stepStatusRl,
          stepThreeTitle, stepTwoTitle, textView1, textView2, textView3, tvConning, uidLv);
    }
    // id still holds the ID assigned just before the break, which is the missing one;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
