/*
 * Order request fields with both a single device_uid and a device_uids list, and both a coupon_id
 * and a list of coupon selections; every field starts null.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CreateCardFlowOrderV2Request {
	public String token;
	public String device_uid;
	public List<String> device_uids;
	public String package_id;
	public String currency;
	public String coupon_id;
	public List<UbiaApiType_OrderCouponSelection> coupons;
}
