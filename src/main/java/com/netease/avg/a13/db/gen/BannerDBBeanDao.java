/*
 * Maps BannerDBBean to BANNER_DBBEAN, a one-column table that holds a JSON string. The table has
 * no primary key, so the key type is Void: readKey, getKey and updateKeyAfterInsert return null
 * and hasKey returns false. Rows are therefore written and read by content, with no key to find a
 * single row by.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.BannerDBBean;

public class BannerDBBeanDao extends AbstractDao<BannerDBBean, Void> {

    public static final String TABLENAME = "BANNER_DBBEAN";

    /**
     * Properties of entity BannerDBBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }

    public BannerDBBeanDao(DaoConfig config) {
        super(config);
    }

    public BannerDBBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // JSON is nullable and is the only column, so a row may hold nothing but NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_DBBEAN\" (" +
                "\"JSON\" TEXT);"); // 0: json
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_DBBEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BannerDBBean entity) {
        // Clearing before binding makes a null json insert NULL rather than whatever was bound for
        // the previous row.
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BannerDBBean entity) {
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, whatever the offset.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public BannerDBBean readEntity(Cursor cursor, int offset) {
        BannerDBBean entity = new BannerDBBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BannerDBBean entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Void updateKeyAfterInsert(BannerDBBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(BannerDBBean entity) {
        // Every entity reports a null key, since the table has no key column to read it from.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BannerDBBean entity) {
        // Returns false for every entity, so no row of this table is ever treated as having a key.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
