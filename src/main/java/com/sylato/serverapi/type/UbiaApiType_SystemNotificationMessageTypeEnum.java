/*
 * Lists system notification message kinds: share changes, announcements, gifts, SIM and
 * flow-package alerts, and device state. Each constant is tied to a snake_case string that Val and
 * getValue both return unchanged.
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_SystemNotificationMessageTypeEnum {
    SystemNotificationMessageTypeSharedFrom("shared_from"),
    SystemNotificationMessageTypeUnsharedFrom("unshared_from"),
    /**
     * The string carries a system_ prefix that the constant name lacks, so matching must go by the
     * string, not by the name.
     */
    SystemNotificationMessageTypeAnnouncement("system_announcement"),
    SystemNotificationMessageTypeUserNotification("user_notification"),  // 用户通知
    SystemNotificationMessageTypeCloudServiceGifted("cloud_service_gifted"),  // 赠送的云服务
    SystemNotificationMessageTypeCardFlowGifted("card_flow_gifted"),  // 赠送的 ESIM 流量，到账
    SystemNotificationMessageTypeSimFailToEsim("sim_fail_to_esim"),  // SIM 卡失效，转 ESIM
    SystemNotificationMessageTypeFlowPackageExpireIn("flow_package_expire_in"),  // 某个流量包即将过期
    SystemNotificationMessageTypeFlowPackageExpire("flow_package_expire"),  // 某个流量包过期
    SystemNotificationMessageTypeFlowInsufficient("flow_insufficient"),  // 可用流量不足
    /**
     * Same string as NotifyEvent_DevicePirOff in UbiaApiType_NotifyEventEnum, so the string alone
     * does not show which enum it belongs to.
     */
    SystemNotificationMessageTypeDevicePirOff("device_pir_off"),  // 设备关闭了移动侦测
    SystemNotificationMessageTypeDeviceOffline("device_offline"),  // 设备下线通知
    SystemNotificationMessageTypeDeviceOnline("device_online"),  // 设备上线通知
    SystemNotificationMessageTypeDeviceBattery("device_battery"),  // 电池电量信息通知
    ;


    private String value;

    UbiaApiType_SystemNotificationMessageTypeEnum(String value) {
        this.value = value;
    }

    /**
     * Val and getValue return the same field, so callers can use either.
     */
    public String Val() {
        return value;
    }
    public String getValue() {
        return value;
    }
}
