/*
 * Carries the notice message produced when a message is revoked, stored once and returned
 * unchanged by the getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;

/**
 * 撤回消息结果
 */
public class QChatRevokeMessageResult implements Serializable {
    /**
     * 撤回消息对应的提示消息
     */
    private final QChatMessage message;

    /**
     * Stored by reference, with no null check.
     */
    public QChatRevokeMessageResult(QChatMessage message) {
        this.message = message;
    }

    /**
     * 撤回消息对应的提示消息
     */
    public QChatMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "QChatRevokeMessageResult{" +
                "message=" + message +
                '}';
    }
}
