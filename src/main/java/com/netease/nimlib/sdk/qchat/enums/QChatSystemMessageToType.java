/*
 * Maps the kinds of system message targets (server, channel, server user list, channel whitelist,
 * user list) to the codes 1 to 5, and converts codes back into constants.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 系统消息对象的类型
 */
public enum  QChatSystemMessageToType {
    /**
     * 服务器
     */
    SERVER(1),

    /**
     * 频道
     */
    CHANNEL(2),

    /**
     * 特定服务器用户列表
     */
    SERVER_ACCIDS(3),

    /**
     * 特定频道用户白名单
     */
    CHANNEL_ACCIDS(4),

    /**
     * 特定用户列表
     */
    ACCIDS(5);


    private int value;

    QChatSystemMessageToType(int value) {
        this.value = value;
    }

    /**
     * Walks values() in declaration order; 0, 6 or any other unmatched code returns null, so
     * callers must handle a missing type.
     */
    public static QChatSystemMessageToType typeOfValue(int value) {
        for (QChatSystemMessageToType qc : QChatSystemMessageToType.values()) {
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
