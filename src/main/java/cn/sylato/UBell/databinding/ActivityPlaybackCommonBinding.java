/*
 * Gives typed access to the activity_playback_common layout: a LinearLayout root plus twenty-six
 * public view fields. Four of those fields are GLView instances looked up under the bottom, left,
 * right and top monitorLayout IDs. The inflate overloads create the tree and pass it to bind, and
 * bind can also take a tree built elsewhere. bind looks up the twenty-five child IDs one after
 * another and stops at the first one that is absent, reporting it by resource name. Otherwise it
 * hands every reference to the private constructor, so a built instance has no null field, and the
 * root also serves as deviceSetRoot.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.sylato.vr.GLView;

/**
 * Shares many IDs with ActivityPlaybackBinding, such as close_btn and time_seek. It has no
 * IjkVideoView or PhotoView lookups and adds the GLView, split time text, split container and
 * split line views.
 */
public final class ActivityPlaybackCommonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object stored in deviceSetRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of four GLView fields. bind requires all four, so a layout that lacks any of them cannot
   * be bound by this class.
   */
  @NonNull
  public final GLView bottomMonitorLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView currentTimeTxt;

  /**
   * bind stores the root itself here instead of looking up a child, so this field can never
   * trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout deviceSetRoot;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final RelativeLayout eventLl;

  @NonNull
  public final ListView eventLv;

  @NonNull
  public final FrameLayout foundFrameLayout;

  @NonNull
  public final GLView leftMonitorLayout;

  @NonNull
  public final TextView monitorSplitLeftTimeTv;

  @NonNull
  public final TextView monitorSplitRightTimeTv;

  @NonNull
  public final RelativeLayout monitorSplitRl;

  @NonNull
  public final ImageView playAudioBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final RelativeLayout playMonitorLl;

  @NonNull
  public final TextView playTimeTxt;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final ImageView quanBtn;

  @NonNull
  public final GLView rightMonitorLayout;

  @NonNull
  public final LinearLayout sbParentLayout;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final SeekBar timeSeek;

  @NonNull
  public final GLView topMonitorLayout;

  @NonNull
  public final TextView totalTimeTxt;

  @NonNull
  public final RelativeLayout videoControlLl;

  @NonNull
  public final ProgressBar videoProgressBar;

  /**
   * The parameter order must match the argument order in bind. Several neighbouring parameters
   * share a type (runs of GLView, TextView and ImageView), so swapping two of them would still
   * compile.
   */
  private ActivityPlaybackCommonBinding(@NonNull LinearLayout rootView,
      @NonNull GLView bottomMonitorLayout, @NonNull ImageView closeBtn,
      @NonNull TextView currentTimeTxt, @NonNull LinearLayout deviceSetRoot,
      @NonNull ImageView downloadBtn, @NonNull RelativeLayout eventLl, @NonNull ListView eventLv,
      @NonNull FrameLayout foundFrameLayout, @NonNull GLView leftMonitorLayout,
      @NonNull TextView monitorSplitLeftTimeTv, @NonNull TextView monitorSplitRightTimeTv,
      @NonNull RelativeLayout monitorSplitRl, @NonNull ImageView playAudioBtn,
      @NonNull ImageView playBtn, @NonNull RelativeLayout playMonitorLl,
      @NonNull TextView playTimeTxt, @NonNull RelativeLayout playerLayout,
      @NonNull ImageView quanBtn, @NonNull GLView rightMonitorLayout,
      @NonNull LinearLayout sbParentLayout, @NonNull ImageView splitLine,
      @NonNull SeekBar timeSeek, @NonNull GLView topMonitorLayout, @NonNull TextView totalTimeTxt,
      @NonNull RelativeLayout videoControlLl, @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.bottomMonitorLayout = bottomMonitorLayout;
    this.closeBtn = closeBtn;
    this.currentTimeTxt = currentTimeTxt;
    this.deviceSetRoot = deviceSetRoot;
    this.downloadBtn = downloadBtn;
    this.eventLl = eventLl;
    this.eventLv = eventLv;
    this.foundFrameLayout = foundFrameLayout;
    this.leftMonitorLayout = leftMonitorLayout;
    this.monitorSplitLeftTimeTv = monitorSplitLeftTimeTv;
    this.monitorSplitRightTimeTv = monitorSplitRightTimeTv;
    this.monitorSplitRl = monitorSplitRl;
    this.playAudioBtn = playAudioBtn;
    this.playBtn = playBtn;
    this.playMonitorLl = playMonitorLl;
    this.playTimeTxt = playTimeTxt;
    this.playerLayout = playerLayout;
    this.quanBtn = quanBtn;
    this.rightMonitorLayout = rightMonitorLayout;
    this.sbParentLayout = sbParentLayout;
    this.splitLine = splitLine;
    this.timeSeek = timeSeek;
    this.topMonitorLayout = topMonitorLayout;
    this.totalTimeTxt = totalTimeTxt;
    this.videoControlLl = videoControlLl;
    this.videoProgressBar = videoProgressBar;
  }

  /**
   * Implements ViewBinding. The LinearLayout return type lets callers use the root's LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached with no parent, which leaves the caller to place getRoot() in
   * a container.
   */
  @NonNull
  public static ActivityPlaybackCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used below without a null
   * check.
   */
  @NonNull
  public static ActivityPlaybackCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. Passing parent still
    // lets the root's layout_* attributes resolve against it.
    View root = inflater.inflate(R.layout.activity_playback_common, parent, false);
    // Adding the view here, instead of through the inflater, keeps root as the layout root that
    // bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed sequence starting from bottom_monitorLayout. If several views are
   * missing, the error names only the first of them in that sequence.
   */
  @NonNull
  public static ActivityPlaybackCommonBinding bind(@NonNull View rootView) {
    // Carries the ID of the most recent lookup out of the labeled block for the error message.
    int id;
    // Each absent view leaves this block with break. Only the return inside the block avoids the
    // throw below.
    missingId: {
      id = R.id.bottom_monitorLayout;
      // A null result means no view under rootView has this ID. A view of another class under the
      // ID would fail the generic cast with ClassCastException instead.
      GLView bottomMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMonitorLayout == null) {
        break missingId;
      }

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

      // A root that is not a LinearLayout throws ClassCastException here, after the first three
      // lookups have already passed.
      LinearLayout deviceSetRoot = (LinearLayout) rootView;

      id = R.id.download_btn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.event_ll;
      RelativeLayout eventLl = ViewBindings.findChildViewById(rootView, id);
      if (eventLl == null) {
        break missingId;
      }

      id = R.id.event_lv;
      ListView eventLv = ViewBindings.findChildViewById(rootView, id);
      if (eventLv == null) {
        break missingId;
      }

      id = R.id.foundFrameLayout;
      FrameLayout foundFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (foundFrameLayout == null) {
        break missingId;
      }

      id = R.id.left_monitorLayout;
      GLView leftMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMonitorLayout == null) {
        break missingId;
      }

      id = R.id.monitor_split_left_time_tv;
      TextView monitorSplitLeftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (monitorSplitLeftTimeTv == null) {
        break missingId;
      }

      id = R.id.monitor_split_right_time_tv;
      TextView monitorSplitRightTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (monitorSplitRightTimeTv == null) {
        break missingId;
      }

      id = R.id.monitor_split_rl;
      RelativeLayout monitorSplitRl = ViewBindings.findChildViewById(rootView, id);
      if (monitorSplitRl == null) {
        break missingId;
      }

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

      id = R.id.player_layout;
      RelativeLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.quan_btn;
      ImageView quanBtn = ViewBindings.findChildViewById(rootView, id);
      if (quanBtn == null) {
        break missingId;
      }

      id = R.id.right_monitorLayout;
      GLView rightMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightMonitorLayout == null) {
        break missingId;
      }

      id = R.id.sb_parent_layout;
      LinearLayout sbParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbParentLayout == null) {
        break missingId;
      }

      id = R.id.split_line;
      ImageView splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.time_seek;
      SeekBar timeSeek = ViewBindings.findChildViewById(rootView, id);
      if (timeSeek == null) {
        break missingId;
      }

      id = R.id.top_monitorLayout;
      GLView topMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (topMonitorLayout == null) {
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

      id = R.id.video_progressBar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The root is cast again for the
      // rootView parameter, which is the same object as deviceSetRoot.
      return new ActivityPlaybackCommonBinding((LinearLayout) rootView, bottomMonitorLayout,
          closeBtn, currentTimeTxt, deviceSetRoot, downloadBtn, eventLl, eventLv, foundFrameLayout,
          leftMonitorLayout, monitorSplitLeftTimeTv, monitorSplitRightTimeTv, monitorSplitRl,
          playAudioBtn, playBtn, playMonitorLl, playTimeTxt, playerLayout, quanBtn,
          rightMonitorLayout, sbParentLayout, splitLine, timeSeek, topMonitorLayout, totalTimeTxt,
          videoControlLl, videoProgressBar);
    }
    // For example, if split_line is the first absent view, id holds R.id.split_line and the name
    // returned is the app package followed by :id/split_line.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate or bind need no throws clause, but any
    // tree that does not match this layout fails immediately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
