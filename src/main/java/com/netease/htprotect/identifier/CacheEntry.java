package com.netease.htprotect.identifier;

public class CacheEntry {
    public CacheEntry(String arg0) { }
    public CacheEntry() { }
    public int expireTime;
    public int value;
    public int key;
    public int status;
}
