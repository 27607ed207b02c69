/*
 * Maps server visibility modes (visible, invisible, follow) to the codes 0 to 2, and converts
 * codes back into constants.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 服务器的可见性
 */
public enum QChatVisitorMode {

    /**
     * 公开可见，包括频道和服务器信息
     */
    VISIBLE(0),

    /**
     * 不可见，非服务器成员完全不可见
     */
    INVISIBLE(1),

    /**
     * 跟随，视频道可见性而定，游客也有自己的配置角色时，以游客角色为准
     */
    FOLLOW(2);

    private final int value;

    QChatVisitorMode(int value) {
        this.value = value;
    }

    public static QChatVisitorMode typeOfValue(int value) {
        for (QChatVisitorMode qc : QChatVisitorMode.values()) {
            if (qc.getValue() == value) {
                return qc;
            }
        }
        // Unmatched codes resolve to FOLLOW rather than null; for example, typeOfValue(5) returns
        // FOLLOW, whose getValue() is 2.
        return FOLLOW;
    }

    public int getValue() {
        return value;
    }
}
