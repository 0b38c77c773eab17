/*
 * Device add request covering identity, type, credentials, family, coordinates, time settings, SIM
 * identifiers and version strings; all fields are boxed or object types, so any field left unset
 * stays null.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_DeviceAddV2Request {
	public String device_uid;
	public String name;
	public String location;
	public String belong;
	public Integer type;
	public Integer dev_type;
	public Long dev_func;
	/**
	 * dev_func_ex is a List of Integer, kept separate from the Long dev_func above.
	 */
	public List<Integer> dev_func_ex;
	public String model_num;
	public String login_id;
	public String login_pwd;
	public Integer family_id;
	public Double latitude;
	public Double longitude;
	public Integer time_diff;
	public Integer enable_dst;
	public Boolean notice;
	public String icc_id;
	public String iccid_1;
	public String iccid_2;
	public String imei;
	public String version;
	public String ver_firmware;
	public String ver_mcu;
	public String ver_mwifi;
	public String ver_m4g;
}
