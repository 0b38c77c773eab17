package com.sylato.serverapi.type;

import java.util.List;

/**
 * Request body for third-party login; field names are sent as JSON keys as written.
 */
public class UbiaApiType_LoginOpenAuthRequest {

  public String brand; // 设备信息，比如手机品牌
  /**
   * Long rather than an enum so values beyond 0 and 1 still pass through.
   */
  public Long device_type; // 操作系统类型，0是Android，1是iOS
  public String app_version; // 手机APP版本号
  public String lang; // 语言, 第三方登录一般传“”
  public String source; // 第三方来源，比如 Facebook、QQ 等
  public String access_token; // 第三方平台的 access_token
  public String app;
  public String lbs_code;  // 地址，一般是 CN、EU、US
  public String authentication_token;
  public String aws_access_token;  // aws 接口用的 access_token, nullable
  
  public List<UbiaApiType_UserPushToken> push;

}
