/*
 * Holds a notification query result: a list of item strings, a list of shared event ids, a wait in
 * seconds before refreshing, and a list of events flagged for abnormal frequency, each with a
 * level, event id and uid.
 */
package cn.sylato.bean.result;

import java.util.List;

public class ResultNotification {

    private List<String> items;
    private List<String> share_event_ids;
    /**
     * An int, so it reads 0 when unset; a caller that waits this many seconds before the next
     * request would then not wait at all.
     */
    private int refresh_wait_seconds;

    private List<AbnormalFreqPirEvents> abnormal_freq_pir_events;

    public List<AbnormalFreqPirEvents> getAbnormal_freq_pir_events() {
        return abnormal_freq_pir_events;
    }

    public void setAbnormal_freq_pir_events(List<AbnormalFreqPirEvents> abnormal_freq_pir_events) {
        this.abnormal_freq_pir_events = abnormal_freq_pir_events;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public int getRefresh_wait_seconds() {
        return refresh_wait_seconds;
    }

    public void setRefresh_wait_seconds(int refresh_wait_seconds) {
        this.refresh_wait_seconds = refresh_wait_seconds;
    }

    public List<String> getShare_event_ids() {
        return share_event_ids;
    }

    public void setShare_event_ids(List<String> share_event_ids) {
        this.share_event_ids = share_event_ids;
    }

    /**
     * Every field is a String; abnormal_level is plain text with no fixed set of values here, so
     * comparisons must use the exact strings received.
     */
    public static class AbnormalFreqPirEvents{
        private String abnormal_level;
        private String event_id;
        private String uid;

        public String getAbnormal_level() {
            return abnormal_level;
        }

        public void setAbnormal_level(String abnormal_level) {
            this.abnormal_level = abnormal_level;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}
