/*
 * Enum whose one constant stores the string review, and both Val and getValue return that string.
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_OrderStateEnum {
	OrderState_Review("review");

	private String value;
	private UbiaApiType_OrderStateEnum(String initValue) {
		this.value = initValue;
	}

	public String Val() {
		return value;
	}

	public String getValue() {
		return value;
	}
}
