/*
 * Request type with no fields; each instance is an empty body.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_RevokeV3Request {
}
