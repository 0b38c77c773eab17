/*
 * Models two JSON shapes whose keys the sample comments list. The outer object carries one
 * req_get_dynamic_info block of four boolean flags and a uids list. The Resp tree carries a code,
 * a message and a data block holding a dynamic-info reply and a notification reply. The
 * dynamic-info reply holds two lists of per-device rows, card states and dynamic states, and each
 * row has a device_uid. Every method only reads or writes one field, and every nested type is a
 * non-static inner class, so building the tree by hand goes from the outside in, e.g. outer.new
 * Resp(), then resp.new DataBean(), and so on downward.
 */
package cn.sylato.bean.json;

import java.util.List;

/**
 * Field names are written in snake_case exactly as the keys in the sample comments, so renaming a
 * field breaks that match with the listed keys.
 */
public class DynamicJsonBeanV2{

    /**
     * req_get_dynamic_info : {"uids":["string"],"want_app_config":true,"want_battery_and_signal":true,"want_flow_info":true,"want_ticket_new_reply":true}
     */

    private ReqGetDynamicInfoBean req_get_dynamic_info;

    /**
     * Returns null until the setter has run, since the field has no initializer. The block comes
     * back by reference, so changing it through the result changes what this object holds.
     */
    public ReqGetDynamicInfoBean getReq_get_dynamic_info() {
        return req_get_dynamic_info;
    }

    /**
     * Stores the given reference as is, with no copy and no null check; passing null clears the
     * block.
     */
    public void setReq_get_dynamic_info(ReqGetDynamicInfoBean req_get_dynamic_info) {
        this.req_get_dynamic_info = req_get_dynamic_info;
    }

    /**
     * Because this is an inner class, an instance can only be made through an existing
     * DynamicJsonBeanV2, as in outer.new ReqGetDynamicInfoBean(), and it keeps a hidden reference
     * to that outer object.
     */
    public class ReqGetDynamicInfoBean {
        /**
         * want_app_config : true
         * want_battery_and_signal : true
         * want_flow_info : true
         * want_ticket_new_reply : true
         * uids : ["string"]
         */

        private boolean want_app_config;
        /**
         * The flags are primitive booleans, so a fresh instance holds false in each one, not the
         * true shown in the sample; every flag meant to be true must be set explicitly.
         */
        private boolean want_battery_and_signal;
        private boolean want_flow_info;
        private boolean want_ticket_new_reply;
        /**
         * Null until setUids runs. setUids keeps the caller's list itself, so later edits to that
         * list are visible here and vice versa.
         */
        private List<String> uids;

        public boolean isWant_app_config() {
            return want_app_config;
        }

        public void setWant_app_config(boolean want_app_config) {
            this.want_app_config = want_app_config;
        }

        public boolean isWant_battery_and_signal() {
            return want_battery_and_signal;
        }

        public void setWant_battery_and_signal(boolean want_battery_and_signal) {
            this.want_battery_and_signal = want_battery_and_signal;
        }

        public boolean isWant_flow_info() {
            return want_flow_info;
        }

        public void setWant_flow_info(boolean want_flow_info) {
            this.want_flow_info = want_flow_info;
        }

        public boolean isWant_ticket_new_reply() {
            return want_ticket_new_reply;
        }

        public void setWant_ticket_new_reply(boolean want_ticket_new_reply) {
            this.want_ticket_new_reply = want_ticket_new_reply;
        }

        public List<String> getUids() {
            return uids;
        }

        public void setUids(List<String> uids) {
            this.uids = uids;
        }
    }


    /**
     * Inner class of DynamicJsonBeanV2, so a Resp needs an outer instance. DataBean needs a Resp,
     * the two reply classes need a DataBean, and the row classes need a ReplyGetDynamicInfoBean.
     */
    public class Resp{
        /**
         * Primitive int, so it reads 0 when never set, and a set 0 looks the same; nothing in this
         * file gives any value a meaning.
         */
        private int code;
        /**
         * Null until set, so callers must check it before reading either reply block.
         */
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

