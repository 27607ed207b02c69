/*
 * Maps NetUrlDataDBBean to NET_URL_DATA_DBBEAN for greenDAO. The url goes to bind slot 1 and
 * cursor offset, and the json to slot 2 and offset+1. createTable and dropTable write the schema
 * by hand. Properties repeats that column order, so a column change must be made in the SQL, both
 * bindValues, readEntity and Properties at once.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.NetUrlDataDBBean;

/**
 * Keyed by url: the primary key column, so insertOrReplace keeps one row per url.
 */
public class NetUrlDataDBBeanDao extends AbstractDao<NetUrlDataDBBean, String> {
    /**
     * Must equal the table name typed into createTable and dropTable, since neither reads this
     * constant.
     */
    public static final String TABLENAME = "NET_URL_DATA_DBBEAN";
    public NetUrlDataDBBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public NetUrlDataDBBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Passing true leaves an existing table and its stored answers untouched instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NET_URL_DATA_DBBEAN\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL," +
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_URL_DATA_DBBEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NetUrlDataDBBean entity) {
        // The statement is reused across entities, so bindings are cleared first. A null url or
        // json then stays unbound and is written as NULL.
        stmt.clearBindings();
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NetUrlDataDBBean entity) {
        // The same binding for a plain Android SQLiteStatement.
        stmt.clearBindings();
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NetUrlDataDBBean readEntity(Cursor cursor, int offset) {
        NetUrlDataDBBean entity = new NetUrlDataDBBean();
        // Creates the object and delegates to the filling overload, so the column mapping lives in
        // one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NetUrlDataDBBean entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL JSON column reads back as a null json, which NetUrlDataDaoUtils.queryJson passes
        // on as null.
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public final String updateKeyAfterInsert(NetUrlDataDBBean entity, long rowId) {
        // The url is the key, not the SQLite row id, so the entity keeps its url and rowId is
        // ignored.
        return entity.getUrl();
    }

    @Override
    public String getKey(NetUrlDataDBBean entity) {
        return entity == null ? null : entity.getUrl();
    }

    @Override
    public boolean hasKey(NetUrlDataDBBean entity) {
        // With a null url, greenDAO's save inserts rather than updates, and the NOT NULL url
        // column then rejects the row.
        return entity.getUrl() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity NetUrlDataDBBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; ordinals 0 and 1 are the offsets readEntity reads.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }

}
