/*
 * Forwards device sharing and friend events to one listener through a shared instance created on
 * first use. Unlike the sibling managers, the listener lives in a static field, so it belongs to
 * the class rather than the instance, and setCallback replaces it for every holder. Each event
 * reaches the listener only when one is set.
 */
package com.cysatec.interfaceManager;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

/**
 * 本接口是对DeviceShareCallbackInterface接口的管理，实现多个activity回调。
 */
public class DeviceShareCallbackInterface_Manager implements DeviceShareCallBackInterface {

    /**
     * 调试专用参数
     */
    public static boolean isLog = true;

    /**
     * Manager的实例
     */
    private static DeviceShareCallbackInterface_Manager manager;

    /**
     * 接口，在接口中有Callback方法，当设备有数据返回时，就会调用Callback方法。
     */
    private static DeviceShareCallBackInterface mCallbacks;

    /**
     * 获取CAllback接口
     *
     * @return 返回CAllback接口
     */
    public DeviceShareCallBackInterface getCallback() {
        if (mCallbacks != null) {
            return mCallbacks;
        } else {
            return null;
        }
    }

    /**
     * 设置回调
     *
     * @param mCallback 回调接口
     */
    public void setCallback(DeviceShareCallBackInterface mCallback) {
        DeviceShareCallbackInterface_Manager.mCallbacks = mCallback;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例对象
     */
    public static synchronized DeviceShareCallbackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (DeviceShareCallbackInterface_Manager.class) {
                manager = new DeviceShareCallbackInterface_Manager();
            }
        }
        return manager;
    }

    @Override
    public void OnDeviceShareCallback(Context context) {
        DeviceShareCallBackInterface callback = getCallback();
        // Logs the current listener, or null, under the tag share... with the utilcode LogUtils
        // before forwarding, which shows whether a share event had a receiver.
        LogUtils.dTag("share...", "OnDeviceShareCallback:" + callback);
        if (callback != null) {
            callback.OnDeviceShareCallback(context);
        }
    }

    @Override
    public void OnDeviceFriendCallback() {
        // Friend events are forwarded without a log line.
        DeviceShareCallBackInterface callback = getCallback();
        if (callback != null) {
            callback.OnDeviceFriendCallback();
        }
    }
}