        /**
         * The two reply blocks are independent fields; either can be null while the other is set,
         * so check each on its own.
         */
        public class DataBean {
            private ReplyGetDynamicInfoBean reply_get_dynamic_info;
            private ReplyGetNotificationBean reply_get_notification;

            public ReplyGetDynamicInfoBean getReply_get_dynamic_info() {
                return reply_get_dynamic_info;
            }

            public void setReply_get_dynamic_info(ReplyGetDynamicInfoBean reply_get_dynamic_info) {
                this.reply_get_dynamic_info = reply_get_dynamic_info;
            }

            public ReplyGetNotificationBean getReply_get_notification() {
                return reply_get_notification;
            }

            public void setReply_get_notification(ReplyGetNotificationBean reply_get_notification) {
                this.reply_get_notification = reply_get_notification;
            }

            /**
             * Groups the two per-device lists with two single values; app_config is kept as a
             * String and nothing here parses its content.
             */
            public class ReplyGetDynamicInfoBean {
                /**
                 * app_config : string
                 * card_states : [{"card_pkg_expire_status":"string","card_pkg_flow_status":"string","device_uid":"string","traffic_end":0,"traffic_remain":0}]
                 * dynamic_states : [{"battery":0,"battery_flag":true,"device_uid":"string","latest_active_utc":0,"online_state":"string","signal":0}]
                 * ticket_new_reply : true
                 */

                private String app_config;
                /**
                 * Primitive boolean, so it reads false when never set, the same as an explicit
                 * false.
                 */
                private boolean ticket_new_reply;
                /**
                 * card_states and dynamic_states are separate lists, and nothing here ties an
                 * entry in one to the entry at the same index in the other. To pair rows, compare
                 * their device_uid values.
                 */
                private List<CardStatesBean> card_states;
                private List<DynamicStatesBean> dynamic_states;

                public String getApp_config() {
                    return app_config;
                }

                public void setApp_config(String app_config) {
                    this.app_config = app_config;
                }

                public boolean isTicket_new_reply() {
                    return ticket_new_reply;
                }

                public void setTicket_new_reply(boolean ticket_new_reply) {
                    this.ticket_new_reply = ticket_new_reply;
                }

                public List<CardStatesBean> getCard_states() {
                    return card_states;
                }

                public void setCard_states(List<CardStatesBean> card_states) {
                    this.card_states = card_states;
                }

                public List<DynamicStatesBean> getDynamic_states() {
                    return dynamic_states;
                }

                public void setDynamic_states(List<DynamicStatesBean> dynamic_states) {
                    this.dynamic_states = dynamic_states;
                }

                /**
                 * Carries expire_utc and icc_id in addition to the five keys its sample comment
                 * lists.
                 */
                public class CardStatesBean {
                    /**
                     * card_pkg_expire_status : string
                     * card_pkg_flow_status : string
                     * device_uid : string
                     * traffic_end : 0
                     * traffic_remain : 0
                     */

                    private String card_pkg_expire_status;
                    private String card_pkg_flow_status;
                    private String device_uid;
                    /**
                     * The int fields here default to 0 when never set, so a missing value and a
                     * reported 0 read the same through the getters.
                     */
                    private int expire_utc;
                    private int traffic_end;
                    private int traffic_remain;
                    private String icc_id;

                    public String getCard_pkg_expire_status() {
                        return card_pkg_expire_status;
                    }

                    public void setCard_pkg_expire_status(String card_pkg_expire_status) {
                        this.card_pkg_expire_status = card_pkg_expire_status;
                    }

                    public String getCard_pkg_flow_status() {
                        return card_pkg_flow_status;
                    }

