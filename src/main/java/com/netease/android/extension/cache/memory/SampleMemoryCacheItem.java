/*
 * Adds time-based expiry to the memory cache item. Each update stamps an expiry time
 * intervalMillis ahead of the wall clock, and isExpired compares the current time against that
 * stamp, so the base class recomputes the value once the interval has passed. An interval of
 * NEVER_EXPIRED turns off all expiry tracking, and the value is then recomputed only when it is
 * null.
 */
package com.netease.android.extension.cache.memory;

import com.netease.android.extension.func.NFunc0R;

/**
 * 带有效时长的内存cache的存储的对象
 *
 */
public class SampleMemoryCacheItem<T> extends AbstractMemoryCacheItem<T> {

    public static final int NEVER_EXPIRED = -1;

    /** 过期的时间 */
    private long expiredMillis = NEVER_EXPIRED;
    /** 缓存生效的时长，单位为毫秒 */
    private int intervalMillis = 5 * 1000;

    /**
     * @param calcTargetFunc 计算新的{@link #target} 对象的方法
     */
    public SampleMemoryCacheItem(NFunc0R<T> calcTargetFunc) {
        super(calcTargetFunc);
        // The one-argument constructor never expires. It replaces the 5-second default that the
        // field initializer sets.
        init(NEVER_EXPIRED);
    }

    /**
     * @param intervalMillis 本地缓存的有效时长
     * @param calcTargetFunc 计算新的{@link #target} 对象的方法
     */
    public SampleMemoryCacheItem(int intervalMillis, NFunc0R<T> calcTargetFunc) {
        super(calcTargetFunc);
        init(intervalMillis);
    }

    /**
     * @param intervalMillis 本地缓存的有效时长
     * @param isSync 是否是线程安全的
     * @param calcTargetFunc 计算新的{@link #target} 对象的方法
     */
    public SampleMemoryCacheItem(int intervalMillis, boolean isSync, NFunc0R<T> calcTargetFunc) {
        super(isSync, calcTargetFunc);
        init(intervalMillis);
    }

    private void init(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public boolean isExpired() {
        if (intervalMillis == NEVER_EXPIRED) {
            return false;
        } else {
            // The comparison is strict. For example, an update at 1000 with an interval of 5000
            // stamps 6000: the value is still valid at 6000 and expired at 6001.
            return System.currentTimeMillis() > expiredMillis;
        }
    }

    @Override
    public void onClear() {
        if (intervalMillis == NEVER_EXPIRED) {
            return;
        }
        // Zero lies in the past for any current clock, so isExpired stays true until the next
        // update stamps a new time.
        expiredMillis = 0;
    }

    @Override
    public void onUpdate() {
        if (intervalMillis == NEVER_EXPIRED) {
            return;
        }
        expiredMillis = System.currentTimeMillis() + intervalMillis;
    }

    public long getExpiredMillis() {
        return expiredMillis;
    }

    public int getIntervalMillis() {
        return intervalMillis;
    }
}
