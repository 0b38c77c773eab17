/*
 * Java side of a native notification library. The static block loads the library once when the
 * class is first used. The static native methods initialize the library, subscribe or unsubscribe
 * by uid, and register a callback object. The two instance methods log a status value or turn an
 * event into a push message for MessageDealReceiver.
 */
package com.sylato.IOTC;

import cn.sylato.UbiaApplication;
import cn.sylato.push.MessageDealReceiver;

import com.blankj.utilcode.util.LogUtils;

public class EventNotify {
    public static String currentDeviceLive = "";

    static {
        // A load failure is only printed, so the class still initializes, but any later native
        // call throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("UBIENotify");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary(UBIENotify)," + e.getMessage());
        }

    }

    public EventNotify() {
    }

    public static native int UBIE_GetLibVer(String version);

    public static native int UBIE_Initialize(int param1, int param2, String param3);

    public static native int UBIE_Subscribe(String uid);

    public static native int UBIE_UnSubscribe(String uid);

    public static native int UBIE_DeInitialize();

    public static native int UBIE_SetCallBack(Object callback);

    public void statusInfoCB(long logInfo) {
        LogUtils.eTag("UBIE", new Object[]{"statusInfoCB Callback, nLogInfo=" + logInfo});
        System.out.println("[parent] statusInfoCB Callback, nLogInfo=" + logInfo);
    }

    public void eventNotifyCB(String UID, String airesult, String value, int event, int msgid, int timestamp, int status, int battery) {
        // The numeric arguments are converted to strings, airesult is passed in two positions, and
        // "upush" marks the message source.
        MessageDealReceiver.getInstance().onReceivePassThroughMessage(UbiaApplication.getInstance().getApplicationContext(), UID, String.valueOf(event), airesult, String.valueOf(timestamp), String.valueOf(msgid), String.valueOf(airesult), String.valueOf(status), String.valueOf(battery), value, "", "", "upush", "");
        LogUtils.eTag("UBIE", new Object[]{"收到 upush 推送: event=" + event + ", timestamp=" + timestamp + ", UID=" + UID + ".status=" + msgid + ",value=" + airesult + ",zoneid=" + status + ".battery=" + battery + ".airesult=" + value});
    }
}
