package com.sylato.serverapi.type;

/**
 * Push registration state; source names which vendor channel the registration belongs to.
 */
public class UbiaApiType_RegisterStatus {
  
    public Boolean is_registered;
    public String source; // optional, "xiaomi" "vivo" "jg" "huawei"
    public String lbs_code;
    public Integer app_id;
}
