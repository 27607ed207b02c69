/*
 * Holds one lazily computed value that is rebuilt through the supplied function whenever it is
 * null or isExpired() reports true. isExpired() is called here but not defined here. When isSync
 * is set, get uses double-checked locking on the item's own monitor, and clear and update take the
 * same lock. Otherwise all paths run unlocked. clear and update set or null the value and then
 * call the subclass hooks onClear and onUpdate, so a subclass can keep expiry state in step with
 * each change.
 */
package com.netease.android.extension.cache.memory;

import com.netease.android.extension.func.NFunc0R;

/**
 * 抽象内存cache的存储的对象
 *
 */
public abstract class AbstractMemoryCacheItem<T> implements MemoryCacheItem<T> {

    /**
     * 缓存的对象实例
     */
    public volatile T target;
    /**
     * 计算新的{@link #target} 对象的方法
     */
    private NFunc0R<T> calcTargetFunc;
    /** 是否是线程安全的 */
    private boolean isSync;

    /**
     * @param calcTargetFunc 计算新的{@link #target} 对象的方法
     */
    public AbstractMemoryCacheItem(NFunc0R<T> calcTargetFunc) {
        // Defaults to synchronized mode.
        this(true, calcTargetFunc);
    }

    public AbstractMemoryCacheItem(boolean isSync, NFunc0R<T> calcTargetFunc) {
        this.isSync = isSync;
        this.calcTargetFunc = calcTargetFunc;
        // A null function is rejected here, so the get paths can call it without checking.
        if (this.calcTargetFunc == null) {
            throw new IllegalArgumentException("calcTargetFunc is null!");
        }
    }

    private void clearInternal() {
        this.target = null;
        onClear();
    }

    private void clearInternalSync() {
        synchronized (this) {
            this.target = null;
            onClear();
        }
    }

    private T getInternal() {
        // If calcTargetFunc returns null, nothing is cached, and every later get calls the
        // function again.
        if (target == null || isExpired()) {
            target = calcTargetFunc.call();
            onUpdate();
        }
        return target;
    }

    private T getInternalSync() {
        // The volatile field is read once into a local, so the lock-free fast path returns one
        // consistent value even if another thread writes at the same moment.
        T target = this.target;
        if (target == null || isExpired()) {
            synchronized (this) {
                // Re-read under the lock: if another thread filled the value while this one
                // waited, it is reused rather than computed twice.
                target = this.target;
                if (target == null || isExpired()) {
                    target = calcTargetFunc.call();
                    this.target = target;
                    // onUpdate runs inside the lock, so the subclass's expiry state changes
                    // together with the value.
                    onUpdate();
                }
            }
        }
        return target;
    }

    private void updateInternal(T target) {
        this.target = target;
        onUpdate();
    }

    private void updateInternalSync(T target) {
        synchronized (this) {
            this.target = target;
            onUpdate();
        }
    }

    @Override
    public void clear() {
        if (isSync) {
            clearInternalSync();
        } else {
            clearInternal();
        }
    }

    @Override
    public final T get() {
        return isSync ? getInternalSync() : getInternal();
    }

    @Override
    public final T get(T defaultValue) {
        final T result = get();
        // get already recomputes on null, so defaultValue is returned only when calcTargetFunc
        // itself produces null.
        return result != null ? result : defaultValue;
    }

    @Override
    public final void update(T target) {
        if (isSync) {
            updateInternalSync(target);
        } else {
            updateInternal(target);
        }
    }

    public abstract void onClear();

    public abstract void onUpdate();

}
