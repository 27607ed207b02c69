/*
 * Database open helper whose schema upgrade passes the database and the four generated DAO classes
 * to b.i, ignoring any exception.
 */
package com.netease.avg.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import avg.y9.b;

import com.netease.avg.sdk.db.gen.ArchiveDataBeanDao;
import com.netease.avg.sdk.db.gen.DaoMaster;
import com.netease.avg.sdk.db.gen.GameConfigBeanDao;
import com.netease.avg.sdk.db.gen.LocalStorageBeanDao;
import com.netease.avg.sdk.db.gen.ResourceBeanDao;

public class GawOpenHelper extends DaoMaster.DevOpenHelper {
    public GawOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            b.i(db,
                    ArchiveDataBeanDao.class,
                    GameConfigBeanDao.class,
                    ResourceBeanDao.class,
                    LocalStorageBeanDao.class);
        }catch (Exception e){

        }
    }
}
