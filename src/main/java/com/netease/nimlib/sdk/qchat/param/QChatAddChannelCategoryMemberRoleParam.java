/*
 * Carries the server id, channel category id and account id that pick whose member role in a
 * category is added; the values are set once in the constructor and read back through getters.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 增加分组的普通身份组成员入参类
 */
public class QChatAddChannelCategoryMemberRoleParam {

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
     * 用户account id
     */
    @NonNull
    private final String accid;

    /**
     * 构造函数
     */
    public QChatAddChannelCategoryMemberRoleParam(long serverId, long categoryId, @NonNull String accid) {
        // The primitive long arguments are boxed into the Long fields, so both ids can never be
        // null here.
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.accid = accid;
    }

    /**
     * 获取用户account id
     */
    @NonNull
    public String getAccid() {
        return accid;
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
}
