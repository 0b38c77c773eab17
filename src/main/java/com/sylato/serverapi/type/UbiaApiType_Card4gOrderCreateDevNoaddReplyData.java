package com.sylato.serverapi.type;

public class UbiaApiType_Card4gOrderCreateDevNoaddReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String order_id;
		public String amount;
		public String currency;
	}
}
