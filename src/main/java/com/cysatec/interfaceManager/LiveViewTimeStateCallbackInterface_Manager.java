/*
 * Lazy singleton that implements the same listener interface it relays, so a caller holding the
 * manager can invoke it like any listener while setmCallback swaps the real target.
 */
package com.cysatec.interfaceManager;

/**
 * Forwards live view time changes (such as a new auto-sleep countdown) to one callback; with none
 * set, they are dropped.
 */
public class LiveViewTimeStateCallbackInterface_Manager implements LiveViewTimeCallBackInterface {

    private LiveViewTimeCallBackInterface mCallback = null;
    private static LiveViewTimeStateCallbackInterface_Manager manager = null;

    public LiveViewTimeCallBackInterface getCallback() {
        return mCallback;
    }

    public void setmCallback(LiveViewTimeCallBackInterface mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Synchronized so two threads calling this first at the same time cannot each build their own
     * instance.
     */
    public static synchronized LiveViewTimeStateCallbackInterface_Manager getInstance() {
        if (manager == null) {
            manager = new LiveViewTimeStateCallbackInterface_Manager();
        }
        return manager;
    }

    @Override
    public void TimeUTCStatecallback(long TimeUTC) {
        // Reads the field once into a local, so the null check and the call use the same listener
        // even if setmCallback runs in between.
        LiveViewTimeCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.TimeUTCStatecallback(TimeUTC);
        }
    }

    @Override
    public void saveTimeMsSeccallback(long saveTimeMsSec) {
        LiveViewTimeCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.saveTimeMsSeccallback(saveTimeMsSec);
        }
    }
}
