/*
 * Holds one user coupon as plain public fields: ids, source, state, discount percent, eligible
 * months and products, validity window, and claim details.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_UserCouponInfo {
	public String coupon_id;
	public String order_id;
	public String coupon_source;
	public String state;
	public Long discount_percent;
	public List<String> months;
	public String name;
	public Long valid_minutes;
	public String product_category;
	public String usage_rules;
	public Long valid_end_at_utc_sec;
	public Long valid_start_at_utc_sec;
	public Long use_expire_at_utc;
	public String end_reason;
	public Long received_at_utc;
	public List<Long> pids; // 产品id，表示可以在哪些产品上使用
	public String claim_channel;

}
