/*
 * Carries the same fields as the nested Data of UbiaApiType_GetEventNotificationReplyData, but
 * flat, with no code or msg, and with no defaults, so every field may be null.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetEventNotificationReplyPlainData {

    public Integer refresh_wait_seconds;  // 全部获取完毕后，等多少秒再获取一次，单位 秒，可选
    public List<UbiaApiType_DevicePirOffEvent> device_pir_off_events;
    public List<UbiaApiType_ESIMEvent> esim_events;
    public List<UbiaApiType_AbnormalFreqPirEvent> abnormal_freq_pir_events;
    public List<String> share_event_ids;
    public List<String> items;  // 返回多个支持的命令，可选
    
}
