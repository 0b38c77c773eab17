package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * AVAPI Callback
 * P2P Callback
 */
public interface AVCtrlCallBackInterface {

    /**
     * 每次视频登录返回状态
     */
    void OnAVCtrlCallback(int nIoativeAddr, int nIndex, int nResault);

}
