/*
 * Holds the account data returned for a signed-in user: identity values (kuid, uuid, account,
 * union_id), app and device details, language, login node, binding flags, avatar, a list of
 * notices and two nested objects. Primitive fields read false or 0 when never set, while String,
 * list and object fields read null. A caller therefore cannot tell an explicit false or 0 from an
 * absent value. Getters and setters only read and write the fields, with no checks or conversions.
 */
package cn.sylato.bean.result;

import java.util.List;

public class ResultAccount {

    /**
     * The getter is named isIs_android_level_price because JavaBeans builds a boolean getter from
     * "is" plus the field name; renaming either changes the property name that bean-based tools
     * see.
     */
    private boolean is_android_level_price;
    private String lang;
    private int app_id;
    private String kuid;
    private String account;
    /**
     * An int rather than Integer, so an unset value reads as 0, the same as an explicit 0.
     */
    private int email_auth;
    private String uuid;
    /**
     * Set to whatever list is passed in, without copying, and may be null, so check before
     * iterating.
     */
    private List<NoticesDTO> notices;

    private String app_version;
    private String device_token;
    /**
     * Like email_auth and notice_type, a raw int code with no mapping here; its meaning has to
     * come from the code that reads it.
     */
    private int device_type;
    private String lbs_code;
    private String login_node;
    private String mobile_brand;
    private int notice_type;
    private String union_id;
    private boolean wechat_bind;

    private String avatar_url;
    private ExtraDTO extra;

    private OpenAuthBindingDTO open_auth_binding;

    public boolean isIs_android_level_price() {
        return is_android_level_price;
    }

    public void setIs_android_level_price(boolean is_android_level_price) {
        this.is_android_level_price = is_android_level_price;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getEmail_auth() {
        return email_auth;
    }

    public void setEmail_auth(int email_auth) {
        this.email_auth = email_auth;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public String getKuid() {
        return kuid;
    }

    public void setKuid(String kuid) {
        this.kuid = kuid;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLbs_code() {
        return lbs_code;
    }

    public void setLbs_code(String lbs_code) {
        this.lbs_code = lbs_code;
    }

    public String getLogin_node() {
        return login_node;
    }

    public void setLogin_node(String login_node) {
        this.login_node = login_node;
    }

    public String getMobile_brand() {
        return mobile_brand;
    }

    public void setMobile_brand(String mobile_brand) {
        this.mobile_brand = mobile_brand;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isWechat_bind() {
        return wechat_bind;
    }

    public void setWechat_bind(boolean wechat_bind) {
        this.wechat_bind = wechat_bind;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public OpenAuthBindingDTO getOpen_auth_binding() {
        return open_auth_binding;
    }

    public void setOpen_auth_binding(OpenAuthBindingDTO open_auth_binding) {
        this.open_auth_binding = open_auth_binding;
    }

    public List<NoticesDTO> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticesDTO> notices) {
        this.notices = notices;
    }

    /*apple iap*/
    private boolean want_apple_iap_receipt;

    /**
     * False unless something sets it to true; the pair follows the same "is" naming as the other
     * boolean flags.
     */
    public boolean isWant_apple_iap_receipt() {
        return want_apple_iap_receipt;
    }

    public void setWant_apple_iap_receipt(boolean want_apple_iap_receipt) {
        this.want_apple_iap_receipt = want_apple_iap_receipt;
    }

    /**
     * Declares no fields or methods, so an instance holds no data; extra can only be null or an
     * empty object.
     */
    public static class ExtraDTO {
    }

    /**
     * Has no fields either, so open_auth_binding carries nothing beyond whether it is null.
     */
    public static class OpenAuthBindingDTO {
    }

    /**
     * One notice, with id, display type, title, content, detail link and creation time in seconds;
     * the String fields are null until set.
     */
    public static class NoticesDTO {

        private String id;
        private String show_type;
        private String title;
        private String content;
        private String detail_url;
        /**
         * Held as an int, so the largest value it can store is 2147483647, and an unset time reads
         * as 0.
         */
        private int create_time_utc_sec;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public int getCreate_time_utc_sec() {
            return create_time_utc_sec;
        }

        public void setCreate_time_utc_sec(int create_time_utc_sec) {
            this.create_time_utc_sec = create_time_utc_sec;
        }
    }
}
