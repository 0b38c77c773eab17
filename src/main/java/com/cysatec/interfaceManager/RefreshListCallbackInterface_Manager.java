/*
 * Relays a refresh-list signal to one listener kept in a static field that every instance shares,
 * so any instance can register it or fire it.
 */
package com.cysatec.interfaceManager;

public class RefreshListCallbackInterface_Manager implements RefreshListCallBackInterface {
    private static RefreshListCallBackInterface mCallbacks = null;
    private static RefreshListCallbackInterface_Manager manager = null;

    public RefreshListCallbackInterface_Manager() {
    }

    public RefreshListCallBackInterface getCallback() {
        if (mCallbacks != null) {
            return mCallbacks;
        }
        return null;
    }

    public void setCallback(RefreshListCallBackInterface  listeners) {
        // Writes the static field through this, so the new listener replaces the one seen by all
        // instances, and null stops delivery.
        this.mCallbacks = listeners;
    }

    public static synchronized RefreshListCallbackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (RefreshListCallbackInterface_Manager.class) {
                manager = new RefreshListCallbackInterface_Manager();
            }
        }
        return manager;
    }

    public static boolean isLog = true;

    @Override
    public void OnRefreshListCallback() {
        // With no listener registered, the signal is simply dropped.
        RefreshListCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            if (mCallback != null) {
                mCallback.OnRefreshListCallback();
            }
        }
    }

}
