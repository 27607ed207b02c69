/*
 * Holds the server, category and timeTag for a paged query of the channels in one category, all
 * final. An optional page size can be set later through setLimit.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

public class QChatGetChannelsInCategoryByPageParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long categoryId;
    @NonNull
    private final Long timeTag;
    /**
     * Null until setLimit is called.
     */
    private Integer limit;

    /**
     * The long parameters are boxed, so the three final fields are never null when built through
     * this constructor.
     */
    public QChatGetChannelsInCategoryByPageParam(long serverId, long categoryId, long timeTag) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.timeTag = timeTag;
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

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
