/*
 * Holds a required channel id plus an optional category id and sync mode for updating a channel's
 * category info; the one-argument constructor leaves both optional fields null until their setters
 * are called.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;

public class QChatUpdateCategoryInfoOfChannelParam {
    @NonNull
    private final Long channelId;
    private Long categoryId;
    private QChatChannelSyncMode syncMode;

    public QChatUpdateCategoryInfoOfChannelParam(long channelId) {
        // The primitive argument is boxed into the Long field, so getChannelId never returns null.
        this.channelId = channelId;
    }

    public QChatUpdateCategoryInfoOfChannelParam(long channelId, Long categoryId, QChatChannelSyncMode syncMode) {
        this.channelId = channelId;
        this.categoryId = categoryId;
        this.syncMode = syncMode;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    public void setSyncMode(QChatChannelSyncMode syncMode) {
        this.syncMode = syncMode;
    }

    public QChatChannelSyncMode getSyncMode() {
        return syncMode;
    }
}
