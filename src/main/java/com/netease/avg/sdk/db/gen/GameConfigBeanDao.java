/*
 * Maps GameConfigBean objects to rows of the GAME_CONFIG_BEAN SQLite table through the hooks that
 * greenDAO's AbstractDao calls when saving and loading. Writing goes through bindValues, which
 * copies the 21 fields into statement slots 1 to 21. Reading goes through readEntity, which pulls
 * the same fields back from cursor columns offset through offset+20. The column order in
 * createTable, the bind indexes, the cursor offsets and the ordinals in Properties all describe
 * one layout and must change together.
 */
package com.netease.avg.sdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.sdk.db.entity.GameConfigBean;

/**
 * The key type is Long, matching the primitive long gameId stored in column _id.
 */
public class GameConfigBeanDao extends AbstractDao<GameConfigBean, Long> {

    /**
     * Must equal the quoted table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "GAME_CONFIG_BEAN";

    public GameConfigBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public GameConfigBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Issues one CREATE TABLE statement. With ifNotExists true an existing table is kept as it is;
     * otherwise an existing table makes execSQL fail. Text columns allow NULL while every numeric
     * column is NOT NULL, which matches bindValues binding each number unconditionally.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_CONFIG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: gameId
                "\"JSON\" TEXT," + // 1: json
                "\"SIZE\" INTEGER NOT NULL ," + // 2: size
                "\"TOTAL_NUM\" INTEGER NOT NULL ," + // 3: totalNum
                "\"NUM\" INTEGER NOT NULL ," + // 4: num
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"QUEUE_ID\" INTEGER NOT NULL ," + // 6: queueId
                "\"HAS_PLAY\" INTEGER NOT NULL ," + // 7: hasPlay
                "\"HAS_NEW\" INTEGER NOT NULL ," + // 8: hasNew
                "\"GAME_NAME\" TEXT," + // 9: gameName
                "\"GAME_COVER\" TEXT," + // 10: gameCover
                "\"TIME\" INTEGER NOT NULL ," + // 11: time
                "\"RESOURCE\" TEXT," + // 12: resource
                "\"GAME_VERSION\" INTEGER NOT NULL ," + // 13: gameVersion
                "\"GAME_VERSION1\" INTEGER NOT NULL ," + // 14: gameVersion1
                "\"CONFIG\" TEXT," + // 15: config
                "\"SCENE\" TEXT," + // 16: scene
                "\"SCENE_NUM\" INTEGER NOT NULL ," + // 17: sceneNum
                "\"SCENE_TOTAL_NUM\" INTEGER NOT NULL ," + // 18: sceneTotalNum
                "\"NETTYPE\" INTEGER NOT NULL ," + // 19: nettype
                "\"HAD_ERROR\" INTEGER NOT NULL );"); // 20: hadError
    }

    /**
     * Drops the table and all its rows; with ifExists false, dropping a table that is not there
     * makes execSQL fail.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Bind indexes are 1-based, so
     * the field with ordinal n goes to slot n+1; for example gameName, ordinal 9, goes to slot 10.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameConfigBean entity) {
        // The statement is reused across entities, so old values are cleared first; any slot left
        // unbound after this is written as SQL NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGameId());

        String json = entity.getJson();
        // A null string is skipped rather than bound, so the column stores NULL, which the TEXT
        // column permits; each string field below follows the same pattern.
        if (json != null) {
            stmt.bindString(2, json);
        }
        stmt.bindLong(3, entity.getSize());
        stmt.bindLong(4, entity.getTotalNum());
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getQueueId());
        stmt.bindLong(8, entity.getHasPlay());
        stmt.bindLong(9, entity.getHasNew());

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(10, gameName);
        }

        String gameCover = entity.getGameCover();
        if (gameCover != null) {
            stmt.bindString(11, gameCover);
        }
        stmt.bindLong(12, entity.getTime());

        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(13, resource);
        }
        stmt.bindLong(14, entity.getGameVersion());
        stmt.bindLong(15, entity.getGameVersion1());

        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(16, config);
        }

        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(17, scene);
        }
        stmt.bindLong(18, entity.getSceneNum());
        stmt.bindLong(19, entity.getSceneTotalNum());
        stmt.bindLong(20, entity.getNettype());
        // The boolean is stored as an integer, with true becoming 1 and false becoming 0;
        // readEntity turns it back with a nonzero test.
        stmt.bindLong(21, entity.getHadError() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; any
     * change to one must be copied to the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameConfigBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGameId());

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
        stmt.bindLong(3, entity.getSize());
        stmt.bindLong(4, entity.getTotalNum());
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getQueueId());
        stmt.bindLong(8, entity.getHasPlay());
        stmt.bindLong(9, entity.getHasNew());

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(10, gameName);
        }

        String gameCover = entity.getGameCover();
        if (gameCover != null) {
            stmt.bindString(11, gameCover);
        }
        stmt.bindLong(12, entity.getTime());

        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(13, resource);
        }
        stmt.bindLong(14, entity.getGameVersion());
        stmt.bindLong(15, entity.getGameVersion1());

        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(16, config);
        }

        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(17, scene);
        }
        stmt.bindLong(18, entity.getSceneNum());
        stmt.bindLong(19, entity.getSceneTotalNum());
        stmt.bindLong(20, entity.getNettype());
        stmt.bindLong(21, entity.getHadError() ? 1L : 0L);
    }

    /**
     * The key is the first selected column. Cursor indexes are 0-based, and offset shifts them
     * when this table's columns start further along in the row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row, passing constructor arguments in column order.
     * String columns go through isNull so that NULL comes back as null, while the NOT NULL numeric
     * columns are read directly.
     */
    @Override
    public GameConfigBean readEntity(Cursor cursor, int offset) {
        // With offset 0, column 9 holds gameName and column 19 holds nettype; size and time are
        // read as long, and the other numeric fields as int.
        return new GameConfigBean(cursor.getLong(offset + 0), // gameId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json
                cursor.getLong(offset + 2), // size
                cursor.getInt(offset + 3), // totalNum
                cursor.getInt(offset + 4), // num
                cursor.getInt(offset + 5), // status
                cursor.getInt(offset + 6), // queueId
                cursor.getInt(offset + 7), // hasPlay
                cursor.getInt(offset + 8), // hasNew
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gameName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gameCover
                cursor.getLong(offset + 11), // time
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resource
                cursor.getInt(offset + 13), // gameVersion
                cursor.getInt(offset + 14), // gameVersion1
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // config
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scene
                cursor.getInt(offset + 17), // sceneNum
                cursor.getInt(offset + 18), // sceneTotalNum
                cursor.getInt(offset + 19), // nettype
                cursor.getShort(offset + 20) != 0 // hadError
        );
    }

