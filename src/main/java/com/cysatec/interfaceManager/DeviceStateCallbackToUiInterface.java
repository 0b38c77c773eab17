/*
 * Declares two device events for the UI: a state change as an int, and a login with key and token
 * byte arrays and a host.
 */
package com.cysatec.interfaceManager;

/**
 * DeviceStateCallbackToUiInterface实现设备列表状态回调，在接口中DeviceStateCallbackToUiInterface方法，当设备状态变更时.
 */
public interface DeviceStateCallbackToUiInterface {

    void DeviceStateCallbackToUiInterface(String device_uuid, int device_state);

    void DeviceLoginCallbackToUiInterface(String device_uuid, byte[] mKey, byte[] mToken, String host);

}
