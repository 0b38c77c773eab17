/*
 * Pairs a device uid with its advanced settings object; both are null until set.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_AppUpdateDeviceRequest {
	public String device_uid;
	public UbiaApiType_DeviceAdvancedSetting advanced_setting;
}
