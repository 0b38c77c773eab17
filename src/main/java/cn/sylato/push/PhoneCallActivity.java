/*
 * Shows a full-screen incoming-call style alert for a push message about a stored device, with
 * sound, vibration, a thumbnail and an event line. onCreate reads the message from the intent,
 * looks up the device, starts the alarm and fills the views. It then waits for one of two buttons
 * or an auto-dismiss timer thread. The `isruning` flag is shared between that thread and the
 * buttons. Events reported later through the callback, and images fetched by getImage, reach the
 * views through two Handlers. onDestroy stops the sound and vibration and clears the callback.
 */
package cn.sylato.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LiveViewTemp;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.FileInfo;
import cn.sylato.oss.OssService;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.amazonaws.s3transferutility.S3Oss;
import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.AiResultCallBackInterface;
import com.cysatec.interfaceManager.AiResultCallBackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PhoneCallActivity extends BaseActivity implements AiResultCallBackInterface {
    
    private static final String TAG = "dev..PhoneCallActivity";
    /**
     * Created by startAlarm from the event code; stopped and released only if it is still playing
     * when a button or onDestroy runs.
     */
    MediaPlayer mMediaPlayer;
    private Vibrator vibrator;
    /**
     * Written by the UI thread and read by the timer thread; setting it false ends that thread's
     * loop on its next 100 ms tick.
     */
    public boolean isruning;
    private ImageView alarmimage;
    public int onTime = 300;
    /**
     * Number of 100 ms ticks before the screen dismisses itself; the loop exits once countAlarm
     * reaches 101, about 10.1 seconds.
     */
    private int alarmTime = 100;
    /**
     * Taken from the "message" intent extra; every other method reads its uid, event, state and
     * image fields.
     */
    Message alarmMessage;
    
    /**
     * Handles only `what == 5` and copies the thumbnail bitmap from the FileInfo in `msg.obj` into
     * the alert image; other codes are ignored.
     */
    private Handler aliHandler =   new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            if(msg.what == 5){
                FileInfo fileInfo =  (FileInfo) msg.obj;
                alarmimage.setImageBitmap( fileInfo.getThumbnailImg() );
            }
            return false;
        }
    });
    
    /**
     * Receives the messages built in AiResultCallback, so the views are updated on this Handler's
     * thread and not the caller's. `what` 0, 1 or 2 picks the ring, visit or plug text. An empty
     * name leaves the text as it was, and "unknown" is shown as the stranger string.
     */
    private Handler pushHandler =   new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            String name =  (String) msg.obj;
            TextView airesult_tv =  (TextView)findViewById( R.id.airesult_tv );
            TextView camera_event_tv =  (TextView)findViewById( R.id.camera_event_tv );
            switch (msg.what) {
                case 0:
                {
                    if(!name.equals("")) {
                        if(name.equals("unknown")) {
                            camera_event_tv.setText( String.format(getString(R.string.event_ring), getString(R.string.stranger)) );
                        } else {
                            camera_event_tv.setText( String.format(getString(R.string.event_ring), name) );
                        }
                    }
                }
                break;
                case 1:
                {
                    if(!name.equals("")) {
                        if(name.equals("unknown")) {
                            camera_event_tv.setText( String.format(getString(R.string.event_visit), getString(R.string.stranger)) );
                        } else {
                            camera_event_tv.setText( String.format(getString(R.string.event_visit), name) );
                        }
                    }
                }
                break;
                case 2:
                {
                    if(!name.equals("")) {
                        if(name.equals("unknown")) {
                            camera_event_tv.setText( String.format(getString(R.string.event_plug), getString(R.string.stranger)) );
                        } else {
                            camera_event_tv.setText( String.format(getString(R.string.event_plug), name) );
                        }
                    }
                }
                break;
            }

            return false;
        }
    });
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_call);
        // Registered before the message is checked; onDestroy clears it again by passing null.
        AiResultCallBackInterface_Manager.getInstance().setCallback(this);

        // Lets the alert show over the lock screen, turn the display on and keep it on while the
        // activity is visible.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityManager.getAppManager().addActivity(this);
        // Locks the activity to the orientation it started in, so the screen does not rotate while
        // the alarm is shown.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }else{
            this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        }
        wakeUpAndUnlock();

        isruning = true;

        alarmMessage = (Message) getIntent().getSerializableExtra("message");
        LogUtils.dTag("dev..push","Message :" + alarmMessage);
        UbiaUtil.phoneMessageActivity = this;
        // Without a message there is nothing to show or look up, so the screen closes at once.
        if(alarmMessage == null){
            finish();
            return;
        }
        LogUtils.dTag("dev..push","deviceInfo = " + alarmMessage.getUid() );
        final DeviceInfo deviceInfo = findDeviceInfo(alarmMessage.getUid());
        // Only devices stored locally can raise the alert; an unknown uid closes the screen before
        // any sound starts.
        if (deviceInfo == null) {
            LogUtils.dTag(TAG, "deviceInfo not found");
            finish();
            return;
        }
        // Runs before the event text is chosen, so a battery value outside the shown ranges starts
        // the sound and then finishes. onDestroy then stops it.
        startAlarm();

        alarmimage = (ImageView) findViewById(R.id.thumbnail_img);
        // The thumbnail is loaded only for non-lock events with a preview URL and a state that is
        // present and not "1". It skips the disk cache, so each alert fetches the image again.
        if(!alarmMessage.getEvent().equals("lock")) {
            if (!StringUtils.isEmpty(alarmMessage.getPreImg())) {
                if (alarmMessage.getState() != null && !alarmMessage.getState().equals("1")) {
                    Glide.with(this).load(alarmMessage.getPreImg()).diskCacheStrategy(DiskCacheStrategy.NONE).into(alarmimage);
                }
            }
        }

        TextView camera_name_tv = (TextView) findViewById( R.id.camera_name_tv );
        TextView camera_event_tv = (TextView) findViewById( R.id.camera_event_tv );
        camera_name_tv.setText( deviceInfo.nickName );
		// The codes match startAlarm's sounds: "2" uses the plug alarm, "0" the ring and "1" the
		// motion sound.
		if (alarmMessage.getEvent().equals(String.valueOf(2))) {
			camera_event_tv.setText(getString(R.string.cloud_type_A));
		} else if (alarmMessage.getEvent().equals(String.valueOf(0))) {
			camera_event_tv.setText(getString(R.string.cloud_type_R));
		} else if (alarmMessage.getEvent().equals(String.valueOf(1))) {
			camera_event_tv.setText(getString(R.string.cloud_type_P));
		} else if(alarmMessage.getEvent().equals("battery")) {
			try {
				// For example, state "25" gives the second low-power message and "0" closes the
				// screen. A state such as "abc" throws NumberFormatException and falls back to the
				// generic text.
				int battery = Integer.valueOf(alarmMessage.getState());
				// Levels 1 to 19 show the first message and 20 to 27 the second. Any other value
				// closes the screen and returns from onCreate, before the buttons and the
				// auto-dismiss thread are set up.
				if(battery > 0 && battery < 20) {
					camera_event_tv.setText(getString(R.string.push_lowerpower_level_1));
				} else if(battery >= 20 && battery < 28) {
					camera_event_tv.setText(getString(R.string.push_lowerpower_level_2));
				} else {
					finish();
					return;
				}
			} catch (Exception e) {
				camera_event_tv.setText(getString(R.string.cloud_type_P));
			}
		} else if(alarmMessage.getEvent().equals("lock")) {
			camera_event_tv.setText(getString(R.string.push_lock));
		} else {
			camera_event_tv.setText(getString(R.string.cloud_type_P));
		}

        ImageView button_lv = (ImageView) findViewById(R.id.seeLV);
        button_lv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the sound before opening live view. Vibration is left running here and is
                // cancelled by onDestroy when this activity finishes.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                // Closes any live view already open so only the one for this device remains.
                ActivityManager.getAppManager().finishActivity( LiveViewTemp.class );

                Bundle cameraBundle = new Bundle();
                cameraBundle.putString("device_uid", deviceInfo.UID);
                cameraBundle.putString("dev_uuid", deviceInfo.UID);
                cameraBundle.putString("dev_nickName", deviceInfo.nickName);
                cameraBundle.putString("conn_status", deviceInfo.Status);
                cameraBundle.putString("view_acc", deviceInfo.viewAccount);
                cameraBundle.putString("view_pwd", deviceInfo.viewPassword);
                cameraBundle.putInt("camera_channel", deviceInfo.getChannelIndex());
                // Extra marker passed to the live view alongside the device credentials and
                // channel.
                cameraBundle.putInt("isdoolbeel", 100);
                Intent cameraIntent = new Intent();
                cameraIntent.putExtras(cameraBundle);
                cameraIntent.setClass(PhoneCallActivity.this, LiveViewTemp.class);
                PhoneCallActivity.this.startActivity(cameraIntent);
                // Stops the auto-dismiss thread so it does not broadcast a cancel or finish again
                // after live view starts.
                isruning = false;
                PhoneCallActivity.this.finish();
            }
        } );
        ImageView button_jb = (ImageView) findViewById(R.id.caneJB);
        button_jb.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops both sound and vibration right away instead of waiting for onDestroy.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                if(vibrator != null) {
                    vibrator.cancel();
                    vibrator = null;
                }
                isruning = false;
                PhoneCallActivity.this.finish();
            }
        } );


        // Auto-dismiss the call screen after alarmTime ticks of 100 ms
        new Thread(){
            @Override
            public void run() {
                int countAlarm = 0;
                while(isruning){
                    try {
                        Thread.sleep( 100 );
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    countAlarm ++;
                    // On timeout it sends a local cancel broadcast for other in-app receivers,
                    // then closes this screen.
                    if(countAlarm > alarmTime ){
                            isruning = false;
                        Intent intent=new Intent();
                        intent.setAction("android.intent.phone.cancel");
                        LocalBroadcastManager.getInstance(PhoneCallActivity.this).sendBroadcast(intent);
                        PhoneCallActivity.this.finish();
                        break;
                    }
                }
            }

        }.start();
    }
    
    /**
     * Reads the device saved under this uid from the local database; returns null when none is
     * stored.
     */
    private DeviceInfo findDeviceInfo(String uid) {
    	Device device = new DeviceDB(this).getLocalDevice(uid);
    	
    	if (device != null) {
			return device.deviceInfo;
		}else {
		    return null;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the alert can only be closed by its buttons or the timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The wake lock is acquired and released at once. ACQUIRE_CAUSES_WAKEUP turns the display on,
     * and the window flags set in onCreate keep it on afterwards.
     */
    public static void wakeUpAndUnlock() {
        // 获取电源管理器对象
        PowerManager powerManager = (PowerManager) (UbiaApplication.getInstance().getApplicationContext().getSystemService(Context.POWER_SERVICE));
        boolean screenOn = powerManager.isScreenOn();
        if (!screenOn) {
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright"); // 点亮屏幕
            wl.acquire();
            wl.release();
        }
    }


    
    
    /**
     * Picks a sound by event code, falling back to the system default ringtone. If
     * MediaPlayer.create returns null, there is neither sound nor vibration. Otherwise the ringer
     * mode decides what happens: silent does nothing, vibrate only vibrates, and normal does both.
     * Each is skipped when the per-user preference read below says so.
     */
    private void startAlarm() {
    	
    	if (alarmMessage.getEvent().equals("2")) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.plug_alarm);
		}else if (alarmMessage.getEvent().equals("0")) {
			mMediaPlayer = MediaPlayer.create(this, R.raw.ubiaring_app);
		}else if (alarmMessage.getEvent().equals("1")) {
			mMediaPlayer = MediaPlayer.create(this, R.raw.ubiapir);
		}else {
			mMediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
		}
        if (mMediaPlayer != null) {
            AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            LogUtils.dTag("dev..audio",audio.getRingerMode()+"");
            // Both settings are stored per user, keyed by the configured USER_NAME.
            boolean isShangHai = SharedPreferencesMaganger.getDefaultAlarmRingMute(PhoneCallActivity.this,getHelper().getConfig("USER_NAME"));
            boolean isMonitor = SharedPreferencesMaganger.getDefaultAlarmVibrate(PhoneCallActivity.this,getHelper().getConfig("USER_NAME"));
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        	int curRingerMode = audio.getRingerMode(); // 获取系统当前的设置情景模式
        	switch(curRingerMode){
		        case AudioManager.RINGER_MODE_SILENT:	// 静音模式
		        	LogUtils.eTag("dev..audio","静音模式");
		             break;
		         case AudioManager.RINGER_MODE_VIBRATE:	// 震动模式
		         	LogUtils.eTag("dev..audio","振动模式");
		        	LogUtils.dTag("dev..PhoneCallActivity", "startAlarm：isQuite:" + isMonitor);
		        	if(!isMonitor) {
						// Pattern {1000, 1000} with repeat index 0 waits 1 s, vibrates 1 s and
						// loops until cancel() is called.
						vibrator.vibrate(new long[]{1000, 1000}, 0);
		        	}	      
		             break;
		         case AudioManager.RINGER_MODE_NORMAL:	// 普通模式
		        	 LogUtils.eTag("dev..audio","普通模式");
			        if (!isShangHai) {
			       	 try {
			                 if (mMediaPlayer != null) {
			           		  // MediaPlayer.create returns an already prepared player; stopping it
			           		  // is what allows prepare() to be called again before looping is
			           		  // enabled.
			           		  mMediaPlayer.stop();
			                 }
			                mMediaPlayer.prepare();
			                mMediaPlayer.setLooping(true);
			                  mMediaPlayer.start();
			            } catch (Exception e) {
			                // If prepare or setLooping throws, playback is still attempted once
			                // without the loop setting.
			                mMediaPlayer.start();
			                e.printStackTrace();
			            }
					}	
			        LogUtils.dTag("dev..PhoneCallActivity", "startAlarm：isQuite:" + isMonitor);
			        if(!isMonitor) {
						vibrator.vibrate(new long[]{1000, 1000}, 0);
					}
		             break;
		         default: 
		        	 
		        	 break;
		         }
        }
    }
    
    
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Runs for every way the screen closes, including the timeout and the live-view button,
		// which leave vibration running.
		if(vibrator != null) {
			 vibrator.cancel();
			 vibrator = null;
         }
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
             mMediaPlayer.stop();
             mMediaPlayer.release();
             mMediaPlayer = null;   
         }
		// Clears the callback so later results are not routed to this destroyed activity.
		AiResultCallBackInterface_Manager.getInstance().setCallback(null);
		super.onDestroy();
	}

	/**
	 * Fetches the event image in a background thread through both storage clients and delivers it
	 * to aliHandler as a `what == 5` message. The client pair is chosen from the message's zone
	 * id: 0 and 4 share one region, and 1, 2 and 3 each have their own. Any other zone keeps the
	 * default client and creates no second one. The zone id must be a decimal integer string.
	 */
	public void getImage() {
		new Thread(){
			public void run() {
                OssService oss = null;
                S3Oss mS3Oss = null;
                oss = new ActivityHelper(PhoneCallActivity.this).initOSS("http://oss-us-west-1.aliyuncs.com", "ubiabox-us");
                if (!alarmMessage.getUid().equals("")) {
                    int isTcp = Integer.valueOf(alarmMessage.getZoneid()).intValue();
                    switch (isTcp) {
                        case 0:
                        case 4:
                            oss = new ActivityHelper(PhoneCallActivity.this).initOSS("http://oss-cn-shenzhen.aliyuncs.com", "ubiabox");
                            mS3Oss = new S3Oss(PhoneCallActivity.this, "http://oss-cn-shenzhen.aliyuncs.com", "ubiabox");
                            break;
                        case 1:
                            oss = new ActivityHelper(PhoneCallActivity.this).initOSS("http://oss-us-west-1.aliyuncs.com", "ubiabox-us");
                            mS3Oss = new S3Oss(PhoneCallActivity.this, "http://oss-us-west-1.aliyuncs.com", "ubiabox-us");
                            break;
                        case 2:
                            oss = new ActivityHelper(PhoneCallActivity.this).initOSS("http://oss-eu-central-1.aliyuncs.com", "ubiabox-eu");
                            mS3Oss =  new S3Oss(PhoneCallActivity.this, "http://oss-us-west-1.aliyuncs.com", "ubiabox-eu");
                            break;
                        case 3:
                            oss = new ActivityHelper(PhoneCallActivity.this).initOSS("http://oss-ap-southeast-1.aliyuncs.com", "ubiabox-as");
                            mS3Oss = new S3Oss(PhoneCallActivity.this, "http://oss-ap-southeast-1.aliyuncs.com", "ubiabox-as");
                            break;
                    }
                    if (oss != null) {
                        oss.setHandler(aliHandler);
                        String filename = alarmMessage.getValue();
                        FileInfo file = new FileInfo();
                        // Short values are turned into a full cloud path; for example uid "X" and
                        // value "a.jpg" give "X/jpg/a.jpg". A value already containing "/jpg/" is
                        // used as is.
                        if (!alarmMessage.getValue().contains("/jpg/")) {
                            filename = alarmMessage.getUid() + "/jpg/" + alarmMessage.getValue();
                        }
                        file.setFileImgCloudPath(filename);
                        oss.asyncGetImg(file);

                        mS3Oss.setHandler(aliHandler);
                        mS3Oss.downloadImage(file);
                    }
                }
			};
		}.start();
	}

	@Override
	public void AiResultCallback(String what, String modelName, String uid) {
        if(modelName != null && what != null ) {
            if (uid.equals(alarmMessage.getUid())) {
                android.os.Message msg = new android.os.Message();
                msg.obj = modelName;
                msg.what = Integer.valueOf(what);
                pushHandler.sendMessage(msg);
            }
        }
	}

}
