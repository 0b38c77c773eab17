/*
 * Names an app event through the constant EventId, and ToLogParams builds and returns a new, empty
 * parameter list on every call.
 */
package com.sylato.serverapi.type;

import java.util.ArrayList;
import java.util.List;

public class UbiaAppEvent_IntrusivePopupWindow {
	public static final String EventId = "popup_window";

	public List<String> ToLogParams() {
		return new ArrayList<String>();
	}
}
