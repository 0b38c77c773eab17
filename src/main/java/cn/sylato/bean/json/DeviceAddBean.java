/*
 * Builds the body for adding a device. Callers fill the outer object through setters with
 * identity, function flags, login, place, time and SIM/firmware data, and toServerApiRequest turns
 * it into the API client's request type by a JSON round trip. AddToken is an empty request type;
 * AddTokenRequst is a read-only reply holding the temporary token and the device's state. The
 * outer object has no getters, so its values can be seen only through serialization.
 */
package cn.sylato.bean.json;

import com.google.gson.Gson;
import com.sylato.serverapi.type.UbiaApiType_DeviceAddV2Request;
import java.util.List;

/**
 * Request of user/device-add: the new device and where it is placed.
 */
public class DeviceAddBean {
    private String token;
    private String device_uid;
    private String name;
    private String location;
    private String belong;
    private int type;
    private int dev_type;
    /**
     * dev_func is a long here but an int in the add-token reply. Copying the reply value in widens
     * it, while copying the other way would drop the upper 32 bits.
     */
    private long dev_func;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up in this
     * request.
     */
    private List<Integer> dev_func_ex;
    private String model_num;
    private String login_id;
    private String login_pwd;
    private int family_id;
    private double latitude;
    private double longitude;
    private int time_diff;
    /**
     * enable_dst is an int flag and notice a boolean; when unset they read 0 and false.
     */
    private int enable_dst;
    private boolean notice;
    /**
     * icc_id, iccid_1 and iccid_2 are three independent strings, and none is derived from another
     * here.
     */
    private String icc_id;
    private String iccid_1;
    private String iccid_2;
    private String imei;
    private String version;
    private String ver_firmware;
    private String ver_mcu;
    private String ver_mwifi;
    private String ver_m4g;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public void setDev_func(long dev_func) {
        this.dev_func = dev_func;
    }

    public void setDev_func_ex(List<Integer> dev_func_ex) {
        this.dev_func_ex = dev_func_ex;
    }

    public void setModel_num(String model_num) {
        this.model_num = model_num;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime_diff(int time_diff) {
        this.time_diff = time_diff;
    }

    public void setEnable_dst(int enable_dst) {
        this.enable_dst = enable_dst;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public void setIcc_id(String icc_id) {
        this.icc_id = icc_id;
    }

    public void setIccid_1(String iccid_1) {
        this.iccid_1 = iccid_1;
    }

    public void setIccid_2(String iccid_2) {
        this.iccid_2 = iccid_2;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVer_firmware(String ver_firmware) {
        this.ver_firmware = ver_firmware;
    }

    public void setVer_mcu(String ver_mcu) {
        this.ver_mcu = ver_mcu;
    }

    public void setVer_mwifi(String ver_mwifi) {
        this.ver_mwifi = ver_mwifi;
    }

    public void setVer_m4g(String ver_m4g) {
        this.ver_m4g = ver_m4g;
    }

    // The same request for the server API client; its fields carry the same JSON names.
    public UbiaApiType_DeviceAddV2Request toServerApiRequest() {
        // A fresh Gson writes this object's fields, token included, to JSON, and fromJson reads
        // the result back as the client type. A field whose name has no match in that type is
        // dropped, and a target field with no match here keeps its default. Gson leaves null
        // Strings out when writing, so those target fields stay at their defaults as well.
        Gson gson = new Gson();
        // For example, device_uid set to "A1" is written as {"device_uid":"A1",...} and lands in
        // the target field of the same JSON name.
        return gson.fromJson(gson.toJson(this), UbiaApiType_DeviceAddV2Request.class);
    }

    /**
     * Request of user/device-add-token.
     */
    public class AddToken {
    }

    /**
     * Reply of the add-token query: the temporary token and, once the device came online, its
     * state.
     */
    public class AddTokenRequst {
        /**
         * Read-only: no setters exist, so the reply gets its values only from deserialization.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            private String device_uid;
            private String temp_token;
            private String request_id;
            /**
             * Numbers the reply omits read 0 and booleans read false, so an omitted status or
             * zone_id cannot be told apart from a real 0.
             */
            private int zone_id;
            private int status;
            private int dev_func;
            /**
             * alexa_is_bound and alexa_service arrive as Strings, unlike the int is_bound that the
             * Alexa request sends.
             */
            private String alexa_is_bound;
            private String alexa_service;
            private boolean is_need_buy_4g_package;
            private String buy_4g_prompt_text;

            public String getDevice_uid() {
                return device_uid;
            }

            public String getTemp_token() {
                return temp_token;
            }

            public String getRequest_id() {
                return request_id;
            }

            public int getZone_id() {
                return zone_id;
            }

            public int getStatus() {
                return status;
            }

            public int getDev_func() {
                return dev_func;
            }

            public String getAlexa_is_bound() {
                return alexa_is_bound;
            }

            public String getAlexa_service() {
                return alexa_service;
            }

            public boolean isIs_need_buy_4g_package() {
                return is_need_buy_4g_package;
            }

            public String getBuy_4g_prompt_text() {
                return buy_4g_prompt_text;
            }
        }
    }
}
