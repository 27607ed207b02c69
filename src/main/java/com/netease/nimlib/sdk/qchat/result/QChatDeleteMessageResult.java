/*
 * Wraps the message returned after deleting a channel message. It is final and set once without a
 * null check.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * 删除频道消息的返回结果封装
 */
public class QChatDeleteMessageResult implements Serializable {
    private final QChatMessage message;

    public QChatDeleteMessageResult(QChatMessage message) {
        this.message = message;
    }

    public QChatMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "QChatDeleteMessageResult{" + "message=" + message + '}';
    }
}
