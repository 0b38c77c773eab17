package cn.sylato.bean.json;

/**
 * Request of user/account_link: links the signed-in account to another one by its password.
 */
public class AccountLinkJsonBean {
    /**
     * Only setters exist, because serialization reads the fields. do_link is a primitive, so it
     * goes out as false unless set.
     */
    private String token;
    private String account;
    private String password;
    private boolean do_link;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDo_link(boolean do_link) {
        this.do_link = do_link;
    }
}
