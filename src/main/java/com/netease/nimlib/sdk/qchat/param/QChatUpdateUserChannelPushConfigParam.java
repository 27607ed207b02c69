/*
 * Requests a push-setting change for one channel in a server. The push message type is held by
 * QChatUpdateUserPushConfigParam, and the server and channel IDs are fixed here at construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * 更新云信圈组中某个频道的推送配置
 * 参数为：Long serverId和Long channelId和QChatPushMsgType pushMsgType
 */

public class QChatUpdateUserChannelPushConfigParam extends QChatUpdateUserPushConfigParam {
    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;

    /**
     * serverId is a primitive and is boxed on assignment; channelId is stored without a null
     * check.
     */
    public QChatUpdateUserChannelPushConfigParam(@NonNull long serverId, @NonNull Long channelId, @NonNull QChatPushMsgType pushMsgType) {
        super(pushMsgType);
        this.serverId = serverId;
        this.channelId = channelId;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    /**
     * Returns the parent's value unchanged; the override adds only the annotation.
     */
    @Override
    @NonNull
    public QChatPushMsgType getPushMsgType() {
        return super.getPushMsgType();
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
