/*
 * Describes a check of several permissions at once on a server, either server-wide or limited to
 * one channel; the constructor used decides which, and getChannelId returns null for the
 * server-wide form.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.List;

/**
 * 多项鉴权入参类
 */
public class QChatCheckPermissionsParam {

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
     * 权限类型列表，全服务器维度或者频道维度的权限列表{@link QChatRoleResource}
     */
    private final List<QChatRoleResource> permissions;

    /**
     * 构造函数
     */
    public QChatCheckPermissionsParam(long serverId, List<QChatRoleResource> permissions) {
        this.serverId = serverId;
        // Server-wide form: channelId is left null to mark that no channel applies.
        this.channelId = null;
        this.permissions = permissions;
    }

    public QChatCheckPermissionsParam(long serverId, long channelId, List<QChatRoleResource> permissions) {
        this.serverId = serverId;
        this.channelId = channelId;
        // Channel form: the id is boxed and never null; the permission list is stored by
        // reference, not copied.
        this.permissions = permissions;
    }

    /**
     * 获取单个频道id
     */
    public Long getChannelId() {
        return channelId;
    }

    /**
     * 获取权限类型列表，全服务器维度或者频道维度的权限列表{@link QChatRoleResource}
     */
    public List<QChatRoleResource> getPermissions() {
        return permissions;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
