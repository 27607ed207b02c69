/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.usage.NLazy (outside code, not served by any registry).
 * A lazily made value: the factory runs on the first get().
 */
package com.netease.android.extension.usage;

import com.netease.android.extension.func.NFunc0R;

public class NLazy<T> {
    private final NFunc0R<T> factory;
    private T target;
    private boolean made;

    public NLazy(NFunc0R<T> factory) {
        this.factory = factory;
    }

    public synchronized T get() {
        if (!made) {
            target = factory == null ? null : factory.call();
            made = true;
        }
        return target;
    }

    public synchronized void update(T value) {
        target = value;
        made = true;
    }

    public synchronized boolean isTargetNull() {
        return target == null;
    }

    public synchronized void clear() {
        target = null;
        made = false;
    }
}
