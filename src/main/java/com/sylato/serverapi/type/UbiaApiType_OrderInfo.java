/*
 * Order record that pairs base info with its product list and with cloud service products, each of
 * which is named by a service_ident.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_OrderInfo {
	public UbiaApiType_OrderBaseInfo order_base_info;
	public List<UbiaApiType_OrderProductInfo> products;
	public List<CloudServiceProduct> cloud_service_products;

	public static class CloudServiceProduct {
		public String service_ident;
	}
}
