/*
 * Describes one ordered product: its identity and category, its subscription terms counted in
 * days, the devices or card it covers, its data-flow allowance and its prices in each currency.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_OrderProductInfo {
	public String ubia_product_id;
	public String category;
	public String subject;
	public Boolean is_subscription;
	public Integer days;
	public Integer cloud_cycle_days;
	public List<String> device_uids;
	public String icc_id;
	public Boolean is_flow_limit;
	public Double package_flow_gbytes;
	public List<UbiaApiType_ProductPrice> product_prices;
}
