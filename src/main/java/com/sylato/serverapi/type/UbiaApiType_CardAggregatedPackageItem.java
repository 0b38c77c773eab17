/*
 * card_package_months is a primitive long that defaults to 0, while card_package_days is a boxed
 * Long that can be null.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CardAggregatedPackageItem {
	public String card_package_name;
	public String card_package_desc;
	public long card_package_months;
	public Long card_package_days;
	public List<UbiaApiType_CardPackageDetailItem> card_package_details;
}
