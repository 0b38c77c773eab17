/*
 * Carries a token plus either one password or an old/new pair; any field left unset stays null,
 * and token has only a setter, so it can be written but not read back here.
 */
package cn.sylato.bean.json;

/**
 * Request of reset_pwd and user/modify_pwd; the client hashes the passwords before sending.
 */
public class AccountPwdJsonBean {
    private String token;
    private String password;
    private String pwd_old;
    private String pwd_new;

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPwd_old() {
        return pwd_old;
    }

    public void setPwd_old(String pwd_old) {
        this.pwd_old = pwd_old;
    }

    public String getPwd_new() {
        return pwd_new;
    }

    public void setPwd_new(String pwd_new) {
        this.pwd_new = pwd_new;
    }
}
