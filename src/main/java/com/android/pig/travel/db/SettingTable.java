/*
 * Key-value settings stored as rows in setting_table with an autoincremented id. update rewrites
 * the value of rows whose key matches and reports false when none match; insert adds a new row;
 * loadAll copies every row into a map the caller supplies. The table has no upgrade statements,
 * and all access goes through the shared DbHelper.
 */
package com.android.pig.travel.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.ConcurrentHashMap;

public final class SettingTable extends BaseTable {

    /**
     * id is Integer, so createTableSql makes it INTEGER PRIMARY KEY AUTOINCREMENT, the default
     * from BaseTable.
     */
    private static final Class<?>[] columnTypes = { Integer.class,
            String.class, String.class };
    private static final String[] columns = { "id", "key", "value" };

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String[] getColumns() {
        return columns;
    }

    @Override
    public Class<?>[] getColumnTypes() {
        return columnTypes;
    }

    @Override
    public String getPrimaryKey() {
        return columns[0];
    }

    @Override
    public String getTableName() {
        return "setting_table";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    public SqliteHelper getHelper() {
        return DbHelper.getInstance();
    }

    public boolean update(String inKey,String value) {
        boolean success = true;
        try {
            SQLiteDatabase db = getHelper().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(columns[1], inKey);
            values.put(columns[2], value);
            // Rows are matched on the key column, not the id; zero updated rows, as for a key
            // never inserted, returns false.
            if (db.update(getTableName(), values, columns[1] + "=?",
                    new String[] { inKey }) <= 0) {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

	public void loadAll(ConcurrentHashMap<String, String> values) {
        SQLiteDatabase db = getHelper().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(getTableName(), columns, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String key = cursor.getString(1);
                    String value = cursor.getString(2);
                    // Later rows overwrite earlier ones with the same key; ConcurrentHashMap
                    // rejects null keys and values, so such a row throws into the catch and stops
                    // the load there.
                    values.put(key, value);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
	}

	public boolean insert(String key, String value) {
		 boolean success = true;
        try {
            SQLiteDatabase db = getHelper().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(columns[1], key);
            values.put(columns[2], value);
            // insert does not check for an existing key, so calling it twice for one key leaves
            // two rows.
            if (db.insert(getTableName(), null, values) <= 0) {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
	}

}
