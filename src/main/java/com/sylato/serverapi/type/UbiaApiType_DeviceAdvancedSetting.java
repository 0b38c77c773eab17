/*
 * Advanced device settings with every value held as a String rather than a number or flag, so
 * callers must parse them; SD card details nest in a separate object.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_DeviceAdvancedSetting {
	public String alarm;
	public String image_flip;
	public String power_frequency;
	public String led_indicator;
	public String retry_time;
	public String scene_mode;
	public String record_duration;
	public String record_time;
	public String delay_time;
	public String pir_detection;
	public String cloud_storage;
	public UbiaApiType_DeviceAdvancedSettingSDCardInfo sd_card_info;
}
