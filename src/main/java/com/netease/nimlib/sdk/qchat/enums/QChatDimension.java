/*
 * Maps the scope of a permission change (channel, server or channel category) to the codes 1 to 3,
 * and converts codes back into constants.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 权限变更的维度
 */
public enum QChatDimension {
    /**
     * 频道维度
     */
    CHANNEL(1),
    /**
     * 服务器维度
     */
    SERVER(2),
    /**
     * 频道分组维度
     */
    CHANNEL_CATEGORY(3);

    private int value;

    QChatDimension(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(); codes outside 1 to 3, such as 0, return null.
     */
    public static QChatDimension typeOfValue(int value) {
        for (QChatDimension qd : QChatDimension.values()) {
            if (qd.getValue() == value) {
                return qd;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
