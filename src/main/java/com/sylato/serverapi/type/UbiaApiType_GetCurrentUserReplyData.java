/*
 * Holds the reply to a current-user query as plain public fields: a status code, a message, and a
 * nested Data record with the user's account, app, device, region, notice and subscription-save
 * details. It has no methods, so callers do all filling and checking.
 */
package com.sylato.serverapi.type;

import java.util.List;
import java.util.Map;

public class UbiaApiType_GetCurrentUserReplyData {
    public Integer code;  // 错误码，大于0表示业务错误码，请根据业务决定要不要提示，小于0，是本地生成的错误码，参考 ServeraApiInfo 的定义，详见 UbiaErrorCode 文件
    /**
     * Starts non-null, so reading it without a check fails only if something assigns null.
     */
    public String msg = "";  // 错误原因，可选
    
/**
 * Boxed Boolean and Long fields let a value stay null when none was given, which is distinct from
 * false or zero.
 */
public static class Data {
    public String uuid;
    public String account;
    public Long app_id;
    public String app_version;
    public String union_id; // nullable
    public String avatar_url; // nullable
    public String lang;
    public String device_token;
    public Long device_type; 
    public String lbs_code;  // EU, US, CN  
    public String login_node; // EU, US, CN

    
    public String mobile_brand;
    public String kuid;


    public Boolean wechat_bind;  // nullable
    public Boolean is_android_level_price; // nullable
    public Long email_auth; // nullable 
    public Map<String, Object> extra; // nullable
    public Boolean is_apple_non_iap; // nullable
    public Boolean want_apple_iap_receipt; // nullable 
    public Long notice_type; // nullable 
    public UbiaApiType_OpenAuthBindingData open_auth_binding; // nullable
    
    public List<UbiaApiType_AppNotice> notices; // 新的公告列表
    public Boolean ios_bird_subscription_save; // nullable
    public Boolean ios_animal_subscription_save; // nullable
    public Boolean ios_cloud_subscription_save; // nullable
    public Boolean ios_cloud_v2_yearly_subscription_save; // nullable
    public Boolean ios_cloud_v2_monthly_subscription_save; // nullable
}
    /**
     * Stays null until assigned, so readers need a null check before touching any Data field.
     */
    public Data data = null;
    
}
