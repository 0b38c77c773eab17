/*
 * The request fields use boxed types, so any field left unset stays null rather than zero or
 * false.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_AddCustomerServiceFeedbackRequest {
	public String group_id;
	public Boolean is_resolved;
	public Integer rating;
	public Integer service_attitude_rating;
	public String reply_content;
}
