/*
 * Models the reply to an order creation request: code, msg (empty by default) and a nullable Data
 * block. The Data block holds the order's amounts in several currencies, payment options, coupon
 * discounts, line details and regional Apple charge fields.
 */
package com.sylato.serverapi.type;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.util.List;

public class UbiaApiType_CreateOrderV2ReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {

		public Integer app;

		public Double amount;

		/**
		 * The JSON key id maps to f_id for both Moshi and Gson, so both annotations must change
		 * together or one parser loses the value.
		 */
		@Json(name = "id")
		@SerializedName("id")
		public Integer f_id;

		public Integer os_type;

		public Double amount_cny;

		//the type of pay
		public Integer pay_type;

		public Double amount_usd;

		public String aid;

		public Long createtime;


		public String trade_no;

		//Currency
		public String currency;

		public UbiaApiType_GooglePlayBillingInfo google_play;
		//subject
		public String subject;

		public String coupon_id;

		public String ps_name;

		public String product_category;
		//order id
		public String order_id;



		public String coupon_discount_amount;

		//pay_way
		public List<String> pay_way;

		public List<UbiaApiType_OrderCouponDiscountInfo> coupon_discounts;
		//order status
		public String state;
		public List<UbiaApiType_OrderDetail> details;
		//UUID
		public String uuid;

		public String uid;


		public String user_uuid;
		public String app_account_token;

		//IOS地区扣款金额
		public String apple_iap_region_amount;

		//IOS地区扣款币种
		public String apple_iap_region_currency;

		/**
		 * This flag is an Integer, not a Boolean, so it stays null when the key is absent.
		 */
		public Integer is_upgrade;
	}
}
