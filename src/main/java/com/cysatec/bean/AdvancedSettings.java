/*
 * Stores a camera's advanced settings and latest firmware details in public fields. Each settings
 * or control request becomes a fixed-size, zero-filled byte buffer with little-endian integers,
 * which sendIoCtrl sends under a message code on the p4p session held in sid; recorded-event
 * playback goes through sendAvCtrl as stP4PAVCmd structs instead. The version checks ask an HTTP
 * service for newer firmware, pack dotted version strings into ints, build UpdateReq, Update4GReq
 * or UpdateSystemReq, and post the outcome to a Handler kept in updateHandler. updateFw and
 * updateSystem can only send a request after such a check has filled it, and sid must hold the
 * session before any command goes out. The remaining helpers convert between dotted version
 * strings and packed ints.
 */
package com.cysatec.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import cn.sylato.UbiaApplication;
import cn.sylato.bean.PirTime;
import cn.sylato.bean.RangeInfo;
import cn.sylato.bean.json.CheckVerJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sylato.IOTC.AVIOCTRLDEFs.SMsgAVIOCtrlFirmwareUpdateReq;
import com.sylato.IOTC.Packet;
import com.sylato.p4p.UBICAPIs;
import com.sylato.p4p.stP4PAVCmd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * None of the set methods stores the value it sends into these fields. The fields change only when
 * other code assigns them, or when a version check or getFullVersion writes them.
 */
public class AdvancedSettings {
	public int micMute;
	public int newMagic;
	public int sleepMode;
	public int curCarrier;
	public int curCarrierSignal;
	public int optCarrier1;
	public int optCarrierSignal1;
	public int optCarrier2;
	public int optCarrierSignal2;
	public int alarmMode;
	public String apName;
	public String apPwd;
	public int localVersion;
	public int videoQuality;
	public int videoFlips;
	public int envMode;
	public int motionSensitivity;
	public int audioCodec;
	public int recordMode;
	public int pir;
	public int delayTime;
	public int timeZone;
	public int osdEnable;
	public int osdFormat;
	public int enableDST;
	public int autoSetTime;
	public int acPowerFreq;
	public int country;
	public int freeSize;
	public int totalSize;
	public String iccid;
	public int providerCloud;
	public int led;
	public int highlightKeepTime;
	public int dormancyTime;
	public int workMode;
	public String firmwareVersion;
	public String firmwareVersion4G;
	public String deviceMode;
	public String deviceProduct;
	public String ssid;
	public int pirAlarm;
	public int videoToSd;
	public int sdMemoryDisplay;
	public int plugOutDetect;
	public int simRetry;
	public int inputVolume;
	public int outputVolume;
	public int humanDet;
	public int humanTrace;
	public int updateType;
	/**自动更新模块*/
	public SMsgAVIOCtrlFirmwareUpdateReq UpdateReq;
	/**
	 * Module (4G or Wi-Fi) update request, sent by updateFw(true). It is built by
	 * getLastVersionV3, by getLastVersion when includeMcu is true, and by getLast4GVersion.
	 */
	public SMsgAVIOCtrlFirmwareUpdateReq Update4GReq;
	/**
	 * System image request, built only by getLastVersion when includeMcu is false and modelNum is
	 * 0, and sent by updateSystem. Neither version check clears it, so a value from an earlier
	 * check stays until it is replaced.
	 */
	public SMsgAVIOCtrlFirmwareUpdateReq UpdateSystemReq;
	/**
	 * Receiver for version-check results, set at the start of each check. Every callback tests it
	 * for null before posting, so removeHandler stops later replies from being delivered.
	 */
	private Handler updateHandler;
	/**自动升级主固件Version*/
	public String lastFirmwareVersion;
	/**
	 * Packed server main-firmware version, with one dotted part per byte starting from the top
	 * byte; see getLastVersionV3 for the file type 2 rule.
	 */
	public int lastVersion;
	public String fileDesc;
	/**4G升级*/
	public String lastFirmwareVersion4G;
	/**
	 * Packed server module version, reset to 0 by getLastVersionV3 and getLastVersion before their
	 * reply arrives.
	 */
	public int lastVersion4G;
	public String fileDesc4G;
	public int localVersion4G;
	public boolean isDownloadComplete = false;
	public int waitCount = 0;
	
