/*
 * Request that asks for usable coupons, narrowed by a product_category string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetUsableCouponsRequest {
	public String product_category;
}
