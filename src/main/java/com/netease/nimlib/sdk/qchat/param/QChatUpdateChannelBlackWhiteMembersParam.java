/*
 * Holds server id, channel id, black/white list type, operate type and target account ids for
 * updating a channel's black or white member list; all five are fixed at construction and nothing
 * is validated.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

/**
 * 更新频道黑白名单
 */
public class QChatUpdateChannelBlackWhiteMembersParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final QChatChannelBlackWhiteOperateType operateType;
    @NonNull
    private final List<String> toAccids;

    public QChatUpdateChannelBlackWhiteMembersParam(@NonNull Long serverId,
            @NonNull Long channelId,
            @NonNull QChatChannelBlackWhiteType type,
            @NonNull QChatChannelBlackWhiteOperateType operateType,
            @NonNull List<String> toAccids) {
        // The constructor takes boxed Longs, so nulls can be passed despite @NonNull and are
        // stored as given.
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.operateType = operateType;
        // The account list is kept by reference rather than copied as the subscribe params do, so
        // changes to the caller's list show through getToAccids.
        this.toAccids = toAccids;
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
    public Long getServerId() {
        return serverId;
    }

    @NonNull
    public List<String> getToAccids() {
        return toAccids;
    }

    @NonNull
    public QChatChannelBlackWhiteType getType() {
        return type;
    }
}