	/**
	 * Top byte of the last firmware int passed to getFullVersion with getmodel false;
	 * getFullVersion also writes this value to DeviceDB.
	 */
	public int firmwareVersionPrefix;
	/**
	 * Sends a 16-byte motor request. Byte 1 holds direction, bytes 2-3 the angle and bytes 6-7 the
	 * speed as little-endian shorts, bytes 4-5 a constant 300, and bytes 8-11 the current Unix
	 * time in seconds; byte 0 and bytes 12-15 stay zero. The angle is cut to 16 bits, so 70000
	 * goes out as 4464.
	 */
	public void setMotorControl(int direct,int angle ,short speed){
		int time = (int) (System.currentTimeMillis()/1000);;
		
		Log.d("guo..","setMotorControl:"+"speed ="+direct+",degree="+angle +",seq="+speed);
		byte[] buffer = new byte[16];
		buffer[1]=(byte) direct;
		byte []degree =Packet.shortToByteArray_Little((short) angle);
		System.arraycopy(degree, 0, buffer, 2,2);
		// The value 300 is fixed; no argument changes these two bytes.
		byte []steps =Packet.shortToByteArray_Little((short) 300);
		System.arraycopy(steps, 0, buffer, 4,2);
		byte []seq =Packet.shortToByteArray_Little(speed);
		System.arraycopy(seq, 0, buffer, 6,2);
		byte[] bBufferTime = Packet.intToByteArray_Little(time);
		System.arraycopy(bBufferTime, 0, buffer, 8,4);
		sendIoCtrl(buffer, 8510);
		
	}
	/**
	 * Only the low 8 bits of MicMute survive the cast into byte 0; the other 11 bytes stay zero.
	 */
	public void setMicMute(int MicMute){
		Log.d("guo..","setMicMute："+MicMute);
		byte[] buffer = new byte[12];
		buffer[0] = (byte) MicMute;
		sendIoCtrl(buffer, 8502);
	}
	/**
	 * The caller builds the whole rectangle payload. It goes out unchanged with its own length, so
	 * its layout must already match what code 8500 expects.
	 */
	public void setMoveDetRect(byte[] detRect ){
		sendIoCtrl(detRect, 8500);
	}
	public void getMoveDetRect(){
		byte[] buffer = new byte[16];
		sendIoCtrl(buffer, 8498);
	}
	/**
	 * Builds a 324-byte area message: four identical 76-byte records fill bytes 0-303, and byte
	 * 304 is set to 1. In each record, point j takes bytes j*4 to j*4+3 as a little-endian x short
	 * followed by a y short, and bytes 64 and 65 are then forced to 8 and 1. With three points,
	 * bytes 0-11 of each record hold them and bytes 12-63 stay zero.
	 */
	public void setMoveDetArea(List<RangeInfo> pos){
		byte[] buffer = new byte[324];
		// 4 groups of 76 bytes
		byte[] cmdData = new byte[304];
		// The same point list is written into every record, because nothing inside the loop
		// depends on nRecord.
		for(int nRecord = 0; nRecord < 4; nRecord++){
			byte[] data = new byte[76];//4*19
			// Sixteen points fill bytes 0-63. A seventeenth or later point runs into bytes 64-67,
			// where bytes 64 and 65 are overwritten afterwards. A twentieth point would pass the
			// end of the 76-byte record, so arraycopy throws.
			for(int j = 0 ; j < pos.size(); j++){
				short videoX = (short)pos.get(j).x;
				short videoY = (short)pos.get(j).y;
				byte[] bvideoX = Packet.shortToByteArray_Little(videoX);
				System.arraycopy(bvideoX, 0, data, j*4,2);
				byte[] bvideoY = Packet.shortToByteArray_Little(videoY);
				System.arraycopy(bvideoY, 0, data, j*4+2,2);
				Log.d("guo..setMoveDetArea","videoX="+videoX+",videoY="+videoY);
			}
			// These two values are written after the point loop, so they win over any point data
			// at those offsets.
			data[64] = 8;
			data[65] = 1;
			System.arraycopy(data, 0, cmdData, nRecord*76,76);
	    }
		System.arraycopy(cmdData, 0, buffer, 0,304);
		buffer[304] = 1;
		sendIoCtrl(buffer, 8496);
	}
	public void getMoveDetArea(){
		byte[] buffer = new byte[12];
		sendIoCtrl(buffer, 8494);
	}
	public void setSleepMode(int mode){
		byte[] buffer = new byte[12];
		buffer[0] = (byte) mode;
		sendIoCtrl(buffer, 8488);
	}
	/**
	 * The selection goes in byte 6 of a 12-byte body; every other byte stays zero.
	 */
	public void setRecordDuration(int seleced){
		byte[] buffer = new byte[12];
		buffer[6]=(byte)seleced;
		sendIoCtrl(buffer, 788);
	}
	/**
	 * Same layout as setRecordDuration, but with message code 74.
	 */
	public void setUConMode(int mode){
		byte[] buffer = new byte[12];
		buffer[6]=(byte)mode;

		sendIoCtrl(buffer, 74);
	}
	/**
	 * Two values go in bytes 8 and 9 of a 14-byte body, each cut to 8 bits.
	 */
	public void setAiContext(int mode1,int mode2){
		LogUtils.dTag("guo..", "setAiContext,v1="+mode1 +",v2="+mode2);
		byte[] buffer = new byte[14];
		buffer[8]=(byte)mode1;
		 buffer[9]=(byte)mode2;
		sendIoCtrl(buffer, 68);
	}
	/**
	 * Mode goes in byte 0 and pos as a little-endian short at bytes 2-3; byte 1 and bytes 4-19
	 * stay zero. pos wraps when cast to a short, so 70000 goes out as 4464.
	 */
	public void setFocus(int mode,int pos){

		byte[] buffer = new byte[20];
		buffer[0]=(byte)mode;
		byte []poss =Packet.shortToByteArray_Little((short) pos);
		System.arraycopy(poss, 0, buffer, 2,2);
				 
		sendIoCtrl(buffer, 8492);
	}
	public void setPtzLinkCalibration(int mode){

		byte[] buffer = new byte[20];
		buffer[0]=(byte)mode;
		sendIoCtrl(buffer, 8486);
	}
	/**
	 * Four little-endian ints go at offsets 0, 4, 8 and 12, and bytes 16-23 stay zero. Unlike
	 * setFocus, no value is narrowed.
	 */
	public void setPtzLinkMove(int x,int y,int widt,int hight){
		LogUtils.dTag("guo..","uPixel_X="+x+",uPixel_Y="+y+",uWidth="+widt+",uHeight="+hight);
		byte[] buffer = new byte[24];
		byte []xx =Packet.intToByteArray_Little(x);
		System.arraycopy(xx, 0, buffer, 0,4);
		byte []yy =Packet.intToByteArray_Little(y);
		System.arraycopy(yy, 0, buffer, 4,4);
		byte []w =  Packet.intToByteArray_Little(widt);
		System.arraycopy(w, 0, buffer, 8,4);
		byte []h =  Packet.intToByteArray_Little(hight);
		System.arraycopy(h, 0, buffer, 12,4);
		sendIoCtrl(buffer, 8484);
	}
	public void getLensZoom(){
		LogUtils.dTag("guo..","getLensZoom");
		byte[] buffer = new byte[20];
		sendIoCtrl(buffer, 8482);
	}
	/**
	 * cfg goes out as a full little-endian int in bytes 0-3 of a 20-byte body.
	 */
	public void setLensZoom(int cfg){
		LogUtils.dTag("guo..","setLensZoom="+cfg);
		byte[] buffer = new byte[20];
		byte []xx =Packet.intToByteArray_Little(cfg);
		System.arraycopy(xx, 0, buffer, 0,4);
		sendIoCtrl(buffer, 8480);
	}
	public void getPtzPresetCruise(){
		byte[] buffer = new byte[4];
		sendIoCtrl(buffer, 8476);
	}
	/**
	 * The caller supplies the cruise payload, which is sent as-is under code 8478;
	 * getPtzPresetCruise queries with 8476.
	 */
	public void setPtzPresetCruise(byte[] buffer ){
		sendIoCtrl(buffer, 8478);
	}
	public void getPtzPresetWatch(){
		byte[] buffer = new byte[4];
		sendIoCtrl(buffer, 8474);
	}
	/**
	 * setPtzReset, setPtzPresetCurrWatch, setAutoFocus, setPtzLevel and setPtz all share code 4097
	 * and differ in the value at byte 5. Here byte 5 is 0xF1 and byte 6 stays zero.
	 */
	public void setPtzReset(){
		byte[] buffer = new byte[12];
		buffer[5] = (byte) 0xf1;
		sendIoCtrl(buffer, 4097);
	}
	/**
	 * Same 4097 message with 40 in byte 5. Unlike setPtz, byte 6 gets no 0x08.
	 */
	public void setPtzPresetCurrWatch(){
		byte[] buffer = new byte[12];
		buffer[5] = (byte) 40;
		sendIoCtrl(buffer, 4097);
	}
	/**
	 * index and number go in bytes 0 and 1 of a 4-byte body, each cut to 8 bits.
	 */
	public void setPtzPresetWatch(int index ,int number){
		byte[] buffer = new byte[4];
		buffer[0]=(byte)index;
		buffer[1]=(byte)number;
		sendIoCtrl(buffer, 8472);
	}
	public void getPtzPreset(){
		byte[] buffer = new byte[20];
		sendIoCtrl(buffer, 8466);
	}
	/**
	 * Only byte 0 carries the index, and it is cut to 8 bits, so 256 goes out as 0.
	 */
	public void callPtzPreset(int index){
		byte[] buffer = new byte[4];
		buffer[0]=(byte)index;
		sendIoCtrl(buffer, 8470);
	}
	/**
	 * Name bytes use the platform default charset and start at offset 2, so at most 22 bytes fit.
	 * A longer name makes arraycopy throw, and a 22-byte name leaves no zero byte after it.
	 */
	public void setPtzPreset(int index ,int number,String name){
		byte[] buffer = new byte[24];
		buffer[0]=(byte)index;
		buffer[1]=(byte)number;
		byte[] Name = name.getBytes();
		System.arraycopy(Name, 0, buffer, 2,Name.length);
		sendIoCtrl(buffer, 8468);
	}
	/**
	 * flag goes at byte 5 of an 8-byte body, sent with code 282.
	 */
	public void uploadLog(int flag){
		//发送日志
		byte[] buffer = new byte[8];
		buffer[5]=(byte)flag;
		sendIoCtrl(buffer, 282);
	}
	/**
	 * carrier goes at byte 6 of an 8-byte body.
	 */
	public void setCarrier(int carrier){
		byte[] buffer = new byte[8];
		buffer[6]=(byte)carrier;
		sendIoCtrl(buffer, 284);
	}
	/**
	 * Byte 5 is set to 1 before enable (byte 6) and sensitiveness (byte 7). videoToSd,
	 * setPirAlarm, setSimRetry, setTimeout and setPlugOutDetect repeat this pattern of 1 at byte 5
	 * and the value at byte 6.
	 */
	public void setHumanDet(int enable,int sensitiveness){
		byte[] buffer = new byte[8];
		buffer[5]=1;
		buffer[6]=(byte)enable;
		buffer[7]=(byte)sensitiveness;
		sendIoCtrl(buffer, 514);
	}
	/**
	 * A volume of -1 means leave that volume alone: its value byte stays zero and its valid flag
	 * is not set. For example, setAudioVol(-1, 5, 2) gives byte 6 = 2, byte 8 = 5 and byte 10 = 1,
	 * while bytes 7 and 9 stay zero.
	 */
	public void setAudioVol(int inputVolume,int outputVolume,int flag){
		byte[] buffer = new byte[20];
		buffer[6]=(byte)flag;
		if(inputVolume!=-1){
			buffer[7]=(byte)inputVolume;
			buffer[9]=1;
		}
		if(outputVolume!=-1){
			buffer[8]=(byte)outputVolume;
			buffer[10]=1;
		}
		sendIoCtrl(buffer, 280);
	}
	/**
	 * 136-byte body: ssid length in byte 5, password length in byte 6, type in byte 7, ssid from
	 * offset 8 and password from offset 72, giving each 64 bytes. A longer ssid spills into the
	 * password area and is partly overwritten by it, and a password over 64 bytes makes arraycopy
	 * throw.
	 */
	public void setDeviceAp(String ssid,String pwd,int type){
		
		byte[] buffer = new byte[136];
		byte[] s = ssid.getBytes();
		byte[] p = pwd.getBytes();
		buffer[5] = (byte)s.length;
		buffer[6] = (byte)p.length;
		buffer[7] = (byte)type;
		System.arraycopy(s, 0, buffer, 8,s.length);
		System.arraycopy(p, 0, buffer, 72,p.length);
		sendIoCtrl(buffer, 62);
	}
	public void videoToSd(int enable){
		byte[] buffer = new byte[8];
		buffer[5]=1;
		buffer[6]=(byte)enable;
		sendIoCtrl(buffer, 266);
	}
	public void setPirAlarm(int enable){
		byte[] buffer = new byte[8];
		buffer[5]=1;
		buffer[6]=(byte)enable;
		sendIoCtrl(buffer, 264);
	}
	/**
	 * 1224-byte body: fileId as an int at 4-7, channel at byte 9, fileNums as a short at 10-11,
	 * 1200 bytes of seqList at 12-1211, type as a short at 1212-1213, and startTime and endTime as
	 * ints at 1216 and 1220. seqList must hold at least 1200 bytes or arraycopy throws, and only
	 * its first 1200 bytes are sent.
	 */
	public void getVideoFileData(int channel,int fileId,int type,int startTime,int endTime,int fileNums,byte[] seqList){
		byte[] buffer = new byte[1224];
		byte[] byteBuf = Packet.intToByteArray_Little(fileId);
		System.arraycopy(byteBuf,0,buffer, 4,4);
		buffer[9]=(byte)channel;
		
		byteBuf = Packet.shortToByteArray_Little((short) fileNums);
		System.arraycopy(byteBuf,0,buffer,10,2);
		System.arraycopy(seqList,0,buffer,12,1200);
		byteBuf = Packet.shortToByteArray_Little((short) type);
		System.arraycopy(byteBuf,0,buffer,1212,2);
		
		byteBuf = Packet.intToByteArray_Little(startTime);
		System.arraycopy(byteBuf,0,buffer,1216,4);
		byteBuf = Packet.intToByteArray_Little(endTime);
		System.arraycopy(byteBuf,0,buffer,1220,4);
		
		
		sendIoCtrl(buffer, 262);
	}
	/**
	 * 16-byte body: flag at byte 5, fileId as an int at 8-11, channel as a short at 12-13, then
	 * operatorFlag and position at bytes 14 and 15.
	 */
	public void downloadSdFile(int flag,int fileId,int channel,int operatorFlag,int position){
		byte[] buffer = new byte[16];
		buffer[5] = (byte) flag;
		byte[] byteBuf = Packet.intToByteArray_Little(fileId);
		System.arraycopy(byteBuf,0,buffer, 8,4);
		
		byteBuf = Packet.shortToByteArray_Little((short) channel);
		System.arraycopy(byteBuf,0,buffer,12,2);
		buffer[14]=(byte) operatorFlag;
		buffer[15]=(byte)position;
		
	
		sendIoCtrl(buffer, 260);
	}
	/**
	 * Byte 5 is set to 1 in an 8-byte body, sent with code 60.
	 */
	public void getDeviceApList(){
		byte[] buffer = new byte[8];
		buffer[5]=1;
		sendIoCtrl(buffer, 60);
	}
	/**
	 * The body is eight zero bytes, so only the code 8753 carries the request.
	 */
	public void reset(){
		byte[] buffer = new byte[8];
		sendIoCtrl(buffer, 8753);
	}
	/**
	 * Same shape as getDeviceApList, but with code 64.
	 */
	public void restart(){
		byte[] buffer = new byte[8];
		buffer[5]=1;
		sendIoCtrl(buffer, 64);
	}
	/**
	 * setSimRetry, setTimeout and setPlugOutDetect share the 8-byte layout with 1 at byte 5 and
	 * the value at byte 6; only the message code differs.
	 */
	public void setSimRetry(int flag){

		byte[] buffer = new byte[8];
		buffer[5]=1;
		buffer[6]=(byte)flag;
		sendIoCtrl(buffer, 276);
	}
	public void setTimeout(int flag){

		byte[] buffer = new byte[8];
		buffer[5]=1;
		buffer[6]=(byte)flag;
		sendIoCtrl(buffer, 274);
	}
	public void setPlugOutDetect(int enable){

		byte[] buffer = new byte[8];
		buffer[5]=1;
		buffer[6]=(byte)enable;
		sendIoCtrl(buffer, 66);
	}
	/**
	 * The body is identical on both paths. isLatest only chooses code 8508 over 58, matching the
	 * choice setPirValidTime makes between 8506 and 56.
	 */
	public void getPirValidTime(boolean isLatest){
		byte[] buffer = new byte[8];
		buffer[5]=1;
		if(isLatest){
			sendIoCtrl(buffer, 8508);
		}else{
			sendIoCtrl(buffer, 58);
		}
	}
	/**
	 * mode, paramType and flag fill bytes 5-7. Each PirTime takes an 8-byte slot from offset 8,
	 * with start hour, start minute, end hour, end minute and valid in its first five bytes. The
	 * 48-byte body holds five slots (8 + 5 * 8 = 48), and a sixth entry throws. Two entries fill
	 * the slots at 8 and 16 and leave bytes 24-47 zero.
	 */
	public void setPirValidTime(int mode,int paramType,int flag,List<PirTime> timeList,boolean isLatest){
		byte[] buffer = new byte[48];
	
		buffer[5]=(byte)mode;
		buffer[6]=(byte)paramType;
		buffer[7]=(byte)flag;
		
		int offset = 8;
		for(int i = 0; i < timeList.size();i++){
			PirTime pirTime = timeList.get(i);
			buffer[offset]=(byte)pirTime.startHour;// Hour
			buffer[offset+1]=(byte)pirTime.startMin;// Min
			buffer[offset+2]=(byte)pirTime.endHour;// Hour
			buffer[offset+3]=(byte)pirTime.endMin;// Min
			buffer[offset+4]=(byte)pirTime.valid; //valid
			offset+=8;
		}

		if(isLatest){
			sendIoCtrl(buffer, 8506);
		}else{
			sendIoCtrl(buffer, 56);
		}
		
	}
	/**
	 * Byte 6 is written as 0 whatever type is; type itself goes out as a little-endian int at
	 * bytes 40-43. The id starts at offset 8, so an id over 32 bytes overlaps the type field,
	 * which is written afterwards, and an id over 36 bytes throws.
	 */
	public void setAlexId(String id,int type){
		byte[] buffer = new byte[44];
		byte[] d = id.getBytes();
		buffer[6] = 0;// type
		System.arraycopy(d, 0, buffer, 8, d.length);
		byte[] index = Packet.intToByteArray_Little(type);// number
		System.arraycopy(index, 0, buffer, 40, 4);
		sendIoCtrl(buffer, 54);
	
	}
	public void getSsidList(){
		byte[] buffer = new byte[4];
		sendIoCtrl(buffer, 44);
	}
	/**
	 * time is cut to a 16-bit short at bytes 6-7, so 70000 goes out as 4464.
	 */
	public void setUconDelayTime(int time){
		byte[] buffer = new byte[8];
		byte[] bytes = Packet.shortToByteArray_Little((short)time);
		System.arraycopy(bytes, 0, buffer, 6, bytes.length);
		sendIoCtrl(buffer, 272);
	}
	public void setUconWorkMode(int mode){
		byte[] buffer = new byte[8];
		buffer[5]=(byte)mode;
		sendIoCtrl(buffer, 270);
	}
	/**
	 * The body is the int 1 in little-endian order, bytes 01 00 00 00.
	 */
	public void getDeviceList(){
		byte[] buffer = new byte[4];
	
		byte[] byteBuffer = Packet.intToByteArray_Little(1);
		System.arraycopy(byteBuffer, 0, buffer, 0, 4);

		sendIoCtrl(buffer, 34);
	}
	public void setEvMode(int mode){
		byte[] buffer = new byte[8];
		buffer[5]=(byte)mode;
		sendIoCtrl(buffer, 4676);
	}
	/**
	 * Same 4097 message as setPtz, with 45 in byte 5.
	 */
	public void setAutoFocus(){
		byte[] buffer = new byte[12];
		buffer[5] = (byte) 45;//autofocus
		buffer[6] = (byte) 0x08;
		sendIoCtrl(buffer, 4097);
	}
	/**
	 * Like setPtz, with level in byte 5, 0x08 in byte 6, and a speed byte added at offset 10.
	 */
	public void setPtzLevel(int level,int vel){
		byte[] buffer = new byte[12];
		buffer[5] = (byte) level;
		buffer[6] = (byte) 0x08;
		buffer[10] = (byte) vel;
		sendIoCtrl(buffer, 4097);
	}
	public void setPtz(int op){
		byte[] buffer = new byte[12];
		buffer[5] = (byte) op;
		buffer[6] = (byte) 0x08;
		sendIoCtrl(buffer, 4097);
	}
	/**
	 * 72-byte body: ssid and password lengths at bytes 6 and 7, ssid from offset 8 and password
	 * from offset 40, giving each 32 bytes. A password over 32 bytes throws, and a longer ssid
	 * collides with the password area.
	 */
	public void setApInfo(String ssid,String pwd){
		
		byte[] buffer = new byte[72];
		byte[] s = ssid.getBytes();
		byte[] p = pwd.getBytes();
		buffer[6] = (byte)s.length;
		buffer[7] = (byte)p.length;
		System.arraycopy(s, 0, buffer, 8,s.length);
		System.arraycopy(p, 0, buffer, 40,p.length);
		sendIoCtrl(buffer, 52);
	}
	/**
	 * 24-byte body: type at byte 6, password length at byte 7 and the password from offset 8, so
	 * at most 16 password bytes fit before arraycopy throws.
	 */
	public void openLock(int type,String pwd){
		byte[] buffer = new byte[24];
		for(int i=0;i<buffer.length;i++)
			buffer[i]=0;
		byte[] pwdByte = pwd.getBytes();
		buffer[6]=(byte)type;
		buffer[7]=(byte)pwdByte.length;
		System.arraycopy(pwdByte, 0, buffer, 8, pwdByte.length);
		sendIoCtrl(buffer, 24);
	}
	/**
	 * Shares code 46 with setLight when netVersionFlag is 1, and also sends level in byte 8.
	 */
	public void setLightNew(int on,int level){
		byte[] buffer = new byte[12];
		buffer[6] = (byte)on;
		buffer[8] = (byte) level;
		sendIoCtrl(buffer, 46);
	}
	/**
	 * state goes in byte 6. A netVersionFlag of 1 picks code 46, and any other value picks 48.
	 */
	public void setLight(int state,int netVersionFlag){
		Log.d("guo..","setLight: state="+state+",mode="+netVersionFlag);
		byte[] buffer = new byte[12];
		buffer[6] = (byte)state;
		if(netVersionFlag==1)
			sendIoCtrl(buffer, 46);
		else
			sendIoCtrl(buffer, 48);
	}
	/**
	 * Exactly 20 bytes are copied from the uid. A uid shorter than 20 bytes makes arraycopy throw,
	 * and a longer one is cut to its first 20. Bytes 4 and 28 are set to 1.
	 */
	public void removeDevice(String uid){
		byte[] buffer = new byte[32];
		buffer[4]=1;
		byte[] _uid = uid.getBytes();
		System.arraycopy(_uid, 0, buffer, 8, 20);
		buffer[28] = 1;
		sendIoCtrl(buffer, 38);

	}
	/**
	 * 136-byte body: ssid from offset 4 and password from offset 68 (64 bytes each), then ssid
	 * length, password length and type at bytes 132-134.
	 */
	public void addAp(String ssid,String pwd,int type){
		byte[] buffer = new byte[136];
		byte[] s = ssid.getBytes();
		byte[] p = pwd.getBytes();
		
		System.arraycopy(s, 0, buffer, 4, s.length);
		System.arraycopy(p, 0, buffer, 68, p.length);
		buffer[132]=(byte)s.length;
		buffer[133]=(byte)p.length;
		buffer[134]=(byte)type;
		sendIoCtrl(buffer, 128);
	}
	/**
	 * The body is only the 4-byte little-endian int 1.
	 */
	public void getWifiConfig(){
		byte[] byteBuffer = Packet.intToByteArray_Little(1);
		sendIoCtrl(byteBuffer, 130);
	}
	/**
	 * The whole uid is copied from offset 8, then byte 29 is set to 1. A uid over 21 bytes has its
	 * byte at 29 replaced, and one over 24 bytes throws. Unlike removeDevice, short uids are
	 * allowed.
	 */
	public void addDevice(String uid){

		byte[] buffer = new byte[32];
        //mode
		buffer[4]=1;
		//name
		byte[] _uid = uid.getBytes();
		System.arraycopy(_uid, 0, buffer, 8, _uid.length);
		// ty_id
		buffer[29] = 1;
		sendIoCtrl(buffer, 36);
	}
	/**
	 * Builds the 400-byte relay setup body. User "admin" goes at 0 and the password at 32 (32
	 * bytes each); from 64 come channel, a fixed 1, the daylight flag and the name length, then w
	 * and h as shorts at 68 and 70, Unix seconds at 72 and the zone offset in seconds at 76. The
	 * name follows at 144, mac at 208, host at 272, a fixed 1 at 339, the verify code at 340 and
	 * switchDev at 364.
	 */
	public void setupRelayDevice(String name,String pwd,int channel,short w,short h,String mac,String host,String verifyCode,String switchDev){
		int daylight = 0;
		// time zone
		int ZoneSecond = UbiaUtil.getTimeZoneDiffSec();
		int nowtime = (int)(System.currentTimeMillis()/1000);
		if(UbiaUtil.isDaylightTime()) // get daylight States;
			daylight = 1;
		else
			daylight = 0;
		// user name
		int len = 0;
		byte[] buffer = new byte[400];
		// The user field is fixed here. The name parameter is the camera name placed at offset
		// 144, not a login.
		String user = new String("admin");
		byte[] p_user = user.getBytes();
		System.arraycopy( p_user, 0, buffer, len, p_user.length);
		// len only advances the start offset and is not read after the password copy.
		len+=(16*2);
		// password
		byte[] p_pwd = pwd.getBytes();
		System.arraycopy( p_pwd, 0, buffer, len, p_pwd.length);
		len+=(16*2);
		// cam name
		byte[] p_name = name.getBytes();
		byte[] p_mac = mac.getBytes();
		byte[] p_host = host.getBytes();
		byte[] p_verify = verifyCode.getBytes();
		//
		int iField=64;
		byte[] time;
		// channel
		buffer[iField]=(byte)channel;

		iField += 1;
		buffer[iField]=1;

		// daylight saving flag
		iField += 1;
		buffer[iField]=(byte)daylight;

		// name length
		iField += 1;
		buffer[iField]=(byte)p_name.length;
		
		iField += 1;
		time = Packet.shortToByteArray_Little(w);
		System.arraycopy( time, 0, buffer, iField,2);
		
		iField += 2;
		time = Packet.shortToByteArray_Little(h);
		System.arraycopy( time, 0, buffer, iField,2);

		// device time
		iField += 2;
		time = Packet.intToByteArray_Little(nowtime);
		System.arraycopy( time, 0, buffer, iField,4);
		// time zone
		int iZoneSecond = ZoneSecond;
		iField += 4;
		time = Packet.intToByteArray_Little(iZoneSecond); // Send TimeZone
		System.arraycopy( time, 0, buffer, iField,4);
		// name
		iField += 68;
		System.arraycopy( p_name, 0, buffer, iField,p_name.length);
		// mac
		iField += 64;
		System.arraycopy( p_mac, 0, buffer, iField,p_mac.length);

		// host
		iField += 64;
		System.arraycopy( p_host, 0, buffer, iField,p_host.length);

		// 272 + 67 = 339, so the host gets up to 67 bytes before this flag overwrites byte 339.
		iField += 67;
		buffer[iField]=(byte)1;
		
		// verify code
		iField += 1;
		System.arraycopy( p_verify, 0, buffer, iField,p_verify.length);

		// 340 + 24 = 364, so the verify code gets 24 bytes and switchDev up to 36 bytes before the
		// buffer ends. switchDev is left out when StringUtils.isEmpty reports it empty.
		iField += 24;
		if(!StringUtils.isEmpty(switchDev)){
			byte[] p_switchDev = switchDev.getBytes();
			System.arraycopy( p_switchDev, 0, buffer, iField,p_switchDev.length);
		}
		sendIoCtrl(buffer, 32);
	}
	/**
	 * Same header layout as setupRelayDevice, but user and password come from the arguments and
	 * only the name follows at 144. A fixed 1 goes to byte 339, the mac (when not empty) starts at
	 * 340, and the message code is 42 instead of 32.
	 */
	public void setupDevice(String name,String user,String pwd,int channel,short w,short h,String mac){
		LogUtils.dTag(TAG, "setupDevice:.."+"name="+name);
		int daylight = 0;
		// time zone
		int ZoneSecond = UbiaUtil.getTimeZoneDiffSec();
		int nowtime = (int)(System.currentTimeMillis()/1000);
		if(UbiaUtil.isDaylightTime()) // get daylight States;
			daylight = 1;
		else
			daylight = 0;
		// user name
		int len = 0;
		byte[] buffer = new byte[400];
		byte[] p_user = user.getBytes();
		System.arraycopy( p_user, 0, buffer, len, p_user.length);
		len+=(16*2);
		// password
		if(pwd==null){
			pwd = "admin";
		}
		byte[] p_pwd = pwd.getBytes();
		System.arraycopy( p_pwd, 0, buffer, len, p_pwd.length);
		len+=(16*2);
		// cam name
		byte[] p_name = name.getBytes();
		
		//
		int iField=64;
		byte[] time;
		// channel
		buffer[iField]=(byte)channel;

		iField += 1;
		buffer[iField]=1;

		// daylight saving flag
		iField += 1;
		buffer[iField]=(byte)daylight;

		// name length
		iField += 1;
		buffer[iField]=(byte)name.getBytes().length;
		
		iField += 1;
		time = Packet.shortToByteArray_Little(w);
		System.arraycopy( time, 0, buffer, iField,2);
		
		iField += 2;
		time = Packet.shortToByteArray_Little(h);
		System.arraycopy( time, 0, buffer, iField,2);

		// device time
		iField += 2;
		time = Packet.intToByteArray_Little(nowtime);
		System.arraycopy( time, 0, buffer, iField,4);
		// time zone
		int iZoneSecond = ZoneSecond;
		iField += 4;
		time = Packet.intToByteArray_Little(iZoneSecond); // Send TimeZone
		System.arraycopy( time, 0, buffer, iField,4);
		// name
		iField += 68;
		System.arraycopy( p_name, 0, buffer, iField,p_name.length);

		// 144 + 195 = 339, the same flag offset setupRelayDevice reaches through its mac and host
		// fields.
		iField += 195;
		buffer[iField]=(byte)1;
		
		iField += 1;
		if(!StringUtils.isEmpty(mac)){
			byte[] p_mac = mac.getBytes();
			System.arraycopy( p_mac, 0, buffer, iField,p_mac.length);
		}
		sendIoCtrl(buffer, 42);


	}
	/**
	 * Fills the user field with "admin".
	 */
	public void setupDevice(String name,String pwd,int channel,short w,short h,String mac){
		
		setupDevice(name, "admin", pwd, channel, w, h, mac);
	}
	/**
	 * 40-byte body: old and new password lengths at bytes 6 and 7, old password from 8 and new
	 * from 24, giving each 16 bytes. An old password over 16 bytes is partly overwritten by the
	 * new one, and a new one over 16 bytes throws.
	 */
	public void setLockPassword(String oldPwd,String newPwd){
		byte[] buffer = new byte[40];
		for(int i=0;i<buffer.length;i++)
			buffer[i]=0;
		byte[] oldPwdByte = oldPwd.getBytes();
		byte[] newPwdByte = newPwd.getBytes();
		buffer[6]=(byte)oldPwdByte.length;
		buffer[7]=(byte)newPwdByte.length;
		System.arraycopy(oldPwdByte, 0, buffer, 8, oldPwdByte.length);
		System.arraycopy(newPwdByte, 0, buffer, 24, newPwdByte.length);
		sendIoCtrl(buffer, 50);
	}
	/**
	 * The int 0 in bytes 0-3 leaves the whole 8-byte body zero.
	 */
	public void formatSdStorage(){
		byte[] buffer = new byte[8];
		byte[] byteBuffer = Packet.intToByteArray_Little(0);
		System.arraycopy(byteBuffer, 0, buffer,0, 4);
		sendIoCtrl(buffer, 896);

	}
	/**
	 * 284-byte body: enable at byte 6, 1 at byte 7 when daylight saving is in effect, and the time
	 * zone offset in seconds as an int at bytes 8-11.
	 */
	public void setCloud(int enable){
		long time = UbiaUtil.getTimeZoneDiffSec();;
		byte[] buffer = new byte[284];
		buffer[6]=(byte)enable;
		buffer[7]=(byte)(UbiaUtil.isDaylightTime()?1:0);
		byte[] b = Packet.intToByteArray_Little((int)time);
		System.arraycopy(b, 0, buffer, 8, 4);
		sendIoCtrl(buffer, 26);
	}
	/**
	 * channel goes at byte 5 and a fixed 60 at byte 6, with the start and end times as ints at 8
	 * and 12.
	 */
	public void getRecordEventList(int startTime,int endTime,int channel){
		byte[] buffer = new byte[20];
		buffer[5]=(byte)channel;
		buffer[6]=60;
		byte[] startTimeByte = Packet.intToByteArray_Little(startTime);
		byte[] endTimeByte = Packet.intToByteArray_Little(endTime);
		System.arraycopy(startTimeByte, 0, buffer, 8, 4);
		System.arraycopy(endTimeByte, 0, buffer, 12, 4);
		sendIoCtrl(buffer, 256);
	}
	/**
	 * 196-byte body: account from 0 and password from 32 (32 bytes each), the short 0xffee at
	 * 64-65 as bytes EE FF, a country flag at 66, the encoded token length at 67 and the token
	 * from 68.
	 */
	public void setAccPassword(String account,String password,String token,String countryNum){
		byte[] buffer = new byte[196];
		byte[] accountByte = account.getBytes();
		byte[] passwordByte = password.getBytes();
		System.arraycopy(accountByte, 0, buffer, 0, accountByte.length);
		System.arraycopy(passwordByte, 0, buffer, 32, passwordByte.length);
		byte[] p_netid  = Packet.shortToByteArray_Little((short)0xffee);
		System.arraycopy( p_netid, 0, buffer, 64, 2);
		
		LogUtils.eTag("", "UbiaApplication.myCountryCode:"+UbiaApplication.myCountryCode);
		int countryNumInt = StringUtils.getCurrentLocaltionISOCountryCodeNumber(countryNum);
		// The flag is 0 only when StringUtils maps countryNum to exactly 45; every other result
		// writes 1.
		if(countryNumInt==45)
			buffer[66]=(byte) 0;
		else
			buffer[66]=(byte) 1;
		
		// Flag 0 is Base64.DEFAULT, which wraps every 76 characters and ends with a newline, so
		// those newlines are counted and sent.
		String output = new String(android.util.Base64.encode(token.getBytes(), 0));
		// The length comes from the encoded text before the replacements below, which each swap
		// one character for one, so the count still matches. buffer[67] is read back as a signed
		// byte, so the encoding must stay within 127 bytes, or arraycopy gets a negative length
		// and throws.
		buffer[67] = (byte)output.getBytes().length;
		String p_pushmessage_tok = "";
		p_pushmessage_tok = output;
		// Maps the Base64 symbols +, / and = to -, _ and ,; getLast4GVersion applies the same
		// mapping to its query values.
		p_pushmessage_tok = p_pushmessage_tok.replace("+", "-");
		p_pushmessage_tok = p_pushmessage_tok.replace("/", "_");
		p_pushmessage_tok = p_pushmessage_tok.replace("=", ",");
		byte[] pushtok = p_pushmessage_tok.getBytes();
		
		System.arraycopy( pushtok, 0, buffer, 68,buffer[67]);
		
		sendIoCtrl(buffer, 818);
	}
	/**
	 * 274-byte body: timeZone at byte 6, a clock format flag at byte 7, current Unix seconds at
	 * 12-15 and the zone offset in seconds at 16-19, sent with code 40.
	 */
	public void setTimeZoneAP(Context context,int timeZone){
		long time = UbiaUtil.getTimeZoneDiffSec();;
		long systemTime = System.currentTimeMillis()/1000;
		UbiaUtil.isDaylightTime();
		
		byte[] buffer = new byte[274];
		
		buffer[6] = (byte)timeZone; //  时区 byte
		
		//if the device have display,set the time type,or not device.
		String timeString= Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
		// Byte 7 is 0 when the system 12/24-hour setting is unset or "24", and 1 for any other
		// value such as "12".
		if(timeString == null)
		{
			buffer[7]=0;
		}
		else if(timeString.equals("24"))
		{
			buffer[7]=0;
		}
		else
		{
			buffer[7]=1;
		}
		byte[] b = Packet.intToByteArray_Little((int)systemTime);
		System.arraycopy(b, 0, buffer, 12, 4);
		
		b = Packet.intToByteArray_Little((int)time);
		System.arraycopy(b, 0, buffer, 16, 4);
		sendIoCtrl(buffer, 40);
	}
	/**
	 * 268-byte body whose first int is its own length, 268, followed by the enableDST field at 4
	 * and timezone at 8. enableDST is read rather than passed, so it must already hold the wanted
	 * value.
	 */
	public void setTimeZone(int timezone){
		LogUtils.dTag(TAG, "setTimeZone:"+timezone);
		byte[] buffer = new byte[268];
		byte[] dbuf = Packet.intToByteArray_Little(268);
		System.arraycopy(dbuf, 0, buffer, 0, 4);
		dbuf = Packet.intToByteArray_Little(enableDST);
		System.arraycopy(dbuf, 0, buffer, 4, 4);
		dbuf = Packet.intToByteArray_Little(timezone);
		System.arraycopy(dbuf, 0, buffer, 8, 4);
		// The empty string copies no bytes, so bytes 12-267 stay zero.
		String str  = "";
		dbuf = str.getBytes();
		System.arraycopy(dbuf, 0, buffer, 12, dbuf.length);
		sendIoCtrl(buffer, 944);
	
	}
	
