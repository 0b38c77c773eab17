/*
 * Reply holder with an Integer code, a msg that defaults to empty, and data left null.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_CloudVideoFilterOptionsReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
	}
}
