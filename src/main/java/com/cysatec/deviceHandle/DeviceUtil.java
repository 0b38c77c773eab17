/*
 * Static helpers that turn device capability bit masks into the flag fields of a DeviceInfo. They
 * also classify devices by type and dual-camera role, format version numbers, and map signal
 * strength to display levels. getFunction reads the main 32-bit mask. The getExFunction1 overloads
 * and getFunctionBle2 each overwrite ex_function_1, and both of them can also set
 * uboxProNewFunction, so whichever runs last decides those values. The remaining methods are pure
 * lookups on DeviceInfo fields or plain integers.
 */
package com.cysatec.deviceHandle;

import android.util.Log;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.StringUtils;

import com.sylato.IOTC.Packet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeviceUtil {
	public static int audio_sample_size = 480;// 8*60 音频数据大小
	/**
	 * The string list and the integer list below overlap in some values, for example "1356" and
	 * 1356, so changing a model may mean editing both arrays.
	 */
	public static String[] EVENT_MODELNUM_FILTER = {"1356", "1514", "1518", "1520", "1556", "1603", "1611", "1672", "1744", "1763","1239","1567"
	, "1797"};
	public static int[] EVENT_MODELNUM_FILTER_EX = {667, 798, 755, 754, 807, 812, 844, 845, 879, 904, 906, 905, 937,
			952, 980, 981, 1183, 1166, 1200, 1199, 1198, 1197, 1196, 1202, 1214, 1215, 1238, 1250, 1251, 1252, 1267,
			1268, 1269, 1355, 1211, 1212, 1239, 1240, 1242, 1241, 1370, 1371, 1287, 1288, 1290, 1291, 1292, 1327, 1347,
			1352, 1354, 1364, 1356, 1369, 1372, 1373, 1374, 1378, 1392, 1395, 1393, 1396, 1394, 1408, 1413, 1412, 1419,
			1420, 1431, 1439, 1440, 1441, 1446, 1448, 1513, 1515, 1514, 1518, 1521, 1520, 1523, 1526, 1542, 1541, 1540,
			1539, 1538, 1537, 1536, 1535, 1534, 1533, 1551, 1555, 1556, 1567, 1593, 1594, 1595, 1596, 1597, 1598, 1506,
			1505, 1504, 1609, 1610, 1603, 1611, 1612, 1613, 1614, 1615, 1616, 1619, 1620, 1621, 1606, 1652, 1654, 1653,
			1663, 1670, 1671, 1672, 1674, 1675, 1686, 1693, 1696, 1733, 1736, 1737, 1744, 1745, 1746, 1763, 1783, 1797,
			1754, 1788, 1789, 1803, 1807, 1810, 1813, 1814, 1815, 1820, 1824, 1826, 1835, 1838, 1839, 1841, 1844, 1850,
			1851, 1829, 1828, 1699, 1859, 1860, 1861, 1862, 1865, 1866, 1867, 1868, 1871, 1872, 1888, 1836, 1804, 1891,
			1892, 1895, 1907, 1908, 1910, 1911, 1912, 1913, 1915, 1916, 1960, 1961, 1975, 1993, 1968, 1994, 1990, 2265,
			2102, 2103, 2095, 2146, 2050, 2188, 2184, 2223, 2231};

	/**
	 * A new SimpleDateFormat is made on each call because that class is not thread-safe; the
	 * result uses the default time zone and contains no spaces or colons.
	 */
	public static String getDateTime() {
		Date date = new Date();
		return new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(date);
	}

	/**
	 * Bit i of the low 32 bits is copied to function[i] as 0 or 1, and bits above 31 are ignored.
	 * Bits 0, 1, 5, 6, 7 and 29 are stored in the array but not mapped to any named flag.
	 */
	public static void getFunction(DeviceInfo currentDevInfo, long value) {
		for (int i = 31; i >= 0; i--) {
			int t = (int) ((value >> i) & 1);
			if (t == 1) {
				currentDevInfo.function[i] = 1;
			} else {
				currentDevInfo.function[i] = 0;
			}
		}
		if (currentDevInfo.function[31] == 1) {
			currentDevInfo.noAI = 1;
		} else {
			currentDevInfo.noAI = 0;
		}
		if (currentDevInfo.function[30] == 1) {
			currentDevInfo.noWorkMode = 1;
		} else {
			currentDevInfo.noWorkMode = 0;
		}

		if (currentDevInfo.function[28] == 1) {
			currentDevInfo.no_hd = 1;

		} else {
			currentDevInfo.no_hd = 0;
		}

		if (currentDevInfo.function[27] == 1) {
			currentDevInfo.preset_cruise = 1;

		} else {
			currentDevInfo.preset_cruise = 0;
		}

		if (currentDevInfo.function[26] == 1) {
			currentDevInfo.no_cloud = 1;

		} else {
			currentDevInfo.no_cloud = 0;
		}
		if (currentDevInfo.function[25] == 1) {
			currentDevInfo.tx_cloud = 1;

		} else {
			currentDevInfo.tx_cloud = 0;
		}
		if (currentDevInfo.function[24] == 1) {
			currentDevInfo.motion_sensitivity = 1;

		} else {
			currentDevInfo.motion_sensitivity = 0;
		}
		if (currentDevInfo.function[23] == 1) {
			currentDevInfo.long_power = 1;

		} else {
			currentDevInfo.long_power = 0;
		}

		if (currentDevInfo.function[22] == 1) {
			currentDevInfo.humanTrace = 1;
		} else {
			currentDevInfo.humanTrace = 0;
		}
		if (currentDevInfo.function[21] == 1) {
			currentDevInfo.humanDet = 1;
		} else {
			currentDevInfo.humanDet = 0;
		}
		if (currentDevInfo.function[20] == 1) {
			currentDevInfo.audioVolume = 1;
		} else {
			currentDevInfo.audioVolume = 0;
		}

		if (currentDevInfo.function[19] == 1) {
			currentDevInfo.timeline = 1;
		} else {
			currentDevInfo.timeline = 0;
		}

		// Bit 18 gives ptz value 2, which takes precedence over bit 2 below.
		if (currentDevInfo.function[18] == 1) {
			currentDevInfo.ptz = 2;
		} else {
			currentDevInfo.ptz = 0;
		}
		if (currentDevInfo.function[17] == 1) {
			currentDevInfo.autoSleep = 1;
		} else {
			currentDevInfo.autoSleep = 0;
		}

		if (currentDevInfo.function[16] == 1) {
			currentDevInfo.workMode = 1;
		} else {
			currentDevInfo.workMode = 0;
		}
		if (currentDevInfo.function[15] == 1) {
			currentDevInfo.noTalk = 1;
		} else {
			currentDevInfo.noTalk = 0;
		}
		if (currentDevInfo.function[14] == 1) {
			currentDevInfo.plugOutDetect = 1; // 支持断电侦测
		} else {
			currentDevInfo.plugOutDetect = 0;
		}
		if (currentDevInfo.function[13] == 1) {
			currentDevInfo.downloadSd = 1;
		} else {
			currentDevInfo.downloadSd = 0;
		}

		if (currentDevInfo.function[12] == 1) {
			currentDevInfo.newMagic = 1;
		} else {
			currentDevInfo.newMagic = 0;
		}
		if (currentDevInfo.function[3] == 1) {
			currentDevInfo.lock = 1; // 支持防拆
		} else {
			currentDevInfo.lock = 0;
		}
		// Bit 2 is checked only when bit 18 left ptz at 0, so a mask with both bits set gives ptz
		// 2 and not 1.
		if (currentDevInfo.ptz == 0) {
			if (currentDevInfo.function[2] == 1) {
				currentDevInfo.ptz = 1;
			} else {
				currentDevInfo.ptz = 0;
			}
		}
		// alexaSupport is only ever set to 1 here and never cleared, so a value from an earlier
		// call or from elsewhere stays when bit 8 is clear or zoneid is 0 or 4.
		if (currentDevInfo.function[8] == 1 && (currentDevInfo.zoneid != 0 && currentDevInfo.zoneid != 4) ) {
			currentDevInfo.alexaSupport = 1;
		}
		// This bit has inverted meaning: when set it means there is no PIR, so pir becomes 0.
		if (currentDevInfo.function[4] == 1) {
			currentDevInfo.pir = 0; // 不支持PIR
		} else {
			currentDevInfo.pir = 1;
		}
		if (currentDevInfo.function[9] == 1) {
			currentDevInfo.defence = 1; // 支持布防设置
		} else {
			currentDevInfo.defence = 0;
		}
		if (currentDevInfo.function[10] == 1) {
			currentDevInfo.wifi = 1; // 支持wifi 设置
		} else {
			currentDevInfo.wifi = 0;
		}
		if (currentDevInfo.function[11] == 1) {
			currentDevInfo.reset = 1; // 支持恢复出厂设置
		} else {
			currentDevInfo.reset = 0;
		}
	}
    /**
     * ble + 2 的模板号
     */
	public static void getFunctionBle2(DeviceInfo currentDevInfo, int exFunction) {
		// All 32 entries of ex_function_1 are overwritten, the same as in getExFunction1, and only
		// bit 0 is mapped here, to uboxProNewFunction.
		int value = exFunction;
		for (int i = 31; i >= 0; i--) {
			int t = (value >> i) & 1;
			if (t == 1) {
				currentDevInfo.ex_function_1[i] = 1;
			} else {
				currentDevInfo.ex_function_1[i] = 0;
			}
		}
		if(currentDevInfo.ex_function_1[0] == 1){
			currentDevInfo.uboxProNewFunction = 1;
		}else{
			currentDevInfo.uboxProNewFunction = 0;
		}
	}
	/**
	 * Only stores the bits of ex_function_2; no named flags are derived here.
	 */
	public static void getExFunction2(DeviceInfo currentDevInfo, int exFunction) {
		int value = exFunction;
		for (int i = 31; i >= 0; i--) {
			int t = (value >> i) & 1;
			if (t == 1) {
				currentDevInfo.ex_function_2[i] = 1;
			} else {
				currentDevInfo.ex_function_2[i] = 0;
			}
		}
	}
	
	
	/**
	 * Takes the low byte of each of the first four list elements and combines them into one int
	 * with Packet.byteArrayToInt_Little. A list that is null or has fewer than four elements
	 * throws inside the try, the trace is printed, and the DeviceInfo is left unchanged.
	 */
	public static void getExFunction1(DeviceInfo currentDevInfo, List<Integer> exFunction) {
		try {
			byte[] value_byte = new byte[4];
			for(int i =0;i<4;i++){
				value_byte[i]= (byte) (exFunction.get(i) & 0xFF);
			}
			
			int value = Packet.byteArrayToInt_Little(value_byte);
			getExFunction1(currentDevInfo, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Copies the 32 bits to ex_function_1 and maps bits 0 to 18 and 21 to named flags. Bits 19, 20
	 * and 22 to 31 are only stored.
	 */
	public static void getExFunction1(DeviceInfo currentDevInfo, int exFunction) {
		int value = exFunction;
		for (int i = 31; i >= 0; i--) {
			int t = (value >> i) & 1;
			if (t == 1) {
				currentDevInfo.ex_function_1[i] = 1;
			} else {
				currentDevInfo.ex_function_1[i] = 0;
			}
		}
		
		if(currentDevInfo.ex_function_1[0] == 1){
			currentDevInfo.sleep_mode = 1;
		}else{
			currentDevInfo.sleep_mode = 0;
		}
		if(currentDevInfo.ex_function_1[1] == 1){
			currentDevInfo.dt_area = 1;
		}else{
			currentDevInfo.dt_area = 0;
		}
		if(currentDevInfo.ex_function_1[2] == 1){
			currentDevInfo.focus = 1;
		}else{
			currentDevInfo.focus = 0;
		}
		if(currentDevInfo.ex_function_1[3] == 1){
			currentDevInfo.hide_times = 1;
		}else{
			currentDevInfo.hide_times = 0;
		}
		if(currentDevInfo.ex_function_1[4] == 1){
			currentDevInfo.mic_mute = 1;
		}else{
			currentDevInfo.mic_mute = 0;
		}
		if(currentDevInfo.ex_function_1[5] == 1){
			currentDevInfo.split_view = 1;
		}else{
			currentDevInfo.split_view = 0;
		}
		if(currentDevInfo.ex_function_1[6] == 1){
			currentDevInfo.pir_delay = 1;
		}else{
			currentDevInfo.pir_delay = 0;
		}
		if(currentDevInfo.ex_function_1[7] == 1){
			currentDevInfo.record_plan = 1;
		}else{
			currentDevInfo.record_plan = 0;
		}
		if(currentDevInfo.ex_function_1[8] == 1){
			currentDevInfo.lignt_black = 1;
		}else{
			currentDevInfo.lignt_black = 0;
		}
		if(currentDevInfo.ex_function_1[9] == 1){
			currentDevInfo.lignt_black_white = 1;
		}else{
			currentDevInfo.lignt_black_white = 0;
		}
		if(currentDevInfo.ex_function_1[10] == 1){
			currentDevInfo.lignt_new_logic = 1;
		}else{
			currentDevInfo.lignt_new_logic = 0;
		}
		if(currentDevInfo.ex_function_1[11] == 1){
			currentDevInfo.lignt_new_logic_nonone = 1;
		}else{
			currentDevInfo.lignt_new_logic_nonone = 0;
		}
		if(currentDevInfo.ex_function_1[12] == 1){
			currentDevInfo.card_status = 1;
		}else{
			currentDevInfo.card_status = 0;
		}
		if(currentDevInfo.ex_function_1[13] == 1){
			currentDevInfo.lignt_new_logic_nobotton = 1;
		}else{
			currentDevInfo.lignt_new_logic_nobotton = 0;
		}
		if(currentDevInfo.ex_function_1[14] == 1){
			currentDevInfo.no_preset = 1;
		}else{
			currentDevInfo.no_preset = 0;
		}
		if(currentDevInfo.ex_function_1[15] == 1){
			currentDevInfo.no_online_num = 1;
		}else{
			currentDevInfo.no_online_num = 0;
		}
		if(currentDevInfo.ex_function_1[16] == 1){
			currentDevInfo.animal = 1;
		}else{
			currentDevInfo.animal = 0;
		}
		if(currentDevInfo.ex_function_1[17] == 1){
			currentDevInfo.talk_duplex = 1;
		}else{
			currentDevInfo.talk_duplex = 0;
		}
		 // This writes the same field as bit 0 in getFunctionBle2.
		 if(currentDevInfo.ex_function_1[18] == 1){   //UBoX Pro 设备新功能解析
			 currentDevInfo.uboxProNewFunction = 1;
		 }else{
			 currentDevInfo.uboxProNewFunction = 0;
		 }
		// 是否支持恢复出厂
		if (currentDevInfo.ex_function_1[21] == 1) {
			// Bit 21 is separate from the reset flag that getFunction derives from bit 11 of the
			// main mask.
			currentDevInfo.isSupportReset = 1;
		}else{
			currentDevInfo.isSupportReset = 0;
		}
		 
		Log.d("guo..","focus="+currentDevInfo.focus);
		Log.d("guo..","hide_times="+currentDevInfo.hide_times);
		Log.d("guo..","lignt_black="+currentDevInfo.lignt_black);
		Log.d("guo..","lignt_black_white="+currentDevInfo.lignt_black_white);
		Log.d("guo..","lignt_new_logic="+currentDevInfo.lignt_new_logic);
		Log.d("guo..","lignt_new_logic_nonone="+currentDevInfo.lignt_new_logic_nonone);
		Log.d("guo..","lignt_new_logic_nobotton="+currentDevInfo.lignt_new_logic_nobotton);
		Log.d("guo..","ptz="+currentDevInfo.ptz);
		
	}
	
	/**
	 * Uses bits 16–23, 8–15 and 0–7 as the three dotted parts and ignores the top byte; for
	 * example, 0x01020304 gives "2.3.4". The & 0xff keeps a byte such as 0xC8 as 200 instead of
	 * -56.
	 */
	public static String getVersion(int versionNumber) {
		byte[] version = new byte[4];
		StringBuffer strVer = new StringBuffer();
		version[3] = (byte) versionNumber;
		version[2] = (byte) (versionNumber >>> 8);
		version[1] = (byte) (versionNumber >>> 16);
		short b = (short) (version[1] & 0xFF);
		strVer.append(b).append('.').append(version[2] & 0xff).append('.')
		.append(version[3] & 0xff);
		return strVer.toString();

	}
	
	/**
	 * A non-empty ICCID counts as 4G whatever the device type; a null device is never 4G.
	 */
	public static boolean is4GDevice(DeviceInfo currentDevInfo){
		if(currentDevInfo != null){
			if(!StringUtils.isEmpty(currentDevInfo.iccid)){
				return true;
			}
			
			return is4G(currentDevInfo.deviceType);
		}
		return false;
	}

	/**
	 * Values 4, 6 and 7 count as linked dual-camera units, while 8 and 9 are dual-camera units
	 * checked by is2CameraSendSor.
	 */
	public static boolean is2CameraLinked(DeviceInfo deviceInfo){
		if(deviceInfo != null && (deviceInfo.vrexttype == 4 || deviceInfo.vrexttype == 7 || deviceInfo.vrexttype == 6)){
			return true;
		}
		return false;
	}
	
	/**
	 * Covers every dual-camera vrexttype value used here: 4, 6, 7, 8 and 9.
	 */
	public static boolean is2Camera(DeviceInfo deviceInfo){
		if(deviceInfo != null && (deviceInfo.vrexttype == 4 || deviceInfo.vrexttype == 7 || deviceInfo.vrexttype == 8 || deviceInfo.vrexttype == 9 || deviceInfo.vrexttype == 6)){
			return true;
		}
		return false;
	}

	public static boolean is2CameraSendSor(DeviceInfo deviceInfo){
		if(deviceInfo != null && (deviceInfo.vrexttype == 8 || deviceInfo.vrexttype == 9)){
			return true;
		}
		return false;
	}

	public static boolean isSplitView(DeviceInfo deviceInfo){
		if(deviceInfo != null && (deviceInfo.split_view ==1)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否双目 上机位
	 * @param deviceInfo
	 * @return
	 */
	public static boolean is2CameraTop(DeviceInfo deviceInfo){
		// Value 6 counts as top here but is not counted as down by is2CameraDown.
		if(deviceInfo != null && (deviceInfo.vrexttype == 4 || deviceInfo.vrexttype == 8 || deviceInfo.vrexttype == 6) ){
			return true;
		}
		return false;
	}

	/**
	 * 是否双目 下机位
	 * @param deviceInfo
	 * @return
	 */
	public static boolean is2CameraDown(DeviceInfo deviceInfo){
		if(deviceInfo != null && ((deviceInfo.vrexttype == 7|| deviceInfo.vrexttype == 9) )){
			return true;
		}
		return false;
	}

	/**
	 * 是否 T23 双目3单目
	 * @param info
	 * @return
	 */
	public static boolean isT23_3EYE(DeviceInfo info) {
		return info != null && (info.deviceType == 26 || info.deviceType == 27);
	}
	
	/**
	 * The device info must not be null. It returns true when uboxProNewFunction is set, or when
	 * the type is 11 or above 72 except 100 and 101; for example, 11 and 120 give true, while 50
	 * and 100 give false.
	 */
	public static boolean isDeviceNoSupport(DeviceInfo deviceInfo){
		if(deviceInfo.uboxProNewFunction == 1){
			return true;
		}
		
		if(deviceInfo.deviceType > 10
				&& (deviceInfo.deviceType < 12 || deviceInfo.deviceType > 72)
				&& deviceInfo.deviceType != 100
				&& deviceInfo.deviceType != 101){
			
			return true;
		}
		
		return false;
	}

	/**
	 * Maps cellular signal codes 1–4 to levels 0–3 and codes 5 and 6 to level 4. Any other value,
	 * including 0 and negative numbers, gives level 5.
	 */
	public static int current4G(int rssi) {
		int level = 0;
		switch (rssi) {
		case 1:
			level = 0;
			break;
		case 2:
			level = 1;
			break;
		case 3:
			level = 2;
			break;
		case 4:
			level = 3;
			break;
		case 5:
		case 6:
			level = 4;
			break;
		default:
			level = 5;
			break;
		}
		return level;
	}

	/**
	 * A negative RSSI in dBm gives 3 above -50, 2 above -60, 1 above -70 and 0 otherwise; for
	 * example, -55 gives 2 and exactly -70 gives 0. Zero or a positive value gives 4.
	 */
	public static int currentWifi(int rssi) {
		int level = 3;
		if (rssi < 0) {
			if (rssi > -50) {
				level = 3;
			} else if (rssi > -60) {
				level = 2;
			} else if (rssi > -70) {
				level = 1;
			} else {
				level = 0;
			}
		} else {
			level = 4;
		}
		return level;
	}

	/**
	 * A fixed list of device type codes counted as 4G; is4GDevice falls back to it when no ICCID
	 * is present.
	 */
	public static boolean is4G(int device_type) {

		return device_type == 1 || device_type == 2 || device_type == 10 || device_type == 6
				|| device_type == 8 || device_type == 5 || device_type == 17 || device_type == 14
				|| device_type == 12 || device_type == 16 || device_type == 19 || device_type == 25
				|| device_type == 21 || device_type == 23 || device_type == 27 || device_type == 28
				|| device_type == 29 || device_type == 30 || device_type == 31 || device_type == 32
				|| device_type == 36 || device_type == 37 || device_type == 39 || device_type == 41
				|| device_type == 44 || device_type == 46 || device_type == 47 || device_type == 49
				|| device_type == 51 || device_type == 53 || device_type == 55 || device_type == 57
				|| device_type == 58 || device_type == 59 || device_type == 60 || device_type == 61
				|| device_type == 63 || device_type == 64 || device_type == 101 || device_type == 71;
	}
	
	/**
	 * Only type 1 qualifies.
	 */
	public static boolean isDeviceSupportUboxPro(int device_type){
		return device_type == 1;
	}

}
