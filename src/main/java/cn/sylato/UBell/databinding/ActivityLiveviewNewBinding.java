/*
 * Gives typed references to the views of the activity_liveview_new layout, so callers use fields
 * instead of repeated id lookups. A caller can inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * required id under the root, and then in the private constructor, which stores the results. Every
 * lookup is mandatory: the first id that cannot be found stops binding with a NullPointerException
 * naming that id, so a returned object never has a null field. The root must be a RelativeLayout
 * and is exposed twice, through getRoot and through videoRoot, while the view under ti_n is
 * wrapped in its own DetailTitleBinding instead of being kept as a plain view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.sylato.UBell.R;
import cn.sylato.ubox.databinding.DetailTitleBinding;
import cn.sylato.widget.FloatingGl2View;
import cn.sylato.widget.MoveView;
import cn.sylato.widget.NoScrollViewPager;
import cn.sylato.widget.VerticalSeekBar;

import com.cysatec.ijkPlayer.IjkVideoView;
import com.cunoraz.gifview.library.GifView;
import com.sylato.vr.GLView;
import com.sylato.vr.GLViewVertical;
import com.warkiz.widget.IndicatorSeekBar;
import com.zftlive.android.library.imageloader.photoview.PhotoView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

/**
 * ViewBinding asks only for getRoot, which this class answers with the stored root layout. Every
 * field is final and is set once in the private constructor, so an instance never points at a
 * different view later. The views themselves are still ordinary, mutable members of the hierarchy
 * under the root. Instances come only from bind, directly or through inflate, so each one reflects
 * exactly one inflated or supplied hierarchy.
 */
public final class ActivityLiveviewNewBinding implements ViewBinding {
  /**
   * Holds the same object that bind also stores in videoRoot. It stays private and is reached
   * through getRoot, while videoRoot offers the same reference as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name starts with a capital letter because it matches the resource id ImageViewRec
   * exactly. Renaming the id in the layout means changing the R.id reference in bind as well, or
   * the lookup there fails to compile.
   */
  @NonNull
  public final ImageView ImageViewRec;

  @NonNull
  public final ImageView ImageViewRecLand;

  @NonNull
  public final MoveView aimImg;

  @NonNull
  public final ImageView aimLineDown;

  @NonNull
  public final ImageView aimLineLeft;

  @NonNull
  public final ImageView aimLineRight;

  @NonNull
  public final RelativeLayout aimLineRl;

  @NonNull
  public final ImageView aimLineUp;

  @NonNull
  public final RelativeLayout aimRl;

  @NonNull
  public final ImageView audioBtn;

  @NonNull
  public final TextView backtoliveTv;

  @NonNull
  public final ProgressBar batteryPb;

  @NonNull
  public final RelativeLayout batteryRl;

  @NonNull
  public final RelativeLayout bottomButtonRl;

  @NonNull
  public final RelativeLayout bottomRl;

  /**
   * Typed as CoordinatorLayout, so the element under bottom_Sheet in the layout must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException instead of the
   * missing-id exception.
   */
  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final VerticalSeekBar briSeekbar;

  @NonNull
  public final LinearLayout briSeekbarLl;

  @NonNull
  public final ImageView coordBtn;

  @NonNull
  public final RelativeLayout coordRl;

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
  public final FloatingGl2View floatingView3;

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

  @NonNull
  public final ImageView jiaozhunImg;

  @NonNull
  public final ImageView jiaozhunImgLt;

  @NonNull
  public final TextView landBacktoliveTv;

  @NonNull
  public final TextView landCurrentTimeTxt;

  @NonNull
  public final RelativeLayout landLayout;

  @NonNull
  public final RelativeLayout landLl;

  /**
   * Unlike the four GLView fields, this one is a GLViewVertical. Changing the layout element's
   * class without changing this type, or the reverse, makes the typed assignment in bind fail at
   * runtime.
   */
  @NonNull
  public final GLViewVertical landMonitorLayout;

  @NonNull
  public final ImageView landPlayBtn;

  @NonNull
  public final ImageView landPtzDownBtn;

  @NonNull
  public final ImageView landPtzLeftBtn;

  @NonNull
  public final LinearLayout landPtzLl;

  @NonNull
  public final LinearLayout landPtzPanelLl;

  @NonNull
  public final ImageView landPtzRightBtn;

  @NonNull
  public final ImageView landPtzUpBtn;

