/*
 * Keeps HomePageNew objects in HOME_PAGE_NEW, a table whose only column is a nullable JSON string,
 * using greenDAO's AbstractDao with Void as the key type. bindValues puts the entity's json at
 * statement index 1, and both readEntity methods take it from cursor offset + 0. The key methods
 * only ever return null or false, so no row can be addressed by a key.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.HomePageNew;

/**
 * With Void as the key type, no entity has a key; the table has no primary key column either.
 */
public class HomePageNewDao extends AbstractDao<HomePageNew, Void> {
    public static final String TABLENAME = "HOME_PAGE_NEW";
    public HomePageNewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public HomePageNewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A single JSON TEXT column with no NOT NULL or UNIQUE constraint, so null values and
        // repeated rows are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_PAGE_NEW\" (" +
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_PAGE_NEW\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HomePageNew entity) {
        // Without this clear, a null json could leave the previous statement value bound; after
        // it, the column gets NULL.
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HomePageNew entity) {
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is returned for every row.
        return null;
    }

    @Override
    public HomePageNew readEntity(Cursor cursor, int offset) {
        HomePageNew entity = new HomePageNew(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomePageNew entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public final Void updateKeyAfterInsert(HomePageNew entity, long rowId) {
        // The insert's rowId is ignored, since HomePageNew has nowhere to store it.
        return null;
    }

    @Override
    public Void getKey(HomePageNew entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomePageNew entity) {
        // Always false: a HomePageNew never has a key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity HomePageNew.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 lines up with cursor offset + 0 and with binding index 1.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }

}
