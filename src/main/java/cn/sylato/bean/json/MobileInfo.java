/*
 * Carries the account, sign-in method, platform number and phone brand and model as a write-only
 * body; there are setters but no getters, and platform is an int that holds 0 when unset.
 */
package cn.sylato.bean.json;

/**
 * Request of mobile-info: the phone the account signed in or registered from.
 */
public class MobileInfo {
    private String account;
    private String method;
    private int platform;
    private String brand;
    private String model;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
