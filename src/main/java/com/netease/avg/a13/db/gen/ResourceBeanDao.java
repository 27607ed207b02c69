/*
 * Maps ResourceBean objects to a two-column SQLite table through greenDAO's AbstractDao, with the
 * URL text serving as both primary key and entity key. createTable and dropTable manage the
 * schema, bindValues copies an entity's fields into a prepared statement in column order, and the
 * read methods rebuild or refill entities from a cursor starting at a caller-given column offset.
 * Column ordinals in Properties, statement bind indexes (ordinal plus one) and cursor offsets must
 * stay in step. Inserts never take SQLite row ids as keys, because the key is the URL the caller
 * already set.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.ResourceBean;

public class ResourceBeanDao extends AbstractDao<ResourceBean, String> {

    /**
     * Same quoted name that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "RESOURCE_BEAN";

    /**
     * Properties of entity ResourceBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the ordinal is the cursor column offset and,
         * plus one, the bind index.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Ids = new Property(1, String.class, "ids", false, "IDS");
    }


    public ResourceBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public ResourceBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid whichever branch is taken.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_BEAN\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"IDS\" TEXT);"); // 1: ids
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // Clearing first makes a null field leave its slot as SQL NULL rather than the value bound
        // for the previous entity on this reused statement; a null URL then meets the NOT NULL key
        // column.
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
    public final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        // Same binding as the DatabaseStatement overload, for Android's native statement type; the
        // two must stay identical.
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
        // Columns are read relative to offset so the entity can sit anywhere in a wider row, e.g.
        // offset 3 reads URL from column 3 and IDS from column 4.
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

    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        // Refills an existing instance in place instead of allocating, using the same offsets as
        // the constructor form.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIds(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public final String updateKeyAfterInsert(ResourceBean entity, long rowId) {
        // rowId is ignored because the key is the text URL supplied before insert.
        return entity.getUrl();
    }

    @Override
    public String getKey(ResourceBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResourceBean entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getUrl() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
