/*
 * A nested holder shaped like a response: a numeric code, a message string and a DataBean payload
 * whose inner beans describe devices, their card data, live status, firmware versions and
 * plan-claim entries. Every type here is passive: fields start at Java defaults (null, 0, false),
 * except is_ads_target and dev_func_ex, and each setter stores the reference it receives with no
 * check or copy. No method calls another, so data only moves from whatever fills the setters or
 * fields to whatever reads the getters. All nested types are non-static inner classes, so each
 * instance keeps a hidden reference to its enclosing object and, built by hand, needs the form
 * outer.new Inner().
 */
package cn.sylato.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceListJsonV2Bean {

 
    /**
     * Defaults to 0 when the key is never set, so this field alone cannot tell a missing code from
     * an explicit 0.
     */
    private int code;
    /**
     * Null until setData runs; callers must null-check it before walking into any of the lists
     * below.
     */
    private DataBean data;
    
    /**
     * Free text stored as given; null when absent.
     */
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
     * Can only be constructed against a DeviceListJsonV2Bean instance (outer.new DataBean()). Its
     * four lists (claim_lifetime_plan_items, firmware_ver, infos, items) all start null, so an
     * absent key leaves the getter returning null rather than an empty list.
     */
    public class DataBean implements Serializable {
        private String ads_page_url;
        private List<ClaimLifetimePlanItemsBean> claim_lifetime_plan_items;
        private List<FirmwareVerBean> firmware_ver;
        private boolean is_reach_limit;
        private List<InfosBean> infos;
        /**
         * The initialiser gives the same value as the Java default, so an instance that never sees
         * this key reads false.
         */
        private boolean is_ads_target=false;

        /**
         * Boolean fields named is_x get accessors named isIs_x and setIs_x, following the get/is
         * plus field-name pattern.
         */
        public boolean isIs_ads_target() {
            return is_ads_target;
        }

        public void setIs_ads_target(boolean is_ads_target) {
            this.is_ads_target = is_ads_target;
        }

        public String getAds_page_url() {
            return ads_page_url;
        }

        public void setAds_page_url(String ads_page_url) {
            this.ads_page_url = ads_page_url;
        }

        public List<ClaimLifetimePlanItemsBean> getClaim_lifetime_plan_items() {
            return claim_lifetime_plan_items;
        }

        public void setClaim_lifetime_plan_items(List<ClaimLifetimePlanItemsBean> claim_lifetime_plan_items) {
            this.claim_lifetime_plan_items = claim_lifetime_plan_items;
        }

        public boolean isIs_reach_limit() {
            return is_reach_limit;
        }

        public void setIs_reach_limit(boolean is_reach_limit) {
            this.is_reach_limit = is_reach_limit;
        }

        /**
         * Declared below the accessors above it; field order in Java has no effect on access or
         * initialisation here.
         */
        private List<ItemsBean> items;

        public List<FirmwareVerBean> getFirmware_ver() {
            return firmware_ver;
        }

        public void setFirmware_ver(List<FirmwareVerBean> firmware_ver) {
            this.firmware_ver = firmware_ver;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        public void setInfos(List<InfosBean> infos) {
            this.infos = infos;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list show up in
         * this bean.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Lighter per-device record. It shares device_uid, device_name, add_utc, address_id,
         * is_owner, ps_name and zone_id with InfosBean, but nothing here links an ItemsBean to an
         * InfosBean, so any matching, for example on device_uid, is left to the reader.
         */
        public class ItemsBean {
           
            /**
             * Held as int, unlike CardInfoBean.expire_utc, which is long; values above 2147483647
             * cannot be stored here.
             */
            private int add_utc;
            private String address_id;
            private int alexa_status;
            private String device_name;
            private String device_uid;
            private GeoInfo geo_info;
            private boolean is_owner;
            private boolean notice_on;
            /**
             * Stored apart from notice_on; no code here derives one from the other, so a true
             * notice_on together with a non-zero pause value can be represented and has to be
             * resolved by the reader.
             */
            private int notice_pause_until_utc;
            private String ps_name;

            /**
             * Defaults to 0 when absent, which cannot be told apart from an explicit zone 0.
             */
            private int zone_id;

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

            public GeoInfo getGeo_info() {
                return geo_info;
            }

            public void setGeo_info(GeoInfo geo_info) {
                this.geo_info = geo_info;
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

            public int getAlexa_status() {
                return alexa_status;
            }

            public void setAlexa_status(int alexa_status) {
                this.alexa_status = alexa_status;
            }



            public String getDevice_name() {
                return device_name;
            }

            public void setDevice_name(String device_name) {
                this.device_name = device_name;
            }

            public String getDevice_uid() {
                return device_uid;
            }

            public void setDevice_uid(String device_uid) {
                this.device_uid = device_uid;
            }

            public boolean isIs_owner() {
                return is_owner;
            }

            public void setIs_owner(boolean is_owner) {
                this.is_owner = is_owner;
            }

       
            public String getPs_name() {
                return ps_name;
            }

            public void setPs_name(String ps_name) {
                this.ps_name = ps_name;
            }

            public int getZone_id() {
                return zone_id;
            }

            public void setZone_id(int zone_id) {
                this.zone_id = zone_id;
            }
        }

        /**
         * Fuller per-device record grouping identity, ownership, feature flags, work modes and
         * three nested beans: CfgApp, CardInfoBean and DynamicInfoBean. Each nested bean is an
         * inner class of InfosBean and so is bound to one InfosBean instance.
         */
        public class InfosBean{

            /**
             * The only list in the document that starts as an empty ArrayList, so getDev_func_ex
             * returns a usable list until setDev_func_ex replaces it, possibly with null.
             */
            private List<Integer> dev_func_ex=new ArrayList<>();
            private int device_type;

            private boolean is_panoramic_device;
            private int add_utc;
            private String address_id;
            private String alexa_id;
            private int alexa_status;
            private String ap_device_token;

            /**
             * Starts null, unlike dev_func_ex, so callers must null-check before iterating.
             */
            private List<String> capabilities;
            private String belong_uid;
            private CardInfoBean card_info;
            private CfgApp cfg_app_ui;
            private int cur_work_mode;
            /**
             * A 64-bit value kept apart from the Integer entries in dev_func_ex; nothing here
             * combines or cross-checks the two.
             */
            private long dev_func;
            private String device_name;
            private String device_pwd;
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
            private String location;
            private int model_dev_type;
            /**
             * Kept as a String here and in FirmwareVerBean, while LogExtraInfo.modelnum is an int;
             * values moved between them need an explicit conversion.
             */
            private String model_num;
            /**
             * A single String, not a list as capabilities is; no parsing of its contents happens
             * in this class.
             */
            private String permissions;
            private int product_id;
            private String ps_name;
            /**
             * Plain int with no unit or range enforced; 0 when the key is absent.
             */
            private int time_diff;
            /**
             * Stored beside cur_work_mode with no comparison between them in this class, so the
             * two can differ and the reader decides what that means.
             */
            private int want_work_mode;
            private int zone_id;

            public CfgApp getCfg_app_ui() {
                return cfg_app_ui;
            }

            public void setCfg_app_ui(CfgApp cfg_app_ui) {
                this.cfg_app_ui = cfg_app_ui;
            }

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

            /**
             * Replaces the initial empty list entirely; passing null makes getDev_func_ex return
             * null afterwards.
             */
            public void setDev_func_ex(List<Integer> dev_func_ex) {
                this.dev_func_ex = dev_func_ex;
            }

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

            public CardInfoBean getCard_info() {
                return card_info;
            }

            public void setCard_info(CardInfoBean card_info) {
                this.card_info = card_info;
            }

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
             * Wraps one flag; as an inner class of InfosBean it must be created through an
             * InfosBean instance.
             */
            public class CfgApp{
                /**
                 * Package-private rather than private, so code in cn.sylato.bean can read or write
                 * it directly, skipping the accessors.
                 */
                boolean is_sdcard_video_play_first;

                public boolean isIs_sdcard_video_play_first() {
                    return is_sdcard_video_play_first;
                }

                public void setIs_sdcard_video_play_first(boolean is_sdcard_video_play_first) {
                    this.is_sdcard_video_play_first = is_sdcard_video_play_first;
                }
            }

            /**
             * Card and traffic details for one device. It carries three ICC id strings (icc_id,
             * icc_id_1, icc_id_2) that are stored independently; no method here picks one or
             * checks that they agree.
             */
            public class CardInfoBean{


 
                private String card_disable_note;
                private String card_disable_reason;
                /**
                 * A long, so it holds values beyond the int range used by the other *_utc fields
                 * in this file.
                 */
                private long expire_utc;
                private String icc_id;
                private String icc_id_1;
                private String icc_id_2;
                private boolean is_flag_import;
                private boolean is_ubia_card;
                /**
                 * Remaining day and MB counts are kept as Strings; nothing here parses them, so a
                 * reader that needs numbers must handle null and non-numeric text itself.
                 */
                private String traffic_remain_day;
                private String traffic_remain_mb;
                private String card_pkg_expire_status;
                private boolean policy_hint_use_ubia;

                public boolean isIs_pkg_bound_on_user() {
                    return is_pkg_bound_on_user;
                }

                public void setIs_pkg_bound_on_user(boolean is_pkg_bound_on_user) {
                    this.is_pkg_bound_on_user = is_pkg_bound_on_user;
                }

                /**
                 * Declared after its accessors; placement does not change behaviour.
                 */
                private boolean is_pkg_bound_on_user;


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

                /**
                 * The field is named isLock, so the accessors are isLock() and setLock(), which
                 * exposes a bean property named lock rather than isLock.
                 */
                public boolean isLock() {
                    return isLock;
                }

                public void setLock(boolean lock) {
                    isLock = lock;
                }

                /**
                 * Backing field for isLock()/setLock(); false unless set.
                 */
                private boolean isLock;
                private boolean policy_suggest_sync_traffic;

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

                public long getExpire_utc() {
                    return expire_utc;
                }

                public void setExpire_utc(long expire_utc) {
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
             * Live status of one device: battery level, charging flag, signal, online state and
             * last-active time, plus its own device_uid copy. Like the other beans it holds no
             * logic, so none of these values is range-checked or cross-checked against the
             * enclosing InfosBean.
             */
            public class DynamicInfoBean{
                private int battery;
                private String device_uid;

                /**
                 * Starts null; nothing here ties its contents to is_freq_pir.
                 */
                private List<String> pir_freq_types;

                public List<String> getPir_freq_types() {
                    return pir_freq_types;
                }

                public void setPir_freq_types(List<String> pir_freq_types) {
                    this.pir_freq_types = pir_freq_types;
                }

                /**
                 * A boxed Boolean, so it has three states: true, false and null when never set.
                 * Code such as if (info.getIs_freq_pir()) auto-unboxes and throws
                 * NullPointerException in the null case.
                 */
                private Boolean is_freq_pir;

                public Boolean getIs_freq_pir() {
                    return is_freq_pir;
                }

                public void setIs_freq_pir(Boolean is_freq_pir) {
                    this.is_freq_pir = is_freq_pir;
                }

                private boolean is_battery_charging;
                /**
                 * An int, like ItemsBean.add_utc, and unlike the long expire_utc in CardInfoBean.
                 */
                private int latest_active_utc;
                /**
                 * Free-form String; no set of allowed values is enforced here.
                 */
                private String online_state;
                /**
                 * Plain int with no range check; 0 when absent.
                 */
                private int signal;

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
        }

        /**
         * Pairs a model_num with a version string. The list of these in DataBean is not linked to
         * InfosBean.model_num here, so finding the version for a device means matching model_num
         * by hand.
         */
        public class FirmwareVerBean {
           

            private String model_num;
            private String version;

            public String getModel_num() {
                return model_num;
            }

            public void setModel_num(String model_num) {
                this.model_num = model_num;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        /**
         * Pairs a device_uid with an icc_id. The class is marked Serializable, and being a
         * non-static inner class it also holds a hidden reference to its enclosing DataBean.
         */
        public class ClaimLifetimePlanItemsBean implements Serializable {
            private String device_uid;
            private String icc_id;

            public String getDevice_uid() {
                return device_uid;
            }

            public void setDevice_uid(String device_uid) {
                this.device_uid = device_uid;
            }

            public String getIcc_id() {
                return icc_id;
            }

            public void setIcc_id(String icc_id) {
                this.icc_id = icc_id;
            }
        }
    }
}
