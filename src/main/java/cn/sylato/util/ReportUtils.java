/*
 * Sends diagnostic events to a log endpoint. Each report method copies its arguments into a string
 * map keyed by field name, tags it with an event name under "_e", and passes it to
 * NewApiHttpClient.getInstance().updateLog. Every report method catches any exception and only
 * prints it, so a failure such as a null device sends nothing. distance2 is a separate
 * great-circle distance helper.
 */
package cn.sylato.util;

import android.util.Log;

import com.cysatec.Device;
import com.blankj.utilcode.util.LogUtils;
import com.http.NewApiHttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ReportUtils {
	private static final String TAG = ReportUtils.class.getSimpleName() +"@"+ Integer.toHexString(ReportUtils.class.hashCode());
	/**
	 * A null Boolean or Integer argument is formatted as the text null inside the JSON.
	 */
	public static void updateLog(String reason_type,String reason,Boolean commend_timenout,String command,Integer commend_result, Integer SN,String uid,int battry,long warningTime,String pirFreqTypes){
		try {
			Map<String, String> logMap = new HashMap<String, String>();
			logMap.put("uid", uid);
			logMap.put("reason_type", reason_type);

			String strInfo = reason;
			// Argument order maps battry to battery, reason to tip, command to commend,
			// commend_timenout to CommandTimeout, commend_result to CommandSendResult, SN to
			// commandOperationResult and warningTime to warningTime.
			String info = String.format("{\"battery\":%s,\"tip\":\"%s\",\"commend\":\"%s\""
							+ ",\"CommandTimeout\":%s,\"CommandSendResult\":%s,\"commandOperationResult\":%s,\"warningTime\":%s,\"pir_freq_types\":\"%s\"}",
					battry,strInfo,command,commend_timenout,commend_result,SN,warningTime,pirFreqTypes);
			logMap.put("time", DateUtil.formatToNormalStyle(System.currentTimeMillis()));
			// Only this JSON value is URL-encoded as UTF-8; the other map values are stored as
			// given.
			logMap.put("extra_info", URLEncoder.encode(info, "UTF-8"));
			logMap.put("_e", "popup_window");

			Log.d("guo..","logExtra="+info);
			NewApiHttpClient.getInstance().updateLog(logMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void reportTFCardException(Device device,String err_scope_e,String net_type_e,String firm_ver,String firm_modelnum,String mver_4g,String mver_wifi,String hw_package){
		try {
			LogUtils.dTag(TAG,"reportTFCardException() "+device.getUid()+" error_code_e="+err_scope_e
					+" net_type_e="+net_type_e
					+" firm_ver="+firm_ver
					+" firm_modelnum="+firm_modelnum
					+" mver_4g="+mver_4g
					+" mver_wifi="+mver_wifi
					+" hw_package="+hw_package);
	        // tag($_e/字符串/TF卡异常标签)/uid($_k/用户uid/)/err_scope_e($_e/字符串/异常错误码)/net_type_e($ln/字符串/网络环境)/firm_ver($_k/字符串/设备平底固件版本号)/firm_modelnum($_k/字符串/设备固件适配型号)/mver_4g($_k/字符串/4g固件原版本)/mver_wifi($ln/字符串/wifi固件原版本)/hw_package($ln/字符串/套餐类型)
	        Map<String, String> logMap = new HashMap<String, String>();
			// Values pass through unchanged; a null argument is stored as a null map value, which
			// HashMap allows.
			logMap.put("_e", "tfcard_err");
	        logMap.put("uid", device.getUid());
	        logMap.put("err_scope_e", err_scope_e);
	        logMap.put("net_type_e", net_type_e);
	        logMap.put("firm_ver", firm_ver);
	        logMap.put("firm_modelnum", firm_modelnum);
	        logMap.put("mver_4g", mver_4g);
	        logMap.put("mver_wifi", mver_wifi);
	        logMap.put("hw_package", hw_package);
	        NewApiHttpClient.getInstance().updateLog(logMap);
        } catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void reportLiveEnd(Device device,boolean isFailed ,String err_scope_e,int begin_utc_i,int duration_sec_i,String net_type_e,String firm_ver,String firm_modelnum,String mver_4g,String mver_wifi,String hw_package){
		try {
			// The debug line labels err_scope_e as error_code_e, while the map sends it under
			// err_scope_e.
			LogUtils.dTag(TAG,"reportLiveEnd() "+device.getUid()+ " isFailed="+isFailed
					+" error_code_e="+err_scope_e
					+" begin_utc_i="+begin_utc_i
					+" duration_sec_i="+duration_sec_i
					+" net_type_e="+net_type_e
					+" firm_ver="+firm_ver
					+" firm_modelnum="+firm_modelnum
					+" mver_4g="+mver_4g
					+" mver_wifi="+mver_wifi
					+" hw_package="+hw_package);
	        // tag(live_end/直播相关)/uid($_k/用户uid/)/is_failed($_k/bool/是否失败)/err_scope_e($_k/字符串/异常错误码)/begin_utc_i($_k/int/起始utc)/duration_sec_i($_k/int/持续秒)/net_type_e($ln/字符串/网络环境)/firm_ver($_k/字符串/设备平底固件版本号)/firm_modelnum($_k/字符串/设备固件适配型号)/mver_4g($_k/字符串/4g固件原版本)/mver_wifi($ln/字符串/wifi固件原版本)/hw_package($ln/字符串/当前套餐类型)
	        Map<String, String> logMap = new HashMap<String, String>();
			logMap.put("_e", "live_end");
	        logMap.put("uid", device.getUid());
	        // The boolean and int arguments are stringified, giving "true"/"false" and decimal
	        // text.
	        logMap.put("is_failed", String.valueOf(isFailed));
	        logMap.put("err_scope_e", err_scope_e);
	        logMap.put("begin_utc_i", String.valueOf(begin_utc_i));
	        logMap.put("duration_sec_i", String.valueOf(duration_sec_i));
	        logMap.put("net_type_e", net_type_e);
	        logMap.put("firm_ver", firm_ver);
	        logMap.put("firm_modelnum", firm_modelnum);
	        logMap.put("mver_4g", mver_4g);
	        logMap.put("mver_wifi", mver_wifi);
	        logMap.put("hw_package", hw_package);
	        NewApiHttpClient.getInstance().updateLog(logMap);
        } catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void reportP4PException(Device device,String err_code,String net_type_e,String firm_ver,String firm_modelnum,String mver_4g,String mver_wifi,String hw_package){
		try {
			LogUtils.dTag(TAG,"reportP4PException() "+device.getUid()+" error_code_e="+err_code
					+" net_type_e="+net_type_e
					+" firm_ver="+firm_ver
					+" firm_modelnum="+firm_modelnum
					+" mver_4g="+mver_4g
					+" mver_wifi="+mver_wifi
					+" hw_package="+hw_package);
	        Map<String, String> logMap = new HashMap<String, String>();
			// Sends the same fields as the TF card report, except that the error goes under
			// err_code instead of err_scope_e.
			logMap.put("_e", "dev_p4p_err");
	        logMap.put("uid", device.getUid());
	        logMap.put("err_code", err_code);
	        logMap.put("net_type_e", net_type_e);
	        logMap.put("firm_ver", firm_ver);
	        logMap.put("firm_modelnum", firm_modelnum);
	        logMap.put("mver_4g", mver_4g);
	        logMap.put("mver_wifi", mver_wifi);
	        logMap.put("hw_package", hw_package);
	        NewApiHttpClient.getInstance().updateLog(logMap);
        } catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 球面余弦公式计算两点距离（公里）
	 * @param lat1  纬度
	 * @param long1 经度
	 * @param lat2
	 * @param long2
	 */
	public static double distance2(double lat1, double long1, double lat2,
	      double long2) {
	        // Inputs are in degrees, and R is 6371.393. Example: (0, 0) to (0, 1) gives acos(cos
	        // 1°) = 0.01745 rad, and times R that is about 111.2 km.
	        double R;
	        R = 6371.393; // 地球半径
	        double radLat1 = lat1 * (Math.PI / 180.0);
	        double radLat2 = lat2 * (Math.PI / 180.0);
	        // Only the longitude difference enters the cosine term, so swapping the two points
	        // gives the same distance.
	        double d = Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
	          + Math.cos(radLat1) * Math.cos(radLat2)
	            * Math.cos(long2 * (Math.PI / 180.0) - long1 * (Math.PI / 180.0)))
	          * R;
	        return d;
	    }
}
