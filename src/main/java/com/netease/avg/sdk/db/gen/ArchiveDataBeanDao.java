/*
 * Maps ArchiveDataBean to the ARCHIVE_DATA_BEAN table through greenDAO, keyed by the text ID
 * column. createTable and dropTable manage the table, bindValues copies entity fields into
 * statement parameters 1 to 11, and readEntity reads cursor columns offset+0 to offset+10 back
 * into an entity. The column order in Properties, createTable, bindValues and both readEntity
 * methods must stay identical. Otherwise values land in the wrong fields without any error,
 * because several adjacent columns share a type.
 */
package com.netease.avg.sdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.sdk.db.entity.ArchiveDataBean;

public class ArchiveDataBeanDao extends AbstractDao<ArchiveDataBean, String> {

    public static final String TABLENAME = "ARCHIVE_DATA_BEAN";

    /**
     * Properties of entity ArchiveDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, and true marks the primary key.
         * QueryBuilder conditions use these constants to refer to columns.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Gameid = new Property(1, String.class, "gameid", false, "GAMEID");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Save = new Property(3, String.class, "save", false, "SAVE");
        public final static Property Savename = new Property(4, String.class, "savename", false, "SAVENAME");
        public final static Property Userid = new Property(5, String.class, "userid", false, "USERID");
        public final static Property Isauto = new Property(6, int.class, "isauto", false, "ISAUTO");
        public final static Property Iszip = new Property(7, int.class, "iszip", false, "ISZIP");
        public final static Property Modifytime = new Property(8, long.class, "modifytime", false, "MODIFYTIME");
        public final static Property Creattime = new Property(9, long.class, "creattime", false, "CREATTIME");
        public final static Property Position = new Property(10, Integer.class, "position", false, "POSITION");
    }


    public ArchiveDataBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public ArchiveDataBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four primitive fields are NOT NULL because they can never be null; the text columns
        // and POSITION accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ARCHIVE_DATA_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"GAMEID\" TEXT," + // 1: gameid
                "\"IMAGE\" TEXT," + // 2: image
                "\"SAVE\" TEXT," + // 3: save
                "\"SAVENAME\" TEXT," + // 4: savename
                "\"USERID\" TEXT," + // 5: userid
                "\"ISAUTO\" INTEGER NOT NULL ," + // 6: isauto
                "\"ISZIP\" INTEGER NOT NULL ," + // 7: iszip
                "\"MODIFYTIME\" INTEGER NOT NULL ," + // 8: modifytime
                "\"CREATTIME\" INTEGER NOT NULL ," + // 9: creattime
                "\"POSITION\" INTEGER);"); // 10: position
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARCHIVE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ArchiveDataBean entity) {
        // Clears previous values first, because null fields are skipped below. Without this, a
        // reused statement would keep the previous entity's values for those parameters instead of
        // NULL.
        stmt.clearBindings();

        String id = entity.getId();
        // Parameter indexes are 1-based, so column index n binds at n+1. A null string is left
        // unbound and is stored as NULL.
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

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(6, userid);
        }
        // The int and long fields are always bound because they cannot be null.
        stmt.bindLong(7, entity.getIsauto());
        stmt.bindLong(8, entity.getIszip());
        stmt.bindLong(9, entity.getModifytime());
        stmt.bindLong(10, entity.getCreattime());

        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(11, position);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ArchiveDataBean entity) {
        // Same binding as the DatabaseStatement version, for Android's SQLiteStatement; any column
        // change must be made in both.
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

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(6, userid);
        }
        stmt.bindLong(7, entity.getIsauto());
        stmt.bindLong(8, entity.getIszip());
        stmt.bindLong(9, entity.getModifytime());
        stmt.bindLong(10, entity.getCreattime());

        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(11, position);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets them follow other
        // columns in a wider result. The key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ArchiveDataBean readEntity(Cursor cursor, int offset) {
        // Text columns keep NULL as null, and position is boxed so NULL survives. The NOT NULL
        // columns are read with getInt or getLong directly, in the constructor's argument order.
        ArchiveDataBean entity = new ArchiveDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // save
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // savename
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userid
                cursor.getInt(offset + 6), // isauto
                cursor.getInt(offset + 7), // iszip
                cursor.getLong(offset + 8), // modifytime
                cursor.getLong(offset + 9), // creattime
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // position
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ArchiveDataBean entity, int offset) {
        // Refreshes an existing instance in place from the same column layout, instead of creating
        // a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSave(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSavename(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsauto(cursor.getInt(offset + 6));
        entity.setIszip(cursor.getInt(offset + 7));
        entity.setModifytime(cursor.getLong(offset + 8));
        entity.setCreattime(cursor.getLong(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(ArchiveDataBean entity, long rowId) {
        // The key is the caller-chosen text id, so the SQLite rowId is not used and the id is
        // returned unchanged.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ArchiveDataBean entity) {
        // A null entity gives a null key instead of throwing.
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
        // An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated through this DAO.
        return true;
    }

}
