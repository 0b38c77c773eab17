/*
 * Binds the activity_simcard_info layout to seventeen typed view references. It takes the same
 * path as ActivitySimcardBinding, inflate then bind then the private constructor, and shares most
 * of its ids. Unlike that class, it requires tv_first_save and has no query_siminfo_tv, start_tv
 * or unlock_rl. If any required id is absent, bind throws a NullPointerException that names it
 * instead of returning a partial binding.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The private constructor leaves bind as the only way to get an instance, so each field is filled
 * before use.
 */
public final class ActivitySimcardInfoBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to LinearLayout and getRoot returns unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is the child bound under the matching R.id; it is set once and is
   * non-null for the binding's lifetime.
   */
  @NonNull
  public final TextView batchDateTip;

  @NonNull
  public final TextView batchIspTip;

  @NonNull
  public final RelativeLayout cameraSaveqrRl;

  @NonNull
  public final TextView endNote;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final TextView expireTip;

  @NonNull
  public final TextView flowNote;

  @NonNull
  public final TextView flowTv;

  @NonNull
  public final ImageView fqCodeIv;

  @NonNull
  public final FrameLayout qrCodeFl;

  @NonNull
  public final TextView qrIccidTip;

  @NonNull
  public final RelativeLayout querySiminfoRl;

  @NonNull
  public final TextView rechargeSiminfoTv;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final RelativeLayout simFlowInfoRl;

  @NonNull
  public final TextView startNote;

  @NonNull
  public final TextView tvFirstSave;

  /**
   * Stores the views bind already found; it does no checking of its own.
   */
  private ActivitySimcardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchDateTip, @NonNull TextView batchIspTip,
      @NonNull RelativeLayout cameraSaveqrRl, @NonNull TextView endNote, @NonNull TextView endTv,
      @NonNull TextView expireTip, @NonNull TextView flowNote, @NonNull TextView flowTv,
      @NonNull ImageView fqCodeIv, @NonNull FrameLayout qrCodeFl, @NonNull TextView qrIccidTip,
      @NonNull RelativeLayout querySiminfoRl, @NonNull TextView rechargeSiminfoTv,
      @NonNull ScrollView scrollView1, @NonNull RelativeLayout simFlowInfoRl,
      @NonNull TextView startNote, @NonNull TextView tvFirstSave) {
    this.rootView = rootView;
    this.batchDateTip = batchDateTip;
    this.batchIspTip = batchIspTip;
    this.cameraSaveqrRl = cameraSaveqrRl;
    this.endNote = endNote;
    this.endTv = endTv;
    this.expireTip = expireTip;
    this.flowNote = flowNote;
    this.flowTv = flowTv;
    this.fqCodeIv = fqCodeIv;
    this.qrCodeFl = qrCodeFl;
    this.qrIccidTip = qrIccidTip;
    this.querySiminfoRl = querySiminfoRl;
    this.rechargeSiminfoTv = rechargeSiminfoTv;
    this.scrollView1 = scrollView1;
    this.simFlowInfoRl = simFlowInfoRl;
    this.startNote = startNote;
    this.tvFirstSave = tvFirstSave;
  }

  /**
   * The ViewBinding contract method, narrowed to LinearLayout because the root was cast to that
   * type in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and has no container layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivitySimcardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to size layout params for the root; attaching is left to the
   * explicit addView below.
   */
  @NonNull
  public static ActivitySimcardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_simcard_info, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree already holding these ids, and the root itself must be a LinearLayout
   * for the cast at the end to succeed.
   */
  @NonNull
  public static ActivitySimcardInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if qr_iccid_tip and tv_first_save are both
      // absent, the break happens at qr_iccid_tip and id keeps that value.
      id = R.id.batch_date_tip;
      TextView batchDateTip = ViewBindings.findChildViewById(rootView, id);
      if (batchDateTip == null) {
        break missingId;
      }

      id = R.id.batch_isp_tip;
      TextView batchIspTip = ViewBindings.findChildViewById(rootView, id);
      if (batchIspTip == null) {
        break missingId;
      }

      id = R.id.camera_saveqr_rl;
      RelativeLayout cameraSaveqrRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraSaveqrRl == null) {
        break missingId;
      }

      id = R.id.end_note;
      TextView endNote = ViewBindings.findChildViewById(rootView, id);
      if (endNote == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.expire_tip;
      TextView expireTip = ViewBindings.findChildViewById(rootView, id);
      if (expireTip == null) {
        break missingId;
      }

      id = R.id.flow_note;
      TextView flowNote = ViewBindings.findChildViewById(rootView, id);
      if (flowNote == null) {
        break missingId;
      }

      id = R.id.flow_tv;
      TextView flowTv = ViewBindings.findChildViewById(rootView, id);
      if (flowTv == null) {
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

      id = R.id.qr_iccid_tip;
      TextView qrIccidTip = ViewBindings.findChildViewById(rootView, id);
      if (qrIccidTip == null) {
        break missingId;
      }

      id = R.id.query_siminfo_rl;
      RelativeLayout querySiminfoRl = ViewBindings.findChildViewById(rootView, id);
      if (querySiminfoRl == null) {
        break missingId;
      }

      id = R.id.recharge_siminfo_tv;
      TextView rechargeSiminfoTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeSiminfoTv == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.sim_flow_info_rl;
      RelativeLayout simFlowInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (simFlowInfoRl == null) {
        break missingId;
      }

      id = R.id.start_note;
      TextView startNote = ViewBindings.findChildViewById(rootView, id);
      if (startNote == null) {
        break missingId;
      }

      id = R.id.tv_first_save;
      TextView tvFirstSave = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSave == null) {
        break missingId;
      }

      // The argument order must match the parameter list, since most parameters are TextView and a
      // swap would still compile.
      return new ActivitySimcardInfoBinding((LinearLayout) rootView, batchDateTip, batchIspTip,
          cameraSaveqrRl, endNote, endTv, expireTip, flowNote, flowTv, fqCodeIv, qrCodeFl,
          qrIccidTip, querySiminfoRl, rechargeSiminfoTv, scrollView1, simFlowInfoRl, startNote,
          tvFirstSave);
    }
    // Only a break reaches here, so id holds the failed lookup, and getResourceName gives its full
    // name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
