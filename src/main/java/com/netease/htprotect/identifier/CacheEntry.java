package com.netease.htprotect.identifier;

public class CacheEntry {
    public CacheEntry(String arg0) { this.key = arg0; }
    public CacheEntry() { }
    public long expireTime;
    public String value;
    public String key;
    public int status;
}
