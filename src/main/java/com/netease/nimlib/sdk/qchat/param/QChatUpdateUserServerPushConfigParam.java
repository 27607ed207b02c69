/*
 * Requests a push-setting change for a whole server. It pairs a server ID with the inherited push
 * message type and offers a validity check to run before use.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * 更新云信圈组的推送配置
 * 参数为：Long serverId和QChatPushMsgType pushMsgType
 */
public class QChatUpdateUserServerPushConfigParam extends QChatUpdateUserPushConfigParam {
    @NonNull
    private final Long serverId;

    public QChatUpdateUserServerPushConfigParam(@NonNull long serverId, @NonNull QChatPushMsgType pushMsgType) {
        super(pushMsgType);
        this.serverId = serverId;
    }

    public boolean isValid() {
        if (serverId <= 0) {
            return false;
        }

        if (getPushMsgType() == null) {
            return false;
        }

        return true;
    }

    @Override
    @NonNull
    public QChatPushMsgType getPushMsgType() {
        return super.getPushMsgType();
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @Override
    public String toString() {
        return "QChatUpdateUserServerPushConfigParam{" + "pushMsgType=" + pushMsgType + ", serverId=" + serverId + '}';
    }
}
