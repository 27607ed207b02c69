package com.netease.android.extension.cache.memory;

import com.netease.triton.modules.detection.NetworkDetectionStatus;

public interface MemoryCacheItem<T> {
    void clear();
    T get();
    T get(T arg0);
    void update(T arg0);
}
