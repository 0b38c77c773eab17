/*
 * Request that names the uid and the iccid whose bind issues are to be queried.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_QueryDeviceBindIssueRequest {
	public String uid;
	public String iccid;
}
