/*
 * One entry in a device activity list, linking a message_id to its device with a type, read state,
 * status, title and UTC timestamp.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_DeviceActivityListItem {
	//message_id
	public String message_id;


	public String device_uid;
	//设备名称
	//device_name
	public String device_name;

	public List<String> extra_flag;

	public Long type;
	//判断是否已读
	public Boolean is_read;


	public Long status;


	  public String title;

	public Long utc_at;
}
