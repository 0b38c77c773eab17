/*
 * Request that carries a device_uid, an Integer notice value and pause_seconds as a Long.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_NoticeSettingV2Request {
	public String device_uid;
	public Integer notice;
	public Long pause_seconds;
}
