/*
 * A callback that receives two values of the same type when a downgrade happens.
 */
package com.netease.android.extension.downgrade;

public interface OnDowngradeListener<T> {
    void onDowngrade(T arg0, T arg1);
}
