/*
 * Defines only the schema of the group_info table: a text id primary key plus name, time zone,
 * city, country and avatar columns; it has no read or write methods of its own.
 */
package com.android.pig.travel.db;

import android.database.sqlite.SQLiteDatabase;

public class GroupInfoTable extends BaseTable {
    private static final Class<?>[] columnTypes = {
            String.class,
            String.class,
            Integer.class,
            String.class,
            String.class,
            String.class,
    };
    private static final String[] columns = {
            "id",
            "name",
            "time_zone",
            "city",
            "country",
            "avatar",
    };

    @Override
    protected boolean useAutoIncrement() {
        // The key is a String column, so createTableSql would not add AUTOINCREMENT to it either
        // way.
        return false;
    }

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
        return "group_info";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // The create statement is returned only when upgrading to version 8.
        if (newVersion == 8) {
            return new String[]{createTableSql()};
        }
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }


}
