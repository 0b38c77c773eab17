/*
 * Reply holder whose data splits suits into subscription and single-purchase lists, both of
 * UbiaApiType_CardSuitItem, plus short and long tip texts.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_CardPackageServicesReplyData {

	public Integer code;
	public String msg = "";
	public Data data = null;

	public static class Data {
		public List<UbiaApiType_CardSuitItem> card_subscription_suits;
		public List<UbiaApiType_CardSuitItem> card_sgl_purchase_suits;
		public String short_tip;
		public String long_tip;
	}
}
