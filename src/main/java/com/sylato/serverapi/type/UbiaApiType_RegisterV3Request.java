/*
 * Registration request with the same fields as RegisterV2Request, except that account_type is an
 * Integer, plus a captcha string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_RegisterV3Request {
	public String account;
	public Integer account_type;
	public String app;
	public String lbs_code;
	public String password;
	public String captcha;
}
