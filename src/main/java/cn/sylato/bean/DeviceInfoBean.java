/*
 * Holds a list of device uid strings next to a nested result structure: a numeric code and message
 * wrap a data block with a limit flag and a list of per-device records. Each record keeps flat
 * scalar settings plus three nested groups (card details, live status, one app option), a
 * capabilities list and an extended function list. Every class is a plain mutable holder: getters
 * return the stored value or reference, and setters assign without checks, so a field never set
 * keeps Java's default of 0, false or null. All nested classes are non-static inner classes, so
 * each instance is tied to an instance of its enclosing class, and building a record by hand goes
 * outer to inner: DeviceInfoBean, then Resp, DataBean and ItemsBean.
 */
package cn.sylato.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level class carries only the uid list. The response types live inside it as inner
 * classes, so creating one from outside needs an existing DeviceInfoBean, as in new
 * DeviceInfoBean().new Resp(), and every Resp keeps a hidden reference to that DeviceInfoBean.
 */
public class DeviceInfoBean {

    /**
     * Starts as null, not as an empty list, until setUids runs, so code that loops over getUids()
     * must handle null first.
     */
    private List<String> uids;
    /**
     * Returns the stored list object itself rather than a copy, so adding to or removing from the
     * returned list changes this bean's contents.
     */
    public List<String> getUids() {
        return uids;
    }
    /**
     * Keeps the caller's list object as is, so later changes the caller makes to that list show
     * through getUids. Passing null puts the bean back into its unset state.
     */
    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    /**
     * Groups a result as a numeric code, a text message and a data block. Nothing here compares
     * the code to any value or reads the message, so deciding what a given code means is left to
     * the callers.
     */
    public class Resp {
        /**
         * An int field defaults to 0, so a Resp whose code was never set cannot be told apart from
         * one whose code was set to 0.
         */
        private int code;
        /**
         * Null until setData is called, so a chain such as getData().getItems() needs a null check
         * at each link.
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
         * Pairs the device list with a limit flag. Instances need an enclosing Resp and are
         * created as resp.new DataBean().
         */
        public class DataBean {
            /**
             * Defaults to false. Its getter is named isIs_reach_limit because the usual is prefix
             * for boolean getters is put in front of a field name that already starts with is_,
             * and every is_ field below follows the same pattern.
             */
            private boolean is_reach_limit;
            /**
             * Null until set. An empty list and a missing list stay distinct, because nothing here
             * substitutes an empty list for null.
             */
            private List<ItemsBean> items;
            public boolean isIs_reach_limit() {
                return is_reach_limit;
            }
            public void setIs_reach_limit(boolean is_reach_limit) {
                this.is_reach_limit = is_reach_limit;
            }
            /**
             * Hands back the stored list object, so edits made through the returned list change
             * this DataBean.
             */
            public List<ItemsBean> getItems() {
                return items;
            }
            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One device record and the only class in this file declared Serializable. Its fields
             * and accessors are interleaved, with cfg_app_ui and belong_uid declared between
             * methods; Java allows this because instance fields are visible throughout the class
             * body whatever their order.
             */
            public class ItemsBean implements Serializable {
                /**
                 * Held as an int, so a record whose add_utc was never set reads 0.
                 */
                private int add_utc;
                private String address_id;
                private String alexa_id;
                private int alexa_status;
                private String ap_device_token;
                /**
                 * card_info, dynamic_info and cfg_app_ui hold instances of classes nested inside
                 * ItemsBean. Each must be created from a specific record, as in item.new
                 * CardInfoBean(), and keeps a reference to that record.
                 */
                private CardInfoBean card_info;
                private int cur_work_mode;
                /**
                 * A long, so it has 64 bits of room. The class gives it no meaning; no getter here
                 * tests or splits its bits, and dev_func_ex further down is a separate List of
                 * Integer that is stored the same way.
                 */
                private long dev_func;
                private String device_name;
                /**
                 * Stored and returned as a plain String; neither accessor transforms or checks it.
                 */
                private String device_pwd;
                private int device_type;
                /**
                 * A separate field from DynamicInfoBean.device_uid. Nothing here keeps the two in
                 * step, so they can hold different values if they are set independently.
                 */
                private String device_uid;
                private String device_user;
                private DynamicInfoBean dynamic_info;
                private boolean has_cloud_storage;
                private boolean has_ticket_service;
                private boolean is_ap_device;
                private boolean is_cloud_storage_opened;
                private boolean is_dst_enabled;
                private boolean is_notice_enabled;
                private boolean is_owner;
                private boolean is_panoramic_device;
                private String location;
                private int model_dev_type;
                private String model_num;
                private boolean notice_on;
                /**
                 * Held as an int like add_utc. A record that never had it set reads 0.
                 */
                private int notice_pause_until_utc;

