/*
 * Two-method listener: one call carries a Context for share changes, the other takes no arguments
 * for friend changes.
 */
package com.cysatec.interfaceManager;

import android.content.Context;

/**
 * 实现Callback回调功能接口
 * 设备分享及好友变化回调
 */
public interface DeviceShareCallBackInterface {

    void OnDeviceShareCallback(Context context);

    void OnDeviceFriendCallback();
}
