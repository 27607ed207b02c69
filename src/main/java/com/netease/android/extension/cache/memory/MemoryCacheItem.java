/*
 * A contract for one cached in-memory value that can expire, be updated or be cleared.
 */
package com.netease.android.extension.cache.memory;


public interface MemoryCacheItem<T> {
    void clear();
    T get();
    T get(T arg0);
    void update(T arg0);
    boolean isExpired();
}
