/*
 * Serializable view of a channel: its server and channel ids, an optional category, display
 * fields, mode enums and timestamps. Setters exist only for name, topic, view mode, type, custom
 * text and the valid flag, so ids, owner, times, visitor mode, weight and sync mode are read-only
 * through this interface.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;

import java.io.Serializable;

/**
 * 频道对象
 */
public interface QChatChannel extends Serializable {

    /**
     * A boxed Long, unlike the primitive ids, so it can be null and callers must check before
     * unboxing; the same holds for getReorderWeight.
     */
    Long getCategoryId();

    long getServerId();

    long getChannelId();

    String getName();

    /**
     * 话题
     * @return 话题
     */
    String getTopic();

    QChatChannelType getType();

    /**
     * 访问级别
     * @return 访问级别
     */
    QChatChannelMode getViewMode();

    /**
     * 游客模式
     * @return 游客模式
     */
    QChatVisitorMode getVisitorMode();

    boolean isValid();

    long getCreateTime();

    long getUpdateTime();

    String getCustom();

    String getOwner();

    Long getReorderWeight();

    QChatChannelSyncMode getSyncMode();

    void setName(String name);

    void setTopic(String topic);

    void setViewMode(QChatChannelMode qChatChannelMode);

    void setType(QChatChannelType channelType);

    void setCustom(String custom);

    void setValid(boolean valid);
}
