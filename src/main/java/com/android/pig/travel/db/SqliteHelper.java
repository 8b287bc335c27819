/*
 * Turns the subclass's list of table classes into BaseTable instances and lets each table supply
 * its own create SQL and its per-step upgrade SQL. As a result, the SQLiteOpenHelper create and
 * upgrade hooks hold no schema knowledge of their own.
 */
package com.android.pig.travel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database whose tables getTables() lists. A new database gets every table; an upgrade
 * runs each table's statements one version step at a time, so getUpgradeStatements(6, 7) runs
 * when going from 5 to 8.
 */
public abstract class SqliteHelper extends SQLiteOpenHelper {

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Each class must be a BaseTable with an accessible no-argument constructor; the order of this
     * array is the order in which tables are created and upgraded.
     */
    public abstract Class<?>[] getTables();

    public abstract int getDBVersion();

    private BaseTable[] createTables() {
        Class<?>[] classes = getTables();
        BaseTable[] tables = new BaseTable[classes.length];
        for (int i = 0; i < classes.length; i++) {
            try {
                // The cast happens inside the try, so a class that is not a BaseTable, or one that
                // cannot be built, fails the whole open with IllegalStateException.
                tables[i] = (BaseTable) classes[i].newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create table " + classes[i], e);
            }
        }
        return tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (BaseTable table : createTables()) {
            db.execSQL(table.createTableSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BaseTable[] tables = createTables();
        // The outer loop walks the versions and the inner loop walks the tables, so every table
        // reaches v+1 before any table moves on to v+2.
        for (int version = oldVersion; version < newVersion; version++) {
            for (BaseTable table : tables) {
                String[] statements = table.getUpgradeStatements(version, version + 1);
                // A null array means the table has no SQL for this step; its hook below still
                // runs.
                if (statements != null) {
                    for (String sql : statements) {
                        db.execSQL(sql);
                    }
                }
                // The table's hook runs after its own statements for the same step, so it sees the
                // schema those statements produced.
                table.onUpgrade(version, version + 1, db);
            }
        }
    }
}
