/*
 * Reply envelope whose Data reuses the payload types of the subscription reply and the user-orders
 * reply, one field for each, so each part keeps the shape of its separate reply.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_OrdersAndSubscriptionsRequestReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public UbiaApiType_GetOrderSubscriptionReplyData.Data reply_get_order_subscription;
		public UbiaApiType_GetUserOrdersReplyData.Data reply_get_user_orders;
	}
}
