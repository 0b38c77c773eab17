/*
 * Reply holder whose data holds a list of UbiaApiType_CardService items.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CardServicesReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<UbiaApiType_CardService> items;
	}
}
