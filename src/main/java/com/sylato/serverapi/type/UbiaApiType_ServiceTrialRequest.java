/*
 * Service trial request that names a device_uid and a service_ident.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ServiceTrialRequest {
	public String device_uid;
	public String service_ident;
}
