package com.sylato.serverapi.type;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.util.List;

public class UbiaApiType_CreateCardFlowOrderV2ReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public Long aid;

		public Long status;

		//the type of pay
		public Long pay_type;

		public String subject;
		public Long amount_usd;

		/**
		 * The JSON key "id" is mapped to f_id by Moshi and by Gson; renaming the annotations breaks parsing.
		 */
		@Json(name = "id")
		@SerializedName("id")
		public Long f_id;
		public String uid;
		public String trade_no;

		//Created at
		public Long create_time;

		//order ID
		public String order_id;

		// Currency
		public String currency;
		//Amount
		public Double amount;
		//CNY amount
		public Double amount_cny;


		public String coupon_id;

		/**
		 * Held as a String, while amount and amount_cny are Doubles.
		 */
		public String coupon_discount_amount;



		public List<UbiaApiType_OrderCouponDiscountInfo> coupon_discounts;
	}
}
