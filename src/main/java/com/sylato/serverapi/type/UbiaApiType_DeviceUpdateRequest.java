/*
 * Device update fields held mostly as strings; enable_dst is a primitive int, so it is 0 when
 * never set, not null.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DeviceUpdateRequest {
	public String device_uid;
	public String name;
	public String location;
	public String login_pwd;
	public String family;
	public String icc_id;
	public String time_diff;
	public int enable_dst;
}
