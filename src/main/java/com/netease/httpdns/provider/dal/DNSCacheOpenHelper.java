/*
 * Opens the DNS_CACHE SQLite database and gives one writable connection to the two table managers.
 * The managers create their tables on first open. On an upgrade they drop the tables and recreate
 * them empty.
 */
package com.netease.httpdns.provider.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.httpdns.provider.dal.manager.DNSCacheItemManager;
import com.netease.httpdns.provider.dal.manager.DNSServerManager;
import com.netease.httpdns.util.S;

public class DNSCacheOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "DNS_CACHE";

    private static final int CURRENT_VERSION = 1000;

    public DNSCacheOpenHelper(Context context) {
        super(context, DB_NAME, null, CURRENT_VERSION);
    }

    /**
     * Must run before either manager is used, because this is where they receive the database. Any
     * failure, including one while opening, is only logged, and the rest of the handoff is
     * skipped.
     */
    public void init() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            DNSCacheItemManager.getInstance().setDatabase(db);
            DNSServerManager.getInstance().setDatabase(db);
        } catch(Throwable throwable) {
            S.LOG.e("[DNSCacheOpenHelper]init, error: ", throwable);
        }    
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DNSCacheItemManager.getInstance().createTable(db);
        DNSServerManager.getInstance().createTable(db);
    }

    /**
     * An upgrade drops both tables with all cached data and rebuilds them empty through onCreate.
     * No rows are migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DNSCacheItemManager.getInstance().dropTable(db);
        DNSServerManager.getInstance().dropTable(db);
        onCreate(db);
    }

}
