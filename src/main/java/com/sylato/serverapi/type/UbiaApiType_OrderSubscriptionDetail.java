/*
 * Holds one subscription line item: package and service ids, the device it applies to, a
 * pending-removal flag, and eSIM card identifiers.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_OrderSubscriptionDetail {
	public Integer sp_id;
	public String ubia_package_id;
	public String standard_package_id;
	public String service_ident;
	public String aggregated_suit_id;
	public String device_id;
	public String device_name;
	public Boolean is_pending_removal;
	public String icc_id;
	public String esim_eid;

}
