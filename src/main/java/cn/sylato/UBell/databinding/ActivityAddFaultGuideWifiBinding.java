/*
 * Binds the activity_add_fault_guide_wifi layout. The inflate overloads build the view tree and
 * pass its root to bind, which resolves twenty-one child ids in a fixed order and stores them in
 * public final fields. A lookup that returns null stops bind at once with a NullPointerException
 * naming that id. So an instance exists only when every view was found and the root is a
 * LinearLayout. The fields are never reassigned, so each instance stays tied to the one tree it
 * was bound from.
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

public final class ActivityAddFaultGuideWifiBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. It is reachable only through getRoot and is not among the
   * twenty-one looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so bind accepts any TextView or subclass under btn_retry, such as a
   * Button. A view of another type throws ClassCastException.
   */
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final GifView gifView1;

  @NonNull
  public final GifView gifView10;

  @NonNull
  public final GifView gifView2;

  @NonNull
  public final GifView gifView8;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llFault1Wifi;

  @NonNull
  public final LinearLayout llFault2Wifi;

  @NonNull
  public final LinearLayout llFault3Wifi;

  @NonNull
  public final LinearLayout llFault4Wifi;

  @NonNull
  public final LinearLayout llFault5Wifi;

  /**
   * Typed as a ScrollView even though other ll-prefixed fields are LinearLayouts. The view under
   * ll_led_status must be a ScrollView or subclass, or the assignment in bind fails its cast.
   */
  @NonNull
  public final ScrollView llLedStatus;

  @NonNull
  public final TextView tvFault1;

  @NonNull
  public final TextView tvFault2;

  @NonNull
  public final TextView tvFault3;

  @NonNull
  public final TextView tvFault4;

  @NonNull
  public final TextView tvFault5;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextRed;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are matched by position with the new call at the end of bind. Many neighbouring
   * parameters share a type: nine TextViews, seven LinearLayouts and four GifViews. Swapping two
   * of them in either place would still compile and would silently bind the wrong views.
   */
  private ActivityAddFaultGuideWifiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetry, @NonNull GifView gifView1, @NonNull GifView gifView10,
      @NonNull GifView gifView2, @NonNull GifView gifView8, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llFault1Wifi,
      @NonNull LinearLayout llFault2Wifi, @NonNull LinearLayout llFault3Wifi,
      @NonNull LinearLayout llFault4Wifi, @NonNull LinearLayout llFault5Wifi,
      @NonNull ScrollView llLedStatus, @NonNull TextView tvFault1, @NonNull TextView tvFault2,
      @NonNull TextView tvFault3, @NonNull TextView tvFault4, @NonNull TextView tvFault5,
      @NonNull TextView tvText, @NonNull TextView tvTextRed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.gifView1 = gifView1;
    this.gifView10 = gifView10;
    this.gifView2 = gifView2;
    this.gifView8 = gifView8;
    this.llBottom = llBottom;
    this.llDetail = llDetail;
    this.llFault1Wifi = llFault1Wifi;
    this.llFault2Wifi = llFault2Wifi;
    this.llFault3Wifi = llFault3Wifi;
    this.llFault4Wifi = llFault4Wifi;
    this.llFault5Wifi = llFault5Wifi;
    this.llLedStatus = llLedStatus;
    this.tvFault1 = tvFault1;
    this.tvFault2 = tvFault2;
    this.tvFault3 = tvFault3;
    this.tvFault4 = tvFault4;
    this.tvFault5 = tvFault5;
    this.tvText = tvText;
    this.tvTextRed = tvTextRed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFaultGuideWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFaultGuideWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's root rather than parent.
    // bind needs that root to find the children and to cast it. parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_add_fault_guide_wifi, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFaultGuideWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump to the reporting code below, with id
    // still set to the id that failed. Success always leaves by the return at the block's end.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.gifView_1;
      GifView gifView1 = ViewBindings.findChildViewById(rootView, id);
      if (gifView1 == null) {
        break missingId;
      }

      id = R.id.gifView_10;
      GifView gifView10 = ViewBindings.findChildViewById(rootView, id);
      if (gifView10 == null) {
        break missingId;
      }

      id = R.id.gifView_2;
      GifView gifView2 = ViewBindings.findChildViewById(rootView, id);
      if (gifView2 == null) {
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

      id = R.id.ll_fault_1_wifi;
      LinearLayout llFault1Wifi = ViewBindings.findChildViewById(rootView, id);
      if (llFault1Wifi == null) {
        break missingId;
      }

      id = R.id.ll_fault_2_wifi;
      LinearLayout llFault2Wifi = ViewBindings.findChildViewById(rootView, id);
      if (llFault2Wifi == null) {
        break missingId;
      }

      id = R.id.ll_fault_3_wifi;
      LinearLayout llFault3Wifi = ViewBindings.findChildViewById(rootView, id);
      if (llFault3Wifi == null) {
        break missingId;
      }

      id = R.id.ll_fault_4_wifi;
      LinearLayout llFault4Wifi = ViewBindings.findChildViewById(rootView, id);
      if (llFault4Wifi == null) {
        break missingId;
      }

      id = R.id.ll_fault_5_wifi;
      LinearLayout llFault5Wifi = ViewBindings.findChildViewById(rootView, id);
      if (llFault5Wifi == null) {
        break missingId;
      }

      id = R.id.ll_led_status;
      ScrollView llLedStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLedStatus == null) {
        break missingId;
      }

      id = R.id.tv_fault_1;
      TextView tvFault1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFault1 == null) {
        break missingId;
      }

      id = R.id.tv_fault_2;
      TextView tvFault2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFault2 == null) {
        break missingId;
      }

      id = R.id.tv_fault_3;
      TextView tvFault3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFault3 == null) {
        break missingId;
      }

      id = R.id.tv_fault_4;
      TextView tvFault4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFault4 == null) {
        break missingId;
      }

      id = R.id.tv_fault_5;
      TextView tvFault5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFault5 == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Example: if tv_text_red is the only missing id, the nineteen lookups before it succeed and
      // id becomes R.id.tv_text_red. This one returns null and the break keeps that id. The
      // message names tv_text_red, and tv_title is never looked up.
      id = R.id.tv_text_red;
      TextView tvTextRed = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups returned views. The root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityAddFaultGuideWifiBinding((LinearLayout) rootView, btnRetry, gifView1,
          gifView10, gifView2, gifView8, llBottom, llDetail, llFault1Wifi, llFault2Wifi,
          llFault3Wifi, llFault4Wifi, llFault5Wifi, llLedStatus, tvFault1, tvFault2, tvFault3,
          tvFault4, tvFault5, tvText, tvTextRed, tvTitle);
    }
    // Reached only through a break. getResourceName gives a readable name of the form
    // package:id/entry for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
