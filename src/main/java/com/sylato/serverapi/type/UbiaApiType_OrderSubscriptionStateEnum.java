/*
 * Enum with a single constant that stores the string expired; Val and getValue both return that
 * same stored value.
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_OrderSubscriptionStateEnum {
	OrderSubscriptionState_Expired("expired");

	private String value;
	private UbiaApiType_OrderSubscriptionStateEnum(String initValue) {
		this.value = initValue;
	}

	public String Val() {
		return value;
	}

	public String getValue() {
		return value;
	}
}
