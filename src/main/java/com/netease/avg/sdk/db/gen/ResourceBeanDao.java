/*
 * Maps ResourceBean objects, each a url with an ids string, to the RESOURCE_BEAN table through
 * greenDAO's AbstractDao hooks. bindValues writes url and ids into slots 1 and 2, and readEntity
 * reads them from cursor columns offset and offset+1. Both follow the column order of createTable
 * and the ordinals in Properties. The url string is the primary key, so at most one row exists per
 * url.
 */
package com.netease.avg.sdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.sdk.db.entity.ResourceBean;

public class ResourceBeanDao extends AbstractDao<ResourceBean, String> {

    public static final String TABLENAME = "RESOURCE_BEAN";

    public ResourceBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public ResourceBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // URL is TEXT PRIMARY KEY NOT NULL, so each url appears at most once and a row without one
        // is rejected; IDS may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_BEAN\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"IDS\" TEXT);"); // 1: ids
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        stmt.clearBindings();

        String url = entity.getUrl();
        // A null url is left unbound and becomes NULL, which the NOT NULL constraint on URL
        // rejects when the statement runs.
        if (url != null) {
            stmt.bindString(1, url);
        }

        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(2, ids);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; keep the
     * two in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }

        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(2, ids);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The url column is read as a string, and a NULL column is mapped to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        ResourceBean entity = new ResourceBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // ids
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place, using the same column order as the constructor path
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIds(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The rowId is ignored because a TEXT primary key is not the rowid; the url already identifies
     * the row.
     */
    @Override
    public final String updateKeyAfterInsert(ResourceBean entity, long rowId) {
        return entity.getUrl();
    }

    @Override
    public String getKey(ResourceBean entity) {
        if (entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed only when its url is non-null.
     */
    @Override
    public boolean hasKey(ResourceBean entity) {
        return entity.getUrl() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {

        /**
         * The primary key; its ordinal 0 is the cursor offset read by readKey.
         */
        public static final Property Url = new Property(0, String.class, "url", true, "URL");
        public static final Property Ids = new Property(1, String.class, "ids", false, "IDS");
    }
}
