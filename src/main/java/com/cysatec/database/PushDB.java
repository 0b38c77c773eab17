/*
 * Stores push event records in a local SQLite table named Push and reads them back as
 * OamPushAckBean.ListBean objects. The constructor that takes a context creates the table if it is
 * absent. getPushList, addPushInfo and cleanData each open their own DatabaseHelper and database,
 * use it, then close it, so no connection is held between calls. Every method relies on the
 * context given to the constructor.
 */
package com.cysatec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.sylato.bean.json.OamPushAckBean;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PushDB {

	/**
	 * Table name used by the CREATE statement and by every query, insert and delete below.
	 */
	static final String PushTableName = "Push";

	private Context context;

	public PushDB(Context context)
	{
		this.context = context;
		// With a null context no table is created, and the context stays null for later calls.
		if (context != null)
		{
			SQLiteDatabase db = null;
			DatabaseHelper helper = null;

			try
			{
				helper = new DatabaseHelper(this.context, null);
				db = helper.getWritableDatabase();

				// create table Push

				StringBuilder sBuilder = new StringBuilder();
				sBuilder.append("CREATE TABLE IF NOT EXISTS ");
				sBuilder.append(PushTableName);
				sBuilder.append("(");

				// The column order here sets the indexes 0 to 6 that getPushList reads by
				// position, so adding or reordering columns shifts those indexes.
				sBuilder.append("_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
				sBuilder.append("dev_uid VARCHAR(20) NULL,");
				sBuilder.append("time VARCHAR(30) NULL,");
				sBuilder.append("event VARCHAR(2) NULL,");
				sBuilder.append("channel VARCHAR(2) NULL,");
				sBuilder.append("account VARCHAR(64) NULL,");
				sBuilder.append("uuid VARCHAR(64) NULL");

				sBuilder.append(");");

				db.execSQL(sBuilder.toString());

			}
			catch (SQLException e)
			{
				// Schema errors are only printed, and construction still completes.
				e.printStackTrace();
			}
			finally
			{
				// Runs whether or not the statement succeeded: the database is closed first, then
				// the helper.
				if (db != null)
				{
					db.close();
				}
				if (helper != null)
				{
					helper.close();
				}
			}
		}
	}

	/**
	 * Leaves context null.
	 */
	public PushDB() {}

	public List<OamPushAckBean.ListBean> getPushList(){
		DatabaseHelper dbHelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Selects all columns and all rows with no filter or ordering, so rows come back in
		// whatever order SQLite returns them.
		Cursor cursor = db.query(PushTableName, null, null, null, null, null, null);
		List<OamPushAckBean.ListBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			long _id = cursor.getLong(0);// 表示第1列
			String dev_uid = cursor.getString(1);// 表示第2列
			int time = cursor.getInt(2);// 表示第3列
			String event = cursor.getString(3);// 表示第4列
			int channel = cursor.getInt(4);// 表示第5列
			String account = cursor.getString(5);
			String uuid = cursor.getString(6);
			// ListBean is an inner class, so an enclosing OamPushAckBean is created for each row
			// to instantiate it; the list keeps only the ListBean.
			OamPushAckBean ackBean = new OamPushAckBean();
			OamPushAckBean.ListBean bean = ackBean.new ListBean();
			bean.setDevice_uid(dev_uid);
			bean.setEvent_time(time);
			bean.setType(event);
			bean.setChannel(channel);
			bean.setAccount(account);
			bean.setUuid(uuid);
			list.add(bean);
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return list;
	}

	/**
	 * Returns the new row id from insertOrThrow, or -1 if building the values or the insert
	 * throws. A null listBean makes the log line throw before the try, so that case propagates
	 * instead of returning -1.
	 */
	public long addPushInfo(OamPushAckBean.ListBean listBean)
	{
		LogUtils.dTag("guo..db", "addPushInfo："+listBean.getDevice_uid());
		ContentValues values = new ContentValues();
		SQLiteDatabase db = null;
		DatabaseHelper databaseHelper = null;
		try
		{
			values.put("dev_uid", listBean.getDevice_uid());
			values.put("time", listBean.getEvent_time());
			values.put("event", listBean.getType());
			values.put("channel", listBean.getChannel());
			values.put("account", listBean.getAccount());
			values.put("uuid", listBean.getUuid());

			databaseHelper = new DatabaseHelper(context, null);
			db = databaseHelper.getWritableDatabase();
			long rt = db.insertOrThrow(PushTableName, null, values);
			return rt;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The finally block also runs after the return in the try, so the database is closed
			// before the row id reaches the caller.
			if (db != null)
			{
				db.close();
			}
			if (databaseHelper != null)
			{
				databaseHelper.close();
			}
		}
		return -1;

	}

	public void cleanData(){
		DatabaseHelper databaseHelper = new DatabaseHelper(context, null);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		// A null where clause deletes every row, but the table itself remains.
		db.delete(PushTableName,null,null);
		db.close();
	}

}
