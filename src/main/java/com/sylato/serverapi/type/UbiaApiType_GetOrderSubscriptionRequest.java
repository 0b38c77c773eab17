/*
 * Request that selects order subscriptions by uid and by a state string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetOrderSubscriptionRequest {
	public String uid;
	public String state;
}
