/*
 * Shared base for the server, channel and category push-setting requests. It holds a single push
 * message type, set at construction and never changed.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * 更新云信圈组，频道，子区的推送配置的抽象父类
 */
public abstract class QChatUpdateUserPushConfigParam {

    /**
     * Public as well as exposed through getPushMsgType; because it is final, it can be read but
     * not reassigned.
     */
    @NonNull
    public final QChatPushMsgType pushMsgType;

    public QChatUpdateUserPushConfigParam(@NonNull QChatPushMsgType pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    @NonNull
    public QChatPushMsgType getPushMsgType() {
        return pushMsgType;
    }
}
