/*
 * SD card storage, capacity and free amount, each held as a String.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DeviceAdvancedSettingSDCardInfo {
	public String storage;
	public String storage_capacity;
	public String storage_free;
}
