/*
 * Relays payment outcomes, either a result code or a completion signal, to one listener. The
 * listener lives in a static field, so calling setCallback on any instance, including one made
 * with the public constructor, changes what every instance forwards to. With no listener set, both
 * callbacks are dropped.
 */
package com.cysatec.interfaceManager;

public class PayResultCallbackInterface_Manager implements PayResultCallBackInterface {
    private static PayResultCallBackInterface mCallbacks = null;
    private static PayResultCallbackInterface_Manager manager = null;
    public PayResultCallbackInterface_Manager() {
    }

    public PayResultCallBackInterface getCallback() {
        if (mCallbacks != null) {
            return mCallbacks;
        }
        return null;
    }

    public void setCallback(PayResultCallBackInterface  listeners) {
        PayResultCallbackInterface_Manager.mCallbacks = listeners;
    }

    public static synchronized PayResultCallbackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (PayResultCallbackInterface_Manager.class) {
                manager = new PayResultCallbackInterface_Manager();
            }
        }
        return manager;
    }

    public static boolean isLog = true;

    @Override
    public void payResultCallback(int code) {
        // The code is forwarded as is, and no value is interpreted here.
        PayResultCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            if (mCallback != null) {
                mCallback.payResultCallback(code);
            }
        }
    }

    @Override
    public void payCompleteCallback() {
        // Completion carries no data, so only whether a listener is present decides if anything
        // happens.
        PayResultCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            if (mCallback != null) {
                mCallback.payCompleteCallback();
            }
        }
    }
}
