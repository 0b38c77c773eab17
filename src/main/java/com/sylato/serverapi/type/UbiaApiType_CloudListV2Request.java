/*
 * Request type that declares no fields, so an instance carries no values.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_CloudListV2Request {
}
