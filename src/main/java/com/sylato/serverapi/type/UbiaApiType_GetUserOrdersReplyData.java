/*
 * Reply envelope with an Integer code, a msg that defaults to empty, and Data holding the user's
 * orders as infos.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetUserOrdersReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<UbiaApiType_OrderInfo> infos;
	}
}
