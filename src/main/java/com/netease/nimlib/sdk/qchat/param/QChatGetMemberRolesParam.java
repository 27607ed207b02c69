/*
 * Holds the server, channel, paging cursor and count for a member-role lookup in one channel. The
 * single constructor requires all four as primitives, so each final boxed field is non-null and
 * fixed from then on.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

public class QChatGetMemberRolesParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    /**
     * 用于翻页用的游标
     */
    @NonNull
    private final Long timeTag;
    /**
     * 个数
     */
    @NonNull
    private final Integer limit;

    /**
     * Boxing the primitive arguments means getLimit and the other getters never return null for an
     * instance built here.
     */
    public QChatGetMemberRolesParam(long serverId, long channelId,
                                    long timeTag, int limit) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.timeTag = timeTag;
        this.limit = limit;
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
}
