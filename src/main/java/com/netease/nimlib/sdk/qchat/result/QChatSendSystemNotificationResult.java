/*
 * Carries the system notification that was sent, stored in a field named sentCustomNotification
 * and returned unchanged by its getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

import java.io.Serializable;

/**
 * 系统通知发送结果
 */
public class QChatSendSystemNotificationResult implements Serializable {
    /**
     * 发送的系统通知
     */
    private final QChatSystemNotification sentCustomNotification;

    /**
     * Stores the reference as given, with no null check or copy.
     */
    public QChatSendSystemNotificationResult(QChatSystemNotification sentCustomNotification) {
        this.sentCustomNotification = sentCustomNotification;
    }

    /**
     * 发送的系统通知
     */
    public QChatSystemNotification getSentCustomNotification() {
        return sentCustomNotification;
    }

    @Override
    public String toString() {
        // Prints the notification through its own toString.
        return "QChatSendSystemNotificationResult{" +
                "sentCustomNotification=" + sentCustomNotification +
                '}';
    }
}
