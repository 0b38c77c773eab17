/*
 * Reply whose data lists Item objects, each pairing an img_url with a demo_video_url; the list
 * stays null until set.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetDeviceAddHelpDocReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<Item> items;
	}

	public static class Item {
		public String img_url;
		public String demo_video_url;
	}
}
