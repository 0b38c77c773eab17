/*
 * Lists message action types, each tied to a lowercase string that Val and getValue both return
 * unchanged.
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_MessageActionTypeEnum {
    MessageActionTypeNone("none"),
    MessageActionTypeShare("share"),
    MessageActionTypeOpenPage("open_page");

    private String value;

    UbiaApiType_MessageActionTypeEnum(String value) {
        this.value = value;
    }

    public String Val() {
        return value;
    }

    public String getValue() {
        return value;
    }
}
