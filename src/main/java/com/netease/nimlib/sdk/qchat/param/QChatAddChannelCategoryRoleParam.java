/*
 * Carries the server id, channel category id and server role id for adding a server role to a
 * channel category; nothing changes after construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 增加分组设置的自定义身份组入参类
 */
public class QChatAddChannelCategoryRoleParam {

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 分组id
     */
    @NonNull
    private final Long categoryId;

    /**
     * 服务器身份组id
     */
    @NonNull
    private final Long serverRoleId;

    /**
     * 构造函数
     */
    public QChatAddChannelCategoryRoleParam(long serverId, long categoryId, long serverRoleId) {
        // The primitive long arguments are boxed into the Long fields, so none of the three ids
        // can be null.
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.serverRoleId = serverRoleId;
    }

    /**
     * 获取分组id
     */
    @NonNull
    public Long getCategoryId() {
        return categoryId;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * 获取服务器身份组id
     */
    @NonNull
    public Long getServerRoleId() {
        return serverRoleId;
    }
}
