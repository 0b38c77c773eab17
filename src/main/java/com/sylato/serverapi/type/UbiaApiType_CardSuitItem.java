/*
 * One suit: its aggregated id, a target country code, its iccid infos and its aggregated card
 * packages.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CardSuitItem {
	public String aggregated_suit_id;
	public String target_country_code;
	public List<UbiaApiType_IccidInfoItem> iccid_infos;
	public List<UbiaApiType_CardAggregatedPackageItem> card_aggregated_packages;
}
