/*
 * Relays cloud video file info and event video results to one listener held by the shared instance
 * from getInstance. Both methods look up the listener at call time and skip the call when none is
 * registered. Results reported before setmCallback runs on that instance are therefore lost.
 */
package com.cysatec.interfaceManager;

import cn.sylato.bean.EventResult;
import cn.sylato.bean.FileInfo;

public class LiveCloudVideoCallBackInterface_Manager implements LiveCloudVideoCallBackInterface {
    /**
     * This is an instance field, so a listener set on an instance built with the public
     * constructor is not seen by getInstance callers.
     */
    private LiveCloudVideoCallBackInterface mCallback = null;
    private static LiveCloudVideoCallBackInterface_Manager manager = null;

    public LiveCloudVideoCallBackInterface_Manager(){}

    public LiveCloudVideoCallBackInterface getCallback() {
        if (mCallback != null) {
            return mCallback;
        }
        return null;
    }

    public void setmCallback(LiveCloudVideoCallBackInterface mCallback) {
        this.mCallback = mCallback;
    }

    public static synchronized LiveCloudVideoCallBackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (LiveCloudVideoCallBackInterface_Manager.class) {
                manager = new LiveCloudVideoCallBackInterface_Manager();
            }
        }
        return manager;
    }

    public static boolean isLog = true;


    @Override
    public void OnLiveCloudVideoFileCallback(FileInfo fileInfo) {
        LiveCloudVideoCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.OnLiveCloudVideoFileCallback(fileInfo);
        }
    }

    @Override
    public void OnLiveEventVideoFileCallback(EventResult eventResult) {
        // Uses the same null-guarded forwarding as the file callback, and the EventResult is
        // passed on unchanged.
        LiveCloudVideoCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.OnLiveEventVideoFileCallback(eventResult);
        }
    }
}
