/*
 * Returns the messages of a thread: its first message, the thread info object and the list of
 * messages in it. The constructor stores all three references as given, and each getter returns
 * one of them unchanged.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageThreadInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取某消息所在 thread 的消息
 */
public class QChatGetThreadMessagesResult implements Serializable {
    /**
     * 消息thread的第一条消息
     */
    private final QChatMessage threadMessage;

    /**
     * 消息thread信息
     */
    private final QChatMessageThreadInfo threadInfo;

    /**
     * 消息thread的消息列表
     */
    private final List<QChatMessage> messages;

    /**
     * Arguments come in the order first message, thread info, message list; none is checked or
     * copied, so a null passed in comes back from its getter.
     */
    public QChatGetThreadMessagesResult(QChatMessage threadMessage, QChatMessageThreadInfo threadInfo,
                                        List<QChatMessage> messages) {
        this.threadMessage = threadMessage;
        this.threadInfo = threadInfo;
        this.messages = messages;
    }

    /**
     * 消息thread的消息列表
     */
    public List<QChatMessage> getMessages() {
        return messages;
    }

    /**
     * 消息thread信息
     */
    public QChatMessageThreadInfo getThreadInfo() {
        return threadInfo;
    }

    /**
     * 消息thread的第一条消息
     */
    public QChatMessage getThreadMessage() {
        return threadMessage;
    }

    @Override
    public String toString() {
        // Prints the three fields in constructor order, each through its own toString.
        return "QChatGetThreadMessagesResult{" +
                "threadMessage=" + threadMessage +
                ", threadInfo=" + threadInfo +
                ", messages=" + messages +
                '}';
    }
}
