/*
 * Wraps the system notification returned after an update, held in one final field.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

import java.io.Serializable;

/**
 * 更新系统通知的结果
 */
public class QChatUpdateSystemNotificationResult implements Serializable {

    /**
     * 更新后的系统通知
     */
    private final QChatSystemNotification sentCustomNotification;

    /**
     * The notification is stored as passed, with no null check.
     */
    public QChatUpdateSystemNotificationResult(QChatSystemNotification sentCustomNotification) {
        this.sentCustomNotification = sentCustomNotification;
    }

    /**
     * Despite the custom-notification wording in the name, this returns the
     * QChatSystemNotification given to the constructor.
     */
    public QChatSystemNotification getSentCustomNotification() {
        return sentCustomNotification;
    }

    @Override
    public String toString() {
        return "QChatUpdateSystemNotificationResult{" +
                "sentCustomNotification=" + sentCustomNotification +
                '}';
    }
}
