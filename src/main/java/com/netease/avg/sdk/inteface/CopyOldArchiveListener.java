package com.netease.avg.sdk.inteface;

/**
 * Told when the copy of a game's old archive has finished.
 */
public interface CopyOldArchiveListener {
    void copyOldArchiveFinish(String requestId, boolean success);
}
