/*
 * Reply whose data describes a device for adding: its uid, network type, shape id, extra function
 * codes, 5 GHz Wi-Fi capability flag, and a FixInfo with APN text and a card tip.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetInfoForDeviceAddReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String uid;
		public String net_type;
		public Long shape_id;
		public List<Integer> dev_func_ex;
		public Boolean is_capable_wifi_5g;
		public FixInfo fix_info;
	}

	public static class FixInfo {
		public String apn_info;
		/**
		 * card_tip reuses the CardTip type nested in UbiaApiType_QueryDeviceBindIssueReplyData.
		 */
		public UbiaApiType_QueryDeviceBindIssueReplyData.CardTip card_tip;
	}
}
