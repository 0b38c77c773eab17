/*
 * Binds the views of the activity_add_box_qr layout to typed final fields so callers reach them
 * without their own lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up the eight required child views by id and builds the instance only when all
 * of them are found. Otherwise it throws, naming the first id it could not find.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityAddBoxQrBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; bind casts it to LinearLayout, so a root of any
   * other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cameraSaveqrRl;

  @NonNull
  public final ListView devLv;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final ImageView fqCodeIv;

  @NonNull
  public final FrameLayout qrCodeFl;

  @NonNull
  public final RelativeLayout qrRl;

  @NonNull
  public final TextView qrTip;

  @NonNull
  public final LinearLayout qrTipLl;

  private ActivityAddBoxQrBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cameraSaveqrRl, @NonNull ListView devLv,
      @NonNull TextView finishBtn, @NonNull ImageView fqCodeIv, @NonNull FrameLayout qrCodeFl,
      @NonNull RelativeLayout qrRl, @NonNull TextView qrTip, @NonNull LinearLayout qrTipLl) {
    this.rootView = rootView;
    this.cameraSaveqrRl = cameraSaveqrRl;
    this.devLv = devLv;
    this.finishBtn = finishBtn;
    this.fqCodeIv = fqCodeIv;
    this.qrCodeFl = qrCodeFl;
    this.qrRl = qrRl;
    this.qrTip = qrTip;
    this.qrTipLl = qrTipLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBoxQrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBoxQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below means the inflater still takes layout params from
    // parent, but bind always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_box_qr, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBoxQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the null test, so a break leaves id holding the id that
    // failed; the checks run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.camera_saveqr_rl;
      RelativeLayout cameraSaveqrRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraSaveqrRl == null) {
        break missingId;
      }

      id = R.id.dev_lv;
      ListView devLv = ViewBindings.findChildViewById(rootView, id);
      if (devLv == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.fq_code_iv;
      ImageView fqCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (fqCodeIv == null) {
        break missingId;
      }

      id = R.id.qr_code_fl;
      FrameLayout qrCodeFl = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFl == null) {
        break missingId;
      }

      id = R.id.qr_rl;
      RelativeLayout qrRl = ViewBindings.findChildViewById(rootView, id);
      if (qrRl == null) {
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

      // Reached only when all eight lookups found a view.
      return new ActivityAddBoxQrBinding((LinearLayout) rootView, cameraSaveqrRl, devLv, finishBtn,
          fqCodeIv, qrCodeFl, qrRl, qrTip, qrTipLl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
