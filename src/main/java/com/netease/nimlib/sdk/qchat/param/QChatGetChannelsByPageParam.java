/*
 * Holds the server, timeTag and page size for a paged channel list. All three are final and come
 * from primitive arguments, so getLimit here never returns null.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

public class QChatGetChannelsByPageParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long timeTag;
    @NonNull
    private final Integer limit;

    public QChatGetChannelsByPageParam(long serverId, long timeTag, int limit) {
        this.serverId = serverId;
        this.timeTag = timeTag;
        this.limit = limit;
    }

    public Integer getLimit() {
        return limit;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @NonNull
    public Long getTimeTag() {
        return timeTag;
    }

}