                public CfgApp getCfg_app_ui() {
                    return cfg_app_ui;
                }

                public void setCfg_app_ui(CfgApp cfg_app_ui) {
                    this.cfg_app_ui = cfg_app_ui;
                }

                /**
                 * Null until setCfg_app_ui runs, so a call such as
                 * getCfg_app_ui().isIs_sdcard_video_play_first() on such a record throws
                 * NullPointerException.
                 */
                private CfgApp cfg_app_ui;
                public boolean isNotice_on() {
                    return notice_on;
                }

                public void setNotice_on(boolean notice_on) {
                    this.notice_on = notice_on;
                }

                public int getNotice_pause_until_utc() {
                    return notice_pause_until_utc;
                }

                public void setNotice_pause_until_utc(int notice_pause_until_utc) {
                    this.notice_pause_until_utc = notice_pause_until_utc;
                }

                /**
                 * Kept as one String, not a list. No code here splits, parses or checks it.
                 */
                private String permissions;
                private int product_id;
                private String ps_name;
                private int time_diff;
                private int want_work_mode;
                private int zone_id;
                /**
                 * capabilities and dev_func_ex follow the same rule as the uid list: each getter
                 * returns the stored list object, and each setter keeps the list it is given.
                 */
                private List<String> capabilities;
                private List<Integer> dev_func_ex;
                private GeoInfo geo_info;

                public int getModel_dev_type() {
                    return model_dev_type;
                }

                public void setModel_dev_type(int model_dev_type) {
                    this.model_dev_type = model_dev_type;
                }

                public List<String> getCapabilities() {
                    return capabilities;
                }

                public void setCapabilities(List<String> capabilities) {
                    this.capabilities = capabilities;
                }

                public List<Integer> getDev_func_ex() {
                    return dev_func_ex;
                }

                public void setDev_func_ex(List<Integer> dev_func_ex) {
                    this.dev_func_ex = dev_func_ex;
                }

                public GeoInfo getGeo_info() {
                    return geo_info;
                }

                public void setGeo_info(GeoInfo geo_info) {
                    this.geo_info = geo_info;
                }

                /**
                 * device_type and model_dev_type are two independent ints. Neither setter touches
                 * the other field, and no code here derives one from the other.
                 */
                public int getDevice_type() {
                    return device_type;
                }

                public void setDevice_type(int device_type) {
                    this.device_type = device_type;
                }

                public boolean isIs_panoramic_device() {
                    return is_panoramic_device;
                }

                public void setIs_panoramic_device(boolean is_panoramic_device) {
                    this.is_panoramic_device = is_panoramic_device;
                }

                public int getAdd_utc() {
                    return add_utc;
                }

                public void setAdd_utc(int add_utc) {
                    this.add_utc = add_utc;
                }

                public String getAddress_id() {
                    return address_id;
                }

                public void setAddress_id(String address_id) {
                    this.address_id = address_id;
                }

                public String getAlexa_id() {
                    return alexa_id;
                }

                public void setAlexa_id(String alexa_id) {
                    this.alexa_id = alexa_id;
                }

                public int getAlexa_status() {
                    return alexa_status;
                }

                public void setAlexa_status(int alexa_status) {
                    this.alexa_status = alexa_status;
                }

                public String getAp_device_token() {
                    return ap_device_token;
                }

