/*
 * Request naming a uid, iccid, package_id and currency, each held as a string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_Card4gOrderCreateDevNoaddRequest {
	public String uid;
	public String iccid;
	public String package_id;
	public String currency;
}
