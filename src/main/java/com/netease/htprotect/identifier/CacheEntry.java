/*
 * Plain holder of a cached value with its key, expiry time and status.
 */
package com.netease.htprotect.identifier;

public class CacheEntry {
    public CacheEntry(String key) { this.key = key; }
    public CacheEntry() { }
    public long expireTime;
    public String value;
    public String key;
    public int status;
}
