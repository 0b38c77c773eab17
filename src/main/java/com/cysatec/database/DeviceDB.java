/*
 * Stores the app's device list on the phone: ordinary devices and box devices in two SQLite
 * tables, thumbnails in a small SQLite table, and snapshots in a two-level memory and disk cache.
 * The constructor issues CREATE TABLE IF NOT EXISTS for the four SQLite tables, so building an
 * instance with a context is enough to make them ready. Writers take individual field values, and
 * readers rebuild Device objects whose DeviceInfo is filled from a row; rows are found by their
 * UID string. addDevice subscribes a UID with EventNotify, and the two remove methods unsubscribe
 * it, keeping event subscriptions in step with stored rows. No database handle is kept in fields:
 * each SQLite-backed call opens a fresh DatabaseHelper and closes the database before returning.
 */
package com.cysatec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.sylato.UbiaApplication;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.DateUtil;
import cn.sylato.util.PreferenceUtil;

import com.cysatec.Device;
import com.cysatec.deviceHandle.DeviceUtil;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sylato.IOTC.EventNotify;

import java.util.ArrayList;
import java.util.List;

public class DeviceDB{

	/**
	 * Name of the device table; the positional cursor reads in getDeviceFormDatabase and
	 * getLocalDevice depend on the column order created under this name.
	 */
	static final String TableName = "ubox_device_19";

	/**
	 * Thumbnail table, keyed by its name column, which holds the device uid passed to addThum and
	 * getThum.
	 */
	static final String ThumTableName = "thum";
	/**
	 * Used both as an SQLite table name and as the disk-cache name for snapshots; addSnapshot,
	 * getSnapShot and cleanSnap work only on the cache.
	 */
	static final String SNAPSHOTTableName = "snapshot";
	
	/**
	 * Box-device table, kept apart from the main device table and cleared separately by
	 * cleanBoxDevice.
	 */
	static final String BOXTableName = "ubox_box_device_1";
	
	static final String FileTableName = "file";
	
	static final String[] TableColumn = {"Devid","UserName"};
	
	/**
	 * Context handed to every DatabaseHelper; the constructor and the two SQLite clean methods
	 * replace a null with UbiaApplication.context.
	 */
	private Context context = null;
	private String UserName = null;
	private String Did = null;
	
