/*
 * Reply with a code, a msg that is empty by default, and a data field that starts null.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DowngradeIosSubscriptionReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
	}
}
