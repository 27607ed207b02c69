/*
 * Carries the typing event that was sent, set once in the constructor and returned by the getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatTypingEvent;

import java.io.Serializable;

/**
 * 发送typing事件结果
 */
public class QChatSendTypingEventResult implements Serializable {
    /**
     * 发送的typing事件
     */
    private final QChatTypingEvent typingEvent;

    /**
     * Stores the event reference as passed, null included.
     */
    public QChatSendTypingEventResult(QChatTypingEvent typingEvent) {
        this.typingEvent = typingEvent;
    }

    /**
     * 发送的typing事件
     *
     * @return 发送的typing事件
     */
    public QChatTypingEvent getTypingEvent() {
        return typingEvent;
    }


    @Override
    public String toString() {
        // Formats the event through its own toString.
        return "QChatSendTypingEventResult{" +
                "typingEvent=" + typingEvent +
                '}';
    }
}
