/*
 * Request carrying a single sn string, which stays null unless it is assigned.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetInfoForDeviceAddRequest {
	public String sn;
}
