/*
 * Holds an IM login token together with its expiry, instance, user id, API and WebSocket addresses
 * and a host string. It implements Serializable, and every field is a String or an Integer, so an
 * instance can be written with standard Java serialization.
 */
package cn.sylato.bean.result;

import java.io.Serializable;

public class ResultImToken implements Serializable {

    /*:expire_utc_seconds	number	Token过期时间（UTC时间戳，秒）
        -im_instance	string	IM实例标识
        -openim_user_id	string	OpenIM用户ID
        -token	string	OpenIM Token*/
    private Integer expire_utc_seconds;
    private String im_instance;
    private String openim_user_id;
    private String token;
    private String openim_api_url;
    private String openim_ws_url;

    /**
     * host is not part of the field list in the comment above; it is set and read only through its
     * accessors.
     */
    private String host;

    public String getOpenim_api_url() {
        return openim_api_url;
    }

    public void setOpenim_api_url(String openim_api_url) {
        this.openim_api_url = openim_api_url;
    }

    public String getOpenim_ws_url() {
        return openim_ws_url;
    }

    public void setOpenim_ws_url(String openim_ws_url) {
        this.openim_ws_url = openim_ws_url;
    }

    public Integer getExpire_utc_seconds() {
        return expire_utc_seconds;
    }

    public void setExpire_utc_seconds(Integer expire_utc_seconds) {
        this.expire_utc_seconds = expire_utc_seconds;
    }

    public String getIm_instance() {
        return im_instance;
    }

    public void setIm_instance(String im_instance) {
        this.im_instance = im_instance;
    }

    public String getOpenim_user_id() {
        return openim_user_id;
    }

    public void setOpenim_user_id(String openim_user_id) {
        this.openim_user_id = openim_user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String toString() {
        // Includes the token and host but leaves out openim_api_url and openim_ws_url, so output
        // from toString does not show those two addresses.
        return "ResultImToken{" +
                "expire_utc_seconds=" + expire_utc_seconds +
                ", im_instance='" + im_instance + '\'' +
                ", openim_user_id='" + openim_user_id + '\'' +
                ", token='" + token + '\'' +
                ", host='" + host + '\'' +
                '}';
    }
}
