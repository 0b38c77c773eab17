/*
 * Relays AI result callbacks, which carry a uid and two JSON strings, to one registered listener
 * held by a lazily created shared instance. Register with setCallback on the instance from
 * getInstance, then hand the manager to whatever raises AiResultCallBackInterface events.
 */
package com.cysatec.interfaceManager;

/**
 * 本接口是对AiResultCallBackInterface接口的管理，实现多个activity回调。
 */
public class AiResultCallBackInterface_Manager implements AiResultCallBackInterface {

    /**
     * 调试专用参数
     */
    public static boolean isLog = true;

    /**
     * Manager的实例
     */
    private static AiResultCallBackInterface_Manager manager;

    /**
     * 接口，在接口中有Callback方法，当设备有数据返回时，就会调用Callback方法。
     */
    private AiResultCallBackInterface mCallback = null;

    /**
     * 获取CAllback接口
     *
     * @return 返回CAllback接口
     */
    public AiResultCallBackInterface getCallback() {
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
    public void setCallback(AiResultCallBackInterface mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例对象
     */
    public static synchronized AiResultCallBackInterface_Manager getInstance() {
        // The whole method is synchronized on the class, so the check and the first creation
        // happen under one lock and every caller gets the same instance.
        if (manager == null) {
            synchronized (AiResultCallBackInterface_Manager.class) {
                manager = new AiResultCallBackInterface_Manager();
            }
        }
        return manager;
    }

    @Override
    public void AiResultCallback(String uid, String json, String list_json) {
        // The strings are passed through unparsed; with no listener the event is ignored.
        AiResultCallBackInterface callback = getCallback();
        if (callback != null) {
            callback.AiResultCallback(uid, json, list_json);
        }
    }

}
