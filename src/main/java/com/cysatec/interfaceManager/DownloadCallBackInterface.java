package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * 下载视频时设置的回调
 */
public interface DownloadCallBackInterface {

    /**
     * @param state     下载状态{-1：下载失败，0：开始下载，1：下载中，2：下载完成}
     * @param pos       当前下载视频的位置
     */
    void OnCloudVideoDownloadState(int state, int pos);
}
