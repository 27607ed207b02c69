/*
 * Maps ArchiveDataBean objects to the ARCHIVE_DATA_BEAN SQLite table for greenDAO, keyed by a text
 * id. The Properties ordinals, the column order in createTable, the 1-based bind indexes in
 * bindValues and the cursor offsets in readEntity all describe the same eleven columns in one
 * order. A column that is added or moved must change all four together. Writes go through
 * bindValues, reads through readKey and readEntity, and the key methods report the entity's own
 * id.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.ArchiveDataBean;

/**
 * The String type parameter is the key type, matching the TEXT primary key column ID.
 */
public class ArchiveDataBeanDao extends AbstractDao<ArchiveDataBean, String> {

    public static final String TABLENAME = "ARCHIVE_DATA_BEAN";

    /**
     * Properties of entity ArchiveDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in the table and its cursor offset; the
         * boolean marks the primary key, which here is only Id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Gameid = new Property(1, String.class, "gameid", false, "GAMEID");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Save = new Property(3, String.class, "save", false, "SAVE");
        public final static Property Savename = new Property(4, String.class, "savename", false, "SAVENAME");
        /**
         * Isauto sits at ordinal 5, so it is bound at index 6 and read from offset + 5.
         */
        public final static Property Isauto = new Property(5, int.class, "isauto", false, "ISAUTO");
        public final static Property Iszip = new Property(6, int.class, "iszip", false, "ISZIP");
        public final static Property Modifytime = new Property(7, long.class, "modifytime", false, "MODIFYTIME");
        public final static Property Creattime = new Property(8, long.class, "creattime", false, "CREATTIME");
        public final static Property Userid = new Property(9, String.class, "userid", false, "USERID");
        /**
         * Position uses the boxed Integer so a NULL column can come back as null; the int and long
         * properties are primitive and map to NOT NULL columns.
         */
        public final static Property Position = new Property(10, Integer.class, "position", false, "POSITION");
    }

    public ArchiveDataBeanDao(DaoConfig config) {
        super(config);
    }

    public ArchiveDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists, which is why
        // the upgrade path drops the tables before creating them again.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARCHIVE_DATA_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"GAMEID\" TEXT," + // 1: gameid
                "\"IMAGE\" TEXT," + // 2: image
                "\"SAVE\" TEXT," + // 3: save
                "\"SAVENAME\" TEXT," + // 4: savename
                "\"ISAUTO\" INTEGER NOT NULL ," + // 5: isauto
                "\"ISZIP\" INTEGER NOT NULL ," + // 6: iszip
                "\"MODIFYTIME\" INTEGER NOT NULL ," + // 7: modifytime
                "\"CREATTIME\" INTEGER NOT NULL ," + // 8: creattime
                "\"USERID\" TEXT," + // 9: userid
                "\"POSITION\" INTEGER);"); // 10: position
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARCHIVE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ArchiveDataBean entity) {
        // The statement is reused across rows, and a null field is simply not bound. Clearing
        // first leaves such a parameter as NULL in SQLite instead of the previous row's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String gameid = entity.getGameid();
        if (gameid != null) {
            stmt.bindString(2, gameid);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String save = entity.getSave();
        if (save != null) {
            stmt.bindString(4, save);
        }

        String savename = entity.getSavename();
        if (savename != null) {
            stmt.bindString(5, savename);
        }
        // Primitive fields have no null case, so they are bound every time, matching their NOT
        // NULL columns.
        stmt.bindLong(6, entity.getIsauto());
        stmt.bindLong(7, entity.getIszip());
        stmt.bindLong(8, entity.getModifytime());
        stmt.bindLong(9, entity.getCreattime());

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(10, userid);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            // Bind indexes are 1-based, one above the property ordinal: Position is ordinal 10 and
            // index 11.
            stmt.bindLong(11, position.intValue());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ArchiveDataBean entity) {
        // Binds exactly as the overload above, but to a raw SQLiteStatement. The two bodies must
        // stay identical, or rows written through one path would differ from rows written through
        // the other.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String gameid = entity.getGameid();
        if (gameid != null) {
            stmt.bindString(2, gameid);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String save = entity.getSave();
        if (save != null) {
            stmt.bindString(4, save);
        }

        String savename = entity.getSavename();
        if (savename != null) {
            stmt.bindString(5, savename);
        }
        stmt.bindLong(6, entity.getIsauto());
        stmt.bindLong(7, entity.getIszip());
        stmt.bindLong(8, entity.getModifytime());
        stmt.bindLong(9, entity.getCreattime());

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(10, userid);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(11, position.intValue());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text id in the first column of this entity's slice of the cursor. The
        // offset lets a query place that slice after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ArchiveDataBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, which must match the column order. A
        // NULL text column or NULL position comes back as null, while the primitive columns are
        // read directly with getInt or getLong.
        ArchiveDataBean entity = new ArchiveDataBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // save
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // savename
                cursor.getInt(offset + 5), // isauto
                cursor.getInt(offset + 6), // iszip
                cursor.getLong(offset + 7), // modifytime
                cursor.getLong(offset + 8), // creattime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userid
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // position
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ArchiveDataBean entity, int offset) {
        // Refills an existing object using the same column-to-offset mapping as the
        // constructor-based read above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSave(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSavename(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsauto(cursor.getInt(offset + 5));
        entity.setIszip(cursor.getInt(offset + 6));
        entity.setModifytime(cursor.getLong(offset + 7));
        entity.setCreattime(cursor.getLong(offset + 8));
        entity.setUserid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(ArchiveDataBean entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied text id, not the SQLite row id.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ArchiveDataBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ArchiveDataBean entity) {
        // A null id counts as an entity without a key.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
