/*
 * Carries a channel "typing" event: the server and channel ids, a UUID generated at construction,
 * and an optional extension map that is the only field with a setter.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.util.StringUtils;

import java.util.Map;

/**
 * 发送频道正在输入事件的参数
 */
public class QChatSendTypingEventParam {

    /**
     * 服务器ID
     */
    @NonNull
    private final long serverId;

    /**
     * 频道ID
     */
    @NonNull
    private final long channelId;

    /**
     * 发送端生成的UUID
     */
    @NonNull
    private final String uuid;

    /**
     * 扩展字段
     */
    private Map<String, Object> extension;

    /**
     * 构造方法
     *
     * @param serverId
     *            服务器ID
     * @param channelId
     *            频道ID
     */
    public QChatSendTypingEventParam(long serverId, long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
        // Each instance gets its own UUID, so sending one instance twice reuses the same id.
        this.uuid = StringUtils.generateUuid();
    }

    @NonNull
    public long getChannelId() {
        return channelId;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    @NonNull
    public long getServerId() {
        return serverId;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    /**
     * The map is stored as given, so later changes the caller makes to it are visible through
     * getExtension.
     */
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
