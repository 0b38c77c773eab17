/*
 * One-method listener handing over a PCM buffer with its length, its rate and a separate
 * frame-info byte array.
 */
package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * 实时音频数据回调
 */
public interface LiveAudioCallBackInterface {

    void OnLiveAudioStateCallback(int avIndex, int msgType, int audioRate, byte[] pcmBuffer, int buffLen, byte[] frameInfo, int frameInfoLen);
}
