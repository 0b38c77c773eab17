/*
 * One-method listener passing each video frame's bytes with its width, height, rate, frame-info
 * bytes and a long pts value.
 */
package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * 实时视频帧回调
 */
public interface LiveVideoCallBackInterface {

    void OnLiveVideoStateCallback(int avIndex, int msgType, int width, int height, byte[] frame, int rate, byte[] frameInfo, int frameInfoLen, long pts);
}
