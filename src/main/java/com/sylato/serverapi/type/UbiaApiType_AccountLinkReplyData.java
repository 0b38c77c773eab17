/*
 * Holds the reply to an account link request as a code, a message and a Data payload. msg defaults
 * to an empty string and data to null, so callers must check data before reading the account,
 * token and profile fields inside it.
 */
package com.sylato.serverapi.type;

import java.util.List;
import java.util.Map;

public class UbiaApiType_AccountLinkReplyData {

	public Integer code;


	public String msg = "";


	public Data data = null;

	public static class Data {

		public String account;


		public String Token;

		public String kuid;
		public String uuid;
		public String union_id;
		public Long app_id;

		public Long device_type;
		public String device_token;

		public String app_version;

		//LBS网络定位
		public String lbs_code;
		public String lang;
		public String mobile_brand;
		public String login_node;

		public Long notice_type;
		public String avatar_url;

		public Long email_auth;

		public Map<String, Object> extra;

		//是否绑定过微信
		public  Boolean wechat_bind;

		public UbiaApiType_OpenAuthBindingData open_auth_binding;

		public List<UbiaApiType_AppNotice> notices;
	}
}
