/*
 * Fills the view fields of a LiveViewTemp from a view tree and clears them again. The constructor
 * looks up each of 50 views by its R.id through b_2.a, passing a field description and the
 * expected class, and stores the result straight into the matching target field. unbind later sets
 * the same 50 fields to null and drops the link to the target. No listeners are attached, so the
 * binding holds only the target reference.
 */
package cn.sylato.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cn.sylato.ubox.R;
import cn.sylato.widget.NoScrollViewPager;

import com.sylato.IOTC.Monitor;
import com.sylato.vr.GLView;

public class LiveViewTemp_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind; unbind uses null here as its sign
   * that the bindings are already gone.
   */
  private LiveViewTemp target;

  /**
   * Uses the activity window's decor view as the root, so it belongs after the content view is
   * set, when the ids below are part of that tree.
   */
  @UiThread
  public LiveViewTemp_ViewBinding(LiveViewTemp target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the ids can be resolved against a tree other than the window's;
   * target is stored first so unbind can reach the same activity later.
   */
  @UiThread
  public LiveViewTemp_ViewBinding(LiveViewTemp target, View source) {
    this.target = target;

    // monitor is bound as a GLView, while play_monitor at the end is a separate field typed
    // Monitor; the two are different views.
    target.monitor = b_2.a(source, R.id.monitorLayout, "field 'monitor'", GLView.class);
    target.seekBarParentLayout = b_2.a(source, R.id.sb_parent_layout, "field 'seekBarParentLayout'", LinearLayout.class);
    target.seekBarRl = b_2.a(source, R.id.seek_bar_rl, "field 'seekBarRl'", RelativeLayout.class);
    target.recordFlagRl = b_2.a(source, R.id.record_flag_rl, "field 'recordFlagRl'", RelativeLayout.class);
    // Several controls come in pairs whose ids differ by a land part, such as record_flag_rl and
    // record_flag_land_rl or photo_btn and photo_land_img; each half of a pair is its own field
    // and its own view.
    target.recordFlagLandRl = b_2.a(source, R.id.record_flag_land_rl, "field 'recordFlagLandRl'", RelativeLayout.class);
    target.recordTimeTv = b_2.a(source, R.id.recode_time_txt, "field 'recordTimeTv'", TextView.class);
    target.recordTimeLandTv = b_2.a(source, R.id.recode_time_land_txt, "field 'recordTimeLandTv'", TextView.class);
    target.liveTimeTv = b_2.a(source, R.id.mytime, "field 'liveTimeTv'", TextView.class);
    target.backLiveTv = b_2.a(source, R.id.backtolive_tv, "field 'backLiveTv'", TextView.class);
    target.batteryImg = b_2.a(source, R.id.image_battery, "field 'batteryImg'", ImageView.class);
    target.txtLowPower = b_2.a(source, R.id.txt_lowpower, "field 'txtLowPower'", TextView.class);
    target.wifiImg = b_2.a(source, R.id.image_wifi, "field 'wifiImg'", ImageView.class);
    target.ImageViewRec = b_2.a(source, R.id.ImageViewRec, "field 'ImageViewRec'", ImageView.class);
    target.ImageViewRecLand = b_2.a(source, R.id.ImageViewRecLand, "field 'ImageViewRecLand'", ImageView.class);
    target.mProgressBar = b_2.a(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Field names and id names do not always match: streamTv comes from right_tv, settingBtn from
    // right_image and liveTimeTv from mytime, so trace a view by its id.
    target.streamTv = b_2.a(source, R.id.right_tv, "field 'streamTv'", TextView.class);
    target.eventBtn = b_2.a(source, R.id.event_btn, "field 'eventBtn'", ImageView.class);
    target.photoBtn = b_2.a(source, R.id.photo_btn, "field 'photoBtn'", ImageView.class);
    target.photoLandBtn = b_2.a(source, R.id.photo_land_img, "field 'photoLandBtn'", ImageView.class);
    target.micBtn = b_2.a(source, R.id.mic_btn, "field 'micBtn'", ImageView.class);
    target.micLandBtn = b_2.a(source, R.id.mic_land_img, "field 'micLandBtn'", ImageView.class);
    target.recordBtn = b_2.a(source, R.id.rec_btn, "field 'recordBtn'", ImageView.class);
    target.recordLandBtn = b_2.a(source, R.id.rec_land_img, "field 'recordLandBtn'", ImageView.class);
    target.qualityBtn = b_2.a(source, R.id.quality_btn, "field 'qualityBtn'", TextView.class);
    target.audioBtn = b_2.a(source, R.id.audio_btn, "field 'audioBtn'", ImageView.class);
    target.settingBtn = b_2.a(source, R.id.right_image, "field 'settingBtn'", ImageView.class);
    // fullBtn and downloadBtn are bound as RelativeLayout containers, with their icons in the
    // separate fullImg and downloadImg fields.
    target.fullBtn = b_2.a(source, R.id.full_btn, "field 'fullBtn'", RelativeLayout.class);
    target.fullImg = b_2.a(source, R.id.full_img, "field 'fullImg'", ImageView.class);
    target.downloadBtn = b_2.a(source, R.id.download_btn, "field 'downloadBtn'", RelativeLayout.class);
    target.downloadImg = b_2.a(source, R.id.download_img, "field 'downloadImg'", ImageView.class);
    target.ptzPanelBtn = b_2.a(source, R.id.ptz_panel_btn, "field 'ptzPanelBtn'", RelativeLayout.class);
    target.landPtzLl = b_2.a(source, R.id.land_ptz_ll, "field 'landPtzLl'", LinearLayout.class);
    target.soundTouchRl = b_2.a(source, R.id.soundtouch_rl, "field 'soundTouchRl'", RelativeLayout.class);
    target.soundtouchBtn = b_2.a(source, R.id.soundtouch_img, "field 'soundtouchBtn'", ImageView.class);
    target.lightBtn = b_2.a(source, R.id.light_button, "field 'lightBtn'", ImageView.class);
    target.briSeekBarLl = b_2.a(source, R.id.bri_seekbar_ll, "field 'briSeekBarLl'", LinearLayout.class);
    target.reconnectBtn = b_2.a(source, R.id.reconnect_btn, "field 'reconnectBtn'", ImageView.class);
    target.onlineNumTv = b_2.a(source, R.id.txtOnlineNumberlive, "field 'onlineNumTv'", TextView.class);
    target.briSeekBar = b_2.a(source, R.id.bri_seekbar, "field 'briSeekBar'", SeekBar.class);
    target.volSeekBarLl = b_2.a(source, R.id.vol_seekbar_ll, "field 'volSeekBarLl'", LinearLayout.class);
    target.volSeekBar = b_2.a(source, R.id.vol_seekbar, "field 'volSeekBar'", SeekBar.class);
    // The pager is bound with the project's NoScrollViewPager class, so the target field has that
    // type.
    target.mViewPager = b_2.a(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.dotLl = b_2.a(source, R.id.dot_ll, "field 'dotLl'", LinearLayout.class);
    target.dot1Img = b_2.a(source, R.id.dot1_img, "field 'dot1Img'", ImageView.class);
    target.dot2Img = b_2.a(source, R.id.dot2_img, "field 'dot2Img'", ImageView.class);
    target.time_seek = b_2.a(source, R.id.time_seek, "field 'time_seek'", SeekBar.class);
    target.total_time_txt = b_2.a(source, R.id.total_time_txt, "field 'total_time_txt'", TextView.class);
    target.current_time_txt = b_2.a(source, R.id.current_time_txt, "field 'current_time_txt'", TextView.class);
    target.play_btn = b_2.a(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    target.play_monitor = b_2.a(source, R.id.play_monitor, "field 'play_monitor'", Monitor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second call fails
    // the null check and throws IllegalStateException.
    LiveViewTemp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 50 fields assigned in the constructor is set back to null here in the same
    // order; a field added to one list needs a matching line in the other.
    target.monitor = null;
    target.seekBarParentLayout = null;
    target.seekBarRl = null;
    target.recordFlagRl = null;
    target.recordFlagLandRl = null;
    target.recordTimeTv = null;
    target.recordTimeLandTv = null;
    target.liveTimeTv = null;
    target.backLiveTv = null;
    target.batteryImg = null;
    target.txtLowPower = null;
    target.wifiImg = null;
    target.ImageViewRec = null;
    target.ImageViewRecLand = null;
    target.mProgressBar = null;
    target.streamTv = null;
    target.eventBtn = null;
    target.photoBtn = null;
    target.photoLandBtn = null;
    target.micBtn = null;
    target.micLandBtn = null;
    target.recordBtn = null;
    target.recordLandBtn = null;
    target.qualityBtn = null;
    target.audioBtn = null;
    target.settingBtn = null;
    target.fullBtn = null;
    target.fullImg = null;
    target.downloadBtn = null;
    target.downloadImg = null;
    target.ptzPanelBtn = null;
    target.landPtzLl = null;
    target.soundTouchRl = null;
    target.soundtouchBtn = null;
    target.lightBtn = null;
    target.briSeekBarLl = null;
    target.reconnectBtn = null;
    target.onlineNumTv = null;
    target.briSeekBar = null;
    target.volSeekBarLl = null;
    target.volSeekBar = null;
    target.mViewPager = null;
    target.dotLl = null;
    target.dot1Img = null;
    target.dot2Img = null;
    target.time_seek = null;
    target.total_time_txt = null;
    target.current_time_txt = null;
    target.play_btn = null;
    target.play_monitor = null;
  }
}
