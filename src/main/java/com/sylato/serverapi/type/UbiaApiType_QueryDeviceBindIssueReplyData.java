/*
 * Reply envelope whose Data holds the issue strings, the apn_info, a flag for an unlimited-mode
 * card and a CardTip object that wraps one tip string.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_QueryDeviceBindIssueReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<String> issues;
		public String apn_info;
		public Boolean is_unlimitmode_card;
		public CardTip card_tip;
	}

	public static class CardTip {
		public String tip;
	}
}
