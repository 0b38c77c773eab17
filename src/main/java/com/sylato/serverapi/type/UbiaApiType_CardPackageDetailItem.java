/*
 * Every price here is a string, not a number; number_of_iccids and is_product_country_price are
 * boxed, so either may be null.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_CardPackageDetailItem {
	public String standard_package_id;
	public String amount;
	public String original_amount;
	public String amount_can_save_per_dev;
	public String currency;
	public Integer number_of_iccids;
	public Boolean is_product_country_price;
}
