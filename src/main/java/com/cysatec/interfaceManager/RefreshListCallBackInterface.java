/*
 * Single no-argument listener, so an implementer has to reload the device list itself when it is
 * called.
 */
package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * 设备列表需要刷新时回调
 */
public interface RefreshListCallBackInterface {

    void OnRefreshListCallback();
}
