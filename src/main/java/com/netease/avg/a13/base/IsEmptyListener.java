package com.netease.avg.a13.base;

/**
 * Told whether the list of the given tab is empty.
 */
public interface IsEmptyListener {
    void isEmpty(int type, boolean isEmpty);
}