  @NonNull
  public final LinearLayout landRightLl;

  @NonNull
  public final LinearLayout landSbParentLayout;

  @NonNull
  public final IndicatorSeekBar landScaleSeekBar;

  @NonNull
  public final RelativeLayout landScalebarRl;

  @NonNull
  public final RelativeLayout landSeekBarRl;

  @NonNull
  public final SeekBar landTimeSeek;

  @NonNull
  public final TextView landTotalTimeTxt;

  @NonNull
  public final GLView leftMonitorLayout;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final RelativeLayout listInfoLl;

  @NonNull
  public final RelativeLayout liveTimeoverLand;

  @NonNull
  public final RelativeLayout liveTimeoverRl;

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
   * One of four GLView fields, together with leftMonitorLayout, rightMonitorLayout and
   * topMonitorLayout. Each has its own id, and all four must exist at once in the layout for bind
   * to succeed.
   */
  @NonNull
  public final GLView monitorLayout;

  @NonNull
  public final TextView monitorSplitLeftTimeTv;

  @NonNull
  public final TextView monitorSplitRightTimeTv;

  @NonNull
  public final RelativeLayout monitorSplitRl;

  @NonNull
  public final TextView mytime;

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
  public final ImageView playAudioBtnLand;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final IjkVideoView playMonitor;

  @NonNull
  public final TextView poorSignalTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ptzConter;

  @NonNull
  public final RelativeLayout ptzPanelBtn;

  @NonNull
  public final ImageView ptzPanelImg;

  @NonNull
  public final TextView qualityBtn;

  /**
   * Declared as a TextView even though its id and name end in Img. The code, not the name, decides
   * the type: the element under quality_land_img must be a TextView or subclass.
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
  public final GLView rightMonitorLayout;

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
   * Holds a DetailTitleBinding built from the view found under ti_n, not the view itself. Code
   * that needs views inside that included part reaches them through this object's own members
   * rather than through fields of this class.
   */
  @NonNull
  public final DetailTitleBinding tiN;

  @NonNull
  public final SeekBar timeSeek;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final GLView topMonitorLayout;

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
   * Refers to the root layout, the same object that getRoot returns. bind takes it from the root
   * it was given instead of looking it up by id, so it never fails as missing.
   */
  @NonNull
  public final RelativeLayout videoRoot;

  @NonNull
  public final SeekBar volSeekbar;

  @NonNull
  public final LinearLayout volSeekbarLl;

