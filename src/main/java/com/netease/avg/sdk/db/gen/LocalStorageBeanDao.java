/*
 * Maps LocalStorageBean key/value pairs to the two-column LOCAL_STORAGE_BEAN table through
 * greenDAO's AbstractDao hooks. bindValues writes key and value into slots 1 and 2, and readEntity
 * reads them from cursor columns offset and offset+1. Both follow the column order of createTable
 * and the ordinals in Properties. The String key is the primary key, so the key, and not the
 * SQLite rowid, identifies a row.
 */
package com.netease.avg.sdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.sdk.db.entity.LocalStorageBean;

public class LocalStorageBeanDao extends AbstractDao<LocalStorageBean, String> {

    public static final String TABLENAME = "LOCAL_STORAGE_BEAN";

    public LocalStorageBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public LocalStorageBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is TEXT PRIMARY KEY NOT NULL, so each key appears at most once and a row without a
        // key is rejected; VALUE may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_STORAGE_BEAN\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_STORAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LocalStorageBean entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        // A null key is left unbound and becomes NULL, which the NOT NULL constraint on KEY
        // rejects when the statement runs.
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; keep the
     * two in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LocalStorageBean entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is read as a string, and a NULL column is mapped to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LocalStorageBean readEntity(Cursor cursor, int offset) {
        LocalStorageBean entity = new LocalStorageBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place, using the same column order as the constructor path
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, LocalStorageBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The rowId is ignored because a TEXT primary key is not the rowid; the entity already holds
     * its key, so nothing is written back.
     */
    @Override
    public final String updateKeyAfterInsert(LocalStorageBean entity, long rowId) {
        return entity.getKey();
    }

    @Override
    public String getKey(LocalStorageBean entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed only when its key string is non-null.
     */
    @Override
    public boolean hasKey(LocalStorageBean entity) {
        return entity.getKey() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {

        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Value = new Property(1, String.class, "value", false, "VALUE");
    }
}
