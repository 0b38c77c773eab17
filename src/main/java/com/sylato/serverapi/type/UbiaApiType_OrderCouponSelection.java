/*
 * Pairs a device_id with the coupon_id chosen for that device.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_OrderCouponSelection {
	public String device_id;
	public String coupon_id;
}
