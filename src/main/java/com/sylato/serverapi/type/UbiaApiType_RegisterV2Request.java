/*
 * Registration request carrying the account, a Long account_type, the app, an lbs_code and a
 * password.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_RegisterV2Request {
	public String account;
	public Long account_type;
	public String app;
	public String lbs_code;
	public String password;
}
