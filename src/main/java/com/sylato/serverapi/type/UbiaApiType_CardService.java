/*
 * One card's service record: its iccid, expired_utc as a boxed Long, and a list of AutoSubscribe
 * entries.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CardService {
	public String iccid;
	public Long expired_utc;
	public List<AutoSubscribe> auto_subscribe;

	public static class AutoSubscribe {
		public String state;
		public Long cycle_month;
		public Boolean is_owner;
	}
}
