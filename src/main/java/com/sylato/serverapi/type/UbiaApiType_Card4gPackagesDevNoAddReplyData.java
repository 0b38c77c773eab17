/*
 * Reply holder whose data lists UbiaApiType_CardAggregatedPackageItem entries; the list is null
 * until set.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_Card4gPackagesDevNoAddReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<UbiaApiType_CardAggregatedPackageItem> packages;
	}
}
