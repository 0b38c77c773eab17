/*
 * Holds the reply to an event-notification request: a status code, a message, and a nested Data
 * record with the retry wait and lists of PIR-off, eSIM, abnormal-PIR and share events.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetEventNotificationReplyData {
    public Integer code;  // 错误码，大于0表示业务错误码，请根据业务决定要不要提示，小于0，是本地生成的错误码，参考 ServeraApiInfo 的定义，详见 UbiaErrorCode 文件
    public String msg = "";  // 错误原因，可选
    

public static class Data {
    public Integer refresh_wait_seconds;  // 全部获取完毕后，等多少秒再获取一次，单位 秒，可选
    public List<UbiaApiType_DevicePirOffEvent> device_pir_off_events;
    public List<UbiaApiType_ESIMEvent> esim_events;
    public List<UbiaApiType_AbnormalFreqPirEvent> abnormal_freq_pir_events;
    public List<String> share_event_ids;
    public List<String> items;  // 返回多个支持的命令，可选
}
    /**
     * Null until assigned, and nothing here initialises the lists inside Data, so each can be null
     * too.
     */
    public Data data = null;
    
}
