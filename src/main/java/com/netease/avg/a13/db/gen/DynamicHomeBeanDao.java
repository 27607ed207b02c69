/*
 * Maps DynamicHomeBean to the table DYNAMIC_HOME_BEAN, whose integer TYPE column is the primary
 * key and whose JSON column holds text that may be null. createTable and dropTable issue the DDL,
 * and bindValues writes the two fields into statement parameters 1 and 2. readKey and readEntity
 * read the same fields back from cursor columns counted from an offset. The key is the entity's
 * own type value, so the table holds at most one row per type.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.DynamicHomeBean;

/**
 * DAO for table "DYNAMIC_HOME_BEAN".
 */
public class DynamicHomeBeanDao extends AbstractDao<DynamicHomeBean, Integer> {

    public static final String TABLENAME = "DYNAMIC_HOME_BEAN";

    /**
     * Properties of entity DynamicHomeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the cursor offsets read below, and each plus one gives the
         * statement parameter index bound in bindValues.
         */
        public final static Property Type = new Property(0, int.class, "type", true, "TYPE");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }


    public DynamicHomeBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public DynamicHomeBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false, execSQL fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_HOME_BEAN\" (" + //
                "\"TYPE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: type
                "\"JSON\" TEXT);"); // 1: json
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_HOME_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, DynamicHomeBean entity) {
        // Statements are reused across entities, so bindings are cleared first. If this entity's
        // json is null, parameter 2 stays unbound and is stored as NULL rather than keeping the
        // previous entity's text.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getType());

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement; both
     * must follow the same column order.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DynamicHomeBean entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getType());

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment starting at offset, read as an int and
        // boxed to Integer.
        return cursor.getInt(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DynamicHomeBean readEntity(Cursor cursor, int offset) {
        // A NULL JSON column becomes a null field, while TYPE is declared NOT NULL and is read
        // without a null check.
        DynamicHomeBean entity = new DynamicHomeBean( //
                cursor.getInt(offset + 0), // type
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // json
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DynamicHomeBean entity, int offset) {
        entity.setType(cursor.getInt(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    public final Integer updateKeyAfterInsert(DynamicHomeBean entity, long rowId) {
        // TYPE is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so the entity's
        // type already is the key. For example, inserting type 3 gives rowId 3 and key 3.
        return entity.getType();
    }

    /** @inheritdoc */
    @Override
    public Integer getKey(DynamicHomeBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DynamicHomeBean entity) {
        // An int key can never be null, so this question is refused outright. Code working with
        // this table must choose insert, update or insertOrReplace itself instead of relying on a
        // key check.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // true lets the base DAO update and refresh existing entities in place.
        return true;
    }

}
