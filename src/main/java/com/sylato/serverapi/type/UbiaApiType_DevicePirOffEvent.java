/*
 * Event holder with a single uid string field.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DevicePirOffEvent {
	public String uid;
}
