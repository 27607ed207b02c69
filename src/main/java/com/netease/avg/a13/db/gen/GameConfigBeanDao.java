/*
 * Maps GameConfigBean objects to rows of the GAME_CONFIG_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the long gameId stored in the "_id" column. createTable and dropTable
 * manage the schema. The two bindValues methods copy an entity's 27 fields into a prepared
 * statement, and the readEntity methods copy a cursor row back into a new or existing object. All
 * of these, plus the Properties table, share one column order: the column in CREATE TABLE position
 * n is bound at statement index n, read at cursor offset + n - 1, and described by the Property
 * with ordinal n - 1. Adding, removing or reordering a column means changing every one of these
 * places together.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.GameConfigBean;

/**
 * The key type is Long, but the value comes from the primitive gameId, so a real entity never
 * yields a null key.
 */
public class GameConfigBeanDao extends AbstractDao<GameConfigBean, Long> {
    /**
     * The table name kept here matches the quoted name written literally in createTable and
     * dropTable, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "GAME_CONFIG_BEAN";
    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public GameConfigBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Session variant: hands both the config and the DaoSession to AbstractDao.
     */
    public GameConfigBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it the row's rowid. The
        // seven TEXT columns accept NULL, while every INTEGER column is NOT NULL because each one
        // is filled from a primitive or boolean getter that cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_CONFIG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"JSON\" TEXT," +
                "\"SIZE\" INTEGER NOT NULL ," +
                "\"TOTAL_NUM\" INTEGER NOT NULL ," +
                "\"NUM\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"QUEUE_ID\" INTEGER NOT NULL ," +
                "\"HAS_PLAY\" INTEGER NOT NULL ," +
                "\"HAS_NEW\" INTEGER NOT NULL ," +
                "\"GAME_NAME\" TEXT," +
                "\"GAME_COVER\" TEXT," +
                "\"TIME\" INTEGER NOT NULL ," +
                "\"RESOURCE\" TEXT," +
                "\"GAME_VERSION\" INTEGER NOT NULL ," +
                "\"GAME_VERSION1\" INTEGER NOT NULL ," +
                "\"CONFIG\" TEXT," +
                "\"SCENE\" TEXT," +
                "\"SCENE_NUM\" INTEGER NOT NULL ," +
                "\"SCENE_TOTAL_NUM\" INTEGER NOT NULL ," +
                "\"NETTYPE\" INTEGER NOT NULL ," +
                "\"HAD_ERROR\" INTEGER NOT NULL ," +
                "\"SAVE_URL_IDS\" INTEGER NOT NULL ," +
                "\"WORD_COUNT\" INTEGER NOT NULL ," +
                "\"LAST_ONLINE_TIME\" INTEGER NOT NULL ," +
                "\"PLAYED_TIME\" INTEGER NOT NULL ," +
                "\"IS_FINISH\" INTEGER NOT NULL ," +
                "\"OFFLINE_BULLETIN\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, dropping an absent table makes execSQL throw; with it the call has no
        // effect.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GameConfigBean entity) {
        // Clearing first matters because null strings are skipped below: without it a slot could
        // keep the value bound for the previous entity, while after clearing an unbound slot is
        // written as NULL.
        stmt.clearBindings();

        // Index 1 is "_id". The primitive gameId is always bound, so an insert stores the entity's
        // own id rather than one chosen by SQLite.
        stmt.bindLong(1, entity.getGameId());

        String json = entity.getJson();
        // For example, a null json leaves index 2 unbound, the JSON column stores NULL, and
        // readEntity later sees isNull at offset + 1 and returns null.
        if (json != null) {
            stmt.bindString(2, json);
        }
        // size is bound as a long and read back with getLong, whereas most counters in this entity
        // are read back with getInt.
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
        // Booleans are stored as 1 or 0; a hadError of true binds 1L.
        stmt.bindLong(21, entity.getHadError() ? 1L: 0L);
        stmt.bindLong(22, entity.getSaveUrlIds() ? 1L: 0L);
        stmt.bindLong(23, entity.getWordCount());
        stmt.bindLong(24, entity.getLastOnlineTime());
        stmt.bindLong(25, entity.getPlayedTime());
        // isFinish is an int field, not a boolean, so it is bound unchanged rather than converted
        // like the two flags above.
        stmt.bindLong(26, entity.getIsFinish());

