/*
 * Reply whose data lists DiagHelpDoc entries, each a status string paired with its tip text; the
 * list stays null until set.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_GetDeviceDiagnoseHelpDocReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<DiagHelpDoc> diag_help_docs;
	}

	public static class DiagHelpDoc {
		public String status;
		public String tip;
	}
}
