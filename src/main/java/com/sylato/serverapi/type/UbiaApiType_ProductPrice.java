/*
 * One price, given as a currency string with its Double amount.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ProductPrice {
	public String currency;
	public Double amount;
}
