/*
 * Groups the request and reply shapes of the device list calls in one nest of inner classes. The
 * outer class and DeviceList hold request fields set through setters, while DeviceList.Result
 * leads through DData to the device entries, a page count and per-model firmware records. Each
 * field name is its JSON key, so renaming a field changes what is sent, or which reply value lands
 * in it. Every nested class is non-static, so creating one with new needs an instance of the class
 * around it, as in outer.new DeviceList().
 */
package cn.sylato.bean.json;

import java.util.List;

/**
 * The account's devices in the old API (user/device_list); the V2 list is copied into DList too.
 */
public class DeviceListJsonBean {
    private String token;
    private String uid;
    /**
     * As a primitive it holds 0 until setClear_cloud is called, and that 0 is what a request
     * written from this object carries.
     */
    private int clear_cloud;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setClear_cloud(int clear_cloud) {
        this.clear_cloud = clear_cloud;
    }

    /**
     * Request of one list page with its own token field, separate from the outer class's token, so
     * the token must be set on whichever of the two objects is sent.
     */
    public class DeviceList {
        private String token;
        private int page;
        /**
         * Holds 0 until setType is called, and that value goes out with the page request.
         */
        private int type;

        public void setToken(String token) {
            this.token = token;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setType(int type) {
            this.type = type;
        }

        public class Result {
            /**
             * Stays null unless the parsed reply fills it, so callers check getData before going
             * deeper.
             */
            private DData data;

            public DData getData() {
                return data;
            }

            /**
             * Sits inside Result, which sits inside DeviceList, so its full name is
             * DeviceListJsonBean.DeviceList.Result.DData and creating one needs a Result instance.
             */
            public class DData {
                /**
                 * Each list is null until the reply fills it, and its getter returns the held list
                 * itself, so a caller that changes the list changes this object.
                 */
                private List<DList> list;
                private Count count;
                private List<FirmwareVer> firmware_ver;

                /**
                 * A device is reached as result.getData().getList().get(i), and any step before
                 * get can return null.
                 */
                public List<DList> getList() {
                    return list;
                }

                public Count getCount() {
                    return count;
                }

                public List<FirmwareVer> getFirmware_ver() {
                    return firmware_ver;
                }

                /**
                 * Two plain ints that read 0 when never filled, which looks the same as a real
                 * zero total.
                 */
                public class Count {
                    private int total;
                    private int page_num;

                    public int getTotal() {
                        return total;
                    }

                    public int getPage_num() {
                        return page_num;
                    }
                }

                /**
                 * One device of the list with its settings, SIM card and state.
                 */
                public class DList {
                    /**
                     * Same key and type as DeviceEditBean's device_uid, so a value read here can
                     * be passed to setDevice_uid there unchanged.
                     */
                    private String device_uid;
                    /**
                     * name and location are Strings both here and in DeviceEditBean, and setName
                     * and setLocation let an edited value be written back into this entry.
                     */
                    private String name;
                    private String location;
                    private String belong;
                    private int owner;
                    private String role_name;
                    private String permissions;
                    private String cam_user;
                    private String cam_pwd;
                    private int type;
                    private int model_dev_type;
                    private String model_num;
                    private int product_id;
                    /**
                     * A long, so values up to 2^63-1 fit; dev_func_ex holds further ints as a list
                     * that is null until set.
                     */
                    private long dev_func;
                    private List<Integer> dev_func_ex;
                    /**
                     * capabilities and pir_freq_types are String lists, null until set and
                     * returned without copying, like the other lists.
                     */
                    private List<String> capabilities;
                    private int zone_id;
                    /**
                     * A boxed Integer, unlike the int zone_id above it, so a missing value reads
                     * as null rather than 0. DeviceEditBean takes family as a String, so copying
                     * it across needs a conversion such as String.valueOf, which turns a null
                     * Integer into the text "null".
                     */
                    private Integer family;
                    /**
                     * add_time and expire_utc are longs while active_utc is an int, so a value
                     * above 2147483647 fits in the first two but not in active_utc.
                     */
                    private long add_time;
                    private int active_utc;
                    /**
                     * An int here but a String in DeviceEditBean, so a value must be converted
                     * before it is passed to setTime_diff there: for example 60 becomes "60"
                     * through String.valueOf.
                     */
                    private int time_diff;
                    /**
                     * An int both here and in DeviceEditBean, so getEnable_dst can feed
                     * setEnable_dst there unchanged.
                     */
                    private int enable_dst;
                    private int notice;
                    private long notice_pause_until_utc;
                    private int alexa_status;
                    private int cloud;
                    private int ticket_service;
                    private String status;
                    private int battery;
                    /**
                     * The only primitive boolean here that is read through a get-prefixed method,
                     * getBattery_flag; the other booleans that have getters use is-prefixed ones.
                     */
                    private boolean battery_flag;
                    private int signal;
                    /**
                     * A boxed Boolean, so getIs_freq_pir can return null as well as true or false,
                     * and unboxing it in a condition throws NullPointerException when it is null.
                     */
                    private Boolean is_freq_pir;
                    private List<String> pir_freq_types;
                    private String work_mode_cur;
                    private String work_mode_new;
                    /**
                     * A String both here and in DeviceEditBean, so getIcc_id can feed setIcc_id
                     * there directly.
                     */
                    private String icc_id;
                    private int our_sim;
                    /**
                     * The getter is isIsimport: the is prefix goes in front of a field name that
                     * already begins with is, as with isIs_pkg_bound_on_user and
                     * isIs_sdcard_video_play_first.
                     */
                    private boolean isimport;
                    private long expire_utc;
                    /**
                     * traffic_end and traffic_remain are kept as Strings, so any arithmetic on
                     * them needs parsing first.
                     */
                    private String traffic_end;
                    private String traffic_remain;
                    private String sim_disable_reason;
                    private String card_pkg_expire_status;
                    private boolean is_pkg_bound_on_user;
                    private boolean policy_hint_use_ubia;
                    private boolean policy_suggest_sync_traffic;
                    private boolean lock;
                    private boolean leftTimePlan;
                    private boolean is_sdcard_video_play_first;

                    public String getDevice_uid() {
                        return device_uid;
                    }

                    public void setDevice_uid(String device_uid) {
                        this.device_uid = device_uid;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getLocation() {
                        return location;
                    }

                    public void setLocation(String location) {
                        this.location = location;
                    }

                    public String getBelong() {
                        return belong;
                    }

                    public void setBelong(String belong) {
                        this.belong = belong;
                    }

                    public int getOwner() {
                        return owner;
                    }

                    public void setOwner(int owner) {
                        this.owner = owner;
                    }

                    public String getRole_name() {
                        return role_name;
                    }

                    public String getPermissions() {
                        return permissions;
                    }

                    public void setPermissions(String permissions) {
                        this.permissions = permissions;
                    }

                    public String getCam_user() {
                        return cam_user;
                    }

                    public void setCam_user(String cam_user) {
                        this.cam_user = cam_user;
                    }

                    public String getCam_pwd() {
                        return cam_pwd;
                    }

                    public void setCam_pwd(String cam_pwd) {
                        this.cam_pwd = cam_pwd;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public int getModel_dev_type() {
                        return model_dev_type;
                    }

                    public void setModel_dev_type(int model_dev_type) {
                        this.model_dev_type = model_dev_type;
                    }

                    public String getModel_num() {
                        return model_num;
                    }

                    public void setModel_num(String model_num) {
                        this.model_num = model_num;
                    }

                    public int getProduct_id() {
                        return product_id;
                    }

                    public void setProduct_id(int product_id) {
                        this.product_id = product_id;
                    }

                    public long getDev_func() {
                        return dev_func;
                    }

                    public void setDev_func(long dev_func) {
                        this.dev_func = dev_func;
                    }

                    public List<Integer> getDev_func_ex() {
                        return dev_func_ex;
                    }

                    public void setDev_func_ex(List<Integer> dev_func_ex) {
                        this.dev_func_ex = dev_func_ex;
                    }

                    public List<String> getCapabilities() {
                        return capabilities;
                    }

                    public void setCapabilities(List<String> capabilities) {
                        this.capabilities = capabilities;
                    }

                    public int getZone_id() {
                        return zone_id;
                    }

                    public void setZone_id(int zone_id) {
                        this.zone_id = zone_id;
                    }

                    public Integer getFamily() {
                        return family;
                    }

                    public void setFamily(Integer family) {
                        this.family = family;
                    }

                    public long getAdd_time() {
                        return add_time;
                    }

                    public void setAdd_time(long add_time) {
                        this.add_time = add_time;
                    }

                    public void setActive_utc(int active_utc) {
                        this.active_utc = active_utc;
                    }

                    public int getTime_diff() {
                        return time_diff;
                    }

                    public void setTime_diff(int time_diff) {
                        this.time_diff = time_diff;
                    }

                    public int getEnable_dst() {
                        return enable_dst;
                    }

                    public void setEnable_dst(int enable_dst) {
                        this.enable_dst = enable_dst;
                    }

                    public int getNotice() {
                        return notice;
                    }

                    public void setNotice(int notice) {
                        this.notice = notice;
                    }

                    public long getNotice_pause_until_utc() {
                        return notice_pause_until_utc;
                    }

                    public void setNotice_pause_until_utc(long notice_pause_until_utc) {
                        this.notice_pause_until_utc = notice_pause_until_utc;
                    }

                    public int getAlexa_status() {
                        return alexa_status;
                    }

                    public void setAlexa_status(int alexa_status) {
                        this.alexa_status = alexa_status;
                    }

                    public int getCloud() {
                        return cloud;
                    }

                    public void setCloud(int cloud) {
                        this.cloud = cloud;
                    }

                    public int getTicket_service() {
                        return ticket_service;
                    }

                    public void setTicket_service(int ticket_service) {
                        this.ticket_service = ticket_service;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public int getBattery() {
                        return battery;
                    }

                    public void setBattery(int battery) {
                        this.battery = battery;
                    }

                    public boolean getBattery_flag() {
                        return battery_flag;
                    }

                    public void setBattery_flag(boolean battery_flag) {
                        this.battery_flag = battery_flag;
                    }

                    public int getSignal() {
                        return signal;
                    }

                    public void setSignal(int signal) {
                        this.signal = signal;
                    }

                    public Boolean getIs_freq_pir() {
                        return is_freq_pir;
                    }

                    public void setIs_freq_pir(Boolean is_freq_pir) {
                        this.is_freq_pir = is_freq_pir;
                    }

                    public List<String> getPir_freq_types() {
                        return pir_freq_types;
                    }

                    public void setPir_freq_types(List<String> pir_freq_types) {
                        this.pir_freq_types = pir_freq_types;
                    }

                    public void setWork_mode_cur(String work_mode_cur) {
                        this.work_mode_cur = work_mode_cur;
                    }

                    public void setWork_mode_new(String work_mode_new) {
                        this.work_mode_new = work_mode_new;
                    }

                    public String getIcc_id() {
                        return icc_id;
                    }

                    public void setIcc_id(String icc_id) {
                        this.icc_id = icc_id;
                    }

                    public int getOur_sim() {
                        return our_sim;
                    }

                    public void setOur_sim(int our_sim) {
                        this.our_sim = our_sim;
                    }

                    public boolean isIsimport() {
                        return isimport;
                    }

                    public void setIsimport(boolean isimport) {
                        this.isimport = isimport;
                    }

                    public long getExpire_utc() {
                        return expire_utc;
                    }

                    public void setExpire_utc(long expire_utc) {
                        this.expire_utc = expire_utc;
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

                    public String getSim_disable_reason() {
                        return sim_disable_reason;
                    }

                    public void setSim_disable_reason(String sim_disable_reason) {
                        this.sim_disable_reason = sim_disable_reason;
                    }

                    public String getCard_pkg_expire_status() {
                        return card_pkg_expire_status;
                    }

                    public void setCard_pkg_expire_status(String card_pkg_expire_status) {
                        this.card_pkg_expire_status = card_pkg_expire_status;
                    }

                    public boolean isIs_pkg_bound_on_user() {
                        return is_pkg_bound_on_user;
                    }

                    public void setIs_pkg_bound_on_user(boolean is_pkg_bound_on_user) {
                        this.is_pkg_bound_on_user = is_pkg_bound_on_user;
                    }

                    public boolean isPolicy_hint_use_ubia() {
                        return policy_hint_use_ubia;
                    }

                    public void setPolicy_hint_use_ubia(boolean policy_hint_use_ubia) {
                        this.policy_hint_use_ubia = policy_hint_use_ubia;
                    }

                    public void setPolicy_suggest_sync_traffic(boolean policy_suggest_sync_traffic) {
                        this.policy_suggest_sync_traffic = policy_suggest_sync_traffic;
                    }

                    public boolean isLock() {
                        return lock;
                    }

                    public void setLock(boolean lock) {
                        this.lock = lock;
                    }

                    public boolean isLeftTimePlan() {
                        return leftTimePlan;
                    }

                    public void setLeftTimePlan(boolean leftTimePlan) {
                        this.leftTimePlan = leftTimePlan;
                    }

                    public boolean isIs_sdcard_video_play_first() {
                        return is_sdcard_video_play_first;
                    }

                    public void setIs_sdcard_video_play_first(boolean is_sdcard_video_play_first) {
                        this.is_sdcard_video_play_first = is_sdcard_video_play_first;
                    }
                }

                /**
                 * Newest firmware of a model.
                 */
                public class FirmwareVer {
                    /**
                     * Same key name and type as DList.model_num.
                     */
                    private String model_num;
                    private String version;
                }
            }
        }
    }
}
