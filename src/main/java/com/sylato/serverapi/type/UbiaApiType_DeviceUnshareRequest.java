/*
 * Unshare request naming an account and a device_uid, both held as strings.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DeviceUnshareRequest {
	public String account;
	public String device_uid;
}
