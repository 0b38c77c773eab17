/*
 * Relays view interaction events to one listener held by the shared instance from getInstance.
 * Each of the five methods fetches the listener and skips the call when none is set. Otherwise it
 * passes every argument on unchanged and in order, so events raised before setmCallback are lost.
 */
package com.cysatec.interfaceManager;

import com.sylato.vr.GLViewVertical;

public class MoveViewCallbackInterface_Manager implements MoveViewCallBackInterface {
    private MoveViewCallBackInterface mCallback = null;
    private static MoveViewCallbackInterface_Manager manager = null;

    public MoveViewCallbackInterface_Manager(){}

    public MoveViewCallBackInterface getCallback() {
        if (mCallback != null) {
            return mCallback;
        }
        return null;
    }

    public void setmCallback(MoveViewCallBackInterface mCallback) {
        this.mCallback = mCallback;
    }

    public static synchronized MoveViewCallbackInterface_Manager getInstance() {
        if (manager == null) {
            synchronized (MoveViewCallbackInterface_Manager.class) {
                manager = new MoveViewCallbackInterface_Manager();
            }
        }
        return manager;
    }

    public static boolean isLog = true;
    @Override
    public void onMoveUp(int hMax,int hMin,int vMin,int vMax) {
        MoveViewCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.onMoveUp(hMax,hMin, vMin,vMax);
        }
    }

    @Override
    public void onMoveDown() {
        MoveViewCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.onMoveDown();
        }
    }

    @Override
    public void onClick(int type, int navBtnCount, int windowIndex, int navBtnID, int iPathType, int to) {
        MoveViewCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.onClick(type,navBtnCount,windowIndex,navBtnID,iPathType,to);
        }
    }

    @Override
    public void onUpdateAimLocation(int left, int top) {
        MoveViewCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.onUpdateAimLocation(left,top);
        }
    }

    @Override
    public void onDoubleClick(GLViewVertical view) {
        MoveViewCallBackInterface mCallback = getCallback();
        if (mCallback != null) {
            mCallback.onDoubleClick(view);
        }
    }
}
