/*
 * Request carrying one order_id string, which stays null unless it is assigned.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetOrderPaymentStatusRequest {
	public String order_id;
}
