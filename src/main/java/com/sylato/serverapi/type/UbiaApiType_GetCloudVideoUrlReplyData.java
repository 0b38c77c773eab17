/*
 * Reply whose data, once set, carries a single video_url string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetCloudVideoUrlReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String video_url;
	}
}
