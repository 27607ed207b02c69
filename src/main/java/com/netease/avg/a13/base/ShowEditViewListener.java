package com.netease.avg.a13.base;

/**
 * Told when the comment input bar of a page should be shown or hidden.
 */
public interface ShowEditViewListener {
    void showEditView(boolean show);
}
