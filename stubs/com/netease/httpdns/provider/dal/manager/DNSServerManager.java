/*
 * Stand-in for the NetEase HttpDNS library: com.netease.httpdns.provider.dal.manager.DNSServerManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.httpdns.provider.dal.manager;

import android.database.sqlite.SQLiteDatabase;

public class DNSServerManager {
    private SQLiteDatabase database;
    public void setDatabase(SQLiteDatabase arg0) { this.database = arg0; }
    public void createTable(SQLiteDatabase arg0) { }
    public void dropTable(SQLiteDatabase arg0) { }
    private static final DNSServerManager sInstance = new DNSServerManager();
    public static DNSServerManager getInstance() { return sInstance; }
}
