/*
 * Maps the reasons for being kicked offline to integer codes and converts codes back; unmatched
 * codes resolve to UNKNOWN rather than null.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 被踢下线的原因
 */
public enum QChatKickOutReason {
    /**
     * 常量未知
     */
    UNKNOWN(-1),
    /**
     * 被另一端的同种端挤掉，例如被Android端踢掉
     */
    KICK_BY_SAME_PLATFORM(1),
    /**
     * 被服务器踢掉
     */
    KICK_BY_SERVER(2),
    /**
     * 被另一端的其他端挤掉，例如被PC或WEB端踢掉
     */
    KICK_BY_OTHER_PLATFORM(3);

    private int value;

    QChatKickOutReason(int value) {
        this.value = value;
    }

    public static QChatKickOutReason typeOfValue(int value) {
        for (QChatKickOutReason type : QChatKickOutReason.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // Fallback for any unmatched code: typeOfValue(0) returns UNKNOWN, whose getValue() is -1,
        // so a conversion round trip does not keep the original code.
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
