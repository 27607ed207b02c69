/*
 * Stores RealmUserInfoBean objects in REALM_USER_INFO_BEAN, a table with a single nullable JSON
 * text column and no declared key. bindValues puts the json at statement index 1, and readEntity
 * reads it back from cursor position offset. The key type is Void, so SQLite's hidden row id is
 * the only thing that tells rows apart, and this DAO never reads it back.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.RealmUserInfoBean;

/**
 * Keyless mapping: no declared primary key, so readKey, getKey and updateKeyAfterInsert return
 * null and hasKey reports false.
 */
public class RealmUserInfoBeanDao extends AbstractDao<RealmUserInfoBean, Void> {
    public static final String TABLENAME = "REALM_USER_INFO_BEAN";
    public RealmUserInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RealmUserInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With no key and no uniqueness rule on the one column, each insert adds a new row, even
        // when its JSON matches an existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"REALM_USER_INFO_BEAN\" (" +
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REALM_USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RealmUserInfoBean entity) {
        // Clearing first makes a null json bind as NULL instead of a previous entity's text.
        stmt.clearBindings();
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RealmUserInfoBean entity) {
        stmt.clearBindings();
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so no cursor position is touched.
        return null;
    }

    @Override
    public RealmUserInfoBean readEntity(Cursor cursor, int offset) {
        RealmUserInfoBean entity = new RealmUserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RealmUserInfoBean entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public final Void updateKeyAfterInsert(RealmUserInfoBean entity, long rowId) {
        // The rowId SQLite assigned is dropped, so the inserted entity keeps no link to its row.
        return null;
    }

    @Override
    public Void getKey(RealmUserInfoBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(RealmUserInfoBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity RealmUserInfoBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Json has ordinal 0 and a false primary-key flag, matching the table's single column.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }

}
