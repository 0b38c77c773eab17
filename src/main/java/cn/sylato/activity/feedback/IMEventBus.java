package cn.sylato.activity.feedback;

import java.util.Map;

/**
 * Sticky bus event about a support chat group: the event code (ConstantsEvent) and its data,
 * e.g. "groupid".
 */
public class IMEventBus {
    private int event;
    /**
     * The map is kept as given, not copied.
     */
    private Map<String, String> data;

    public void setEvent(int event) {
        this.event = event;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
