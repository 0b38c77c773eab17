package cn.sylato.push;

import java.io.Serializable;

/**
 * A push message: the device, the event ("0" ring, "1" visit, "2" plug, "battery", "lock"), its
 * state and picture.
 */
public class Message implements Serializable {
    /**
     * Gson fills these by name from the JSON that MessageDealReceiver builds; renaming a field
     * leaves it null. state is the battery level for "battery" events and the result otherwise.
     */
    private String uid;
    private String event;
    private String state;
    private String value;
    private String preImg;
    private String zoneid;

    public String getUid() {
        return uid;
    }

    public String getEvent() {
        return event;
    }

    public String getState() {
        return state;
    }

    public String getValue() {
        return value;
    }

    public String getPreImg() {
        return preImg;
    }

    public String getZoneid() {
        return zoneid;
    }
}
