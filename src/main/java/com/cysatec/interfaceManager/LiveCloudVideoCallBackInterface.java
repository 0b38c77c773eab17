/*
 * Declares two callbacks: one takes a cloud video FileInfo, the other an event video EventResult.
 */
package com.cysatec.interfaceManager;

import cn.sylato.bean.EventResult;
import cn.sylato.bean.FileInfo;

public interface LiveCloudVideoCallBackInterface {
    void OnLiveCloudVideoFileCallback(FileInfo fileInfo);
    void OnLiveEventVideoFileCallback(EventResult eventResult);
}
