/*
 * Gives an activity typed handles to the views of the activity_setting_device_wifi_qr layout. It
 * mirrors ActivitySettingDeviceQrBinding in its fifteen fields, their types and the lookup order;
 * only the inflated layout resource differs. That layout must therefore define the same ids with
 * matching view classes. Inflation and binding share one path: both inflate overloads hand the
 * root to bind, which checks every view before the private constructor runs.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.cunoraz.gifview.library.GifView;

/**
 * All references are final and set once, so inflating the layout again needs a fresh bind rather
 * than reuse of an old instance.
 */
public final class ActivitySettingDeviceWifiQrBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayout, narrower than the View required by
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifView addGifView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout cameraSaveqrRl;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final ImageView fqCodeIv;

  /**
   * A plain ImageView, unlike addGifView, so GifView-specific calls have to go through addGifView.
   */
  @NonNull
  public final ImageView gifView;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final TextView noneSimTv;

  @NonNull
  public final FrameLayout qrCodeFl;

  @NonNull
  public final TextView qrTip;

  @NonNull
  public final LinearLayout qrTipLl;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCheckbox;

  /**
   * Callable only from bind, which has already rejected every null argument.
   */
  private ActivitySettingDeviceWifiQrBinding(@NonNull LinearLayout rootView,
      @NonNull GifView addGifView, @NonNull Button btnNext, @NonNull RelativeLayout cameraSaveqrRl,
      @NonNull CheckBox checkbox, @NonNull TextView connectTv, @NonNull ImageView fqCodeIv,
      @NonNull ImageView gifView, @NonNull LinearLayout llCheckbox, @NonNull TextView noneSimTv,
      @NonNull FrameLayout qrCodeFl, @NonNull TextView qrTip, @NonNull LinearLayout qrTipLl,
      @NonNull ScrollView scrollView1, @NonNull TextView tvBack, @NonNull TextView tvCheckbox) {
    this.rootView = rootView;
    this.addGifView = addGifView;
    this.btnNext = btnNext;
    this.cameraSaveqrRl = cameraSaveqrRl;
    this.checkbox = checkbox;
    this.connectTv = connectTv;
    this.fqCodeIv = fqCodeIv;
    this.gifView = gifView;
    this.llCheckbox = llCheckbox;
    this.noneSimTv = noneSimTv;
    this.qrCodeFl = qrCodeFl;
    this.qrTip = qrTip;
    this.qrTipLl = qrTipLl;
    this.scrollView1 = scrollView1;
    this.tvBack = tvBack;
    this.tvCheckbox = tvCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingDeviceWifiQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDeviceWifiQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, when given, only shapes the root's layout
    // params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_setting_device_wifi_qr, parent, false);
    // attachToParent true with a null parent fails here, because addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDeviceWifiQrBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom, and the first null breaks out of this block to the error path.
    // For example, if checkbox and qr_tip are both absent, the exception names checkbox and the
    // later lookups never run.
    missingId: {
      id = R.id.add_gifView;
      // findChildViewById gives null when the id is not found under the root. A found view of the
      // wrong class fails on the assignment's cast with ClassCastException rather than reaching
      // the null check.
      GifView addGifView = ViewBindings.findChildViewById(rootView, id);
      if (addGifView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.camera_saveqr_rl;
      RelativeLayout cameraSaveqrRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraSaveqrRl == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.connect_tv;
      TextView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.fq_code_iv;
      ImageView fqCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (fqCodeIv == null) {
        break missingId;
      }

      id = R.id.gifView;
      ImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.ll_checkbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = R.id.none_sim_tv;
      TextView noneSimTv = ViewBindings.findChildViewById(rootView, id);
      if (noneSimTv == null) {
        break missingId;
      }

      id = R.id.qr_code_fl;
      FrameLayout qrCodeFl = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFl == null) {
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

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_checkbox;
      TextView tvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckbox == null) {
        break missingId;
      }

      // Only reached after all fifteen views were found; the cast demands that the root passed in
      // is itself a LinearLayout.
      return new ActivitySettingDeviceWifiQrBinding((LinearLayout) rootView, addGifView, btnNext,
          cameraSaveqrRl, checkbox, connectTv, fqCodeIv, gifView, llCheckbox, noneSimTv, qrCodeFl,
          qrTip, qrTipLl, scrollView1, tvBack, tvCheckbox);
    }
    // Resolves the id of the failed lookup to its full resource name, such as one ending in
    // id/qr_tip, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
