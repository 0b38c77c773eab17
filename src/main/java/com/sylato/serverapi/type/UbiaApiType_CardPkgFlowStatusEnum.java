/*
 * Enum whose constants each carry a wire string; CardPkgFlowStatus_RunOut maps to run_out, and
 * Val() returns the same value as getValue().
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_CardPkgFlowStatusEnum {
	CardPkgFlowStatus_Normal("normal"),
	CardPkgFlowStatus_Low("low"),
	CardPkgFlowStatus_RunOut("run_out");

	private String value;
	private UbiaApiType_CardPkgFlowStatusEnum(String initValue) {
		this.value = initValue;
	}

	public String Val() {
		return value;
	}

	public String getValue() {
		return value;
	}
}
