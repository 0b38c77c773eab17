/*
 * Help doc request keyed by device id, device serial and a list of model numbers.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetDeviceAddHelpDocRequest {
	public String device_id;
	public String device_sn;
	public List<String> model_nums;
}
