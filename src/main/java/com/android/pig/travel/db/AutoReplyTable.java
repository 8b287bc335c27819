/*
 * Stores a user's auto-reply messages in SQLite, one row per message holding an autoincremented
 * id, a user id, the text and a 0/1 selected flag. The schema comes from BaseTable.createTableSql
 * using the column arrays below, and rows are read and written through the shared DbHelper
 * instance. Writes report success as a boolean, delete returns the row count, and reads rebuild
 * AutoReplySetting messages wrapped in AutoReplyItem.
 */
package com.android.pig.travel.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.pig.travel.module.AutoReplyItem;
import com.obririx.api.business.protobuf.AutoReplySetting;

import java.util.ArrayList;
import java.util.List;

public final class AutoReplyTable extends BaseTable {

    /**
     * Entries pair with columns by position; Integer and Long both become INTEGER in the generated
     * SQL.
     */
    private static final Class<?>[] columnTypes = { Integer.class, Long.class,
            String.class, Integer.class };
    // id为入库的顺序，即显示顺序
    private static final String[] columns = { "id", "user_id", "message", "isSelect" };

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
        return "auto_reply_table";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Only an upgrade whose target is version 6 gets the create statement; every other target
        // returns null.
        if (newVersion == 6) {
            return new String[] { createTableSql() };
        }
        return null;
    }

    @Override
    protected boolean useAutoIncrement() {
    	return true;
    }
    
    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    public SqliteHelper getHelper() {
        return DbHelper.getInstance();
    }

    public boolean insert(long userId, AutoReplySetting setting) {
        boolean success = true;
        try {
            SQLiteDatabase db = getHelper().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(columns[1], userId);
            values.put(columns[2], setting.autoReplyMsg);
            // The Boolean is unboxed here, so a null autoReply throws and the catch reports false.
            values.put(columns[3], setting.autoReply.booleanValue() ? 1 : 0);

            // SQLiteDatabase.insert returns -1 on failure, so any non-positive row id counts as
            // failure.
            if (db.insert(getTableName(), null, values) <= 0) {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public boolean update(int settingId, AutoReplySetting setting) {
        boolean success = true;
        try {
            SQLiteDatabase db = getHelper().getWritableDatabase();
            ContentValues values = new ContentValues();
            // 避免有空串出现
            if (!TextUtils.isEmpty(setting.autoReplyMsg)) {
                values.put(columns[2], setting.autoReplyMsg);
            }
            // With a null or empty message the update writes only isSelect, leaving the stored
            // text as it was.
            values.put(columns[3], setting.autoReply.booleanValue() ? 1 : 0);

            // A zero count means no row had this id, which is reported as failure.
            if (db.update(getTableName(), values, columns[0] + "=?",
                    new String[] { String.valueOf(settingId) }) <= 0) {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public long delete(long userId, int settingId) {

        long rowId = 0;
        SQLiteDatabase db = getHelper().getWritableDatabase();
        try {
            // Both id and user_id must match, so a setting id belonging to another user deletes
            // nothing and returns 0.
            rowId = db.delete(getTableName(), columns[0] + "=?"
                            + " and " + columns[1] + "=?",
                    new String[] { String.valueOf(settingId),
                            String.valueOf(userId) });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowId;
    }

    public List<AutoReplyItem> getByUserId(long userId) {

        SQLiteDatabase db = getHelper().getReadableDatabase();
        Cursor cursor = null;
        List<AutoReplyItem> settings = null;
        try {
            cursor = db.query(getTableName(), columns, columns[1] + "=?", // 一个用户一份数据
                    new String[] { String.valueOf(userId) }, null, null, null);

            if (cursor != null) {
                // The list is created only once a first row exists, so a user with no rows gets
                // null rather than an empty list; errors also yield null.
                if (cursor.moveToFirst()) {
                    settings = new ArrayList<AutoReplyItem>();
                    do {
                        // Reads by position in the columns order: 0 id, 2 message, 3 isSelect;
                        // user_id is taken from the argument instead.
                        String msg = cursor.getString(2);
                        int isSelect = cursor.getInt(3);
                        int settingId = cursor.getInt(0);
                        AutoReplyItem item = new AutoReplyItem(
                                settingId,
                                userId,
                                new AutoReplySetting.Builder()
                                        .autoReplyMsg(msg)
                                        .autoReply((isSelect == 1) ? true : false)
                                        .build());
                        settings.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            settings = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return settings;
    }

}
