/*
 * Relays AV control results to one registered listener through a lazily created shared instance. A
 * caller gets the instance from getInstance, registers with setmCallback, and passes the manager
 * wherever an AVCtrlCallBackInterface is wanted; OnAVCtrlCallback then hands the three ints on
 * unchanged.
 */
package com.cysatec.interfaceManager;

/**
 * 本接口是对AVCtrlCallBackInterface接口的管理，实现多个activity回调。
 */
public class AVCtrlCallBackInterface_Manager implements AVCtrlCallBackInterface {

    /**
     * 调试专用参数
     */
    public static boolean isLog = true;

    /**
     * Manager的实例
     */
    private static AVCtrlCallBackInterface_Manager manager;

    /**
     * 接口，在接口中有Callback方法，当设备有数据返回时，就会调用Callback方法。
     */
    private AVCtrlCallBackInterface mCallback = null;

    /**
     * 获取CAllback接口
     *
     * @return 返回CAllback接口
     */
     public AVCtrlCallBackInterface getCallback() {
        if (mCallback != null) {
            return mCallback;
        } else {
            return null;
        }
    }

    /**
     * 设置回调
     *
     * @param mCallback 回调接口
     */
    public void setmCallback(AVCtrlCallBackInterface mCallback) {
        // Replaces any earlier listener; passing null stops delivery, and later events are then
        // dropped.
        this.mCallback = mCallback;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例对象
     */
    public static synchronized AVCtrlCallBackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (AVCtrlCallBackInterface_Manager.class) {
                manager = new AVCtrlCallBackInterface_Manager();
            }
        }
        return manager;
    }

    @Override
    public void OnAVCtrlCallback(int nIoativeAddr, int nIndex, int nResault) {
        // Read once into a local so the null check and the call use the same listener.
        AVCtrlCallBackInterface callback = getCallback();
        if (callback != null) {
            callback.OnAVCtrlCallback(nIoativeAddr, nIndex, nResault);
        }
    }
}
