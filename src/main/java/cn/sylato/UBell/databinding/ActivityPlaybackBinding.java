/*
 * Binds the activity_playback layout to a typed object that holds its root LinearLayout and twenty
 * public view fields. A caller either inflates the layout through one of the inflate methods,
 * which then call bind, or passes an already inflated tree straight to bind. bind finds each view
 * by ID in a fixed order. Only when all are found does it pass them to the private constructor, so
 * every field of a built instance is non-null and final. A missing view makes bind throw instead
 * of returning a partial object.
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

import com.cysatec.ijkPlayer.IjkVideoView;
import com.zftlive.android.library.imageloader.photoview.PhotoView;

/**
 * Instances come only from bind, because the constructor is private. The fields point at views
 * inside the inflated tree and do not change for the life of the object.
 */
public final class ActivityPlaybackBinding implements ViewBinding {
  /**
   * Returned by getRoot and holds the whole inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView currentTimeTxt;

  /**
   * bind does not look this up by ID. It stores the root view itself here, so this field and
   * rootView refer to one LinearLayout.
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
  public final PhotoView ivPhoto;

  @NonNull
  public final ImageView playAudioBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final IjkVideoView playMonitor;

  @NonNull
  public final RelativeLayout playMonitorLl;

  @NonNull
  public final TextView playTimeTxt;

  @NonNull
  public final RelativeLayout playerLayout;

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

  @NonNull
  public final ProgressBar videoProgressBar;

  /**
   * Only stores the references it is given. All checking for missing views happens in bind before
   * this runs.
   */
  private ActivityPlaybackBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView currentTimeTxt, @NonNull LinearLayout deviceSetRoot,
      @NonNull ImageView downloadBtn, @NonNull RelativeLayout eventLl, @NonNull ListView eventLv,
      @NonNull FrameLayout foundFrameLayout, @NonNull PhotoView ivPhoto,
      @NonNull ImageView playAudioBtn, @NonNull ImageView playBtn,
      @NonNull IjkVideoView playMonitor, @NonNull RelativeLayout playMonitorLl,
      @NonNull TextView playTimeTxt, @NonNull RelativeLayout playerLayout,
      @NonNull ImageView quanBtn, @NonNull LinearLayout sbParentLayout,
      @NonNull SeekBar timeSeek, @NonNull TextView totalTimeTxt,
      @NonNull RelativeLayout videoControlLl, @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.currentTimeTxt = currentTimeTxt;
    this.deviceSetRoot = deviceSetRoot;
    this.downloadBtn = downloadBtn;
    this.eventLl = eventLl;
    this.eventLv = eventLv;
    this.foundFrameLayout = foundFrameLayout;
    this.ivPhoto = ivPhoto;
    this.playAudioBtn = playAudioBtn;
    this.playBtn = playBtn;
    this.playMonitor = playMonitor;
    this.playMonitorLl = playMonitorLl;
    this.playTimeTxt = playTimeTxt;
    this.playerLayout = playerLayout;
    this.quanBtn = quanBtn;
    this.sbParentLayout = sbParentLayout;
    this.timeSeek = timeSeek;
    this.totalTimeTxt = totalTimeTxt;
    this.videoControlLl = videoControlLl;
    this.videoProgressBar = videoProgressBar;
  }

  /**
   * Returns the root passed in at construction, which is the top of the tree holding every bound
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has no
   * container to build layout parameters for the root, so the root's layout_* attributes take no
   * effect until the caller places it somewhere.
   */
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView with no check.
   */
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is requested, so the returned View is the
    // layout root rather than parent. parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own root, which bind needs in
    // order to find its children.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required ID, this throws after root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere. rootView must be a LinearLayout, or the casts below throw
   * ClassCastException, and it must contain every required ID.
   */
  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it holds the ID of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block. Falling past its end means a view was
    // missing, while the success path returns from inside the block.
    missingId: {
      id = R.id.close_btn;
      // findChildViewById searches the tree under rootView and returns null when no view has this
      // ID. If the view under this ID has a different class, the generic cast to the assignment's
      // type fails instead.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.current_time_txt;
      TextView currentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTxt == null) {
        break missingId;
      }

      // The cast happens here, between lookups, so a root that is not a LinearLayout fails only
      // after the close and current-time views were found.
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

      id = R.id.iv_photo;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      id = R.id.video_progressBar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new ActivityPlaybackBinding((LinearLayout) rootView, closeBtn, currentTimeTxt,
          deviceSetRoot, downloadBtn, eventLl, eventLv, foundFrameLayout, ivPhoto, playAudioBtn,
          playBtn, playMonitor, playMonitorLl, playTimeTxt, playerLayout, quanBtn, sbParentLayout,
          timeSeek, totalTimeTxt, videoControlLl, videoProgressBar);
    }
    // getResourceName turns the failing ID into its package-qualified name, of the form
    // package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout lacking a required view fails at bind time rather than
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
