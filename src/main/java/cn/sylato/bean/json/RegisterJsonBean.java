/*
 * Serves several endpoints with one shape: token, account, app and code are strings and mode and
 * type ints, all set through setters, while Resp.DataBean exposes the img string of a reply.
 */
package cn.sylato.bean.json;

/**
 * Request of register, send_code, valid_code and captcha; the captcha reply carries the picture's
 * URL.
 */
public class RegisterJsonBean {
    private String token;
    private String account;
    private String app;
    private String code;
    /**
     * mode and type hold 0 when their setters are never called, so an unset value still goes out
     * as 0.
     */
    private int mode;
    private int type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public class Resp {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
