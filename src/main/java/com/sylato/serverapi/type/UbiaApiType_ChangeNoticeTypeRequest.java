/*
 * Request carrying a single boxed notice_type, which stays null unless it is set.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ChangeNoticeTypeRequest {
	public Integer notice_type;
}
