/*
 * Declares two callbacks, each delivering one long time value reported for the device.
 */
package com.cysatec.interfaceManager;

public interface LiveViewTimeCallBackInterface {
    void TimeUTCStatecallback(long TimeUTC);
     /*
        获取设备时间
     */
    void saveTimeMsSeccallback(long saveTimeMsSec);
    /*
        设备发的最后一帧的时间戳
     */

}
