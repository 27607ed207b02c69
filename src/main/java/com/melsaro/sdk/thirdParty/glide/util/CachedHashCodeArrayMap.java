/*
 * Caches the map's hash code and drops the cache in each overridden mutator, so repeated hashCode
 * calls on an unchanged map reuse one computed value.
 */
package com.melsaro.sdk.thirdParty.glide.util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An {@link ArrayMap} subclass that caches its {@link #hashCode()} and resets the cached value
 * whenever the map's content changes.
 */
public final class CachedHashCodeArrayMap<K, V> extends ArrayMap<K, V> {
    /**
     * Zero means nothing is cached, so a map whose real hash is zero recomputes it on every call.
     */
    private int hashCodeCache;

    @Override
    public void clear() {
        hashCodeCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // The cache is filled lazily on the first hashCode call after a change, not when the
        // content is modified.
        if (hashCodeCache == 0) {
            hashCodeCache = super.hashCode();
        }
        return hashCodeCache;
    }

    @Override
    public V put(K key, V value) {
        hashCodeCache = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        hashCodeCache = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        hashCodeCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        hashCodeCache = 0;
        return super.setValueAt(index, value);
    }
}
