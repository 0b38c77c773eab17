/*
 * Enumerates the payment methods that callers can choose between.
 */
package com.service.pay;

public enum PayType {
	GPAY,
	ALIPAY,
	WEIXIN,
	PAYPAL,
	PAYPAL_WEB,
	SRTIPE,
	PINGPONG,
}
