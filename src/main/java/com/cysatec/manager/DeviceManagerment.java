/*
 * Keeps static in-memory lists of main devices, box devices and firmware versions, shared by every
 * caller. Removing a main device first deletes its DeviceDB record by UID and then drops it from
 * the list, while box removals change only memory. UID lookups scan the list in order and return
 * null when nothing matches.
 */
package com.cysatec.manager;

import android.content.Context;

import cn.sylato.bean.json.DeviceListJsonBean;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerment {
	
	
	public static List<Device> DeviceList = new ArrayList<Device>();
	
	public static List<Device> BoxDeviceList = new ArrayList<Device>();
	
	public static List<DeviceListJsonBean.DeviceList.Result.DData.FirmwareVer> fwList = new ArrayList<DeviceListJsonBean.DeviceList.Result.DData.FirmwareVer>();
	
	public  static  List<Device> getBoxDeviceList()
	{
		return BoxDeviceList;
	}
	
	public static void setBoxDeviceList(List<Device> list)
	{
		// Stores the given reference rather than a copy, so later changes made through the
		// caller's list show up here.
		BoxDeviceList = list;
	}
	
	public static void  removeBoxDevice(Context context , int position)
	{
		BoxDeviceList.remove(position);
	}
	
	public static void  removeBoxDevice(Context context , Device obj)
	{
		BoxDeviceList.remove(obj);
	}
	
	public Device getBoxDevice(int position)
	{
		return BoxDeviceList.get(position);
	}
	
	public static Device getBoxDevice(String UID)
	{
		// Returns the first device whose UID matches, so later duplicates are never reached.
		for(Device countobj:BoxDeviceList)
	    {
			if(countobj.deviceInfo.UID.equals(UID))
				return countobj;
	    }
	    return null;
	}
	
	public  static  List<Device> getDeviceList()
	{
		return DeviceList;
	}
	
	public static void setDeviceList(List<Device> list)
	{
		DeviceList = list;
	}
	
	public static void  removeDevice(Context context , int position)
	{
		DeviceDB ddb = new DeviceDB(context);
		// An out-of-range position throws here, before either the database or the list is changed.
		ddb.removeDeviceByUID(DeviceList.get(position).deviceInfo.UID);
		DeviceList.remove(position);
	}
	
	public static void  removeDevice(Context context , Device obj)
	{
		DeviceDB ddb = new DeviceDB(context);
		ddb.removeDeviceByUID(obj.deviceInfo.UID);
		DeviceList.remove(obj);
	}
	
	public Device getDevice(int position)
	{
		return DeviceList.get(position);
	}
	
	public  static Device getDevice(String UID)
	{
		// Any exception during the scan is printed, and the method then returns null as if no
		// match were found.
		try
		{
			for(Device countobj:DeviceList)
			{
				if(countobj.deviceInfo.UID.equals(UID))
					return countobj;
		    }
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	    return null;
	}
}
