/*
 * Holds the single message search sort field, creation time, as code 1, and converts codes back
 * into the constant.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 消息搜索排序枚举类
 */
public enum QChatMessageSearchSortEnum {
    /**
     * 排序字段为消息创建时间
     */
    CreateTime(1);

    private final int value;

    QChatMessageSearchSortEnum(int value) {
        this.value = value;
    }

    /**
     * Only 1 matches; every other code, including 0, returns null.
     */
    public static QChatMessageSearchSortEnum typeOfValue(int value) {
        for (QChatMessageSearchSortEnum qc : QChatMessageSearchSortEnum.values()) {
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
