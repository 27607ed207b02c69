/*
 * A contract for a chain of fallback values that steps from the current value to the next.
 */
package com.netease.android.extension.downgrade;

public interface DowngradeBox<T> {
    boolean downgrade();
    T downgradeAndGet();
    T current();
    DowngradeBox<T> addNext(T downgradable);
    DowngradeBox<T> addDistinctNext(T downgradable);
}
