package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import avg.t10.a_2;
import avg.t10.h;
import avg.y10.c;

import com.netease.avg.a13.db.entity.UserInfoBeanNew;

/**
 * DAO for a table holding one JSON text column and no primary key, which is why the key type is
 * Void.
 */
public class UserInfoBeanNewDao extends a_2<UserInfoBeanNew, Void> {

    public static final String TABLENAME = "USER_INFO_BEAN_NEW";

    /**
     * Properties of entity UserInfoBeanNew.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static h Json = new h(0, String.class, "json", false, "JSON");
    }


    public UserInfoBeanNewDao(avg.a20.a_2 config) {
        super(config);
    }

    public UserInfoBeanNewDao(avg.a20.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(avg.y10.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared as key, so SQLite's implicit rowid is the only thing that tells
        // rows apart.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN_NEW\" (" +
                "\"JSON\" TEXT);"); // 0: json
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(avg.y10.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN_NEW\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(c stmt, UserInfoBeanNew entity) {
        stmt.clearBindings();

        String json = entity.getJson();
        // A null json leaves the cleared parameter unset, so the row stores NULL.
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfoBeanNew entity) {
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this always returns null.
        return null;
    }

    @Override
    public UserInfoBeanNew readEntity(Cursor cursor, int offset) {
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
        return null;
    }

    @Override
    public boolean hasKey(UserInfoBeanNew entity) {
        // Always false, because this entity never has a key. Rows cannot be looked up or updated
        // by key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
