/*
 * Describes one coupon: its discount, the pids and months lists it covers, and validity and claim
 * windows given both as minutes and as UTC second timestamps.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CouponDetailInfo {
	public String coupon_id;

	public String name;

	public String product_category;
	public Long discount_percent;
	public List<Long> pids;
	public List<String> months;
	public String usage_rules;
	public Long valid_minutes;
	public Long valid_start_at_utc_sec;
	public Long valid_end_at_utc_sec;
	public Long claim_valid_minutes;
	public Long claim_expire_at_utc_sec;
	public String coupon_source;
	public Boolean is_claimed;
}
