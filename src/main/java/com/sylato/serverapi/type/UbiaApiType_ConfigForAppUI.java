/*
 * Carries a device's app UI settings as strings plus one Boolean; any field missing from the
 * source stays null.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ConfigForAppUI {
	public String app_ctrl_live_osd_logo;
	public String app_ctl_arming_setting;
	public String app_ctl_detect_package;
	public String app_ctl_detect_pet;
	public String app_ctl_ivs_detect_car;
	public String app_ctl_live_ivs_box;
	public String app_ctl_usercard_first;

	public Boolean is_sdcard_video_play_first;
}
