/*
 * Service entry holding one uid string; DeviceServicesReplyData lists entries of this type.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DeviceService {
	public String uid;
}
