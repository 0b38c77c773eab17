/*
 * Stores pairs of a key, filled with a device uid, and a name in the file table. The Context
 * constructor creates the table. Each method then opens its own helper and database, runs one
 * statement and closes them again, so no connection is kept between calls. The no-argument
 * constructor leaves context null, and methods on that instance pass null to DatabaseHelper.
 */
package com.cysatec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDB {
    /**
     * Holds "File" while the schema names the table "file". SQLite table names ignore case, so
     * cleanData clears the same table.
     */
    static final String PushTableName = "File";
    private Context context;

    /**
     * A SQLException is printed and swallowed, so a failed create surfaces only later, when a
     * query runs.
     */
    public FileDB(Context ctx) {
        context = ctx;
        if (context != null) {
            DatabaseHelper dbHelper = null;
            SQLiteDatabase db = null;
            try {
                dbHelper = new DatabaseHelper(context, null);
                db = dbHelper.getWritableDatabase();
                db.execSQL(DatabaseHelper.SQLCMD_CREATE_TABLE_FILE);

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

    public FileDB() {

    }

    /**
     * Builds one placeholder per key and binds the keys as arguments. For ["a","b","c"] the query
     * is SELECT * FROM file WHERE file IN (?,?,?).
     */
    public Map<String, String> getFileList(List<String> fileList) {
        Map<String, String> deviceInfo = new HashMap<>();
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder("SELECT * FROM file WHERE file IN (");
            String[] strings = new String[fileList.size()];
            for (int i = 0; i < fileList.size(); i++) {
                strings[i] = fileList.get(i);
                if (i == fileList.size() - 1) {
                    sql.append("?");
                } else {
                    sql.append("?" + ",");
                }
            }
            sql.append(")");
            LogUtils.dTag("getFileList ", " sql " + sql.toString());
            cursor = db.rawQuery(sql.toString(), strings);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // When a key has several rows, each later row overwrites the earlier one, so
                    // the map keeps one name per key, the last one in cursor order.
                    deviceInfo.put(cursor.getString(cursor.getColumnIndex("file")),
                            cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } finally {
            db.close();
            dbHelper.close();
            if (cursor != null)
                cursor.close();
        }
        return deviceInfo;
    }

    /**
     * Returns the first name stored under deviceUid that ends with filterName, or null. With names
     * "x.jpg" and "x.mp4" and the filter ".mp4", it returns "x.mp4".
     */
    public String getFile(String deviceUid, String filterName) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("file", null, "file = ?", new String[]{deviceUid}, null, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                if (name.endsWith(filterName)) {
                    // There is no finally block here, so this early return must close everything
                    // itself.
                    db.close();
                    dbHelper.close();
                    cursor.close();
                    return name;
                }
            }
        }
        db.close();
        dbHelper.close();
        cursor.close();
        return null;
    }

    /**
     * Returns the new row id. Any exception, including a failed insert, is printed and turned into
     * -1. Duplicate pairs are accepted.
     */
    public long addFile(String deviceUid, String name) {
        long res = -1;
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;

        try {
            ContentValues values = new ContentValues();
            values.put("file", deviceUid);
            values.put("name", name);

            dbHelper = new DatabaseHelper(context, null);
            db = dbHelper.getWritableDatabase();
            res = db.insertOrThrow("file", null, values);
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
     * Deletes every row with this name under any key. String.valueOf turns a null name into the
     * text "null".
     */
    public void deleteFile(String name) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete("file", "name = ?", new String[]{String.valueOf(name)});
        db.close();
        dbHelper.close();
    }

    /**
     * Deletes every row in the table.
     */
    public void cleanData() {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(PushTableName, null, null);
        db.close();
    }
}
