/*
 * Holds a server, a channel, a black-or-white list type and a list of role ids for a lookup of
 * roles on that channel list. Every field is final and set in the single constructor.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

public class QChatGetExistingChannelBlackWhiteRolesParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final List<Long> roleIds;

    public QChatGetExistingChannelBlackWhiteRolesParam(@NonNull Long serverId,
                                                       @NonNull Long channelId,
                                                       @NonNull QChatChannelBlackWhiteType type,
                                                       @NonNull List<Long> roleIds) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        // The role id list is stored by reference, so getRoleIds returns the very list the caller
        // passed in.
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

    @NonNull
    public QChatChannelBlackWhiteType getType() {
        return type;
    }

}
