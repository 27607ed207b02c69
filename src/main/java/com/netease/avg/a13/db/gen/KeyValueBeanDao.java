/*
 * Maps KeyValueBean to KEY_VALUE_BEAN for greenDAO. createTable and dropTable issue the SQL, and
 * bindValues writes key and value into statement slots 1 and 2. readKey and readEntity turn cursor
 * columns at offset and offset+1 back into the key and the object. The Properties ordinals follow
 * the same column order, so the SQL, the bindings, the cursor reads and Properties must change
 * together.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.KeyValueBean;

/**
 * Keyed by key: the primary key column, so insertOrReplace keeps one row per key.
 */
public class KeyValueBeanDao extends AbstractDao<KeyValueBean, String> {
    /**
     * Must match the quoted table name written into createTable and dropTable, which spell it out
     * instead of using this constant.
     */
    public static final String TABLENAME = "KEY_VALUE_BEAN";
    public KeyValueBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public KeyValueBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_VALUE_BEAN\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL," +
                "\"VALUE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEY_VALUE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, KeyValueBean entity) {
        // Statements are reused, so the previous entity's bindings are cleared first. A null field
        // is then left unbound and stored as NULL.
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
    public final void bindValues(SQLiteStatement stmt, KeyValueBean entity) {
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
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public KeyValueBean readEntity(Cursor cursor, int offset) {
        KeyValueBean entity = new KeyValueBean();
        // Fills the new entity through the three-argument overload, so the column reading is
        // written once.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyValueBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL VALUE reads back as null; KeyValueDaoUtils.queryString turns that into an empty
        // string.
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public final String updateKeyAfterInsert(KeyValueBean entity, long rowId) {
        // The key is the text column, not the SQLite row id, so the entity's own key is returned
        // and rowId is ignored.
        return entity.getKey();
    }

    @Override
    public String getKey(KeyValueBean entity) {
        return entity == null ? null : entity.getKey();
    }

    @Override
    public boolean hasKey(KeyValueBean entity) {
        // greenDAO's save uses this to choose update over insert, so an entity with a null key is
        // treated as new.
        return entity.getKey() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity KeyValueBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }

}
