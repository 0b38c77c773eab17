package cn.sylato.bean.json;

/**
 * Request of the WeChat bind: the code from the WeChat sign-in; checked binds, unchecked unbinds.
 */
public class WxBindBean {
    private String token;
    private String app;
    private String code;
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
