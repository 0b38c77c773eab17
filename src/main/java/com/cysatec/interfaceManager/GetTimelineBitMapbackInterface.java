package com.cysatec.interfaceManager;

import com.ixtalin.listenview.NoteInfoData2;

/**
 * Nothing here ties these callbacks to a manager, so the implementing class must route them
 * itself.
 */
public interface GetTimelineBitMapbackInterface {

    /**
     * 在线留言Callback
     *
     * @param mNoteInfoData 留言数据
     * @param is_new        是否是新发布的消息
     */
    void GetPushNoteStatecallback(NoteInfoData2 mNoteInfoData, boolean is_new);

    /**
     * 播放在线留言音频Callback
     *
     * @param is_play true 播放开始; false 播放结束
     */
    void TimelinePlayStateCallback(boolean is_play);

    /**
     * 音频下载进度回调
     *
     * @param download_progress 1 下载开始,0 下载完成,其他 下载进度;
     * @param NeedPlay          是否需要播放该留言
     */
    void TimelineDownloadProgressCallback(int download_progress, boolean NeedPlay);

}
