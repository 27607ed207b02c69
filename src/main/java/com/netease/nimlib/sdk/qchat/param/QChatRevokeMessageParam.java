package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 撤回消息请求体
 */
public class QChatRevokeMessageParam {

    /**
     * 更新请求信息
     */
    @NonNull
    private final QChatUpdateParam updateParam;

    /**
     * 服务器ID
     */
    @NonNull
    private final Long serverId;

    /**
     * 频道ID
     */
    @NonNull
    private final Long channelId;

    /**
     * 消息发送时间
     */
    @NonNull
    private final Long time;

    /**
     * 消息ID（服务器生成的）
     */
    @NonNull
    private final Long msgIdServer;

    /**
     * 撤回消息请求构造方法
     *
     * @param updateParam 更新请求信息
     * @param serverId 服务器ID
     * @param channelId 频道ID
     * @param time 消息发送时间
     * @param msgIdServer 服务器生成的消息ID
     */
    public QChatRevokeMessageParam(
            @NonNull QChatUpdateParam updateParam, long serverId, long channelId, long time, long msgIdServer) {
        // All fields are final, so a revoke request cannot change once it is built. The long
        // arguments are boxed into the Long fields, so the @NonNull getters for serverId,
        // channelId, time and msgIdServer never return null. updateParam is kept by reference as
        // passed in.
        this.updateParam = updateParam;
        this.serverId = serverId;
        this.channelId = channelId;
        this.time = time;
        this.msgIdServer = msgIdServer;
    }

    /**
     * 读取频道ID
     *
     * @return 频道ID
     */
    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    /**
     * 读取消息ID（服务器生成的）
     *
     * @return 消息ID（服务器生成的）
     */
    @NonNull
    public Long getMsgIdServer() {
        return msgIdServer;
    }

    /**
     * 读取服务器ID
     *
     * @return 服务器ID
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * 读取消息发送时间
     *
     * @return 消息发送时间
     */
    @NonNull
    public Long getTime() {
        return time;
    }

    /**
     * 读取更新参数
     *
     * @return 更新参数
     */
    @NonNull
    public QChatUpdateParam getUpdateParam() {
        return updateParam;
    }
}
