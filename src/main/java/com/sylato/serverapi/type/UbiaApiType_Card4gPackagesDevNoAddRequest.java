/*
 * Request with uid and iccid strings, both null until set.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_Card4gPackagesDevNoAddRequest {
	public String uid;
	public String iccid;
}