	/**
	 * type goes at byte 6. Code 16 is also the code playBitmapRecord uses, with a different
	 * layout.
	 */
	public void setAcPower(int type){
		LogUtils.dTag(TAG, "setAcPower:"+type);
		byte[] buffer = new byte[12];
		buffer[6] = (byte) type;
		sendIoCtrl(buffer, 16);
	}
	/**
	 * A zero int fills bytes 0-3, with mode as an int in bytes 4-7.
	 */
	public void setRecordMode(final int mode){
		LogUtils.dTag(TAG, "setRecordMode:"+mode);
		byte[] buffer = new byte[12];
		int cType = 0;
		byte[] bcType = Packet.intToByteArray_Little(cType);
		byte[] bBufferTime = Packet.intToByteArray_Little(mode);
		System.arraycopy(bcType, 0, buffer, 0, 4);
		System.arraycopy(bBufferTime, 0, buffer, 4, 4);
		sendIoCtrl(buffer, 784);

	}
	/**
	 * onoff sits at byte 4 here, not at byte 6 as in most of the other toggles.
	 */
	public void setAlarm(int onoff){
		byte[] buffer = new byte[8];
		buffer[4] = (byte) onoff;
		sendIoCtrl(buffer, 1030);
	}
	/**
	 * value goes at byte 6 of a 40-byte body.
	 */
	public void setMotionDetect(int value){
		LogUtils.dTag(TAG, "setMotionDetect:"+value);
		byte[] buffer = new byte[40];
		buffer[6] = (byte) value;
		sendIoCtrl(buffer, 22);
	}
	public void setLed(int onoff){
		LogUtils.dTag(TAG, "setLed:"+onoff);
		byte[] buffer = new byte[12];
		buffer[6] = (byte) onoff;
		sendIoCtrl(buffer, 28);
	}

