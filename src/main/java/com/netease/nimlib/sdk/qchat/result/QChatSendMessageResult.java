/*
 * Carries the message as it was sent, set once in the constructor and returned unchanged by the
 * getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * 发消息结果
 */
public class QChatSendMessageResult implements Serializable {
    /**
     * 发送的消息
     */
    private final QChatMessage sentMessage;

    /**
     * Kept by reference; a null argument stays null.
     */
    public QChatSendMessageResult(QChatMessage sentMessage) {
        this.sentMessage = sentMessage;
    }

    /**
     * 发送的消息
     *
     * @return 发送的消息
     */
    public QChatMessage getSentMessage() {
        return sentMessage;
    }

    @Override
    public String toString() {
        return "QChatSendMessageResult{" +
                "sentMessage=" + sentMessage +
                '}';
    }
}
