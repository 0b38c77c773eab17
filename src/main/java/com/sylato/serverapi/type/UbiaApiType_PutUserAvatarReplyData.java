/*
 * Reply envelope whose Data returns one string, the avatar_url.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_PutUserAvatarReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String avatar_url;
	}
}
