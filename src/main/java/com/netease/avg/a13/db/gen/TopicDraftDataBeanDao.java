/*
 * Maps TopicDraftDataBean objects to a four-column SQLite table keyed by a text draft id, through
 * greenDAO's AbstractDao. The two string columns are bound only when non-null, while the int user
 * id and long edit time are always bound, matching their NOT NULL schema. Reading follows the same
 * column order from a cursor offset, using getInt and getLong directly for the numeric columns.
 * Because the draft id is caller-supplied text, inserting does not replace the key with the SQLite
 * row id.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.TopicDraftDataBean;

public class TopicDraftDataBeanDao extends AbstractDao<TopicDraftDataBean, String> {

    public static final String TABLENAME = "TOPIC_DRAFT_DATA_BEAN";

    /**
     * Properties of entity TopicDraftDataBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key; ordinals 0 to 3 fix the bind indexes 1 to 4 and the cursor
         * offsets used below.
         */
        public final static Property MDraftId = new Property(0, String.class, "mDraftId", true, "M_DRAFT_ID");
        /**
         * Stored as SQL INTEGER; the Java int is widened to long when bound and read back with
         * getInt.
         */
        public final static Property MUserId = new Property(1, int.class, "mUserId", false, "M_USER_ID");
        /**
         * Also an INTEGER column, holding the full Java long.
         */
        public final static Property MEditTime = new Property(2, long.class, "mEditTime", false, "M_EDIT_TIME");
        public final static Property MInfo = new Property(3, String.class, "mInfo", false, "M_INFO");
    }


    public TopicDraftDataBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TopicDraftDataBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid whichever branch is taken.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the two primitive-backed columns are NOT NULL beyond the key, since their Java
        // fields can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_DRAFT_DATA_BEAN\" (" +
                "\"M_DRAFT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: mDraftId
                "\"M_USER_ID\" INTEGER NOT NULL ," + // 1: mUserId
                "\"M_EDIT_TIME\" INTEGER NOT NULL ," + // 2: mEditTime
                "\"M_INFO\" TEXT);"); // 3: mInfo
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_DRAFT_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TopicDraftDataBean entity) {
        // Clearing first keeps a null draft id or info from inheriting the previous entity's value
        // on a reused statement.
        stmt.clearBindings();

        String mDraftId = entity.getMDraftId();
        if (mDraftId != null) {
            stmt.bindString(1, mDraftId);
        }
        // Primitives are bound with no null check because they cannot be null.
        stmt.bindLong(2, entity.getMUserId());
        stmt.bindLong(3, entity.getMEditTime());

        String mInfo = entity.getMInfo();
        if (mInfo != null) {
            stmt.bindString(4, mInfo);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TopicDraftDataBean entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();

        String mDraftId = entity.getMDraftId();
        if (mDraftId != null) {
            stmt.bindString(1, mDraftId);
        }
        stmt.bindLong(2, entity.getMUserId());
        stmt.bindLong(3, entity.getMEditTime());

        String mInfo = entity.getMInfo();
        if (mInfo != null) {
            stmt.bindString(4, mInfo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset the full read uses for the draft id.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TopicDraftDataBean readEntity(Cursor cursor, int offset) {
        // Constructor argument order must match the column order, e.g. offset 2 reads draft id at
        // 2, user id at 3, edit time at 4, info at 5.
        TopicDraftDataBean entity = new TopicDraftDataBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mDraftId
                cursor.getInt(offset + 1), // mUserId
                cursor.getLong(offset + 2), // mEditTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // mInfo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopicDraftDataBean entity, int offset) {
        entity.setMDraftId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMUserId(cursor.getInt(offset + 1));
        entity.setMEditTime(cursor.getLong(offset + 2));
        entity.setMInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final String updateKeyAfterInsert(TopicDraftDataBean entity, long rowId) {
        // rowId is ignored because the draft id is set before insert.
        return entity.getMDraftId();
    }

    @Override
    public String getKey(TopicDraftDataBean entity) {
        if (entity != null) {
            return entity.getMDraftId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopicDraftDataBean entity) {
        // entity must be non-null here, unlike in getKey.
        return entity.getMDraftId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
