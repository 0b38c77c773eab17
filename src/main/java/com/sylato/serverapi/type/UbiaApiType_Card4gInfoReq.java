/*
 * Request holding a single icc_id string, which is null until set.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_Card4gInfoReq {
	public String icc_id;
}
