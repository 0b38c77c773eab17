/*
 * Carries a single order_id, held as a string and null until set.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_CancelOrderRequest {
	public String order_id;
}
