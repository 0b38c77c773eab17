/*
 * Request that names one device_id and has no other fields.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_TryFixForAdd4gDeviceRequest {
	public String device_id;
}