	public DeviceDB(Context context){
		// A null argument falls back to the application context; if that is also null, the
		// instance keeps a null context and creates no tables.
		if(context == null){
			context = UbiaApplication.context;
		}
		
		this.context = context;
		if(context != null){
			DatabaseHelper dbhelper = null;
			SQLiteDatabase db = null;
			try 
			{ 
				dbhelper = new DatabaseHelper(this.context,null);	
				db = dbhelper.getWritableDatabase();
				// Column order here fixes the cursor indices used by the device readers: _id is 0,
				// dev_nickname 1, dev_uid 2, and so on up to dev_func_ex at 38. New columns must
				// go at the end, or every later index shifts. IF NOT EXISTS leaves an existing
				// table untouched, so a column added to this statement never reaches a database
				// that already has the table.
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + 
						"(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
						"dev_nickname VARCHAR(30) NULL," +
						"dev_uid VARCHAR(20) NULL," +
						"dev_name VARCHAR(30) NULL," +
						"dev_pwd VARCHAR(30) NULL," +
						"view_acc VARCHAR(30) NULL," +
						"view_pwd VARCHAR(30) NULL," +
						"event_notification INTEGER," +
						"ask_format_sdcard INTEGER," +
						"camera_channel INTEGER," +
						"snapshot BLOB," +
						"camera_public INTEGER," +
						"installmode INTEGER," +
						"hardware_pkg INTEGER," +//put mode
						"owner INTEGER," +
						"permissions VARCHAR(30)," +
						"role_name VARCHAR(30)," +
						"belong VARCHAR(30)," +
						"status INTEGER(30)," +
						"zoneid INTEGER(30)," +
						"iccid VARCHAR(30)," +
						"modelnum INTEGER(30)," +
						"familyId INTEGER(30)," +
						"bind INTEGER(30)," +
						"dev_func INTEGER(64)," +
						"import INTEGER(2)," +
						"workmodecur INTEGER(2)," +
						"workmodenew INTEGER(2)," +
						"alexastatus INTEGER(2)," +
						"ourSim INTEGER(2)," +
						"notice INTEGER(2)," +
						"time_diff INTEGER(2)," +
						"enable_dst INTEGER(2)," +
						"product_id VARCHAR(30)," +
						"cloud INTEGER(2)," +
						"vrexttype INTEGER(2)," +
						"latitude INTEGER(30) NULL," +
						"longitude INTEGER(30) NULL," +
						"dev_func_ex INTEGER(30) NULL"+
						");"
						); 
				// dev_box_uid is index 1 through dev_box_zoneid at index 6, matching the cursor
				// reads in getLocalBoxDevice and getBoxDeviceFormDatabase; there is no unique
				// constraint on dev_box_uid.
				db.execSQL("CREATE TABLE IF NOT EXISTS " + BOXTableName + 
						"(" +
						"_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
						"dev_box_uid VARCHAR(20) NULL," +
						"dev_box_name VARCHAR(20) NULL," +
						"dev_box_pwd VARCHAR(20) NULL," +
						"dev_box_location VARCHAR(10) NULL," +
						"dev_box_familyid INTEGER(10) NULL," +
						"dev_box_zoneid INTEGER(10) NULL" +
						");"
						); 
				
				db.execSQL("CREATE TABLE IF NOT EXISTS " + SNAPSHOTTableName + 
						"(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,dev_uid VARCHAR(20) NULL,snapshot Blob);"); 			
				
				db.execSQL("CREATE TABLE IF NOT EXISTS " + ThumTableName + 
								"(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,name VARCHAR(20) NULL,thum Blob);"); 

			}
			catch(SQLException e){
				e.printStackTrace();
			}
			finally{
				if(db != null)
					db.close();
				if(dbhelper != null)
					dbhelper.close();
			}	
		}
	}
	 
	/**
	 * Upserts a thumbnail keyed by dev_uid. It first updates the thum blob of any row whose name
	 * matches, and it inserts a new row only when no row changed. It returns true when the update
	 * touched a row or the insert gave a positive row id; insert yields -1 on failure, which
	 * returns false.
	 */
	public boolean addThum(String dev_uid, byte[] thum){
		LogUtils.dTag("guo..", "addThum:"+thum.length);
		DatabaseHelper dbhelper = new DatabaseHelper(this.context,null);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("thum", thum);
		// update returns the count of changed rows; if several rows share the name, all of them
		// get the new blob.
		long ret = db.update(ThumTableName, initialValues, "name = ?", new String[]{String.valueOf(dev_uid)});
		if(ret > 0){
			db.close();
			dbhelper.close();
			return true;
		}else{
			// The name is added only for the insert path, so the update never rewrites the key.
			initialValues.put("name", dev_uid);
			ret = db.insert(ThumTableName, null, initialValues);
			db.close();
			dbhelper.close();
			if(ret > 0){
				return true;
			}else{
				return false;
			}
		}
	}
	
	/**
	 * Returns the thum blob of the first row whose name equals dev_uid, or null when no row
	 * matches or the blob is NULL.
	 */
	public byte[] getThum(String dev_uid){
		DatabaseHelper dbhelper = new DatabaseHelper(this.context, null);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		String selection = "name = ?";
		String[] selectionArgs = {dev_uid};
		Cursor cursor = db.query(ThumTableName, null, selection,selectionArgs, null, null, null, null);
		if(cursor.getCount()>0) {
			cursor.moveToNext();
			byte[] thum = cursor.getBlob(cursor.getColumnIndex("thum"));
			db.close();
			dbhelper.close();
			cursor.close();
			if(thum != null){
				return thum;
			}else{
				return null;
			}
		} else {
			db.close();
			dbhelper.close();
			cursor.close();
			return null;
		}
	}
	/**
	 * Snapshots bypass SQLite: the bytes go to a CacheDoubleUtils built from the shared memory
	 * cache and a disk cache named after SNAPSHOTTableName, keyed by dev_uid. A later put for the
	 * same uid replaces the earlier bytes, and the method reports true without checking the write.
	 */
	public boolean addSnapshot(String dev_uid, byte[] snapshot){
		CacheDoubleUtils cacheDoubleUtils = CacheDoubleUtils.getInstance(CacheMemoryUtils.getInstance(), CacheDiskUtils.getInstance(SNAPSHOTTableName));
		cacheDoubleUtils
				.put(dev_uid, snapshot);
		return true;
	}
	
	/**
	 * Reads the same two-level cache that addSnapshot fills and returns null when nothing is
	 * cached for dev_uid.
	 */
	public byte[] getSnapShot(String dev_uid){
		CacheDoubleUtils cacheDoubleUtils = CacheDoubleUtils.getInstance(CacheMemoryUtils.getInstance(), CacheDiskUtils.getInstance(SNAPSHOTTableName));
		return cacheDoubleUtils.getBytes(dev_uid);
	}
	
	/**
	 * Walks box rows in ascending _id order, at most 128 of them, and builds a Device for each
	 * until one's UID matches uid ignoring case; for example, a stored "abc123" matches "ABC123".
	 * It returns that Device, or null when none of the scanned rows match. With duplicate UIDs,
	 * the oldest row wins.
	 */
	public Device getLocalBoxDevice(String uid)
	{
		DatabaseHelper dbhelper=new DatabaseHelper(context,null);
		SQLiteDatabase db=dbhelper.getReadableDatabase();
		Device device = null;
		
		// The LIMIT rides inside the orderBy argument, which the query builder appends after ORDER
		// BY, giving ORDER BY _id LIMIT 128.
		Cursor cursor=db.query(BOXTableName, null,null, null, null, null, "_id LIMIT 128");
		LogUtils.dTag("guo..getLocalBoxDevice", ""+cursor.getCount());
		while (cursor.moveToNext()) {
			// Indices follow the box table column order: 1 uid, 2 name into nickName, 3 password
			// into viewPassword, 4 location, 5 family id, 6 zone id.
			String dev_uid = cursor.getString(1);
			LogUtils.dTag("guo..getLocalBoxDevice", "dev_uid="+dev_uid);
			String dev_nickname = cursor.getString(2);
			String dev_pwd = cursor.getString(3);
			String dev_location = cursor.getString(4);
			int dev_familyid = cursor.getInt(5);
			int dev_zoneid = cursor.getInt(6);
			
			device = new Device(dev_uid,context);
			device.setUid(dev_uid);
			device.deviceInfo = new DeviceInfo();
			device.deviceInfo.UID = dev_uid;
			device.deviceInfo.nickName = dev_nickname;
			device.deviceInfo.viewPassword = dev_pwd;
			device.deviceInfo.location = dev_location;
			device.deviceInfo.familyId = dev_familyid;
			device.deviceInfo.zoneid = dev_zoneid;

			if(device.deviceInfo.UID.equalsIgnoreCase(uid)) {
				db.close();
				dbhelper.close();
				cursor.close();
				return device;
			}
		}
		db.close();
		dbhelper.close();
		cursor.close();
		return null;
	}
	
	/**
	 * Returns box rows as Devices, at most the first 50 by ascending _id; an empty table gives an
	 * empty list, never null.
	 */
	public List<Device> getBoxDeviceFormDatabase(){
		DatabaseHelper dbhelper = new DatabaseHelper(this.context,null);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cursor = db.query(BOXTableName, null,null, null, null, null, "_id LIMIT 50");
		List<Device> devices = new ArrayList<Device>();
		while (cursor.moveToNext()) {
			String dev_uid = cursor.getString(1);
			String dev_nickname = cursor.getString(2);
			String dev_pwd = cursor.getString(3);
			String dev_location = cursor.getString(4);
			int dev_familyid = cursor.getInt(5);
			int dev_zoneid = cursor.getInt(6);
			
			Device device = new Device(context);
			device.setUid(dev_uid);
			device.deviceInfo = new DeviceInfo();
			device.deviceInfo.UID = dev_uid;
			device.deviceInfo.nickName = dev_nickname;
			device.deviceInfo.viewPassword = dev_pwd;
			device.deviceInfo.location = dev_location;
			device.deviceInfo.familyId = dev_familyid;
			device.deviceInfo.zoneid = dev_zoneid;
			
			devices.add(device);
		}
		db.close();
		dbhelper.close();
		cursor.close();
		return devices;
	}
	
	/**
	 * Inserts one box row and returns its row id, or -1 when insertOrThrow or anything before it
	 * throws. No uniqueness check is made, so adding the same uid twice creates two rows.
	 * updateBoxDevice and removeBoxDeviceByUID then act on both, while getLocalBoxDevice returns
	 * the older one.
	 */
	public long addBoxDevice(String dev_nickname, String dev_uid, String dev_pwd, String dev_location, int zoneid, int familyid){
		LogUtils.dTag("guo..", "addBoxDevice:"+dev_nickname);
		
		SQLiteDatabase db = null;
		DatabaseHelper dbhelper = null;
		try{
			ContentValues initialValues = new ContentValues();
			initialValues.put("dev_box_uid", dev_uid);
			initialValues.put("dev_box_name", dev_nickname);
			initialValues.put("dev_box_pwd", dev_pwd);
			initialValues.put("dev_box_location", dev_location);
			initialValues.put("dev_box_familyid", familyid);
			initialValues.put("dev_box_zoneid", zoneid);
			dbhelper = new DatabaseHelper(context, null);
			db = dbhelper.getWritableDatabase();
			long ret = db.insertOrThrow(BOXTableName, null, initialValues);
			return ret;
		}
		catch(Exception e)
		{
	     	e.printStackTrace();	
	     	return -1;
		}
		finally{
			if(db != null)db.close();
			if(dbhelper != null)dbhelper.close();
		}
	}
	/**
	 * Unsubscribes dev_uid from EventNotify before deleting every box row with that uid; the
	 * unsubscribe happens even when no row exists.
	 */
	@SuppressWarnings("static-access")
	public void removeBoxDeviceByUID(String dev_uid) 
	{
		EventNotify.UBIE_UnSubscribe(dev_uid);
		
		DatabaseHelper dbHelper = new DatabaseHelper(context, null);
	      SQLiteDatabase db = dbHelper.getWritableDatabase();
	     
	      String where = "dev_box_uid = ?";
	      db.delete(BOXTableName, where, new String[]{String.valueOf(dev_uid)});
	      db.close();
	      dbHelper.close();

	}
	
	/**
	 * Overwrites all six box columns on each row whose dev_box_uid equals dev_uid; dev_box_uid is
	 * written back with the same value, so the key is unchanged. Zero matching rows is not an
	 * error and is only logged as a count of 0.
	 */
	public void updateBoxDevice(String dev_nickname, String dev_uid, String dev_pwd, String dev_location, int zoneid, int familyid){
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("dev_box_uid", dev_uid);
		cv.put("dev_box_name", dev_nickname);
		cv.put("dev_box_pwd", dev_pwd);
		cv.put("dev_box_location", dev_location);
		cv.put("dev_box_familyid", familyid);
		cv.put("dev_box_zoneid", zoneid);
		
		int ret = db.update(BOXTableName, cv, "dev_box_uid = ?", new String[]{String.valueOf(dev_uid)});
		LogUtils.eTag(getClass().getName(), "guo..修改名称结果："+ret+",dev_box_uid="+dev_uid);
		db.close();
		dbhelper.close();
	}
	
	/**
	 * Loads up to 128 device rows, newest first by _id, into Devices; here the limit goes in its
	 * own argument rather than inside orderBy. The returned list is empty when the table is.
	 */
	public List<Device> getDeviceFormDatabase()
	{
		DatabaseHelper dbhelper=new DatabaseHelper(this.context,null);
		SQLiteDatabase db=dbhelper.getReadableDatabase();
		Cursor cursor=db.query(TableName, null, null, null, null, null, "_id desc","128");
		List<Device> devices = new ArrayList<Device>();
		while (cursor.moveToNext()) {
			// Reads are positional and match the CREATE TABLE column order in the constructor;
			// indices 3, 4 and 9 are not read.
			long id = cursor.getLong(0);
			String dev_nickname = cursor.getString(1);
			String dev_uid = cursor.getString(2);
			String view_acc= cursor.getString(5);
			String view_pwd= cursor.getString(6);
			int event_notification= cursor.getInt(7);
			int ask_format_sdcard = cursor.getInt(8);
			int ShowTipsForFormatSDCard = cursor.getInt(10);
			int camera_public = cursor.getInt(11);
			int installmode = cursor.getInt(12);
			int putmode = cursor.getInt(13);
			int owner = cursor.getInt(14);
			String permissions = cursor.getString(15);
			String role_name = cursor.getString(16);
			String belong = cursor.getString(17);
			int status = cursor.getInt(18);
			int zoneid = cursor.getInt(19);
			String iccid = cursor.getString(20);
			int modelnum = cursor.getInt(21);
			int familyId = cursor.getInt(22);
			int bind = cursor.getInt(23);
			long dev_func = cursor.getLong(24);
			int isImport = cursor.getInt(25);
			
			
			int uConWorkModeCur = cursor.getInt(26);
			int uConWorkModeNew = cursor.getInt(27);
			
			int alexaStatus = cursor.getInt(28);
			int ourSim = cursor.getInt(29);
			int notice = cursor.getInt(30);
			int timeDiff = cursor.getInt(31);
			int enableDST = cursor.getInt(32);
			String productId = cursor.getString(33);

			int cloud = cursor.getInt(34);
			
			int vrexttype = cursor.getInt(35);

			// latitude and longitude are declared INTEGER but read as doubles; SQLite's INTEGER
			// affinity keeps a REAL such as 12.5 as a REAL, so getDouble returns it unchanged.
			double latitude = cursor.getDouble(36);
			double longitude = cursor.getDouble(37);

			int dev_func_ex = cursor.getInt(38);
			
			Device device=new Device(context);
			device.setUid(dev_uid);
			device.deviceInfo = new DeviceInfo(id, dev_uid, dev_nickname,
					dev_uid, view_acc, view_pwd, "", event_notification, ask_format_sdcard,
					null, owner, role_name, permissions);
			device.deviceInfo.setDBID(id);
			device.deviceInfo.installmode = installmode;
			device.deviceInfo.hardware_pkg = putmode;
			// The country code is not a table column; it comes from preferences under
			// "COUNTRYCODE" plus the upper-cased UID, for example "COUNTRYCODEABC123" for uid
			// "abc123".
			int country=PreferenceUtil.getInstance().getInt("COUNTRYCODE"+device.deviceInfo.UID.toUpperCase());
			device.deviceInfo.country = country;
			// Integer flags become true only when exactly 1; any other stored value, including 0,
			// reads as false.
			device.deviceInfo.isPublic = camera_public == 1;
			device.deviceInfo.ShowTipsForFormatSDCard = ShowTipsForFormatSDCard == 1;
			device.deviceInfo.belong = belong;
			device.deviceInfo.status = status;
			device.deviceInfo.zoneid = zoneid;
			device.deviceInfo.iccid = iccid;
			device.deviceInfo.modelNum = modelnum;
			device.deviceInfo.familyId = familyId;
			device.deviceInfo.bind = bind;
			device.deviceInfo.dev_func = dev_func;
			device.deviceInfo.isImport = isImport == 1;
			device.deviceInfo.uConWorkModeCur = uConWorkModeCur;
			device.deviceInfo.uConWorkModeNew = uConWorkModeNew;
			// uConWorkMode starts equal to the stored current mode, while the pending mode stays
			// separate in uConWorkModeNew.
			device.deviceInfo.uConWorkMode = uConWorkModeCur;
			
			device.deviceInfo.alexaStatus = alexaStatus;
			device.deviceInfo.ourSim = ourSim;
			
			device.deviceInfo.notice = notice;
			device.deviceInfo.timeDiff = timeDiff;
			device.deviceInfo.enableDST = enableDST;
			device.deviceInfo.productId = productId;
			device.deviceInfo.cloud = cloud;
			device.deviceInfo.vrexttype = vrexttype;
			device.deviceInfo.latitude = latitude;
			device.deviceInfo.longitude = longitude;
			device.deviceInfo.dev_ex_func_1 = dev_func_ex;
			devices.add(device);
		}
		db.close();
		dbhelper.close();
		cursor.close();
		return devices;
	}

	/**
	 * 修改设备信息
	 * @return 修改的行数, 小于0:失败
	 */
	public long updateDeviceInfo(String dev_nickname, String dev_uid, String belong, String view_acc, String view_pwd, int event_notification, int installMode, int hardwarePkg, int owner, String permissions, String roleName, int status, int zoneid, String iccid, int modelnum, int familyId, int bind, long dev_func,  boolean isImport,int uConWorkModeCur, int uConWorkModeNew, int alexaStatus, int ourSim, int notice, int timeDiff, int enableDst, String productId, int vrexttype, double latitude, double longitude)
	{
		// Rewrites the full row for dev_uid. dev_name and dev_pwd are reset to empty strings,
		// while cloud, dev_func_ex and the other columns not put here keep their stored values.
		// Returns 0 when no row has that uid.
		SQLiteDatabase db = null;
		DatabaseHelper dbhelper = null;
		try
		{
			ContentValues initialValues=new ContentValues();  
			initialValues.put("dev_uid",dev_uid);
			initialValues.put("dev_nickname",dev_nickname);
			initialValues.put("dev_name","");
			initialValues.put("dev_pwd","");
			initialValues.put("view_acc",view_acc);
			initialValues.put("view_pwd",view_pwd);
			initialValues.put("event_notification",event_notification);
			initialValues.put("installmode", installMode);
			initialValues.put("hardware_pkg",hardwarePkg);
			initialValues.put("owner", owner);
			initialValues.put("permissions", permissions);
			initialValues.put("role_name", roleName);
			initialValues.put("belong", belong);
			initialValues.put("status", status);
			initialValues.put("zoneid",zoneid);
			initialValues.put("iccid", iccid);
			initialValues.put("modelnum", modelnum);
			initialValues.put("familyId",familyId);
			initialValues.put("bind", bind);
			initialValues.put("dev_func", dev_func);
			initialValues.put("import", isImport ? 1 : 0);
			
			initialValues.put("workmodecur", uConWorkModeCur);
			initialValues.put("workmodenew", uConWorkModeNew);
			
			// SQLite column names are case-insensitive, so the "alexaStatus" key writes the
			// alexastatus column.
			initialValues.put("alexaStatus", alexaStatus);
			initialValues.put("ourSim", ourSim);
			
			initialValues.put("notice", notice);
			initialValues.put("time_diff", timeDiff);
			initialValues.put("enable_dst", enableDst);
			initialValues.put("product_id", productId);
			
			initialValues.put("vrexttype", vrexttype);
			initialValues.put("latitude", latitude);
			initialValues.put("longitude", longitude);
			
			dbhelper=new DatabaseHelper(this.context,null);	
			db=dbhelper.getWritableDatabase();
			int ret = db.update(TableName, initialValues, "dev_uid = ?", new String[]{String.valueOf(dev_uid)});
			return ret;
		}
		catch(Exception e)
		{
	     	e.printStackTrace();
	     	return -1;
		}
		finally{
			if(db != null)db.close();
			if(dbhelper != null)
			dbhelper.close();
		}
	}

	/**
	 * 添加设备信息
	 * @return 小于0:失败
	 */
	public long addDevice(String dev_nickname, String dev_uid, String belong, String view_acc, String view_pwd, int event_notification, int installMode, int hardwarePkg, int owner, String permissions, String roleName, int status, int zoneid, String iccid, int modelnum, int familyId, int bind, long dev_func,  boolean isImport,int uConWorkModeCur, int uConWorkModeNew, int alexaStatus, int ourSim, int notice, int timeDiff, int enableDst, String productId, int vrexttype, double latitude, double longitude, int dev_func_ex)
	{
		// Inserts a new device row. Columns not put here (ask_format_sdcard, camera_channel,
		// snapshot, camera_public and cloud) are left NULL until a later update sets them. dev_uid
		// is not checked for uniqueness, so a repeated add creates a second row.
		LogUtils.dTag("guo..","addDevice:"+dev_nickname);
		SQLiteDatabase db = null;
		DatabaseHelper dbhelper = null;
		try
		{
			ContentValues initialValues=new ContentValues();  
			initialValues.put("dev_nickname",dev_nickname);
			initialValues.put("dev_uid",dev_uid);
			initialValues.put("dev_name","");
			initialValues.put("dev_pwd","");
			initialValues.put("view_acc",view_acc);
			initialValues.put("view_pwd",view_pwd);
			initialValues.put("event_notification",event_notification);
			initialValues.put("installmode", installMode);
			initialValues.put("hardware_pkg",hardwarePkg);
			initialValues.put("owner", owner);
			initialValues.put("permissions", permissions);
			initialValues.put("role_name", roleName);
			initialValues.put("belong", belong);
			initialValues.put("status", status);
			initialValues.put("zoneid",zoneid);
			initialValues.put("iccid", iccid);
			initialValues.put("modelnum", modelnum);
			initialValues.put("familyId",familyId);
			initialValues.put("bind", bind);
			initialValues.put("dev_func", dev_func);
			initialValues.put("import", isImport ? 1 : 0);
			
			initialValues.put("workmodecur", uConWorkModeCur);
			initialValues.put("workmodenew", uConWorkModeNew);
			
			initialValues.put("alexaStatus", alexaStatus);
			initialValues.put("ourSim", ourSim);
			
			initialValues.put("notice", notice);
			initialValues.put("time_diff", timeDiff);
			initialValues.put("enable_dst", enableDst);
			initialValues.put("product_id", productId);
			
			initialValues.put("vrexttype", vrexttype);
			initialValues.put("latitude", latitude);
			initialValues.put("longitude", longitude);
			
			initialValues.put("dev_func_ex", dev_func_ex);
			
			dbhelper=new DatabaseHelper(this.context,null);	
			db=dbhelper.getWritableDatabase();
			long ret = db.insertOrThrow(TableName, null, initialValues);
			// Subscription follows the insert, so an insert that throws skips it and returns -1;
			// removeDeviceByUID undoes the subscription.
			EventNotify.UBIE_Subscribe(dev_uid);
			return ret;
		}
		catch(Exception e)
		{
	     	e.printStackTrace();
	     	return -1;
		}
		finally{
			if(db != null)db.close();
			if(dbhelper != null)
			dbhelper.close();
		}
		
	}
	/**
	 * Fills the remaining fields with fixed values: bind 1, dev_func 0, isImport true, both work
	 * modes 0, alexaStatus 0, ourSim 1, notice 1, timeDiff from DateUtil.getTimeDiff(), an empty
	 * productId, and 0 for vrexttype, latitude, longitude and dev_func_ex.
	 */
	public long addDevice(String dev_nickname, String dev_uid,String belong, String view_acc, String view_pwd, int event_notification, int installMode, int hardwarePkg, int owner, String permissions, String roleName, int status, int zoneid, String iccid, int modelnum, int familyId, int enableDst)
	{
		return addDevice(dev_nickname,dev_uid,belong,view_acc,view_pwd,event_notification,installMode,hardwarePkg,owner,permissions,roleName,status,zoneid,iccid,modelnum,familyId,1,0,true,0,0,0,1,1,DateUtil.getTimeDiff(),enableDst,"",0,0,0,0);
	}
	
	/**
	 * Forwards every argument to the full addDevice except bind; this signature has no bind
	 * parameter, so bind is always stored as 1.
	 */
	public long addDeviceFormService(String dev_nickname, String dev_uid,String belong, String view_acc, String view_pwd, int event_notification, int installMode, int hardwarePkg, int owner, String permissions, String roleName, int status, int zoneid, String iccid, int modelnum, int familyId,   long dev_func,  boolean isImport,int uConWorkModeCur, int uConWorkModeNew, int alexaStatus, int ourSim, int notice, int timeDiff, int enableDst, String productId, int vrexttype, double latitude, double longitude, int dev_func_ex)
	{
		return addDevice(dev_nickname,dev_uid,belong,view_acc,view_pwd,event_notification,installMode,hardwarePkg,owner,permissions,roleName,status,zoneid,iccid,modelnum,familyId,1,dev_func,isImport,uConWorkModeCur,uConWorkModeNew,alexaStatus,ourSim,notice,timeDiff,enableDst,productId,vrexttype,latitude,longitude,dev_func_ex);
	}
	
	/**
	 * Scans up to 128 device rows, oldest first, and returns the first whose UID equals uid
	 * ignoring case, or null. Unlike getDeviceFormDatabase, it leaves product_id, latitude,
	 * longitude and dev_func_ex unread and sets type to 0. It also runs DeviceUtil.getFunction on
	 * dev_func for every scanned row, not only for the match.
	 */
	public Device getLocalDevice(String uid) {
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
	      SQLiteDatabase db = dbhelper.getReadableDatabase();
	      // Uses the same LIMIT-in-orderBy form as getLocalBoxDevice; the ascending order means
	      // duplicate UIDs resolve to the oldest row.
	      Cursor cursor = db.query(TableName, null,null, null, null, null, "_id LIMIT 128");
	      while (cursor.moveToNext()) {  
	      	long id = cursor.getLong(0);
				String dev_nickname = cursor.getString(1);
				String dev_uid = cursor.getString(2);
				String view_acc= cursor.getString(5);
				String view_pwd= cursor.getString(6);
				int event_notification= cursor.getInt(7);
				int ask_format_sdcard = cursor.getInt(8);
				int ShowTipsForFormatSDCard = cursor.getInt(10);
				int camera_public = cursor.getInt(11);
				int installmode = cursor.getInt(12);
				int putmode = cursor.getInt(13);
				int owner = cursor.getInt(14);
				String permissions = cursor.getString(15);
				String role_name = cursor.getString(16);
				String belong = cursor.getString(17);
				int status = cursor.getInt(18);
				int zoneid = cursor.getInt(19);
				String iccid = cursor.getString(20);
				int modelnum = cursor.getInt(21);
				int familyId = cursor.getInt(22);
				int bind = cursor.getInt(23);
				// dev_func is read as a long here, as it is in getDeviceFormDatabase.
				long dev_func = cursor.getLong(24);
				boolean isImport = cursor.getInt(25) == 1;
				
				int uConWorkModeCur = cursor.getInt(26);
				int uConWorkModeNew = cursor.getInt(27);
				
				int alexaStatus = cursor.getInt(28);
				int ourSim = cursor.getInt(29);
				
				int notice = cursor.getInt(30);
				int timeDiff = cursor.getInt(31);
				int enableDST = cursor.getInt(32);
				
				int cloud = cursor.getInt(34);
				
				int vrexttype = cursor.getInt(35);
				
				Device device = new Device(context);
				device.setUid(dev_uid);
				device.deviceInfo = new DeviceInfo(id, dev_uid, dev_nickname,
						dev_uid, view_acc, view_pwd, "", event_notification, ask_format_sdcard,
						null, owner, role_name, permissions);
				device.deviceInfo.setDBID(id);
				device.deviceInfo.installmode = installmode;
				device.deviceInfo.hardware_pkg = putmode;
				int country=PreferenceUtil.getInstance().getInt("COUNTRYCODE"+device.deviceInfo.UID.toUpperCase());
				device.deviceInfo.country = country;
				device.deviceInfo.isPublic = camera_public == 1;
				device.deviceInfo.owner = owner;
				device.deviceInfo.role_name = role_name;
				device.deviceInfo.nickName = dev_nickname;
				device.deviceInfo.permissions = permissions;
				device.deviceInfo.type = 0;
				device.deviceInfo.ShowTipsForFormatSDCard = ShowTipsForFormatSDCard == 1;
				device.deviceInfo.belong = belong;
				device.deviceInfo.status = status;
				device.deviceInfo.zoneid = zoneid;
				device.deviceInfo.iccid = iccid;
				device.deviceInfo.modelNum = modelnum;
				device.deviceInfo.familyId = familyId;
				device.deviceInfo.bind = bind;
				device.deviceInfo.dev_func = dev_func;
				device.deviceInfo.isImport = isImport;
				
				device.deviceInfo.uConWorkModeCur = uConWorkModeCur;
				device.deviceInfo.uConWorkModeNew = uConWorkModeNew;
				
				device.deviceInfo.alexaStatus = alexaStatus;
				device.deviceInfo.ourSim = ourSim;
				
				device.deviceInfo.notice = notice;
				device.deviceInfo.timeDiff = timeDiff;
				device.deviceInfo.enableDST = enableDST;
				device.deviceInfo.cloud = cloud;
				
				device.deviceInfo.vrexttype = vrexttype;
				//功能获取
				DeviceUtil.getFunction(device.deviceInfo, dev_func);
				if (device.deviceInfo.UID.equalsIgnoreCase(uid)) {
					if(db != null) db.close();
					dbhelper.close();
					if (cursor != null)cursor.close();
					return  device;
		    	}
		 }
		db.close();
    	dbhelper.close();
    	cursor.close();
		return null;
	}
	/**
	 * Unsubscribes before deleting, mirroring addDevice; box rows, thumbnails and cached snapshots
	 * for this uid are left in place.
	 */
	@SuppressWarnings("static-access")
	public void removeDeviceByUID(String dev_uid)
	{
		EventNotify.UBIE_UnSubscribe(dev_uid);
		
		DatabaseHelper dbHelper = new DatabaseHelper(context, null);
	      SQLiteDatabase db = dbHelper.getWritableDatabase();
	     
	      String where = "dev_uid = ?";
	      db.delete(TableName, where, new String[]{String.valueOf(dev_uid)});
	      db.close();
	      dbHelper.close();

	}
	
	/**
	 * Changes only view_pwd on rows matching dev_uid; the update count is discarded, so an unknown
	 * uid passes silently.
	 */
	public void updateDeviceViewPwd(String dev_uid, String view_pwd){
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("view_pwd", view_pwd);
		db.update(TableName, cv, "dev_uid = ?", new String[]{String.valueOf(dev_uid)});
		db.close();
		dbhelper.close();
	}
	
	/**
	 * hardware_pkg is the column that getDeviceFormDatabase and getLocalDevice read back as
	 * putmode.
	 */
	public void updateDeviceHardware_pkgByUID(String dev_uid, int hardware_pkg){
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("hardware_pkg", hardware_pkg);
		db.update(TableName, cv, "dev_uid = ?", new String[]{String.valueOf(dev_uid)});
		LogUtils.vTag("", "updatePutmode putmode------->>>>" + hardware_pkg);
		db.close();
		dbhelper.close();
	}
	
	/**
	 * The only writer of the cloud column, which addDevice leaves NULL; the count of changed rows
	 * is logged, and 0 means no row had this uid.
	 */
	public void updateCloudStatus(String dev_uid, int cloud){
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("cloud", cloud);
		int ret = db.update(TableName, cv, "dev_uid = ?", new String[]{String.valueOf(dev_uid)});
		LogUtils.eTag(getClass().getName(), "guo..修改云服务状态："+ret+",dev_uid="+dev_uid+",cloud="+cloud);
		db.close();
		dbhelper.close();
	}
	
	/**
	 * Writes only status, which the readers copy into deviceInfo.status; an unmatched uid changes
	 * nothing and logs a count of 0.
	 */
	public void updateDeviceStatus(String dev_uid, int status){
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("status", status);
		int ret = db.update(TableName, cv, "dev_uid = ?", new String[]{String.valueOf(dev_uid)});
		LogUtils.eTag(getClass().getName(), "guo..修改在线状态："+ret+",dev_uid="+dev_uid+",status="+status);
		db.close();
		dbhelper.close();
	}
	
	/**
	 * Writes only modelnum, which the readers copy into deviceInfo.modelNum; the update count is
	 * not kept.
	 */
	public void updateDeviceModelNum(String dev_uid, int modelNum){
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("modelnum", modelNum);
		db.update(TableName, cv, "dev_uid = ?", new String[]{String.valueOf(dev_uid)});
		LogUtils.eTag(getClass().getName(), "guo..modelnum："+"dev_uid="+dev_uid+",modelnum="+modelNum);
		db.close();
		dbhelper.close();
	}
	/**
	 * 修改工作模式
	 * @param dev_uid
	 * @param uConWorkModeCur  当前工作模式
	 * @param uConWorkModeNew  接下来要设置的工作模式
	 */
	public void updateUConWorkMode(String dev_uid, int uConWorkModeCur, int uConWorkModeNew){
		// Both modes go in one UPDATE, so a row never holds one old and one new value;
		// getDeviceFormDatabase later seeds uConWorkMode from the current one.
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("workmodecur", uConWorkModeCur);
		cv.put("workmodenew", uConWorkModeNew);
		int ret = db.update(TableName, cv, "dev_uid = ?", new String[]{String.valueOf(dev_uid)});
		LogUtils.eTag(getClass().getName(), "guo..修改workMode结果："+ret+",dev_uid="+dev_uid);
		db.close();
		dbhelper.close();
	}
	/**
	 * Partial update of nickname, status, zone, iccid and the import flag; view_pwd changes only
	 * when it is non-null, so passing null keeps the stored password.
	 */
	public void updateDeviceInfo(String dev_uid, String dev_nickname,String view_pwd,
			int status, int zoneid, String iccid, boolean isImport) {
		

		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("dev_nickname", dev_nickname);
			cv.put("status", status);
			cv.put("zoneid", zoneid);
			cv.put("iccid", iccid);
			// The Boolean is bound as 1 or 0, and the readers treat only 1 as true.
			cv.put("import", isImport);
			if(view_pwd != null) {
				cv.put("view_pwd", view_pwd);
			}
			int ret = db.update(TableName, cv, "dev_uid = ?", new String[]{String.valueOf(dev_uid)});
			LogUtils.eTag(getClass().getName(), "guo..修改名称结果："+ret+",dev_uid="+dev_uid);
			db.close();
			dbhelper.close();
			
	}
	
	/**
	 * Returns the smallest _id among rows with this uid, or 0 when none match; AUTOINCREMENT ids
	 * start at 1, so 0 is never a real row id.
	 */
	public long getDBIDbyUID(String dev_uid)
	{
		DatabaseHelper dbhelper = new DatabaseHelper(context, null);
	     SQLiteDatabase db = dbhelper.getReadableDatabase();
	     
	     Cursor cursor = db.query(TableName,new String[]{"_id"}, "dev_uid = ?", new String[]{String.valueOf(dev_uid)},null, null, "_id LIMIT 128");
	     
	     // The body returns on the first row, so the loop acts as a single if.
	     while (cursor.moveToNext()) 
	     {
	         long id = cursor.getLong(0);
	         db.close();
	         cursor.close();
	         dbhelper.close();
	         return id;
		}
	     db.close();
	     cursor.close();
	return 0;
	}
	
	/**
	 * Deletes all rows of the device table only; box rows, thumbnails and snapshots stay. Does
	 * nothing when neither the instance nor the application has a context.
	 */
	public void cleanDevice(){
		LogUtils.dTag("guo..cleanDevice", "context="+context);
		if(context == null){
			context = UbiaApplication.context;
		}
		
		if(context != null){
			DatabaseHelper dbHelper = new DatabaseHelper(context, null);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete(TableName, null, null);
			db.close();
		}
	}
	/**
	 * Empties both the memory and disk layers of the snapshot cache; no SQLite table is touched.
	 */
	public void cleanSnap(){
		LogUtils.dTag("guo..cleanSnap", "context="+context);
		
		CacheDoubleUtils cacheDoubleUtils = CacheDoubleUtils.getInstance(CacheMemoryUtils.getInstance(), CacheDiskUtils.getInstance(SNAPSHOTTableName));
		cacheDoubleUtils.clear();
	}
	
	/**
	 * Deletes all rows of the box table only, using the same context fallback as cleanDevice.
	 */
	public void cleanBoxDevice(){
		LogUtils.dTag("guo..cleanBoxDevice", "context="+context);
		if(context == null){
			context = UbiaApplication.context;
		}
		
		if(context != null){
			DatabaseHelper dbHelper = new DatabaseHelper(context, null);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete(BOXTableName, null, null);
			db.close();
		}
	}
	 /**
	  * Leaves context null and creates no tables; only cleanDevice and cleanBoxDevice fall back to
	  * UbiaApplication.context, and the other SQLite methods pass the null context straight to
	  * DatabaseHelper.
	  */
	 public DeviceDB() {  
		 
	}

}
