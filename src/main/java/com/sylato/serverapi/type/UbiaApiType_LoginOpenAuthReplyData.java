/*
 * Holds the reply to a third-party (open auth) login: a status code, a message, and a nested Data
 * record with the session token pair, user identity, region and node, service location, linked
 * users, notices and embedded dynamic user config.
 */
package com.sylato.serverapi.type;

import java.util.List;
import java.util.Map;

public class UbiaApiType_LoginOpenAuthReplyData {
    public Integer code;  // 错误码，大于0表示业务错误码，请根据业务决定要不要提示，小于0，是本地生成的错误码，参考 ServeraApiInfo 的定义，详见 UbiaErrorCode 文件
    public String msg = "";  // 错误原因，可选
    
public static class Data {
    public String Token;
    public String Token_secret;
    public String uuid;
    public String user_name;
    public String user_email; // nullable
    public Integer token_valid_hours;
    /**
     * Values in these maps are typed Object, so a reader must check and cast each value before
     * using it.
     */
    public Map<String, Object> app_config; // nullable
    public Map<String, Object> extra; // nullable, json
   
    public Boolean is_normal_email; // nullable
    public Boolean prompt_unlinked_email_account; // 是否提示将 open auth 绑定到邮箱账号
    public Boolean require_merge_user_data_on_link_account; // 链接账号时是否需要合并用户数据
    public String lbs_code;
    public String login_node;
    public UbiaApiType_ServiceLocation svcloc;
    public String kuid;
    public Boolean wechat_bind;
    public String union_id;
    /**
     * Boxed, so it may be null as well as true or false, and unboxing a null throws
     * NullPointerException.
     */
    public Boolean is_first_auth; // 是否为首次授权登录
    public UbiaApiType_GetUserDynConfigReplyPlainData reply_get_user_dyn_config; // 用户动态配置

    public String extra_info_json;
    public Long notice_type;
    public List<UbiaApiType_AppNotice> notices;

    public List<UbiaApiType_LinkedUser> linked_users; // nullable, linkable users
  
    public UbiaApiType_MessageReadProgress read_progress; // 系统消息阅读进度


}

/**
 * Null until assigned; check it before reading any Data field.
 */
public Data data = null;

}
