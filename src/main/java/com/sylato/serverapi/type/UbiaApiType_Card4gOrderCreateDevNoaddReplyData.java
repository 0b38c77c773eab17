/*
 * Reply holder whose data describes the created order: an Integer id, order_id, subject, a string
 * amount, and Double USD and CNY amounts.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_Card4gOrderCreateDevNoaddReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public Integer id;
		public String order_id;
		public String subject;
		public String amount;
		public Double amount_usd;
		public Double amount_cny;
		public String currency;
	}
}
