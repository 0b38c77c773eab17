/*
 * Receives the tapped GLViewFloatSplit; single clicks also carry six int values for the window and
 * navigation state.
 */
package com.cysatec.interfaceManager;

import com.sylato.vr.GLViewFloatSplit;

/**
 * 实现Callback回调功能接口
 * 分屏画面的单击与双击回调
 */
public interface SplitViewCallBackInterface {

    void SplitFloatOnClick(GLViewFloatSplit view, int type, int navBtnCount, int windowIndex, int navBtnID, int iPathType, int to);

    void SplitFloatOnDoubleClick(GLViewFloatSplit view);
}
