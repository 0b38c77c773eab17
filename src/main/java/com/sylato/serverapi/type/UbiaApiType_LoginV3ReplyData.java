/*
 * Holds a login reply: a status code, a message, and a nested Data record with the session token
 * pair, account identity, region and node, client device and push registration ids, notices,
 * service location, linked users and embedded dynamic config. All fields are public and nothing
 * here sets or checks them.
 */
package com.sylato.serverapi.type;

import java.util.List;
import java.util.Map;

public class UbiaApiType_LoginV3ReplyData {
    public Integer code;  // 错误码，大于0表示业务错误码，请根据业务决定要不要提示，小于0，是本地生成的错误码，参考 ServeraApiInfo 的定义，详见 UbiaErrorCode 文件
    public String msg = "";  // 错误原因，可选
    
public static class Data {
    public String Token;
    public String Token_secret;
    public String lbs_code; // 比如 CN、EU、US
    public String kuid;
    public String account;
    public String uuid;
    public String union_id;
    public String avatar_url;
    public String login_node; // 具体节点 EU、 US、CN ...
    public String mobile_brand; // 手机型号
    public String lang; // 语言类型
    public String app_version; // 比如 IOS 中为 1.4.2/580 ,AppStore
    public Long app_id;
    /**
     * Long here, while UbiaApiType_LoginV3Request declares device_type as Integer, so copying
     * between the two needs a conversion.
     */
    public Long device_type; // 操作系统类型，0是Android，1是iOS
    public String device_token;
    public Long email_auth;
    public Long notice_type;
    public List<UbiaApiType_AppNotice> notices; // 新的公告列表
    
    public String hw_token;  // 华为 token
    public Boolean wechat_bind;
   
    public Integer token_valid_hours;
    public String regid_jg;
    public String regid_xm;
    public String regid_vivo;
    public Map<String, Object> app_config; // nullable
    /**
     * The map holds extra content as parsed values, while extra_info_json holds raw text; the two
     * are separate fields and either may be null.
     */
    public Map<String, Object> extra; // nullable, json
    public String extra_info_json; // nullable
    public UbiaApiType_OpenAuthBindingData open_auth_binding;
    public UbiaApiType_ServiceLocation svcloc;
    public UbiaApiType_GetUserDynConfigReplyPlainData reply_get_user_dyn_config; // 用户动态配置
    /**
     * Only linked_users is marked optional here, but every object field starts null, so reading
     * any of them needs a check.
     */
    public List<UbiaApiType_LinkedUser> linked_users; // optional
    
    public UbiaApiType_MessageReadProgress read_progress; // 系统消息阅读进度
    
}
    
/**
 * Null until assigned; check it before reading any Data field.
 */
public Data data = null;
    
}
