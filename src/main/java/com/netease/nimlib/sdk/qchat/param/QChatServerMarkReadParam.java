/*
 * Carries a list of server ids for a mark-read request; isValid defers to ListFormatter.isNotEmpty
 * on that list.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.util.ListFormatter;

import java.util.List;

public class QChatServerMarkReadParam {
    private static final String TAG = "QChatServerMarkReadParam";

    @NonNull
    private final List<Long> serverIds;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getServerIds.
     */
    public QChatServerMarkReadParam(@NonNull List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    @NonNull
    public List<Long> getServerIds() {
        return serverIds;
    }

    public boolean isValid() {
        return ListFormatter.isNotEmpty(serverIds);
    }

    @Override
    public String toString() {
        return "QChatServerMarkReadParam{" +
                "serverIds=" + serverIds +
                '}';
    }
}
