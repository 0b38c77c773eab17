package com.cysatec.interfaceManager;

/**
 * DeviceStateCallbackInterface定义了设备状态变化时回调。
 */
public interface DeviceStateCallbackInterface {

    /**
     * DeviceStateCallback 方法，在设备状态变化时被回调
     *
     * @param device_uuid 发生变化的设备ID
     * @param key         设备上线验证key
     * @param token       设备上线验证token
     */
    void DeviceStateCallbackInterface(String device_uuid, int key, int token);

    /**
     * 设备的美颜信息回调
     * @param device_uuid 设备ID
     * @param buffer       美颜参数
     */
    void DeviceInfoCallbackInterface(String device_uuid, byte[] buffer);
}
