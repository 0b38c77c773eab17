package com.sylato.serverapi.type;

import java.util.List;

/**
 * Request body for account/password login; keys are serialised under these exact field names.
 */
public class UbiaApiType_LoginV3Request {

    public String account;
    public String password;
    public String brand;
    public String app_version;   // IOS 类似 1.4.1/77, Android 可能不同
    public String lang;
    public Integer device_type; // 0 Android   1 iOS ...
    public String device_token;
    public String regid_jg;
    public String regid_vivo;
    public String regid_xm;
    /**
     * Push token list; the single-vendor fields below are still sent alongside it.
     */
    public List<UbiaApiType_PushChannelToken> push_channel_tokens; // 新的 push token
    public String hw_token; // 华为 token
    public String app;
}
