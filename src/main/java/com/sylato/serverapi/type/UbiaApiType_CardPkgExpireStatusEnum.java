/*
 * Enum whose constants each carry a wire string; Val() and getValue() return the same value, so
 * CardPkgExpireStatus_Expired gives expired.
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_CardPkgExpireStatusEnum {
	CardPkgExpireStatus_Normal("normal"),
	CardPkgExpireStatus_SoonToExpire("soon_to_expire"),
	CardPkgExpireStatus_Expired("expired");

	private String value;
	private UbiaApiType_CardPkgExpireStatusEnum(String initValue) {
		this.value = initValue;
	}

	public String Val() {
		return value;
	}

	public String getValue() {
		return value;
	}
}
