/*
 * Binds the views of the activity_liveview layout into typed final fields, so callers reach each
 * control through one object instead of separate findViewById calls. Callers either use one of the
 * two inflate overloads, which inflate the layout and then call bind, or pass an already inflated
 * root straight to bind. bind looks up each child id in a fixed order and throws on the first one
 * it cannot find. Only when every lookup has succeeded does it call the private constructor, so an
 * instance exists only when every field refers to a view. The root view must be a RelativeLayout:
 * it is kept as rootView, returned by getRoot, and also exposed as videoRoot.
 */
package cn.sylato.UBell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;
import cn.sylato.widget.NoScrollViewPager;
import cn.sylato.widget.VerticalSeekBar;

import com.cysatec.ijkPlayer.IjkVideoView;
import com.cunoraz.gifview.library.GifView;
import com.sylato.vr.GLView;
import com.warkiz.widget.IndicatorSeekBar;
import com.zftlive.android.library.imageloader.photoview.PhotoView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

/**
 * Implements ViewBinding, whose contract here is the getRoot method. Instances are plain holders
 * whose fields are all final, and they can only be obtained through bind because the constructor
 * is private.
 */
public final class ActivityLiveviewBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, reachable from outside only through getRoot. bind
   * assigns the same object to videoRoot, so the two refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the descendant that bind found under its matching R.id. The
   * declared type is the type bind cast the lookup result to, so the layout must declare that
   * class or a subclass for each id. A field is never null once the object exists, because bind
   * checks every lookup before it constructs the object.
   */
  @NonNull
  public final ImageView ImageViewRec;

  @NonNull
  public final ImageView ImageViewRecLand;

  @NonNull
  public final ImageView audioBtn;

  @NonNull
  public final TextView backtoliveTv;

  @NonNull
  public final ProgressBar batteryPb;

  @NonNull
  public final RelativeLayout batteryRl;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final VerticalSeekBar briSeekbar;

  @NonNull
  public final LinearLayout briSeekbarLl;

  @NonNull
  public final RelativeLayout ctrlBar;

  @NonNull
  public final TextView currentTimeTxt;

  @NonNull
  public final ImageView dot1Img;

  @NonNull
  public final ImageView dot2Img;

  @NonNull
  public final LinearLayout dotLl;

  @NonNull
  public final ImageView downLeft;

  @NonNull
  public final ImageView downRight;

  @NonNull
  public final RelativeLayout downloadBtn;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final RingProgressBar downloadProgressBar;

  @NonNull
  public final RelativeLayout downloadProgressRl;

  @NonNull
  public final TextView downloadProgressTv;

  @NonNull
  public final ImageView eventBtn;

  @NonNull
  public final ImageView focusZoominImg;

  @NonNull
  public final ImageView focusZoomoutImg;

  @NonNull
  public final RelativeLayout fullBtn;

  @NonNull
  public final RelativeLayout fullBtnLand;

  @NonNull
  public final ImageView fullImg;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView imageBatteryFlag;

  @NonNull
  public final ImageView imageWifi;

  /**
   * Declared as an ImageView and filled from R.id.jiaozhun_img. Its text counterpart, tvJiaozhun,
   * is a separate TextView field.
   */
  @NonNull
  public final ImageView jiaozhunImg;

  @NonNull
  public final RelativeLayout landLl;

  @NonNull
  public final RelativeLayout landPtzHLl;

  @NonNull
  public final LinearLayout landPtzLl;

  @NonNull
  public final LinearLayout landPtzPanelLl;

  @NonNull
  public final LinearLayout landRightLl;

  @NonNull
  public final IndicatorSeekBar landScaleSeekBar;

  @NonNull
  public final RelativeLayout landScalebarRl;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final RelativeLayout listInfoLl;

  @NonNull
  public final RelativeLayout liveTimeoverRl;

  /**
   * Typed as NoScrollViewPager from a library package, so the layout element with id mViewPager
   * must be of that class for the cast in bind to succeed.
   */
  @NonNull
  public final NoScrollViewPager mViewPager;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView micBtn;

  @NonNull
  public final RelativeLayout micGifRl;

  @NonNull
  public final RelativeLayout micGifRlLand;

  @NonNull
  public final GifView micGifView;

  @NonNull
  public final GifView micGifViewLand;

  @NonNull
  public final ImageView micLandImg;

  @NonNull
  public final RelativeLayout micRl;

  /**
   * Typed as GLView rather than a plain View, so code using this field can call GLView methods
   * directly, and the layout must declare that exact class or a subclass of it.
   */
  @NonNull
  public final GLView monitorLayout;

  @NonNull
  public final TextView mytime;

  @NonNull
  public final TextView norecordTv;

  @NonNull
  public final LinearLayout onlineNumLl;

  @NonNull
  public final ImageView photoBtn;

  @NonNull
  public final PhotoView photoIv;

  @NonNull
  public final ImageView photoLandImg;

  @NonNull
  public final RelativeLayout photoRl;

  @NonNull
  public final ImageView playAudioBtn;

  @NonNull
  public final ImageView playBtn;

  /**
   * Typed as IjkVideoView. Like every field, it is only a reference into the inflated hierarchy;
   * the view itself stays owned by its parent layout.
   */
  @NonNull
  public final IjkVideoView playMonitor;

  @NonNull
  public final TextView poorSignalTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ptzConter;

  @NonNull
  public final ImageView ptzDownBtn;

  @NonNull
  public final ImageView ptzHLeftBtn;

  @NonNull
  public final ImageView ptzHRightBtn;

  @NonNull
  public final ImageView ptzLeftBtn;

  @NonNull
  public final RelativeLayout ptzPanelBtn;

  @NonNull
  public final ImageView ptzPanelImg;

  @NonNull
  public final ImageView ptzRightBtn;

  @NonNull
  public final ImageView ptzUpBtn;

  @NonNull
  public final TextView qualityBtn;

  /**
   * Declared as a TextView even though its name ends in Img. bind casts the lookup for
   * R.id.quality_land_img to TextView, so code that treats it as an ImageView would not compile.
   */
  @NonNull
  public final TextView qualityLandImg;

  @NonNull
  public final ImageView recBtn;

  @NonNull
  public final ImageView recLandImg;

  @NonNull
  public final RelativeLayout recRl;

  @NonNull
  public final TextView recodeTimeLandTxt;

  @NonNull
  public final TextView recodeTimeTxt;

  @NonNull
  public final ImageView reconnectBtn;

  @NonNull
  public final RelativeLayout recordFlagLandRl;

  @NonNull
  public final RelativeLayout recordFlagRl;

  @NonNull
  public final RelativeLayout rlmonitor;

  @NonNull
  public final LinearLayout sbParentLayout;

  @NonNull
  public final RelativeLayout seekBarRl;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final ImageView soundtouchImg;

  @NonNull
  public final RelativeLayout soundtouchRl;

  @NonNull
  public final TextView textBattery;

  /**
   * Unlike the other fields, this holds a DetailTitleBinding object rather than a View. bind finds
   * the view with id ti and wraps it by calling DetailTitleBinding.bind before storing the result
   * here.
   */
  @NonNull
  public final DetailTitleBinding ti;

  @NonNull
  public final SeekBar timeSeek;

  @NonNull
  public final TextView totalTimeTxt;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvJiaozhun;

  @NonNull
  public final TextView txtLowpower;

  @NonNull
  public final TextView txtOnlineNumberlive;

  @NonNull
  public final ImageView upLeft;

  @NonNull
  public final ImageView upRight;

  /**
   * Refers to the same RelativeLayout as rootView. bind takes it from the root directly rather
   * than searching for it by id.
   */
  @NonNull
  public final RelativeLayout videoRoot;

  @NonNull
  public final SeekBar volSeekbar;

  @NonNull
  public final LinearLayout volSeekbarLl;

  /**
   * Receives every view in the order bind passes them. Many parameters share a type such as
   * ImageView or RelativeLayout, so swapping two of them still compiles and silently wires a field
   * to the wrong view. Any edit must keep this parameter list and the call in bind in the same
   * order.
   */
  private ActivityLiveviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ImageViewRec,
      @NonNull ImageView ImageViewRecLand, @NonNull ImageView audioBtn,
      @NonNull TextView backtoliveTv, @NonNull ProgressBar batteryPb,
      @NonNull RelativeLayout batteryRl, @NonNull RelativeLayout bottomRl,
      @NonNull VerticalSeekBar briSeekbar, @NonNull LinearLayout briSeekbarLl,
      @NonNull RelativeLayout ctrlBar, @NonNull TextView currentTimeTxt, @NonNull ImageView dot1Img,
      @NonNull ImageView dot2Img, @NonNull LinearLayout dotLl, @NonNull ImageView downLeft,
      @NonNull ImageView downRight, @NonNull RelativeLayout downloadBtn,
      @NonNull ImageView downloadImg, @NonNull RingProgressBar downloadProgressBar,
      @NonNull RelativeLayout downloadProgressRl, @NonNull TextView downloadProgressTv,
      @NonNull ImageView eventBtn, @NonNull ImageView focusZoominImg,
      @NonNull ImageView focusZoomoutImg, @NonNull RelativeLayout fullBtn,
      @NonNull RelativeLayout fullBtnLand, @NonNull ImageView fullImg,
      @NonNull ImageView imageBattery, @NonNull ImageView imageBatteryFlag,
      @NonNull ImageView imageWifi, @NonNull ImageView jiaozhunImg, @NonNull RelativeLayout landLl,
      @NonNull RelativeLayout landPtzHLl, @NonNull LinearLayout landPtzLl,
      @NonNull LinearLayout landPtzPanelLl, @NonNull LinearLayout landRightLl,
      @NonNull IndicatorSeekBar landScaleSeekBar, @NonNull RelativeLayout landScalebarRl,
      @NonNull ImageView lightButton, @NonNull RelativeLayout listInfoLl,
      @NonNull RelativeLayout liveTimeoverRl, @NonNull NoScrollViewPager mViewPager,
      @NonNull RelativeLayout mainRl, @NonNull ImageView micBtn, @NonNull RelativeLayout micGifRl,
      @NonNull RelativeLayout micGifRlLand, @NonNull GifView micGifView,
      @NonNull GifView micGifViewLand, @NonNull ImageView micLandImg, @NonNull RelativeLayout micRl,
      @NonNull GLView monitorLayout, @NonNull TextView mytime, @NonNull TextView norecordTv,
      @NonNull LinearLayout onlineNumLl, @NonNull ImageView photoBtn, @NonNull PhotoView photoIv,
      @NonNull ImageView photoLandImg, @NonNull RelativeLayout photoRl,
      @NonNull ImageView playAudioBtn, @NonNull ImageView playBtn,
      @NonNull IjkVideoView playMonitor, @NonNull TextView poorSignalTv,
      @NonNull ProgressBar progressBar, @NonNull ImageView ptzConter,
      @NonNull ImageView ptzDownBtn, @NonNull ImageView ptzHLeftBtn,
      @NonNull ImageView ptzHRightBtn, @NonNull ImageView ptzLeftBtn,
      @NonNull RelativeLayout ptzPanelBtn, @NonNull ImageView ptzPanelImg,
      @NonNull ImageView ptzRightBtn, @NonNull ImageView ptzUpBtn, @NonNull TextView qualityBtn,
      @NonNull TextView qualityLandImg, @NonNull ImageView recBtn, @NonNull ImageView recLandImg,
      @NonNull RelativeLayout recRl, @NonNull TextView recodeTimeLandTxt,
      @NonNull TextView recodeTimeTxt, @NonNull ImageView reconnectBtn,
      @NonNull RelativeLayout recordFlagLandRl, @NonNull RelativeLayout recordFlagRl,
      @NonNull RelativeLayout rlmonitor, @NonNull LinearLayout sbParentLayout,
      @NonNull RelativeLayout seekBarRl, @NonNull ImageView settingBtn,
      @NonNull ImageView soundtouchImg, @NonNull RelativeLayout soundtouchRl,
      @NonNull TextView textBattery, @NonNull DetailTitleBinding ti, @NonNull SeekBar timeSeek,
      @NonNull TextView totalTimeTxt, @NonNull TextView tvDiagnosis, @NonNull TextView tvJiaozhun,
      @NonNull TextView txtLowpower, @NonNull TextView txtOnlineNumberlive,
      @NonNull ImageView upLeft, @NonNull ImageView upRight, @NonNull RelativeLayout videoRoot,
      @NonNull SeekBar volSeekbar, @NonNull LinearLayout volSeekbarLl) {
    // Only plain assignments follow, with no null or type checks. Those checks are done in bind
    // before this private constructor can be reached.
    this.rootView = rootView;
    this.ImageViewRec = ImageViewRec;
    this.ImageViewRecLand = ImageViewRecLand;
    this.audioBtn = audioBtn;
    this.backtoliveTv = backtoliveTv;
    this.batteryPb = batteryPb;
    this.batteryRl = batteryRl;
    this.bottomRl = bottomRl;
    this.briSeekbar = briSeekbar;
    this.briSeekbarLl = briSeekbarLl;
    this.ctrlBar = ctrlBar;
    this.currentTimeTxt = currentTimeTxt;
    this.dot1Img = dot1Img;
    this.dot2Img = dot2Img;
    this.dotLl = dotLl;
    this.downLeft = downLeft;
    this.downRight = downRight;
    this.downloadBtn = downloadBtn;
    this.downloadImg = downloadImg;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressRl = downloadProgressRl;
    this.downloadProgressTv = downloadProgressTv;
    this.eventBtn = eventBtn;
    this.focusZoominImg = focusZoominImg;
    this.focusZoomoutImg = focusZoomoutImg;
    this.fullBtn = fullBtn;
    this.fullBtnLand = fullBtnLand;
    this.fullImg = fullImg;
    this.imageBattery = imageBattery;
    this.imageBatteryFlag = imageBatteryFlag;
    this.imageWifi = imageWifi;
    this.jiaozhunImg = jiaozhunImg;
    this.landLl = landLl;
    this.landPtzHLl = landPtzHLl;
    this.landPtzLl = landPtzLl;
    this.landPtzPanelLl = landPtzPanelLl;
    this.landRightLl = landRightLl;
    this.landScaleSeekBar = landScaleSeekBar;
    this.landScalebarRl = landScalebarRl;
    this.lightButton = lightButton;
    this.listInfoLl = listInfoLl;
    this.liveTimeoverRl = liveTimeoverRl;
    this.mViewPager = mViewPager;
    this.mainRl = mainRl;
    this.micBtn = micBtn;
    this.micGifRl = micGifRl;
    this.micGifRlLand = micGifRlLand;
    this.micGifView = micGifView;
    this.micGifViewLand = micGifViewLand;
    this.micLandImg = micLandImg;
    this.micRl = micRl;
    this.monitorLayout = monitorLayout;
    this.mytime = mytime;
    this.norecordTv = norecordTv;
    this.onlineNumLl = onlineNumLl;
    this.photoBtn = photoBtn;
    this.photoIv = photoIv;
    this.photoLandImg = photoLandImg;
    this.photoRl = photoRl;
    this.playAudioBtn = playAudioBtn;
    this.playBtn = playBtn;
    this.playMonitor = playMonitor;
    this.poorSignalTv = poorSignalTv;
    this.progressBar = progressBar;
    this.ptzConter = ptzConter;
    this.ptzDownBtn = ptzDownBtn;
    this.ptzHLeftBtn = ptzHLeftBtn;
    this.ptzHRightBtn = ptzHRightBtn;
    this.ptzLeftBtn = ptzLeftBtn;
    this.ptzPanelBtn = ptzPanelBtn;
    this.ptzPanelImg = ptzPanelImg;
    this.ptzRightBtn = ptzRightBtn;
    this.ptzUpBtn = ptzUpBtn;
    this.qualityBtn = qualityBtn;
    this.qualityLandImg = qualityLandImg;
    this.recBtn = recBtn;
    this.recLandImg = recLandImg;
    this.recRl = recRl;
    this.recodeTimeLandTxt = recodeTimeLandTxt;
    this.recodeTimeTxt = recodeTimeTxt;
    this.reconnectBtn = reconnectBtn;
    this.recordFlagLandRl = recordFlagLandRl;
    this.recordFlagRl = recordFlagRl;
    this.rlmonitor = rlmonitor;
    this.sbParentLayout = sbParentLayout;
    this.seekBarRl = seekBarRl;
    this.settingBtn = settingBtn;
    this.soundtouchImg = soundtouchImg;
    this.soundtouchRl = soundtouchRl;
    this.textBattery = textBattery;
    // Stores the binding object created in bind, not the raw view found under R.id.ti.
    this.ti = ti;
    this.timeSeek = timeSeek;
    this.totalTimeTxt = totalTimeTxt;
    this.tvDiagnosis = tvDiagnosis;
    this.tvJiaozhun = tvJiaozhun;
    this.txtLowpower = txtLowpower;
    this.txtOnlineNumberlive = txtOnlineNumberlive;
    this.upLeft = upLeft;
    this.upRight = upRight;
    // Assigns the root again under a second name, so videoRoot == rootView for every instance.
    this.videoRoot = videoRoot;
    this.volSeekbar = volSeekbar;
    this.volSeekbarLl = volSeekbarLl;
  }

  /**
   * Narrows the return type of the ViewBinding method from View to RelativeLayout, so callers get
   * the concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no container. It forwards a null parent and false, so
   * the new root is neither attached anywhere nor given layout params by a parent.
   */
  @NonNull
  public static ActivityLiveviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here is required: the other overload calls parent.addView when attachToParent
    // is true, and with a null parent that call would throw a NullPointerException.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. When attachToParent is
   * false, parent may be null or a container that is only used during inflation.
   */
  @NonNull
  public static ActivityLiveviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, so LayoutInflater returns the layout's own root
    // rather than the parent. bind can then cast that result to RelativeLayout. The parent, when
    // given, still lets the inflater build LayoutParams for the root from its layout attributes.
    View root = inflater.inflate(R.layout.activity_liveview, parent, false);
    // Attaching is done by hand after inflation, so the returned root is the same whether or not
    // it was attached.
    if (attachToParent) {
      // This runs before bind. If bind then throws because a view is missing, the root stays
      // attached to parent even though no binding is returned.
      parent.addView(root);
    }
    // Result and failure both come from bind. Inflating always goes through the same checks as
    // binding an existing view.
    return bind(root);
  }

  /**
   * Accepts any View, but the root must be a RelativeLayout or the casts further down throw
   * ClassCastException. A required descendant that is absent ends in a NullPointerException naming
   * its id; this method never returns null.
   */
  @NonNull
  public static ActivityLiveviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one aborts the binding.
    int id;
    // Labeled block used as a structured goto: each failed check breaks out of it, and the only
    // normal exit is the return at its end. Reaching the code after the block therefore always
    // means a lookup failed. The label and the local String named missingId live in separate
    // namespaces, so they do not clash.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id whose view
      // was missing. The error message after the block is built from this value.
      id = R.id.ImageViewRec;
      // findChildViewById is generic, so the assignment to an ImageView inserts a cast. If a view
      // with this id exists but has another class, a ClassCastException is thrown here instead of
      // the null check below being reached.
      ImageView ImageViewRec = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant of rootView has this id. The break skips every remaining lookup,
      // so only the first missing id in this order is reported.
      if (ImageViewRec == null) {
        break missingId;
      }

      id = R.id.ImageViewRecLand;
      ImageView ImageViewRecLand = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewRecLand == null) {
        break missingId;
      }

      // Worked case: if the layout has both ImageViewRec views but lacks audio_btn, id becomes
      // R.id.audio_btn, the lookup returns null, and the break leaves id unchanged. The exception
      // message then names audio_btn.
      id = R.id.audio_btn;
      ImageView audioBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBtn == null) {
        break missingId;
      }

      id = R.id.backtolive_tv;
      TextView backtoliveTv = ViewBindings.findChildViewById(rootView, id);
      if (backtoliveTv == null) {
        break missingId;
      }

      id = R.id.battery_pb;
      ProgressBar batteryPb = ViewBindings.findChildViewById(rootView, id);
      if (batteryPb == null) {
        break missingId;
      }

      id = R.id.battery_rl;
      RelativeLayout batteryRl = ViewBindings.findChildViewById(rootView, id);
      if (batteryRl == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      // VerticalSeekBar comes from a library package. The same cast rule applies: the layout
      // element for bri_seekbar must be that class or a subclass.
      id = R.id.bri_seekbar;
      VerticalSeekBar briSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (briSeekbar == null) {
        break missingId;
      }

      id = R.id.bri_seekbar_ll;
      LinearLayout briSeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (briSeekbarLl == null) {
        break missingId;
      }

      id = R.id.ctrl_bar;
      RelativeLayout ctrlBar = ViewBindings.findChildViewById(rootView, id);
      if (ctrlBar == null) {
        break missingId;
      }

      id = R.id.current_time_txt;
      TextView currentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTxt == null) {
        break missingId;
      }

      id = R.id.dot1_img;
      ImageView dot1Img = ViewBindings.findChildViewById(rootView, id);
      if (dot1Img == null) {
        break missingId;
      }

      id = R.id.dot2_img;
      ImageView dot2Img = ViewBindings.findChildViewById(rootView, id);
      if (dot2Img == null) {
        break missingId;
      }

      id = R.id.dot_ll;
      LinearLayout dotLl = ViewBindings.findChildViewById(rootView, id);
      if (dotLl == null) {
        break missingId;
      }

      id = R.id.down_left;
      ImageView downLeft = ViewBindings.findChildViewById(rootView, id);
      if (downLeft == null) {
        break missingId;
      }

      id = R.id.down_right;
      ImageView downRight = ViewBindings.findChildViewById(rootView, id);
      if (downRight == null) {
        break missingId;
      }

      id = R.id.download_btn;
      RelativeLayout downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_img;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      // RingProgressBar is a library class. A plain ProgressBar under this id would fail the cast
      // even though the field name suggests a progress bar.
      id = R.id.download_progress_bar;
      RingProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.download_progress_rl;
      RelativeLayout downloadProgressRl = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressRl == null) {
        break missingId;
      }

      id = R.id.download_progress_tv;
      TextView downloadProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressTv == null) {
        break missingId;
      }

      id = R.id.event_btn;
      ImageView eventBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventBtn == null) {
        break missingId;
      }

      id = R.id.focus_zoomin_img;
      ImageView focusZoominImg = ViewBindings.findChildViewById(rootView, id);
      if (focusZoominImg == null) {
        break missingId;
      }

      id = R.id.focus_zoomout_img;
      ImageView focusZoomoutImg = ViewBindings.findChildViewById(rootView, id);
      if (focusZoomoutImg == null) {
        break missingId;
      }

      id = R.id.full_btn;
      RelativeLayout fullBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullBtn == null) {
        break missingId;
      }

      id = R.id.full_btn_land;
      RelativeLayout fullBtnLand = ViewBindings.findChildViewById(rootView, id);
      if (fullBtnLand == null) {
        break missingId;
      }

      id = R.id.full_img;
      ImageView fullImg = ViewBindings.findChildViewById(rootView, id);
      if (fullImg == null) {
        break missingId;
      }

      id = R.id.image_battery;
      ImageView imageBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageBattery == null) {
        break missingId;
      }

      id = R.id.image_battery_flag;
      ImageView imageBatteryFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageBatteryFlag == null) {
        break missingId;
      }

      id = R.id.image_wifi;
      ImageView imageWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageWifi == null) {
        break missingId;
      }

      id = R.id.jiaozhun_img;
      ImageView jiaozhunImg = ViewBindings.findChildViewById(rootView, id);
      if (jiaozhunImg == null) {
        break missingId;
      }

      id = R.id.land_ll;
      RelativeLayout landLl = ViewBindings.findChildViewById(rootView, id);
      if (landLl == null) {
        break missingId;
      }

      id = R.id.land_ptz_h_ll;
      RelativeLayout landPtzHLl = ViewBindings.findChildViewById(rootView, id);
      if (landPtzHLl == null) {
        break missingId;
      }

      id = R.id.land_ptz_ll;
      LinearLayout landPtzLl = ViewBindings.findChildViewById(rootView, id);
      if (landPtzLl == null) {
        break missingId;
      }

      id = R.id.land_ptz_panel_ll;
      LinearLayout landPtzPanelLl = ViewBindings.findChildViewById(rootView, id);
      if (landPtzPanelLl == null) {
        break missingId;
      }

      id = R.id.land_right_ll;
      LinearLayout landRightLl = ViewBindings.findChildViewById(rootView, id);
      if (landRightLl == null) {
        break missingId;
      }

      // The resource id name mixes case, land_scale_SeekBar, and must be written exactly so in
      // R.id. The field name landScaleSeekBar is what callers use.
      id = R.id.land_scale_SeekBar;
      IndicatorSeekBar landScaleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (landScaleSeekBar == null) {
        break missingId;
      }

      id = R.id.land_scalebar_rl;
      RelativeLayout landScalebarRl = ViewBindings.findChildViewById(rootView, id);
      if (landScalebarRl == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.list_info_ll;
      RelativeLayout listInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (listInfoLl == null) {
        break missingId;
      }

      id = R.id.live_timeover_rl;
      RelativeLayout liveTimeoverRl = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeoverRl == null) {
        break missingId;
      }

      // The id here is spelled like the field, mViewPager. The lookup and cast follow the same
      // rule as the snake_case ids around it.
      id = R.id.mViewPager;
      NoScrollViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.main_rl;
      RelativeLayout mainRl = ViewBindings.findChildViewById(rootView, id);
      if (mainRl == null) {
        break missingId;
      }

      id = R.id.mic_btn;
      ImageView micBtn = ViewBindings.findChildViewById(rootView, id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.mic_gif_rl;
      RelativeLayout micGifRl = ViewBindings.findChildViewById(rootView, id);
      if (micGifRl == null) {
        break missingId;
      }

      id = R.id.mic_gif_rl_land;
      RelativeLayout micGifRlLand = ViewBindings.findChildViewById(rootView, id);
      if (micGifRlLand == null) {
        break missingId;
      }

      id = R.id.mic_gif_view;
      GifView micGifView = ViewBindings.findChildViewById(rootView, id);
      if (micGifView == null) {
        break missingId;
      }

      id = R.id.mic_gif_view_land;
      GifView micGifViewLand = ViewBindings.findChildViewById(rootView, id);
      if (micGifViewLand == null) {
        break missingId;
      }

      id = R.id.mic_land_img;
      ImageView micLandImg = ViewBindings.findChildViewById(rootView, id);
      if (micLandImg == null) {
        break missingId;
      }

      id = R.id.mic_rl;
      RelativeLayout micRl = ViewBindings.findChildViewById(rootView, id);
      if (micRl == null) {
        break missingId;
      }

      // GLView and IjkVideoView below are custom view classes. A layout that swaps them for a
      // plain View under these ids fails at the cast, not at the null check.
      id = R.id.monitorLayout;
      GLView monitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (monitorLayout == null) {
        break missingId;
      }

      id = R.id.mytime;
      TextView mytime = ViewBindings.findChildViewById(rootView, id);
      if (mytime == null) {
        break missingId;
      }

      id = R.id.norecord_tv;
      TextView norecordTv = ViewBindings.findChildViewById(rootView, id);
      if (norecordTv == null) {
        break missingId;
      }

      id = R.id.online_num_ll;
      LinearLayout onlineNumLl = ViewBindings.findChildViewById(rootView, id);
      if (onlineNumLl == null) {
        break missingId;
      }

      id = R.id.photo_btn;
      ImageView photoBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoBtn == null) {
        break missingId;
      }

      // PhotoView is imported from a library package; this lookup fails with ClassCastException if
      // the photo_iv element is another ImageView subclass.
      id = R.id.photo_iv;
      PhotoView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.photo_land_img;
      ImageView photoLandImg = ViewBindings.findChildViewById(rootView, id);
      if (photoLandImg == null) {
        break missingId;
      }

      id = R.id.photo_rl;
      RelativeLayout photoRl = ViewBindings.findChildViewById(rootView, id);
      if (photoRl == null) {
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

      id = R.id.poor_signal_tv;
      TextView poorSignalTv = ViewBindings.findChildViewById(rootView, id);
      if (poorSignalTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ptz_conter;
      ImageView ptzConter = ViewBindings.findChildViewById(rootView, id);
      if (ptzConter == null) {
        break missingId;
      }

      id = R.id.ptz_down_btn;
      ImageView ptzDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzDownBtn == null) {
        break missingId;
      }

      id = R.id.ptz_h_left_btn;
      ImageView ptzHLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzHLeftBtn == null) {
        break missingId;
      }

      id = R.id.ptz_h_right_btn;
      ImageView ptzHRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzHRightBtn == null) {
        break missingId;
      }

      id = R.id.ptz_left_btn;
      ImageView ptzLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzLeftBtn == null) {
        break missingId;
      }

      id = R.id.ptz_panel_btn;
      RelativeLayout ptzPanelBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzPanelBtn == null) {
        break missingId;
      }

      id = R.id.ptz_panel_img;
      ImageView ptzPanelImg = ViewBindings.findChildViewById(rootView, id);
      if (ptzPanelImg == null) {
        break missingId;
      }

      id = R.id.ptz_right_btn;
      ImageView ptzRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzRightBtn == null) {
        break missingId;
      }

      id = R.id.ptz_up_btn;
      ImageView ptzUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzUpBtn == null) {
        break missingId;
      }

      // Both quality lookups cast to TextView, including quality_land_img, whose name ends in img.
      // The layout must use TextView or a subclass for each.
      id = R.id.quality_btn;
      TextView qualityBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityBtn == null) {
        break missingId;
      }

      id = R.id.quality_land_img;
      TextView qualityLandImg = ViewBindings.findChildViewById(rootView, id);
      if (qualityLandImg == null) {
        break missingId;
      }

      id = R.id.rec_btn;
      ImageView recBtn = ViewBindings.findChildViewById(rootView, id);
      if (recBtn == null) {
        break missingId;
      }

      id = R.id.rec_land_img;
      ImageView recLandImg = ViewBindings.findChildViewById(rootView, id);
      if (recLandImg == null) {
        break missingId;
      }

      id = R.id.rec_rl;
      RelativeLayout recRl = ViewBindings.findChildViewById(rootView, id);
      if (recRl == null) {
        break missingId;
      }

      id = R.id.recode_time_land_txt;
      TextView recodeTimeLandTxt = ViewBindings.findChildViewById(rootView, id);
      if (recodeTimeLandTxt == null) {
        break missingId;
      }

      id = R.id.recode_time_txt;
      TextView recodeTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (recodeTimeTxt == null) {
        break missingId;
      }

      id = R.id.reconnect_btn;
      ImageView reconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (reconnectBtn == null) {
        break missingId;
      }

      id = R.id.record_flag_land_rl;
      RelativeLayout recordFlagLandRl = ViewBindings.findChildViewById(rootView, id);
      if (recordFlagLandRl == null) {
        break missingId;
      }

      id = R.id.record_flag_rl;
      RelativeLayout recordFlagRl = ViewBindings.findChildViewById(rootView, id);
      if (recordFlagRl == null) {
        break missingId;
      }

      id = R.id.rlmonitor;
      RelativeLayout rlmonitor = ViewBindings.findChildViewById(rootView, id);
      if (rlmonitor == null) {
        break missingId;
      }

      id = R.id.sb_parent_layout;
      LinearLayout sbParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbParentLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar_rl;
      RelativeLayout seekBarRl = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRl == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.soundtouch_img;
      ImageView soundtouchImg = ViewBindings.findChildViewById(rootView, id);
      if (soundtouchImg == null) {
        break missingId;
      }

      id = R.id.soundtouch_rl;
      RelativeLayout soundtouchRl = ViewBindings.findChildViewById(rootView, id);
      if (soundtouchRl == null) {
        break missingId;
      }

      id = R.id.text_battery;
      TextView textBattery = ViewBindings.findChildViewById(rootView, id);
      if (textBattery == null) {
        break missingId;
      }

      // The id ti is looked up like the others, but the result is handled differently from every
      // other lookup here.
      id = R.id.ti;
      // Fetched as a plain View because only its presence is checked here. Its contents are bound
      // by DetailTitleBinding.bind on the next step.
      View ti = ViewBindings.findChildViewById(rootView, id);
      if (ti == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by DetailTitleBinding.bind
      // leaves this method before time_seek and the later ids are checked. If a later id is
      // missing, this binding object is simply discarded.
      DetailTitleBinding binding_ti = DetailTitleBinding.bind(ti);

      // Lookups resume after the ti step with the same set, check and break pattern.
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

      id = R.id.tv_diagnosis;
      TextView tvDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_jiaozhun;
      TextView tvJiaozhun = ViewBindings.findChildViewById(rootView, id);
      if (tvJiaozhun == null) {
        break missingId;
      }

      id = R.id.txt_lowpower;
      TextView txtLowpower = ViewBindings.findChildViewById(rootView, id);
      if (txtLowpower == null) {
        break missingId;
      }

      // The id txtOnlineNumberlive is camel case in R.id as well, and it matches the field name
      // exactly.
      id = R.id.txtOnlineNumberlive;
      TextView txtOnlineNumberlive = ViewBindings.findChildViewById(rootView, id);
      if (txtOnlineNumberlive == null) {
        break missingId;
      }

      id = R.id.up_left;
      ImageView upLeft = ViewBindings.findChildViewById(rootView, id);
      if (upLeft == null) {
        break missingId;
      }

      id = R.id.up_right;
      ImageView upRight = ViewBindings.findChildViewById(rootView, id);
      if (upRight == null) {
        break missingId;
      }

      // Not searched by id: the root itself is used, because findChildViewById searches the root's
      // children and their descendants, not the root. The cast throws ClassCastException here if
      // the root is not a RelativeLayout, before vol_seekbar is checked.
      RelativeLayout videoRoot = (RelativeLayout) rootView;

      // The last two lookups follow the root assignment and still break on null, so videoRoot is
      // discarded if either is missing.
      id = R.id.vol_seekbar;
      SeekBar volSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volSeekbar == null) {
        break missingId;
      }

      id = R.id.vol_seekbar_ll;
      LinearLayout volSeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (volSeekbarLl == null) {
        break missingId;
      }

      // The only successful exit from bind. Arguments must stay in the constructor's parameter
      // order, and binding_ti, not the raw ti view, is passed for the ti parameter. The root is
      // cast to RelativeLayout again for the rootView parameter.
      return new ActivityLiveviewBinding((RelativeLayout) rootView, ImageViewRec, ImageViewRecLand,
          audioBtn, backtoliveTv, batteryPb, batteryRl, bottomRl, briSeekbar, briSeekbarLl, ctrlBar,
          currentTimeTxt, dot1Img, dot2Img, dotLl, downLeft, downRight, downloadBtn, downloadImg,
          downloadProgressBar, downloadProgressRl, downloadProgressTv, eventBtn, focusZoominImg,
          focusZoomoutImg, fullBtn, fullBtnLand, fullImg, imageBattery, imageBatteryFlag, imageWifi,
          jiaozhunImg, landLl, landPtzHLl, landPtzLl, landPtzPanelLl, landRightLl, landScaleSeekBar,
          landScalebarRl, lightButton, listInfoLl, liveTimeoverRl, mViewPager, mainRl, micBtn,
          micGifRl, micGifRlLand, micGifView, micGifViewLand, micLandImg, micRl, monitorLayout,
          mytime, norecordTv, onlineNumLl, photoBtn, photoIv, photoLandImg, photoRl, playAudioBtn,
          playBtn, playMonitor, poorSignalTv, progressBar, ptzConter, ptzDownBtn, ptzHLeftBtn,
          ptzHRightBtn, ptzLeftBtn, ptzPanelBtn, ptzPanelImg, ptzRightBtn, ptzUpBtn, qualityBtn,
          qualityLandImg, recBtn, recLandImg, recRl, recodeTimeLandTxt, recodeTimeTxt,
          reconnectBtn, recordFlagLandRl, recordFlagRl, rlmonitor, sbParentLayout, seekBarRl,
          settingBtn, soundtouchImg, soundtouchRl, textBattery, binding_ti, timeSeek, totalTimeTxt,
          tvDiagnosis, tvJiaozhun, txtLowpower, txtOnlineNumberlive, upLeft, upRight, videoRoot,
          volSeekbar, volSeekbarLl);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // readable package:type/entry name, so the message shows which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, not a checked exception, so callers of bind
    // and both inflate overloads get no compile-time prompt to handle it. Code that wants to
    // recover from a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
