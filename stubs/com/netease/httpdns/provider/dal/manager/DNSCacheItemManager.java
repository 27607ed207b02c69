/*
 * Stand-in for the NetEase HttpDNS library: com.netease.httpdns.provider.dal.manager.DNSCacheItemManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.httpdns.provider.dal.manager;

import android.database.sqlite.SQLiteDatabase;

public class DNSCacheItemManager {
    private SQLiteDatabase database;
    public void setDatabase(SQLiteDatabase arg0) { this.database = arg0; }
    public void createTable(SQLiteDatabase arg0) { }
    public void dropTable(SQLiteDatabase arg0) { }
    private static final DNSCacheItemManager sInstance = new DNSCacheItemManager();
    public static DNSCacheItemManager getInstance() { return sInstance; }
}
