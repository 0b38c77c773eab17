/*
 * Carries what a guest needs to join IM: the instance id, the IM user id and token, API and
 * WebSocket addresses, the token's expiry in seconds, and the guest's group as a
 * ResultImGroupsItem. Its fields match those of ResultImToken, except that it has ubia_group_info
 * where ResultImToken has host.
 */
package cn.sylato.bean.result;

public class ResultImGuestInfo {

    /*:im_instance	string	IM实例标识
        -openim_user_id	string	OpenIM用户ID
        -token	string	OpenIM Token
        -ubia_group_info	object	用户分组信息
        -expire_utc_seconds	number	Token过期时间（UTC时间戳，秒）
        -openim_api_url	string	OpenIM API地址
        -openim_ws_url	string	OpenIM WebSocket地址*/
    private String im_instance;
    private String openim_user_id;
    private String token;
    private String openim_api_url;
    private String openim_ws_url;
    private ResultImGroupsItem ubia_group_info;
    /**
     * An Integer, so null when absent; with a value T, the token holds while the current epoch
     * time in seconds stays below T.
     */
    private Integer expire_utc_seconds;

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

    public ResultImGroupsItem getUbia_group_info() {
        return ubia_group_info;
    }

    public void setUbia_group_info(ResultImGroupsItem ubia_group_info) {
        this.ubia_group_info = ubia_group_info;
    }

    @Override
    public String toString() {
        // Prints every field, the token in full. ubia_group_info goes through ResultImGroupsItem's
        // toString, which that class does not override, so it prints as its class name and hash
        // code, or as null.
        return "ResultImGuestInfo{" +
                "expire_utc_seconds=" + expire_utc_seconds +
                ", im_instance='" + im_instance + '\'' +
                ", openim_user_id='" + openim_user_id + '\'' +
                ", token='" + token + '\'' +
                ", ubia_group_info=" + ubia_group_info +
                ", openim_api_url='" + openim_api_url + '\'' +
                ", openim_ws_url='" + openim_ws_url + '\'' +
                '}';
    }
}
