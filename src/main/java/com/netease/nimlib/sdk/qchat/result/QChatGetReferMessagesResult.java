/*
 * Carries the two messages that one message refers to: the message it replies to and the first
 * message of its thread, both set once in the constructor and read back unchanged.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * 获取某消息引用的消息结果
 */
public class QChatGetReferMessagesResult implements Serializable {
    /**
     * 某消息回复的消息
     */
    private final QChatMessage replyMessage;

    /**
     * 某消息对应的 thread 的消息
     */
    private final QChatMessage threadMessage;

    /**
     * Neither argument is checked, so a null passed here comes back as null from the matching
     * getter.
     */
    public QChatGetReferMessagesResult(QChatMessage replyMessage, QChatMessage threadMessage) {
        this.replyMessage = replyMessage;
        this.threadMessage = threadMessage;
    }

    /**
     * 某消息回复的消息
     */
    public QChatMessage getReplyMessage() {
        return replyMessage;
    }

    /**
     * 某消息对应的 thread 的消息
     */
    public QChatMessage getThreadMessage() {
        return threadMessage;
    }

    @Override
    public String toString() {
        return "QChatGetReferMessagesResult{" +
                "replyMessage=" + replyMessage +
                ", threadMessage=" + threadMessage +
                '}';
    }
}