                public void setAp_device_token(String ap_device_token) {
                    this.ap_device_token = ap_device_token;
                }

                public String getBelong_uid() {
                    return belong_uid;
                }

                public void setBelong_uid(String belong_uid) {
                    this.belong_uid = belong_uid;
                }

                private String belong_uid;
                public CardInfoBean getCard_info() {
                    return card_info;
                }

                public void setCard_info(CardInfoBean card_info) {
                    this.card_info = card_info;
                }

                /**
                 * cur_work_mode and want_work_mode are separate ints. Setting one never changes
                 * the other, so any matching between the two happens outside this class.
                 */
                public int getCur_work_mode() {
                    return cur_work_mode;
                }

                public void setCur_work_mode(int cur_work_mode) {
                    this.cur_work_mode = cur_work_mode;
                }

                public long getDev_func() {
                    return dev_func;
                }

                public void setDev_func(long dev_func) {
                    this.dev_func = dev_func;
                }

                public String getDevice_name() {
                    return device_name;
                }

                public void setDevice_name(String device_name) {
                    this.device_name = device_name;
                }

                public String getDevice_pwd() {
                    return device_pwd;
                }

                public void setDevice_pwd(String device_pwd) {
                    this.device_pwd = device_pwd;
                }

                public String getDevice_uid() {
                    return device_uid;
                }

                public void setDevice_uid(String device_uid) {
                    this.device_uid = device_uid;
                }

                public String getDevice_user() {
                    return device_user;
                }

                public void setDevice_user(String device_user) {
                    this.device_user = device_user;
                }

                public DynamicInfoBean getDynamic_info() {
                    return dynamic_info;
                }

                public void setDynamic_info(DynamicInfoBean dynamic_info) {
                    this.dynamic_info = dynamic_info;
                }

                public boolean isHas_cloud_storage() {
                    return has_cloud_storage;
                }

                public void setHas_cloud_storage(boolean has_cloud_storage) {
                    this.has_cloud_storage = has_cloud_storage;
                }

                public boolean isHas_ticket_service() {
                    return has_ticket_service;
                }

                public void setHas_ticket_service(boolean has_ticket_service) {
                    this.has_ticket_service = has_ticket_service;
                }

                public boolean isIs_ap_device() {
                    return is_ap_device;
                }

                public void setIs_ap_device(boolean is_ap_device) {
                    this.is_ap_device = is_ap_device;
                }

                public boolean isIs_cloud_storage_opened() {
                    return is_cloud_storage_opened;
                }

                public void setIs_cloud_storage_opened(boolean is_cloud_storage_opened) {
                    this.is_cloud_storage_opened = is_cloud_storage_opened;
                }

                public boolean isIs_dst_enabled() {
                    return is_dst_enabled;
                }

                public void setIs_dst_enabled(boolean is_dst_enabled) {
                    this.is_dst_enabled = is_dst_enabled;
                }

                public boolean isIs_notice_enabled() {
                    return is_notice_enabled;
                }

                public void setIs_notice_enabled(boolean is_notice_enabled) {
                    this.is_notice_enabled = is_notice_enabled;
                }

                /**
                 * Defaults to false, so a record that never had is_owner set reads as not owned.
                 */
                public boolean isIs_owner() {
                    return is_owner;
                }

