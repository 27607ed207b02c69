/*
 * Parameter for one page of a channel's black or white list roles: the server id, channel id, list
 * type and paging time tag are fixed at construction. The page size limit is optional and stays
 * null until setLimit is called.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

/**
 * 分页获取频道黑白名单身份组的入参类
 */
public class QChatGetChannelBlackWhiteRolesByPageParam {

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 频道id
     */
    @NonNull
    private final Long channelId;

    /**
     * 拉取类型
     */
    @NonNull
    private final QChatChannelBlackWhiteType type;

    /**
     * 翻页标签
     */
    @NonNull
    private final Long timeTag;

    /**
     * 拉取最大数量
     */
    private Integer limit;

    /**
     * 构造函数
     */
    public QChatGetChannelBlackWhiteRolesByPageParam(@NonNull Long serverId, @NonNull Long channelId, @NonNull QChatChannelBlackWhiteType type, @NonNull Long timeTag) {
        // All four arguments are objects whose @NonNull is only an annotation, so a null value
        // would be stored as given; callers must supply each one.
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.timeTag = timeTag;
    }

    /**
     * 获取频道id
     */
    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    /**
     * 获取拉取最大数量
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
     * 获取拉取类型
     */
    @NonNull
    public QChatChannelBlackWhiteType getType() {
        return type;
    }

    /**
     * 设置拉取最大数量
     */
    public void setLimit(Integer limit) {
        // Null leaves the page size unset.
        this.limit = limit;
    }
}
