package cn.sylato.bean.json;

/**
 * Request of user/revoke: removes the account, confirmed by the code sent to it.
 */
public class DeregisterBean {
    private String token;
    private String code;
    /**
     * A primitive, so it is sent as 0 unless setAction is called.
     */
    private int action;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
