package com.sylato.serverapi.type;

import java.util.List;

/**
 * Reply listing devices with purchase restrictions; code and msg follow the same convention as the
 * other reply types.
 */
public class UbiaApiType_GetPurchaseExtraConditionReplyData {
	public Integer code;
	public String msg = "";
	
	public static class Data {
		public List<String> subscription_only_device_ids;  // 只能绑定新订阅云服务的设备 ID 列表
		public List<String> lite_cloud_disabled_device_ids; // 关闭了 lite 版本云服务的设备 ID 列表
	}
	
	
    /**
     * Null unless the server returned a data object; both ID lists may also be null.
     */
    public Data data = null;
	
}
