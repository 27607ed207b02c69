package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

/**
 * Bundles a message with the message it replies to, its thread message and its quick-comment
 * summary.
 */
public interface QChatMessageCache extends Serializable {
    /**
     * 消息
     * @return 消息
     */
    QChatMessage getMessage();

    /**
     * 所回复的消息
     * @return 所回复的消息
     */
    QChatMessage getReplyMessage();

    /**
     * 当前消息所属的thread消息
     * @return thread消息
     */
    QChatMessage getThreadMessage();

    /**
     * 消息快捷回复表情
     * @return 消息快捷回复表情
     */
    QChatMessageQuickCommentDetail getMessageQuickCommentDetail();
}
