/*
 * Password reset request carrying the account, an Integer type, the password and the app.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ResetPwdRequest {
	public String account;
	public Integer type;
	public String password;
	public String app;
}
