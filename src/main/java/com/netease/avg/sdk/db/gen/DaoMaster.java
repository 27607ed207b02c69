/*
 * Connects the four DAOs to schema version 3. createAllTables and dropAllTables call each DAO's
 * static table methods, and the constructor registers each DAO class so that newSession can pass
 * their configs to a DaoSession. OpenHelper creates every table when the database file is first
 * created. DevOpenHelper handles any upgrade by dropping all tables and creating them again, which
 * discards every stored row. newDevSession chains helper, writable database, master and session.
 */
package com.netease.avg.sdk.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version; opening a database stored at a lower
     * version triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 3;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        ArchiveDataBeanDao.createTable(db, ifNotExists);
        GameConfigBeanDao.createTable(db, ifNotExists);
        LocalStorageBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        ArchiveDataBeanDao.dropTable(db, ifExists);
        GameConfigBeanDao.dropTable(db, ifExists);
        LocalStorageBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name);
        // Opening the writable database is what runs onCreate or onUpgrade when the file is new or
        // its version is older.
        org.greenrobot.greendao.database.Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    /**
     * Registering each DAO class fills daoConfigMap. DaoSession looks up all four configs in that
     * map, so each DAO must be registered here before newSession is called.
     */
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArchiveDataBeanDao.class);
        registerDaoClass(GameConfigBeanDao.class);
        registerDaoClass(LocalStorageBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities by key, so loading the same key again
        // in this session returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(org.greenrobot.greendao.database.Database, boolean)} in {@link #onCreate(org.greenrobot.greendao.database.Database)} *
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because a newly created database has no tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a missing table does not abort the upgrade. The tables are
            // then recreated empty, and all earlier rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
