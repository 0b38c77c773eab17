/*
 * Declares view events: move up with four values, move down, navigation clicks, aim location
 * updates and double clicks on a GLViewVertical.
 */
package com.cysatec.interfaceManager;

import com.sylato.vr.GLViewVertical;

public interface MoveViewCallBackInterface {
    void onMoveUp(int iData1,int iData2,int iData3,int iData4);
    void onMoveDown();
    void onClick(int type, int navBtnCount, int windowIndex, int navBtnID, int iType, int arraySize);
    void onUpdateAimLocation(int arraySize,int iType);
    void onDoubleClick(GLViewVertical view);
}
