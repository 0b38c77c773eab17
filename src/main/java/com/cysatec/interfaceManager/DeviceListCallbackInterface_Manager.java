/*
 * Passes device list updates, a device uuid and a device count, to one registered listener through
 * a lazily created shared instance. A listener registered with setCallback replaces any earlier
 * one, and null clears it.
 */
package com.cysatec.interfaceManager;

/**
 * 本接口是对DeviceListCallbackInterface接口的管理，实现多个activity回调。
 */
public class DeviceListCallbackInterface_Manager implements DeviceListCallbackInterface {

    /**
     * 调试专用参数
     */
    public static boolean isLog = true;

    /**
     * Manager的实例
     */
    private static DeviceListCallbackInterface_Manager manager;

    /**
     * 接口，在接口中有Callback方法，当设备有数据返回时，就会调用Callback方法。
     */
    private DeviceListCallbackInterface mCallbacks;

    /**
     * 获取CAllback接口
     *
     * @return 返回CAllback接口
     */
    public DeviceListCallbackInterface getCallback() {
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
    public void setCallback(DeviceListCallbackInterface mCallback) {
        this.mCallbacks = mCallback;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例对象
     */
    public static synchronized DeviceListCallbackInterface_Manager getInstance() {
        // Creation happens only on the first call; later calls return the stored instance, which
        // nothing here resets.
        if (manager == null) {
            synchronized (DeviceListCallbackInterface_Manager.class) {
                manager = new DeviceListCallbackInterface_Manager();
            }
        }
        return manager;
    }

    @Override
    public void DeviceListCallbackInterface(String device_uuid, int device_count) {
        // Fetched once so that a concurrent setCallback cannot swap the listener between the check
        // and the call; when it is null the update is dropped without error.
        DeviceListCallbackInterface callback = getCallback();
        if (callback != null) {
            if (callback != null) {
                callback.DeviceListCallbackInterface(device_uuid, device_count);
            }
        }
    }
}
