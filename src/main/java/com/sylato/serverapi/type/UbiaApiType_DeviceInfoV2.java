/*
 * Holds the full description of one device as a server data type: identity and credentials,
 * ownership, capability fields, module model, access points, pet and panoramic features, work
 * modes, notice settings, cloud and 4G service flags, location and geofence data, and nested card,
 * dynamic and UI config records. Every field is a reference type, so any key missing from the
 * reply leaves its field null.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_DeviceInfoV2 {

	public Long device_type;
	public String device_uid;
	public String device_name;
	public String ps_name;
	public String device_user;
	public String device_pwd;


	/**
	 * Integer rather than int, so a missing product ID reads as null, not 0.
	 */
	public Integer product_id;


	public Boolean is_owner;

	// 设备能力
	public Long dev_func;
	//设备能力扩展
	public List<Long> dev_func_ex;

	// 设备模组型号
	public String model_num;
	public Long model_dev_type;

	// 接入点id
	public String address_id;

	public List<UbiaApiType_AccessPointInfo> access_points;
	public List<String> capabilities;

	public List<String> allowed_upload_device_ids;

	public String alexa_id;
	public Integer alexa_status;

	public String pet_monitor_work_mode;

	//宠物头像
	public UbiaApiType_DeviceInfoPetAvatar pet_avatar;

	public Boolean can_insert_sim_card;

	//是否是全景设备
	public Boolean is_panoramic_device;
	/**
	 * The current and wanted work modes are kept as two separate fields, so they can differ.
	 */
	public Integer cur_work_mode;
	public Integer want_work_mode;
		public Boolean is_notice_enabled;
	/**
	 * Paired with is_notice_enabled above; this is a UTC value, like add_utc below.
	 */
	public Long notice_pause_until_utc;

	public Long add_utc;
	public String ap_device_token;
	public String belong_uid;
	public UbiaApiType_DeviceCardInfo card_info;
	public UbiaApiType_ConfigForAppUI cfg_app_ui;
	public UbiaApiType_DeviceDynamicInfoV2 dynamic_info;
	public List<UbiaApiType_ExtNoticeInfo> ext_notice_info_list;
	public UbiaApiType_DeviceInfoFence fence_info;
	public UbiaApiType_GeoInfo geo_info;
	public List<UbiaApiType_GeoPointInfo> geo_points;
	public Boolean has_cloud_storage;
	public Boolean has_ticket_service;
	public Boolean hide_cloud_video_expire;
	public Boolean is_ap_device;
	public Boolean is_cloud_storage_opened;
	public Boolean is_dst_enabled;
	public Boolean is_included_in_4g_relay_flow_service;
	public Boolean is_lifetime_free_today_cloud;
	public String json_app_info;
	public String location;
	public String permissions;
	/**
	 * An Integer, so it is null when the server sends no value.
	 */
	public Integer time_diff;
	public UbiaApiType_ZJRouterInfo zj_router_info;
	public Integer zone_id;
}
