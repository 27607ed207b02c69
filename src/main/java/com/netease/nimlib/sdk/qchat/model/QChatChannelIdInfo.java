/*
 * Immutable key made of a server id and a channel id. Two instances are interchangeable in
 * hash-based collections whenever both ids match.
 */
package com.netease.nimlib.sdk.qchat.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * 云信服务器频道serverId与channelId信息
 */
public class QChatChannelIdInfo implements Serializable {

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
     * Boxing the primitive arguments means both fields are always non-null, matching the NonNull
     * annotations on the getters.
     */
    public QChatChannelIdInfo(long serverId, long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
    }

    /**
     * 判断两个{@link com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo}对象的serverId和channelId是否相同
     * @param o 待比较的对象
     * @return true表示相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // fast check
        if (o == null || this.getClass() != o.getClass()) {
            // Null, or any other runtime class including a subclass, is never equal, because
            // getClass is compared exactly.
            return false;
        }

        // The Long fields are compared by value through Objects.equals; reference comparison could
        // fail for equal ids outside the small boxed-value cache.
        QChatChannelIdInfo idInfo = (QChatChannelIdInfo) o;
        return Objects.equals(serverId, idInfo.serverId) && Objects.equals(channelId, idInfo.channelId);
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal keys hash alike; field order matters,
        // so (3, 5) and (5, 3) are different keys.
        return Objects.hash(serverId, channelId);
    }

    @Override
    public String toString() {
        return "QChatChannelIdInfo{" +
                "serverId=" + serverId +
                ", channelId=" + channelId +
                '}';
    }
}
