/*
 * Gives an activity typed handles to the named views of the device QR layout, so screen code reads
 * fields instead of searching the view tree. Both inflate overloads end in bind. bind looks up
 * fifteen child views by id in a fixed order and builds an instance only after every one is found.
 * A missing view ends in an exception that names it. Only bind reaches the private constructor, so
 * each field is non-null for the life of the object.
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

public final class ActivitySettingDeviceQrBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose LinearLayout return type is narrower than the View
   * that ViewBinding declares.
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
   * Typed as a plain ImageView rather than GifView like addGifView, so only ImageView methods are
   * reachable through this field.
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
   * Only bind calls this, after checking every argument for null, which is what makes the NonNull
   * annotations hold.
   */
  private ActivitySettingDeviceQrBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySettingDeviceQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDeviceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here: the parent only supplies layout params for the root, and
    // the explicit addView below keeps both cases on the same bind path.
    View root = inflater.inflate(R.layout.activity_setting_device_qr, parent, false);
    // With attachToParent true the parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDeviceQrBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Each lookup either yields its view or breaks out of this labeled block, skipping the return
    // and landing on the error path. Since the order is fixed, a layout lacking both btnNext and
    // tv_back reports only btnNext.
    missingId: {
      id = R.id.add_gifView;
      // findChildViewById returns null when no view under the root carries the id. The result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead.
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

      // Reached only when all fifteen lookups succeeded; the cast also requires the root view
      // itself to be a LinearLayout.
      return new ActivitySettingDeviceQrBinding((LinearLayout) rootView, addGifView, btnNext,
          cameraSaveqrRl, checkbox, connectTv, fqCodeIv, gifView, llCheckbox, noneSimTv, qrCodeFl,
          qrTip, qrTipLl, scrollView1, tvBack, tvCheckbox);
    }
    // Turns the numeric id into its package:type/entry resource name, for example one ending in
    // id/btnNext, so the message points at the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
