/*
 * Opens the app's SQLite database file at schema version 10 and keeps the CREATE TABLE statements
 * that the storage classes run. onCreate and onUpgrade are empty, so a table exists only after a
 * class such as FileDB or LocalDB executes its statement on an open database. Every statement uses
 * IF NOT EXISTS, so running it each time such a class is constructed leaves existing tables and
 * rows untouched.
 */
package com.cysatec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String _Name = "Ubox.db";
    /**
     * Raising this calls onUpgrade, which does nothing. A changed column list in an existing table
     * is therefore never applied, because CREATE ... IF NOT EXISTS skips a table that already
     * exists.
     */
    private static final int _Version = 10;

    /**
     * SQLite ignores the sizes in VARCHAR(30) or INTEGER(2) and takes only the affinity from the
     * type name, so lengths are not enforced. latitude and longitude have INTEGER affinity, yet a
     * value with a fraction such as 22.5 stays REAL, while 22.0 is stored as the integer 22.
     */
    public static final String SQLCMD_CREATE_TABLE_DEVICE = "CREATE TABLE IF NOT EXISTS ubox_device_19(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
            ",dev_nickname VARCHAR(30) NULL" +
            ",dev_uid VARCHAR(20) NULL" +
            ",dev_name VARCHAR(30) NULL" +
            ",dev_pwd VARCHAR(30) NULL" +
            ",view_acc VARCHAR(30) NULL" +
            ",view_pwd VARCHAR(30) NULL" +
            ",event_notification INTEGER" +
            ",ask_format_sdcard INTEGER" +
            ",camera_channel INTEGER" +
            ",snapshot BLOB" +
            ",camera_public INTEGER" +
            ",installmode INTEGER" +
            ",hardware_pkg INTEGER" +
            ",owner INTEGER" +
            ",permissions VARCHAR(30)" +
            ",role_name VARCHAR(30)" +
            ",belong VARCHAR(30)" +
            ",status INTEGER(30)" +
            ",zoneid INTEGER(30)" +
            ",iccid VARCHAR(30)" +
            ",modelnum INTEGER(30)" +
            ",familyId INTEGER(30)" +
            ",bind INTEGER(30)" +
            ",dev_func INTEGER(64)" +
            ",import INTEGER(2)" +
            ",workmodecur INTEGER(2)" +
            ",workmodenew INTEGER(2)" +
            ",alexastatus INTEGER(2)" +
            ",ourSim INTEGER(2)" +
            ",notice INTEGER(2)" +
            ",time_diff INTEGER(2)" +//时差
            ",enable_dst INTEGER(2)" +//是否开启夏令时
            ",product_id VARCHAR(30)" +//产品ID
            ",cloud INTEGER(2)" +//是否支持 cloud
            ",vrexttype INTEGER(2)" +//是否支持 vr
            ",latitude INTEGER(30) NULL" +//纬度
            ",longitude INTEGER(30) NULL" +//经度
            ",dev_func_ex INTEGER(30) NULL" +
            ");";

    public static final String SQLCMD_CREATE_TABLE_BOX = "CREATE TABLE IF NOT EXISTS ubox_box_device_1(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
            ", dev_box_uid VARCHAR(20) NULL" +
            ",dev_box_name VARCHAR(20) NULL" +
            ",dev_box_pwd VARCHAR(20) NULL" +
            ",dev_box_location VARCHAR(10) NULL" +
            ",dev_box_familyid INTEGER(10) NULL" +
            ",dev_box_zoneid INTEGER(10) NULL" +
            ");";

    /**
     * FileDB stores a device uid in column file and looks rows up by it. No UNIQUE constraint
     * exists, so one uid can own many names.
     */
    public static final String SQLCMD_CREATE_TABLE_FILE = "CREATE TABLE IF NOT EXISTS file(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
            ",file VARCHAR(20) NULL" +
            ",name VARCHAR(128) NULL" +
            ");";

    /**
     * dev_uid is not unique, so more than one snapshot row can exist for a device.
     */
    public static final String SQLCMD_CREATE_TABLE_SNAPSHOT = "CREATE TABLE IF NOT EXISTS snapshot(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
            ",dev_uid VARCHAR(20) NULL" +
            ",snapshot Blob" +
            ");";

    public static final String SQLCMD_CREATE_TABLE_THUM = "CREATE TABLE IF NOT EXISTS thum(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
            ",name VARCHAR(20) NULL" +
            ",thum Blob" +
            ");";

    /**
     * LocalDB.getLocalList reads these columns by position, so reordering or inserting columns
     * here shifts every index it uses.
     */
    public static final String SQLCMD_CREATE_TABLE_LOCAL = "CREATE TABLE IF NOT EXISTS u_local_1(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
            ",country_code VARCHAR(8) NULL" +
            ",province VARCHAR(20) NULL" +
            ",city VARCHAR(30) NULL" +
            ",addr_1 VARCHAR(128) NULL" +
            ",addr_2 VARCHAR(128) NULL" +
            ",zip_code VARCHAR(30) NULL" +
            ",local_name VARCHAR(30) NULL" +
            ",country_name VARCHAR(30) NULL" +
            ",id INTEGER(30) NULL" +
            ",zone_id INTEGER(30) NULL" +
            ",latitude INTEGER(30) NULL" +
            ",longitude INTEGER(30) NULL" +
            ",lbs_code INTEGER(30) NULL" +
            ");";

    /**
     * time, event and channel are text columns, so sorting or comparing them follows string order,
     * not numeric order.
     */
    public static final String SQLCMD_CREATE_TABLE_Push = "CREATE TABLE IF NOT EXISTS Push(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
            ",dev_uid VARCHAR(20) NULL" +
            ",time VARCHAR(30) NULL" +
            ",event VARCHAR(2) NULL" +
            ",channel VARCHAR(2) NULL" +
            ",account VARCHAR(64) NULL" +
            ",uuid VARCHAR(64) NULL" +
            ");";

    /**
     * Only the file name and version are fixed here. A null factory makes SQLiteOpenHelper use the
     * default cursor.
     */
    public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, _Name, factory, _Version);
    }

    /**
     * A new database file gets no tables here. Each table is created later by the class that runs
     * its CREATE statement.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
