/*
 * Binds the activity_add_box layout to typed fields, among them layouts named step_1_ll through
 * step_5_ll, QR and list views, and a nested footer binding. Both inflate overloads build the tree
 * and pass its root to bind. bind runs thirty-eight lookups beneath the root in a fixed order,
 * wraps the foot view in a CameraAddFootBinding, and throws on the first ID not found. The private
 * constructor stores the views only when every lookup succeeds, so a returned binding has no null
 * fields and all its views belong to the one inflated tree.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Every public field is final and assigned once in the constructor, so callers read views directly
 * and need no null check after bind returns.
 */
public final class ActivityAddBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addAreaLl;

  @NonNull
  public final TextView addAreaTv;

  @NonNull
  public final ListView bellLv;

  @NonNull
  public final EditText deviceNameEt;

  @NonNull
  public final RelativeLayout deviceNameLl;

  @NonNull
  public final TextView finishBtn;

  /**
   * Holds the CameraAddFootBinding made by bind from the found foot View, not the View itself.
   */
  @NonNull
  public final CameraAddFootBinding foot;

  @NonNull
  public final ImageView i1;

  @NonNull
  public final ImageView i2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView nameDown;

  @NonNull
  public final ImageView nameDown1;

  @NonNull
  public final TextView nextBtn1;

  /**
   * There is no nextBtn2; the next_btn fields are 1, 2a, 3 and 4, matching the IDs bind looks up.
   */
  @NonNull
  public final TextView nextBtn2a;

  @NonNull
  public final TextView nextBtn3;

  @NonNull
  public final TextView nextBtn4;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final TextView qrTip;

  @NonNull
  public final LinearLayout qrTipLl;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final ImageView searchTopImg;

  @NonNull
  public final TextView settingWifiTv;

  @NonNull
  public final LinearLayout step1Ll;

  @NonNull
  public final RelativeLayout step2Ll;

  @NonNull
  public final RelativeLayout step2aLl;

  @NonNull
  public final TextView step2aTipTv;

  @NonNull
  public final LinearLayout step3Ll;

  @NonNull
  public final LinearLayout step4Ll;

  @NonNull
  public final RelativeLayout step4aLl;

  @NonNull
  public final RelativeLayout step5Ll;

  @NonNull
  public final LinearLayout stepOneTitle;

  @NonNull
  public final LinearLayout stepThreeTitle;

  @NonNull
  public final LinearLayout stepTwoTitle;

  /**
   * Bound from textView_1; the same pattern gives textView2 and textView3 from textView_2 and
   * textView_3.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Parameters are positional and many share a type (thirteen TextViews and nine ImageViews), so
   * bind must pass them in exactly this order; swapping two of the same type still compiles but
   * stores each view in the other's field.
   */
  private ActivityAddBoxBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addAreaLl, @NonNull TextView addAreaTv, @NonNull ListView bellLv,
      @NonNull EditText deviceNameEt, @NonNull RelativeLayout deviceNameLl,
      @NonNull TextView finishBtn, @NonNull CameraAddFootBinding foot, @NonNull ImageView i1,
      @NonNull ImageView i2, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView nameDown, @NonNull ImageView nameDown1,
      @NonNull TextView nextBtn1, @NonNull TextView nextBtn2a, @NonNull TextView nextBtn3,
      @NonNull TextView nextBtn4, @NonNull ImageView qrIv, @NonNull TextView qrTip,
      @NonNull LinearLayout qrTipLl, @NonNull TextView refreshTv,
      @NonNull ImageView searchTopImg, @NonNull TextView settingWifiTv,
      @NonNull LinearLayout step1Ll, @NonNull RelativeLayout step2Ll,
      @NonNull RelativeLayout step2aLl, @NonNull TextView step2aTipTv,
      @NonNull LinearLayout step3Ll, @NonNull LinearLayout step4Ll,
      @NonNull RelativeLayout step4aLl, @NonNull RelativeLayout step5Ll,
      @NonNull LinearLayout stepOneTitle, @NonNull LinearLayout stepThreeTitle,
      @NonNull LinearLayout stepTwoTitle, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    // Each assignment stores the argument as given; nothing is checked again, since bind has
    // already ruled out nulls.
    this.rootView = rootView;
    this.addAreaLl = addAreaLl;
    this.addAreaTv = addAreaTv;
    this.bellLv = bellLv;
    this.deviceNameEt = deviceNameEt;
    this.deviceNameLl = deviceNameLl;
    this.finishBtn = finishBtn;
    this.foot = foot;
    this.i1 = i1;
    this.i2 = i2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.nameDown = nameDown;
    this.nameDown1 = nameDown1;
    this.nextBtn1 = nextBtn1;
    this.nextBtn2a = nextBtn2a;
    this.nextBtn3 = nextBtn3;
    this.nextBtn4 = nextBtn4;
    this.qrIv = qrIv;
    this.qrTip = qrTip;
    this.qrTipLl = qrTipLl;
    this.refreshTv = refreshTv;
    this.searchTopImg = searchTopImg;
    this.settingWifiTv = settingWifiTv;
    this.step1Ll = step1Ll;
    this.step2Ll = step2Ll;
    this.step2aLl = step2aLl;
    this.step2aTipTv = step2aTipTv;
    this.step3Ll = step3Ll;
    this.step4Ll = step4Ll;
    this.step4aLl = step4aLl;
    this.step5Ll = step5Ll;
    this.stepOneTitle = stepOneTitle;
    this.stepThreeTitle = stepThreeTitle;
    this.stepTwoTitle = stepTwoTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same View that was handed to bind, cast to LinearLayout, not a newly searched
    // child.
    return rootView;
  }

  @NonNull
  public static ActivityAddBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the root take its layout parameters from parent;
    // attaching is then done once through addView, and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_add_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBoxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The checks follow the ID names in alphabetical order, not screen order, so when several
      // views are absent the alphabetically first is named; e.g. missing bell_lv and qr_iv reports
      // bell_lv.
      id = R.id.add_area_ll;
      RelativeLayout addAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (addAreaLl == null) {
        break missingId;
      }

      id = R.id.add_area_tv;
      TextView addAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (addAreaTv == null) {
        break missingId;
      }

      id = R.id.bell_lv;
      // Found like any other view; this binding sets no adapter or items on the ListView.
      ListView bellLv = ViewBindings.findChildViewById(rootView, id);
      if (bellLv == null) {
        break missingId;
      }

      id = R.id.device_name_et;
      EditText deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.device_name_ll;
      RelativeLayout deviceNameLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLl == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      // foot is fetched as a plain View because it is wrapped in its own binding below rather than
      // stored directly.
      id = R.id.foot;
      View foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }
      // Runs right after foot is found and before the lookups that follow; the resulting binding
      // is kept only if all of them succeed.
      CameraAddFootBinding binding_foot = CameraAddFootBinding.bind(foot);

      id = R.id.i1;
      ImageView i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }

      id = R.id.i2;
      ImageView i2 = ViewBindings.findChildViewById(rootView, id);
      if (i2 == null) {
        break missingId;
      }

      // IDs such as imageView_1 and step_2a_ll keep their underscores in R.id while the fields
      // drop them, so searching for a field name may not find its ID.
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

      id = R.id.name_down;
      ImageView nameDown = ViewBindings.findChildViewById(rootView, id);
      if (nameDown == null) {
        break missingId;
      }

      id = R.id.name_down1;
      ImageView nameDown1 = ViewBindings.findChildViewById(rootView, id);
      if (nameDown1 == null) {
        break missingId;
      }

      id = R.id.next_btn_1;
      TextView nextBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn1 == null) {
        break missingId;
      }

      id = R.id.next_btn_2a;
      TextView nextBtn2a = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn2a == null) {
        break missingId;
      }

      id = R.id.next_btn_3;
      TextView nextBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn3 == null) {
        break missingId;
      }

      id = R.id.next_btn_4;
      TextView nextBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn4 == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.qr_tip;
      TextView qrTip = ViewBindings.findChildViewById(rootView, id);
      if (qrTip == null) {
        break missingId;
      }

      id = R.id.qr_tip_ll;
      LinearLayout qrTipLl = ViewBindings.findChildViewById(rootView, id);
      if (qrTipLl == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.search_top_img;
      ImageView searchTopImg = ViewBindings.findChildViewById(rootView, id);
      if (searchTopImg == null) {
        break missingId;
      }

      id = R.id.setting_wifi_tv;
      TextView settingWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiTv == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type: step_1_ll must be a LinearLayout but
      // step_2_ll a RelativeLayout, and a mismatch throws ClassCastException instead of taking the
      // missing-view path.
      id = R.id.step_1_ll;
      LinearLayout step1Ll = ViewBindings.findChildViewById(rootView, id);
      if (step1Ll == null) {
        break missingId;
      }

      id = R.id.step_2_ll;
      RelativeLayout step2Ll = ViewBindings.findChildViewById(rootView, id);
      if (step2Ll == null) {
        break missingId;
      }

      id = R.id.step_2a_ll;
      RelativeLayout step2aLl = ViewBindings.findChildViewById(rootView, id);
      if (step2aLl == null) {
        break missingId;
      }

      id = R.id.step_2a_tip_tv;
      TextView step2aTipTv = ViewBindings.findChildViewById(rootView, id);
      if (step2aTipTv == null) {
        break missingId;
      }

      id = R.id.step_3_ll;
      LinearLayout step3Ll = ViewBindings.findChildViewById(rootView, id);
      if (step3Ll == null) {
        break missingId;
      }

      id = R.id.step_4_ll;
      LinearLayout step4Ll = ViewBindings.findChildViewById(rootView, id);
      if (step4Ll == null) {
        break missingId;
      }

      id = R.id.step_4a_ll;
      RelativeLayout step4aLl = ViewBindings.findChildViewById(rootView, id);
      if (step4aLl == null) {
        break missingId;
      }

      id = R.id.step_5_ll;
      RelativeLayout step5Ll = ViewBindings.findChildViewById(rootView, id);
      if (step5Ll == null) {
        break missingId;
      }

      // The word-named step titles sort after the numbered step layouts because digits come before
      // letters, so step_one_title is checked after step_5_ll.
      id = R.id.step_one_title;
      LinearLayout stepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTitle == null) {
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

      // Reached only when every check above passed; the root is cast to LinearLayout, so a layout
      // with another root type throws ClassCastException here, after all lookups have already run.
      return new ActivityAddBoxBinding((LinearLayout) rootView, addAreaLl, addAreaTv, bellLv,
          deviceNameEt, deviceNameLl, finishBtn, binding_foot, i1, i2, imageView1, imageView2,
          imageView3, nameDown, nameDown1, nextBtn1, nextBtn2a, nextBtn3, nextBtn4, qrIv, qrTip,
          qrTipLl, refreshTv, searchTopImg, settingWifiTv, step1Ll, step2Ll, step2aLl, step2aTipTv,
          step3Ll, step4Ll, step4aLl, step5Ll, stepOneTitle, stepThreeTitle, stepTwoTitle, textView1,
          textView2, textView3);
    }
    // id holds the failed lookup's ID, e.g. R.id.qr_tip if that was the first absent view, and
    // getResourceName gives its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
