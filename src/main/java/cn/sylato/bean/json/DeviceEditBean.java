/*
 * Collects the fields of one device edit request through setters and, having no getters, hands
 * them on only as JSON in which each field name is the key. toServerApiRequest writes this object
 * to JSON with Gson and reads that JSON back as the request type, so the two types share a value
 * only where their key names match.
 */
package cn.sylato.bean.json;

import com.google.gson.Gson;
import com.sylato.serverapi.type.UbiaApiType_DeviceUpdateRequest;

/**
 * Request of user/device_edit: the device's new name, password and place.
 */
public class DeviceEditBean {
    private String token;
    private String device_uid;
    private String name;
    private String location;
    private String login_pwd;
    private String family;
    private String icc_id;
    private String time_diff;
    private int enable_dst;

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

    public void setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setIcc_id(String icc_id) {
        this.icc_id = icc_id;
    }

    public void setTime_diff(String time_diff) {
        this.time_diff = time_diff;
    }

    public void setEnable_dst(int enable_dst) {
        this.enable_dst = enable_dst;
    }

    // The same request for the server API client; its fields carry the same JSON names.
    public UbiaApiType_DeviceUpdateRequest toServerApiRequest() {
        Gson gson = new Gson();
        // Gson leaves null fields out by default, so an unset string keeps the target's default.
        // enable_dst is a primitive and is always written, so with only token and device_uid set
        // the JSON is {"token":…,"device_uid":…,"enable_dst":0}. Keys the target type lacks are
        // ignored.
        return gson.fromJson(gson.toJson(this), UbiaApiType_DeviceUpdateRequest.class);
    }

    public class Result {
    }
}
