/*
 * Binds the activity_play_mp4 layout under a RelativeLayout root. The bound views are four image
 * views, three text views, a seek bar, an IjkVideoView, one linear and two relative layouts, plus
 * an included section. inflate creates the root, and bind resolves the children below it in a
 * fixed order; the first absent id stops the process with a NullPointerException that names it.
 * The included section is not stored as a View but wrapped in its own DetailTitleBinding, and the
 * root is stored a second time as deviceSetRoot.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;

import com.cysatec.ijkPlayer.IjkVideoView;

public final class ActivityPlayMp4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView currentTimeTxt;

  /**
   * Holds a nested binding built from the de_ti view, so callers reach that section through the
   * binding's fields rather than through a plain View.
   */
  @NonNull
  public final DetailTitleBinding deTi;

  @NonNull
  public final RelativeLayout deviceSetRoot;

  @NonNull
  public final ImageView playAudioBtn;

  @NonNull
  public final ImageView playBtn;

  /**
   * Declared as IjkVideoView, so the play_monitor view in the layout must be of that type, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final IjkVideoView playMonitor;

  @NonNull
  public final RelativeLayout playMonitorLl;

  @NonNull
  public final TextView playTimeTxt;

  @NonNull
  public final ImageView quanBtn;

  @NonNull
  public final LinearLayout sbParentLayout;

  @NonNull
  public final SeekBar timeSeek;

  @NonNull
  public final TextView totalTimeTxt;

  @NonNull
  public final RelativeLayout videoControlLl;

  private ActivityPlayMp4Binding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView currentTimeTxt, @NonNull DetailTitleBinding deTi,
      @NonNull RelativeLayout deviceSetRoot, @NonNull ImageView playAudioBtn,
      @NonNull ImageView playBtn, @NonNull IjkVideoView playMonitor,
      @NonNull RelativeLayout playMonitorLl, @NonNull TextView playTimeTxt,
      @NonNull ImageView quanBtn, @NonNull LinearLayout sbParentLayout,
      @NonNull SeekBar timeSeek, @NonNull TextView totalTimeTxt,
      @NonNull RelativeLayout videoControlLl) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.currentTimeTxt = currentTimeTxt;
    this.deTi = deTi;
    this.deviceSetRoot = deviceSetRoot;
    this.playAudioBtn = playAudioBtn;
    this.playBtn = playBtn;
    this.playMonitor = playMonitor;
    this.playMonitorLl = playMonitorLl;
    this.playTimeTxt = playTimeTxt;
    this.quanBtn = quanBtn;
    this.sbParentLayout = sbParentLayout;
    this.timeSeek = timeSeek;
    this.totalTimeTxt = totalTimeTxt;
    this.videoControlLl = videoControlLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayMp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching by hand makes inflate return the layout
    // root itself. A null parent with attachToParent true throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_play_mp4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayMp4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.current_time_txt;
      TextView currentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTxt == null) {
        break missingId;
      }

      id = R.id.de_ti;
      // Kept as a plain View because it is only checked for presence here, then handed to
      // DetailTitleBinding.bind to build the nested binding.
      View deTi = ViewBindings.findChildViewById(rootView, id);
      if (deTi == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it runs even when a later view of
      // this layout turns out to be missing.
      DetailTitleBinding binding_deTi = DetailTitleBinding.bind(deTi);

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // the root. A root that is not a RelativeLayout throws a ClassCastException here, after the
      // first three lookups have run.
      RelativeLayout deviceSetRoot = (RelativeLayout) rootView;

      id = R.id.play_audio_btn;
      ImageView playAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (playAudioBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_monitor;
      IjkVideoView playMonitor = ViewBindings.findChildViewById(rootView, id);
      if (playMonitor == null) {
        break missingId;
      }

      id = R.id.play_monitor_ll;
      RelativeLayout playMonitorLl = ViewBindings.findChildViewById(rootView, id);
      if (playMonitorLl == null) {
        break missingId;
      }

      id = R.id.play_time_txt;
      TextView playTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (playTimeTxt == null) {
        break missingId;
      }

      id = R.id.quan_btn;
      ImageView quanBtn = ViewBindings.findChildViewById(rootView, id);
      if (quanBtn == null) {
        break missingId;
      }

      id = R.id.sb_parent_layout;
      LinearLayout sbParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbParentLayout == null) {
        break missingId;
      }

      id = R.id.time_seek;
      SeekBar timeSeek = ViewBindings.findChildViewById(rootView, id);
      if (timeSeek == null) {
        break missingId;
      }

      id = R.id.total_time_txt;
      TextView totalTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTxt == null) {
        break missingId;
      }

      id = R.id.video_control_ll;
      RelativeLayout videoControlLl = ViewBindings.findChildViewById(rootView, id);
      if (videoControlLl == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have found their views. The result passes the
      // nested binding, not the de_ti View, as deTi.
      return new ActivityPlayMp4Binding((RelativeLayout) rootView, closeBtn, currentTimeTxt,
          binding_deTi, deviceSetRoot, playAudioBtn, playBtn, playMonitor, playMonitorLl,
          playTimeTxt, quanBtn, sbParentLayout, timeSeek, totalTimeTxt, videoControlLl);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // time_seek is absent, id is R.id.time_seek and the message ends with its package:id/time_seek
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
