/*
 * Saves HotTopicBean objects in HOT_TOPIC_BEAN, a table with one nullable JSON text column,
 * through greenDAO's AbstractDao using Void as the key type. Saving binds json at statement index
 * 1; loading reads it from cursor offset + 0, either into a new object or into an existing one.
 * readKey, getKey and updateKeyAfterInsert return null and hasKey returns false, so rows are
 * stored and read without a key.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.HotTopicBean;

/**
 * Void as the key type: HotTopicBean has no key field, matching a table with no primary key
 * column.
 */
public class HotTopicBeanDao extends AbstractDao<HotTopicBean, Void> {
    public static final String TABLENAME = "HOT_TOPIC_BEAN";
    public HotTopicBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public HotTopicBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // JSON is the sole column; it is TEXT, may be NULL and has no uniqueness rule, so
        // identical rows may coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_TOPIC_BEAN\" (" +
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_TOPIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HotTopicBean entity) {
        // Clearing first ensures that a null json, which skips the bind below, lands in the table
        // as NULL and not as an earlier value.
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HotTopicBean entity) {
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, this returns null regardless of the cursor's contents.
        return null;
    }

    @Override
    public HotTopicBean readEntity(Cursor cursor, int offset) {
        HotTopicBean entity = new HotTopicBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HotTopicBean entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public final Void updateKeyAfterInsert(HotTopicBean entity, long rowId) {
        // The rowId produced by the insert is dropped, since HotTopicBean has no field for it.
        return null;
    }

    @Override
    public Void getKey(HotTopicBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(HotTopicBean entity) {
        // Returns false, so every HotTopicBean counts as having no key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity HotTopicBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 corresponds to cursor offset + 0 in readEntity and to index 1 in bindValues.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }

}
