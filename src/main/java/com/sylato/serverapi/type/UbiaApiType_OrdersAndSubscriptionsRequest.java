/*
 * Bundles the order-subscription query and the user-orders query into one request.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_OrdersAndSubscriptionsRequest {
	public UbiaApiType_GetOrderSubscriptionRequest req_get_order_subscription;
	public UbiaApiType_GetUserOrdersRequest req_get_user_orders;
}
