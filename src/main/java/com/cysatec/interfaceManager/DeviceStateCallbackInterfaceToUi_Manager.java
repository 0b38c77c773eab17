/*
 * Carries device state changes and device login data toward the UI through one listener held by a
 * shared instance created on first use. Code that produces these events calls the two methods on
 * the manager; the registered DeviceStateCallbackToUiInterface receives the same arguments, and
 * nothing is delivered while the listener is null. A later setCallback replaces the earlier
 * listener.
 */
package com.cysatec.interfaceManager;

/**
 * DeviceStateCallbackInterfaceToUi_Manager是DeviceStateCallbackToUiInterface的管理类，对DeviceStateCallbackToUiInterface多实例回调支持。
 */
public class DeviceStateCallbackInterfaceToUi_Manager implements DeviceStateCallbackToUiInterface {

    /**
     * 调试专用参数
     */
    public static boolean isLog = true;

    /**
     * Manager的实例
     */
    private static DeviceStateCallbackInterfaceToUi_Manager manager;

    /**
     * 接口，在接口中有Callback方法，当设备有数据返回时，就会调用Callback方法。
     */
    private DeviceStateCallbackToUiInterface mCallbacks;

    /**
     * 获取CAllback接口
     *
     * @return 返回CAllback接口
     */
    public DeviceStateCallbackToUiInterface getCallback() {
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
    public void setCallback(DeviceStateCallbackToUiInterface mCallback) {
        // Only the latest listener is kept, so two screens cannot both receive these events at
        // once.
        this.mCallbacks = mCallback;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例对象
     */
    public static synchronized DeviceStateCallbackInterfaceToUi_Manager getInstance() {
        if (manager == null) {
            synchronized (DeviceStateCallbackInterfaceToUi_Manager.class) {
                manager = new DeviceStateCallbackInterfaceToUi_Manager();
            }
        }
        return manager;
    }

    @Override
    public void DeviceStateCallbackToUiInterface(String device_uuid, int nState) {
        DeviceStateCallbackToUiInterface callback = getCallback();
        if (callback != null) {
            callback.DeviceStateCallbackToUiInterface(device_uuid, nState);
        }
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String device_uuid, byte[] mKey, byte[] mToken, String host) {

        // The key and token arrays are passed by reference, so changes the listener makes to them
        // are seen by the caller.
        DeviceStateCallbackToUiInterface callback = getCallback();
        if (callback != null) {
            callback.DeviceLoginCallbackToUiInterface(device_uuid, mKey, mToken, host);
        }
    }

}
