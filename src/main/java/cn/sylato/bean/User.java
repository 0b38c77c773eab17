/*
 * Keeps the signed-in account's name, nickname, password, token and token secret in memory, backed
 * by the PreferenceUtil singleton. The setters for those five fields write the field and its
 * preference key together. Their getters return the field, reloading it from that key when it is
 * null or empty, so a fresh instance sees values saved earlier. isLogin and the payment-failure
 * marker read through these getters, and logout clears both the keys and the cached fields.
 */
package cn.sylato.bean;

import android.text.TextUtils;

import cn.sylato.util.PreferenceUtil;

import java.io.Serializable;

public class User implements Serializable {

    private String userName;
    private String userNickName;
    private String userPassword;
    private String userToken;
    private String userTokenSecret;
    private String authAccessToken;
    private String authAccessSource;
    private String authSource;
    private boolean savepwd;

    public boolean isSavepwd() {
        return savepwd;
    }

    /**
     * Also saves the flag under IS_CHECKED; isSavepwd returns only the in-memory field and does
     * not read that key back.
     */
    public void setSavepwd(boolean savepwd) {
        this.savepwd = savepwd;
        PreferenceUtil.getInstance().putBoolean("IS_CHECKED", savepwd);
    }

    public String getAuthAccessToken() {
        return authAccessToken;
    }

    private String Access;
    private String Consumer;
    private String Consumer_key;

    public void setAuthAccessToken(String authAccessToken) {
        PreferenceUtil.getInstance().putString("AUTH_SOURCE", authAccessSource);
        this.authAccessToken = authAccessToken;
    }

    public String getAuthAccessSource() {
        return authAccessSource;
    }

    public void setAuthAccessSource(String authAccessSource) {
        this.authAccessSource = authAccessSource;
    }

    /**
     * An empty cached value counts as unset. If the name was set to "", this call reads USER_NAME
     * again instead of returning "". The nickname, password, token and secret getters follow the
     * same pattern.
     */
    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = PreferenceUtil.getInstance().getString("USER_NAME");
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        PreferenceUtil.getInstance().putString("USER_NAME", userName);
    }

    public String getUserNickName() {
        if (TextUtils.isEmpty(userNickName)) {
            userNickName = PreferenceUtil.getInstance().getString("USER_NICKNAME");
        }
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
        PreferenceUtil.getInstance().putString("USER_NICKNAME", userNickName);
    }

    public String getUserPassword() {
        if (TextUtils.isEmpty(userPassword)) {
            userPassword = PreferenceUtil.getInstance().getString("USER_PASSWORD");
        }
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
        PreferenceUtil.getInstance().putString("USER_PASSWORD", userPassword);
    }

    public String getUserToken() {
        if (TextUtils.isEmpty(userToken)) {
            userToken = PreferenceUtil.getInstance().getString("TOKEN");
        }
        return userToken;
    }

    /**
     * Clearing the token with null or "" also drops the payment-failure marker before the empty
     * token is written to TOKEN.
     */
    public void setUserToken(String userToken) {
        if (TextUtils.isEmpty(userToken)) {
            PreferenceUtil.getInstance().remove(SUBSCRIPTION_PAYMENT_FAILED_USER);
        }

        this.userToken = userToken;
        PreferenceUtil.getInstance().putString("TOKEN", userToken);
    }

    public String getUserTokenSecret() {
        if (TextUtils.isEmpty(userTokenSecret)) {
            userTokenSecret = PreferenceUtil.getInstance().getString("TOKEN_SECRET");
        }
        return userTokenSecret;
    }

    public void setUserTokenSecret(String userTokenSecret) {
        this.userTokenSecret = userTokenSecret;
        PreferenceUtil.getInstance().putString("TOKEN_SECRET", userTokenSecret);
    }

    public boolean isLogin() {
        String token = getUserToken();
        return token != null && !TextUtils.isEmpty(token);
    }

    /**
     * Preference key whose stored value is the user name a payment failure was recorded for, not a
     * boolean.
     */
    private static final String SUBSCRIPTION_PAYMENT_FAILED_USER = "subscription_payment_failed_user";

    /**
     * True only when the stored marker equals the current user name. If the marker was set while
     * signed in as user A, this returns false for user B, and A's marker is not cleared.
     */
    public boolean hasSubscriptionPaymentFailed() {
        String user = getUserName();
        return !TextUtils.isEmpty(user) && user.equals(PreferenceUtil.getInstance().getString(SUBSCRIPTION_PAYMENT_FAILED_USER));
    }

    /**
     * Records nothing unless a token is present and a user name is known, so the marker is not
     * tied to an empty name.
     */
    public void markSubscriptionPaymentFailed() {
        String user = getUserName();
        if (isLogin() && !TextUtils.isEmpty(user)) {
            PreferenceUtil.getInstance().putString(SUBSCRIPTION_PAYMENT_FAILED_USER, user);
        }
    }

    /**
     * Keys are removed and the cached fields are nulled. Because the getters reload from
     * preferences when a field is empty, skipping either step would let old values come back. The
     * auth-access fields and savepwd are left as they are.
     */
    public void logout() {
        PreferenceUtil.getInstance().remove(SUBSCRIPTION_PAYMENT_FAILED_USER);
        PreferenceUtil.getInstance().remove("USER_NAME");
        PreferenceUtil.getInstance().remove("USER_NICKNAME");
        PreferenceUtil.getInstance().remove("USER_PASSWORD");
        PreferenceUtil.getInstance().remove("TOKEN");
        PreferenceUtil.getInstance().remove("TOKEN_SECRET");
        PreferenceUtil.getInstance().remove("TOKEN_TIME");

        userName = null;
        userNickName = null;
        userPassword = null;
        userToken = null;
        userTokenSecret = null;
    }

}
