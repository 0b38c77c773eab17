package com.sylato.serverapi.type;

/**
 * Event types the server can notify; Val() gives the string matched against incoming events.
 */
public  enum UbiaApiType_NotifyEventEnum {
    NotifyEvent_NeedPushToken("need_push_token"), // 要求再次调用 RegisterPushToken
    NotifyEvent_NeedIapReceipt("need_iap_receipt"), // 需要上传 IAP 回执
    NotifyEvent_UrgentAppUpgrade("app_upgrade_asap"),  // 请立马更新APP，强制更新，影响APP正常使用
    NotifyEvent_DeviceShare("device_share"),  // 收到设备分享，一般用于此事件更新所有设备列表
    NotifyEvent_PendingShare("pending_share"),  // 设备分享等处于 pending 状态，可能会作为未读状态
    NotifyEvent_AbnormalFreqPir("abnormal_freq_pir"),  // 移动侦测触发频率异常的事件
    NotifyEvent_ESIMPullProfile("esim_pull_profile"),  // 拉取 ESIM profiles 的事件
    NotifyEvent_ESIMEnableProfile("esim_enable_profile"),  // 激活 ESIM profiles 的事件
    NotifyEvent_ESIMDeleteProfile("esim_delete_profile"),  // 删除 ESIM profiles 的事件
    NotifyEvent_DevicePirOff("device_pir_off"),  // 设备关闭了移动侦测的事件
    ;


    /**
     * Wire string for the event; adding a constant needs a string the server actually sends.
     */
    private String value;
    UbiaApiType_NotifyEventEnum(String value) {
        this.value = value;
    }

    /**
     * Val() and getValue() are identical accessors for the same wire string.
     */
    public String Val(){
        return value;
    }
    public String getValue() {
        return value;
    }
}
