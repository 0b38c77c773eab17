/*
 * One-method listener reporting a count for a device_uuid; the method shares the interface's own
 * name, so implementers override DeviceListCallbackInterface(String, int).
 */
package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * 设备列表中设备数量的回调
 */
public interface DeviceListCallbackInterface {

    void DeviceListCallbackInterface(String device_uuid, int device_count);
}
