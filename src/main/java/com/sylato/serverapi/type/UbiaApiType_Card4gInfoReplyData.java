/*
 * Reply holder whose data gives activated_at, card_pkg_expire_status as plain text, and a boxed
 * only_has_trial flag.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_Card4gInfoReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String activated_at;
		public String card_pkg_expire_status;
		public Boolean only_has_trial;
	}
}
