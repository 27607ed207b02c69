/*
 * Holds the server, channel, paging cursor and count for a channel role lookup. The only
 * constructor requires all four values as primitives, so each boxed field is non-null. No setter
 * exists, so nothing changes after construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 获取自定义身份组在频道中的权限对应用户身份组列表参数
 */
public class QChatGetChannelRolesParam {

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
    private Integer limit;

    /**
     * Limit has no final modifier, but only this constructor assigns it.
     */
    public QChatGetChannelRolesParam(long serverId, long channelId, long timeTag, int limit) {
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
