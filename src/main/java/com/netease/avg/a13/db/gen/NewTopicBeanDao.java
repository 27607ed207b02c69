/*
 * Maps NewTopicBean to NEW_TOPIC_BEAN, a table with the single JSON column. bindValues puts json
 * into slot 1, readEntity reads it from cursor offset+0, and createTable and dropTable issue the
 * SQL. With no key to address one row, the rows are read together with loadAll and cleared
 * together with deleteAll, which is how NewTopicDaoUtils uses them.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.NewTopicBean;

/**
 * Keyless mapping: no declared primary key, so readKey, getKey and updateKeyAfterInsert return
 * null and hasKey reports false.
 */
public class NewTopicBeanDao extends AbstractDao<NewTopicBean, Void> {
    /**
     * Must match the quoted name used in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "NEW_TOPIC_BEAN";
    public NewTopicBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public NewTopicBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only one column and no key, so inserting the same JSON twice leaves two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_TOPIC_BEAN\" (" +
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_TOPIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NewTopicBean entity) {
        // Clears the reused statement first, so a null json is stored as NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NewTopicBean entity) {
        stmt.clearBindings();
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public NewTopicBean readEntity(Cursor cursor, int offset) {
        NewTopicBean entity = new NewTopicBean();
        // Delegates to the filling overload, so the single column mapping is written once.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewTopicBean entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public final Void updateKeyAfterInsert(NewTopicBean entity, long rowId) {
        // Nothing is assigned after insert, because the entity has no key field to receive the row
        // id.
        return null;
    }

    @Override
    public Void getKey(NewTopicBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(NewTopicBean entity) {
        // With no key every entity counts as new, so greenDAO's save inserts each time.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity NewTopicBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches bind slot 1 and cursor offset+0; false marks it as not a primary key.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }

}
