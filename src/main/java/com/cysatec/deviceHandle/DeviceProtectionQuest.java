/*
 * Runs one background thread that watches record playback for the DeviceHandleInfo last passed to
 * setDeviceHandleInfo and asks for data again when it stops arriving. getInstance creates the
 * single instance and starts its looper, which checks every 500 ms while playback is active and
 * not paused. In seek mode, after 2 s without data it retries the seek while fewer than 3 data
 * items have arrived; otherwise it ends the seek and reports a timeout through the seek callback.
 * Outside seek mode, after 3 s without data it resends the play request while the request's
 * sequence number is below 3, and otherwise asks the callback to refresh.
 */
package com.cysatec.deviceHandle;

import cn.sylato.util.LogDecoderUtils;

public class DeviceProtectionQuest {
	private static final String TAG = "DeviceProtectionQuest";
	/**
	 * The looper thread reads this on every pass, and a null value makes each pass skip all
	 * checks.
	 */
	private DeviceHandleInfo deviceHandleInfo;

	/**
	 * The looper thread is created here and started once, when getInstance makes the instance.
	 */
	private MyLooper myLooper = new MyLooper();
	public DeviceHandleInfo getDeviceHandleInfo() {
		return deviceHandleInfo;
	}

	public void setDeviceHandleInfo(DeviceHandleInfo deviceHandleInfo) {
		this.deviceHandleInfo = deviceHandleInfo;
	}

	/**
	 * The volatile field and the second null check inside the lock allow only one instance, so the
	 * looper thread is started once.
	 */
	public static DeviceProtectionQuest getInstance() {
		if(instance == null){
			synchronized (DeviceProtectionQuest.class) {
				if(instance == null){
					instance = new DeviceProtectionQuest();
					instance.myLooper.start();
				}
			}
		}
		return instance;
	}
	private volatile static DeviceProtectionQuest instance;

	private class MyLooper extends Thread{
		@Override
		public void run() {
			while(true){
				// Kept in a local so that a concurrent setDeviceHandleInfo cannot swap the object
				// halfway through one pass.
				DeviceHandleInfo deviceHandleInfo = DeviceProtectionQuest.this.deviceHandleInfo;
				if(deviceHandleInfo !=null && deviceHandleInfo.isPlayback() && !deviceHandleInfo.isVideoPause()){  //处于播放状态
					// Milliseconds since data last arrived; for example, data at 10000 and now
					// 12500 gives 2500, which passes the 2000 seek threshold but not the 3000 play
					// threshold.
					long time = System.currentTimeMillis()-deviceHandleInfo.getLastReceiveDataTime();
					
					if(deviceHandleInfo.isSeek()){
						LogDecoderUtils.dTag(TAG, "MyLooper  isSeek "+deviceHandleInfo.isSeek()+" "+deviceHandleInfo.getLastReceiveDataTime());

						// A zero timestamp means no data time has been recorded yet, so the seek
						// checks wait until one is.
						if(deviceHandleInfo.getLastReceiveDataTime()>0){
								if(deviceHandleInfo.getLastReceiveDataNumber()<3 &&time>= 2000L){
									LogDecoderUtils.dTag(TAG, "MyLooper  重新Seek 回放没数据超过2秒，重新调用请求 ");
									if(deviceHandleInfo.getRequest()!=null){
										DeviceHandleManagerment.getInstance().seekEventRecordRetry(deviceHandleInfo.getRequest().getRecordTime(),(short) deviceHandleInfo.getRequest().getSeq());
									}
								}else if(deviceHandleInfo.getLastReceiveDataNumber()>=3 &&time>=2000L){
									LogDecoderUtils.dTag(TAG, "MyLooper  重新Seek 次数大于等于3次情况 ");
									//短时间内 seek多次 没有数据 ，就结束 seek
									if(deviceHandleInfo.getSeekSendCallBack()!=null){
										// The flag is cleared before the callback so that the next
										// pass takes the non-seek branch and does not report the
										// timeout again.
										deviceHandleInfo.setSeek(false);
										deviceHandleInfo.getSeekSendCallBack().seekEventRecordOvertime();
									}
								}
						}
					}else{
						if(time>=3000L){
							LogDecoderUtils.dTag(TAG, "MyLooper  3333333 "+time);
							// Resetting the timestamp restarts the 3 s window, so there is at most
							// one resend or refresh every 3 s.
							deviceHandleInfo.setLastReceiveDataTime(System.currentTimeMillis());

							if(deviceHandleInfo.getRequest()!=null && deviceHandleInfo.getRequest().getSeqNumber()<3){
								deviceHandleInfo.getRequest().cumsumSeqNumber();
								LogDecoderUtils.dTag(TAG, "MyLooper  444444444444 "+time);
								DeviceHandleManagerment.getInstance().playRecord(deviceHandleInfo.getRequest().getRecordTime(), (short) deviceHandleInfo.getRequest().getSeq(),0);
							}else{
								// Reached once the sequence number has reached 3, or when there is
								// no request.
								deviceHandleInfo.getSeekSendCallBack().refreshPlayRecord();
							}
						
						}

						LogDecoderUtils.dTag(TAG, "MyLooper  222222222 "+time);

						LogDecoderUtils.dTag(TAG, "MyLooper  222222222 "+deviceHandleInfo.getLastReceiveDataNumber());
						LogDecoderUtils.dTag(TAG, "MyLooper  222222222 "+deviceHandleInfo.isSeek());
					}
				}
				
				try {
					// With this 500 ms period, a stall is noticed at most about half a second
					// after the 2 s or 3 s limit.
					sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}

}
