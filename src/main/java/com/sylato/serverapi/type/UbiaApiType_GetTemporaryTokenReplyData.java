/*
 * Reply envelope whose Data carries two strings, a token and a token_secret.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetTemporaryTokenReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String token;
		public String token_secret;
	}
}
