/*
 * Collects the server, channel and timeTag for a paged member query, all final and required, with
 * a page size that may be set later. The getters return the stored values unchanged.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

public class QChatGetChannelMembersByPageParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final Long timeTag;
    /**
     * Null until setLimit is called. Because it is a boxed Integer, callers must allow for a null
     * result from getLimit.
     */
    private Integer limit;

    public QChatGetChannelMembersByPageParam(@NonNull Long serverId,
                                             @NonNull Long channelId,
                                             @NonNull Long timeTag) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.timeTag = timeTag;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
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

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
