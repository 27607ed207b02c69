/*
 * Parameter for one page of a server's banned members: the server id and paging time tag are
 * fixed, while the limit is optional and null until setLimit is called.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 分页获取服务器封禁成员的入参类
 */
public class QChatGetBannedServerMembersByPageParam {

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 翻页标签
     */
    @NonNull
    private final Long timeTag;

    /**
     * 拉取数目上限
     */
    private Integer limit;

    /**
     * 构造函数
     */
    public QChatGetBannedServerMembersByPageParam(@NonNull Long serverId, @NonNull Long timeTag) {
        // Both arguments are boxed Longs whose @NonNull is not enforced at runtime, so callers
        // must not pass null.
        this.serverId = serverId;
        this.timeTag = timeTag;
    }

    /**
     * 获取拉取数目上限
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * 获取翻页标签
     */
    @NonNull
    public Long getTimeTag() {
        return timeTag;
    }

    /**
     * 设置拉取数目上限
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
