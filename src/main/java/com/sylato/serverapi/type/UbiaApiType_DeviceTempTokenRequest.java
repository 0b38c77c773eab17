/*
 * Request carrying one request_id string, which stays null unless it is assigned.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DeviceTempTokenRequest {
	public String request_id;
}
