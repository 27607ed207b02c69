/*
 * Carries the server id, channel id and server role id for adding a server role to a channel's
 * settings; nothing changes after construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 增加频道设置的自定义身份组入参类
 */
public class QChatAddChannelRoleParam {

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
     * 服务器身份组id
     */
    @NonNull
    private final Long serverRoleId;

    /**
     * 构造函数
     */
    public QChatAddChannelRoleParam(long serverId, long channelId, long serverRoleId) {
        // The primitive long arguments are boxed into the Long fields, so none of the three ids
        // can be null.
        this.serverId = serverId;
        this.channelId = channelId;
        this.serverRoleId = serverRoleId;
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

    /**
     * 获取服务器身份组id
     */
    @NonNull
    public Long getServerRoleId() {
        return serverRoleId;
    }
}
