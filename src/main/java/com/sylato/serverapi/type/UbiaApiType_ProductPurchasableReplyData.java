/*
 * Reply envelope whose Data lists the purchasable services and, in a separate list, the upgrade
 * services, both as ServiceV3 items.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_ProductPurchasableReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<UbiaApiType_ServiceV3> service_list;
		public List<UbiaApiType_ServiceV3> upgrade_service_list;
	}
}
