/*
 * Describes a request for extra per-device data as four independent want_ flags plus a list of
 * device uids, together with a nested Resp shape for the reply. Resp carries a code, a message and
 * a DataBean holding a reply flag, a config string and a list of state entries, each naming its
 * device_uid. Resp, DataBean and DynamicStatesBean are non-static inner classes, so building a
 * reply object requires a DynamicJsonBean instance. Unlike the device service bean, none of these
 * classes implements Serializable.
 */
package cn.sylato.bean.json;

import java.util.List;

public class DynamicJsonBean {

    /**
     * Each want_ flag is stored on its own. Nothing here links a flag to the matching DataBean
     * field, so a false flag does not clear or hide that field.
     */
    private boolean want_ticket_new_reply;
    private boolean want_app_config;
    private boolean want_flow_info;
    private boolean want_battery_and_signal;
    /**
     * Null until set; getUids returns this same list, not a copy, so the caller shares it with the
     * bean.
     */
    private List<String> uids;

    public boolean isWant_ticket_new_reply() {
        return want_ticket_new_reply;
    }

    public void setWant_ticket_new_reply(boolean want_ticket_new_reply) {
        this.want_ticket_new_reply = want_ticket_new_reply;
    }

    public boolean isWant_app_config() {
        return want_app_config;
    }

    public void setWant_app_config(boolean want_app_config) {
        this.want_app_config = want_app_config;
    }

    public boolean isWant_flow_info() {
        return want_flow_info;
    }

    public void setWant_flow_info(boolean want_flow_info) {
        this.want_flow_info = want_flow_info;
    }

    public boolean isWant_battery_and_signal() {
        return want_battery_and_signal;
    }

    public void setWant_battery_and_signal(boolean want_battery_and_signal) {
        this.want_battery_and_signal = want_battery_and_signal;
    }

    public List<String> getUids() {
        return uids;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    /**
     * Non-static inner class, so a Resp can only be made as request.new Resp(). Each Resp keeps
     * the DynamicJsonBean it was made from reachable.
     */
    public class Resp {

        /**
         * Raw int, 0 until set; this class gives no meaning to particular values.
         */
        private int code;
        private DataBean data;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public class DataBean {

            private boolean ticket_new_reply;
            /**
             * Kept as one string with no parsing here, so callers decode its contents themselves.
             */
            private String app_config;
            private List<DynamicStatesBean> dynamic_states;

            public boolean isTicket_new_reply() {
                return ticket_new_reply;
            }

            public void setTicket_new_reply(boolean ticket_new_reply) {
                this.ticket_new_reply = ticket_new_reply;
            }

            public String getApp_config() {
                return app_config;
            }

            public void setApp_config(String app_config) {
                this.app_config = app_config;
            }

            public List<DynamicStatesBean> getDynamic_states() {
                return dynamic_states;
            }

            public void setDynamic_states(List<DynamicStatesBean> dynamic_states) {
                this.dynamic_states = dynamic_states;
            }

            public class DynamicStatesBean {

                /**
                 * battery and signal are plain ints with no range check. battery_flag is a
                 * separate boolean that nothing here derives from battery.
                 */
                private int battery;
                private String device_uid;
                /**
                 * latest_active_utc is a long, but expire_utc is an int, so expire_utc cannot hold
                 * anything above 2147483647.
                 */
                private long latest_active_utc;
                /**
                 * traffic_remain and traffic_end are strings, so any arithmetic or comparison
                 * needs the caller to parse them.
                 */
                private String traffic_remain;
                private String traffic_end;
                private boolean battery_flag;
                private int expire_utc;
                /**
                 * Raw int code, 0 until set; no values are interpreted here.
                 */
                private int online_state;
                private int signal;

                public int getBattery() {
                    return battery;
                }

                public void setBattery(int battery) {
                    this.battery = battery;
                }

                public boolean isBattery_flag() {
                    return battery_flag;
                }

                public void setBattery_flag(boolean battery_flag) {
                    this.battery_flag = battery_flag;
                }

                public long getLatest_active_utc() {
                    return latest_active_utc;
                }

                public void setLatest_active_utc(long latest_active_utc) {
                    this.latest_active_utc = latest_active_utc;
                }

                public String getDevice_uid() {
                    return device_uid;
                }

                public void setDevice_uid(String device_uid) {
                    this.device_uid = device_uid;
                }

                public int getExpire_utc() {
                    return expire_utc;
                }

                public void setExpire_utc(int expire_utc) {
                    this.expire_utc = expire_utc;
                }

                public int getOnline_state() {
                    return online_state;
                }

                public void setOnline_state(int online_state) {
                    this.online_state = online_state;
                }

                public int getSignal() {
                    return signal;
                }

                public void setSignal(int signal) {
                    this.signal = signal;
                }

                public String getTraffic_end() {
                    return traffic_end;
                }

                public void setTraffic_end(String traffic_end) {
                    this.traffic_end = traffic_end;
                }

                public String getTraffic_remain() {
                    return traffic_remain;
                }

                public void setTraffic_remain(String traffic_remain) {
                    this.traffic_remain = traffic_remain;
                }
            }
        }
    }
}
