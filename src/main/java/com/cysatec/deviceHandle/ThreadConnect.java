/*
 * A worker thread that opens a P4P client session for the device in its inherited
 * deviceHandleInfo. It first gets a random ID for the UID, either from a shared cache or by
 * polling the native library, and returns without connecting if it ends up with 0. It then fills
 * an st_P4PClient with UID, login ID, password, device type, stream index, zone and audio/video
 * flags, and sets the net mode. Finally it starts the client with that random ID and stores the
 * returned sid on deviceHandleInfo and its advanced settings.
 */
package com.cysatec.deviceHandle;

import cn.sylato.UbiaApplication;

import com.blankj.utilcode.util.LogUtils;
import com.sylato.p4p.UBICAPIs;
import com.sylato.p4p.st_P4PClient;

public class ThreadConnect extends BaseThread {
	private int randomID;
	@Override
	public void run() {
		// Each byte array must fit in its fixed st_P4PClient buffer, because a longer value makes
		// System.arraycopy throw.
		byte[] uid_buff = deviceHandleInfo.getUid().getBytes(),
				oid_buff = deviceHandleInfo.getLoginId().getBytes(),
				pwd_buff = deviceHandleInfo.getLoginPwd().getBytes();
		getRandomID(deviceHandleInfo.getUid());
		// A value of 0 means polling stopped because the device was disconnected or an exception
		// ended it, so no session is started.
		if(randomID==0){
			return;
		}
		
		st_P4PClient st_P4P_client = new st_P4PClient();
		System.arraycopy(uid_buff, 0, st_P4P_client.devUID, 0, uid_buff.length);
		System.arraycopy(oid_buff, 0, st_P4P_client.devLoginID, 0, oid_buff.length);
		System.arraycopy(pwd_buff, 0, st_P4P_client.devLoginPwd, 0, pwd_buff.length);
		// A box device uses the WBOX type and net mode 1; any other device uses the BELL type and
		// net mode 0.
		st_P4P_client.devType = deviceHandleInfo.isBox() ?st_P4P_client.UT_DEV_TYPE_WBOX : st_P4P_client.UT_DEV_TYPE_BELL;
		if (deviceHandleInfo.isBox()) {
			UBICAPIs.p4p_mgmt_setnetmode(1);
		}else{
			UBICAPIs.p4p_mgmt_setnetmode(0);
		}
		
		// Narrowing casts keep only the low 8 bits of each value.
		st_P4P_client.streamindex = (byte) deviceHandleInfo.getStreamType();
		st_P4P_client.zoneID = (byte) deviceInfo.zoneid;
		st_P4P_client.listenOn = (byte) (deviceHandleInfo.isAudioOn()?1:0);
		st_P4P_client.videoOn = (byte) (deviceHandleInfo.isVideoOn()? 1:0);
		LogUtils.dTag("guo..ubic", "调用p4p_client_start...,devType="+st_P4P_client.devType);
		
		deviceHandleInfo.setSid(UBICAPIs.p4p_client_start(st_P4P_client,  randomID));
		deviceHandleInfo.setCamIndex(0);
		deviceHandleInfo.getAdvancedSettings().sid = deviceHandleInfo.getSid(); // 设置sid
		LogUtils.dTag("guo..ubic", "调用p4p_client_start...完毕..sid="+deviceHandleInfo.getSid());
	
	}
	
	/**
	 * 获取随机码
	 * @param devUID
	 */
	public void getRandomID(String devUID){
		try {
				// The random ID is cached per UID; a result of 0 is never cached and is asked again
				// every second until a nonzero value arrives or the client is stopped.
				if(UbiaApplication.randomIDMap.get(devUID) == null){//没有获取到随机码
					randomID =  UBICAPIs.p4p_client_randomID(devUID);
					// The loop also exits when the device is no longer connected, which leaves
					// randomID at 0. An exception, such as an interrupt during sleep, is caught
					// below and keeps the last value.
					while(randomID==0 && deviceHandleInfo.isConnected()){
						Thread.sleep(1000);
						randomID =  UBICAPIs.p4p_client_randomID(devUID);
					}
					
					if(randomID!=0){
						UbiaApplication.randomIDMap.put(devUID, randomID);
					}
				}else{///获取到随机码
					// A cached value is always nonzero, because only nonzero IDs are ever stored.
					randomID = UbiaApplication.randomIDMap.get(devUID);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