	/**
	 * Maps a choice index to the byte sent: 0 to 1, 1 to 15, 2 to 30, 3 to 60 and 4 to 255, with
	 * any other value passed through. First it sends a PIR message. For 4 it sends 0 without
	 * storing it; otherwise it resends the stored per-device value when context and did are both
	 * non-null. For example, setDt(did, 2, ctx) sends the stored PIR under code 20, then 30 under
	 * code 30.
	 */
	public void setDt(String did,int on,Context context){
		if(on!=4){
			if(context!=null&&did!=null){
				int nPir = SharedPreferencesMaganger.getDevicePir(context, did);
				setPir(did, nPir, context);
			}
		}else{
			setPir(null, 0, null);
		}
		// other values are sent unchanged
		int value=on;
		switch (on) {
		case 0:
			value=1;
			break;
		case 1:
			value=15;
			break;
		case 2:
			value=30;
			break;
		case 3:
			value=60;
			break;
		case 4:
			value=255;
			break;

		default:
			break;
		}
		LogUtils.dTag(TAG, "setDt:"+value);
		byte[] buffer = new byte[12];
		buffer[6] = (byte) value;
			sendIoCtrl(buffer, 30);

	}
	/**
	 * A zero int fills bytes 0-3 and on goes at byte 4, sent with code 880.
	 */
	public void setFlip(int on){
		LogUtils.dTag(TAG, "setFlip:"+on);
		byte[] buffer = new byte[8];
		byte[] bufferMode = Packet.intToByteArray_Little(0);
		System.arraycopy(bufferMode, 0, buffer, 0, 4);
		buffer[4] = (byte)on;
		sendIoCtrl(buffer, 880);
	}
	public void setEnv(int mode){
		LogUtils.dTag(TAG, "setEnv:"+mode);
		byte[] buffer = new byte[12];
		buffer[6] = (byte) mode;
		sendIoCtrl(buffer, 18);
	}

