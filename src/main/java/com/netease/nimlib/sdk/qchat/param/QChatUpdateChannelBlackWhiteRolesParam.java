/*
 * Holds server id, channel id, black/white list type, operate type and a single role id for
 * updating a channel's black or white role list; all fields are final and set only by the
 * constructor.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

/**
 * 更新频道黑白名单
 */
public class QChatUpdateChannelBlackWhiteRolesParam {


    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final QChatChannelBlackWhiteOperateType operateType;
    @NonNull
    private final Long roleId;

    public QChatUpdateChannelBlackWhiteRolesParam(@NonNull Long serverId,
            @NonNull Long channelId,
            @NonNull QChatChannelBlackWhiteType type,
            @NonNull QChatChannelBlackWhiteOperateType operateType,
            @NonNull Long roleId) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.operateType = operateType;
        // Only one role id fits in an instance, unlike the member variant, which takes a list of
        // account ids.
        this.roleId = roleId;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    @NonNull
    public QChatChannelBlackWhiteOperateType getOperateType() {
        return operateType;
    }

    @NonNull
    public Long getRoleId() {
        return roleId;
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
