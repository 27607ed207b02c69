/*
 * Lazily opens a single database file, avg_sdk.db, through GawOpenHelper. init only records the
 * application context; the first getDaoMaster or getDaoSession call builds the helper, opens a
 * writable database and creates the session. closeDaoSession clears and drops all three, so the
 * next getDaoSession reopens everything. Every method is synchronized on the one instance.
 */
package com.netease.avg.sdk.db;

import android.content.Context;

import com.netease.avg.sdk.db.gen.DaoMaster;
import com.netease.avg.sdk.db.gen.DaoSession;

/**
 * The one greenDAO database of this module: init opens it (once), getDaoSession hands out the
 * shared session, closeDaoSession releases it.
 */
public class DaoManager {

    private static final String DB_NAME = "avg_sdk.db";
    private static final DaoManager sInstance = new DaoManager();

    private Context mContext;
    private DaoMaster.OpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context) {
        // Only the first non-null context is kept, and later calls are ignored.
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
    }

    public synchronized DaoMaster getDaoMaster() {
        // Returns null until init has supplied a context, and getDaoSession then returns null as
        // well.
        if (mDaoMaster == null && mContext != null) {
            Context context = mContext;
            mHelper = new GawOpenHelper(context.getApplicationContext(), DB_NAME, null);
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster master = getDaoMaster();
            if (master != null) {
                mDaoSession = master.newSession();
            }
        }
        return mDaoSession;
    }

    public synchronized void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        mDaoMaster = null;
    }
}
