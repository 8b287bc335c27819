/*
 * Base for table definitions that builds a CREATE TABLE statement from each subclass's parallel
 * column-name and column-type arrays, marking the primary-key column, while subclasses supply the
 * version, upgrade and name hooks.
 */
package com.android.pig.travel.db;

import android.database.sqlite.SQLiteDatabase;

import com.android.pig.travel.util.Logger;

public abstract class BaseTable {

    protected final String tag = this.getClass().getName();

    public abstract int getVersion();

    public abstract void onUpgrade(int oldVersion, int newVersion,
            SQLiteDatabase db);

    public abstract String[] getUpgradeStatements(int oldVersion, int newVersion);

    public abstract String[] getColumns();

    public abstract Class<?>[] getColumnTypes();

    public abstract String getPrimaryKey();

    public abstract String getTableName();

    public String createTableSql() {
        String[] columns = getColumns();
        Class<?>[] classtypes = getColumnTypes();
        // Names and types are matched by index, so unequal lengths or a missing array yield an
        // empty string instead of SQL.
        if (columns == null || classtypes == null
                || (columns.length != classtypes.length)) {
            Logger.d(tag, "createTableSQL error");
            return "";
        }

        StringBuffer sql = new StringBuffer(200);
        sql.append("CREATE TABLE if not exists ").append(getTableName())
                .append(" ( ");
        String primary = this.getPrimaryKey();
        int length = columns.length;
        for (int i = 0; i < length; i++) {
            sql.append(columns[i]).append(" ");
            boolean isPrimary = columns[i].equals(primary);
            // Only String, Integer and Long map to SQLite types; any other class leaves the column
            // with no declared type.
            if (classtypes[i].equals(String.class)) {
                sql.append(" TEXT ");
                if (isPrimary) {
                    sql.append(" PRIMARY KEY ");
                }
            } else if (classtypes[i].equals(Integer.class)
                    || classtypes[i].equals(Long.class)) {
                sql.append(" INTEGER ");
                if (isPrimary) {
                	// AUTOINCREMENT is added only to an INTEGER key; for AutoReplyTable the result
                	// is "CREATE TABLE if not exists auto_reply_table ( id INTEGER PRIMARY KEY
                	// AUTOINCREMENT , user_id INTEGER , message TEXT , isSelect INTEGER )" apart
                	// from extra spaces.
                	if(useAutoIncrement())
                		sql.append(" PRIMARY KEY AUTOINCREMENT ");
                	else
                		sql.append(" PRIMARY KEY ");
                }
            }
            if (i != length - 1)
                sql.append(" , ");
        }
        sql.append(" )");
        Logger.log("IbaseTable", sql.toString());

        return sql.toString();
    }
    
	protected boolean useAutoIncrement() {
    	return true;
    }
}
