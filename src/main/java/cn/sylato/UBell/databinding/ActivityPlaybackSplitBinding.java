/*
 * Holds typed references to the views of the activity_playback_split layout, whose root is a
 * LinearLayout. Callers either call inflate, which builds the tree from
 * R.layout.activity_playback_split and passes it to bind, or call bind on a root that is already
 * inflated. bind looks up twenty-four child views by ID in a fixed order and stops at the first
 * one that is absent, throwing with that ID's resource name. Only when every lookup succeeds does
 * bind call the private constructor, so a returned binding never holds a null field. All fields
 * are final, so a binding stays tied to the one view tree it was built from.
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

public final class ActivityPlaybackSplitBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind fills it by casting the view it was given, so
   * that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView currentTimeTxt;

  /**
   * Refers to the same object as rootView: bind assigns it from the root itself instead of from a
   * child lookup.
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
   * Only bind calls this, after every lookup has returned non-null. Each argument is stored in the
   * field of the same name.
   */
  private ActivityPlaybackSplitBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the LinearLayout that bind was given, which is also the object held in
    // deviceSetRoot.
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent's layout params are applied to the root and nothing is
    // attached, so the caller places getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the layout root itself rather than the
    // parent. The parent, when given, is still used to resolve the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_playback_split, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must not be
    // null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Turns a view tree built from this layout into a binding. Each ID is stored in id before its
   * lookup, so when the block is left early, id names the view that was not found. For example, if
   * close_btn is absent, the first check breaks out with id equal to R.id.close_btn, and the
   * message ends with that ID's full resource name.
   */
  @NonNull
  public static ActivityPlaybackSplitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    // Leaving this labeled block with break skips the return. Control therefore reaches the
    // exception code below only after a failed lookup.
    missingId: {
      id = R.id.close_btn;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has that ID. A view with the ID but of another type throws ClassCastException
      // at this assignment instead of breaking out.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.current_time_txt;
      TextView currentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTxt == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById only searches below
      // the root and could never return it. A root that is not a LinearLayout fails here with
      // ClassCastException.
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

      // One of three GLView lookups, together with right_monitorLayout and top_monitorLayout, each
      // checked against its own ID like any other view.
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

      // Reached only when all twenty-four lookups returned non-null. The root is passed once as
      // rootView and again as deviceSetRoot.
      return new ActivityPlaybackSplitBinding((LinearLayout) rootView, closeBtn, currentTimeTxt,
          deviceSetRoot, downloadBtn, eventLl, eventLv, foundFrameLayout, leftMonitorLayout,
          monitorSplitLeftTimeTv, monitorSplitRightTimeTv, monitorSplitRl, playAudioBtn, playBtn,
          playMonitorLl, playTimeTxt, playerLayout, quanBtn, rightMonitorLayout, sbParentLayout,
          splitLine, timeSeek, topMonitorLayout, totalTimeTxt, videoControlLl, videoProgressBar);
    }
    // id still holds the value set just before the failed lookup. The name reported is therefore
    // that of the first absent view in lookup order, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is in package:id/entry form, so a missing time_seek ends the message with
    // something like <package>:id/time_seek.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
