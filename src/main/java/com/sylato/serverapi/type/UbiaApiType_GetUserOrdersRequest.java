/*
 * Request for a user's orders, keyed by the strings device_uid, icc_id and product_category.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetUserOrdersRequest {
	public String device_uid;
	public String icc_id;
	public String product_category;
}
