/*
 * Stores address and location records from LocalInfo in the u_local_1 table. The Context
 * constructor creates the table, and each method opens and closes its own helper and database.
 * Update and delete match rows by the id column taken from LocalInfo, not by the autoincrement
 * _id, and because id is not unique one call can touch several rows.
 */
package com.cysatec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.sylato.bean.LocalInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalDB {
    static final String TableName = "Device";
    static final String TableLocal = "u_local_1";

    private String Did;
    private String UserName;
    private Context context;

    /**
     * A SQLException from the create step is printed and swallowed, so the failure shows up only
     * in a later query.
     */
    public LocalDB(Context ctx) {
        context = ctx;
        if (context != null) {
            DatabaseHelper dbHelper = null;
            SQLiteDatabase db = null;
            try {
                dbHelper = new DatabaseHelper(context, null);
                db = dbHelper.getWritableDatabase();
                db.execSQL(DatabaseHelper.SQLCMD_CREATE_TABLE_LOCAL);

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
                if (dbHelper != null)
                    dbHelper.close();
            }
        }
    }

    public LocalDB() {

    }

    /**
     * Reads at most 50 rows by _id order through the LIMIT appended to the order clause. Columns
     * are read by position, so their order must match SQLCMD_CREATE_TABLE_LOCAL. The cursor and
     * database are closed before returning. latitude and longitude are read as double although declared
     * INTEGER; SQLite keeps stored REAL values.
     */
    public List<LocalInfo> getLocalList() {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TableLocal, null, null, null, null, null, "_id LIMIT " + 50);

        List<LocalInfo> localInfoList = new ArrayList<>();

        while (cursor.moveToNext()) {
            long rowId = cursor.getLong(0);
            String countryCode = cursor.getString(1);
            String province = cursor.getString(2);
            String city = cursor.getString(3);
            String addr1 = cursor.getString(4);
            String addr2 = cursor.getString(5);
            String zipCode = cursor.getString(6);
            String localName = cursor.getString(7);
            String countryName = cursor.getString(8);
            int id = cursor.getInt(9);
            int zoneId = cursor.getInt(10);
            double latitude = cursor.getDouble(11);
            double longitude = cursor.getDouble(12);
            int lbsCode = cursor.getInt(13);
            localInfoList.add(new LocalInfo(rowId, countryCode, province, city, addr1, addr2, zipCode, localName,
                    countryName, id, zoneId, latitude, longitude, lbsCode));
        }

        cursor.close();
        db.close();
        dbHelper.close();
        return localInfoList;
    }

    /**
     * Maps each LocalInfo getter to its column and returns the new row id, or -1 after any
     * exception. Adding the same id twice creates two rows, and later updates or deletes by that
     * id affect both.
     */
    public long addLocal(LocalInfo localInfo) {
        long res = -1;
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;

        try {
            ContentValues values = new ContentValues();
            values.put("country_code", localInfo.getCountry_code());
            values.put("province", localInfo.getProvince());
            values.put("city", localInfo.getCity());
            values.put("addr_1", localInfo.getAddr_1());
            values.put("addr_2", localInfo.getAddr_2());
            values.put("zip_code", localInfo.getZip_code());
            values.put("local_name", localInfo.getLocalName());
            values.put("country_name", localInfo.getCountryName());
            values.put("id", localInfo.getId());
            values.put("zone_id", localInfo.getZoneId());
            values.put("latitude", localInfo.getLatitude());
            values.put("longitude", localInfo.getLongitude());
            values.put("lbs_code", localInfo.getLbsCode());

            dbHelper = new DatabaseHelper(context, null);
            db = dbHelper.getWritableDatabase();
            res = db.insertOrThrow(TableLocal, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            res = -1;
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null)
                dbHelper.close();
        }
        return res;
    }

    /**
     * Deletes all rows whose id column matches. For id 7 the clause is id = '7'. The column has
     * INTEGER affinity, so SQLite converts the quoted text to 7 before comparing, and the row
     * matches.
     */
    public void removeDeviceByUID(int id) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete(TableLocal, "id = '" + id + "'", null);
        db.close();
        dbHelper.close();
    }

    /**
     * Overwrites nine columns of the rows whose id matches. country_name, zone_id, lbs_code and id
     * keep their stored values. If no row matches, nothing is written, and the count returned by
     * update is discarded, so the caller cannot tell.
     */
    public void updateLocal(LocalInfo localInfo) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("country_code", localInfo.getCountry_code());
        values.put("local_name", localInfo.getLocalName());
        values.put("province", localInfo.getProvince());
        values.put("city", localInfo.getCity());
        values.put("addr_1", localInfo.getAddr_1());
        values.put("addr_2", localInfo.getAddr_2());
        values.put("zip_code", localInfo.getZip_code());
        values.put("latitude", localInfo.getLatitude());
        values.put("longitude", localInfo.getLongitude());

        db.update(TableLocal, values, "id = '" + localInfo.getId() + "'", null);
        db.close();
        dbHelper.close();
    }

    /**
     * Deletes every row in u_local_1.
     */
    public void cleanLocal() {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TableLocal, null, null);
        db.close();
    }
}
