/*
 * Request carrying one claim_link string, which stays null unless it is assigned.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ClaimCouponRequest {
	public String claim_link;
}
