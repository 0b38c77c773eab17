/*
 * Relays live video frames, with size, rate, frame info and pts value, to one listener registered
 * on the shared instance from getInstance. Every argument is passed on unchanged and in the same
 * order. While no listener is set, frames are dropped rather than buffered.
 */
package com.cysatec.interfaceManager;

public class LiveVideoCallBackInterface_Manager implements LiveVideoCallBackInterface {

    private LiveVideoCallBackInterface mCallback = null;
    private static LiveVideoCallBackInterface_Manager manager = null;
    public LiveVideoCallBackInterface_Manager(){}

    public LiveVideoCallBackInterface getCallback() {
        if (mCallback != null) {
            return mCallback;
        }
        return null;
    }

    public void setmCallback(LiveVideoCallBackInterface mCallback) {
        this.mCallback = mCallback;
    }

    public static synchronized LiveVideoCallBackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (LiveVideoCallBackInterface_Manager.class) {
                manager = new LiveVideoCallBackInterface_Manager();
            }
        }
        return manager;
    }
    public static boolean isLog = true;

    @Override
    public void OnLiveVideoStateCallback(int avIndex, int msgType, int width, int height, byte[] frame, int rate, byte[] frameInfo, int frameInfoLen, long pts) {
        // The local copy keeps the null check and the call on one listener if setmCallback
        // replaces it at the same time.
        LiveVideoCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.OnLiveVideoStateCallback(avIndex,msgType,width,height,frame,rate,frameInfo,frameInfoLen,pts);
        }
    }

}
