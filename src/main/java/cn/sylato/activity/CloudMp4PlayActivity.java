/*
 * Plays a device's cloud-stored recordings and shows its snapshots, with a list fragment for
 * choosing files below the player. onCreate reads the device uid, and initView then wires the
 * controls, adds the list fragment, sizes the player to the lens type and tries to play mp4Path.
 * onResume registers the activity with three callback managers, and onPause clears them again. A
 * cloud-load result (OnResult) auto-downloads the first cloud file, and aliHandler plays it once
 * the download finishes. A file picked in the list arrives through OnLiveCloudVideoFileCallback.
 * While a video plays, mPlayerHandler redraws the seek bar and time labels every 100 ms.
 */
package cn.sylato.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.EventResult;
import cn.sylato.bean.FileInfo;
import cn.sylato.interfaceManager.CloudLoadCallbackInterface;
import cn.sylato.interfaceManager.CloudLoadCallbackInterface_Manager;
import cn.sylato.mv.ui.main.LiveCloudListMvFragment;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.SharedPreferencesMaganger;

import com.cysatec.Device;
import com.cysatec.ijkPlayer.IjkVideoView;
import com.cysatec.interfaceManager.DownloadCallBackInterface;
import com.cysatec.interfaceManager.DownloadCallbackInterface_Manager;
import com.cysatec.interfaceManager.LiveCloudVideoCallBackInterface;
import com.cysatec.interfaceManager.LiveCloudVideoCallBackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zftlive.android.library.imageloader.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CloudMp4PlayActivity extends BaseActivity implements
		OnClickListener,
		CloudLoadCallbackInterface, LiveCloudVideoCallBackInterface,
		DownloadCallBackInterface {

	/**
	 * Created once in initListView. The download button reaches the cloud adapter through it, and
	 * uiHandler refreshes it after a successful download.
	 */
	private LiveCloudListMvFragment cloudSaveVideoListFragment;
	private SeekBar time_seek;

	/**
	 * Set true once playMp4 has started a file, and false on completion or when another file is
	 * chosen. Releasing the seek bar seeks while this is true and reloads the file while it is
	 * false.
	 */
	private boolean isPlaying;

	private boolean onSeekbar = false;

	private ImageView quanBtn;
	private ImageView back;
	private ImageView play_btn;
	private ImageView downloadBtn;
	private ImageView closeBtn;
	/**
	 * Local path of the file to play, filled from the chosen or downloaded FileInfo. Whether it
	 * contains "Cloud" changes how the end of playback is handled in playMp4 and refreshSeekBar.
	 */
	private String mp4Path = "";
	public ImageView play_audio_btn;
	private TextView total_time_txt;
	private TextView current_time_txt;

	private Configuration configuration;

	private boolean isGetLocatViedoSuccess = false;

	private List<FileInfo> locatFileList = new ArrayList<FileInfo>();

	/**
	 * Stays -1 until a file is chosen or auto-play starts. onClick ignores the full-screen, play
	 * and download buttons while it is negative.
	 */
	private int mp4Index = -1;
	private IjkVideoView play_monitor;
	/**
	 * Consulted by refreshSeekBar, pause and the completion message only when play_monitor is
	 * null.
	 */
	private MediaPlayer mediaPlayer;
	private LinearLayout seekBarParentLayout;
	private ProgressBar videoProgressBar;
	private boolean isSwipeEnable = true;

	/**
	 * Duration in milliseconds, seeded from the file's duration in seconds times 1000 and
	 * refreshed by refreshSeekBar on every tick.
	 */
	private int totalTime = 0;
	private int currentTime = 0;
	
	private Device device;
	/**
	 * Becomes true in playIjk and false when a jpg is shown. OnResult only auto-plays while it is
	 * false, so a file the user already started is not replaced.
	 */
	private boolean isPlayMp4;
	// The first cloud file, whose download OnResult starts and reports to aliHandler.
	private FileInfo autoPlayFileInfo;

	/**
	 * Per-user preference, read with the configured user name, that decides whether playback
	 * starts muted.
	 */
	private boolean defaultPlaybackMute;
	private TextView record_time_txt;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_playback);
		super.onCreate(savedInstanceState);
		// initView needs the uid both for the fragment arguments and for the device lookup, so it
		// must be read before initView runs.
		mDevUid = getIntent().getStringExtra("dev_uid");
		LogUtils.dTag("guo..oss", "mp4Path="+mp4Path);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering in onResume and clearing in onPause means the list, file and download
		// callbacks reach this activity only while it is in the foreground.
		CloudLoadCallbackInterface_Manager.getInstance().setCallback(this);
		LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(this);
		DownloadCallbackInterface_Manager.getInstance().setCallback(this);
	}
	
	
	/**
	 * Wraps the fragment in arguments that carry the uid and two display flags, then adds it into
	 * foundFrameLayout. Any exception is only printed, which leaves the screen without a list.
	 */
	private void initListView(){
		try {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (cloudSaveVideoListFragment == null) {
				Bundle bundle = new Bundle();
				bundle.putString("uid", mDevUid);
				bundle.putBoolean("isShowDate", true);
				bundle.putBoolean("isFormAlumb", true);
				cloudSaveVideoListFragment = new LiveCloudListMvFragment();
				cloudSaveVideoListFragment.setArguments(bundle);
			}
			findViewById(R.id.foundFrameLayout).setVisibility(View.VISIBLE);
			transaction.add(R.id.foundFrameLayout, cloudSaveVideoListFragment);
			transaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	private void initView() {
		
		// The ijk native libraries have to be loaded before the IjkVideoView plays anything. The
		// profiling begun here is ended in onPause.
		IjkMediaPlayer.loadLibrariesOnce(null);  
		IjkMediaPlayer.native_profileBegin("libijkplayer.so");
	
		closeBtn = (ImageView) findViewById(R.id.close_btn);
		
		downloadBtn = (ImageView) findViewById(R.id.download_btn);
		mPhotoView = (PhotoView) findViewById(R.id.iv_photo);
		closeBtn.setOnClickListener(this);
		downloadBtn.setOnClickListener(this);

		initListView();
			
		
		defaultPlaybackMute = SharedPreferencesMaganger.getDefaultMutePlayback(this, getHelper().getConfig("USER_NAME"));
		
		quanBtn = (ImageView) findViewById(R.id.quan_btn);
		quanBtn.setOnClickListener(this);
		play_audio_btn = (ImageView) findViewById(R.id.play_audio_btn);
		if(defaultPlaybackMute){
			play_audio_btn.setImageResource(R.mipmap.sound_off);
		}else{
			play_audio_btn.setImageResource(R.mipmap.sound_on);
		}
		
		
		seekBarParentLayout = (LinearLayout) findViewById(R.id.sb_parent_layout);
		videoProgressBar=(ProgressBar) findViewById(R.id.video_progressBar);

		play_btn = (ImageView) findViewById(R.id.play_btn);
		play_btn.setOnClickListener(this);
		play_monitor = (IjkVideoView) findViewById(R.id.play_monitor);
		// The flag is copied onto the view before playback starts, so the player begins in the
		// preferred mute state.
		play_monitor.isMute = defaultPlaybackMute;
		
		try {
			if(null!=mDevUid)
			{
				device = DeviceManagerment.getDevice(mDevUid);
				if(device!=null){
					// Resizing depends on deviceInfo, so it runs only when the uid maps to a known
					// device.
					changeVrView();
				}
			}
			if(mp4Path.endsWith("jpg")){
				findViewById(R.id.video_control_ll).setVisibility(View.INVISIBLE);
				mPhotoView.setVisibility(View.VISIBLE);
				isPlayMp4 = false;
				showJpgImg(mp4Index);
			}else{
				playMp4(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Lens types 4 and 7 get no full-screen button. changeVrView does the same for VR devices.
		if(null!=device&&(device.deviceInfo.vrexttype==4||device.deviceInfo.vrexttype==7)){
			quanBtn.setVisibility(View.GONE);
		}
		play_audio_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unmuting restores the player to the current music-stream level as a 0 to 1
				// ratio; for example, stream volume 6 of a maximum of 15 gives 0.4. Muting sets
				// the volume to 0.
				if (play_monitor.isMute) {
					float volume,maxVolume,setVolume;
					AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
					volume = am.getStreamVolume( AudioManager.STREAM_MUSIC );
					maxVolume = am.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
					setVolume = volume /maxVolume;
					LogUtils.dTag("guo..", String.format("volume=%s,maxVolume=%s,setVolume=%s",volume,maxVolume,setVolume));
					play_monitor.setVolume(setVolume);
					play_audio_btn.setImageResource(R.mipmap.sound_on);
					play_monitor.isMute = false;
				} else {
					play_audio_btn.setImageResource(R.mipmap.sound_off);
					play_monitor.setVolume(0);
					play_monitor.isMute = true;
				}

			}
		});

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		time_seek = (SeekBar) findViewById(R.id.time_seek);

		time_seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// Restarts the refresh loop that onStartTrackingTouch stopped, so the timer no
				// longer moves the thumb under the user's finger.
				mPlayerHandler.sendEmptyMessage(MSG_REFRESH_SEEK_BAR);
				if(UbiaApplication.isHiCamPlayer){
					if (isPlaying) {
						if (play_monitor != null) {
							// A drag to the very end seeks 500 ms earlier instead. For example,
							// with totalTime 30000 and progress 30000 the seek goes to 29500.
							if(totalTime==seekBar.getProgress()){
								play_monitor.seekTo(seekBar.getProgress()-500);
							}else{
								play_monitor.seekTo(seekBar.getProgress());
							}
						}
					}else{
						// When nothing is playing, playIjk reloads the file and starts it at the
						// dragged position.
						playIjk(seekBar.getProgress());
					}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				mPlayerHandler.removeMessages(MSG_REFRESH_SEEK_BAR);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});
		// Widens the seek bar's touch area. Touches up to 500 px above or below the bar are
		// forwarded to it with y moved to the bar's vertical centre and x clamped to the bar's
		// width; for example, with left 40 and width 600, x 700 becomes 600. Touches farther away
		// return false so other views can handle them.
		seekBarParentLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 幅度拉大
				Rect rect = new Rect();
				time_seek.getHitRect(rect);
				if (event.getY() < (rect.top - 500)
						|| event.getY() > (rect.bottom + 500)) {
					return false;
				}
				float y = rect.top + rect.height() / 2;
				float x = event.getX() - rect.left;
				if (x < 0) {
					x = 0;
				} else if (x > rect.width()) {
					x = rect.width();
				}
				MotionEvent mEvent = MotionEvent.obtain(event.getDownTime(),
						event.getEventTime(), event.getAction(), x, y,
						event.getMetaState());
				return time_seek.onTouchEvent(mEvent);
			}
		});
		total_time_txt = (TextView) findViewById(R.id.total_time_txt);
		current_time_txt = (TextView) findViewById(R.id.current_time_txt);
		record_time_txt = (TextView) findViewById(R.id.play_time_txt);
		// Without the playback permission the control bar is hidden, although the player remains.
		if(!PermissionUtil.isPermission(device.deviceInfo, PermissionUtil.permission_playback)){
			findViewById(R.id.video_control_ll).setVisibility(View.INVISIBLE);
		}
	}
	
	//根据镜头类型动态设置播放界面高度
	private void changeVrView(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		RelativeLayout.LayoutParams layoutParam =	(RelativeLayout.LayoutParams) play_monitor.getLayoutParams();
		if(device.deviceInfo.isVRDevice){
			layoutParam.height =dm.widthPixels;
		}else if(device.deviceInfo.vrexttype==4||device.deviceInfo.vrexttype==7){
			layoutParam.height =dm.widthPixels/16*18;
		}else{
			layoutParam.height =dm.widthPixels/16*9;
		}
		layoutParam.width =dm.widthPixels;
		play_monitor.setLayoutParams(layoutParam);
		
		RelativeLayout.LayoutParams layoutParam2 =	(RelativeLayout.LayoutParams) mPhotoView.getLayoutParams();
		if(device.deviceInfo.isVRDevice){
			layoutParam2.height =dm.widthPixels;
		}else if(device.deviceInfo.vrexttype==4||device.deviceInfo.vrexttype==7){
			layoutParam2.height =dm.widthPixels/16*18;
		}else{
			layoutParam2.height =dm.widthPixels/16*9;
		}
		layoutParam2.width =dm.widthPixels;
		mPhotoView.setLayoutParams(layoutParam2);
		
		if(device.deviceInfo.isVRDevice){
			quanBtn.setVisibility(View.GONE);
		} 
	}

	@Override
	public void onClick(View v) {
		// There is no return after finish, so the remaining checks still run for this click.
		if (v.getId() == R.id.close_btn|| v.getId() == R.id.back) {
			finish();
		}
		if (mp4Index >= 0) {
			if (v.getId() == R.id.quan_btn){
				setFullScreen();
			}else if (v.getId() == R.id.play_btn) {
				// When the view's mCurrentState equals 5, the file restarts from the beginning
				// through playIjk(1). In any other state, pause() toggles between playing and
				// paused.
				if(play_monitor.mCurrentState == 5){
					playIjk(1);
				}else{
					pause();
				}
			} else if(v.getId() == R.id.download_btn){
				downloadBtn.setVisibility(View.GONE);
				// The button hides at once. The outcome arrives later through
				// OnCloudVideoDownloadState.
				cloudSaveVideoListFragment.viewModel.mCloudVideoAdapter.downloadFile(mp4Index);
			}
		}
	}

	private void setFullScreen() {

		// getOrientation reads the cached configuration, which onConfigurationChanged keeps
		// current. The value 1 is portrait.
		if (getOrientation() == 1) {
			setRequestedOrientation(0);// 设置成横屏
		} else {
			setRequestedOrientation(1);// 设置成竖屏
		}

	}

	/**
	 * The work is posted to a handler on the calling thread, so it runs after the current callback
	 * returns. A missing file ends the attempt silently. Any exception stops the player.
	 */
	protected void playMp4(final int msec) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				currentTime = msec;
				if(!(new File(mp4Path)).exists()){
					LogUtils.eTag("guo..mp4", "no exist");
					return;
				}
				try {
					LogUtils.eTag("guo..mp4", "playMp4="+mp4Path);
					play_monitor.setOnCompletionListener(mCompletionListener);
					play_monitor.setOnErrorListener(mErrorListener);
					playIjk(msec);
					if(!mp4Path.contains("Cloud")){
						// For non-cloud files, 1000 ms is taken off totalTime, although the next
						// refreshSeekBar tick overwrites totalTime.
						totalTime = totalTime-1000;
					}
					isPlaying = true;
				} catch (Exception e) {
					play_monitor.stopPlayback();
					e.printStackTrace();
				}
			}
		});
	}
	
	

	protected static final int MSG_REFRESH_SEEK_BAR = 31;


	/**
	 * Message 1003 comes from the completion message and restores the start icon.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1001:
				total_time_txt.setText(timeData(totalTime));
				play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
				break;
			case 1002:
				current_time_txt.setText(timeData(currentTime));
				break;
			case 1003:
				play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_start));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs the seek-bar refresh loop (MSG_REFRESH_SEEK_BAR) and the completion reset (33).
	 * Returning false lets the Handler's own handleMessage run as well.
	 */
	Handler mPlayerHandler = new Handler(new Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_SEEK_BAR:
				refreshSeekBar();
				break;
			case 33:// 播放完成
				try {
					time_seek.setProgress(0);
					current_time_txt.setText(timeData(0));
					
					mHandler.sendEmptyMessage(1003);
					// The MediaPlayer fallback is released only when no IjkVideoView exists.
					if(null==play_monitor&& null!=mediaPlayer)
					{
						mediaPlayer.reset();
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			

				break;
			}
			return false;
		}
	});

	// 刷新播放器
	private void refreshSeekBar() {
		int currentPosition = 0;
		if(null!=play_monitor){
			currentPosition = play_monitor.getCurrentPosition();
		}else if(null!=mediaPlayer){
			currentPosition = mediaPlayer.getCurrentPosition();
		}
		
		try {
			if(null==fileInfos){
				// With fileInfos null, the duration comes from the player itself.
				totalTime = play_monitor.getDuration();
			}else{
				totalTime = Integer.valueOf(fileInfos.get(mp4Index).getDuration()) * 1000;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		time_seek.setMax(totalTime);
		// A position past the duration ends the loop without redrawing.
		if(currentPosition>totalTime){
			return;
		}
		// For non-cloud files, the loop stops within 500 ms of the end. For example, with
		// totalTime 30000 and position 29600 the gap is 400, so the bar is left short of the end.
		// Cloud files keep refreshing until completion resets the bar.
		if(!mp4Path.contains("Cloud")){//云存储文件不在结尾前停止刷新
			if ((totalTime - currentPosition) < 500) {
				mPlayerHandler.removeMessages(MSG_REFRESH_SEEK_BAR);
				return;
			}
		}
		time_seek.setProgress(currentPosition);
		total_time_txt.setText(timeData(totalTime));
		current_time_txt.setText(timeData(currentPosition));
		mPlayerHandler.sendEmptyMessageDelayed(MSG_REFRESH_SEEK_BAR, 100);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the refresh loop so no queued tick touches views after destruction, and clears the
		// application-wide marker for the live device.
		mPlayerHandler.removeMessages(MSG_REFRESH_SEEK_BAR);
		UbiaApplication.currentDeviceLive = "";
		System.gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		// Leaving the foreground releases the player, clears every callback registration (also
		// the automatic download's handler, so its result no longer plays here) and finishes the
		// activity. Returning to this screen therefore always needs a new launch.
		super.onPause();
		if(play_monitor!=null){
			play_monitor.stopPlayback();
			play_monitor.release(true);
			IjkMediaPlayer.native_profileEnd();
		}
		if(autoPlayFileInfo!=null){
			autoPlayFileInfo.getOss().setHandler(null);
		}
		// Drops any download result already queued, so it cannot start playback after the player
		// was released.
		aliHandler.removeCallbacksAndMessages(null);
		DownloadCallbackInterface_Manager.getInstance().setCallback(null);
		LiveCloudVideoCallBackInterface_Manager.getInstance().setmCallback(null);
		DownloadCallbackInterface_Manager.getInstance().setCallback(null);
		CloudLoadCallbackInterface_Manager.getInstance().setCallback(null);
		finish();
	}

	/**
	 * Toggles whichever player exists. The play button shows the pause icon while playing and the
	 * start icon while paused.
	 */
	protected void pause() {
		if(null!=play_monitor){
			if(!play_monitor.isPlaying()){
				play_btn.setImageDrawable(getResources().getDrawable(
						R.mipmap.playing_pause));
				play_monitor.start();
			}else{
				play_btn.setImageDrawable(getResources().getDrawable(
						R.mipmap.playing_start));
				play_monitor.pause();
			}
		}else{
			if (mediaPlayer != null) {
				if (!mediaPlayer.isPlaying()) {
					play_btn.setImageDrawable(getResources().getDrawable(
							R.mipmap.playing_pause));
					mediaPlayer.start();
				} else {
					play_btn.setImageDrawable(getResources().getDrawable(
							R.mipmap.playing_start));
					mediaPlayer.pause();
				}
			}
		}
	}

	/**
	 * 把毫秒时间转换成 分:秒
	 * 
	 * @param time 毫秒
	 * @return
	 */
	private String timeData(int time) {
		time = time /1000;
		String data = "";
		int minute = time / 60;
		if (minute < 10) {
			data += "0" + minute + ":";
		} else {
			data += minute + ":";
		}
		int second = time % 60;
		if (second < 10) {
			data += "0" + second;
		} else {
			data += second;
		}
		return data;
	}

	private List<FileInfo> fileInfos;

	public PhotoView mPhotoView;

	/**
	 * The index refers to the application-wide CloudFileList and must be within its bounds. The
	 * file's thumbnail bitmap is what gets shown.
	 */
	private void showJpgImg(int index) {
		FileInfo fileInfo = UbiaApplication.CloudFileList.get(index);
		mPhotoView.setImageBitmap(fileInfo.getThumbnailImg());
	}
	/**
	 * Acts only on result type 1, only before anything has played, and only when the first listed
	 * file has getCloud() equal to 1. It hands aliHandler to that file's Oss object and starts the
	 * download, and aliHandler plays the file when it arrives.
	 */
	@Override
	public void OnResult(int resultType) {
		try {
			if (resultType == 1 && !isPlayMp4 && UbiaApplication.CloudFileList.size() > 0) {
				FileInfo currFileInfo = UbiaApplication.CloudFileList.get(0);
					if(currFileInfo.getCloud()==1){
						mp4Index = 0;
						autoPlayFileInfo = currFileInfo;
						currFileInfo.getOss().setHandler(aliHandler);
						currFileInfo.getOss().downloadVideoForUrl(currFileInfo, null,0);
					}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field initialization binds this handler to the thread that constructs the activity, so
	 * download status codes forwarded here update the views on that thread. Code 8 hides the
	 * button, 256 refreshes the list and reports success, and 4 reports failure.
	 */
	private Handler uiHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 8:
					downloadBtn.setVisibility(View.GONE);
					break;
				case 256:
					downloadBtn.setVisibility(View.GONE);
					cloudSaveVideoListFragment.notifyDataSetChanged();
					getHelper().showMessage(R.string.download_success);
					break;
				case 4:
					getHelper().showMessage(R.string.download_fail);
					break;
			}
			return false;
		}
	});

	private String mDevUid;


	@Override
	public void OnLiveCloudVideoFileCallback(FileInfo file) {
		try {
			if(isPlaying){
				isPlaying = false;
				play_monitor.stopPlayback();
			}
			if(file.getDownloadStates()==0){
				downloadBtn.setVisibility(View.VISIBLE);
			}else{
				downloadBtn.setVisibility(View.GONE);
			}
			mp4Index = file.getIndex();
			if(file.getFileCloudPath().endsWith("jpg")){
				findViewById(R.id.video_control_ll).setVisibility(View.INVISIBLE);
				mPhotoView.setVisibility(View.VISIBLE);
				isPlayMp4 = false;
				showJpgImg(mp4Index);
			}else{
				findViewById(R.id.video_control_ll).setVisibility(View.VISIBLE);
				totalTime = Integer.valueOf(file.getDuration()) * 1000;
				mp4Path = file.getFileLocatPath();
				mPhotoView.setVisibility(View.GONE);
				// Split-view devices get SplitMp4PlayActivity with position 0, the uid and the
				// path, and this activity then finishes.
				if(device.deviceInfo.split_view==1){
					Intent intent = new Intent();
					intent.setClass(CloudMp4PlayActivity.this, SplitMp4PlayActivity.class);
					intent.putExtra("position", 0);
					intent.putExtra("dev_uid", device.getUid());
					intent.putExtra("path", mp4Path);
					startActivity(intent);
					finish();
				}else{
					playMp4(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void OnLiveEventVideoFileCallback(EventResult result) {

	}

	int screenWidth;
	/**
	 * Receives message 256 carrying the downloaded FileInfo started by OnResult, and plays it the
	 * same way a picked video is played. It also makes the player visible.
	 */
	private Handler aliHandler = new Handler(new Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 256) {
				FileInfo info = (FileInfo) msg.obj;
				
				totalTime = Integer.valueOf(info.getDuration())*1000;
				mp4Path = info.getFileLocatPath();
				if(device.deviceInfo.split_view==1){
					Intent intent = new Intent();
					intent.setClass(CloudMp4PlayActivity.this, SplitMp4PlayActivity.class);
					intent.putExtra("position", 0);
					intent.putExtra("dev_uid", device.getUid());
					intent.putExtra("path", mp4Path);
					startActivity(intent);
					finish();
				}else{
					play_monitor.setVisibility(View.VISIBLE);
					playMp4(1);
				}

			}
			return false;
		}
	});

	
	
	IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
		@Override     
		public boolean onError( IMediaPlayer mp, int what, int extra) {
			 // Returning false tells the player that the error was not handled here.
			 play_monitor.stopPlayback();
			return false;  
		}
	};
	
	IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(IMediaPlayer mp) {
			// The completion message resets the bar and icon, and the refresh loop is removed so
			// no tick redraws after the end.
			mPlayerHandler.sendEmptyMessage(33);
			mPlayerHandler.removeMessages(MSG_REFRESH_SEEK_BAR);

			isPlaying = false;
		}
	};
	
	/**
	 * A value of 1 means "from the start" and becomes 1000 ms; any other value is used as a
	 * position in milliseconds. Each call reloads the path, starts the player and then seeks. It
	 * also clears pending refresh ticks before scheduling one, so only one loop runs.
	 */
	private void playIjk(int record_time_seek) {
		int msec = record_time_seek;
		if(msec==1){
			msec = 1000;
		}
		isPlayMp4 = true;
	    play_monitor.setVideoPath(mp4Path);
	    play_monitor.start();
		play_monitor.seekTo(msec);
		play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.playing_pause));
		mPlayerHandler.removeMessages(MSG_REFRESH_SEEK_BAR);
		mPlayerHandler.sendEmptyMessageDelayed(MSG_REFRESH_SEEK_BAR, 100);
	}
	
	
	int currentplaySeq = 0;
	private int getOrientation() {
		return this.getConfiguration().orientation;
	}

	/**
	 * The resources' configuration is read only on first use and is later replaced by the one
	 * passed to onConfigurationChanged.
	 */
	private Configuration getConfiguration() {
		if (configuration == null) {
			configuration = getResources().getConfiguration();
		}
		return configuration;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// In portrait, the layout restores the status bar, the title view and the list, anchors
		// the controls to the player's bottom, places the download and full-screen buttons above
		// them, and re-runs changeVrView. In landscape, it hides the status bar, title and list
		// and stretches the player to the full display.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			BarUtils.setStatusBarVisibility(this,true);
		} else {
			BarUtils.setStatusBarVisibility(this,false);
		}
		RelativeLayout.LayoutParams ly = (RelativeLayout.LayoutParams) findViewById(
				R.id.video_control_ll).getLayoutParams();
		WindowManager wm = this.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (null != findViewById(R.id.de_ti)) {
				findViewById(R.id.de_ti).setVisibility(View.VISIBLE);
			}
			quanBtn.setImageResource(R.mipmap.quanpin);
			ly.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.play_monitor);
			if(downloadBtn!=null){
				RelativeLayout.LayoutParams dLayoutParams = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
				dLayoutParams.addRule(RelativeLayout.ABOVE, R.id.video_control_ll);
			}
			RelativeLayout.LayoutParams qLayoutParams = (RelativeLayout.LayoutParams) quanBtn.getLayoutParams();
			qLayoutParams.addRule(RelativeLayout.ABOVE, R.id.video_control_ll);
			qLayoutParams.setMargins(0, 0, 0,(int)getResources().getDimension(R.dimen.x80));

			if(null != device){
				changeVrView();
			}

			findViewById(R.id.foundFrameLayout).setVisibility(View.VISIBLE);


		} else {
			quanBtn.setImageResource(R.mipmap.quanpinshouqi);
			if (null != findViewById(R.id.de_ti)) {
				findViewById(R.id.de_ti).setVisibility(View.GONE);
			}
			if(downloadBtn!=null){
				RelativeLayout.LayoutParams dLayoutParams = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
			}
			RelativeLayout.LayoutParams qLayoutParams = (RelativeLayout.LayoutParams) quanBtn.getLayoutParams();
			findViewById(R.id.foundFrameLayout).setVisibility(View.GONE);
			RelativeLayout.LayoutParams videoParman = (RelativeLayout.LayoutParams) play_monitor.getLayoutParams();
			videoParman.width = dm.widthPixels;
			videoParman.height = dm.heightPixels;
			play_monitor.setLayoutParams(videoParman);
		}
		// The cache is updated before super runs, so the next full-screen toggle compares against
		// the orientation just applied.
		configuration = newConfig;
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void OnCloudVideoDownloadState(int totalSize, int progress) {
		if (8 == totalSize) {
			uiHandler.sendEmptyMessage(8);
		} else if (256 == totalSize) {
			uiHandler.sendEmptyMessage(256);
		} else {
			uiHandler.sendEmptyMessage(4);
		}
	}


}
