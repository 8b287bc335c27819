/*
 * Persists recently visited destinations in SQLite, one row per Destination keyed by its own id.
 * insert flattens a Destination into the six columns, storing the type as its enum int, and getAll
 * rebuilds Destinations with DestinationType.fromValue. exists and delete look rows up by that id,
 * and every method goes through the shared DbHelper.
 */
package com.android.pig.travel.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationType;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近访问
 */
public final class RecentVisitTable extends BaseTable {

    /**
     * Position i here gives the type of columns[i]; id is Long, so the generated key is INTEGER
     * PRIMARY KEY.
     */
    private static final Class<?>[] columnTypes = {
    		Long.class,
    		String.class,
    		String.class,
    		Integer.class,
    		String.class,
    		String.class};
    private static final String[]   columns = {
    		"id",
    		"name_zh",
    		"name_en",
    		"type",
    		"img_url",
    		"action_url"};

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
        return "recent_visit_destination";
    }

    @Override
    protected boolean useAutoIncrement() {
    	// Ids come from the Destination, so the key must not be generated.
    	return false;
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Version 8 is the only upgrade target that gets the create statement.
        if (newVersion == 8) {
            return new String[]{ createTableSql() };
        }
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    public SqliteHelper getHelper() {
        return DbHelper.getInstance();
    }

	public boolean insert(Destination dest) {
        boolean success = true;
        try {
	        SQLiteDatabase db = getHelper().getWritableDatabase();
	        ContentValues values = new ContentValues();
	        // Since the id is the primary key, inserting a destination whose id already exists
	        // fails, and insert then returns false.
	        values.put(columns[0], dest.id);
	        values.put(columns[1], dest.nameCn);
	        values.put(columns[2], dest.nameEn);
	        // destinationType is dereferenced, so a Destination without a type throws and the
	        // catch returns false.
	        values.put(columns[3], dest.destinationType.getValue());
	        values.put(columns[4], dest.imgUrl);
	        values.put(columns[5], dest.actionUrl);

	        if(db.insert(getTableName(), null, values) <= 0) {
	        	success = false;
	        }
        }catch(Exception e) {
            e.printStackTrace();
            success = false;
        }
	     return success;
	}

	public long delete(long id) {
        long rowId = 0;
        SQLiteDatabase db = getHelper().getWritableDatabase();
        try {
            // The id is a long, so concatenating it gives a plain numeric clause such as id=12;
            // the return value is the number of rows removed.
            rowId = db.delete(getTableName(), columns[0] + "=" + id, null);
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return rowId;
    }

	public List<Destination> getAll() {
        SQLiteDatabase db = getHelper().getReadableDatabase();
        Cursor cursor = null;
        List<Destination> destList = null;
        try {
            cursor = db.query(getTableName(), columns, null, null, null, null, null);
            // An empty table or a query failure yields null, not an empty list.
            if(cursor != null && cursor.moveToFirst()) {
            	destList = new ArrayList<Destination>();
            	do {
            		long id = cursor.getLong(0);
            		String nameCn = cursor.getString(1);
            		String nameEn = cursor.getString(2);
            		int type = cursor.getInt(3);
					String imgUrl = cursor.getString(4);
					String actionUrl = cursor.getString(5);
            		// fromValue turns the stored int back into the enum value that insert wrote.
            		Destination dest = new Destination.Builder()
            		.id(id)
            		.nameCn(nameCn)
            		.nameEn(nameEn)
            		.destinationType(DestinationType.fromValue(type))
                    .imgUrl(imgUrl)
                    .actionUrl(actionUrl)
            		.build();
            		destList.add(dest);
            	}while(cursor.moveToNext());
            }

        } catch (Exception e) {
        	e.printStackTrace();
        	destList = null;
        }finally {
	        if (cursor != null) {
	            cursor.close();
	        }
        }
        return destList;
	}


	public boolean exists(long id) {
		boolean exist = false;
        SQLiteDatabase db = getHelper().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(getTableName(), columns, columns[0] + "=" + id,
                    null, null, null, null);
            // Any matching row means present; on an exception exist stays false.
            exist = cursor.getCount() > 0;
        } catch (Exception e) {
        	e.printStackTrace();
        }finally {
	        if (cursor != null) {
	            cursor.close();
	        }
        }
        return exist;
	}
}
