/*
 * Relays cloud video download progress, a state and a position, to one registered listener through
 * a shared instance created on first use. Register with setCallback on the getInstance result;
 * each new listener replaces the last, and progress reported while none is set is lost.
 */
package com.cysatec.interfaceManager;

/**
 * 本接口是对DownloadCallBackInterface接口的管理，实现多个activity回调
 */
public class DownloadCallbackInterface_Manager implements DownloadCallBackInterface {

    /**
     * 调试专用参数
     */
    public static boolean isLog = true;

    /**
     * Manager的实例
     */
    private static DownloadCallbackInterface_Manager manager;

    /**
     * 接口，在接口中有Callback方法，当设备有数据返回时，就会调用Callback方法。
     */
    private DownloadCallBackInterface mCallbacks;

    /**
     * 获取CAllback接口
     *
     * @return 返回CAllback接口
     */
    public DownloadCallBackInterface getCallback() {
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
    public void setCallback(DownloadCallBackInterface mCallback) {
        // Storing null stops delivery of later download states.
        this.mCallbacks = mCallback;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例对象
     */
    public static synchronized DownloadCallbackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (DownloadCallbackInterface_Manager.class) {
                manager = new DownloadCallbackInterface_Manager();
            }
        }
        return manager;
    }

    @Override
    public void OnCloudVideoDownloadState(int state, int pos) {
        // Fetched once so the check and the call see the same listener; state and pos are passed
        // on unchanged.
        DownloadCallBackInterface callback = getCallback();
        if (callback != null) {
            if (callback != null) {
                callback.OnCloudVideoDownloadState(state, pos);
            }
        }
    }
}
