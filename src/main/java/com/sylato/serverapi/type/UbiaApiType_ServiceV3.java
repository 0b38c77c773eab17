/*
 * Service record identified by a single ident string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ServiceV3 {
	public String ident;
}
