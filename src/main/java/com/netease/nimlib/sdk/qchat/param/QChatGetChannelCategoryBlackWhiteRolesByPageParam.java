/*
 * Carries the inputs for one paged query of roles on a category's black or white list. Four values
 * are final and set once by the constructor, and the page size stays open to change through
 * setLimit. A caller builds the object, may set the limit, and then passes it on to be read back
 * through the getters.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

public class QChatGetChannelCategoryBlackWhiteRolesByPageParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long categoryId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final Long timeTag;
    /**
     * Starts out null because the constructor never assigns it, and setLimit can also put null
     * back.
     */
    private Integer limit;


    public QChatGetChannelCategoryBlackWhiteRolesByPageParam(@NonNull Long serverId,
                                                             @NonNull Long categoryId,
                                                             @NonNull QChatChannelBlackWhiteType type,
                                                             @NonNull Long timeTag) {
        // The boxed arguments are kept as passed and are not checked here.
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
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

    @NonNull
    public QChatChannelBlackWhiteType getType() {
        return type;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

}
