/*
 * Reply whose data gives an amount, an original amount and a currency, all held as strings, not
 * numbers.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetFirstChargeReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String amount;
		public String original_amount;
		public String currency;
	}
}
