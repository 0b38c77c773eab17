/*
 * Sends both debug and error messages to LogUtils error-level logging under one fixed tag.
 */
package com.sylato.vr;

import com.blankj.utilcode.util.LogUtils;

public class Utils {
    static String TAG = "DONG_YUV";
    public static void LOGD(String val){
         LogUtils.eTag(TAG,val);
    }

    public static void LOGE(String val){
        LogUtils.eTag(TAG,val);
    }

}
