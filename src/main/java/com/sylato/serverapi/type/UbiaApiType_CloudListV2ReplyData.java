/*
 * Holds a reply code and msg, with a fieldless Data that stays null until assigned.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_CloudListV2ReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
	}
}
