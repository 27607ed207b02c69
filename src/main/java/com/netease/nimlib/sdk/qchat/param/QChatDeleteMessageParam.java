/*
 * Groups what identifies a message to delete (server id, channel id, send time and server-side
 * message id) with the shared update parameters; all five are required and fixed at construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 删除消息入参类
 */
public class QChatDeleteMessageParam {

    /**
     * 消息更新公用参数
     */
    @NonNull
    private final QChatUpdateParam updateParam;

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
     * 消息发送时间
     */
    @NonNull
    private final Long time;

    /**
     * 消息服务端id
     */
    @NonNull
    private final Long msgIdServer;

    /**
     * The two ids, the time and the message id are primitives boxed into Long fields, so only
     * updateParam can be null; it is stored by reference rather than copied.
     */
    public QChatDeleteMessageParam(@NonNull QChatUpdateParam updateParam, long serverId, long channelId, long time, long msgIdServer) {
        this.updateParam = updateParam;
        this.serverId = serverId;
        this.channelId = channelId;
        this.time = time;
        this.msgIdServer = msgIdServer;
    }

    /**
     * 获取频道id
     */
    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    /**
     * 获取消息服务端id
     */
    @NonNull
    public Long getMsgIdServer() {
        return msgIdServer;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * 获取消息发送时间
     */
    @NonNull
    public Long getTime() {
        return time;
    }

    /**
     * 获取消息更新公用参数
     */
    @NonNull
    public QChatUpdateParam getUpdateParam() {
        return updateParam;
    }
}