	/**
	 * Stores the value per device only when both context and did are non-null; setDt relies on
	 * this to send 0 without overwriting the stored value. Returns the library's result from
	 * sendIoCtrl.
	 */
	public int setPir(String did,int on,Context context){
		if(context!=null&&did!=null){
			SharedPreferencesMaganger.setDevicePir(context, did, on);
		}
		LogUtils.dTag(TAG, "setPir:"+on);
		byte[] buffer = new byte[12];
		buffer[6] = (byte) on;
		return sendIoCtrl(buffer, 20);

	}
	/**
	 * Returns false while the chosen request is null, meaning no version check has filled it.
	 * Otherwise it sends the request's data under 4631, which updateSystem shares, and returns
	 * true without checking the send result.
	 */
	public boolean updateFw(boolean is4GUpdate){
		if(is4GUpdate){
			if(Update4GReq!=null){
				sendIoCtrl(Update4GReq.getData(), 4631);
				return true;
			}
		}else{
			if(UpdateReq!=null){
				sendIoCtrl(UpdateReq.getData(), 4631);
				return true;
			}
		}
		
		return false;
	}
	/**
	 * Same 4631 message, carrying the system image request.
	 */
	public boolean updateSystem(){
		if(UpdateSystemReq!=null){
			sendIoCtrl(UpdateSystemReq.getData(), 4631);
			return true;
		}
		return false;
	}
	public void removeHandler(){
		updateHandler = null;
	}
	public void getLastVersionV3(final Context context,final Device device ,String hdver,String pversion,Handler handler){
		if("0.0.0.0".equals(pversion)){
			Message msg = new Message();
			msg.obj = false;
			msg.what = 0;
			if(handler!=null)
				handler.sendMessage(msg);
			return;
		}
		updateHandler = handler;
		device.deviceInfo.lastFwVer = 0; // 使用该变量判断是否获取到服务器版本
		lastVersion4G=0;
		
		CheckVerJsonBean javaBean = new CheckVerJsonBean();
		if (hdver != null) {
			javaBean.setHost_version(hdver);
		}
		if (pversion != null) {
			if (!device.deviceInfo.is4GDevice) {
				javaBean.setWifi_version(pversion);
			} else {
				javaBean.setVersion_4g(pversion);
			}
		}
		javaBean.setProduct_id(device.deviceInfo.productId);
		javaBean.setDevice_uid(device.getUid());
		javaBean.setZone_id(device.deviceInfo.zoneid);
		Map<String, Object> params = new LinkedHashMap<>();

		if (device.deviceInfo.is4GDevice) {
			params.put("version_4g", pversion);

		} else {
			params.put("wifi_version", pversion);

		}
		params.put("device_uid",device.getUid()) ;
		params.put("host_version",hdver) ;
		boolean is_lite = false;
		params.put("is_lite",is_lite) ;
		params.put("zone_id",device.deviceInfo.zoneid) ;
		// Clearing these before the request makes updateFw return false until the reply fills
		// them.
		UpdateReq=null;
		Update4GReq=null;
		NewApiHttpClient.getInstance().checkVersionV3(params,
				new GsonHttpResponseHandler<CheckVerJsonBean.ResultV3>() {
					@Override
					public void onSuccess(int statusCode,
										  ResultBase<CheckVerJsonBean.ResultV3> result) {
						boolean isNewVerison = false;
						boolean isRequired = false;
						if (result.getData().getResult().getHost()!= null) {
							lastFirmwareVersion = result.getData().getResult().getHost().getVersion();
							// A null version, or one with fewer than four parts, returns without
							// posting any message.
							if(lastFirmwareVersion == null)
								return;

							String[] versionStrings = lastFirmwareVersion.split("\\.");

							if(versionStrings.length < 4)
								return;
							if (result.getData().getResult().getHost().getFile_type() == 2) {
								lastVersion = 0x01000000 | Integer.parseInt(versionStrings[1]) << 16
										| Integer.parseInt(versionStrings[2]) << 8
										| Integer.parseInt(versionStrings[3]);
							} else {
								lastVersion = Integer.parseInt(versionStrings[0]) << 24 | Integer.parseInt(versionStrings[1]) << 16
										| Integer.parseInt(versionStrings[2]) << 8
										| Integer.parseInt(versionStrings[3]);
							}
							fileDesc = result.getData().getResult().getHost().getDsc();

							device.deviceInfo.lastFwVer = (Integer.parseInt(versionStrings[1]) << 16)
									| (Integer.parseInt(versionStrings[2]) << 8)
									| (Integer.parseInt(versionStrings[3]));

							device.deviceInfo.lastVersion = lastFirmwareVersion;

							UpdateReq = new SMsgAVIOCtrlFirmwareUpdateReq();
							UpdateReq.setVersion(lastVersion);
							UpdateReq.setFile_type((byte)result.getData().getResult().getHost().getFile_type());
							UpdateReq.setFile_size(result.getData().getResult().getHost().getFile_size());
							UpdateReq.setFile_md5_len((byte) result.getData().getResult().getHost().getMd5().length());
							UpdateReq.setMd5sum(result.getData().getResult().getHost().getMd5().getBytes());
							UpdateReq.setFile_url(result.getData().getResult().getHost().getFilename().getBytes());
							UpdateReq.setFile_url_len((byte) result.getData().getResult().getHost().getFilename().length());

							isRequired = result.getData().getResult().getHost().isIs_required();
							isNewVerison = result.getData().getResult().getHost().isIs_newer_verison();
							if(isNewVerison){
								// The key joins uid and server version, so each new version gets
								// its own flag, written as 0 only when absent (-1).
								int lightRedValue = SharedPreferencesMaganger.getFwRedFlag(context,device.getUid()+device.deviceInfo.lastVersion);
								if(lightRedValue==-1){
									SharedPreferencesMaganger.setFwRedFlag(context, device.getUid()+device.deviceInfo.lastVersion, 0);
								}
							}
						}
						// The module request exists once either section is present, even if the
						// checks below return early.
						if (result.getData().getResult().get_$4G() != null || result.getData().getResult().getWifi() != null){
							Update4GReq = new SMsgAVIOCtrlFirmwareUpdateReq();
							// 4G devices read the _$4G section and others the Wi-Fi section; both
							// fill the same module fields.
							if(device.deviceInfo.is4GDevice){
							  //=========4g===========
							lastFirmwareVersion4G = result.getData().getResult().get_$4G().getVersion();

							  if(lastFirmwareVersion4G == null) 
							    	 return;
							 
								String[] versionStrings = lastFirmwareVersion4G.split("\\.");
								 if(versionStrings.length < 4)
								    	return;
								// Module versions pack all four parts with no file type rule.
								lastVersion4G = Integer.parseInt(versionStrings[0]) << 24 | Integer.parseInt(versionStrings[1]) << 16
										| Integer.parseInt(versionStrings[2]) << 8
										| Integer.parseInt(versionStrings[3]);
							
                                fileDesc4G = result.getData().getResult().get_$4G().getDsc();
                                String md5;
                                String filename = null;
                                md5 = result.getData().getResult().get_$4G().getMd5();
   							 filename = result.getData().getResult().get_$4G().getFilename();
   							// isRequired and isNewVerison end up true if either the host or the
   							// module section sets them.
   							if(isRequired==false)
							isRequired = result.getData().getResult().get_$4G().isIs_required();
							boolean _isNewVerison = result.getData().getResult().get_$4G().isIs_newer_verison();
							if(isNewVerison==false)
								isNewVerison =_isNewVerison;
							
   							device.deviceInfo.lastModuleVersion = lastFirmwareVersion4G;
								
							Update4GReq.setVersion(lastVersion4G);
							Update4GReq.setFile_type((byte)result.getData().getResult().get_$4G().getFile_type());
							Update4GReq.setFile_size(result.getData().getResult().get_$4G().getFile_size());
							Update4GReq.setFile_md5_len((byte) md5.length());
							Update4GReq.setMd5sum(md5.getBytes());
							Update4GReq.setFile_url(filename.getBytes());
							Update4GReq.setFile_url_len((byte) filename.length());
							
							if(isNewVerison){
								int lightRedValue2 = SharedPreferencesMaganger.getFwRedFlag(context,device.getUid()+device.deviceInfo.lastModuleVersion);
								if(lightRedValue2==-1){
									SharedPreferencesMaganger.setFwRedFlag(context, device.getUid()+device.deviceInfo.lastModuleVersion, 0);
								}
							}
						}else{
							// The Wi-Fi branch mirrors the 4G branch, field for field.
							lastFirmwareVersion4G = result.getData().getResult().getWifi().getVersion();

							  if(lastFirmwareVersion4G == null) 
							    	 return;
							 
								String[] versionStrings = lastFirmwareVersion4G.split("\\.");
								 if(versionStrings.length < 4)
								    	return;
								lastVersion4G = Integer.parseInt(versionStrings[0]) << 24 | Integer.parseInt(versionStrings[1]) << 16
										| Integer.parseInt(versionStrings[2]) << 8
										| Integer.parseInt(versionStrings[3]);
							
                                fileDesc4G = result.getData().getResult().getWifi().getDsc();
                                String md5;
                                String filename = null;
                                md5 = result.getData().getResult().getWifi().getMd5();
   							 filename = result.getData().getResult().getWifi().getFilename();
   							if(isRequired==false)
							isRequired = result.getData().getResult().getWifi().isIs_required();
							boolean _isNewVerison = result.getData().getResult().getWifi().isIs_newer_verison();
							if(isNewVerison==false)
								isNewVerison =_isNewVerison;
							
   							device.deviceInfo.lastModuleVersion = lastFirmwareVersion4G;
								
							Update4GReq.setVersion(lastVersion4G);
							Update4GReq.setFile_type((byte)result.getData().getResult().getWifi().getFile_type());
							Update4GReq.setFile_size(result.getData().getResult().getWifi().getFile_size());
							Update4GReq.setFile_md5_len((byte) md5.length());
							Update4GReq.setMd5sum(md5.getBytes());
							Update4GReq.setFile_url(filename.getBytes());
							Update4GReq.setFile_url_len((byte) filename.length());
							
							if(isNewVerison){
								int lightRedValue2 = SharedPreferencesMaganger.getFwRedFlag(context,device.getUid()+device.deviceInfo.lastModuleVersion);
								if(lightRedValue2==-1){
									SharedPreferencesMaganger.setFwRedFlag(context, device.getUid()+device.deviceInfo.lastModuleVersion, 0);
								}
							}
						}
						}
					
						if(updateHandler!=null){
							// Because Update4GReq is created whenever a module section is present,
							// this test passes when either request was built and either section
							// reported a newer version.
							if(!(UpdateReq==null&&Update4GReq==null)&&isNewVerison){
								Message msg = new Message();
								msg.obj = isRequired;
								msg.what=1;
								updateHandler.sendMessage(msg);
							}else{
								Message msg = new Message();
								msg.obj = false;
								msg.what=0;
								updateHandler.sendMessage(msg);
							}
						}
					}
					
					@Override
					public void onFailure(String error, Throwable exception) {
					}
				});
	}
	/**
	 * Short form without versions or handler: its pkid argument becomes modelNum, and mode is 0.
	 */
	public void getLastVersion(final Context context,final Device device ,String tok,int pkid,boolean includeMcu){
		getLastVersion(context,device ,tok,  pkid,0,null,null,includeMcu,null);
	}
	/**
	 * Sends token, pkid, optional versions, uid and zone to checkVersion. includeMcu true fills
	 * Update4GReq; false fills UpdateReq when modelNum is non-zero, or UpdateSystemReq when it is
	 * 0. A non-zero code, null data or any exception posts obj false and arg1 0, with what 0 when
	 * includeMcu is set and 1 otherwise; onFailure only logs.
	 */
	public void getLastVersion(final Context context,final Device device ,String tok,int modelNum,int mode, String hdver,String pversion,boolean includeMcu,Handler handler){
		
		updateHandler = handler;

		device.deviceInfo.lastFwVer = 0; // 使用该变量判断是否获取到服务器版本
		lastVersion4G=0;
		
		NewApiHttpClient instance = NewApiHttpClient.getInstance();
		CheckVerJsonBean javaBean = new CheckVerJsonBean();
		javaBean.setToken(tok);
		 // This starting value is replaced in both branches below.
		 int pkid = (localVersion&0xff000000)>>24;
		 // pkid is modelNum only when includeMcu is false and modelNum is non-zero; otherwise it
		 // is the top byte of fwVer4G.
		 if(!includeMcu && modelNum!=0){
			 pkid = modelNum;
		 }else{
			 pkid=(device.deviceInfo.fwVer4G&0xff000000)>>24; 
		 }
		 
		 // The arithmetic shift keeps the sign, so a top byte of 0x85 gives -123, and adding 256
		 // turns it back into 133.
		 if(pkid<0){
			 pkid =pkid+256;
		 }
		javaBean.setPkid(""+pkid);
		LogUtils.dTag("guo..", "getLastVersion:"+pkid );
		
		if (hdver != null) {
			javaBean.setHost_version(hdver);
		}

		if (pversion != null) {
			if (!device.deviceInfo.is4GDevice) {
				javaBean.setWifi_version(pversion);
			} else {
				javaBean.setVersion_4g(pversion);
			}
		}
		javaBean.setDevice_uid(device.getUid());
		javaBean.setZone_id(device.deviceInfo.zoneid);
		instance.checkVersion(context, javaBean, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				final String response = new String(responseBody);
				try {
					JSONObject object = new JSONObject(response);
					int code = object.optInt("code");
					LogUtils.dTag(TAG, "checkVersion:"+"response="+response);
					if (code == 0) {
						// The response is parsed a second time with Gson, after the code was read
						// from the JSONObject.
						CheckVerJsonBean.Result result = new Gson().fromJson(response, CheckVerJsonBean.Result.class);
						CheckVerJsonBean.Result.Data data = result.getData();

						if (data!=null) {
							if(includeMcu){
								lastFirmwareVersion4G = data.getVersion();

								  // A null version, or one with fewer than four parts, returns
								  // without posting any message.
								  if(lastFirmwareVersion4G == null) 
								    	 return;
								 
									String[] versionStrings = lastFirmwareVersion4G.split("\\.");
									
									 if(versionStrings.length < 4)
									    	return;
									lastVersion4G = Integer.parseInt(versionStrings[0]) << 24 | Integer.parseInt(versionStrings[1]) << 16
											| Integer.parseInt(versionStrings[2]) << 8
											| Integer.parseInt(versionStrings[3]);
								
                                    fileDesc4G = data.getDsc();
                    				String md5sum = data.getMd5();
                    				String filename = null;
                    				filename = data.getfilename(); 
                    				
                    				Update4GReq = new SMsgAVIOCtrlFirmwareUpdateReq();
        							Update4GReq.setVersion(lastVersion4G);

                    				Update4GReq.setFile_type((byte) data.getfile_type());
                    				Update4GReq.setFile_size(data.getfile_size());
                    				Update4GReq.setFile_md5_len((byte) md5sum.length());
                    				Update4GReq.setMd5sum(md5sum.getBytes());
                    				Update4GReq.setFile_url(filename.getBytes());
                    				Update4GReq.setFile_url_len((byte) filename.length());
                    				// The module result is posted as what 0, arg1 1, with obj set
                    				// to the server's required flag.
                    				if(updateHandler!=null){
                    					Message msg = new Message();
                    					msg.obj = data.isIs_required();
                    					msg.what=0;
                    					msg.arg1 = 1;
                    					updateHandler.sendMessage(msg);
                    				}
							}else{

                				String md5sum = data.getMd5();
                				String filename = null;
                				filename = data.getfilename(); 
                				
		                	// A non-zero modelNum selects the main firmware; 0 selects the system
		                	// image branch.
		                	if (modelNum!=0) {
		
                				lastFirmwareVersion = data.getVersion();
								if(lastFirmwareVersion == null) 
								   	 return;
								
							     
									String[] versionStrings = lastFirmwareVersion.split("\\.");
									 if(versionStrings.length < 4)
									    	return;
									// Same file type 2 rule as in getLastVersionV3.
									if (data.getfile_type() == 2) {
										lastVersion = 0x01000000 | Integer.parseInt(versionStrings[1]) << 16
												| Integer.parseInt(versionStrings[2]) << 8
												| Integer.parseInt(versionStrings[3]);
									} else{
										lastVersion = Integer.parseInt(versionStrings[0]) << 24 | Integer.parseInt(versionStrings[1]) << 16
												| Integer.parseInt(versionStrings[2]) << 8
												| Integer.parseInt(versionStrings[3]);
									}
									fileDesc = data.getDsc();
									device.deviceInfo.lastFwVer = (Integer.parseInt(versionStrings[1]) << 16)
											| (Integer.parseInt(versionStrings[2]) << 8)
											| (Integer.parseInt(versionStrings[3]));
									device.deviceInfo.lastVersion = lastFirmwareVersion;
		
									UpdateReq = new SMsgAVIOCtrlFirmwareUpdateReq();
									UpdateReq.setVersion(lastVersion);
									UpdateReq.setFile_type((byte) data.getfile_type());
									UpdateReq.setFile_size(data.getfile_size());
									UpdateReq.setFile_md5_len((byte) md5sum.length());
									UpdateReq.setMd5sum(md5sum.getBytes());
									UpdateReq.setFile_url(filename.getBytes());
									UpdateReq.setFile_url_len((byte) filename.length());
									
				
								} else {
									// system image update
									lastFirmwareVersion4G = data.getVersion();
									// There is no null or length check here; a bad version throws
									// inside the try, and the catch posts the failure message.
									String[] versionStrings = lastFirmwareVersion4G.split("\\.");
									lastVersion4G = Integer.parseInt(versionStrings[0]) << 24 | Integer.parseInt(versionStrings[1]) << 16
											| Integer.parseInt(versionStrings[2]) << 8
											| Integer.parseInt(versionStrings[3]);
									fileDesc4G = data.getDsc();

									UpdateSystemReq = new SMsgAVIOCtrlFirmwareUpdateReq();
									// The version set here is the lastVersion4G just parsed.
									UpdateSystemReq.setVersion(lastVersion4G);
									UpdateSystemReq.setFile_type((byte) data.getfile_type());
									UpdateSystemReq.setFile_size(data.getfile_size());
									UpdateSystemReq.setFile_md5_len((byte) md5sum.length());
									UpdateSystemReq.setMd5sum(md5sum.getBytes());
									UpdateSystemReq.setFile_url(filename.getBytes());
									UpdateSystemReq.setFile_url_len((byte) filename.length());
								}
					
							LogUtils.dTag("guo..","md5Sum="+md5sum+".len="+md5sum.length());
			
							if(updateHandler!=null){
								Message msg = new Message();
								msg.obj = data.isIs_required();
								// arg1 is 1 only when both the stored and server versions are
								// positive and the server's is higher. On the system image branch
								// lastFwVer stays at the 0 set above, so arg1 is 0 there.
								if(device.deviceInfo.fwVer>0&&device.deviceInfo.lastFwVer>0&&device.deviceInfo.lastFwVer>device.deviceInfo.fwVer){
									msg.arg1=1;
								}else{
									msg.arg1=0;
								}
								msg.what=1;
								updateHandler.sendMessage(msg);
							}
						}
					
					}else{
						// Reached when data is null.
						if(updateHandler!=null){
							Message msg = new Message();
							msg.obj = false;
							if(includeMcu){
								msg.what=0;
							}else{
								msg.what=1;
							}
							msg.arg1=0;
							updateHandler.sendMessage(msg);
						}
					}
					}else{
						// Reached when the response code is not 0.
						if(updateHandler!=null){
							Message msg = new Message();
							msg.obj = false;
							if(includeMcu){
								msg.what=0;
							}else{
								msg.what=1;
							}
							msg.arg1=0;
							updateHandler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					if(updateHandler!=null){
						Message msg = new Message();
						msg.obj = false;
						if(includeMcu){
							msg.what=0;
						}else{
							msg.what=1;
						}
						msg.arg1=0;
						updateHandler.sendMessage(msg);
					}
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A network failure is only logged; no handler message is posted.
				LogUtils.dTag("guo..checkVersion", error.getMessage());
				super.onFailure(statusCode, headers, responseBody, error);
			}

		});
		
	}
	/**
	 * Runs a blocking HTTP GET on the calling thread and, on success, replaces Update4GReq and the
	 * module version fields from the JSON reply. Any error, including a missing field or a version
	 * with fewer than four parts, is printed and leaves Update4GReq as it was, though fields
	 * assigned before the error keep their new values.
	 */
	public void getLast4GVersion(String did){
		HttpClient instance = HttpClient.getInstance();
		DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
		StringBuilder sb = new StringBuilder();
		String uid = did;
		// Base64.DEFAULT ends its output with a newline, which the substring call below drops.
		uid = new String(android.util.Base64.encode(uid.getBytes(), 0));
		uid = uid.replace('+', '-');
		uid = uid.replace('/', '_');
		uid = uid.replace('=', ',');
		uid = uid.substring(0, uid.length()-1);
		// The model is the top byte of localVersion4G, brought into 0-255 as in getLastVersion.
		int model =(localVersion4G&0xff000000)>>24;
		if(model<0){
			model = model+256;
		}
		String p_pkid = ""+model;
		byte[] bpkid = p_pkid.getBytes();
		
		String kLpid = new String(android.util.Base64.encode(bpkid, 0));
		kLpid = kLpid.replace('+', '-');
		kLpid = kLpid.replace('/', '_');
		kLpid = kLpid.replace('=', ',');
		kLpid = kLpid.substring(0,kLpid.length()-1);
		// The time, nonce, sequence, account and token query values are fixed literals, not
		// derived from the device.
		String timeStr = "20150504T235516";
		String mNonce = "nN1uwy5Y";
		String mWebAccount = "0";
		String mToken = "0";

		String url = instance.getBase4GUrl()
				+ "/interface.php?Function=19&Command=2&Hmac=0&Time="
				+ timeStr
				+ "&Nonce="
				+ mNonce
				+ "&Seq=12345678"
				+ "&UID="
				+ uid
				+ "&Kpid="
				+ kLpid
				+ "&WebAccount="
				+ mWebAccount
				+ "&Token=" + mToken;
		
		HttpGet get = new HttpGet(url);
		try {
			// The status code is not checked; the body is read whatever the response code is.
			HttpEntity he = defaultHttpClient.execute(get).getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					he.getContent()));
			String str = null;
			while ((str = reader.readLine()) != null) {
				sb.append(str);
			}
			JSONObject object = new JSONObject(sb.toString());
			LogUtils.dTag(TAG, "check4GVersion:"+"response="+object.toString());
			String fileUrl = object.getString("file_url");
			String md5sum = object.getString("md5sum");
			int fileType = object.getInt("file_type");
			int fileSize = object.getInt("file_size");
			String _lastVersion = object.getString("lastversion");
			lastFirmwareVersion4G =_lastVersion;
			// Needs four parts; a shorter version throws and is caught below.
			String[] versionStrings = _lastVersion.split("\\.");
		
			fileDesc4G = object.getString("desc");
              lastVersion4G =  Integer.parseInt(versionStrings[0]) << 24 | Integer.parseInt(versionStrings[1]) << 16
					| Integer.parseInt(versionStrings[2]) << 8
					| Integer.parseInt(versionStrings[3]);
              
             
            Update4GReq = new SMsgAVIOCtrlFirmwareUpdateReq();
            Update4GReq.setVersion(lastVersion4G);

            Update4GReq.setFile_type((byte) fileType);
            Update4GReq.setFile_size(fileSize);
            Update4GReq.setFile_md5_len((byte) md5sum.length());
            Update4GReq.setMd5sum(md5sum.getBytes());
            Update4GReq.setFile_url(fileUrl.getBytes());
            Update4GReq.setFile_url_len((byte) fileUrl.length());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 24-byte body: 1 at byte 5, pos as an int at 8, fixed ints 16 at 12 and 1 at 16, and msg at
	 * byte 20. It is sent under code 16, like setAcPower.
	 */
	public void playBitmapRecord(int pos,byte msg) {
		byte[] buffer = new byte[24];  
		buffer[5] = 1;// ischange
		byte[] utcofset = Packet.intToByteArray_Little(16);
		System.arraycopy(utcofset, 0, buffer, 12, 4);
		byte[] playpos = Packet.intToByteArray_Little(pos);
		System.arraycopy(playpos, 0, buffer, 8, 4);
		byte[] mutil = Packet.intToByteArray_Little(1);
		System.arraycopy(mutil, 0, buffer, 16, 4);
		buffer[20] = msg;
		sendIoCtrl(buffer, 16);
 	}
	/**
	 * A fixed 60 goes at byte 6, as in getRecordEventList, then start, end, recordNumber and
	 * recordIndex as ints at 8, 12, 16 and 20.
	 */
	public void getEventBitmap(int startTime,int endTime,int recordNumber,int recordIndex) {
		byte[] buffer = new byte[32];
		buffer[6]=60; 
		byte[] begintime = Packet.intToByteArray_Little(startTime);
		System.arraycopy(begintime, 0, buffer, 8, 4);
		byte[] over = Packet.intToByteArray_Little(endTime);
		System.arraycopy(over, 0, buffer, 12, 4);
		byte[] numbe1 = Packet.intToByteArray_Little(recordNumber);
		System.arraycopy(numbe1, 0, buffer, 16, 4);
		byte[] numbe2 = Packet.intToByteArray_Little(recordIndex);
		System.arraycopy(numbe2, 0, buffer, 20, 4);
		sendIoCtrl(buffer, 278);
 

	}
	/**
	 * -111 is stored as the unsigned byte 0x91 (145).
	 */
	public void getEventCalendar(int startTime,int endTime) {		
		byte[] buffer = new byte[20];
		buffer[6]=-111;
		byte[] begintime = Packet.intToByteArray_Little(startTime);
		System.arraycopy(begintime, 0, buffer, 8, 4);
		byte[] over = Packet.intToByteArray_Little(endTime);
		System.arraycopy(over, 0, buffer, 12, 4);
		sendIoCtrl(buffer, 258);
	} 
	/**
	 * The body is a 4-byte zero int.
	 */
	public void getAdvancedSettings() {
		byte[] buffer = Packet.intToByteArray_Little(0);
		
		sendIoCtrl(buffer, 960);
 	}
	/**
	 * Sets command 7 with the target second, the request sequence and playrecord 1.
	 */
	public void seekEventRecord(int secound,short reqseq) {
		stP4PAVCmd avcmd = new stP4PAVCmd();
		
		avcmd.command = 7;
		avcmd.stTimeDay = secound;
		avcmd.reqseq = reqseq;
		avcmd.playrecord = 1;
		sendAvCtrl(avcmd);	
 	}
	/**
	 * Only command is set (1); every other field keeps whatever stP4PAVCmd's constructor gives it.
	 */
	public void resumeEventRecord( ) {
		stP4PAVCmd avcmd = new stP4PAVCmd();
		avcmd.command = 1;
		
		sendAvCtrl(avcmd);	
 	}
	/**
	 * Same as resumeEventRecord, but with command 0.
	 */
	public void pauseEventRecord( ) {
		stP4PAVCmd avcmd = new stP4PAVCmd();
		
		avcmd.command = 0;
		
		sendAvCtrl(avcmd);	
 	}
	/**
	 * flag is cut to 8 bits for optionflag.
	 */
	public void playEventRecord(int secound,short req,int flag) {
		stP4PAVCmd avcmd = new stP4PAVCmd();
		avcmd.command = 9;
		
		avcmd.stTimeDay = secound;
		avcmd.reqseq = req;
		avcmd.optionflag = (byte) flag;
		
		sendAvCtrl(avcmd);	
 	}
	/**
	 * Unlike pause and resume, every field here is set explicitly.
	 */
	public void stopEventRecord( ) {
		stP4PAVCmd avcmd = new stP4PAVCmd();
		avcmd.streamindex = 0;
		avcmd.command = 2;
		avcmd.playrecord = 1;
		avcmd.withAudio = 1;
		avcmd.stTimeDay = 0;
		avcmd.param = 1;
		avcmd.reqseq = 0;
	 
		sendAvCtrl(avcmd);	
 	}
	/**
	 * Sends on channel 0 of the session in sid.
	 */
	private void sendAvCtrl(stP4PAVCmd avcmd){
		LogUtils.dTag(TAG, "sendAvCtrl:"+avcmd.command);
	    UBICAPIs.p4p_client_send_avcommand(sid, 0, avcmd);
	}
	/**
	 * Every command ends up here. The payload length is the array length, so each buffer size
	 * above is exactly the size sent, and the return value is the library's result.
	 */
	private int sendIoCtrl(byte[] bytes,int msgCode){ 
		 LogUtils.dTag(TAG," "+"sendIoCtrl:"+msgCode+",sid="+sid);
		  return UBICAPIs.p4p_client_send_ioctrl(sid, 0,msgCode, bytes, bytes.length);
	   
	}
	
	private String TAG = "guo..AdvancedSettings";
	/**
	 * Session id used by both send helpers; it is 0 until the owner assigns the connected session.
	 */
	public int sid=0;

	/**
	 * Lists settings one per line. newMagic is shown as hex with "ffffff" removed, so 0xffffff12
	 * prints as 12.
	 */
	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		return builder.append("localVersion:")
				.append(localVersion).append("\n")
				.append("videoQuality:")
				.append(videoQuality).append("\n")
				.append("videoFlips:")
				.append(videoFlips)
				.append("\n")
				.append("envMode:")
				.append(envMode).append("\n")
				.append("motionSensitivity:")
				.append(motionSensitivity).append("\n")
				.append("alarmMode:").append(alarmMode).append("\n")
				.append("audioCodec:").append(audioCodec).append("\n")
				.append("recordMode:").append(recordMode).append("\n")
				.append("pir:").append(pir).append("\n")
				.append("delayTime:").append(delayTime).append("\n")
				.append("timeZone:").append(timeZone).append("\n")
				.append("osdEnable:").append(osdEnable).append("\n")
				.append("enableDST:").append(enableDST).append("\n")
				.append("acPowerFreq:").append(acPowerFreq).append("\n")
				.append("country:").append(country).append("\n")
				.append("freeSize:").append(freeSize).append("\n")
				.append("totalSize:").append(totalSize).append("\n")
				.append("iccid:").append(iccid).append("\n")
				.append("providerCloud:").append(providerCloud).append("\n")
				.append("led:").append(led).append("\n")
				.append("dormancyTime:").append(dormancyTime).append("\n")
				.append("workMode:").append(workMode).append("\n")
				.append("firmwareVersion:").append(firmwareVersion)
				.append("\n").append("deviceMode:").append(deviceMode)
				.append("\n").append("deviceProduct:").append(deviceProduct)
				.append("\n").append("ssid:").append(ssid).append("\n")
				.append("pirAlarm:").append(pirAlarm).append("\n")
				.append("videoToSd:").append(videoToSd).append("\n")
				.append("sdMemoryDisplay:").append(sdMemoryDisplay)
				.append("\n").append("plugOutDetect:").append(plugOutDetect)
				.append("\n").append("SimRetry:").append(simRetry)
				.append("\n").append("inputVolume:").append(inputVolume)
				.append("\n").append("outputVolume:").append(outputVolume)
				.append("\n").append("personDet:").append(humanDet)
				.append("\n").append("humanTrack:").append(humanTrace)
				.append("\n").append("curCarrier:").append(curCarrier)
				.append("\n").append("curCarrierSingal:").append(curCarrierSignal)
				.append("\n").append("optCarrier1:").append(optCarrier1)
				.append("\n").append("optCarrierSingal1:").append(optCarrierSignal1)
				.append("\n").append("optCarrier2:").append(optCarrier2)
				.append("\n").append("optCarrierSingal2:").append(optCarrierSignal2)
				.append("\n").append("sleepMode:").append(sleepMode)
				.append("\n").append("micMute:").append(micMute)
				.append("\n").append("newMagic:").append(Integer.toHexString(newMagic).replace("ffffff", ""))
				.append("\n").toString();
	}
	public boolean compareVer(String lastVersion,String currentVersion){
		
		try {
			String[] pLastVersionString = lastVersion.split("\\.");
			String[] pCurrVersionString= currentVersion.split("\\.");
			int srcVer = Integer.parseInt(pLastVersionString[2]) << 24 | Integer.parseInt(pLastVersionString[3]) << 16;
			int tagVer = Integer.parseInt(pCurrVersionString[0]) << 24 | Integer.parseInt(pCurrVersionString[1]) << 16;
			 LogUtils.dTag("guo..","srcVer="+srcVer+",tagVer="+tagVer);
			if(srcVer<tagVer)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}
	public boolean compareVerEx(String lastVersion,String currentVersion){
		
		try {
			String[] pLastVersionString = lastVersion.split("\\.");
			String[] pCurrVersionString= currentVersion.split("\\.");
			int srcVer = Integer.parseInt(pLastVersionString[2]) << 24 | Integer.parseInt(pLastVersionString[3]) << 16;
			int tagVer = Integer.parseInt(pCurrVersionString[0]) << 24 | Integer.parseInt(pCurrVersionString[1]) << 16;
			 LogUtils.dTag("guo..","srcVer="+srcVer+",tagVer="+tagVer);
			if(srcVer<=tagVer)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	public int getLocalVersion(String localSource){
		String[] versionStrings = localSource.split("\\.");
		int lVersion  =  Integer.parseInt(versionStrings[0]) << 24 | Integer.parseInt(versionStrings[1]) << 16
				| Integer.parseInt(versionStrings[2]) << 8
				| Integer.parseInt(versionStrings[3]);
		return lVersion;
	}
	public String getFullVersion(Context context,int fwVer ,boolean getmodel,String uid){

		int i;
		byte[] firmwareVersionBytes = new byte[4];
		StringBuffer sbFwVersion = new StringBuffer();
		firmwareVersionBytes[3] = (byte) (fwVer);
		firmwareVersionBytes[2] = (byte) (fwVer >>> 8);
		firmwareVersionBytes[1] = (byte) (fwVer >>> 16);
		firmwareVersionBytes[0] = (byte) (fwVer >>> 24);
		for (i = 0; i < 3; i++) {
			sbFwVersion.append(firmwareVersionBytes[i] & 0xff).append('.');

		}
		sbFwVersion.append(firmwareVersionBytes[i] & 0xff);

		if(!getmodel)
			this.firmwareVersionPrefix = firmwareVersionBytes[0]&0xff;
		if(uid!=null)
		new DeviceDB(context).updateDeviceModelNum(uid,firmwareVersionPrefix);

		return sbFwVersion.toString();

	}
	/**
	 * Returns only the low two bytes, so 0x85010203 gives "2.3"; the loop runs once.
	 */
	public String getMcuVersion(int fwVer){
		int i;
		byte[] firmwareVersionBytes = new byte[4];
		StringBuffer sbFwVersion = new StringBuffer();
		firmwareVersionBytes[3] = (byte) (fwVer);
		firmwareVersionBytes[2] = (byte) (fwVer >>> 8);
		
		for (i = 2; i < 3; i++) {
			sbFwVersion.append(firmwareVersionBytes[i] & 0xff).append('.');
	
		}
		sbFwVersion.append(firmwareVersionBytes[i] & 0xff);
		return sbFwVersion.toString();
	}
	/**
	 * Drops the top byte and returns the other three, so 0x85010203 gives "1.2.3".
	 */
	public String getVersion(int fwVer){
		
		
		int i;
		byte[] firmwareVersionBytes = new byte[4];
		StringBuffer sbFwVersion = new StringBuffer();
		firmwareVersionBytes[3] = (byte) (fwVer);
		firmwareVersionBytes[2] = (byte) (fwVer >>> 8);
		firmwareVersionBytes[1] = (byte) (fwVer >>> 16);
		firmwareVersionBytes[0] = (byte) (fwVer >>> 24);
	 
		
		for (i = 1; i < 3; i++) {
			sbFwVersion.append(firmwareVersionBytes[i] & 0xff).append('.');
		}

		sbFwVersion.append(firmwareVersionBytes[i] & 0xff);
		return sbFwVersion.toString();

	
	}
}
