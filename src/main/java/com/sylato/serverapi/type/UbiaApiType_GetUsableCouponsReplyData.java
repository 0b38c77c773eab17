/*
 * Reply envelope with an Integer code, a msg that defaults to empty, and Data listing the usable
 * user coupons.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetUsableCouponsReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<UbiaApiType_UserCouponInfo> list;
	}
}
