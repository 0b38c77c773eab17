/*
 * Request holding one iccid string, which is null until set.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_Card4gPackagesRequest {
	public String iccid;
}
