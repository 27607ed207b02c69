/*
 * Describes a single permission check on a server, either server-wide or limited to one channel;
 * the constructor used decides which, and the choice shows in whether getChannelId returns null.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

/**
 * 单项鉴权入参类
 */
public class QChatCheckPermissionParam {

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 单个频道id
     */
    private final Long channelId;

    /**
     * 权限类型，全服务器维度或者频道维度的权限{@link QChatRoleResource}
     */
    private final QChatRoleResource permission;

    /**
     * 构造函数
     */
    public QChatCheckPermissionParam(long serverId, QChatRoleResource permission) {
        this.serverId = serverId;
        // Server-wide form: channelId is left null to mark that no channel applies.
        this.channelId = null;
        this.permission = permission;
    }

    public QChatCheckPermissionParam(long serverId, long channelId, QChatRoleResource permission) {
        this.serverId = serverId;
        // Channel form: the primitive channel id is boxed, so it is never null on this path.
        this.channelId = channelId;
        this.permission = permission;
    }

    /**
     * 获取单个频道id
     */
    public Long getChannelId() {
        return channelId;
    }

    /**
     * 获取权限类型，全服务器维度或者频道维度的权限{@link QChatRoleResource}
     */
    public QChatRoleResource getPermission() {
        return permission;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
