/*
 * Reply to adding a device: code, msg and a nullable Data block with the device token,
 * capabilities, SIM and 4G purchase hints, and the basic device info.
 */
package com.sylato.serverapi.type;

import com.squareup.moshi.Json;

import java.util.List;

public class UbiaApiType_DeviceAddV2ReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String kuid;


		/**
		 * Moshi maps the JSON key import, a Java keyword, to f_import; only Moshi is given this
		 * mapping here.
		 */
		@Json(name = "import")
		public Boolean f_import;


		public String device_token;


		//Amazon Alexa info
		public UbiaApiType_DevAlexaInfo alexa;

		public List<String> capabilities;

		public Integer zone_id;

		public String device_uid;


		public String icc_id;

		public Integer our_sim;


		public List<Long> server_context;


		public String buy_4g_prompt_text;
		public Boolean is_need_buy_4g_package;


		public String zj_token;

		//设备基础信息
		public UbiaApiType_DeviceInfoV2 device_info;

	}


}
