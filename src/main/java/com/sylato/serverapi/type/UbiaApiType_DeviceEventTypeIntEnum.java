/*
 * Maps device event types to integer codes. The codes are not contiguous: 3 is absent, and the
 * sleep and GPS events jump to 1005, 1006, 6011 and 6012. Lookups must therefore use the stored
 * value, not ordinal().
 */
package com.sylato.serverapi.type;

public enum UbiaApiType_DeviceEventTypeIntEnum {
	DeviceEventTypeIntRing(0), //响铃
	DeviceEventTypeIntPir(1), //热释人体感应
	DeviceEventTypeIntPlug(2), //插灯
	DeviceEventTypeIntVibrate(4),//震动
	DeviceEventTypeIntAccPower(5),//外电接通
	DeviceEventTypeIntManual(6),//手动拍照
	DeviceEventTypeIntPetMotion(7),//宠物侦测-Pet Detection
	DeviceEventTypeIntPetLeave(8),//离家(分离)-Pet Separation
	DeviceEventTypeIntPhotoPositioning(9),//拍照定位
	DeviceEventTypeIntRecordingToSleep(1005),//录像转休眠
	DeviceEventTypeIntSleepToRecording(1006),//休眠转录像
	DeviceEventTypeIntGPSLost(6011),//GPS信号丢失
	DeviceEventTypeIntGPSRecovery(6012);//GPS信号恢复

	private int value;
	private UbiaApiType_DeviceEventTypeIntEnum(int initValue) {
		this.value = initValue;
	}

	/**
	 * Val() and getValue() return the same stored code.
	 */
	public int Val() {
		return value;
	}

	public int getValue() {
		return value;
	}
}
