/*
 * Maps RankBean objects to the RANK_BEAN table through greenDAO. bindValues writes the json text
 * at statement index 1 and the int type at index 2, and readEntity reads them back from cursor
 * positions offset and offset + 1. The type is also the primary key, so readKey, getKey and
 * updateKeyAfterInsert hand it out as a Long and the SQLite row id plays no part. The column order
 * in createTable, the bind indexes and the Properties ordinals have to stay in step.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.RankBean;

/**
 * One cached rank page per type: TYPE is the primary key, so a type's row can be found, deleted
 * and written again by its type.
 */
public class RankBeanDao extends AbstractDao<RankBean, Long> {
    public static final String TABLENAME = "RANK_BEAN";
    public RankBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RankBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With an empty prefix, creation fails when the table already exists; with "IF NOT EXISTS
        // " it does nothing instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RANK_BEAN\" (" +
                "\"JSON\" TEXT," +
                "\"TYPE\" INTEGER PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RankBean entity) {
        // Old bindings are cleared first, so a null json leaves index 1 as NULL and does not keep
        // the previous entity's text.
        stmt.clearBindings();
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
        // The type is a primitive int, so it is always bound, widened to long.
        stmt.bindLong(2, entity.getType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RankBean entity) {
        stmt.clearBindings();
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
        stmt.bindLong(2, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 1 is TYPE, the key column; offset is where this entity's columns start
        // in the cursor.
        return cursor.getLong(offset + 1);
    }

    @Override
    public RankBean readEntity(Cursor cursor, int offset) {
        RankBean entity = new RankBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RankBean entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(RankBean entity, long rowId) {
        // TYPE is an INTEGER PRIMARY KEY, which SQLite uses as the row id, so the key comes from
        // the entity and rowId, which would equal it, is not read.
        return (long) entity.getType();
    }

    @Override
    public Long getKey(RankBean entity) {
        return entity == null ? null : (long) entity.getType();
    }

    @Override
    public boolean hasKey(RankBean entity) {
        // An int type cannot be absent, so every entity has a key, even one whose type is 0.
        return true;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity RankBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is index 1 in bindValues and offset + 0 in readEntity; ordinal 1 is index 2
         * and offset + 1.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
        public final static Property Type = new Property(1, int.class, "type", true, "TYPE");
    }

}
