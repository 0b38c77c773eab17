/*
 * Relays live audio data (a PCM buffer with its frame info and sizes) to one listener registered
 * on the shared instance from getInstance. Register with setmCallback on that same instance before
 * audio arrives. Data delivered while no listener is set is dropped, not queued.
 */
package com.cysatec.interfaceManager;

public class LiveAudioCallBackInterface_Manager implements LiveAudioCallBackInterface {

    private LiveAudioCallBackInterface mCallback = null;
    private static LiveAudioCallBackInterface_Manager manager = null;

    public LiveAudioCallBackInterface_Manager(){}

    public LiveAudioCallBackInterface getCallback() {
        if (mCallback != null) {
            return mCallback;
        }
        return null;
    }

    public void setmCallback(LiveAudioCallBackInterface mCallback) {
        this.mCallback = mCallback;
    }

    public static synchronized LiveAudioCallBackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (LiveAudioCallBackInterface_Manager.class) {
                manager = new LiveAudioCallBackInterface_Manager();
            }
        }
        return manager;
    }

    public static boolean isLog = true;

    @Override
    public void OnLiveAudioStateCallback(int avIndex, int msgType, int audioRate, byte[] pcmBuffer, int buffLen, byte[] frameInfo, int frameInfoLen) {
        // Reads the listener once, so the null check and the call use the same object even if
        // setmCallback swaps it in between.
        LiveAudioCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.OnLiveAudioStateCallback(avIndex,msgType,audioRate,pcmBuffer,buffLen,frameInfo,frameInfoLen);
        }
    }
}
