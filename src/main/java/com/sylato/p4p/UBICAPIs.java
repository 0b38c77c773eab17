/*
 * Connects a native peer-to-peer client library to the app. Static native methods start, stop and
 * drive device sessions, LAN search and audio and video streams. Public instance callbacks receive
 * session status, login info, control replies, media frames and search results, and hand each one
 * to a singleton manager obtained through getInstance(). The class keeps no state of its own, so
 * each callback's data goes straight to its manager.
 */
package com.sylato.p4p;

import cn.sylato.util.ByteUtil;

import com.cysatec.interfaceManager.AVCtrlCallBackInterface_Manager;
import com.cysatec.interfaceManager.DeviceListCallbackInterface_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackInterface_Manager;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.interfaceManager.LiveAudioCallBackInterface_Manager;
import com.cysatec.interfaceManager.LiveVideoCallBackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;
import com.sylato.IOTC.Packet;

public class UBICAPIs {
	
	/**
	 * Negative values are error codes, while the session status codes in this class are zero or
	 * positive.
	 */
	public static final int CLI_WRONG_OFFLINE = -1004;
	public static final int UT_ERR_UNKNOWN_DEVICE = -1009;
	
	// Client Session Error
	public static final int CLI_WRONG_VIEWACCPWD = -2005;
	public static final int CLI_SESSION_MAXLIMIT = -2010;
	/**
	 * Status values 0 through 8 form one sequence, split over CLI_SESSION_CREATE,
	 * CLI_SESSION_WAKEUP and the client session status block further down.
	 */
	public static final int CLI_SESSION_CREATE = 0;

	/*** /////////////////  API Manager ////////////////////// */
	
	public static native int p4p_client_randomID(String sRIP);