  private ActivityLiveviewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageViewRec, @NonNull ImageView ImageViewRecLand,
      @NonNull MoveView aimImg, @NonNull ImageView aimLineDown, @NonNull ImageView aimLineLeft,
      @NonNull ImageView aimLineRight, @NonNull RelativeLayout aimLineRl,
      @NonNull ImageView aimLineUp, @NonNull RelativeLayout aimRl, @NonNull ImageView audioBtn,
      @NonNull TextView backtoliveTv, @NonNull ProgressBar batteryPb,
      @NonNull RelativeLayout batteryRl, @NonNull RelativeLayout bottomButtonRl,
      @NonNull RelativeLayout bottomRl, @NonNull CoordinatorLayout bottomSheet,
      @NonNull VerticalSeekBar briSeekbar, @NonNull LinearLayout briSeekbarLl,
      @NonNull ImageView coordBtn, @NonNull RelativeLayout coordRl,
      @NonNull RelativeLayout ctrlBar, @NonNull TextView currentTimeTxt,
      @NonNull ImageView dot1Img, @NonNull ImageView dot2Img, @NonNull LinearLayout dotLl,
      @NonNull ImageView downLeft, @NonNull ImageView downRight,
      @NonNull RelativeLayout downloadBtn, @NonNull ImageView downloadImg,
      @NonNull RingProgressBar downloadProgressBar, @NonNull RelativeLayout downloadProgressRl,
      @NonNull TextView downloadProgressTv, @NonNull ImageView eventBtn,
      @NonNull FloatingGl2View floatingView3, @NonNull RelativeLayout fullBtn,
      @NonNull RelativeLayout fullBtnLand, @NonNull ImageView fullImg,
      @NonNull ImageView imageBattery, @NonNull ImageView imageBatteryFlag,
      @NonNull ImageView imageWifi, @NonNull ImageView jiaozhunImg,
      @NonNull ImageView jiaozhunImgLt, @NonNull TextView landBacktoliveTv,
      @NonNull TextView landCurrentTimeTxt, @NonNull RelativeLayout landLayout,
      @NonNull RelativeLayout landLl, @NonNull GLViewVertical landMonitorLayout,
      @NonNull ImageView landPlayBtn, @NonNull ImageView landPtzDownBtn,
      @NonNull ImageView landPtzLeftBtn, @NonNull LinearLayout landPtzLl,
      @NonNull LinearLayout landPtzPanelLl, @NonNull ImageView landPtzRightBtn,
      @NonNull ImageView landPtzUpBtn, @NonNull LinearLayout landRightLl,
      @NonNull LinearLayout landSbParentLayout, @NonNull IndicatorSeekBar landScaleSeekBar,
      @NonNull RelativeLayout landScalebarRl, @NonNull RelativeLayout landSeekBarRl,
      @NonNull SeekBar landTimeSeek, @NonNull TextView landTotalTimeTxt,
      @NonNull GLView leftMonitorLayout, @NonNull ImageView lightButton,
      @NonNull RelativeLayout listInfoLl, @NonNull RelativeLayout liveTimeoverLand,
      @NonNull RelativeLayout liveTimeoverRl, @NonNull NoScrollViewPager mViewPager,
      @NonNull RelativeLayout mainRl, @NonNull ImageView micBtn,
      @NonNull RelativeLayout micGifRl, @NonNull RelativeLayout micGifRlLand,
      @NonNull GifView micGifView, @NonNull GifView micGifViewLand,
      @NonNull ImageView micLandImg, @NonNull RelativeLayout micRl, @NonNull GLView monitorLayout,
      @NonNull TextView monitorSplitLeftTimeTv, @NonNull TextView monitorSplitRightTimeTv,
      @NonNull RelativeLayout monitorSplitRl, @NonNull TextView mytime,
      @NonNull LinearLayout onlineNumLl, @NonNull ImageView photoBtn,
      @NonNull PhotoView photoIv, @NonNull ImageView photoLandImg,
      @NonNull RelativeLayout photoRl, @NonNull ImageView playAudioBtn,
      @NonNull ImageView playAudioBtnLand, @NonNull ImageView playBtn,
      @NonNull IjkVideoView playMonitor, @NonNull TextView poorSignalTv,
      @NonNull ProgressBar progressBar, @NonNull ImageView ptzConter,
      @NonNull RelativeLayout ptzPanelBtn, @NonNull ImageView ptzPanelImg,
      @NonNull TextView qualityBtn, @NonNull TextView qualityLandImg, @NonNull ImageView recBtn,
      @NonNull ImageView recLandImg, @NonNull RelativeLayout recRl,
      @NonNull TextView recodeTimeLandTxt, @NonNull TextView recodeTimeTxt,
      @NonNull ImageView reconnectBtn, @NonNull RelativeLayout recordFlagLandRl,
      @NonNull RelativeLayout recordFlagRl, @NonNull GLView rightMonitorLayout,
      @NonNull RelativeLayout rlmonitor, @NonNull LinearLayout sbParentLayout,
      @NonNull RelativeLayout seekBarRl, @NonNull ImageView settingBtn,
      @NonNull ImageView soundtouchImg, @NonNull RelativeLayout soundtouchRl,
      @NonNull TextView textBattery, @NonNull DetailTitleBinding tiN, @NonNull SeekBar timeSeek,
      @NonNull TextView timeTv, @NonNull GLView topMonitorLayout, @NonNull TextView totalTimeTxt,
      @NonNull TextView tvDiagnosis, @NonNull TextView tvJiaozhun, @NonNull TextView txtLowpower,
      @NonNull TextView txtOnlineNumberlive, @NonNull ImageView upLeft, @NonNull ImageView upRight,
      @NonNull RelativeLayout videoRoot, @NonNull SeekBar volSeekbar,
      @NonNull LinearLayout volSeekbarLl) {
    // Assigns each parameter to the field of the same name in declaration order. Each public field
    // is then final and non-null for the life of the object, and no field is derived or computed
    // here.
    this.rootView = rootView;
    this.ImageViewRec = ImageViewRec;
    this.ImageViewRecLand = ImageViewRecLand;
    this.aimImg = aimImg;
    this.aimLineDown = aimLineDown;
    this.aimLineLeft = aimLineLeft;
    this.aimLineRight = aimLineRight;
    this.aimLineRl = aimLineRl;
    this.aimLineUp = aimLineUp;
    this.aimRl = aimRl;
    this.audioBtn = audioBtn;
    this.backtoliveTv = backtoliveTv;
    this.batteryPb = batteryPb;
    this.batteryRl = batteryRl;
    this.bottomButtonRl = bottomButtonRl;
    this.bottomRl = bottomRl;
    this.bottomSheet = bottomSheet;
    this.briSeekbar = briSeekbar;
    this.briSeekbarLl = briSeekbarLl;
    this.coordBtn = coordBtn;
    this.coordRl = coordRl;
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
    this.floatingView3 = floatingView3;
    this.fullBtn = fullBtn;
    this.fullBtnLand = fullBtnLand;
    this.fullImg = fullImg;
    this.imageBattery = imageBattery;
    this.imageBatteryFlag = imageBatteryFlag;
    this.imageWifi = imageWifi;
    this.jiaozhunImg = jiaozhunImg;
    this.jiaozhunImgLt = jiaozhunImgLt;
    this.landBacktoliveTv = landBacktoliveTv;
    this.landCurrentTimeTxt = landCurrentTimeTxt;
    this.landLayout = landLayout;
    this.landLl = landLl;
    this.landMonitorLayout = landMonitorLayout;
    this.landPlayBtn = landPlayBtn;
    this.landPtzDownBtn = landPtzDownBtn;
    this.landPtzLeftBtn = landPtzLeftBtn;
    this.landPtzLl = landPtzLl;
    this.landPtzPanelLl = landPtzPanelLl;
    this.landPtzRightBtn = landPtzRightBtn;
    this.landPtzUpBtn = landPtzUpBtn;
    this.landRightLl = landRightLl;
    this.landSbParentLayout = landSbParentLayout;
    this.landScaleSeekBar = landScaleSeekBar;
    this.landScalebarRl = landScalebarRl;
    this.landSeekBarRl = landSeekBarRl;
    this.landTimeSeek = landTimeSeek;
    this.landTotalTimeTxt = landTotalTimeTxt;
    this.leftMonitorLayout = leftMonitorLayout;
    this.lightButton = lightButton;
    this.listInfoLl = listInfoLl;
    this.liveTimeoverLand = liveTimeoverLand;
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
    this.monitorSplitLeftTimeTv = monitorSplitLeftTimeTv;
    this.monitorSplitRightTimeTv = monitorSplitRightTimeTv;
    this.monitorSplitRl = monitorSplitRl;
    this.mytime = mytime;
    this.onlineNumLl = onlineNumLl;
    this.photoBtn = photoBtn;
    this.photoIv = photoIv;
    this.photoLandImg = photoLandImg;
    this.photoRl = photoRl;
    this.playAudioBtn = playAudioBtn;
    this.playAudioBtnLand = playAudioBtnLand;
    this.playBtn = playBtn;
    this.playMonitor = playMonitor;
    this.poorSignalTv = poorSignalTv;
    this.progressBar = progressBar;
    this.ptzConter = ptzConter;
    this.ptzPanelBtn = ptzPanelBtn;
    this.ptzPanelImg = ptzPanelImg;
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
    this.rightMonitorLayout = rightMonitorLayout;
    this.rlmonitor = rlmonitor;
    this.sbParentLayout = sbParentLayout;
    this.seekBarRl = seekBarRl;
    this.settingBtn = settingBtn;
    this.soundtouchImg = soundtouchImg;
    this.soundtouchRl = soundtouchRl;
    this.textBattery = textBattery;
    // The argument here is the DetailTitleBinding that bind made from the ti_n view, so this field
    // wraps that view rather than exposing it directly.
    this.tiN = tiN;
    this.timeSeek = timeSeek;
    this.timeTv = timeTv;
    this.topMonitorLayout = topMonitorLayout;
    this.totalTimeTxt = totalTimeTxt;
    this.tvDiagnosis = tvDiagnosis;
    this.tvJiaozhun = tvJiaozhun;
    this.txtLowpower = txtLowpower;
    this.txtOnlineNumberlive = txtOnlineNumberlive;
    this.upLeft = upLeft;
    this.upRight = upRight;
    // videoRoot receives the same reference as rootView above. Both fields name one object, so a
    // change made through either is visible through the other.
    this.videoRoot = videoRoot;
    this.volSeekbar = volSeekbar;
    this.volSeekbarLl = volSeekbarLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind. It is the view to pass to setContentView or to
    // add to a container when the object came from the one-argument inflate.
    return rootView;
  }

  @NonNull
  public static ActivityLiveviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. With no parent, LayoutInflater cannot
    // resolve the root element's layout_ attributes against a container, so the caller must attach
    // the returned root itself, usually by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when the caller asks to attach.
    // LayoutInflater returns the given parent, not the new layout, when attachToRoot is true, so
    // passing false guarantees that root is the layout's own RelativeLayout, which bind requires.
    // The parent, when given, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_liveview_new, parent, false);
    // Attachment is done by hand after inflation. If attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment. If a required id is missing, bind throws while the root is
    // already a child of parent, so the hierarchy has been changed even though no binding object
    // is returned.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView in a fixed order and builds the binding, or throws
   * NullPointerException naming the first id that cannot be found. Typical callers pass a view
   * that already holds the inflated activity_liveview_new layout, for example one returned by
   * setContentView's inflater. rootView must also be a RelativeLayout; otherwise the casts for
   * videoRoot and for the constructor's first argument throw ClassCastException.
   */
  @NonNull
  public static ActivityLiveviewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps out of this labeled block with break, skipping the constructor call
    // and landing on the code after the block that builds the error. Only a run in which every
    // lookup succeeds reaches the return statement inside.
    missingId: {
      // id is set before each lookup rather than after it, so at the moment of a break it still
      // holds the id that failed. The message after the block depends on that ordering.
      id = R.id.ImageViewRec;
      // ViewBindings.findChildViewById searches the views below rootView for the id and returns
      // null when nothing matches. Its return type is generic, so the value is cast to ImageView
      // on assignment: a view of an unrelated class under this id throws ClassCastException here
      // instead of breaking out.
      ImageView ImageViewRec = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the written order and stop at the first null. If both ImageViewRec and
      // aim_img were absent, only ImageViewRec would be named in the exception, and the later
      // absence would show up only after that one is fixed.
      if (ImageViewRec == null) {
        break missingId;
      }

      id = R.id.ImageViewRecLand;
      ImageView ImageViewRecLand = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewRecLand == null) {
        break missingId;
      }

      // The element under aim_img must be a MoveView or subclass; a plain ImageView there would
      // fail the typed assignment even though the id is present.
      id = R.id.aim_img;
      MoveView aimImg = ViewBindings.findChildViewById(rootView, id);
      if (aimImg == null) {
        break missingId;
      }

      id = R.id.aim_line_down;
      ImageView aimLineDown = ViewBindings.findChildViewById(rootView, id);
      if (aimLineDown == null) {
        break missingId;
      }

      id = R.id.aim_line_left;
      ImageView aimLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (aimLineLeft == null) {
        break missingId;
      }

      id = R.id.aim_line_right;
      ImageView aimLineRight = ViewBindings.findChildViewById(rootView, id);
      if (aimLineRight == null) {
        break missingId;
      }

      id = R.id.aim_line_rl;
      RelativeLayout aimLineRl = ViewBindings.findChildViewById(rootView, id);
      if (aimLineRl == null) {
        break missingId;
      }

      id = R.id.aim_line_up;
      ImageView aimLineUp = ViewBindings.findChildViewById(rootView, id);
      if (aimLineUp == null) {
        break missingId;
      }

      id = R.id.aim_rl;
      RelativeLayout aimRl = ViewBindings.findChildViewById(rootView, id);
      if (aimRl == null) {
        break missingId;
      }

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

      id = R.id.bottom_button_rl;
      RelativeLayout bottomButtonRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonRl == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      // The resource id keeps its mixed-case spelling bottom_Sheet, while the field is
      // bottomSheet. A rename of the id in the layout has to be mirrored in this R.id reference.
      id = R.id.bottom_Sheet;
      CoordinatorLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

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

      id = R.id.coord_btn;
      ImageView coordBtn = ViewBindings.findChildViewById(rootView, id);
      if (coordBtn == null) {
        break missingId;
      }

      id = R.id.coord_rl;
      RelativeLayout coordRl = ViewBindings.findChildViewById(rootView, id);
      if (coordRl == null) {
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

      // Typed as RingProgressBar, so the layout element under download_progress_bar must be that
      // class or a subclass for the assignment to hold.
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

      id = R.id.floatingView3;
      FloatingGl2View floatingView3 = ViewBindings.findChildViewById(rootView, id);
      if (floatingView3 == null) {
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

      id = R.id.jiaozhun_img_lt;
      ImageView jiaozhunImgLt = ViewBindings.findChildViewById(rootView, id);
      if (jiaozhunImgLt == null) {
        break missingId;
      }

      id = R.id.land_backtolive_tv;
      TextView landBacktoliveTv = ViewBindings.findChildViewById(rootView, id);
      if (landBacktoliveTv == null) {
        break missingId;
      }

      id = R.id.land_current_time_txt;
      TextView landCurrentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (landCurrentTimeTxt == null) {
        break missingId;
      }

      id = R.id.land_layout;
      RelativeLayout landLayout = ViewBindings.findChildViewById(rootView, id);
      if (landLayout == null) {
        break missingId;
      }

      id = R.id.land_ll;
      RelativeLayout landLl = ViewBindings.findChildViewById(rootView, id);
      if (landLl == null) {
        break missingId;
      }

      // The only lookup typed as GLViewVertical. The other monitor lookups expect GLView, so
      // moving ids between these elements in the layout can break the typed assignments.
      id = R.id.land_monitorLayout;
      GLViewVertical landMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (landMonitorLayout == null) {
        break missingId;
      }

      id = R.id.land_play_btn;
      ImageView landPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (landPlayBtn == null) {
        break missingId;
      }

      id = R.id.land_ptz_down_btn;
      ImageView landPtzDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (landPtzDownBtn == null) {
        break missingId;
      }

      id = R.id.land_ptz_left_btn;
      ImageView landPtzLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (landPtzLeftBtn == null) {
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

      id = R.id.land_ptz_right_btn;
      ImageView landPtzRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (landPtzRightBtn == null) {
        break missingId;
      }

      id = R.id.land_ptz_up_btn;
      ImageView landPtzUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (landPtzUpBtn == null) {
        break missingId;
      }

      id = R.id.land_right_ll;
      LinearLayout landRightLl = ViewBindings.findChildViewById(rootView, id);
      if (landRightLl == null) {
        break missingId;
      }

      id = R.id.land_sb_parent_layout;
      LinearLayout landSbParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (landSbParentLayout == null) {
        break missingId;
      }

      // The id is spelled land_scale_SeekBar with a capital S and B, while the field is
      // landScaleSeekBar. The view must be an IndicatorSeekBar or subclass.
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

      id = R.id.land_seek_bar_rl;
      RelativeLayout landSeekBarRl = ViewBindings.findChildViewById(rootView, id);
      if (landSeekBarRl == null) {
        break missingId;
      }

      id = R.id.land_time_seek;
      SeekBar landTimeSeek = ViewBindings.findChildViewById(rootView, id);
      if (landTimeSeek == null) {
        break missingId;
      }

      id = R.id.land_total_time_txt;
      TextView landTotalTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (landTotalTimeTxt == null) {
        break missingId;
      }

      id = R.id.left_monitorLayout;
      GLView leftMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMonitorLayout == null) {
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

      id = R.id.live_timeover_land;
      RelativeLayout liveTimeoverLand = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeoverLand == null) {
        break missingId;
      }

      id = R.id.live_timeover_rl;
      RelativeLayout liveTimeoverRl = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeoverRl == null) {
        break missingId;
      }

      // The id mViewPager matches the field name exactly, and the element must be a
      // NoScrollViewPager or subclass.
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

      // mic_gif_view and mic_gif_view_land are looked up separately and both are required in the
      // same layout, as are the other pairs with and without a land suffix, such as play_audio_btn
      // and play_audio_btn_land. Removing either one of a pair from the layout makes bind throw.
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

      id = R.id.monitorLayout;
      GLView monitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (monitorLayout == null) {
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

      id = R.id.mytime;
      TextView mytime = ViewBindings.findChildViewById(rootView, id);
      if (mytime == null) {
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

      // The element under photo_iv must be a PhotoView or subclass for this assignment to succeed.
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

      id = R.id.play_audio_btn_land;
      ImageView playAudioBtnLand = ViewBindings.findChildViewById(rootView, id);
      if (playAudioBtnLand == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // Expects an IjkVideoView under play_monitor; any other class under that id ends in
      // ClassCastException on this assignment.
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

      id = R.id.quality_btn;
      TextView qualityBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityBtn == null) {
        break missingId;
      }

      // Assigned to a TextView, so whatever the layout puts under quality_land_img must be a
      // TextView or subclass; an ImageView would throw here.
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

      id = R.id.right_monitorLayout;
      GLView rightMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightMonitorLayout == null) {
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

      // Kept as a plain View because it is not stored directly. It is only checked for presence
      // and then handed to DetailTitleBinding.bind on the next step.
      id = R.id.ti_n;
      View tiN = ViewBindings.findChildViewById(rootView, id);
      if (tiN == null) {
        break missingId;
      }
      // The wrapped result is what the constructor receives for tiN. Any failure inside
      // DetailTitleBinding.bind surfaces from this call, after all earlier lookups have already
      // succeeded.
      DetailTitleBinding binding_tiN = DetailTitleBinding.bind(tiN);

      id = R.id.time_seek;
      SeekBar timeSeek = ViewBindings.findChildViewById(rootView, id);
      if (timeSeek == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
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

      // No lookup and no null check: videoRoot is rootView itself, cast to RelativeLayout. If
      // rootView is some other ViewGroup and every earlier id was found, binding fails here with
      // ClassCastException. If an earlier id is missing, the NullPointerException for that id is
      // thrown first instead.
      RelativeLayout videoRoot = (RelativeLayout) rootView;

      // Lookups continue after the root cast, so vol_seekbar and vol_seekbar_ll are checked only
      // once the root is known to be a RelativeLayout.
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

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // first argument, and binding_tiN, not the raw ti_n view, fills the tiN parameter. Arguments
      // follow the constructor's parameter order one for one.
      return new ActivityLiveviewNewBinding((RelativeLayout) rootView, ImageViewRec,
          ImageViewRecLand, aimImg, aimLineDown, aimLineLeft, aimLineRight, aimLineRl, aimLineUp,
          aimRl, audioBtn, backtoliveTv, batteryPb, batteryRl, bottomButtonRl, bottomRl,
          bottomSheet, briSeekbar, briSeekbarLl, coordBtn, coordRl, ctrlBar, currentTimeTxt,
          dot1Img, dot2Img, dotLl, downLeft, downRight, downloadBtn, downloadImg,
          downloadProgressBar, downloadProgressRl, downloadProgressTv, eventBtn, floatingView3,
          fullBtn, fullBtnLand, fullImg, imageBattery, imageBatteryFlag, imageWifi, jiaozhunImg,
          jiaozhunImgLt, landBacktoliveTv, landCurrentTimeTxt, landLayout, landLl,
          landMonitorLayout, landPlayBtn, landPtzDownBtn, landPtzLeftBtn, landPtzLl,
          landPtzPanelLl, landPtzRightBtn, landPtzUpBtn, landRightLl, landSbParentLayout,
          landScaleSeekBar, landScalebarRl, landSeekBarRl, landTimeSeek, landTotalTimeTxt,
          leftMonitorLayout, lightButton, listInfoLl, liveTimeoverLand, liveTimeoverRl, mViewPager,
          mainRl, micBtn, micGifRl, micGifRlLand, micGifView, micGifViewLand, micLandImg, micRl,
          monitorLayout, monitorSplitLeftTimeTv, monitorSplitRightTimeTv, monitorSplitRl, mytime,
          onlineNumLl, photoBtn, photoIv, photoLandImg, photoRl, playAudioBtn, playAudioBtnLand,
          playBtn, playMonitor, poorSignalTv, progressBar, ptzConter, ptzPanelBtn, ptzPanelImg,
          qualityBtn, qualityLandImg, recBtn, recLandImg, recRl, recodeTimeLandTxt, recodeTimeTxt,
          reconnectBtn, recordFlagLandRl, recordFlagRl, rightMonitorLayout, rlmonitor,
          sbParentLayout, seekBarRl, settingBtn, soundtouchImg, soundtouchRl, textBattery,
          binding_tiN, timeSeek, timeTv, topMonitorLayout, totalTimeTxt, tvDiagnosis, tvJiaozhun,
          txtLowpower, txtOnlineNumberlive, upLeft, upRight, videoRoot, volSeekbar, volSeekbarLl);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into the full name of the form package:type/entry, so the message identifies which
    // element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception, so
    // callers of bind and inflate get no compile-time prompt to handle it. For example, a layout
    // without aim_img fails with the message "Missing required view with ID: " followed by that
    // id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
