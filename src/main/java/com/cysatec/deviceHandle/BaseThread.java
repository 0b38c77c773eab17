/*
 * Thread base class that keeps a camera's DeviceHandleInfo and DeviceInfo in protected fields for
 * subclasses to use.
 */
package com.cysatec.deviceHandle;

import cn.sylato.bean.DeviceInfo;

/**
 * 基类
 */
public class BaseThread extends Thread {

    protected DeviceHandleInfo deviceHandleInfo;

    protected DeviceInfo deviceInfo;

    /**
     * 设置当前摄像头信息类
     * @param deviceHandleInfo 摄像头信息类
     */
    public void setDeviceHandleInfo(DeviceHandleInfo deviceHandleInfo) {
        this.deviceHandleInfo = deviceHandleInfo;
    }

    /**
     * 设置当前摄像头信息类
     * @param deviceInfo 摄像头信息类
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Releases only deviceHandleInfo; deviceInfo stays set.
     */
    public void clear(){
        deviceHandleInfo = null;
    }
}
