/*
 * Names an app event through the constant EventId, and ToLogParams returns a new, empty list on
 * every call.
 */
package com.sylato.serverapi.type;

import java.util.ArrayList;
import java.util.List;

public class UbiaAppEvent_LiveEnd {
	public static final String EventId = "live_end";

	public List<String> ToLogParams() {
		return new ArrayList<String>();
	}
}
