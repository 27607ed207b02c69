/*
 * Maps server search scopes (all, square, personal) to the codes -1, 1 and 2, and converts codes
 * back into constants.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 全部状态、广场状态、个人状态
 */
public enum QChatSearchServerTypeEnum {
    /**
     * 全部
     */
    undefined(-1),

    /**
     * 广场状态
     */
    Square(1),

    /**
     * 个人状态
     */
    Personal(2);


    private final int value;

    QChatSearchServerTypeEnum(int value) {
        this.value = value;
    }

    public static QChatSearchServerTypeEnum typeOfValue(int value) {
        for (QChatSearchServerTypeEnum qc : QChatSearchServerTypeEnum.values()) {
            if (qc.getValue() == value) {
                return qc;
            }
        }
        // Unmatched codes fall back to undefined instead of null; for example, 0 or 3 yields
        // undefined, whose getValue() is -1.
        return undefined;
    }

    public int getValue() {
        return value;
    }
}
