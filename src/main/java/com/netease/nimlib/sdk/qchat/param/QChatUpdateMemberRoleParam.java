/*
 * Holds server id, channel id, member account id and a resource-to-option map for updating one
 * member's permissions in a channel.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * 更新指定频道下指定成员的权限信息
 */
public class QChatUpdateMemberRoleParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final String accid;
    @NonNull
    private final Long channelId;
    @NonNull
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;

    /**
     * Parameter order is serverId, channelId, accid, map, which differs from the field order; the
     * ids are boxed from primitives so they are never null, while accid and the map are stored
     * unchecked.
     */
    public QChatUpdateMemberRoleParam(long serverId,
            long channelId,
            @NonNull String accid,
            @NonNull Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.serverId = serverId;
        this.accid = accid;
        this.channelId = channelId;
        // The map is shared with the caller rather than copied.
        this.resourceAuths = resourceAuths;
    }

    @NonNull
    public String getAccid() {
        return accid;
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
    public Long getServerId() {
        return serverId;
    }
}
