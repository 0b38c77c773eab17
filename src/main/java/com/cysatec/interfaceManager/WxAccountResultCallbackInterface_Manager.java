/*
 * Relays a bind result string to one listener kept in a static field, so every instance shares it
 * and any instance can register. Delivery is skipped while no listener is set.
 */
package com.cysatec.interfaceManager;

public class WxAccountResultCallbackInterface_Manager implements WxAccountResultCallBackInterface {
    private static WxAccountResultCallBackInterface mCallbacks = null;
    private static WxAccountResultCallbackInterface_Manager manager = null;

    public WxAccountResultCallbackInterface_Manager() {
    }

    public WxAccountResultCallBackInterface getCallback() {
        if (mCallbacks != null) {
            return mCallbacks;
        }
        return null;
    }

    public void setCallback(WxAccountResultCallBackInterface listeners) {
        // Assigns the static field through this, so the latest call wins and null turns delivery
        // off.
        this.mCallbacks = listeners;
    }

    public static synchronized WxAccountResultCallbackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (WxAccountResultCallbackInterface_Manager.class) {
                manager = new WxAccountResultCallbackInterface_Manager();
            }
        }
        return manager;
    }

    public static boolean isLog = true;

    @Override
    public void wxBindResultCallback(String result) {
        // The result string is forwarded unchanged, and nothing here checks its content.
        WxAccountResultCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            if (mCallback != null) {
                mCallback.wxBindResultCallback(result);
            }
        }
    }

}
