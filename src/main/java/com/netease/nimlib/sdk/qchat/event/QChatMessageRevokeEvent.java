package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

/**
 * 云信服务器撤回消息事件
 */
public interface QChatMessageRevokeEvent {
    /**
     * 获取撤回的消息
     * @return 撤回的消息
     */
    QChatMessage getMessage();

    /**
     * 获取消息撤回的相关信息
     * @return 消息撤回的相关信息
     */
    QChatMsgUpdateInfo getMsgUpdateInfo();
}
