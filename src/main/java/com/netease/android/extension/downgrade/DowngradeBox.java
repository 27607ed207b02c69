package com.netease.android.extension.downgrade;

public interface DowngradeBox<T> {
    boolean downgrade();
    T downgradeAndGet();
}
