package cn.sylato.bean.json;

/**
 * A push as acknowledged: its event type, time and uuid.
 */
public class PushAckBean {

    /**
     * Static, so new PushAckBean.ListBean() builds it without a PushAckBean. It has setters only.
     */
    public static class ListBean {
        private String type;
        private int event_time;
        private String uuid;

        public void setType(String type) {
            this.type = type;
        }

        public void setEvent_time(int event_time) {
            this.event_time = event_time;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
