/*
 * Binds the activity_simcard layout to typed references, so callers reach its nineteen required
 * child views without repeated lookups. Either inflate method inflates the layout and hands the
 * root to bind. bind looks up every child id in a fixed order and passes the results to the
 * private constructor. If any id is absent, bind throws a NullPointerException that names it, so
 * it never returns a partly filled binding. A binding holds no other state, and all of its fields
 * are final.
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
 * A binding can only be built through bind, so every view field is set before a caller can see the
 * object.
 */
public final class ActivitySimcardBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field holds the child found under the matching R.id in bind, and it is
   * assigned once and never null after that.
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
  public final TextView querySiminfoTv;

  @NonNull
  public final TextView rechargeSiminfoTv;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final RelativeLayout simFlowInfoRl;

  @NonNull
  public final TextView startNote;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final RelativeLayout unlockRl;

  /**
   * Only stores references, because bind, its sole caller, has already checked that each view
   * exists.
   */
  private ActivitySimcardBinding(@NonNull LinearLayout rootView, @NonNull TextView batchDateTip,
      @NonNull TextView batchIspTip, @NonNull RelativeLayout cameraSaveqrRl,
      @NonNull TextView endNote, @NonNull TextView endTv, @NonNull TextView expireTip,
      @NonNull TextView flowNote, @NonNull TextView flowTv, @NonNull ImageView fqCodeIv,
      @NonNull FrameLayout qrCodeFl, @NonNull TextView qrIccidTip,
      @NonNull RelativeLayout querySiminfoRl, @NonNull TextView querySiminfoTv,
      @NonNull TextView rechargeSiminfoTv, @NonNull ScrollView scrollView1,
      @NonNull RelativeLayout simFlowInfoRl, @NonNull TextView startNote, @NonNull TextView startTv,
      @NonNull RelativeLayout unlockRl) {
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
    this.querySiminfoTv = querySiminfoTv;
    this.rechargeSiminfoTv = rechargeSiminfoTv;
    this.scrollView1 = scrollView1;
    this.simFlowInfoRl = simFlowInfoRl;
    this.startNote = startNote;
    this.startTv = startTv;
    this.unlockRl = unlockRl;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, with its narrower LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivitySimcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but with attach set to false, so the inflater can build layout
   * params that fit the parent while attaching stays under this method's control.
   */
  @NonNull
  public static ActivitySimcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_simcard, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate, but the root must be a
   * LinearLayout or the cast on return throws ClassCastException.
   */
  @NonNull
  public static ActivitySimcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // The first absent view ends the block, so only that id is reported even when several are
      // missing; for example, if both end_note and flow_tv are absent, id is left at
      // R.id.end_note.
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

      id = R.id.query_siminfo_tv;
      TextView querySiminfoTv = ViewBindings.findChildViewById(rootView, id);
      if (querySiminfoTv == null) {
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

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.unlock_rl;
      RelativeLayout unlockRl = ViewBindings.findChildViewById(rootView, id);
      if (unlockRl == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order: most are TextView, so swapping
      // two still compiles but wires fields to the wrong views.
      return new ActivitySimcardBinding((LinearLayout) rootView, batchDateTip, batchIspTip,
          cameraSaveqrRl, endNote, endTv, expireTip, flowNote, flowTv, fqCodeIv, qrCodeFl,
          qrIccidTip, querySiminfoRl, querySiminfoTv, rechargeSiminfoTv, scrollView1, simFlowInfoRl,
          startNote, startTv, unlockRl);
    }
    // Reached only through a break, so id is the one whose lookup came back null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
