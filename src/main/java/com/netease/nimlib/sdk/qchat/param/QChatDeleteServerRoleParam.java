/*
 * Identifies a server role to delete by server id and role id, both fixed at construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 删除身份组入参类
 */
public class QChatDeleteServerRoleParam {

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 服务器身份组id
     */
    @NonNull
    private final Long roleId;

    /**
     * 构造函数
     */
    public QChatDeleteServerRoleParam(long serverId, long roleId) {
        // The primitive arguments are boxed, so neither field can be null.
        this.serverId = serverId;
        this.roleId = roleId;
    }

    /**
     * 获取服务器身份组id
     */
    @NonNull
    public Long getRoleId() {
        return roleId;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
