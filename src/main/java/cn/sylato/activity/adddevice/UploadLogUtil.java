/*
 * Builds a report about a failed device-add attempt and sends it to the log endpoint. uploadLog
 * gathers the app and OS version text, the BLE protocol and device fields from the shared
 * BleUtil.currDevice, and the last stored login name into a LogExtraInfo, which it serialises to
 * JSON. It then fills an AddDevFailBean with the caller's error fields and any firmware details,
 * and hands the bean to updateBeanLog. updateBeanLog flattens the bean into a string map tagged
 * "_e"="add_dev_fail" and passes it to NewApiHttpClient. Device fields are added only when
 * currDevice and its deviceInfo are both non-null.
 */
package cn.sylato.activity.adddevice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.sylato.bean.AddDevFailBean;
import cn.sylato.bean.LogExtraInfo;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.BleUtil;
import cn.sylato.util.DateUtil;

import com.cysatec.Device;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.http.NewApiHttpClient;

import java.util.HashMap;

public class UploadLogUtil {
    /**
     * Codes for callers to pass as errCode. The number in a constant's name differs from its
     * value, and only the value is sent.
     */
    public final static int ErrorCode_P4P_CONNECT_FAIL_2004 = 802;
    public final static int ErrorCode_P4P_DEV_EXSIT_803 = 803;
    public final static int ErrorCode_NET_CONNECT_FAIL = 804;
    public final static int ErrorCode_P4P_CONNECT_FAIL_2003 = 805;
    public final static int ErrorCode_P4P_CONNECT_TIMEOUT_2013 = 806;
    public final static int ErrorCode_P4P_CONNECT_2006 = 809;
    public final static int ErrorCode_BIND_FAIL_DEV_EXIST = 811;
    public final static int ErrorCode_BIND_RESULT_FAIL = 812;
    public final static int ErrorCode_BIND_ADD_SERFVER_FAIL = 813;
    public final static int ErrorCode_P4P_CONNECT_OUT_6 = 815;
    /**
     * Created on the first getInstance call and reused on every later call.
     */
    static UploadLogUtil uploadLogUtil;
    public static UploadLogUtil getInstance(){
        if(uploadLogUtil==null){
            uploadLogUtil=new UploadLogUtil();
        }
        return uploadLogUtil;
    }

    public void uploadLog(Context context, String uid,
                              int errCode, String errDesc,
                              String netTypeE, String tempToken,String scope
                              ){
        LogUtils.dTag("guo...uploadLog","errCode="+errCode+",errDesc="+errDesc+",scope="+scope);
        LogExtraInfo logExtraInfo=new LogExtraInfo();
        // Version text is a fixed app name and version, a slash, "Android", and the OS release
        // string.
        StringBuilder sb=new StringBuilder();
        sb.append("UBox")
                .append("1.1.372")
                .append("/")
                .append("Android")
                .append(Build.VERSION.RELEASE);
        logExtraInfo.setApp_version(sb.toString());
        if(BleUtil.currDevice!=null && BleUtil.currDevice.deviceInfo!=null){
            // GATT devices report protocol "2", and every other bleType reports "1".
            if(BleUtil.currDevice.bleType==Device.BLE_TYPE_GATT){
                logExtraInfo.setBleProt("2");
            }else{
                logExtraInfo.setBleProt("1");
            }
            logExtraInfo.setIs4GDevice(BleUtil.currDevice.deviceInfo.is4GDevice);
            logExtraInfo.setModelnum(BleUtil.currDevice.deviceInfo.modelNum);
            logExtraInfo.setDeviceType(BleUtil.currDevice.deviceInfo.deviceType);
            logExtraInfo.setSimStatus(BleUtil.currDevice.deviceInfo.status);
            logExtraInfo.setFirmwareVersion(BleUtil.currDevice.deviceInfo.firmwareVersion);
        }
        logExtraInfo.setUser_loginID(new ActivityHelper(context).getConfig("LAST_USER_NAME"));
        Gson gson=new GsonBuilder()
                .disableHtmlEscaping()
                .create() ;
        String extraInfo= gson.toJson(logExtraInfo);
        AddDevFailBean addDevFailBean=new AddDevFailBean();
        addDevFailBean.setErrCode(errCode)
                .setErr_desc(errDesc)
                .setNet_type_e(netTypeE)
                .setTemp_token(tempToken)
                .setExtra_info(extraInfo)
                .setErr_scope_e(scope)
                .setUid(uid);
        // Firmware fields are set only when they hold something: a modelNum above 0 and a
        // non-empty firmwareVersion. A positive fwVer4G is stored as mver_4g for 4G devices and as
        // mver_wifi otherwise, formatted through getFullVersion.
        if(BleUtil.currDevice!=null && BleUtil.currDevice.deviceInfo!=null){
            if(BleUtil.currDevice.deviceInfo.modelNum>0){
                addDevFailBean.setFirm_modelnum(String.valueOf(BleUtil.currDevice.deviceInfo.modelNum));
            }
            if(!TextUtils.isEmpty(BleUtil.currDevice.deviceInfo.firmwareVersion)){
                addDevFailBean.setFirm_ver(BleUtil.currDevice.deviceInfo.firmwareVersion);
            }
            if(BleUtil.currDevice.deviceInfo.fwVer4G>0){
                if(BleUtil.currDevice.deviceInfo.is4GDevice){
                    addDevFailBean.setMver_4g(BleUtil.currDevice.advancedSettings.getFullVersion(context,BleUtil.currDevice.deviceInfo.fwVer4G,false,null));
                }else{
                    addDevFailBean.setMver_wifi(BleUtil.currDevice.advancedSettings.getFullVersion(context,BleUtil.currDevice.deviceInfo.fwVer4G,false,null));
                }
            }
        }
        updateBeanLog(addDevFailBean);
    }

    public void updateBeanLog(AddDevFailBean addDevFailBean){
        try{
            // Every bean field goes into the map under its server key. err_scope_e is added only
            // when it is non-empty, and time records the moment of this call, not the moment of
            // the failure.
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("uid",addDevFailBean.getUid());
            hashMap.put("err_code",addDevFailBean.getErr_code());
            hashMap.put("err_desc",addDevFailBean.getErr_desc());
            hashMap.put("net_type_e",addDevFailBean.getNet_type_e());
            hashMap.put("temp_token",addDevFailBean.getTemp_token());
            hashMap.put("mver_4g",addDevFailBean.getMver_4g());
            hashMap.put("mver_wifi",addDevFailBean.getMver_wifi());
            hashMap.put("firm_ver",addDevFailBean.getFirm_ver());
            hashMap.put("firm_modelnum",addDevFailBean.getFirm_modelnum());
            hashMap.put("time",DateUtil.formatToNormalStyle(System.currentTimeMillis()));
            hashMap.put("extra_info",addDevFailBean.getExtra_info());
            if(!TextUtils.isEmpty(addDevFailBean.getErr_scope_e())){
                hashMap.put("err_scope_e",addDevFailBean.getErr_scope_e());
            }
            hashMap.put("_e","add_dev_fail");
            NewApiHttpClient.getInstance().updateLog(hashMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
