package cn.sylato.bean.json;

/**
 * Request of the WeChat bind: the code from the WeChat sign-in; checked confirms that a WeChat user
 * bound to another account moves to this one (unchecked, such a user is refused with 20009).
 */
public class WxBindBean {
    private String token;
    private String app;
    private String code;
    /**
     * Defaults to false and is always sent, so without setChecked(true) a WeChat user bound
     * elsewhere is refused.
     */
    private boolean checked;

    public void setToken(String token) {
        this.token = token;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
