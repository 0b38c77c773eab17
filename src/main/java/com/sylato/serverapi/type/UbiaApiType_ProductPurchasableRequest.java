/*
 * Request for purchasable products, filtered by product type, iOS flag, uid, region and language.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ProductPurchasableRequest {
	public String product_type;
	public Boolean is_ios;
	public String uid;
	public String country_region_code;
	public String lang;
}
