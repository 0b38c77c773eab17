/*
 * Diagnose request giving a uid, a model_num and a list of status strings.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetDeviceDiagnoseHelpDocRequest {
	public String uid;
	public String model_num;
	public List<String> statuses;
}
