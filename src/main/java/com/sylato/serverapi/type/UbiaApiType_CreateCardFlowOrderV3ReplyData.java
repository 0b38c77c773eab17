/*
 * Reply to a card flow order creation: code, msg and a Data block that holds the amount as a
 * String and lists coupon discounts.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CreateCardFlowOrderV3ReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public String order_id;
		//amount
		public String amount;
		//currency
		public String currency;

		public List<UbiaApiType_OrderCouponDiscountInfo> coupon_discounts;
	}
}
