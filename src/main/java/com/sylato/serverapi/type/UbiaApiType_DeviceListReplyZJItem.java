/*
 * One list entry grouping devices: device_ids, its own router_device_id and name, child_devices,
 * and the same capability, card, dynamic info and UI config types that UbiaApiType_DeviceInfoV2
 * uses.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_DeviceListReplyZJItem {
	/**
	 * Holds several IDs in one list, while router_device_id below names the entry itself.
	 */
	public List<String> device_ids;
	public Integer zone_id;


	public Long model_dev_type;
	public String model_num;


	public String permissions;


	//子设备
	public List<UbiaApiType_DeviceListApChildDevice> child_devices;


	//添加设备时间
	public Long add_utc;


	public String router_device_name;


	public Long dev_func;
	public List<Long> dev_func_ex;
	public Integer product_id;

	public String net_type;


	public UbiaApiType_DeviceDynamicInfoV2 dynamic_info;
	public  UbiaApiType_ConfigForAppUI cfg_app_ui;

	public UbiaApiType_DeviceCardInfo card_info;
	public  Boolean is_owner;
	public String device_user;
	public String location;
	public List<UbiaApiType_AccessPointInfo> access_points;
	public Boolean can_insert_sim_card;
	public String address_id;

	public List<String> allowed_upload_device_ids;
	public String device_pwd;
	public String router_device_id;
}
