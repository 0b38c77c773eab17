/*
 * Request class with no fields, so its instances hold no state at all.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DeviceAlexaUstRequest {
}
