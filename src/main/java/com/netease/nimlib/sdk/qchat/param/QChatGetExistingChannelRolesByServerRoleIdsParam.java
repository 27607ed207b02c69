/*
 * Holds a server, a channel and a list of server role ids for a channel role lookup. All three
 * values are final, and toString renders them for display.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.List;

public class QChatGetExistingChannelRolesByServerRoleIdsParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final List<Long> roleIds;

    public QChatGetExistingChannelRolesByServerRoleIdsParam(@NonNull Long serverId,
                                                            @NonNull Long channelId,
                                                            @NonNull List<Long> roleIds) {
        this.serverId = serverId;
        this.channelId = channelId;
        // The list is kept by reference, so getRoleIds and toString show any later change to it.
        this.roleIds = roleIds;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    @NonNull
    public List<Long> getRoleIds() {
        return roleIds;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * A null id prints as the text null through concatenation. The list uses its own toString.
     */
    @Override
    public String toString() {
        return "QChatGetExistingChannelRolesByServerRoleIdsParam{" +
                "serverId=" + serverId +
                ", channelId=" + channelId +
                ", roleIds=" + roleIds +
                '}';
    }
}
