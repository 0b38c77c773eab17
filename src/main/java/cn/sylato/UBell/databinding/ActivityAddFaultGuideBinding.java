/*
 * Wraps the activity_add_fault_guide layout and exposes fifteen of its child views as public final
 * fields, so callers can reach them without their own lookups. Both inflate overloads end in bind.
 * bind searches under the root for each required id in a fixed order, stops at the first one that
 * is absent and throws with that id's resource name. Otherwise it passes every view to the private
 * constructor. Because bind is the only caller of that constructor, every field of a returned
 * object is non-null and the root has passed the LinearLayout cast.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.cunoraz.gifview.library.GifView;

public final class ActivityAddFaultGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifView gifView1;

  @NonNull
  public final GifView gifView12;

  @NonNull
  public final GifView gifView3;

  @NonNull
  public final GifView gifView6;

  @NonNull
  public final GifView gifView8;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llFault1;

  @NonNull
  public final LinearLayout llFault2;

  @NonNull
  public final LinearLayout llFault3;

  @NonNull
  public final LinearLayout llFault4;

  @NonNull
  public final LinearLayout llFault5;

  /**
   * Declared as a ScrollView, so the view found for ll_led_status is cast to that type. A layout
   * that puts this id on another kind of view fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final ScrollView llLedStatus;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every argument has already passed bind's null checks. It only stores references
   * and checks nothing itself.
   */
  private ActivityAddFaultGuideBinding(@NonNull LinearLayout rootView, @NonNull GifView gifView1,
      @NonNull GifView gifView12, @NonNull GifView gifView3, @NonNull GifView gifView6,
      @NonNull GifView gifView8, @NonNull LinearLayout llBottom, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llFault1, @NonNull LinearLayout llFault2, @NonNull LinearLayout llFault3,
      @NonNull LinearLayout llFault4, @NonNull LinearLayout llFault5,
      @NonNull ScrollView llLedStatus, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gifView1 = gifView1;
    this.gifView12 = gifView12;
    this.gifView3 = gifView3;
    this.gifView6 = gifView6;
    this.gifView8 = gifView8;
    this.llBottom = llBottom;
    this.llDetail = llDetail;
    this.llFault1 = llFault1;
    this.llFault2 = llFault2;
    this.llFault3 = llFault3;
    this.llFault4 = llFault4;
    this.llFault5 = llFault5;
    this.llLedStatus = llLedStatus;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFaultGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFaultGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent, and
    // bind needs that root for its cast. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_add_fault_guide, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFaultGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the code after this block, with id still holding the id that
    // failed. The block can only be left by a break or by the return at its end.
    missingId: {
      id = R.id.gifView_1;
      GifView gifView1 = ViewBindings.findChildViewById(rootView, id);
      if (gifView1 == null) {
        break missingId;
      }

      id = R.id.gifView_12;
      GifView gifView12 = ViewBindings.findChildViewById(rootView, id);
      if (gifView12 == null) {
        break missingId;
      }

      id = R.id.gifView_3;
      GifView gifView3 = ViewBindings.findChildViewById(rootView, id);
      if (gifView3 == null) {
        break missingId;
      }

      id = R.id.gifView_6;
      GifView gifView6 = ViewBindings.findChildViewById(rootView, id);
      if (gifView6 == null) {
        break missingId;
      }

      id = R.id.gifView_8;
      GifView gifView8 = ViewBindings.findChildViewById(rootView, id);
      if (gifView8 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      // Example: if ll_fault_3 is absent, the nine lookups before it succeed and id becomes
      // R.id.ll_fault_3. This lookup returns null and the break leaves id at that value.
      // ll_fault_4 and the later ids are never checked, even if they are missing too.
      id = R.id.ll_fault_1;
      LinearLayout llFault1 = ViewBindings.findChildViewById(rootView, id);
      if (llFault1 == null) {
        break missingId;
      }

      id = R.id.ll_fault_2;
      LinearLayout llFault2 = ViewBindings.findChildViewById(rootView, id);
      if (llFault2 == null) {
        break missingId;
      }

      id = R.id.ll_fault_3;
      LinearLayout llFault3 = ViewBindings.findChildViewById(rootView, id);
      if (llFault3 == null) {
        break missingId;
      }

      id = R.id.ll_fault_4;
      LinearLayout llFault4 = ViewBindings.findChildViewById(rootView, id);
      if (llFault4 == null) {
        break missingId;
      }

      id = R.id.ll_fault_5;
      LinearLayout llFault5 = ViewBindings.findChildViewById(rootView, id);
      if (llFault5 == null) {
        break missingId;
      }

      id = R.id.ll_led_status;
      ScrollView llLedStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLedStatus == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. It runs only after all fifteen
      // child lookups have succeeded.
      return new ActivityAddFaultGuideBinding((LinearLayout) rootView, gifView1, gifView12,
          gifView3, gifView6, gifView8, llBottom, llDetail, llFault1, llFault2, llFault3, llFault4,
          llFault5, llLedStatus, tvText, tvTitle);
    }
    // Turns the numeric id into a name of the form package:id/ll_fault_3, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
