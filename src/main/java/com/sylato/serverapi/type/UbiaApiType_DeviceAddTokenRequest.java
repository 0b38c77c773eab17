/*
 * Holds the fields for a device add token; latitude and longitude are strings here, while
 * DeviceAddV2Request uses Double.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DeviceAddTokenRequest {
	public Integer family_id;
	public String name;
	public String latitude;
	public String longitude;
	public Boolean notice;
	public Integer time_diff;
	public Integer summer_time;
}
