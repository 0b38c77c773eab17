/*
 * Order detail that holds one amount_usd value as a nullable Double.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_OrderDetail {
	public Double amount_usd;
}
