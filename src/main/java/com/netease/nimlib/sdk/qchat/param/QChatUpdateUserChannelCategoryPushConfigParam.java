/*
 * Requests a push-setting change for one channel category in a server. The push message type goes
 * to QChatUpdateUserPushConfigParam, while the server and category IDs are held here and fixed at
 * construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * 更新云信圈组中某个频道子区的推送配置
 * 参数为：Long serverId和Long categoryId和QChatPushMsgType pushMsgType
 */
public class QChatUpdateUserChannelCategoryPushConfigParam extends QChatUpdateUserPushConfigParam {
    @NonNull
    private final Long serverId;
    @NonNull
    private final Long categoryId;

    /**
     * serverId is a primitive and is boxed on assignment; categoryId is stored without a null
     * check.
     */
    public QChatUpdateUserChannelCategoryPushConfigParam(@NonNull long serverId, @NonNull Long categoryId, @NonNull QChatPushMsgType pushMsgType) {
        super(pushMsgType);
        this.serverId = serverId;
        this.categoryId = categoryId;
    }

    @NonNull
    public Long getCategoryId() {
        return categoryId;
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
