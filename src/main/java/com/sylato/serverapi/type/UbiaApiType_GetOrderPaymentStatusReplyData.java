/*
 * Reply whose data reports two Boolean flags, is_paid and has_attempted_payment, each null until
 * set.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetOrderPaymentStatusReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public Boolean is_paid;
		public Boolean has_attempted_payment;
	}
}
