/*
 * Holds what is needed to update a message: an update param plus server id, channel id, time and
 * server message id, all fixed in the constructor, and an optional body, extension, server status,
 * sub type and anti-spam option set afterwards.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;

import java.util.Map;

/**
 * 更新消息
 */
public class QChatUpdateMessageParam {

    /**
     * Kept as passed; the constructor does not check it for null.
     */
    @NonNull
    private final QChatUpdateParam updateParam;
    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final Long time;
    @NonNull
    private final Long msgIdServer;
    /**
     * Each optional field below stays null unless its setter is called; Integer is used for
     * serverStatus and subType, so they too can be left null.
     */
    private String body;
    private Map<String, Object> extension;
    private Integer serverStatus;
    private Integer subType;
    private QChatMessageAntiSpamOption antiSpamOption;

    public QChatUpdateMessageParam(@NonNull QChatUpdateParam updateParam,
            long serverId,
            long channelId,
            long time,
            long msgIdServer) {
        // The four long arguments are boxed into the Long fields, so their getters never return
        // null.
        this.updateParam = updateParam;
        this.serverId = serverId;
        this.channelId = channelId;
        this.time = time;
        this.msgIdServer = msgIdServer;
    }

    public QChatMessageAntiSpamOption getAntiSpamOption() {
        return antiSpamOption;
    }

    public String getBody() {
        return body;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    @NonNull
    public Long getMsgIdServer() {
        return msgIdServer;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    public Integer getServerStatus() {
        return serverStatus;
    }

    public Integer getSubType() {
        return subType;
    }

    @NonNull
    public Long getTime() {
        return time;
    }

    @NonNull
    public QChatUpdateParam getUpdateParam() {
        return updateParam;
    }

    public void setAntiSpamOption(QChatMessageAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setExtension(Map<String, Object> extension) {
        // The map is stored by reference, so later changes by the caller alter what getExtension
        // returns.
        this.extension = extension;
    }

    public void setServerStatus(Integer serverStatus) {
        this.serverStatus = serverStatus;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }
}
