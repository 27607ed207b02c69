/*
 * Stores HomePage objects in a one-column HOME_PAGE table that holds a nullable JSON string,
 * through greenDAO's AbstractDao with Void as the key type. Writes bind the entity's json at
 * statement index 1, and reads take it from cursor offset + 0. Every key-related method returns
 * null or false, so rows are handled without any key.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.HomePage;

/**
 * Void as the key type means entities carry no key, and the table declares no primary key column.
 */
public class HomePageDao extends AbstractDao<HomePage, Void> {
    public static final String TABLENAME = "HOME_PAGE";
    public HomePageDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public HomePageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The only column is a JSON TEXT column that accepts NULL, so the schema rejects neither
        // duplicate rows nor rows with no json.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_PAGE\" (" +
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_PAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HomePage entity) {
        // Clearing before the conditional bind means a null json is stored as NULL rather than as
        // a leftover value.
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HomePage entity) {
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this returns null whatever the row holds.
        return null;
    }

    @Override
    public HomePage readEntity(Cursor cursor, int offset) {
        HomePage entity = new HomePage(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomePage entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public final Void updateKeyAfterInsert(HomePage entity, long rowId) {
        // The rowId from the insert is discarded because the entity has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(HomePage entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomePage entity) {
        // false tells callers that this entity never carries a key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity HomePage.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Json has ordinal 0, matching cursor offset + 0 and statement index 1.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }

}
