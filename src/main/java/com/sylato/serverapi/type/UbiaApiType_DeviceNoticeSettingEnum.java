/*
 * Maps notice off to 0 and on to 1; Val and getValue both return that int, so
 * DeviceNoticeSettingOn gives 1 from either.
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_DeviceNoticeSettingEnum {
	DeviceNoticeSettingOff(0),
	DeviceNoticeSettingOn(1);

	private int value;
	private UbiaApiType_DeviceNoticeSettingEnum(int initValue) {
		this.value = initValue;
	}

	public int Val() {
		return value;
	}

	public int getValue() {
		return value;
	}
}
