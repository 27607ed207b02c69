/*
 * Carries the server id, channel id and account id for adding a member's role within a channel;
 * nothing changes after construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 添加指定频道内的成员的普通身份组
 */
public class QChatAddMemberRoleParam {

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 频道id
     */
    @NonNull
    private final Long channelId;

    /**
     * 用户account id
     */
    @NonNull
    private final String accid;

    /**
     * 构造函数
     */
    public QChatAddMemberRoleParam(long serverId, long channelId, @NonNull String accid) {
        // The two ids are boxed from primitives and never null; accid's @NonNull is not checked at
        // runtime, so the caller must supply it.
        this.serverId = serverId;
        this.channelId = channelId;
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
     * 获取频道id
     */
    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