                public void setIs_owner(boolean is_owner) {
                    this.is_owner = is_owner;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getModel_num() {
                    return model_num;
                }

                public void setModel_num(String model_num) {
                    this.model_num = model_num;
                }

                public String getPermissions() {
                    return permissions;
                }

                public void setPermissions(String permissions) {
                    this.permissions = permissions;
                }

                public int getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(int product_id) {
                    this.product_id = product_id;
                }

                public String getPs_name() {
                    return ps_name;
                }

                public void setPs_name(String ps_name) {
                    this.ps_name = ps_name;
                }

                /**
                 * time_diff, zone_id and is_dst_enabled are stored side by side, but no getter
                 * combines them or works out a local time from them.
                 */
                public int getTime_diff() {
                    return time_diff;
                }

                public void setTime_diff(int time_diff) {
                    this.time_diff = time_diff;
                }

                public int getWant_work_mode() {
                    return want_work_mode;
                }

                public void setWant_work_mode(int want_work_mode) {
                    this.want_work_mode = want_work_mode;
                }

                public int getZone_id() {
                    return zone_id;
                }

                public void setZone_id(int zone_id) {
                    this.zone_id = zone_id;
                }
                /**
                 * Holds the card details for one record. The key listing below shows sample
                 * values, but the declared types are what count: traffic_remain_day and
                 * traffic_remain_mb are Strings even though the listing shows 0.
                 */
                public class CardInfoBean {
                    /**
                     * card_disable_note :
                     * card_disable_reason :
                     * card_pkg_expire_status :
                     * expire_utc : 0
                     * icc_id :
                     * icc_id_1 :
                     * icc_id_2 :
                     * is_flag_import : false
                     * is_lock : false
                     * is_pkg_bound_on_user : false
                     * policy_hint_use_ubia : false
                     * policy_suggest_sync_traffic : false
                     * is_ubia_card : false
                     * traffic_remain_day : 0
                     * traffic_remain_mb : 0
                     */

                    private String card_disable_note;
                    private String card_disable_reason;
                    private String card_pkg_expire_status;
                    /**
                     * Held as an int, so an unset card reads 0, the same value the listing shows
                     * as its sample.
                     */
                    private int expire_utc;
                    private String icc_id;
                    private String icc_id_1;
                    private String icc_id_2;
                    private boolean is_flag_import;
                    private boolean is_lock;
                    private boolean is_pkg_bound_on_user;
                    private boolean policy_hint_use_ubia;
                    private boolean policy_suggest_sync_traffic;
                    private boolean is_ubia_card;
                    /**
                     * Typed String, so a number such as "0" arrives as text. A caller that needs a
                     * number must convert it, for example with Integer.parseInt, which throws
                     * NumberFormatException for null or for text that is not a number.
                     */
                    private String traffic_remain_day;
                    private String traffic_remain_mb;

                    public boolean isIs_pkg_bound_on_user() {
                        return is_pkg_bound_on_user;
                    }

                    public void setIs_pkg_bound_on_user(boolean is_pkg_bound_on_user) {
                        this.is_pkg_bound_on_user = is_pkg_bound_on_user;
                    }

                    public String getCard_pkg_expire_status() {
                        return card_pkg_expire_status;
                    }

                    public void setCard_pkg_expire_status(String card_pkg_expire_status) {
                        this.card_pkg_expire_status = card_pkg_expire_status;
                    }

                    public boolean isPolicy_hint_use_ubia() {
                        return policy_hint_use_ubia;
                    }

                    public void setPolicy_hint_use_ubia(boolean policy_hint_use_ubia) {
                        this.policy_hint_use_ubia = policy_hint_use_ubia;
                    }

                    public boolean isIs_lock() {
                        return is_lock;
                    }

                    public void setIs_lock(boolean is_lock) {
                        this.is_lock = is_lock;
                    }

                    public boolean isPolicy_suggest_sync_traffic() {
                        return policy_suggest_sync_traffic;
                    }

                    public void setPolicy_suggest_sync_traffic(boolean policy_suggest_sync_traffic) {
                        this.policy_suggest_sync_traffic = policy_suggest_sync_traffic;
                    }

                    public String getCard_disable_note() {
                        return card_disable_note;
                    }

                    public void setCard_disable_note(String card_disable_note) {
                        this.card_disable_note = card_disable_note;
                    }

                    public String getCard_disable_reason() {
                        return card_disable_reason;
                    }

                    public void setCard_disable_reason(String card_disable_reason) {
                        this.card_disable_reason = card_disable_reason;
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

                    public String getIcc_id_1() {
                        return icc_id_1;
                    }

                    public void setIcc_id_1(String icc_id_1) {
                        this.icc_id_1 = icc_id_1;
                    }

                    public String getIcc_id_2() {
                        return icc_id_2;
                    }

                    public void setIcc_id_2(String icc_id_2) {
                        this.icc_id_2 = icc_id_2;
                    }

                    public boolean isIs_flag_import() {
                        return is_flag_import;
                    }

                    public void setIs_flag_import(boolean is_flag_import) {
                        this.is_flag_import = is_flag_import;
                    }

                    public boolean isIs_ubia_card() {
                        return is_ubia_card;
                    }

                    public void setIs_ubia_card(boolean is_ubia_card) {
                        this.is_ubia_card = is_ubia_card;
                    }

                    public String getTraffic_remain_day() {
                        return traffic_remain_day;
                    }

                    public void setTraffic_remain_day(String traffic_remain_day) {
                        this.traffic_remain_day = traffic_remain_day;
                    }

                    public String getTraffic_remain_mb() {
                        return traffic_remain_mb;
                    }

                    public void setTraffic_remain_mb(String traffic_remain_mb) {
                        this.traffic_remain_mb = traffic_remain_mb;
                    }
                }

                /**
                 * Holds the live status for one record: battery, charging flag, signal, last
                 * active time, online state and two pir fields. Everything except is_freq_pir is a
                 * primitive or a String, so unset numbers read 0 and unset flags read false.
                 */
                public class DynamicInfoBean {
                    private int battery;
                    private String device_uid;
                    private boolean is_battery_charging;
                    private int latest_active_utc;
                    /**
                     * Kept as free text; nothing here limits it to a fixed set of values.
                     */
                    private String online_state;
                    private int signal;
                    private List<String> pir_freq_types;
                    /**
                     * A boxed Boolean, unlike every other flag in this file, so it has three
                     * states: true, false, and null when never set.
                     */
                    private Boolean is_freq_pir;

                    public List<String> getPir_freq_types() {
                        return pir_freq_types;
                    }

                    public void setPir_freq_types(List<String> pir_freq_types) {
                        this.pir_freq_types = pir_freq_types;
                    }

                    /**
                     * Returns the boxed value unchanged. Assigning the result to a boolean, or
                     * testing it directly in an if, unboxes it and throws NullPointerException
                     * when it is null; Boolean.TRUE.equals(getIs_freq_pir()) reads null as false
                     * instead.
                     */
                    public Boolean getIs_freq_pir() {
                        return is_freq_pir;
                    }

                    public void setIs_freq_pir(Boolean is_freq_pir) {
                        this.is_freq_pir = is_freq_pir;
                    }

                    /**
                     * A plain int with no range check. setBattery accepts any int value, and
                     * getBattery returns it unchanged.
                     */
                    public int getBattery() {
                        return battery;
                    }

                    public void setBattery(int battery) {
                        this.battery = battery;
                    }

                    public String getDevice_uid() {
                        return device_uid;
                    }

                    public void setDevice_uid(String device_uid) {
                        this.device_uid = device_uid;
                    }

                    public boolean isIs_battery_charging() {
                        return is_battery_charging;
                    }

                    public void setIs_battery_charging(boolean is_battery_charging) {
                        this.is_battery_charging = is_battery_charging;
                    }

                    /**
                     * Held as an int with no conversion in either accessor; an unset value reads
                     * 0.
                     */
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
                }

                /**
                 * Holds one app-side option. Its field has no access modifier, so code in package
                 * cn.sylato.bean can read and write it directly without the accessors, which add
                 * no logic of their own.
                 */
                public class CfgApp {
                    /**
                     * is_sdcard_video_play_first : false
                     */

                    boolean is_sdcard_video_play_first;

                    /**
                     * Returns false for a CfgApp that was created but never set, because that is
                     * the default for a primitive boolean field.
                     */
                    public boolean isIs_sdcard_video_play_first() {
                        return is_sdcard_video_play_first;
                    }

                    public void setIs_sdcard_video_play_first(boolean is_sdcard_video_play_first) {
                        this.is_sdcard_video_play_first = is_sdcard_video_play_first;
                    }
                }
            }
        }
    }
}
