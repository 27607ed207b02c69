/*
 * Stores RealmSearchHistoryBean objects in REALM_SEARCH_HISTORY_BEAN through greenDAO. The columns
 * are the text mHistory, which is the primary key, the int mType and the text mTime. bindValues
 * writes the three fields at statement indexes 1 to 3, and readEntity reads them back from cursor
 * positions offset to offset + 2. Both follow the column order of createTable and the Properties
 * ordinals. The key is the mHistory string itself, so the row id SQLite assigns on insert is never
 * carried back into the entity.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;

/**
 * Keyed by mHistory: the primary key column, so insertOrReplace keeps one row per mHistory.
 */
public class RealmSearchHistoryBeanDao extends AbstractDao<RealmSearchHistoryBean, String> {
    public static final String TABLENAME = "REALM_SEARCH_HISTORY_BEAN";
    public RealmSearchHistoryBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RealmSearchHistoryBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // M_TYPE is NOT NULL but always gets a value from the int field; only M_TIME may hold
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REALM_SEARCH_HISTORY_BEAN\" (" +
                "\"M_HISTORY\" TEXT PRIMARY KEY NOT NULL," +
                "\"M_TYPE\" INTEGER NOT NULL," +
                "\"M_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REALM_SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RealmSearchHistoryBean entity) {
        // Clearing first keeps a null mHistory or mTime from reusing the value bound for an
        // earlier entity.
        stmt.clearBindings();
        String mHistory = entity.getMHistory();
        // A null mHistory leaves index 1 as NULL, which the NOT NULL key column rejects on insert.
        if (mHistory != null) {
            stmt.bindString(1, mHistory);
        }
        stmt.bindLong(2, entity.getMType());
        String mTime = entity.getMTime();
        if (mTime != null) {
            stmt.bindString(3, mTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RealmSearchHistoryBean entity) {
        // Same binding as the DatabaseStatement form, on the platform SQLiteStatement type.
        stmt.clearBindings();
        String mHistory = entity.getMHistory();
        if (mHistory != null) {
            stmt.bindString(1, mHistory);
        }
        stmt.bindLong(2, entity.getMType());
        String mTime = entity.getMTime();
        if (mTime != null) {
            stmt.bindString(3, mTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column; a NULL there is returned as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RealmSearchHistoryBean readEntity(Cursor cursor, int offset) {
        RealmSearchHistoryBean entity = new RealmSearchHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RealmSearchHistoryBean entity, int offset) {
        entity.setMHistory(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMType(cursor.getInt(offset + 1));
        entity.setMTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final String updateKeyAfterInsert(RealmSearchHistoryBean entity, long rowId) {
        // The key is the entity's own text, so the rowId from the insert is not used.
        return entity.getMHistory();
    }

    @Override
    public String getKey(RealmSearchHistoryBean entity) {
        return entity == null ? null : entity.getMHistory();
    }

    @Override
    public boolean hasKey(RealmSearchHistoryBean entity) {
        // The key can be missing here: an entity with a null mHistory counts as having none.
        return entity.getMHistory() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity RealmSearchHistoryBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Only MHistory passes true for the primary-key flag, which matches the PRIMARY KEY column
         * in createTable.
         */
        public final static Property MHistory = new Property(0, String.class, "mHistory", true, "M_HISTORY");
        public final static Property MType = new Property(1, int.class, "mType", false, "M_TYPE");
        public final static Property MTime = new Property(2, String.class, "mTime", false, "M_TIME");
    }

}
