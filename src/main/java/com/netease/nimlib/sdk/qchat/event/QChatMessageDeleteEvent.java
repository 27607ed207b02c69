package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

/**
 * 云信服务器删除消息事件
 */
public interface QChatMessageDeleteEvent {

    /**
     * 获取删除的消息
     * @return 删除的消息
     */
    QChatMessage getMessage();

    /**
     * 获取消息删除的相关信息
     * @return 消息删除的相关信息
     */
    QChatMsgUpdateInfo getMsgUpdateInfo();
}
