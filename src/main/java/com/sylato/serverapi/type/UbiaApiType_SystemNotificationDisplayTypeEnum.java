/*
 * Lists how a system notification is shown. Each constant is tied to a lowercase string that Val
 * and getValue both return.
 */
package com.sylato.serverapi.type;

public  enum UbiaApiType_SystemNotificationDisplayTypeEnum {
    SystemNotificationDisplayTypeText("text"),
    SystemNotificationDisplayTypeAnnouncement("announcement"),
    SystemNotificationDisplayTypeDeviceNotice("device_notice"),
    /**
     * The lone semicolon after the last constant's comma lets new constants be appended without
     * editing earlier lines.
     */
    ;


    private String value;

    UbiaApiType_SystemNotificationDisplayTypeEnum(String value) {
        this.value = value;
    }

    public String Val() {
        return value;
    }
    public String getValue() {
        return value;
    }
}
