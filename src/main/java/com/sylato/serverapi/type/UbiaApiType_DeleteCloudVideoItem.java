/*
 * Groups one device_uid with a list of uuid strings; both fields start null.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_DeleteCloudVideoItem {
	public String device_uid;
	public List<String> uuid;
}
