/*
 * Maps diagnostic help document statuses to string keys made of a numeric prefix and a name. The
 * prefix is not unique: five keys start with "0-". The last two keys join their words with hyphens
 * while the others use underscores, so lookups must match each string exactly.
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_DiagHelpDocStatusEnum {
	DiagHelpDocStatus_Other("0-other"),
	DiagHelpDocStatus_BatteryLow("1-battery_low"),
	DiagHelpDocStatus_SignalWeak("2-signal_weak"),
	DiagHelpDocStatus_CellDataOut("3-cell_data_out"),


	DiagHelpDocStatus_OtherWifi("0-other_wifi"), // wifi设备
	DiagHelpDocStatus_Other4GUbia("0-other_4g_ubia"), // 4g自带sim卡设备
	DiagHelpDocStatus_Other4GCardPreinstall("0-other-4g-card-preinstall"), // 4g插卡设备
	DiagHelpDocStatus_Other4GEsimNoSimSlot("0-other-4g-esim-no-sim-slot")// 4g eSIM无卡槽设备
	;

	private String value;
	private UbiaApiType_DiagHelpDocStatusEnum(String initValue) {
		this.value = initValue;
	}

	public String Val() {
		return value;
	}

	public String getValue() {
		return value;
	}
}
