/*
 * Relays click and double-click events from a GLViewFloatSplit to one listener held by the shared
 * instance from getInstance. The source view travels as the first argument, so the listener
 * receives the view that raised the event. Without a registered listener, both events are dropped.
 */
package com.cysatec.interfaceManager;

import com.sylato.vr.GLViewFloatSplit;

public class SplitViewCallbackInterface_Manager implements SplitViewCallBackInterface {
    /**
     * This is an instance field, so a listener set on a separately constructed instance is not
     * reached through getInstance.
     */
    private SplitViewCallBackInterface mCallback = null;
    private static SplitViewCallbackInterface_Manager manager = null;

    public SplitViewCallbackInterface_Manager(){}

    public SplitViewCallBackInterface getCallback() {
        if (mCallback != null) {
            return mCallback;
        }
        return null;
    }

    public void setmCallback(SplitViewCallBackInterface mCallback) {
        this.mCallback = mCallback;
    }

    public static synchronized SplitViewCallbackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (SplitViewCallbackInterface_Manager.class) {
                manager = new SplitViewCallbackInterface_Manager();
            }
        }
        return manager;
    }

    public static boolean isLog = true;
    @Override
    public void SplitFloatOnClick(GLViewFloatSplit view,int type, int navBtnCount, int windowIndex, int navBtnID, int iPathType, int to) {
        // All seven arguments pass through unchanged and in order.
        SplitViewCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.SplitFloatOnClick(view,type,navBtnCount,windowIndex,navBtnID,iPathType,to);
        }
    }

    @Override
    public void SplitFloatOnDoubleClick(GLViewFloatSplit view) {
        SplitViewCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.SplitFloatOnDoubleClick(view);
        }
    }
}
