/*
 * Holds the server, category and paging cursor for a category member-role lookup, all fixed at
 * construction, plus an optional count. The class has no setter, so the count can only be supplied
 * through the four-argument constructor.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 获取自定义身份组在类别中的问道对应用户身份组列表参数
 */
public class QChatGetChannelCategoryMemberRolesParam {

    @NonNull
    private final Long serverId;

    @NonNull
    private final Long categoryId;

    /**
     * 用于翻页用的游标
     */
    @NonNull
    private final Long timeTag;

    /**
     * 个数
     */
    private Integer limit;

    /**
     * The primitive parameters are boxed on assignment, so none of the non-null fields can receive
     * null here. Limit is not assigned and stays null.
     */
    public QChatGetChannelCategoryMemberRolesParam(long serverId, long categoryId,
                                                   long timeTag) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.timeTag = timeTag;
    }

    /**
     * The int argument is boxed into limit, so an instance built this way always returns a
     * non-null getLimit.
     */
    public QChatGetChannelCategoryMemberRolesParam(long serverId, long categoryId, long timeTag,
                                                   int limit) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.timeTag = timeTag;
        this.limit = limit;
    }

    @NonNull
    public Long getCategoryId() {
        return categoryId;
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
