/*
 * Stores cached user profiles in the usr_info table, one row per user id. COLUMNS and COLUMN_TYPES
 * are parallel arrays that describe the schema to BaseTable. The insert, update and query methods
 * address columns by index into COLUMNS, so all of them must keep the same order. insertUser and
 * updateUser build the same values from a User and stamp the current time in seconds. queryUser
 * rebuilds a User from the first matching row, and any exception is printed and turns into a 0 row
 * result or a null user.
 */
package com.android.pig.travel.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.Address;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.UserSourceType;

public final class UserTable extends BaseTable {

    /**
     * The methods below rely on this order: 0 id, 1 nickname, 2 time_zone, 3 city, 4 country, 5
     * last_update_time, 6 ava, 7 sex, 8 role, 9 user_type.
     */
    private static final String[] COLUMNS = {
            "id",
            "nickname",
            "time_zone",
            "city",
            "country",
            "last_update_time",
            "ava",
            "sex",
            "role",
            "user_type"
    };

    /**
     * Matches COLUMNS position by position, giving the Java type of the column at the same index.
     */
    private static final Class<?>[] COLUMN_TYPES = {
            Long.class,
            String.class,
            Integer.class,
            String.class,
            String.class,
            Long.class,
            String.class,
            Integer.class,
            Integer.class,
            Integer.class,
    };

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public Class<?>[] getColumnTypes() {
        return COLUMN_TYPES;
    }

    /**
     * The id column is the key; since useAutoIncrement is false, the id comes from the User rather
     * than from SQLite.
     */
    @Override
    public String getPrimaryKey() {
        return COLUMNS[0];
    }

    @Override
    protected boolean useAutoIncrement() {
        return false;
    }

    @Override
    public String getTableName() {
        return "usr_info";
    }

    /**
     * Returns the single ALTER statement only for the step from 6 to 7; every other pair of
     * versions yields null.
     */
    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        if (oldVersion == 6 && newVersion == 7) {
            return new String[]{
                    " ALTER TABLE " + getTableName() + " ADD COLUMN  user_type INTEGER "
            };
        }
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion,
                          SQLiteDatabase database) {

    }

    public SqliteHelper getDbHelper() {
        return DbHelper.getInstance();
    }

    public long insertUser(User user) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        // Stays 0 if building the values or the insert throws; db.insert itself returns -1 when
        // the insert fails, so callers may see either value.
        long row = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMNS[0], user.id);

            values.put(COLUMNS[1], user.nickname);

            values.put(COLUMNS[6], user.avatar);
            values.put(COLUMNS[5], DateUtil.currentSeconds());
            // Address fields are written only when an address exists, so a User without one leaves
            // time_zone, city and country unset.
            if (user.address != null) {
                values.put(COLUMNS[2], user.address.timeZone);
                values.put(COLUMNS[3], user.address.city);
                values.put(COLUMNS[4], user.address.country);
            }
            if (user.sex != null) {
                values.put(COLUMNS[7], user.sex);
            }
            if (user.role != null) {
                values.put(COLUMNS[8], user.role.getValue());
            }

            if (user.userSourceType != null) {
                values.put(COLUMNS[9], user.userSourceType.getValue());
            }

            row = db.insert(getTableName(), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Updates the row whose id equals user.id and returns the number of rows changed, which is 0
     * when no row matches or an exception is thrown. Fields that are null on the User are left out
     * of values, so those stored columns keep their old content.
     */
    public long updateUser(User user) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        long row = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMNS[0], user.id);
            values.put(COLUMNS[1], user.nickname);
            values.put(COLUMNS[6], user.avatar);
            values.put(COLUMNS[5], DateUtil.currentSeconds());
            if (user.address != null) {
                values.put(COLUMNS[2], user.address.timeZone);
                values.put(COLUMNS[3], user.address.city);
                values.put(COLUMNS[4], user.address.country);
            }
            if (user.sex != null) {
                values.put(COLUMNS[7], user.sex);
            }

            if (user.role != null) {
                values.put(COLUMNS[8], user.role.getValue());
            }

            if (user.userSourceType != null) {
                values.put(COLUMNS[9], user.userSourceType.getValue());
            }

            row = db.update(getTableName(), values, COLUMNS[0] + "=?",
                    new String[]{String.valueOf(user.id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Matches the id as a string argument and closes the cursor in every case; it returns null
     * when no row matches or any step throws.
     */
    public User queryUser(String id) {
        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = db.query(getTableName(), COLUMNS, COLUMNS[0] + "=?",
                    new String[]{id}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // indices follow the order of COLUMNS
                    User.Builder builder = new User.Builder();
                    // For example, cursor index 6 reads ava into avatar and index 2 reads
                    // time_zone into the rebuilt address.
                    builder.id(cursor.getLong(0));
                    builder.nickname(cursor.getString(1));
                    builder.avatar(cursor.getString(6));
                    builder.sex(cursor.getInt(7));
                    Address.Builder addressBuilder = new Address.Builder();
                    addressBuilder.city(cursor.getString(3));
                    addressBuilder.country(cursor.getString(4));
                    addressBuilder.timeZone(cursor.getInt(2));
                    builder.address(addressBuilder.build());
                    builder.lastUpdateTime(cursor.getLong(5));
                    builder.role = Role.fromValue(cursor.getInt(8));
                    builder.userSourceType(UserSourceType.fromValue(cursor.getInt(9)));
                    return builder.build();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
