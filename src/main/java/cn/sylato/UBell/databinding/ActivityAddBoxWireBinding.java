/*
 * Binds the views of the activity_add_box_wire layout to typed final fields, one of them a nested
 * CameraAddFootBinding for the view with id foot. inflate creates the layout tree and passes its
 * root to bind. bind runs 52 id lookups in a fixed order inside a labelled block. The constructor
 * runs only when every lookup succeeds; the first failure breaks out of the block and is reported
 * by resource name. Instances can't be made any other way, so each field of a returned binding
 * holds a non-null view of its declared type.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityAddBoxWireBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addAreaLl;

  @NonNull
  public final TextView addAreaTv;

  @NonNull
  public final ListView bellLv;

  /**
   * An EditText field, so the view with id device_name_et must be an EditText or a subclass, or
   * the lookup's cast fails in bind.
   */
  @NonNull
  public final EditText deviceNameEt;

  @NonNull
  public final RelativeLayout deviceNameLl;

  /**
   * Its id keeps the camelCase name edtKey, unlike the snake_case ids behind most other fields.
   */
  @NonNull
  public final EditText edtKey;

  @NonNull
  public final TextView finishBtn;

  /**
   * Unlike the other fields this is a binding, not a view: bind finds the view with id foot and
   * passes it to CameraAddFootBinding.bind, and callers reach the footer's children through this
   * object.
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
  public final ImageView nameDown1;

  @NonNull
  public final ImageView nameDown2;

  @NonNull
  public final TextView nextBtn1;

  @NonNull
  public final TextView nextBtn2a;

  @NonNull
  public final TextView nextBtn3;

  @NonNull
  public final TextView nextBtn3b;

  /**
   * Declared as Button while the other next_btn fields are TextView; the lookup's result is cast
   * to the declared type, so the view in the layout must be a Button or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button nextBtn3c;

  @NonNull
  public final TextView nextBtn4;

  /**
   * Also declared as Button, so the same cast rule as nextBtn3c applies to no_btn_3c.
   */
  @NonNull
  public final Button noBtn3c;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final TextView qrTip;

  @NonNull
  public final LinearLayout qrTipLl;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final TextView refreshWifiTv;

  @NonNull
  public final ImageView searchTopImg;

  @NonNull
  public final ImageView searchTopImg1;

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
  public final TextView step3TipTv;

  @NonNull
  public final RelativeLayout step3aLl;

  @NonNull
  public final LinearLayout step3bLl;

  @NonNull
  public final TextView step3bTipTv;

  @NonNull
  public final LinearLayout step3cLl;

  @NonNull
  public final TextView step3cTipTv;

  @NonNull
  public final LinearLayout step3dLl;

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

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ListView wifiLv;

  /**
   * Private, so instances come only from bind after every lookup succeeded. Many neighbouring
   * parameters share a type, so the argument order in bind's return must match this list exactly;
   * a swap would still compile but would wire the wrong view to a field.
   */
  private ActivityAddBoxWireBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addAreaLl, @NonNull TextView addAreaTv, @NonNull ListView bellLv,
      @NonNull EditText deviceNameEt, @NonNull RelativeLayout deviceNameLl,
      @NonNull EditText edtKey, @NonNull TextView finishBtn, @NonNull CameraAddFootBinding foot,
      @NonNull ImageView i1, @NonNull ImageView i2, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView nameDown1,
      @NonNull ImageView nameDown2, @NonNull TextView nextBtn1, @NonNull TextView nextBtn2a,
      @NonNull TextView nextBtn3, @NonNull TextView nextBtn3b, @NonNull Button nextBtn3c,
      @NonNull TextView nextBtn4, @NonNull Button noBtn3c, @NonNull ImageView qrIv,
      @NonNull TextView qrTip, @NonNull LinearLayout qrTipLl, @NonNull TextView refreshTv,
      @NonNull TextView refreshWifiTv, @NonNull ImageView searchTopImg,
      @NonNull ImageView searchTopImg1, @NonNull TextView settingWifiTv,
      @NonNull LinearLayout step1Ll, @NonNull RelativeLayout step2Ll,
      @NonNull RelativeLayout step2aLl, @NonNull TextView step2aTipTv,
      @NonNull LinearLayout step3Ll, @NonNull TextView step3TipTv,
      @NonNull RelativeLayout step3aLl, @NonNull LinearLayout step3bLl,
      @NonNull TextView step3bTipTv, @NonNull LinearLayout step3cLl,
      @NonNull TextView step3cTipTv, @NonNull LinearLayout step3dLl,
      @NonNull LinearLayout step4Ll, @NonNull RelativeLayout step4aLl,
      @NonNull RelativeLayout step5Ll, @NonNull LinearLayout stepOneTitle,
      @NonNull LinearLayout stepThreeTitle, @NonNull LinearLayout stepTwoTitle,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull ListView wifiLv) {
    // Plain stores with no checks; the non-null guarantee comes from bind's lookups, not from
    // here.
    this.rootView = rootView;
    this.addAreaLl = addAreaLl;
    this.addAreaTv = addAreaTv;
    this.bellLv = bellLv;
    this.deviceNameEt = deviceNameEt;
    this.deviceNameLl = deviceNameLl;
    this.edtKey = edtKey;
    this.finishBtn = finishBtn;
    this.foot = foot;
    this.i1 = i1;
    this.i2 = i2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.nameDown1 = nameDown1;
    this.nameDown2 = nameDown2;
    this.nextBtn1 = nextBtn1;
    this.nextBtn2a = nextBtn2a;
    this.nextBtn3 = nextBtn3;
    this.nextBtn3b = nextBtn3b;
    this.nextBtn3c = nextBtn3c;
    this.nextBtn4 = nextBtn4;
    this.noBtn3c = noBtn3c;
    this.qrIv = qrIv;
    this.qrTip = qrTip;
    this.qrTipLl = qrTipLl;
    this.refreshTv = refreshTv;
    this.refreshWifiTv = refreshWifiTv;
    this.searchTopImg = searchTopImg;
    this.searchTopImg1 = searchTopImg1;
    this.settingWifiTv = settingWifiTv;
    this.step1Ll = step1Ll;
    this.step2Ll = step2Ll;
    this.step2aLl = step2aLl;
    this.step2aTipTv = step2aTipTv;
    this.step3Ll = step3Ll;
    this.step3TipTv = step3TipTv;
    this.step3aLl = step3aLl;
    this.step3bLl = step3bLl;
    this.step3bTipTv = step3bTipTv;
    this.step3cLl = step3cLl;
    this.step3cTipTv = step3cTipTv;
    this.step3dLl = step3dLl;
    this.step4Ll = step4Ll;
    this.step4aLl = step4aLl;
    this.step5Ll = step5Ll;
    this.stepOneTitle = stepOneTitle;
    this.stepThreeTitle = stepThreeTitle;
    this.stepTwoTitle = stepTwoTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.wifiLv = wifiLv;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout, so callers get the root's layout type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBoxWireBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without container layout params and
    // is not attached anywhere; the caller must add it to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBoxWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so root is the layout's
    // own top view and bind searches inside it, not inside parent.
    View root = inflater.inflate(R.layout.activity_add_box_wire, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception from bind, after root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddBoxWireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. For example, if
    // add_area_ll and add_area_tv are found but bell_lv is not, id holds R.id.bell_lv at the
    // break, and only that name appears in the exception, even if later ids are missing too.
    missingId: {
      id = R.id.add_area_ll;
      // ViewBindings.findChildViewById searches the descendants of rootView; the assignment casts
      // the result, so a view of the wrong class under this id throws ClassCastException instead
      // of returning null.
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

      id = R.id.edtKey;
      EditText edtKey = ViewBindings.findChildViewById(rootView, id);
      if (edtKey == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.foot;
      // Found as a plain View because only its id is needed here; the typed lookups for its
      // children happen inside CameraAddFootBinding.bind.
      View foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }
      // The nested bind runs before i1 and the later ids are checked, so anything that call throws
      // comes before those lookups. Its result, not the raw view, goes to the constructor.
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

      // Ids with an underscore before the digit map to camelCase fields, so imageView_1 is stored
      // as imageView1; the same holds for textView_1 to textView_3.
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

      id = R.id.name_down1;
      ImageView nameDown1 = ViewBindings.findChildViewById(rootView, id);
      if (nameDown1 == null) {
        break missingId;
      }

      id = R.id.name_down2;
      ImageView nameDown2 = ViewBindings.findChildViewById(rootView, id);
      if (nameDown2 == null) {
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

      id = R.id.next_btn_3b;
      TextView nextBtn3b = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn3b == null) {
        break missingId;
      }

      id = R.id.next_btn_3c;
      // Cast to Button, matching the field type; the neighbouring next_btn lookups cast to
      // TextView.
      Button nextBtn3c = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn3c == null) {
        break missingId;
      }

      id = R.id.next_btn_4;
      TextView nextBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn4 == null) {
        break missingId;
      }

      id = R.id.no_btn_3c;
      Button noBtn3c = ViewBindings.findChildViewById(rootView, id);
      if (noBtn3c == null) {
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

      id = R.id.refresh_wifi_tv;
      TextView refreshWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshWifiTv == null) {
        break missingId;
      }

      id = R.id.search_top_img;
      ImageView searchTopImg = ViewBindings.findChildViewById(rootView, id);
      if (searchTopImg == null) {
        break missingId;
      }

      id = R.id.search_top_img1;
      ImageView searchTopImg1 = ViewBindings.findChildViewById(rootView, id);
      if (searchTopImg1 == null) {
        break missingId;
      }

      id = R.id.setting_wifi_tv;
      TextView settingWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiTv == null) {
        break missingId;
      }

      // Every step container and tip text from here through step_5_ll is required; a layout
      // version lacking any one of them fails bind with that id's name.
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

      id = R.id.step_3_tip_tv;
      TextView step3TipTv = ViewBindings.findChildViewById(rootView, id);
      if (step3TipTv == null) {
        break missingId;
      }

      id = R.id.step_3a_ll;
      RelativeLayout step3aLl = ViewBindings.findChildViewById(rootView, id);
      if (step3aLl == null) {
        break missingId;
      }

      id = R.id.step_3b_ll;
      LinearLayout step3bLl = ViewBindings.findChildViewById(rootView, id);
      if (step3bLl == null) {
        break missingId;
      }

      id = R.id.step_3b_tip_tv;
      TextView step3bTipTv = ViewBindings.findChildViewById(rootView, id);
      if (step3bTipTv == null) {
        break missingId;
      }

      id = R.id.step_3c_ll;
      LinearLayout step3cLl = ViewBindings.findChildViewById(rootView, id);
      if (step3cLl == null) {
        break missingId;
      }

      id = R.id.step_3c_tip_tv;
      TextView step3cTipTv = ViewBindings.findChildViewById(rootView, id);
      if (step3cTipTv == null) {
        break missingId;
      }

      id = R.id.step_3d_ll;
      LinearLayout step3dLl = ViewBindings.findChildViewById(rootView, id);
      if (step3dLl == null) {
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

      // Last lookup; passing this check means all 52 required lookups succeeded.
      id = R.id.wifi_lv;
      ListView wifiLv = ViewBindings.findChildViewById(rootView, id);
      if (wifiLv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // here. binding_foot takes the place of the raw foot view, and the arguments follow the
      // constructor's parameter order.
      return new ActivityAddBoxWireBinding((LinearLayout) rootView, addAreaLl, addAreaTv, bellLv,
          deviceNameEt, deviceNameLl, edtKey, finishBtn, binding_foot, i1, i2, imageView1, imageView2,
          imageView3, nameDown1, nameDown2, nextBtn1, nextBtn2a, nextBtn3, nextBtn3b, nextBtn3c,
          nextBtn4, noBtn3c, qrIv, qrTip, qrTipLl, refreshTv, refreshWifiTv, searchTopImg,
          searchTopImg1, settingWifiTv, step1Ll, step2Ll, step2aLl, step2aTipTv, step3Ll,
          step3TipTv, step3aLl, step3bLl, step3bTipTv, step3cLl, step3cTipTv, step3dLl, step4Ll,
          step4aLl, step5Ll, stepOneTitle, stepThreeTitle, stepTwoTitle, textView1, textView2,
          textView3, wifiLv);
    }
    // id still holds the value set just before the failing lookup, so this yields that view's full
    // resource name, such as cn.sylato.UBell:id/wifi_lv if wifi_lv were the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
