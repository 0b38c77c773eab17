/*
 * Relays each AVFrame report to one listener registered with setmCallback on the shared instance
 * from getInstance. When no listener is set, the report is dropped.
 */
package com.cysatec.interfaceManager;

import com.cysatec.AVFrame;

public class LiveFrameCallBackInterface_Manager implements LiveFrameCallBackInterface{
    private LiveFrameCallBackInterface mCallback = null;
    private static LiveFrameCallBackInterface_Manager manager = null;
    public LiveFrameCallBackInterface_Manager(){}

    public LiveFrameCallBackInterface getCallback() {
        if (mCallback != null) {
            return mCallback;
        }
        return null;
    }

    public void setmCallback(LiveFrameCallBackInterface mCallback) {
        this.mCallback = mCallback;
    }

    public static synchronized LiveFrameCallBackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (LiveFrameCallBackInterface_Manager.class) {
                manager = new LiveFrameCallBackInterface_Manager();
            }
        }
        return manager;
    }
    public static boolean isLog = true;

    @Override
    public void onFrameInfoCallback(int avIndex, AVFrame info, int height, boolean isH265) {
        LiveFrameCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.onFrameInfoCallback(avIndex,info,height,isH265);
        }
    }

}
