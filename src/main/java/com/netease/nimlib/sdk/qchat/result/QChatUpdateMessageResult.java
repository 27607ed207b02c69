/*
 * Wraps the message returned after an update, held in one final field and read through getMessage.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * 更新消息的结果
 */
public class QChatUpdateMessageResult implements Serializable {

    /**
     * 更新后的消息
     */
    private final QChatMessage message;

    public QChatUpdateMessageResult(QChatMessage message) {
        // The message is stored unchecked, so null passes straight through to getMessage.
        this.message = message;
    }

    public QChatMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "QChatUpdateMessageResult{" +
                "message=" + message +
                '}';
    }
}
