/*
 * One-method listener that receives an IO control command's result as raw bytes, alongside four
 * int codes.
 */
package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * IO控制命令的返回结果
 */
public interface IOCtrlCallBackInterface {

    void IOCtrlResultCallback(int iHandleIPCPlayState, int iHandleChannel, int iHandleFuncType, byte[] iHandleResult, int iHandleType);
}
