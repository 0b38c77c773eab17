/*
 * Item record that holds a single device_id string and nothing else.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_IccidInfoItem {
	public String device_id;
}
