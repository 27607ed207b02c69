/*
 * Ties all the DAO classes in this package to one database at schema version 23. createAllTables
 * and dropAllTables run each table's static create or drop over a fixed list. The constructor
 * registers the same list of DAO classes so that DaoSession can build one DAO per table, and
 * OpenHelper creates every table on a fresh database. DevOpenHelper answers any version change by
 * dropping every table and recreating it, which discards stored data; newDevSession opens a
 * writable database through it and returns a session.
 */
package com.netease.avg.a13.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 23): knows all DAOs.
 */
@SuppressWarnings("all")
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. A stored version lower than this makes
     * Android call onUpgrade, which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 23;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The create list, the drop list and the registerDaoClass list must name the same DAOs; a
        // DAO left out of one would lack a table or a registered config.
        ArchiveDataBeanDao.createTable(db, ifNotExists);
        BannerDBBeanDao.createTable(db, ifNotExists);
        DynamicHomeBeanDao.createTable(db, ifNotExists);
        ExcellenBeanDao.createTable(db, ifNotExists);
        GameConfigBeanDao.createTable(db, ifNotExists);
        HomePageDao.createTable(db, ifNotExists);
        HomePageNewDao.createTable(db, ifNotExists);
        HotTopicBeanDao.createTable(db, ifNotExists);
        KeyValueBeanDao.createTable(db, ifNotExists);
        NetUrlDataDBBeanDao.createTable(db, ifNotExists);
        NewTopicBeanDao.createTable(db, ifNotExists);
        RankBeanDao.createTable(db, ifNotExists);
        RealmSearchHistoryBeanDao.createTable(db, ifNotExists);
        RealmUserInfoBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        TopicDraftDataBeanDao.createTable(db, ifNotExists);
        UserInfoBeanNewDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ArchiveDataBeanDao.dropTable(db, ifExists);
        BannerDBBeanDao.dropTable(db, ifExists);
        DynamicHomeBeanDao.dropTable(db, ifExists);
        ExcellenBeanDao.dropTable(db, ifExists);
        GameConfigBeanDao.dropTable(db, ifExists);
        HomePageDao.dropTable(db, ifExists);
        HomePageNewDao.dropTable(db, ifExists);
        HotTopicBeanDao.dropTable(db, ifExists);
        KeyValueBeanDao.dropTable(db, ifExists);
        NetUrlDataDBBeanDao.dropTable(db, ifExists);
        NewTopicBeanDao.dropTable(db, ifExists);
        RankBeanDao.dropTable(db, ifExists);
        RealmSearchHistoryBeanDao.dropTable(db, ifExists);
        RealmUserInfoBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        TopicDraftDataBeanDao.dropTable(db, ifExists);
        UserInfoBeanNewDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate only runs on a new, empty database.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as the stored
        // version requires, before DaoMaster wraps the database.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, so both constructors end
        // in the same registration.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DAO config that newSession passes on to DaoSession through
        // daoConfigMap.
        registerDaoClass(ArchiveDataBeanDao.class);
        registerDaoClass(BannerDBBeanDao.class);
        registerDaoClass(DynamicHomeBeanDao.class);
        registerDaoClass(ExcellenBeanDao.class);
        registerDaoClass(GameConfigBeanDao.class);
        registerDaoClass(HomePageDao.class);
        registerDaoClass(HomePageNewDao.class);
        registerDaoClass(HotTopicBeanDao.class);
        registerDaoClass(KeyValueBeanDao.class);
        registerDaoClass(NetUrlDataDBBeanDao.class);
        registerDaoClass(NewTopicBeanDao.class);
        registerDaoClass(RankBeanDao.class);
        registerDaoClass(RealmSearchHistoryBeanDao.class);
        registerDaoClass(RealmUserInfoBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(TopicDraftDataBeanDao.class);
        registerDaoClass(UserInfoBeanNewDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope lets one session hand back the same object for the same key;
        // the overload below lets the caller pick the scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table missing from the old schema does not abort the
            // upgrade. Dropping first lets onCreate recreate every table without IF NOT EXISTS.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
