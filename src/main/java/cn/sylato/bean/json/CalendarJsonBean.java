package cn.sylato.bean.json;

/**
 * Request of user/event_calendar: the days of a month ("yyyy-MM") that have cloud events.
 */
public class CalendarJsonBean {
    private String token;
    private String device_uid;
    private String date;
    /**
     * A primitive, so it is sent as 0 when setTime_diff is never called.
     */
    private int time_diff;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime_diff(int time_diff) {
        this.time_diff = time_diff;
    }

    public class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * date is "yyyy-MM", days the day numbers of that month with events.
         */
        public class Data {
            private String date;
            /**
             * Day numbers arrive as strings and must be parsed before numeric use. days is null
             * when the reply has none.
             */
            private String[] days;

            public String getDate() {
                return date;
            }

            public String[] getDays() {
                return days;
            }
        }
    }
}
