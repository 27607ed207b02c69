/*
 * Maps ExcellenBean to EXCELLEN_BEAN, a table with one nullable JSON text column and no primary
 * key, so the DAO's key type is Void. bindValues writes the text into parameter 1, and readEntity
 * reads it back from the column at the cursor offset. Every key method answers null or false.
 * Nothing keeps two rows with equal JSON apart, and no row can be looked up by key.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.ExcellenBean;

/**
 * DAO for table "EXCELLEN_BEAN".
 */
public class ExcellenBeanDao extends AbstractDao<ExcellenBean, Void> {

    public static final String TABLENAME = "EXCELLEN_BEAN";

    /**
     * Properties of entity ExcellenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property, at ordinal 0, is not a primary key, so the DAO has no key column.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }


    public ExcellenBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public ExcellenBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone, and with false execSQL fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXCELLEN_BEAN\" (" + //
                "\"JSON\" TEXT);"); // 0: json
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXCELLEN_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, ExcellenBean entity) {
        // After the clear, a null json leaves parameter 1 unbound, so it is stored as NULL rather
        // than as the previous entity's text.
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above for the platform SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ExcellenBean entity) {
        stmt.clearBindings();

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /**
     * With no key column there is nothing to read at the offset, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public ExcellenBean readEntity(Cursor cursor, int offset) {
        // The column at offset holds the JSON, and NULL maps to a null field.
        ExcellenBean entity = new ExcellenBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExcellenBean entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(ExcellenBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(ExcellenBean entity) {
        // Every entity, including a null one, reports a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ExcellenBean entity) {
        // Always false, since no entity of this table carries a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
