/*
 * Request body for binding a device. It carries the device UID and login credentials, the network
 * type, physical and eSIM card identifiers, capability lists, cloud options and access point
 * settings. Every field is a reference type, so any value that is not set stays null.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_DeviceBindingV3Params {
	public String login_pwd;
	public String net_type;
	public String login_id;
	public Integer type;
	public String uid;

	public String icc_id;

	public String temp_token;

	public String version;

	public String only_appid;

	public String zj_router_uid;

	public String zj_token;

	public String bind_method;

	public String imei;

	public String json_app_info;

	//设备插槽信息
	public Integer zj_slot;

	//是否启用Oss密钥
	public Integer enable_oss_key;


	public String zj_type;

	public Integer model_num;

	public Long dev_func;


	public Boolean is_ipv6;


	/**
	 * These two ICCID fields sit alongside icc_id and esim_iccids, so a request can carry more
	 * than one SIM identifier.
	 */
	public String icc_id_1;
	public String icc_id_2;

	public List<Long> want_cloud_bucket_cp;
	public List<Long> cloud_func;
	public Long dev_type;

	public Boolean has_physical_card;

	//设备上的ESIM卡对应的EID信息
	public String esim_eid;
	public List<UbiaApiType_ESIMIccid> esim_iccids;
	//是否是 ESIM 设备
	public Boolean is_embedded_esim;

	//设备支持的功能
	public List<Long> dev_func_ex;

	//APsetting
	public List<UbiaApiType_AccessPointInfo> access_points;

	public Long sim_slot_id;

	public String alexa_id;

	public String ap_pairing_type;
}
