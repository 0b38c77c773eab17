/*
 * Relays IO control results from the code that produces them to one listener registered on the
 * shared instance from getInstance. The listener sits in an instance field, so registration and
 * dispatch must use that same instance. A result that arrives while no listener is set is dropped.
 */
package com.cysatec.interfaceManager;

public class IOCtrlCallbackInterface_Manager implements IOCtrlCallBackInterface {
    /**
     * Only one listener is held: setting another replaces it, and setting null stops delivery.
     */
    private IOCtrlCallBackInterface mCallback = null;
    private static IOCtrlCallbackInterface_Manager manager = null;

    public IOCtrlCallbackInterface_Manager(){}

    public IOCtrlCallBackInterface getCallback() {
        if (mCallback != null) {
            return mCallback;
        }
        return null;
    }

    public void setCallback(IOCtrlCallBackInterface listeners) {
        this.mCallback = listeners;
    }

    public static synchronized IOCtrlCallbackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (IOCtrlCallbackInterface_Manager.class) {
                manager = new IOCtrlCallbackInterface_Manager();
            }
        }
        return manager;
    }

    public static boolean isLog = true;

    @Override
    public void IOCtrlResultCallback(int iHandleIPCPlayState, int iHandleChannel, int iHandleFuncType, byte[] iHandleResult, int iHandleType) {
        IOCtrlCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.IOCtrlResultCallback(iHandleIPCPlayState, iHandleChannel,iHandleFuncType,iHandleResult,iHandleType);
        }
    }

}
