package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

/**
 * 云信服务器更新消息事件
 */
public interface QChatMessageUpdateEvent {

    /**
     * 获取更新的消息
     * @return 更新的消息
     */
    QChatMessage getMessage();

    /**
     * 获取消息更新的相关信息
     * @return 消息更新的相关信息
     */
    QChatMsgUpdateInfo getMsgUpdateInfo();
}