    /**
     * Overwrites every field of an existing entity from the row, in the same column order as the
     * constructor path, so an object already held can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, GameConfigBean entity, int offset) {
        entity.setGameId(cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSize(cursor.getLong(offset + 2));
        entity.setTotalNum(cursor.getInt(offset + 3));
        entity.setNum(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setQueueId(cursor.getInt(offset + 6));
        entity.setHasPlay(cursor.getInt(offset + 7));
        entity.setHasNew(cursor.getInt(offset + 8));
        entity.setGameName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGameCover(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.getLong(offset + 11));
        entity.setResource(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGameVersion(cursor.getInt(offset + 13));
        entity.setGameVersion1(cursor.getInt(offset + 14));
        entity.setConfig(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScene(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSceneNum(cursor.getInt(offset + 17));
        entity.setSceneTotalNum(cursor.getInt(offset + 18));
        entity.setNettype(cursor.getInt(offset + 19));
        // Any nonzero stored value reads back as true, so the 1 written by bindValues gives true
        // and 0 gives false.
        entity.setHadError(cursor.getShort(offset + 20) != 0);
    }

    /**
     * After an insert, the SQLite rowid is written into gameId. Because _id is declared INTEGER
     * PRIMARY KEY it is the rowid, so inserting with gameId 42 yields rowId 42.
     */
    @Override
    public final Long updateKeyAfterInsert(GameConfigBean entity, long rowId) {
        entity.setGameId(rowId);
        return rowId;
    }

    /**
     * Returns null only for a null entity; otherwise the primitive gameId is boxed, so a key is
     * always present.
     */
    @Override
    public Long getKey(GameConfigBean entity) {
        if (entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    /**
     * Throws on every call, because the key is a primitive long and has no absent state to test
     * for.
     */
    @Override
    public boolean hasKey(GameConfigBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Lets greenDAO update entities of this type and refresh them in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column descriptors for building queries. Each ordinal is the cursor offset used by
     * readEntity and is one less than the bind index used in bindValues.
     */
    public static class Properties {

        /**
         * The only entry flagged as primary key, and it maps to column _id rather than to a name
         * derived from the field.
         */
        public static final Property GameId = new Property(0, long.class, "gameId", true, "_id");
        public static final Property Json = new Property(1, String.class, "json", false, "JSON");
        public static final Property Size = new Property(2, long.class, "size", false, "SIZE");
        public static final Property TotalNum = new Property(3, int.class, "totalNum", false, "TOTAL_NUM");
        public static final Property Num = new Property(4, int.class, "num", false, "NUM");
        public static final Property Status = new Property(5, int.class, "status", false, "STATUS");
        public static final Property QueueId = new Property(6, int.class, "queueId", false, "QUEUE_ID");
        public static final Property HasPlay = new Property(7, int.class, "hasPlay", false, "HAS_PLAY");
        public static final Property HasNew = new Property(8, int.class, "hasNew", false, "HAS_NEW");
        public static final Property GameName = new Property(9, String.class, "gameName", false, "GAME_NAME");
        public static final Property GameCover = new Property(10, String.class, "gameCover", false, "GAME_COVER");
        public static final Property Time = new Property(11, long.class, "time", false, "TIME");
        public static final Property Resource = new Property(12, String.class, "resource", false, "RESOURCE");
        public static final Property GameVersion = new Property(13, int.class, "gameVersion", false, "GAME_VERSION");
        public static final Property GameVersion1 = new Property(14, int.class, "gameVersion1", false, "GAME_VERSION1");
        public static final Property Config = new Property(15, String.class, "config", false, "CONFIG");
        public static final Property Scene = new Property(16, String.class, "scene", false, "SCENE");
        public static final Property SceneNum = new Property(17, int.class, "sceneNum", false, "SCENE_NUM");
        public static final Property SceneTotalNum = new Property(18, int.class, "sceneTotalNum", false, "SCENE_TOTAL_NUM");
        public static final Property Nettype = new Property(19, int.class, "nettype", false, "NETTYPE");
        /**
         * Declared as boolean but held in an INTEGER column as 0 or 1.
         */
        public static final Property HadError = new Property(20, boolean.class, "hadError", false, "HAD_ERROR");
    }

}