                    public void setCard_pkg_flow_status(String card_pkg_flow_status) {
                        this.card_pkg_flow_status = card_pkg_flow_status;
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

                    public String getIcc_id() {
                        return icc_id;
                    }

                    public void setIcc_id(String icc_id) {
                        this.icc_id = icc_id;
                    }

                    public int getTraffic_end() {
                        return traffic_end;
                    }

                    public void setTraffic_end(int traffic_end) {
                        this.traffic_end = traffic_end;
                    }

                    public int getTraffic_remain() {
                        return traffic_remain;
                    }

                    public void setTraffic_remain(int traffic_remain) {
                        this.traffic_remain = traffic_remain;
                    }
                }

                /**
                 * Carries traffic_end, traffic_remain, expire_utc and is_freq_pir in addition to
                 * the six keys in its sample comment.
                 */
                public class DynamicStatesBean {
                    /**
                     * battery : 0
                     * battery_flag : true
                     * device_uid : string
                     * latest_active_utc : 0
                     * online_state : string
                     * signal : 0
                     */

                    private int battery;
                    /**
                     * battery_flag is a separate primitive from battery; each setter writes only
                     * its own field, and nothing here relates the two.
                     */
                    private boolean battery_flag;
                    private String device_uid;
                    private int latest_active_utc;
                    private String online_state;
                    private int signal;
                    /**
                     * These three fields share names with fields in CardStatesBean but are
                     * separate storage, so setting one class's value never changes the other's.
                     */
                    private int traffic_end;
                    private int traffic_remain;
                    private int expire_utc;
                    /**
                     * Boxed Boolean, unlike the other flags, so it stays null when never set and
                     * can tell absent from false. Unboxing a null fails: if (s.getIs_freq_pir())
                     * throws NullPointerException when the value was never set, while
                     * Boolean.TRUE.equals(s.getIs_freq_pir()) yields false.
                     */
                    private Boolean is_freq_pir;

                    public Boolean getIs_freq_pir() {
                        return is_freq_pir;
                    }

                    public void setIs_freq_pir(Boolean is_freq_pir) {
                        this.is_freq_pir = is_freq_pir;
                    }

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

                    public int getLatest_active_utc() {
                        return latest_active_utc;
                    }

                    public void setLatest_active_utc(int latest_active_utc) {
                        this.latest_active_utc = latest_active_utc;
                    }

                    public String getOnline_state() {
                        return online_state;
                    }

                    public void setOnline_state(String online_state) {
                        this.online_state = online_state;
                    }

                    public int getSignal() {
                        return signal;
                    }

                    public void setSignal(int signal) {
                        this.signal = signal;
                    }

                    public int getTraffic_end() {
                        return traffic_end;
                    }

                    public void setTraffic_end(int traffic_end) {
                        this.traffic_end = traffic_end;
                    }

                    public int getTraffic_remain() {
                        return traffic_remain;
                    }

                    public void setTraffic_remain(int traffic_remain) {
                        this.traffic_remain = traffic_remain;
                    }
                }
            }

            /**
             * Its sample comment lists items and refresh_wait_seconds; share_event_ids is a field
             * beyond those keys.
             */
            public class ReplyGetNotificationBean {
                /**
                 * items : ["string"]
                 * refresh_wait_seconds : 0
                 */

                private int refresh_wait_seconds;
                /**
                 * Both lists are null until set and are stored by reference, so callers should
                 * test for null before iterating.
                 */
                private List<String> items;
                private List<String> share_event_ids;

                public List<String> getShare_event_ids() {
                    return share_event_ids;
                }

                public void setShare_event_ids(List<String> share_event_ids) {
                    this.share_event_ids = share_event_ids;
                }

                /**
                 * Returns 0 when the value was never set, since the field is a primitive int.
                 */
                public int getRefresh_wait_seconds() {
                    return refresh_wait_seconds;
                }

                public void setRefresh_wait_seconds(int refresh_wait_seconds) {
                    this.refresh_wait_seconds = refresh_wait_seconds;
                }

                public List<String> getItems() {
                    return items;
                }

                public void setItems(List<String> items) {
                    this.items = items;
                }
            }
        }
    }
}
