/*
 * Maps UserInfoBeanNew objects to a one-column SQLite table of JSON text that has no primary key,
 * through greenDAO's AbstractDao with a Void key type. bindValues writes the single string and
 * readEntity reads it back from the cursor offset. Every key method returns null or false, so
 * greenDAO cannot identify individual rows of this table by key.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.UserInfoBeanNew;

/**
 * Void key type: no column identifies a row.
 */
public class UserInfoBeanNewDao extends AbstractDao<UserInfoBeanNew, Void> {

    public static final String TABLENAME = "USER_INFO_BEAN_NEW";

    /**
     * Properties of entity UserInfoBeanNew.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The only property, ordinal 0 and flagged as not a primary key.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }


    public UserInfoBeanNewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UserInfoBeanNewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No PRIMARY KEY or NOT NULL constraint, so duplicate and null JSON rows are both
        // storable.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN_NEW\" (" +
                "\"JSON\" TEXT);"); // 0: json
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN_NEW\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfoBeanNew entity) {
        // Clearing first leaves a null JSON value as SQL NULL instead of the previous statement's
        // value.
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfoBeanNew entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null; there is no key column to read.
        return null;
    }

    @Override
    public UserInfoBeanNew readEntity(Cursor cursor, int offset) {
        // A null column becomes a null json field rather than an empty string.
        UserInfoBeanNew entity = new UserInfoBeanNew(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBeanNew entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public final Void updateKeyAfterInsert(UserInfoBeanNew entity, long rowId) {
        // The entity has no primary key
        return null;
    }

    @Override
    public Void getKey(UserInfoBeanNew entity) {
        // Always null, whatever entity is passed, including null.
        return null;
    }

    @Override
    public boolean hasKey(UserInfoBeanNew entity) {
        // Always false, so greenDAO treats every instance as unkeyed.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
