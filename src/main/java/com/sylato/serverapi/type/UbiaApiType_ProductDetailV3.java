/*
 * Product detail that holds a Long id and a currency string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ProductDetailV3 {
	public Long id;
	public String currency;
}
