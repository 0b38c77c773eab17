/*
 * Charge query fields: device uids, package, currency, iap flag, store region code, and both one
 * coupon_id and a list of coupon selections.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetFirstChargeRequest {
	public List<String> uids;
	public String package_id;
	public String currency;
	public Boolean iap;
	public String store_country_region_code;
	public String coupon_id;
	public List<UbiaApiType_OrderCouponSelection> coupons;
}
