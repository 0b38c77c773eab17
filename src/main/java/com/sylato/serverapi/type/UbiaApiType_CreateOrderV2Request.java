/*
 * Order request holder for a service id, device uids, a token, currency, coupon and locale; its
 * boxed fields, such as sp_id and iap, stay null unless set.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CreateOrderV2Request {
	public Long sp_id;
	public String uid;
	public List<String> uids;
	public List<String> bird_device_ids;
	public String token;
	public Boolean iap;
	public String currency;
	public String coupon_id;
	public String country_region_code;
	public String lang;
}
