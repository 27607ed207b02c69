/*
 * Holds server id, channel id, role id and a resource-to-option map for updating a role's
 * permissions on one channel.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * 更新指定频道的权限信息
 */
public class QChatUpdateChannelRoleParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final Long roleId;
    @NonNull
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;

    /**
     * The ids are primitives boxed into Longs, so they cannot be null; the map is the only
     * argument that can be, and it is not checked.
     */
    public QChatUpdateChannelRoleParam(long serverId,
            long channelId,
            long roleId,
            @NonNull Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.roleId = roleId;
        // The map is not copied, so it stays shared with the caller.
        this.resourceAuths = resourceAuths;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    @NonNull
    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }

    @NonNull
    public Long getRoleId() {
        return roleId;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
