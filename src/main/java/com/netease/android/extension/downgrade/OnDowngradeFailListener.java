/*
 * A callback that receives one value when a downgrade step fails.
 */
package com.netease.android.extension.downgrade;

public interface OnDowngradeFailListener<T> {
    void onDowngradeFail(T arg0);
}
