package com.netease.nimlib.sdk.qchat.enums;

/**
 * 圈组通知范围
 */
public enum QChatNotifyReason {
    /**
     * 所有人通知
     */
    notifyAll(1),
    /**
     * 频道成员通知
     */
    notifySubscribe(2);

    private int value;

    QChatNotifyReason(int value) {
        this.value = value;
    }

    /**
     * Only 1 and 2 are defined. Any other value, including 0, returns null.
     */
    public static QChatNotifyReason typeOfValue(int value) {
        for (QChatNotifyReason qc : QChatNotifyReason.values()) {
            if (qc.getValue() == value) {
                return qc;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
