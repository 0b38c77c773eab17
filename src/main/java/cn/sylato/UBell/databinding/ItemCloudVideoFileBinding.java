/*
 * Wraps one inflated video-file list row, whose root is a swipe-menu layout, and holds typed
 * references to its child views so callers need no repeated id lookups. Either inflate overload
 * loads the layout and hands its root to bind. bind looks up every required child by id in a fixed
 * order and passes them all to the private constructor. If any child is absent, bind stops at the
 * first missing one and throws a NullPointerException naming that id, so a returned binding always
 * has every field set.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

/**
 * Instances never change once built: every reference is final and is set once by the constructor,
 * which only bind calls.
 */
public final class ItemCloudVideoFileBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView birdConfidenceDetails;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ImageView downloadFlagIv;

  @NonNull
  public final ProgressBar downloadPb;

  @NonNull
  public final RingProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadProgressTv;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout eventBirdLl;

  @NonNull
  public final LinearLayout eventCloudLl;

  @NonNull
  public final TextView eventLengthTv;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final LinearLayout eventSdLl;

  @NonNull
  public final RelativeLayout infoRl;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout leftLl;

  @NonNull
  public final TextView maybeTv;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rightLl;

  @NonNull
  public final ImageView selectCb;

  @NonNull
  public final CircleImageView splitDot;

  /**
   * Not a child lookup: bind fills this field by casting the root view itself, so it and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final ImageView thumbnailImg;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final TextView tvConfidence;

  /**
   * Stores the views exactly as bind found them and performs no checks of its own, so all
   * validation happens in bind before this runs.
   */
  private ItemCloudVideoFileBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull TextView birdConfidenceDetails, @NonNull Button btnDelete,
      @NonNull TextView deviceNameTv, @NonNull ImageView downloadFlagIv, @NonNull ProgressBar downloadPb,
      @NonNull RingProgressBar downloadProgressBar, @NonNull TextView downloadProgressTv,
      @NonNull TextView duration, @NonNull RelativeLayout eventBirdLl,
      @NonNull LinearLayout eventCloudLl, @NonNull TextView eventLengthTv,
      @NonNull TextView eventNameTv, @NonNull LinearLayout eventSdLl,
      @NonNull RelativeLayout infoRl, @NonNull RelativeLayout item, @NonNull RelativeLayout leftLl,
      @NonNull TextView maybeTv, @NonNull ImageView playIcon, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rightLl, @NonNull ImageView selectCb, @NonNull CircleImageView splitDot,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull ImageView thumbnailImg,
      @NonNull TextView timeTxt, @NonNull TextView tvConfidence) {
    this.rootView = rootView;
    this.birdConfidenceDetails = birdConfidenceDetails;
    this.btnDelete = btnDelete;
    this.deviceNameTv = deviceNameTv;
    this.downloadFlagIv = downloadFlagIv;
    this.downloadPb = downloadPb;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressTv = downloadProgressTv;
    this.duration = duration;
    this.eventBirdLl = eventBirdLl;
    this.eventCloudLl = eventCloudLl;
    this.eventLengthTv = eventLengthTv;
    this.eventNameTv = eventNameTv;
    this.eventSdLl = eventSdLl;
    this.infoRl = infoRl;
    this.item = item;
    this.leftLl = leftLl;
    this.maybeTv = maybeTv;
    this.playIcon = playIcon;
    this.relativeLayout = relativeLayout;
    this.rightLl = rightLl;
    this.selectCb = selectCb;
    this.splitDot = splitDot;
    this.swipeLayout = swipeLayout;
    this.thumbnailImg = thumbnailImg;
    this.timeTxt = timeTxt;
    this.tvConfidence = tvConfidence;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudVideoFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudVideoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout parameters; attaching, if requested,
    // is done by hand just below.
    View root = inflater.inflate(R.layout.item_cloud_video_file, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudVideoFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block acts as a single exit: every failed lookup breaks out of it to the error
    // path below, and only a fully successful run reaches the return inside it.
    missingId: {
      id = R.id.bird_confidence_details;
      // findChildViewById returns null rather than throwing when no descendant carries the id,
      // which is what each null check below relies on.
      TextView birdConfidenceDetails = ViewBindings.findChildViewById(rootView, id);
      if (birdConfidenceDetails == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.download_flag_iv;
      ImageView downloadFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadFlagIv == null) {
        break missingId;
      }

      id = R.id.download_pb;
      ProgressBar downloadPb = ViewBindings.findChildViewById(rootView, id);
      if (downloadPb == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      RingProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.download_progress_tv;
      TextView downloadProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressTv == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.event_bird_ll;
      RelativeLayout eventBirdLl = ViewBindings.findChildViewById(rootView, id);
      if (eventBirdLl == null) {
        break missingId;
      }

      id = R.id.event_cloud_ll;
      LinearLayout eventCloudLl = ViewBindings.findChildViewById(rootView, id);
      if (eventCloudLl == null) {
        break missingId;
      }

      id = R.id.event_length_tv;
      TextView eventLengthTv = ViewBindings.findChildViewById(rootView, id);
      if (eventLengthTv == null) {
        break missingId;
      }

      id = R.id.event_name_tv;
      TextView eventNameTv = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.event_sd_ll;
      LinearLayout eventSdLl = ViewBindings.findChildViewById(rootView, id);
      if (eventSdLl == null) {
        break missingId;
      }

      id = R.id.info_rl;
      RelativeLayout infoRl = ViewBindings.findChildViewById(rootView, id);
      if (infoRl == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.left_ll;
      RelativeLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.maybe_tv;
      TextView maybeTv = ViewBindings.findChildViewById(rootView, id);
      if (maybeTv == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.right_ll;
      RelativeLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.select_cb;
      ImageView selectCb = ViewBindings.findChildViewById(rootView, id);
      if (selectCb == null) {
        break missingId;
      }

      id = R.id.split_dot;
      CircleImageView splitDot = ViewBindings.findChildViewById(rootView, id);
      if (splitDot == null) {
        break missingId;
      }

      // The root view doubles as swipeLayout; this cast runs after the first twenty-two lookups,
      // so a root of the wrong type fails with ClassCastException only once those children have
      // been found.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = R.id.thumbnail_img;
      ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.tv_confidence;
      TextView tvConfidence = ViewBindings.findChildViewById(rootView, id);
      if (tvConfidence == null) {
        break missingId;
      }

      // Reached only when all twenty-five child lookups succeeded; the root is cast again for the
      // constructor's root parameter.
      return new ItemCloudVideoFileBinding((SwipeMenuLayout) rootView, birdConfidenceDetails,
          btnDelete, deviceNameTv, downloadFlagIv, downloadPb, downloadProgressBar,
          downloadProgressTv, duration, eventBirdLl, eventCloudLl, eventLengthTv, eventNameTv,
          eventSdLl, infoRl, item, leftLl, maybeTv, playIcon, relativeLayout, rightLl, selectCb,
          splitDot, swipeLayout, thumbnailImg, timeTxt, tvConfidence);
    }
    // id still holds the identifier of the lookup that broke out, so its full resource name gives
    // a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException rather than returned as null,
    // so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
