/*
 * Routes device state and device info events to one registered DeviceStateCallbackInterface
 * through a lazily created shared instance. The source of the events calls
 * DeviceStateCallbackInterface or DeviceInfoCallbackInterface on the manager, and each call is
 * forwarded with the same arguments to whichever listener setCallback last stored. With no
 * listener stored, both events are ignored.
 */
package com.cysatec.interfaceManager;

/**
 * DeviceStateCallbackInterface_Manager是DeviceStateCallbackInterface的管理类，对DeviceStateCallbackInterface多实例回调支持。
 */
public class DeviceStateCallbackInterface_Manager implements DeviceStateCallbackInterface {

    /**
     * 调试专用参数
     */
    public static boolean isLog = true;

    /**
     * Manager的实例
     */
    private static DeviceStateCallbackInterface_Manager manager;

    /**
     * 接口，在接口中有Callback方法，当设备有数据返回时，就会调用Callback方法。
     */
    private DeviceStateCallbackInterface mCallbacks;

    /**
     * 获取CAllback接口
     *
     * @return 返回CAllback接口
     */
    public DeviceStateCallbackInterface getCallback() {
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
    public void setCallback(DeviceStateCallbackInterface mCallback) {
        this.mCallbacks = mCallback;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例对象
     */
    public static synchronized DeviceStateCallbackInterface_Manager getInstance() {
        // getInstance is synchronized, so two threads cannot each create an instance on first use.
        if (manager == null) {
            synchronized (DeviceStateCallbackInterface_Manager.class) {
                manager = new DeviceStateCallbackInterface_Manager();
            }
        }
        return manager;
    }

    @Override
    public void DeviceStateCallbackInterface(String device_uuid, int key, int token) {
        DeviceStateCallbackInterface callback = getCallback();
        if (callback != null) {
            callback.DeviceStateCallbackInterface(device_uuid, key, token);
        }
    }

    @Override
    public void DeviceInfoCallbackInterface(String device_uuid, byte[] buffer) {

        // The buffer array is forwarded as the same reference, not copied.
        DeviceStateCallbackInterface callback = getCallback();
        if (callback != null) {
            callback.DeviceInfoCallbackInterface(device_uuid, buffer);
        }
    }

}
