/*
 * Single process-wide SQLite helper for the travel.db file at schema version 8, listing the table
 * classes the base helper works with.
 */
package com.android.pig.travel.db;

import com.android.pig.travel.util.AppHelper;

public final class DbHelper extends SqliteHelper {

    public static final int DB_VERSION = 8;
    private static final String TABLE_NAME =  "travel" + ".db";
    private static volatile DbHelper ins = null;
	private static Object LOCK = new Object();

    private DbHelper() {
        super(AppHelper.getApplication(), TABLE_NAME, null, DB_VERSION);
    }

	/**
	 * Double-checked locking: the volatile field lets threads skip the lock once it is set, and
	 * the second null check keeps two threads from both constructing.
	 */
	public static DbHelper getInstance() {
		if(ins == null) {
			synchronized(LOCK) {
				if(ins == null) {
					ins = new DbHelper();
				}
			}
		}
	    return ins;
    }

    @Override
    public Class<?>[] getTables() {
        return new Class<?>[] {
        		AutoReplyTable.class,
        		SettingTable.class,
        		UserTable.class,
                RecentVisitTable.class,
                GroupInfoTable.class,
            };
    }

    @Override
    public int getDBVersion() {
        return DB_VERSION;
    }
}