	// called from native code when the session status of a device changes
	public void clientStatusCB(byte[] devUidBytes, int P4P_ID, int session_mode, int status) {
		// The try/catch turns a decoding or listener failure into a printed stack trace instead of
		// an exception thrown back into the native caller.
		try {
			 String  devuid = ByteUtil.getString(devUidBytes);
			 LogUtils.dTag("guo..clientStatusCB", "devUID=" + devuid +",sid=" + P4P_ID +  ", statusCode=" + status);
			DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(devuid, P4P_ID, status);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
  
	// 1.set callback
	public static native void p4p_client_set_callback(Object object);
	
	/**
	 * Native code finds this method by its name and JNI signature, so the name and parameter list
	 * must stay as they are.
	 */
	public void clientAvctrlCB(int sid, int avIndex, byte[] data, int rcv) {
  
		try {
			LogUtils.dTag("guo..ubic", " clientAvctrlCB, "+ ",sid=" + sid);
			
			// The payload is three little-endian ints at offsets 0, 4 and 8, so it needs at least
			// 12 bytes; for example, bytes 02 00 00 00 at offset 0 give type 2.
			int type=Packet.byteArrayToInt_Little(data, 0);
			int result=Packet.byteArrayToInt_Little(data, 4);
			int channel=Packet.byteArrayToInt_Little(data, 8);
	  
			AVCtrlCallBackInterface_Manager.getInstance().OnAVCtrlCallback(type, result, channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  
	/**
	 * Every argument is passed on unchanged, and with no try/catch here an exception from the
	 * listener propagates to the caller.
	 */
	public void clientIoctrlCB(int sid, int avIndex, int type, byte[] data, int rcv) {
    
		IOCtrlCallbackInterface_Manager.getInstance().IOCtrlResultCallback(sid, avIndex, type, data, rcv);
		LogUtils.dTag("guo..ubic", " clientIoctrlCB, "+ ",sid=" + sid+", command="+type);
          
  }

	/**
	 * The UID is decoded as UTF-8, and that checked encoding exception is why this body sits in a
	 * try/catch; only the UID and the info bytes reach the listener.
	 */
	public void clientLoginCB(byte[] devUidBytes, int sid, int param1, int param2, byte[] info, int infoLen) {
		try {
			String devuid = new String(devUidBytes, "UTF-8");
			DeviceStateCallbackInterface_Manager.getInstance().DeviceInfoCallbackInterface(devuid, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 2. initialized and callback
	public static native int p4p_mgmt_init(int addr, short port, String topSvrName , int node_id, Object object);

	// 3. exit
	public static native int p4p_mgmt_exit();
	
	// 4. set network mode
	public static native int p4p_mgmt_setnetmode(int mode);

	// 5. start client 
	public static native int p4p_client_start(st_P4PClient  pClient, int sid);
	
	// 6. stop client;
	public static native int p4p_client_stop(String sDevUID, int sid);
	
	// 7. start talk to device
	public static native int p4p_client_startspeak(String sDevUID, int sid,  int channel);
	/**
	 * Takes the same parameters as p4p_client_startspeak, so the stop call can reuse the values
	 * given to the start call.
	 */
	public static native int p4p_client_stopspeak(String sDevUID, int sid,  int channel);
	
	// 8. start video
	public static native int p4p_client_startvideo(String sDevUID, int sid,  int channel, int command, int fpsType);
	/**
	 * Mirrors p4p_client_startvideo parameter for parameter, including command and fpsType.
	 */
	public static native int p4p_client_stopvideo(String sDevUID, int sid,  int channel, int command, int fpsType);
	
	// 9. start audio
	public static native int p4p_client_startaudio(String devuid, int sid,  int channel, int codec);
	/**
	 * Mirrors p4p_client_startaudio, including the codec argument.
	 */
	public static native int p4p_client_stopaudio(String devuid, int sid,  int channel, int codec);
	
	// 10. Send  IOCtrl 
	public static native int p4p_client_send_ioctrl(int sid, int channel, int command, byte[] buf, int buf_len);
	
	// 11. send avcommand
	public static native int p4p_client_send_avcommand(int sid, int channel, stP4PAVCmd pCmd);
	
	// 12. LAN search
	public static native int p4p_client_startlansearch (int timeOut, int arg1, int arg2);
	
	/**
	 * Takes no arguments, unlike the start call with its timeout.
	 */
	public static native int p4p_client_stoplansearch ();
	
	// 13. net check
	public static native int p4p_netcheck(int net,int ip,int port,int[] result);
	
	/**
	 * Takes two buffer and length pairs, the same shape as the sampledata and param pairs passed
	 * to clientAudioCB.
	 */
	public static native int p4p_client_send_audio(int session_index, int channel, byte[] buf, int buf_len, byte[] buf1, int buf_len1);
	/**
	 * Takes two buffer and length pairs, matching buf and buf2 in clientVideoCB.
	 */
	public static native int p4p_client_send_video(int session_index, int channel, byte[] buf, int buf_len, byte[] buf1, int buf_len1);
	
	public static final int CLI_SESSION_WAKEUP 			= 1;
	public static final int IOTC_ER_SERVER_NOT_RESPONSE 	= -1;
	public static final int IOTC_ER_FAIL_RESOLVE_HOSTNAME = -2;
	public static final int IOTC_ER_ALREADY_INITIALIZED = -3;
	public static final int IOTC_ER_FAIL_CREATE_MUTEX = -4;
	public static final int IOTC_ER_FAIL_CREATE_THREAD = -5;
	// client session status
	public static final int	CLI_SESSION_CONNECT = 2;
	public static final int	CLI_SESSION_ONLINE = 3;
	public static final int	CLI_SESSION_P2P = 4;
	public static final int	CLI_SESSION_LAN = 5;
	public static final int	CLI_SESSION_TIMEOUT = 6;
	public static final int	CLI_SESSION_CLOSE = 7;
	public static final int	CLI_SESSION_CONNECTING = 8;

  /**
   * Stamps each frame with System.currentTimeMillis() at the moment this callback runs, the only
   * value added to what the caller passed.
   */
  public void clientVideoCB(int tmpSessionIndex, int channel, int realVideoFormat, int fpsType, byte[] buf, int buf_len, byte[] buf2, int buf2_len) {
 
    LiveVideoCallBackInterface_Manager.getInstance().OnLiveVideoStateCallback(tmpSessionIndex, channel, realVideoFormat, fpsType, buf, buf_len, buf2, buf2_len, System.currentTimeMillis());
 
  }

  public void clientAudioCB(int sessionIndex, int channel, int codec, byte[] sampledata, int sampledata_len, byte[] param, int param_len)
  {
    LiveAudioCallBackInterface_Manager.getInstance().OnLiveAudioStateCallback(sessionIndex, channel, codec, sampledata, sampledata_len, param, param_len);
  }

  /**
   * Only the first byte of main_ver is forwarded, so an empty array throws inside the try, the
   * stack trace is printed and the result is dropped.
   */
  public void clientLansearchCB(byte[] did, byte[] main_ver, int size, byte[] sub_ver, int chNum) {
    try {
      String devuid = new String(did, "UTF-8");
      DeviceListCallbackInterface_Manager.getInstance().DeviceListCallbackInterface(devuid, main_ver[0]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
	
	
}