        String offlineBulletin = entity.getOfflineBulletin();
        if (offlineBulletin != null) {
            stmt.bindString(27, offlineBulletin);
        }
    }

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
        stmt.bindLong(21, entity.getHadError() ? 1L: 0L);
        stmt.bindLong(22, entity.getSaveUrlIds() ? 1L: 0L);
        stmt.bindLong(23, entity.getWordCount());
        stmt.bindLong(24, entity.getLastOnlineTime());
        stmt.bindLong(25, entity.getPlayedTime());
        stmt.bindLong(26, entity.getIsFinish());

        String offlineBulletin = entity.getOfflineBulletin();
        if (offlineBulletin != null) {
            stmt.bindString(27, offlineBulletin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row window that starts at offset, which is "_id".
        return cursor.getLong(offset + 0);
    }

    @Override
    public GameConfigBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, so the argument order must match
        // the constructor's parameters as well as the column order. Cursor offsets are zero-based,
        // one lower than the statement indexes in bindValues. hadError and saveUrlIds are read
        // with getShort and count as true for any non-zero value, so a stored 1 gives true and 0
        // gives false.
        GameConfigBean entity = new GameConfigBean(
            cursor.getLong(offset + 0), // gameId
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
            cursor.getShort(offset + 20) != 0, // hadError
            cursor.getShort(offset + 21) != 0, // saveUrlIds
            cursor.getInt(offset + 22), // wordCount
            cursor.getLong(offset + 23), // lastOnlineTime
            cursor.getInt(offset + 24), // playedTime
            cursor.getInt(offset + 25), // isFinish
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // offlineBulletin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameConfigBean entity, int offset) {
        // Refills an existing instance instead of allocating one, using the same offsets as the
        // constructor path. Every field is overwritten, including the key.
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
        // Any non-zero stored value reads back as true.
        entity.setHadError(cursor.getShort(offset + 20) != 0);
        entity.setSaveUrlIds(cursor.getShort(offset + 21) != 0);
        entity.setWordCount(cursor.getInt(offset + 22));
        entity.setLastOnlineTime(cursor.getLong(offset + 23));
        entity.setPlayedTime(cursor.getInt(offset + 24));
        entity.setIsFinish(cursor.getInt(offset + 25));
        entity.setOfflineBulletin(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    @Override
    public final Long updateKeyAfterInsert(GameConfigBean entity, long rowId) {
        // Because "_id" aliases the rowid, the rowId reported after an insert is the _id value
        // itself. Writing it into gameId keeps the object in step with its row, and the same value
        // is returned as the key.
        entity.setGameId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameConfigBean entity) {
        // A null entity yields a null key instead of a NullPointerException; otherwise the
        // primitive gameId is boxed into a Long.
        if (entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameConfigBean entity) {
        // Always throws UnsupportedOperationException, so a caller asking whether an entity
        // already has a key gets an exception rather than a boolean.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so AbstractDao treats instances as updatable in place, which the
        // three-argument readEntity supports.
        return true;
    }

    /** Properties of entity GameConfigBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. GameId is the only one flagged as primary key, and it maps to "_id" rather than to
         * a GAME_ID column.
         */
        public final static Property GameId = new Property(0, long.class, "gameId", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property Size = new Property(2, long.class, "size", false, "SIZE");
        public final static Property TotalNum = new Property(3, int.class, "totalNum", false, "TOTAL_NUM");
        public final static Property Num = new Property(4, int.class, "num", false, "NUM");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property QueueId = new Property(6, int.class, "queueId", false, "QUEUE_ID");
        public final static Property HasPlay = new Property(7, int.class, "hasPlay", false, "HAS_PLAY");
        public final static Property HasNew = new Property(8, int.class, "hasNew", false, "HAS_NEW");
        public final static Property GameName = new Property(9, String.class, "gameName", false, "GAME_NAME");
        public final static Property GameCover = new Property(10, String.class, "gameCover", false, "GAME_COVER");
        public final static Property Time = new Property(11, long.class, "time", false, "TIME");
        public final static Property Resource = new Property(12, String.class, "resource", false, "RESOURCE");
        public final static Property GameVersion = new Property(13, int.class, "gameVersion", false, "GAME_VERSION");
        public final static Property GameVersion1 = new Property(14, int.class, "gameVersion1", false, "GAME_VERSION1");
        public final static Property Config = new Property(15, String.class, "config", false, "CONFIG");
        public final static Property Scene = new Property(16, String.class, "scene", false, "SCENE");
        public final static Property SceneNum = new Property(17, int.class, "sceneNum", false, "SCENE_NUM");
        public final static Property SceneTotalNum = new Property(18, int.class, "sceneTotalNum", false, "SCENE_TOTAL_NUM");
        public final static Property Nettype = new Property(19, int.class, "nettype", false, "NETTYPE");
        /**
         * HadError and SaveUrlIds are typed boolean.class even though the table stores them as
         * INTEGER 1 or 0.
         */
        public final static Property HadError = new Property(20, boolean.class, "hadError", false, "HAD_ERROR");
        public final static Property SaveUrlIds = new Property(21, boolean.class, "saveUrlIds", false, "SAVE_URL_IDS");
        public final static Property WordCount = new Property(22, int.class, "wordCount", false, "WORD_COUNT");
        /**
         * LastOnlineTime is long.class, matching the getLong reads; every property typed int.class
         * is read with getInt.
         */
        public final static Property LastOnlineTime = new Property(23, long.class, "lastOnlineTime", false, "LAST_ONLINE_TIME");
        public final static Property PlayedTime = new Property(24, int.class, "playedTime", false, "PLAYED_TIME");
        public final static Property IsFinish = new Property(25, int.class, "isFinish", false, "IS_FINISH");
        public final static Property OfflineBulletin = new Property(26, String.class, "offlineBulletin", false, "OFFLINE_BULLETIN");
    }

}
