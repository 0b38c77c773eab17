/*
 * Request carrying a list of iccid strings; the list is null until set.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CardServicesRequest {
	public List<String> iccids;
}
