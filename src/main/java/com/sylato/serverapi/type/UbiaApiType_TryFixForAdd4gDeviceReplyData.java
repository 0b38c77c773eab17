/*
 * Reply envelope whose Data reports a single result string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_TryFixForAdd4gDeviceReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String result;
	}
}
